/*
 * Builds an HTML study sheet for one quiz, whose resource ID and title arrive as intent extras.
 * QParse parses the text resource into shared arrays, and each question is rendered with its
 * answer and explanation. Ads load only for users without premium, and Back offers an interstitial
 * first.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Study notes: every question of a quiz file with its right answer and explanation.
public class StudyPage extends Activity {

    public static String LOG_TAG = "StudyPage";
    AdView adView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_page);

        LinearLayout lAdv = findViewById(R.id.ll_advertising);
        // Premium users get the whole ad strip removed, so adView stays null, which onDestroy
        // checks for.
        if (Options.mIsPremium) {
            lAdv.setVisibility(View.GONE);
        } else {
            adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            LocalAds.initAd(this, LocalAds.MODE_STUDY);
            LocalAds.loadAd(this);
        }

        String resourceID = getIntent().getStringExtra("ResourceID");
        String title = getIntent().getStringExtra("Title");
        ((TextView) findViewById(R.id.Title)).setText(title);

        // Returns the question count and fills QParse's static arrays, which the loop reads at
        // indexes 1 through count.
        int count = QParse.parseQuestions(Utils.readTxtFromResource(this, resourceID));
        String notes = "Study notes are not available for " + title;
        // A count of zero or less keeps the not-available message; a count of 2 yields entries Q1
        // and Q2.
        if (count > 0) {
            notes = "";
            for (int i = 1; i <= count; i++) {
                notes += "<b>Q" + i + ". " + QParse.questions[i] + "</b><br>"
                        + "<font color=\"green\">Ans: " + QParse.answer_actual[i] + "</font><br>"
                        + QParse.explanation[i] + "<br><br>";
            }
        }
        ((TextView) findViewById(R.id.tText)).setText(ExamPage.getNormalString(notes));
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        LocalAds.showAd(this, true);
        super.onBackPressed();
    }
}
