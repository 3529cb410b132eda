/*
 * Keeps a list of string ids in the app's private SharedPreferences file as one JSON array under a
 * single key. getFavorites parses the whole array into a mutable list, and addFavorite and
 * removeFavorite read it, change it and write the full list back.
 */
package com.soltevel.avionics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreference { 

	  public static final String PREFS_NAME = "QuizAppSana";
	  public static final String FAVORITES = "Product_Favorite";
	 
	  public SharedPreference(){
	    super();
	  }
	 
	  

	  public void saveFavorites(Context context, List<String> favorites) {
	    SharedPreferences settings;
	    SharedPreferences.Editor editor;
	 
	    settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
	    editor = settings.edit();
	 
	    Gson gson = new Gson();
	    String jsonFavorites = gson.toJson(favorites);
	 
	    editor.putString(FAVORITES, jsonFavorites);
	 
	    // commit writes synchronously, so a getFavorites call right after sees the new list.
	    editor.commit();
	  }
	 
	  public void addFavorite(Context context, String qa_rid) {
	    List<String> favorites = getFavorites(context);
	    if (favorites == null)
	      favorites = new ArrayList<String>();
	    // Duplicates are not checked, so adding the same id twice stores it twice.
	    favorites.add(qa_rid);
	    saveFavorites(context, favorites);
	  }
	 
	  public void removeFavorite(Context context, String qa_rid) {
	    ArrayList<String> favorites = getFavorites(context);
	    if (favorites != null) {
	      // remove(Object) drops only the first matching entry.
	      favorites.remove(qa_rid);
	      saveFavorites(context, favorites);
	    }
	  }
	 
	  public ArrayList<String> getFavorites(Context context) {
	    SharedPreferences settings;
	    List<String> favorites;
	 
	    settings = context.getSharedPreferences(PREFS_NAME,
	        Context.MODE_PRIVATE);

	 
	    // With nothing saved yet this returns null rather than an empty list, so callers must
	    // check.
	    if (settings.contains(FAVORITES)) {
	      String jsonFavorites = settings.getString(FAVORITES, null);
	      Gson gson = new Gson();
	      String[] favoriteItems = gson.fromJson(jsonFavorites,
	        String[].class);
 
	      favorites = Arrays.asList(favoriteItems);
	      // Arrays.asList is fixed-size, so copying into an ArrayList lets callers add and remove.
	      favorites = new ArrayList<String>(favorites);
	    } else
	      return null;
	 
	    return (ArrayList<String>) favorites;
	  }
	
}
