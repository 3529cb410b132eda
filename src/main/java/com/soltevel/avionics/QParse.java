/*
 * Turns the text of one question file into parallel static arrays, one slot per question starting
 * at index 1, and returns how many complete questions it stored. parseQuestions reads the lines
 * once as a small state machine: marker lines set the category, paragraph, question text, image
 * name, options or explanation, and unmarked lines extend whichever block is open. A Key. or Ans.
 * line commits the current question only when its text, options A to D and resolved answer are all
 * present. Each call clears every array first, and calling parserEnableLogging beforehand makes
 * that one parse also check image names against raw resources.
 */
package com.soltevel.avionics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class QParse {
	private static final String LOG_TAG = "QParse";
	/**
	 * Highest usable slot; each array gets one extra element because index 0 is never written,
	 * leaving slots 1 to 201.
	 */
	private static int MAX_ALLOWED_Q=201;
	public static String[] para= new String[MAX_ALLOWED_Q+1];
	public static String[] explanation= new String[MAX_ALLOWED_Q+1];
	public static String[] questions= new String[MAX_ALLOWED_Q+1];
	private static String[] category= new String[MAX_ALLOWED_Q+1];
	public static String[] mediapath= new String[MAX_ALLOWED_Q+1];
	public static String[] answerA=new String[MAX_ALLOWED_Q+1];
	public static String[] answerB=new String[MAX_ALLOWED_Q+1];
	public static String[] answerC=new String[MAX_ALLOWED_Q+1];
	public static String[] answerD=new String[MAX_ALLOWED_Q+1];
	public static String[] answerE=new String[MAX_ALLOWED_Q+1];
	public static String[] answer_actual=new String[MAX_ALLOWED_Q+1];
	/**
	 * Once set, any later question without option E is never committed.
	 */
	private static boolean foundOptionE = false;  // set to true when the first question has an Option-E

	/**
	 * HTML list of image names with no matching raw resource, built only while logging is on;
	 * cleared by parserEnableLogging and by each parse that gets past the input checks.
	 */
	private static String textImgMissing = "";
	private static Context thisContext = null;
	private static String thisFilename = null;
	/**
	 * Set by parserEnableLogging and cleared when parseQuestions finishes its loop, so it covers a
	 * single parse.
	 */
	private static boolean ENABLE_LOGGING = false;

	/**
	 * Call before parseQuestions for the file it names; the context resolves image names during
	 * that parse and the filename labels each missing-image entry.
	 */
	public static void parserEnableLogging(Context thisContext, String thisFilename) {
		QParse.thisContext = thisContext;
		QParse.thisFilename = thisFilename;
		textImgMissing = "";
		ENABLE_LOGGING = true;
		
		return;
	}

	/**
	 * Read it after parseQuestions returns and before the next call, which clears it.
	 */
	public static String getMissingFilesDetails() {
		return textImgMissing;
	}

	public static int parseQuestions(String runtext1) {
		if(runtext1==null)
		{
			Log.w(LOG_TAG, "parseQuestions: Empty runtext1 passed");
			return 0;
		}
		String[] line1 = runtext1.split("\n");

		// Input of fewer than three lines yields 0 and leaves the arrays holding the previous
		// file.
		if(line1.length < 3) {
			Log.w(LOG_TAG, "parseQuestions: Empty runtext1 passed");
			return 0;
		}


		// para1 and category1 carry over from one question to the next and change only at a PARA
		// or CAT line, so one paragraph is attached to every following question until replaced.
		String para1="";
		textImgMissing = "";
		foundOptionE = false;
		for (String[] column : new String[][] {para, explanation, questions, category, mediapath, answerA, answerB, answerC, answerD, answerE, answer_actual})
			Arrays.fill(column, null);  // nothing of the previous file stays
		String category1="";
		// ques1 is the slot being filled; it advances only on commit, so an incomplete question's
		// data is overwritten by the next one.
		int ques1=1;
		boolean isParagraph=false;
		boolean isQuestion=false;
		boolean isExplanation=false;
		char[] lineChars=null;
		
		EXTRA_PARSING_LINE1:
			for(int i=0;i<line1.length;i++)
			{
				lineChars=line1[i].toCharArray();
				// Lines under three characters skip every marker test, which also keeps the later
				// reads of lineChars[0] to [2] in range; a bare two-character "b." is appended to
				// the open block as text, not taken as option B.
				if(lineChars.length < 3) 
				{

					if(isQuestion) {
						questions[ques1] = questions[ques1] + "<br>";
						questions[ques1] = questions[ques1] + line1[i];
					} else if(isParagraph) {
						para1 = para1 + "<br>";
						para1 = para1 + line1[i];
					} else if(isExplanation) {
						// Explanations go to ques1 - 1 because an Exp. line follows the Key. line
						// that already advanced the counter.
						if(ques1 <= 1) { // ignore Exp. for 1st question
						} else {
							explanation[ques1 - 1] = explanation[ques1 - 1] + "<br>";
							explanation[ques1 - 1] = explanation[ques1 - 1] + line1[i];
						}
					}
					continue EXTRA_PARSING_LINE1;
				}

				// A category line leaves the block flags untouched, so unmarked lines after it
				// keep extending the earlier block.
				if(line1[i].regionMatches(0, "** CAT=", 0, 7)) {
					category1 = line1[i].substring(7).trim();
					continue EXTRA_PARSING_LINE1;
				}
				if(line1[i].regionMatches(0, "** PARA=", 0, 8)) {
					para1 = line1[i].substring(8).trim();
					isQuestion = false;
					isParagraph = true;
					isExplanation = false;
					continue EXTRA_PARSING_LINE1;
				}

				// A line starting with 'Q' and a digit is a question.
				// The question text starts after the number's terminator:
				// 1. 'Q#:'       	-> offset 3
				// 2. 'Q##:'       	-> offset 4
				// 3. 'Q###:'     	-> offset 5
				// Either '.' or ':' ends the number; otherwise offset 3 is used.

				if(line1[i].length()>5 && lineChars[0]=='Q' && lineChars[1]>47 && lineChars[1]<58)
				{
					// The length test above guarantees lineChars[3] and [4] exist; the digits
					// after Q are never read as a number, so questions fill slots in file order
					// however they are numbered, and once 201 are stored the next question line
					// ends parsing.
					if(ques1 > MAX_ALLOWED_Q) // no room left: keep the questions read so far
						break EXTRA_PARSING_LINE1;
					if(lineChars[2]=='.' || lineChars[2]==':') { // 1
						// Text is not trimmed, so "Q1: Why" stores " Why" with its leading space.
						questions[ques1] = line1[i].substring(3);
					} else {
						if(lineChars[2]>47 && lineChars[2]<58 && (lineChars[3]=='.' || lineChars[3]==':')) { // 2
							questions[ques1] = line1[i].substring(4);
						} else if(lineChars[2]>47 && lineChars[2]<58 && lineChars[3]>47 && lineChars[3]<58 && (lineChars[4]=='.' || lineChars[4]==':')) { // 3
							questions[ques1] = line1[i].substring(5);
						} else {
							// Numbers of four or more digits land here, e.g. "Q1234. Text" stores
							// "34. Text".
							questions[ques1] = line1[i].substring(3);
						}
					}
					isQuestion = true;
					isParagraph = false;
					isExplanation = false;

					continue EXTRA_PARSING_LINE1;
				}

				if(line1[i].regionMatches(0, "Img.", 0, 4)) 
				{
					// The image goes to the slot still being filled, so an Img. line belongs to
					// the question whose Key. line follows it.
					mediapath[ques1]=line1[i].substring(4).trim();
					int length1 = mediapath[ques1].length();
					// Names over five characters lose their last four, e.g. "fig12.png" becomes
					// "fig12"; names of five or fewer are kept whole.
					if (length1 > 5)
					{
						mediapath[ques1] = mediapath[ques1].substring(0, length1-4);
						if (ENABLE_LOGGING) {
							int resid = 0;
							resid = thisContext.getResources().getIdentifier(mediapath[ques1], "raw", thisContext.getPackageName());
							// getIdentifier returns 0 when no raw resource has that name; the
							// entry reports i, the zero-based line index.
							if(resid == 0) {
								textImgMissing += "<br>";
								textImgMissing += "<font color=\"gray\">File: "+thisFilename+" Line "+String.valueOf(i)+" </font><br>";
								textImgMissing += "<font color=\"red\">Img. "+mediapath[ques1]+"</font><br>";
							} else {
								// Mark this file as required
								XpressTest.markThisFileAsRequired(mediapath[ques1]);
							}
						}
					}
					isQuestion=false;
					isParagraph=false;
					isExplanation=false;

					continue EXTRA_PARSING_LINE1;
				}

				// Options are limited to a, b, c, d and e (lowercase ok).
				if(lineChars[0]=='A' || lineChars[0]=='a')
				{
					// "Ans." starts with A, but its second character is 'n', so it reaches the key
					// handling instead of being taken as option A.
					if(lineChars[1]=='.' || lineChars[1]==':')
					{
						answerA[ques1] =  line1[i].substring(2).trim();
						// Only option A closes the question block; later unmarked lines are then
						// dropped unless a paragraph or explanation is open.
						isQuestion=false;
						isExplanation=false;
						continue EXTRA_PARSING_LINE1;
					}
				}

				if(lineChars[0]=='B' || lineChars[0]=='b')
				{
					if(lineChars[1]=='.' || lineChars[1]==':')
					{
						answerB[ques1] =  line1[i].substring(2).trim();
						continue EXTRA_PARSING_LINE1;
					}
				}

				if(lineChars[0]=='C' || lineChars[0]=='c')
				{
					if(lineChars[1]=='.' || lineChars[1]==':')
					{
						answerC[ques1] =  line1[i].substring(2).trim();
						continue EXTRA_PARSING_LINE1;
					}
				}

				if(lineChars[0]=='D' || lineChars[0]=='d')
				{
					if(lineChars[1]=='.' || lineChars[1]==':')
					{
						answerD[ques1] =  line1[i].substring(2).trim();
						continue EXTRA_PARSING_LINE1;
					}
				}

				if(lineChars[0]=='E' || lineChars[0]=='e')
				{
					if(lineChars[1]=='.' || lineChars[1]==':')
					{
						// The first question alone decides whether option E is required for the
						// whole file.
						if(ques1==1) {
							foundOptionE = true;
						}
						answerE[ques1] =  line1[i].substring(2).trim();
						continue EXTRA_PARSING_LINE1;
					}
				}

				if (line1[i].trim().startsWith("Exp.")) {
					// With ques1 at 1 the line is not stored as an explanation and falls through
					// to the checks below.
					if(ques1 <= 1) { // ignore Exp. for 1st question
					} else {
						explanation[ques1 - 1] = line1[i].substring(4).trim();
						isQuestion = false;
						isParagraph = false;
						isExplanation = true;
						continue EXTRA_PARSING_LINE1;
					}
				} // if "Exp."
				
				if(!line1[i].regionMatches(0, "Key.", 0, 4) && !line1[i].regionMatches(0, "Ans.", 0, 4))
				{
					// Information continues from previous line
					{
						if(isQuestion)
						{
							questions[ques1]= questions[ques1] + "<br>";
							questions[ques1]= questions[ques1] +line1[i];

							continue EXTRA_PARSING_LINE1;
						}

						if(isParagraph)
						{
							// Paragraph continuation lines of three characters or fewer are
							// dropped.
							if (line1[i].length() > 3) {
								para1 = para1 + "<br>";
								para1 = para1 + line1[i];
							}
							continue EXTRA_PARSING_LINE1;
						}

						if(isExplanation)
						{
							if(ques1 <= 1) { // ignore Exp. for 1st question
							} else {
								explanation[ques1-1] = explanation[ques1-1] + "<bR>";
								explanation[ques1-1] = explanation[ques1-1] + line1[i];

								continue EXTRA_PARSING_LINE1;
							}
						}

						continue EXTRA_PARSING_LINE1;
					}
				}

				// A key line that arrives before all four options A to D is ignored.
				if(answerA[ques1]==null || answerB[ques1]==null || answerC[ques1]==null|| answerD[ques1]==null)
				{
					continue EXTRA_PARSING_LINE1;			
				}

				String key = line1[i].substring(4);

				// Letters are tested in the order a to e, in either case, anywhere after the first
				// four characters; "Key. c" leaves " c", fails the a and b tests and picks option
				// C.
				if(key.contains("a") || key.contains("A"))
				{
					answer_actual[ques1]= answerA[ques1];
				}
				else if(key.contains("b") || key.contains("B"))
				{
					answer_actual[ques1]= answerB[ques1];
				}
				else if(key.contains("c") || key.contains("C"))
				{
					answer_actual[ques1]= answerC[ques1];
				}
				else if(key.contains("d") || key.contains("D"))
				{
					answer_actual[ques1]= answerD[ques1];
				}
				else if(key.contains("e") || key.contains("E"))
				{
					answer_actual[ques1]= answerE[ques1];  // null when there is no option E
				}

				// Make sure all the Questions and Answers are non-null, before incrementing questions counter!
				if(questions[ques1] == null || answerA[ques1] == null || answerB[ques1] == null ||
						answerC[ques1] == null || answerD[ques1] == null || answer_actual[ques1] == null) {
					// Some parameter is NULL.
					continue EXTRA_PARSING_LINE1;
				}
				// When option E is required, a question lacking it stays uncommitted.
				if(foundOptionE) {
					if(answerE[ques1] == null) {
						continue EXTRA_PARSING_LINE1;
					}
				}

				// Commit point: the current category and paragraph are copied before the slot
				// advances.
				category[ques1]=category1;
				para[ques1]=  para1;
				ques1++;
			}

		// all Parsing Done .....
		
		ENABLE_LOGGING = false;	// Completed Logging !
		// The number of committed questions, which occupy slots 1 through that number.
		return ques1-1;		
	}
}
