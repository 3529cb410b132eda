/*
 * Keeps one interstitial ad in static state, loads it, and shows it only once enough time has
 * passed since it finished loading. initAd must run first: it stores the ad unit id, the request,
 * the context and the mode that showAd and loadAd later read, and it clears the flags. showAd
 * either shows the held ad or, when none is held and no load is running, starts loadAd. The load
 * callback stores the ad and stamps the gap timer. After the ad is shown or fails to show, the
 * reference is dropped and another load starts unless the final-ad flag is set. Premium users skip
 * both loading and showing.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class LocalAds

    {
    public static String LOG_TAG = "LocalAds";
    /**
     * showAd compares mode against these values to pick the gap; MODE_QUIZ and MODE_SINGLE_VIEW
     * both fall through to INTERSTITIAL_GAP.
     */
    public static int MODE_STUDY = 0x55;  //U
    public static int MODE_QUIZ = 0x56;   //V
    public static int MODE_REVIEW = 0x57;  //W
    public static int MODE_SINGLE_VIEW = 0x58;
    public static int mode = MODE_QUIZ;
    /**
     * loadAd sets this and either load callback clears it, so showAd does not start a second load
     * while one is pending.
     */
    public static boolean AD_LOADING_IN_PROGRESS = false;
    public static String interstitial_AD_ID;
    public static Context thisContext;
    public static InterstitialAd mInterstitialAd;
    /**
     * Set when the final ad is shown, so the full-screen callbacks then skip requesting another
     * ad.
     */
    public static boolean LAST_ADD = false;
    /**
     * Becomes true after the first timed show, which ends the short review-mode start gap.
     */
    public static boolean firstAdRendered = false;

    /**
     * These gaps are in seconds; showAd multiplies them by 1000 to compare them with millisecond
     * clock times.
     */
    public static long INTERSTITIAL_STUDY_GAP = 110;   // Interstitial gap for study mode
    public static long INTERSTITIAL_GAP = 140;   // Interstitial gap for quiz mode
    public static long INTERSTITIAL_REVIEW_MODE_START = 6;
    public static AdRequest adRequest;
    /**
     * Holds the millisecond time at which the current ad finished loading, and showAd measures the
     * gap from it.
     */
    public static long adInterstitialShownTime;


    public static void initAd(final Context context, int ad_mode) {

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // loadAd and showAd read the id, request and context stored here, so initAd has to run
        // before either of them.
        interstitial_AD_ID = context.getResources().getString(R.string.interstitialAd);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = null;
        adInterstitialShownTime = 0;
        thisContext = context;
        AD_LOADING_IN_PROGRESS = false;
        LAST_ADD = false;
        firstAdRendered = false;
        mode = ad_mode;

    } // end initads

    public static void showAd(final Activity context, boolean lastAd)
    {
        if( Options.mIsPremium )    // Do not show if pro User
            return;

        // The final ad ignores the time gap and shows whenever one is held; with none held it
        // returns without starting a load.
        if(lastAd)
        {
            if (mInterstitialAd != null)
            {
                LAST_ADD = true;
                mInterstitialAd.show(context);
            }
            return;
        }

        if (mInterstitialAd == null)
        {
             if( !AD_LOADING_IN_PROGRESS)
            {
                // Uses the context saved by initAd rather than the activity passed in.
                loadAd(LocalAds.thisContext);
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        long gap = INTERSTITIAL_GAP;
        if( mode == MODE_STUDY)
            gap = INTERSTITIAL_STUDY_GAP;
        else if( (mode == MODE_REVIEW) && !firstAdRendered)
            gap = INTERSTITIAL_REVIEW_MODE_START;

        // Example in quiz mode: a gap of 140 gives 140000 ms, so an ad loaded at time t shows only
        // after the clock passes t + 140000. In review mode before the first show, the threshold
        // is 6000 ms.
        if (currentTime  - adInterstitialShownTime  > gap * 1000)
        {
            mInterstitialAd.show(context);
            firstAdRendered = true;
        }
        else
        {
            Log.d("TAG", "Not a right time to show interstitial");
        }
    }

    public static  void loadAd(final Context context) {
        //Do nothing if pro version
        if ( Options.mIsPremium) { return; }
        AD_LOADING_IN_PROGRESS = true;


        InterstitialAd.load(context, interstitial_AD_ID, adRequest,
                new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    Log.i(LOG_TAG, "Interstitial Ad successfully loaded");
                    LocalAds.AD_LOADING_IN_PROGRESS = false;
                    // The gap timer starts at load time, so a freshly loaded ad is held back for
                    // the full gap.
                    adInterstitialShownTime = System.currentTimeMillis();

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The held ad is dropped after use, whether it was shown or failed to
                            // show, and a fresh one is requested unless this was the final ad.
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                            if (!LAST_ADD)
                                loadAd(context);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                            if (!LAST_ADD)
                                loadAd(context);
                        }
                    });  // end setFullScreen
                }  // end onadloaded

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(LOG_TAG, loadAdError.getMessage());
                        // There is no retry here; the next showAd call made with no ad held starts
                        // another load.
                        mInterstitialAd = null;
                        AD_LOADING_IN_PROGRESS = false;
                }

            }
        );
    }
}
