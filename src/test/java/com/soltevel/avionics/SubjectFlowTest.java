/*
 * Follows home entries into their screens: entry 1 leads to a set list whose second set opens that
 * set's quiz list, and entry 5 opens the reports list. Rows are checked against the titles and
 * counts in QPConfig.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectFlowTest {

    @Test
    public void homeToSetListToTheGroupsQuizzes() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 1);
        SetList sets = AppFlow.follow(home, SetList.class);
        assertEquals(QPConfig.QP_TITLE_11, AppFlow.text(sets.getWindow().getDecorView(), R.id.tSet1));
        // The row is INVISIBLE, not GONE, so it still keeps its place in the layout.
        assertEquals(View.INVISIBLE, sets.findViewById(R.id.lSet10).getVisibility());

        sets.findViewById(R.id.lSet2).performClick();
        EList quizzes = AppFlow.follow(sets, EList.class);
        ListView list = quizzes.findViewById(R.id.listPiece);
        assertEquals(QPConfig.QP_COUNT_12, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row that can be read without the list
        // laying it out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(QPConfig.QTitle_12[0], AppFlow.text(row, R.id.tTitle));
        // A count of 25 would read "25 QA".
        assertEquals(QPConfig.qCount_12[0] + " QA", AppFlow.text(row, R.id.tCount));
    }

    @Test
    public void reportsWithNoQuizTakenSayNoTestFound() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 5);
        EList reports = AppFlow.follow(home, EList.class);
        ListView list = reports.findViewById(R.id.listPiece);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("No test found", list.getAdapter().getItem(0));
        assertTrue(AppFlow.text(reports.getWindow().getDecorView(), R.id.Title).contains("Reports"));
    }
}
