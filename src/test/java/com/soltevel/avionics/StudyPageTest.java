/*
 * Opens study notes from group 2's set list and checks the text shown. One test matches the page
 * against QParse and the raw quiz file, and the other expects a message where a topic has no quiz
 * file.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyPageTest {

    @Test
    public void studyNotesShowTheTopicsQuestionsWithTheirAnswers() {
        EList books = AppFlow.openGroup(2, R.id.lSet6);
        AppFlow.clickItem(books, R.id.listPiece, 2);
        StudyPage study = AppFlow.follow(books, StudyPage.class);

        String notes = AppFlow.text(study.getWindow().getDecorView(), R.id.tText);
        // The raw resource for the same topic is read so each checked question can be traced back
        // to it.
        String file = Utils.readTxtFromResource(study, QPConfig.resQP_6[2]);
        assertTrue(AppFlow.text(study.getWindow().getDecorView(), R.id.Title).equals(QPConfig.QTitle_6[2]));
        // Questions are numbered from 1 as "Q1. ", and only the first three are checked.
        for (int q = 1; q <= 3; q++) {
            assertTrue(notes.contains("Q" + q + ". " + QParse.questions[q].trim()));
            assertTrue(notes.contains("Ans: " + QParse.answer_actual[q]));
            assertTrue(file.contains(QParse.questions[q].trim()));
        }
    }

    @Test
    public void aMissingQuizFileShowsAMessageInsteadOfNotes() {
        EList books = AppFlow.openGroup(2, R.id.lSet10);
        AppFlow.clickItem(books, R.id.listPiece, 1);
        StudyPage study = AppFlow.follow(books, StudyPage.class);
        assertEquals("Study notes are not available for " + QPConfig.QTitle_10[1], AppFlow.text(study.getWindow().getDecorView(), R.id.tText));
    }
}
