package com.soltevel.avionics;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyPageTest {

    @Test
    public void studyNotesShowTheTopicsQuestionsWithTheirAnswers() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 2);
        SetList sets = AppFlow.follow(home, SetList.class);
        sets.findViewById(R.id.lSet6).performClick();
        EList books = AppFlow.follow(sets, EList.class);
        AppFlow.clickItem(books, R.id.listPiece, 2);
        StudyPage study = AppFlow.follow(books, StudyPage.class);

        String notes = AppFlow.text(study.getWindow().getDecorView(), R.id.tText);
        String file = Utils.readTxtFromResource(study, QPConfig.resQP_6[2]);
        assertTrue(AppFlow.text(study.getWindow().getDecorView(), R.id.Title).equals(QPConfig.QTitle_6[2]));
        for (int q = 1; q <= 3; q++) {
            assertTrue(notes.contains("Q" + q + ". " + QParse.questions[q].trim()));
            assertTrue(notes.contains("Ans: " + QParse.answer_actual[q]));
            assertTrue(file.contains(QParse.questions[q].trim()));
        }
    }
}
