/*
 * Checks through Robolectric the app's sharing paths and its rating prompt, reading each dialog
 * title from the newest dialog and each outgoing Intent from the activity's record of started
 * activities. The quiz test shares a question after confirming the dialog's second button, and the
 * home test uses list positions 9 and 10.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /**
     * Works only after the click that opens a dialog, since it reads whichever dialog was shown
     * last.
     */
    static String dialogTitle() {
        return AppFlow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.msgTitle);
    }

    @Test
    public void questionIsSharedOverWhatsappWithItsAnswer() {
        ExamPage exam = ExamPageTest.startQuiz(R.id.btn1);
        exam.findViewById(R.id.bShare).performClick();
        assertEquals("Share the QA over Whatsapp", dialogTitle());
        AppFlow.clickDialogButton(R.id.btn2);

        // Pops the oldest recorded start, so it is null when nothing was started.
        Intent send = shadowOf(exam).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(QParse.questions[1].trim()));
        assertTrue(text.contains("\nA. " + QParse.answerA[1]));
        assertTrue(text.contains("\nAns: " + QParse.answer_actual[1]));
    }

    @Test
    public void homeSharesTheAppAndAsksForARating() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 9);
        assertEquals("Share app with friends !", dialogTitle());
        AppFlow.clickDialogButton(R.id.btn1);
        // The share goes through a chooser, so its text is read from the Intent wrapped under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.soltevel.avionics"));

        AppFlow.clickItem(home, R.id.list, 10);
        assertEquals("Encourage our developers", dialogTitle());
        AppFlow.clickDialogButton(R.id.btn1);
        assertEquals("market://details?id=com.soltevel.avionics", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
