/*
 * Activity that checks every question-paper raw resource listed in QPConfig. It reads each one,
 * parses it with QParse, and builds HTML reports of per-file question counts, errors and missing
 * images. It also lists every raw resource through reflection on R.raw and marks each one a
 * question paper uses. A spinner then switches the screen between the parse results, the
 * missing-image details and the unused resources. The resource names must be loaded before the
 * scan so that markThisFileAsRequired can match them.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

public class XpressTest extends Activity{
    // Cheating to make this static
    // It is set to TRUE if the file is required
    // User after copying all files, can see which files aren't required
    // Makes tracking those filesPresent easy.
    public static boolean isFileRequired[] = new boolean[XpressTest.MAX_FILES];
    public static String  filesPresent[] = new String[XpressTest.MAX_FILES];

    private static final String LOG_TAG = "XpressTest";

    /**
     * HTML fragments built up during the scan and shown through ExamPage.getNormalString.
     */
    String textResults = "";
    String textImgMissing = "";
    String tExtraFiles = "";
    TextView tResults;

    private int totalQCount = 0;
    private static final int MAX_FILES = 1800;
    private int filesPresentCount = 0;

    Spinner sType;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xpress_test);

        tResults = findViewById(R.id.tMsg);
        sType = findViewById(R.id.sType);

        // Each public static field of R.raw is one raw resource, and its field name is the
        // resource name.
        Field[] rawFields = R.raw.class.getFields();
        for(int i=0;i < rawFields.length; i++) {
            filesPresent[i] = rawFields[i].getName();
            filesPresentCount++;
        }

        // Must run after filesPresent is filled, or every markThisFileAsRequired call would find
        // no match.
        BulkTestResources();

        sType.setOnItemSelectedListener ( new AdapterView.OnItemSelectedListener ()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Spinner positions: 0 shows parse results, 1 shows missing-image details, 2 lists
                // raw resources no question paper needs.
                if(position == 0)
                    tResults.setText(ExamPage.getNormalString(textResults));
                else if(position == 1)
                    tResults.setText(ExamPage.getNormalString(textImgMissing));
                else if(position == 2) {
                    String nfiles = "Total Raw files present = " + String.valueOf(filesPresentCount);
                    nfiles += "<br>List of unnecessary files : ";

                    for(int i=0; i < filesPresentCount; i++) {
                        if(isFileRequired[i]==false) {
                            // Names starting with "help_" or "syllabus" are never listed as
                            // unnecessary, even when no question paper used them.
                            if(filesPresent[i].startsWith("help_")== false) {
                                if(filesPresent[i].startsWith("syllabus")== false) {
                                    nfiles += "<br>";
                                    nfiles += filesPresent[i];
                                }
                            }
                        }
                    }
                    tResults.setText(ExamPage.getNormalString(nfiles));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        // Appended after the scan, so the total covers all nineteen question-paper sets.
        textResults += "<br><font color=\"green\">Total QCount =  " + String.valueOf(totalQCount) + "</font>";
        tResults.setText(ExamPage.getNormalString(textResults));
    }


    /**
     * Linear search that stops at the first match. Slots past filesPresentCount hold null, and
     * stringCompare returns false for null, so an unknown name changes nothing.
     */
    public static void markThisFileAsRequired(String filename) {
        for(int i=0;i < MAX_FILES; i++) {
            if(Utils.stringCompare(filename, filesPresent[i]) ) {
                isFileRequired[i] = true;
                return;
            }
        }
    }

    private void BulkTestResources() {
        TestResourceFiles(QPConfig.resQP_1, QPConfig.QP_COUNT_1);
        TestResourceFiles(QPConfig.resQP_2, QPConfig.QP_COUNT_2);
        TestResourceFiles(QPConfig.resQP_3, QPConfig.QP_COUNT_3);
        TestResourceFiles(QPConfig.resQP_4, QPConfig.QP_COUNT_4);
        TestResourceFiles(QPConfig.resQP_5, QPConfig.QP_COUNT_5);
        TestResourceFiles(QPConfig.resQP_6, QPConfig.QP_COUNT_6);
        TestResourceFiles(QPConfig.resQP_7, QPConfig.QP_COUNT_7);
        TestResourceFiles(QPConfig.resQP_8, QPConfig.QP_COUNT_8);
        TestResourceFiles(QPConfig.resQP_9, QPConfig.QP_COUNT_9);
        TestResourceFiles(QPConfig.resQP_10, QPConfig.QP_COUNT_10);
        TestResourceFiles(QPConfig.resQP_11, QPConfig.QP_COUNT_11);
        TestResourceFiles(QPConfig.resQP_12, QPConfig.QP_COUNT_12);
        TestResourceFiles(QPConfig.resQP_13, QPConfig.QP_COUNT_13);
        TestResourceFiles(QPConfig.resQP_14, QPConfig.QP_COUNT_14);
        TestResourceFiles(QPConfig.resQP_15, QPConfig.QP_COUNT_15);
        TestResourceFiles(QPConfig.resQP_16, QPConfig.QP_COUNT_16);
        TestResourceFiles(QPConfig.resQP_17, QPConfig.QP_COUNT_17);
        TestResourceFiles(QPConfig.resQP_18, QPConfig.QP_COUNT_18);
        TestResourceFiles(QPConfig.resQP_19, QPConfig.QP_COUNT_19);
    }

    /**
     * Checks at most nTotal entries and never reads past the array; nTotal 50 with 40 names checks
     * 40. A file that is not found or is under 10 characters is reported in red and is not marked
     * required. Otherwise its question count is added to totalQCount, its missing-image details
     * are collected and it is marked required.
     */
    private void TestResourceFiles(String[] resFiles, int nTotal) {
        int qcount;

        for(int i=0; i < nTotal; i++) {
            if(i >= resFiles.length)
                break;

            String resName = resFiles[i];

            try {
                String quizText = Utils.readTxtFromResource(getApplicationContext(), resName);

                if(quizText==null) {
                    textResults += "<br><font color=\"red\">File not found :" + resName + "</font>";
                    continue;
                }

                if(quizText.length()<10) {
                    textResults += "<br><font color=\"red\">File malformed " + resName + "</font>";
                    continue;
                }

                QParse.parserEnableLogging(getApplicationContext(), resName);
                qcount = QParse.parseQuestions(quizText);
                textResults += "<br><font color=\"gray\">File " + resName + "  " + String.valueOf(qcount) + "</font>";
                totalQCount+=qcount;
                textImgMissing += QParse.getMissingFilesDetails();
                markThisFileAsRequired(resName);
            }
            catch (Resources.NotFoundException e) {
                textResults += "<br><font color=\"red\">File not found :" + resName + "</font>";
            }
        }

    }
}
