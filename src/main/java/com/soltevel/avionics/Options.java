/*
 * Home screen listing the app's parts, where each row starts a screen or a dialog chosen by its
 * position. It shows an ad banner unless premium, and the stored rank is refreshed each time the
 * screen resumes. Rows 0 to 3 open SetList with a slice of the nineteen group titles, either as
 * quiz groups or as study groups, and row 4 opens the daily quiz directly.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// Home screen: one entry per part of the app (R.array.LIST_APP_CATEGORY) and the stored rank.
public class Options extends Activity {

    public static String LOG_TAG = "Options";
    /**
     * Static, so ExamPage reads it directly; nothing in this class sets it.
     */
    public static boolean mIsPremium = false;

    /**
     * Nineteen group titles; startSetList passes a slice of at most ten of them.
     */
    static final String[] GROUPS = {
            QPConfig.QP_TITLE_1, QPConfig.QP_TITLE_2, QPConfig.QP_TITLE_3, QPConfig.QP_TITLE_4, QPConfig.QP_TITLE_5,
            QPConfig.QP_TITLE_6, QPConfig.QP_TITLE_7, QPConfig.QP_TITLE_8, QPConfig.QP_TITLE_9, QPConfig.QP_TITLE_10,
            QPConfig.QP_TITLE_11, QPConfig.QP_TITLE_12, QPConfig.QP_TITLE_13, QPConfig.QP_TITLE_14, QPConfig.QP_TITLE_15,
            QPConfig.QP_TITLE_16, QPConfig.QP_TITLE_17, QPConfig.QP_TITLE_18, QPConfig.QP_TITLE_19 };

    /**
     * One icon per list row; their order must match R.array.LIST_APP_CATEGORY and the positions in
     * startItem.
     */
    Integer[] imageId = { R.drawable.logo_subject_quiz, R.drawable.logo_subject_quiz, R.drawable.logo_study,
            R.drawable.logo_study, R.drawable.logo_quiz, R.drawable.logo_reports, R.drawable.logo_favs,
            R.drawable.logo_coins, R.drawable.logo_pro, R.drawable.logo_sharefriends, R.drawable.logo_fivestars };

    AdView adView = null;
    TextView tRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);

        LinearLayout lAdv = findViewById(R.id.ll_advertising);
        if (mIsPremium) {
            lAdv.setVisibility(View.GONE);
        } else {
            adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        // initRank runs in onCreate, before onResume reads the stored rank.
        Rank.initRank();
        tRank = findViewById(R.id.tLabel);

        ListView list = findViewById(R.id.list);
        list.setAdapter(new ListAppAdapter(this, getResources().getStringArray(R.array.LIST_APP_CATEGORY), imageId));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startItem(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a rank changed by a submitted quiz shows on return.
        String rank = Rank.readStoredRank(this);
        // null means no rank has been stored yet, and the label stays empty.
        tRank.setText(rank == null ? "" : "Your rank: " + rank.trim());
    }

    void startItem(int position) {
        switch (position) {
            // Rows 0 and 1 open quiz groups 1 to 10 and 11 to 19; rows 2 and 3 open the same
            // groups for study.
            case 0: startSetList(0, false); break;
            case 1: startSetList(10, false); break;
            case 2: startSetList(0, true); break;
            case 3: startSetList(10, true); break;
            case 4: RandomQuiz.showDailyQuiz(this, false); break;
            case 5: startActivity(new Intent(this, EList.class).putExtra("Reports", "Reports")); break;
            case 6: startActivity(new Intent(this, FavoriteList.class)); break;
            case 7: startActivity(new Intent(this, Coins.class)); break;
            case 8: startActivity(new Intent(this, Billing.class)); break;
            case 9: CustomDialog.showDialog(this, CustomDialog.DIALOG_SHARE_APP); break;
            case 10: CustomDialog.showDialog(this, CustomDialog.DIALOG_FEEDBACK_STARS); break;
        }
    }

    // SetList shows up to 10 groups, starting at group index 'first'
    void startSetList(int first, boolean study) {
        Intent intent = new Intent(this, SetList.class);
        // The drawable id is passed as a string, and every slot gets the same logo.
        String logo = String.valueOf(study ? R.drawable.logo_study : R.drawable.logo_subject_quiz);
        // Example: with first set to 10, i runs from 1 to 9 because 10 + 10 exceeds the 19 groups,
        // so SetList gets set1 to set9 holding GROUPS[10] to GROUPS[18].
        for (int i = 1; i <= 10 && first + i <= GROUPS.length; i++) {
            intent.putExtra("set" + i, GROUPS[first + i - 1]);
            intent.putExtra("logo" + i, logo);
            // Study extras are added only for study lists; quiz lists carry none.
            if (study)
                intent.putExtra("study" + i, "true");
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // adView is null when premium.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
