/*
 * Tracks a coin balance that unlocks an upgrade, and shows it on a screen with pay and upgrade
 * buttons. All state lives in static fields and in the preferences object that setContext stores,
 * so setContext must run before readCoins, addAndStoreCoins or updatePause. setContext grants
 * daily coins. updateStart stamps a start time, updatePause turns the elapsed seconds into
 * spentSeconds, and addCoins converts those seconds into coins and then resets the timer.
 */
package com.soltevel.avionics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Coins extends Activity 
{
	public static String LOG_TAG = "Coins";
	public static Activity thisActivity = null;
	/**
	 * Assigned only in setContext and used by every read and write below.
	 */
	public static SharedPreferences sharedPref;
	/**
	 * Seconds summed by updatePause since the last reset in updateDestroy.
	 */
	public static long spentSeconds = 0;
	/**
	 * Cached total, also used as the getInt fallback, so a balance that was never stored reads as
	 * 25.
	 */
	public static Integer Coins = 25;
	public static String SHAREDPREF_KEY_COINS = "Key_Coins";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
   {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins);
        Button bUpgrade = findViewById(R.id.bUpgrade);
        TextView textCoins = findViewById(R.id.tCoins);
        TextView textCoinsNeeded = findViewById(R.id.tRemaining);
        int coins = readCoins();
        textCoins.setText("Coins earned: "+coins );
        // The threshold comes from a string resource parsed as an int. For example, 100 required
        // with 60 earned leaves 40 needed.
        int required = Integer.parseInt(getResources().getString(R.string.CoinsNeeded));
        int needed=required - coins;
        
        Button bPay = findViewById(R.id.bPay);
		bPay.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The activity finishes before Billing starts, so going back does not return to
				// this screen.
				Coins.this.finish();
        		Intent intent = new Intent(Coins.this, Billing.class);
				startActivity(intent);
			}
        });
        
        // At zero or below, the upgrade button is enabled instead of showing a remaining count.
        if(needed>0)
        	textCoinsNeeded.setText("Coins needed to unlock : "+String.valueOf(needed));
        else
        {
        	bUpgrade.setClickable(true);
        	bUpgrade.setEnabled(true);
        	bUpgrade.setText("Upgrade Instructions");
        	textCoinsNeeded.setText("Upgrade NOW ! \nYou earned necessary coins !");
        	
        	bUpgrade.setOnClickListener(new Button.OnClickListener() {
    			public void onClick(View v) {
    				TextView textDesc= findViewById(R.id.tDescLabel);
    				textDesc.setText(getResources().getString(R.string.CoinsUpgradeInstructions));
    				TextView textMsg= findViewById(R.id.tMLabel);
    				textMsg.setText("Upgrade Instructions");
    				Button bUpgrade = findViewById(R.id.bUpgrade);
            	    bUpgrade.setClickable(true);
    				
    				Toast.makeText(getApplicationContext(), "Read the upgrade instructions", Toast.LENGTH_SHORT).show();
    				
    			}
            });
        }
   }
	
	 @SuppressLint("SimpleDateFormat")
	public static void setContext(Activity activity) 
	  {
			// PRO users skip tracking, which leaves thisActivity and sharedPref as they were.
			if(Utils.isPRO(activity)) 
				return;
			
			thisActivity = activity;
		  Date today = Calendar.getInstance().getTime();        
	      SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
	      String todaysDate = formatter.format(today);
	      
	      Log.v(LOG_TAG,"setContext : Date = "+todaysDate);
	      
	      // getPreferences gives a file private to the calling activity, so the balance belongs to
	      // whichever activity was passed in.
	      sharedPref = thisActivity.getPreferences(Context.MODE_PRIVATE);
	      
	      String storedDate =sharedPref.getString("STORED_DATE","null");

	      // A missing date means first run: only a toast is shown, since the 25 default already
	      // stands as the balance.
	      if(storedDate.contains("null"))
	    	  Toast.makeText(activity, "You have got 25 coins today !", Toast.LENGTH_LONG).show();
	      else if(!storedDate.contains(todaysDate))		{	addAndStoreCoins(8);		}
	      
		  // Today's date is saved on every call, so later calls on the same day match and add no
		  // coins.
		  SharedPreferences.Editor editor = sharedPref.edit();
	      editor.putString("STORED_DATE", todaysDate);
		  editor.apply();
	  }//setContext
	 
	 public static int addCoins() 
	 {
			updatePause();
			// The count is one coin per 25 seconds, capped at 12. For example, 200 seconds gives 8
			// coins and 400 seconds gives 12.
			int timeSpent=(int)spentSeconds/25;
			if(timeSpent > 12) timeSpent=12;
			addAndStoreCoins(timeSpent);
			// This clears spentSeconds and the stored start time, so the same time is not counted
			// twice.
			updateDestroy();
			return timeSpent;
	  }//addCoins
	 
	 public static void addAndStoreCoins(int coins) 
	 {
		  // Read, add and write back, then mirror the result into the static cache.
		  int currentStored =sharedPref.getInt(SHAREDPREF_KEY_COINS, Coins);
		  SharedPreferences.Editor editor = sharedPref.edit();
		  currentStored +=coins;
	      editor.putInt(SHAREDPREF_KEY_COINS, currentStored);
		  editor.apply();
		  Coins=currentStored;
		  Log.v(LOG_TAG,"addCoins : Newly added ["+coins+"] Total ["+Coins+"]");
	  }//addAndStoreCoins
	  
	  public static int readCoins() 
	  {
		  return sharedPref.getInt(SHAREDPREF_KEY_COINS, Coins);
	  }//readCoins
	  
	  public static void updateDestroy() 
	  {
		  spentSeconds = 0;
		  updateTime(0);
	  }//updateDestroy
	  
	  public static void updateStart() 
	  {
		  if(Utils.isPRO(thisActivity)) 
				return;
		  updateTime(System.currentTimeMillis());
		  Log.v(LOG_TAG,"updateStart : Called ");
	  }//updateStart
	  
	  public static void updatePause() 
	  {
		  if(Utils.isPRO(thisActivity)) 
				return;
		  long currentTime = System.currentTimeMillis();
		  // With no stored time the default is now, so the elapsed time is 0.
		  long storedTime =sharedPref.getLong("TIME", currentTime);
		  // Both values are truncated to whole seconds before they are subtracted.
		  spentSeconds +=(currentTime/1000) - (storedTime/1000);
		  Log.v(LOG_TAG,"updatePause : storedTime = "+storedTime+" CurrentTime = "+currentTime);
		  Log.v(LOG_TAG,"updatePause : spentSeconds = "+spentSeconds);
		  // The start time is reset to 0 once it has been counted.
		  updateTime(0);
	  }//updatePause
	  
	  public static void updateTime(long time) 
	  {
		  Log.v(LOG_TAG,"updateTime : "+time);
		  SharedPreferences.Editor editor = sharedPref.edit();
	      editor.putLong("TIME", time);
		  editor.apply();
	  }//updateTime
	
}//end of class
