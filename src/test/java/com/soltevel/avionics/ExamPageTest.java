/*
 * Drives quizzes through the real screens and checks practice, timed and review modes, the parser,
 * reports and rank, favorites, interstitials, images, the daily quiz and a missing quiz file.
 * startQuiz walks from home through a group and a quiz to the mode dialog. choose picks an option
 * by comparing its text with the stored answer. The assertions then read views, private files and
 * started intents.
 */
package com.soltevel.avionics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamPageTest {

    // Home -> the subject group in setRow -> its quiz 'item' -> Practice (btn1) or Timed (btn2)
    static ExamPage startQuiz(int setRow, int item, int modeButton) {
        EList quizzes = AppFlow.openGroup(0, setRow);
        AppFlow.clickItem(quizzes, R.id.listPiece, item);
        AppFlow.clickDialogButton(modeButton);
        return AppFlow.follow(quizzes, ExamPage.class);
    }

    /**
     * Opens the first quiz of group row lSet1, which the practice test below shows has three
     * questions.
     */
    static ExamPage startQuiz(int modeButton) {
        return startQuiz(R.id.lSet1, 0, modeButton);
    }

    /**
     * Clicks the first of options A to D whose text matches the answer when right is true, or
     * differs from it when right is false; performClick goes through the radio group listener as a
     * tap would.
     */
    static void choose(ExamPage exam, boolean right) {
        RadioGroup group = exam.findViewById(R.id.radio_group);
        for (int i = 0; i < 4; i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            // Compares option text, because answer_actual stores the answer text and not its
            // letter.
            if (option.getText().toString().equals(QParse.answer_actual[exam.current]) == right) {
                option.performClick();
                return;
            }
        }
    }

    static String explanation(ExamPage exam) {
        return AppFlow.text(exam.getWindow().getDecorView(), R.id.explanation);
    }

    @Test
    public void practiceQuizShowsTheAnswerAtOnceAndSubmitsToResults() {
        // btn1 is the practice button of the mode dialog.
        ExamPage exam = startQuiz(R.id.btn1);
        assertEquals("1/3", AppFlow.text(exam.getWindow().getDecorView(), R.id.pageCount));
        choose(exam, true);
        assertTrue(explanation(exam).startsWith("Right!"));
        exam.findViewById(R.id.next).performClick();
        choose(exam, false);
        assertTrue(explanation(exam).startsWith("Wrong"));
        // Of the two clicks, the first reaches question 3 and the second hits the last-question
        // dialog.
        exam.findViewById(R.id.next).performClick();
        exam.findViewById(R.id.next).performClick();
        assertEquals("Last question", AppFlow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.msgTitle));

        // The picks were right, wrong and none, so total is 3, answered is 2 and marks is 1.
        exam.findViewById(R.id.submit).performClick();
        assertTrue(exam.isFinishing());
        Intent results = shadowOf(exam).peekNextStartedActivity();
        assertEquals("3", results.getStringExtra("Total"));
        assertEquals("2", results.getStringExtra("Answered"));
        assertEquals("1", results.getStringExtra("Marks"));
        // The report file name is the answer file name with "R" in front.
        String[] report = Utils.readPrivateFile(exam, "Ravionics_1ans").split("\n");
        assertEquals("2", report[0]);
        assertEquals("1", report[1]);
        assertEquals("3", report[2]);
        assertNotNull(Rank.readStoredRank(exam));

        ShowResults shown = AppFlow.follow(exam, ShowResults.class);
        // 1 mark out of 3 is shown as 33%.
        assertEquals("33%", AppFlow.text(shown.getWindow().getDecorView(), R.id.tE2));
        shown.findViewById(R.id.bReview).performClick();
        // Review receives the answer file name as its "Review" extra.
        assertEquals("avionics_1ans", AppFlow.follow(shown, ExamPage.class).getIntent().getStringExtra("Review"));
    }

    /**
     * Builds one question in the text format parseQuestions reads: a label, options A to D, an
     * optional E line, the key letter and an explanation, followed by a blank line.
     */
    static String question(int n, String optionE, String key) {
        return "Q" + n + ": Question " + n + "\nA. a" + n + "\nB. b" + n + "\nC. c" + n + "\nD. d" + n + "\n" + optionE
                + "Ans. " + key + "\nExp. Why " + n + "\n\n";
    }

    @Test
    public void eachQuizFileIsParsedOnItsOwn() {
        StringBuilder big = new StringBuilder("** CAT=Big\n");
        for (int n = 1; n <= 202; n++)
            big.append(question(n, "", "A"));
        // 202 questions are written but 201 are counted.
        assertEquals(201, QParse.parseQuestions(big.toString()));  // as many as the arrays hold

        // A file whose questions have option E asks no option E of the next file
        assertEquals(1, QParse.parseQuestions("** CAT=E\n" + question(1, "E. e1\n", "E")));
        // This file is parsed right after the option-E file, and both of its questions count.
        assertEquals(2, QParse.parseQuestions("** CAT=D\n" + question(1, "", "A") + question(2, "", "B")));

        // A key that names no option leaves its question out: no answer of the previous file stands in
        assertEquals(1, QParse.parseQuestions("** CAT=D\n" + question(1, "", "Z") + question(2, "", "B")));
        // Question 1 is dropped, so question 2 moves to index 1 with its own answer text.
        assertEquals("b2", QParse.answer_actual[1]);
    }

    @Test
    public void timedQuizHidesTheAnswerUntilSubmit() {
        // btn2 is the timed button.
        ExamPage exam = startQuiz(R.id.btn2);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.chronometer).getVisibility());
        choose(exam, true);
        // The explanation stays empty even after a right pick, because timed mode shows no answer
        // before submit.
        assertEquals("", explanation(exam));
        exam.findViewById(R.id.submit).performClick();
        assertEquals("1", shadowOf(exam).getNextStartedActivity().getStringExtra("Marks"));
    }

    @Test
    public void reviewShowsTheChosenAndTheRightAnswer() {
        ExamPage exam = startQuiz(R.id.btn1);
        // A wrong pick, read back from the checked button below so it can be compared in review.
        choose(exam, false);
        String chosen = ((RadioButton) exam.findViewById(((RadioGroup) exam.findViewById(R.id.radio_group)).getCheckedRadioButtonId())).getText().toString();
        exam.findViewById(R.id.submit).performClick();

        EList quizzes = AppFlow.openGroup(0, R.id.lSet1);
        AppFlow.clickItem(quizzes, R.id.listPiece, 0);
        // Opening a quiz that was already taken asks review or retest, and btn1 opens review.
        assertEquals("Review or Retest ?", AppFlow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.msgTitle));
        AppFlow.clickDialogButton(R.id.btn1);
        ExamPage review = AppFlow.follow(quizzes, ExamPage.class);
        assertTrue(explanation(review).contains("Your answer: " + chosen));
        assertTrue(explanation(review).contains("Right answer: " + QParse.answer_actual[1]));
        assertEquals(View.GONE, review.findViewById(R.id.submit).getVisibility());
        // Review disables the options, so saved picks cannot change.
        assertFalse(review.findViewById(R.id.answerA).isEnabled());
    }

    @Test
    public void aTakenQuizIsListedInReportsAndHomeShowsTheRank() {
        ExamPage exam = startQuiz(R.id.btn1);
        choose(exam, true);
        exam.findViewById(R.id.submit).performClick();

        Options home = AppFlow.startApp();
        // After one submit, home shows a numeric rank.
        assertTrue(AppFlow.text(home.getWindow().getDecorView(), R.id.tLabel).matches("Your rank: \\d+"));
        // Row 5 is Reports.
        AppFlow.clickItem(home, R.id.list, 5);
        EList reports = AppFlow.follow(home, EList.class);
        android.widget.ListView list = reports.findViewById(R.id.listPiece);
        // Only the one submitted quiz is listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(QPConfig.QTitle_1[0], AppFlow.text(row, R.id.tTitle));
        assertTrue(AppFlow.text(row, R.id.tDesc).startsWith("Marks = 1 Attended = 1"));
        // 1 mark out of the quiz's three questions.
        assertEquals("33 %", AppFlow.text(row, R.id.tPer));
    }

    @Test
    public void interstitialIsLoadedWhileMovingOnAndShownWhenLeavingFavorites() {
        ExamPage exam = startQuiz(R.id.btn1);
        exam.findViewById(R.id.next).performClick();
        // Moving on with next sets the quiz mode and loads an interstitial.
        assertEquals(LocalAds.MODE_QUIZ, LocalAds.mode);
        assertNotNull(LocalAds.mInterstitialAd);

        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 6);
        FavoriteList favorites = AppFlow.follow(home, FavoriteList.class);
        assertNotNull(LocalAds.mInterstitialAd);
        // Leaving favorites shows the loaded interstitial, which clears it.
        favorites.onBackPressed();
        assertEquals(null, LocalAds.mInterstitialAd);
    }

    @Test
    public void aQuestionWithAnImageShowsItAndOnlyThatQuestion() {
        // Group lSet6, third quiz: its first question has an image and its second does not.
        ExamPage exam = startQuiz(R.id.lSet6, 2, R.id.btn1);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.image_view_holder).getVisibility());
        exam.findViewById(R.id.next).performClick();
        assertEquals(View.GONE, exam.findViewById(R.id.image_view_holder).getVisibility());

        // A quiz without images hides the view, so no image carries over from the previous quiz.
        ExamPage other = startQuiz(R.id.btn1);
        assertEquals(View.GONE, other.findViewById(R.id.image_view_holder).getVisibility());
    }

    @Test
    public void dailyQuizOpensTwentyRandomQuestions() {
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 4);
        ExamPage exam = AppFlow.follow(home, ExamPage.class);
        // The daily quiz opens on the first of its 20 questions.
        assertEquals("1/20", AppFlow.text(exam.getWindow().getDecorView(), R.id.pageCount));
    }

    @Test
    public void missingQuizFileClosesWithAMessage() {
        // The second quiz of lSet10 has no file, so parsing yields 0 and the page closes.
        ExamPage exam = startQuiz(R.id.lSet10, 1, R.id.btn1);
        assertTrue(exam.isFinishing());
        assertEquals("Quiz not available: " + QPConfig.QTitle_10[1], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteQuestionIsListedAndLongPressRemovesIt() {
        ExamPage exam = startQuiz(R.id.btn1);
        exam.findViewById(R.id.bFav).performClick();
        Options home = AppFlow.startApp();
        AppFlow.clickItem(home, R.id.list, 6);
        FavoriteList favorites = AppFlow.follow(home, FavoriteList.class);
        android.widget.ListView list = favorites.findViewById(R.id.list_product);
        assertEquals(1, list.getAdapter().getCount());
        // The favorite ends with the answer text of question 1.
        assertTrue(((String) list.getAdapter().getItem(0)).endsWith("Ans: " + QParse.answer_actual[1]));

        // A long press on row 0 removes the favorite from the list and from storage.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(new SharedPreference().getFavorites(favorites).isEmpty());
    }
}
