/*
 * Shows a quiz one question at a time from the static arrays QParse fills, records the picked
 * option for each question in chosen, and on submit writes the picks and a score report to private
 * files before opening ShowResults. The intent extras pick the mode. Practice reveals the answer
 * as soon as an option is picked, and timed runs a chronometer and shows nothing until submit.
 * Review loads the saved picks from the file named by "Review" and shows every answer with the
 * options disabled. showQuestion redraws every view for current, and showAnswer fills the
 * explanation from the same arrays.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

// Takes a quiz one question at a time (practice or timed), submits it, and reviews a taken quiz.
public class ExamPage extends Activity {

    public static String LOG_TAG = "ExamPage";
    static final String LETTERS = "ABCDE";

    String resourceID, answerID, title;
    /**
     * showingQuestion is true only while showQuestion sets the radio buttons itself, so the change
     * listener can ignore those programmatic checks.
     */
    boolean practiceMode = false, reviewMode = false, showingQuestion = false;
    /**
     * Questions are numbered from 1, so current starts at 1 and index 0 of chosen stays unused.
     */
    int total = 0, current = 1;
    int[] chosen;   // option chosen for each question 1..total, -1 when not answered

    TextView tPageCount, tPara, tQuestion, tExplanation;
    ImageView imageView;
    RadioGroup radioGroup;
    /**
     * Five buttons, one per letter in LETTERS; the index of a button here is also the value stored
     * in chosen.
     */
    RadioButton[] options = new RadioButton[5];
    Chronometer chronometer;
    AdView adView = null;

    public static Spanned getNormalString(String html) {
        return Html.fromHtml(html);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_page);

        Bundle extras = getIntent().getExtras();
        resourceID = extras.getString("ResourceID");
        answerID = extras.getString("AnswerID");
        title = extras.getString("Title");
        // Any Mode other than "Practice", including a missing one, gives the timed quiz.
        practiceMode = "Practice".equals(extras.getString("Mode"));
        // A "Review" extra replaces answerID with the name of the saved answers file, which
        // readAnswers reads further down.
        if (extras.getString("Review") != null) {
            reviewMode = true;
            answerID = extras.getString("Review");
        }

        LinearLayout lAdv = findViewById(R.id.ll_advertising);
        // mIsPremium is a static flag shared with Options; when it is set the banner row is hidden
        // and adView stays null, which the lifecycle methods check.
        if (Options.mIsPremium) {
            lAdv.setVisibility(View.GONE);
        } else {
            adView = findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
            LocalAds.initAd(this, reviewMode ? LocalAds.MODE_REVIEW : LocalAds.MODE_QUIZ);
        }

        // The daily quiz is a private file, every other quiz a raw resource
        String text = resourceID.endsWith(".txt") ? Utils.readPrivateFile(this, resourceID)
                : Utils.readTxtFromResource(this, resourceID);
        // parseQuestions returns the question count and leaves the questions in QParse's static
        // arrays, which every other method here reads by question number.
        total = QParse.parseQuestions(text);
        // A missing or unparsable file gives 0, and the activity closes before any view is looked
        // up or the timer is started.
        if (total == 0) {
            Toast.makeText(this, "Quiz not available: " + title, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The array is one slot longer than total, so question n is chosen[n]; every slot starts
        // at -1, meaning not answered.
        chosen = new int[total + 1];
        Arrays.fill(chosen, -1);
        // This must run after the fill with -1, because lines without a valid letter leave their
        // slot untouched.
        if (reviewMode)
            readAnswers();

        ((TextView) findViewById(R.id.examTitle)).setText(title);
        tPageCount = findViewById(R.id.pageCount);
        tPara = findViewById(R.id.para);
        tQuestion = findViewById(R.id.question);
        tExplanation = findViewById(R.id.explanation);
        imageView = findViewById(R.id.image_view_holder);
        radioGroup = findViewById(R.id.radio_group);
        options[0] = findViewById(R.id.answerA);
        options[1] = findViewById(R.id.answerB);
        options[2] = findViewById(R.id.answerC);
        options[3] = findViewById(R.id.answerD);
        options[4] = findViewById(R.id.answerE);
        chronometer = findViewById(R.id.chronometer);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Skips the clearCheck and the restore that showQuestion performs, so only a
                // user's tap counts as a pick.
                if (showingQuestion)
                    return;
                // clearCheck reports checkedId -1, which matches no button, so chosen keeps its
                // value.
                for (int i = 0; i < options.length; i++)
                    if (options[i].getId() == checkedId)
                        chosen[current] = i;
                // Practice reveals the answer at once; timed mode stays silent until submit.
                if (practiceMode)
                    showAnswer();
            }
        });

        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (current > 1) {
                    current--;
                    showQuestion();
                }
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On the last question the dialog is shown instead of moving on; submitting is
                // left to its own button.
                if (current == total) {
                    CustomDialog.showDialog(ExamPage.this, CustomDialog.DIALOG_LAST_QA_REACHED);
                    return;
                }
                current++;
                showQuestion();
                // Asks LocalAds for an interstitial after each move forward.
                LocalAds.showAd(ExamPage.this, false);
            }
        });
        findViewById(R.id.bFav).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The stored favorite is the plain question text plus the answer text, not the
                // answer's letter.
                new SharedPreference().addFavorite(ExamPage.this, plainQuestion() + "\nAns: " + QParse.answer_actual[current]);
                Toast.makeText(ExamPage.this, "Added to favorites", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.bShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String qa = plainQuestion();
                // Absent options have null text and are skipped, so a question with options A to D
                // lists four lettered lines.
                for (int i = 0; i < options.length; i++)
                    if (optionText(current, i) != null)
                        qa += "\n" + LETTERS.charAt(i) + ". " + optionText(current, i);
                qa += "\nAns: " + QParse.answer_actual[current] + "\n- " + getResources().getString(R.string.app_name);
                CustomDialog.showDialog_Whatapp_Share(ExamPage.this, qa);
            }
        });

        // Review has nothing to submit, so the button is hidden and neither the timer nor the coin
        // start is set.
        Button bSubmit = findViewById(R.id.submit);
        if (reviewMode) {
            bSubmit.setVisibility(View.GONE);
        } else {
            // Records the quiz start for Coins; submit later calls Coins.addCoins.
            Coins.updateStart();
            if (!practiceMode) {
                chronometer.setVisibility(View.VISIBLE);
                // The base is now, so the shown time is the time spent on this quiz.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }
            bSubmit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    submit();
                }
            });
        }
        // Draws question 1, which in review includes its saved pick and the answer.
        showQuestion();
    }

    /**
     * Gathers the five option arrays so that option i of question q is all[i][q]; the result is
     * null when the question has no such option.
     */
    String optionText(int q, int i) {
        String[][] all = { QParse.answerA, QParse.answerB, QParse.answerC, QParse.answerD, QParse.answerE };
        return all[i][q];
    }

    /**
     * Strips the HTML of the current question for favorites and sharing.
     */
    String plainQuestion() {
        return getNormalString(QParse.questions[current]).toString().trim();
    }

    /**
     * A pick is right when its option text equals the stored answer text; the -1 check comes first
     * so optionText is never called with -1.
     */
    boolean isRight(int q) {
        return chosen[q] >= 0 && optionText(q, chosen[q]).equals(QParse.answer_actual[q]);
    }

    void showQuestion() {
        showingQuestion = true;
        // For example, "1/3" on a three-question quiz.
        tPageCount.setText(current + "/" + total);
        String para = QParse.para[current];
        // Hides the passage when the question has none; null is replaced by "" before the HTML
        // conversion.
        tPara.setVisibility(para == null || para.length() == 0 ? View.GONE : View.VISIBLE);
        tPara.setText(getNormalString(para == null ? "" : para));
        tQuestion.setText(getNormalString("Q" + current + ". " + QParse.questions[current]));

        int img = 0;
        // mediapath names a raw resource; getIdentifier gives 0 when no such resource exists,
        // which hides the image just as a missing path does.
        if (QParse.mediapath[current] != null)
            img = getResources().getIdentifier(QParse.mediapath[current], "raw", getPackageName());
        imageView.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
        if (img != 0)
            imageView.setImageResource(img);

        // Clears the check first, so a question without a pick never shows the previous question's
        // checked button.
        radioGroup.clearCheck();
        for (int i = 0; i < options.length; i++) {
            String option = optionText(current, i);
            // Buttons for absent options are hidden, so a four-option question shows only A to D.
            options[i].setVisibility(option == null ? View.GONE : View.VISIBLE);
            options[i].setText(option);
            options[i].setEnabled(!reviewMode);
        }
        // Restores this question's earlier pick after moving back, or in review.
        if (chosen[current] >= 0)
            options[chosen[current]].setChecked(true);
        showingQuestion = false;

        // Cleared on every redraw, so timed mode never shows an earlier answer; practice shows the
        // answer again only when this question already has a pick.
        tExplanation.setText("");
        if (reviewMode || (practiceMode && chosen[current] >= 0))
            showAnswer();
    }

    void showAnswer() {
        String right = QParse.answer_actual[current];
        String result = "Your answer: Not answered";
        // Example: picking "b2" when the answer is "b2" gives a green "Right!" and then "Your
        // answer: b2".
        if (chosen[current] >= 0)
            result = (isRight(current) ? "<font color=\"green\">Right!</font>" : "<font color=\"red\">Wrong</font>")
                    + "<br>Your answer: " + optionText(current, chosen[current]);
        tExplanation.setText(getNormalString(result + "<br>Right answer: " + right + "<br>" + QParse.explanation[current]));
    }

    /**
     * Reads one line per question, each a single letter or "-"; "-" and unknown letters give
     * indexOf -1, and empty or longer lines are skipped, so all of these leave -1. Lines beyond
     * total are ignored.
     */
    void readAnswers() {
        String[] lines = Utils.readPrivateFile(this, answerID).split("\n");
        for (int q = 1; q <= total && q <= lines.length; q++)
            if (lines[q - 1].length() == 1)
                chosen[q] = LETTERS.indexOf(lines[q - 1].charAt(0));
    }

    void submit() {
        // attended counts the picks and marks counts the right picks.
        int attended = 0, marks = 0;
        String answers = "";
        for (int q = 1; q <= total; q++) {
            if (chosen[q] >= 0)
                attended++;
            if (isRight(q))
                marks++;
            // Example: a right pick of A on question 1, a pick of B on question 2 and none on
            // question 3 give the lines "A", "B" and "-", with attended 2 and marks 1 if only A is
            // right.
            answers += (chosen[q] < 0 ? "-" : String.valueOf(LETTERS.charAt(chosen[q]))) + "\n";
        }
        String date = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.getDefault()).format(new Date());
        // Overwrites the picks file that review mode reads back through readAnswers.
        Utils.savePrivateFile(this, answerID, answers);
        // The report file is answerID with an "R" prefix and holds four lines: attended, marks,
        // total and the date.
        Utils.savePrivateFile(this, "R" + answerID, attended + "\n" + marks + "\n" + total + "\n" + date + "\n");

        // addCoins is only called, and its amount shown in the toast, when Utils.isPRO is false.
        if (!Utils.isPRO(this))
            Toast.makeText(this, "You earned " + Coins.addCoins() + " coins", Toast.LENGTH_SHORT).show();
        // Updates the rank from this score before reading it back; Options shows it when it
        // resumes.
        Rank.updateRank(marks, attended);
        Rank.getRank(this);

        Intent intent = new Intent(this, ShowResults.class);
        intent.putExtra("Title", title);
        // The counts are passed as strings.
        intent.putExtra("Total", String.valueOf(total));
        intent.putExtra("Answered", String.valueOf(attended));
        intent.putExtra("Marks", String.valueOf(marks));
        intent.putExtra("ResourceID", resourceID);
        intent.putExtra("AnswerID", answerID);
        startActivity(intent);
        // Finishing here means going back from the results does not return to the submitted quiz.
        finish();
    }

    @Override
    public void onPause() {
        // adView is null in premium mode, so each lifecycle method checks it.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
