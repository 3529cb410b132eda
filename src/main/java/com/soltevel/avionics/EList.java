/*
 * Builds a list of quizzes, study items, videos or saved quiz reports, chosen by which intent
 * extra started the activity. onCreate picks the mode and title, then configureListArrays feeds
 * each QPConfig section through configureArraysForSubject, which appends matching entries to four
 * parallel lists. onResume turns those lists into arrays for a new ESingle adapter each time the
 * screen comes back. A tap goes to startRespectiveLaunch, which checks non-premium users for
 * network access and "-Pro" titles before it opens a study page or a quiz dialog. Banner ads load
 * only while Options.mIsPremium is false.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class EList extends Activity {

    public static String LOG_TAG = "EList";
    /**
     * Mode codes shared with ESingle; onCreate only ever sets QUIZ, BOOKS, VIDEOS or REPORTS.
     */
    public static int LIST_MODE_BUNDLE = 1, LIST_MODE_BOOKS=3, LIST_MODE_QUIZ=2, LIST_MODE_REPORTS=5, LIST_MODE_VIDEOS=4;

    /**
     * Parallel lists indexed by list position: title, file key, count text and row image. Every
     * append adds to all four together, so ESingle and startRespectiveLaunch can read one index
     * from each and get the same row.
     */
    ArrayList<String> aTestTitle=null, aFileName=null, aCount=null;
    ArrayList<Integer> aImg=null;


    /**
     * Built from the chosen extra. In quiz, books and videos modes it is compared with each
     * section's title to decide which section fills the list.
     */
    String titleReceived="";
    /**
     * Stays QUIZ when the activity starts without extras.
     */
    int thisMode=LIST_MODE_QUIZ;
    ListView list;
    LinearLayout lAdv;

    public static Integer countList=0;

    AdView adView = null;
    AdRequest adRequest;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_list);
        countList = 0;
        lAdv = findViewById(R.id.ll_advertising);

        aTestTitle = new ArrayList<>();
        aFileName = new ArrayList<>();
        aCount = new ArrayList<>();
        aImg = new ArrayList<>();

        // Without premium the banner is requested here and is later paused, resumed and destroyed
        // along with the activity; with premium the whole ad container is hidden.
        if (!Options.mIsPremium) {
            Log.v(LOG_TAG, "onCreate : Not a PRO version");
            adView = this.findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else {
            lAdv.setVisibility(View.GONE);
        }

        Bundle extras = getIntent().getExtras();
		// With no extras, configureListArrays is never called, so the lists stay empty and
		// onResume renders an empty quiz list.
		if(extras == null) {
            return;
        }
		String s1 = extras.getString("Subject");
        String s2 = extras.getString("Study");
        String s3 = extras.getString("Video");
        String s4 = extras.getString("Reports");

        // Only the first non-null extra counts, in the order Subject, Study, Video, Reports. The
        // Reports value itself is ignored and a fixed title is used instead.
        if(s1 != null) {
        	titleReceived += s1;
        	thisMode =LIST_MODE_QUIZ;
       }
        else
        	if(s2 != null) {
        	titleReceived += s2;
        	thisMode =LIST_MODE_BOOKS;
       } 
	    else
	    	if(s3 != null) {
        		titleReceived += s3;
        		thisMode =LIST_MODE_VIDEOS;
        	}
            else
                if(s4 != null) {
                    titleReceived += "Quiz Reports";
                    thisMode = LIST_MODE_REPORTS;
                }

        configureListArrays();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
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

        // Premium is checked again on every resume, so the ad area hides if the flag has turned
        // true since onCreate.
        if (Options.mIsPremium) {
            lAdv.setVisibility(View.GONE);
        }
        else {
            if (adView != null) {
                adView.resume();
            }
        }
        ((TextView) findViewById(R.id.Title)).setText(titleReceived.replace("\n", " "));
        // The placeholder row is added only while the list is empty, so repeated resumes never add
        // a second one.
        if (thisMode == LIST_MODE_REPORTS && aTestTitle.size()==0) {
            aTestTitle.add("No test found"); aFileName.add(""); aCount.add("NA");
            aImg.add(R.drawable.logo_not_available);
        }

        // The adapter is rebuilt on every resume so rows read their saved results again, for
        // example a dot turning green after a quiz is finished.
        renderListAdapter();
    }

    /**
     * Copies the four lists into arrays of equal length and passes them, with the mode, to a new
     * ESingle. The click listener hands the tapped position to startRespectiveLaunch.
     */
    void renderListAdapter() {
        String[] tCount = aCount.toArray(new String[aCount.size()]);
        String[] tTitle = aTestTitle.toArray(new String[aTestTitle.size()]);
        String[] tFile = aFileName.toArray(new String[aFileName.size()]);
        Integer[] tImg = aImg.toArray(new Integer[aImg.size()]);
        ESingle adapter= new ESingle(EList.this, tTitle, tFile, tCount, tImg, thisMode);

        list = findViewById(R.id.listPiece);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                startRespectiveLaunch(position);
            }
        });
    }

    /**
     * Appends the first count entries of one catalogue section. Reports mode scans every section
     * but keeps only entries that have a saved result file. Other modes take a section only when
     * its query title matches titleReceived. Entries with a null title or file are skipped, so a
     * list position need not equal the index in the section arrays.
     */
    void configureArraysForSubject(String query, int count, String sTitle[], String sFile[], String sCount[], int iID) {

        if (thisMode == LIST_MODE_REPORTS || Utils.stringCompare(titleReceived, query)) {
            for(int i=0; i<count; i++) {
                if (sTitle[i] == null || sFile[i] == null) continue;
                if (thisMode == LIST_MODE_REPORTS) {

                    if (reportFileAvailable(sFile[i])) {
                        aTestTitle.add(sTitle[i]);
                        aFileName.add(sFile[i]);
                        aCount.add(sCount[i]);
                        aImg.add(iID);
                        Log.v(LOG_TAG, "REPORTS: Test = " + sTitle[i] + " File=" + sFile[i] + "  ");
                    }
                } else {
                    aTestTitle.add(sTitle[i]);
                    aFileName.add(sFile[i]);
                    // Video rows get no count text and always the video icon in place of the
                    // section image.
                    if (thisMode == LIST_MODE_VIDEOS) {
                        aCount.add("");
                        aImg.add(R.drawable.icon_youtube);
                    } else {
                        aCount.add(sCount[i]);
                        aImg.add(iID);
                    }
                    Log.v(LOG_TAG, "Test = " + sTitle[i] + " File=" + sFile[i] + "  ");
                }
            }
        } else {
            Log.w(LOG_TAG,"No match found between " + titleReceived + " & " + query);
        }
    }

    /**
     * Reads the tapped row from the same lists the adapter was built from, so position indexes
     * both.
     */
    void startRespectiveLaunch(int position) {

        String[] tTitle = aTestTitle.toArray(new String[aTestTitle.size()]);
        String[] tFile = aFileName.toArray(new String[aFileName.size()]);

        // For non-premium users, having no network blocks every item; with network, only titles
        // containing "-Pro" are blocked. Premium skips both checks.
        if (!Options.mIsPremium) {
            if (Utils.isNetwork(this)) {
                if (tTitle[position] != null && tTitle[position].contains("-Pro")) {
                    CustomDialog.showDialog(this,CustomDialog.DIALOG_PRO_NEEDED);
                    return;
                }
            } else {
                CustomDialog.showDialog(this,CustomDialog.DIALOG_INTERNET_NEEDED);
                return;
            }
        }

        // Videos mode matches neither branch, so a tap there does nothing beyond the checks above.
        if(thisMode == LIST_MODE_BOOKS) {
            Intent intent = new Intent(this, StudyPage.class);
            intent.putExtra("ResourceID", tFile[position]);
            intent.putExtra("Title", tTitle[position] );
            startActivity(intent);
        } else if(thisMode == LIST_MODE_QUIZ || thisMode == LIST_MODE_REPORTS) {
            // A saved result offers test-or-review, otherwise practice-or-real. Both dialogs get
            // the file key and that key with "ans" appended.
            if (reportFileAvailable(tFile[position])) {
                CustomDialog.showDialog_Test_OR_Review(this, tFile[position], tFile[position]+"ans", tTitle[position]);
            } else {
                // If the mode is report and user has clicked no test found.
                if (thisMode == LIST_MODE_REPORTS) {
                    // The placeholder is only added to an empty reports list, so when present it
                    // is the first entry, and a tap on it is ignored.
                    if (tTitle[0].contains("No test")) {
                        return;
                    }
                }
                Log.v(LOG_TAG, "Practice/Real with S1="+tFile[position] + " S3=" + tTitle[position]);
                CustomDialog.showDialog_Practice_Real(this, tFile[position], tFile[position]+"ans", tTitle[position]);
            }
        }
    }

    /**
     * Reads the private file named "R" + key + "ans"; for example, key "qp7" reads "Rqp7ans". A
     * missing file, or one of two characters or fewer, counts as no result.
     */
    private boolean reportFileAvailable(String s) {
        String fileName = "R" + s + "ans";
        String str = Utils.readPrivateFile(this, fileName);

        if (str == null || str.length()<=2)
            return (false);

        return true;
    }

    /**
     * Offers all nineteen QPConfig sections in turn, each with the thumbs-up image; the list order
     * follows this call order.
     */
    void configureListArrays() {
        configureArraysForSubject(QPConfig.QP_TITLE_1, QPConfig.QP_COUNT_1, QPConfig.QTitle_1, QPConfig.resQP_1, QPConfig.qCount_1, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_2, QPConfig.QP_COUNT_2, QPConfig.QTitle_2, QPConfig.resQP_2, QPConfig.qCount_2, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_3, QPConfig.QP_COUNT_3, QPConfig.QTitle_3, QPConfig.resQP_3, QPConfig.qCount_3, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_4, QPConfig.QP_COUNT_4, QPConfig.QTitle_4, QPConfig.resQP_4, QPConfig.qCount_4, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_5, QPConfig.QP_COUNT_5, QPConfig.QTitle_5, QPConfig.resQP_5, QPConfig.qCount_5, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_6, QPConfig.QP_COUNT_6, QPConfig.QTitle_6, QPConfig.resQP_6, QPConfig.qCount_6, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_7, QPConfig.QP_COUNT_7, QPConfig.QTitle_7, QPConfig.resQP_7, QPConfig.qCount_7, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_8, QPConfig.QP_COUNT_8, QPConfig.QTitle_8, QPConfig.resQP_8, QPConfig.qCount_8, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_9, QPConfig.QP_COUNT_9, QPConfig.QTitle_9, QPConfig.resQP_9, QPConfig.qCount_9, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_10, QPConfig.QP_COUNT_10, QPConfig.QTitle_10, QPConfig.resQP_10, QPConfig.qCount_10, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_11, QPConfig.QP_COUNT_11, QPConfig.QTitle_11, QPConfig.resQP_11, QPConfig.qCount_11, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_12, QPConfig.QP_COUNT_12, QPConfig.QTitle_12, QPConfig.resQP_12, QPConfig.qCount_12, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_13, QPConfig.QP_COUNT_13, QPConfig.QTitle_13, QPConfig.resQP_13, QPConfig.qCount_13, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_14, QPConfig.QP_COUNT_14, QPConfig.QTitle_14, QPConfig.resQP_14, QPConfig.qCount_14, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_15, QPConfig.QP_COUNT_15, QPConfig.QTitle_15, QPConfig.resQP_15, QPConfig.qCount_15, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_16, QPConfig.QP_COUNT_16, QPConfig.QTitle_16, QPConfig.resQP_16, QPConfig.qCount_16, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_17, QPConfig.QP_COUNT_17, QPConfig.QTitle_17, QPConfig.resQP_17, QPConfig.qCount_17, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_18, QPConfig.QP_COUNT_18, QPConfig.QTitle_18, QPConfig.resQP_18, QPConfig.qCount_18, R.drawable.logo_thumbsup);
        configureArraysForSubject(QPConfig.QP_TITLE_19, QPConfig.QP_COUNT_19, QPConfig.QTitle_19, QPConfig.resQP_19, QPConfig.qCount_19, R.drawable.logo_thumbsup);
}
}
