/*
 * Shows the stored favorite Q/A entries in a list, and shows banner and LocalAds ads unless
 * Options.mIsPremium is set. onCreate loads the entries through SharedPreference and binds them to
 * the list view. A long press deletes an entry both from storage and from the list on screen. The
 * adView is paused, resumed and destroyed with the activity, and pressing back calls
 * LocalAds.showAd before the activity closes.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FavoriteList extends Activity {

    public String LOG_TAG ="FavoriteList";

    AdView adView = null;
    AdRequest adRequest;
    private LinearLayout lAdv;

    SharedPreference sharedPreference;
    ListView favoriteList;
    List<String> favorites;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_list);

        lAdv = findViewById(R.id.ll_advertising);

        // Premium users get no ad views, so adView stays null; the lifecycle methods below check
        // for that.
        if (Options.mIsPremium) {
            lAdv.setVisibility(View.GONE);
        } else {
            adView = this.findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // LocalAds.initAd runs before loadAd, so this order is kept.
            LocalAds.initAd(this, LocalAds.MODE_SINGLE_VIEW);
            LocalAds.loadAd(this);
        }
        sharedPreference = new SharedPreference();
        favorites = sharedPreference.getFavorites(this);
        favoriteList = findViewById(R.id.list_product);
        // On an empty or missing list, or a missing list view, no adapter or long-press handler is
        // set and the screen stays blank.
        if (favorites == null || favorites.size() == 0 || favoriteList== null){
            Toast.makeText(getApplicationContext(),"No favorite Q/A stored !", Toast.LENGTH_SHORT).show();
            return;
        }

            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.fav_text, android.R.id.text1, favorites);
            favoriteList.setAdapter(adapter);

            // Long press removes the entry from the stored favorites and the list
            favoriteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Storage is updated first, using the text at the pressed position, while
                    // favorites still holds it.
                    sharedPreference.removeFavorite(FavoriteList.this, favorites.get(i));
                    // The new adapter wraps the same favorites list, so adapter.remove also
                    // shrinks favorites and keeps its indexes in line with the rows shown for
                    // later presses.
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FavoriteList.this, R.layout.fav_text, android.R.id.text1, favorites);
                    adapter.remove(adapter.getItem(i));
                    adapter.notifyDataSetChanged();
                    favoriteList.setAdapter(adapter);
                    return true;
                }
            });
        }

    @Override
    public void onDestroy() {
        // adView is null for premium users, since it is only looked up when ads are shown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {

            if (adView != null) {
                adView.pause();
            }

        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

            if (adView != null) {
                adView.resume();
            }
    }

    @Override
    public void onBackPressed() {
        // The ad call comes before super.onBackPressed, while the activity is still open.
        LocalAds.showAd(this, true);
        super.onBackPressed();
    }
}
