/*
 * Builds a 20-question quiz and keeps it in the private file randomquestions.txt, whose first line
 * is the creation time in epoch seconds. showDailyQuiz asks newQuizNeeded whether the stored quiz
 * is missing or older than six hours. If so, randomGenerator refills the file with questions drawn
 * through extractQuestion. The file is then opened in ExamPage in practice mode.
 */
package com.soltevel.avionics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;
import java.util.regex.Pattern;

public class RandomQuiz {
	
	
	public static final String LOG_TAG = "RandomQuiz";
	/**
	 * Running counter that numbers each accepted question; it is static, so numbering continues
	 * across calls.
	 */
	static int questionNumber;
	public static final int QCOUNT_RAND_NEEDED=20;
	/**
	 * Seconds, not milliseconds, to match the stored timestamps.
	 */
	public static long ONE_HOUR=3600;
	/**
	 * Returns 0 when the file is missing, has fewer than 3 lines, or its first line is not a
	 * numeric timestamp; callers treat 0 as "no quiz yet".
	 */
	public static long getLastTimeStamp(Context c)
	{
		String ParsedText = Utils.readPrivateFile(c,"randomquestions.txt");
		String []parsedArray;
		if(ParsedText==null) 
		{
			return 0;
		}
		parsedArray= ParsedText.split("\n");
		if(parsedArray.length<3) 
		{
			return 0;
		}
		if(parsedArray[0].startsWith("Q") || parsedArray[0].length()<3)  //Not proper test timestamp format, probably old txt file
		{
			return 0;
		
		}
		else
		{
			Long lastTimeStamp=(long)0;
			try
			 {
				lastTimeStamp=Long.valueOf(parsedArray[0]);
			 }
			catch( NumberFormatException e)
			{
				//Let it be 0 as no proper previous file
				Log.w(LOG_TAG, "RandomQuiz: Probably previous file is NOT of compatibility format ?!");
			}
			
			return lastTimeStamp;
		}
		

	}
	
	/**
	 * Rebuilds the quiz file from scratch; returns false only when saving fails.
	 */
	public static boolean randomGenerator(Context c)
	{
		Random random=new Random();
		c.deleteFile("randomquestions.txt");
		String allText=String.valueOf(System.currentTimeMillis()/1000)+"\n";//First line is timestamp
		// The loop stops once QParse.parseQuestions reports at least QCOUNT_RAND_NEEDED questions
		// in the accumulated text, not after a fixed number of appends.
		for(int count=0;count<QCOUNT_RAND_NEEDED;)
		{
			
			int r1=random.nextInt(QPConfig.RandPick.length);
			int r2=random.nextInt(QPConfig.RandPick[r1].length);
			Log.v(LOG_TAG, "Picking from ["+r1+"]["+r2+"]"+QPConfig.RandPick[r1][r2]);
			String newQuestion=extractQuestion(c,QPConfig.RandPick[r1][r2]);
			// Rejected draws do not advance count; the loop simply draws again.
			if(newQuestion==null) continue;
			allText=allText+newQuestion+"\n\n";
			count=QParse.parseQuestions(allText);
			Log.v(LOG_TAG, "parsedQues = "+String.valueOf(count));
		}
		boolean isSuccess=Utils.savePrivateFile(c, "randomquestions.txt", allText);
		if( isSuccess==false)
		{
			Log.w(LOG_TAG, "randomGenerator : File creation error");
			return false;
		}
		else
		{
			Log.i(LOG_TAG, "randomGenerator : File creation success");
			return true;
		}
	}
	
	/**
	 * Splits the resource at lines starting with Q and optional digits, then picks one random
	 * chunk.
	 */
	private static String extractQuestion(Context c,String resourceName)
	{
		if(resourceName==null) return null;
		
		Random random=new Random();

		String Text = Utils.readTxtFromResource(c, resourceName);
		if(Text==null) return null;
		Pattern matchPattern = Pattern.compile("\\nQ+\\d*");  //Split at Q + qno only at start of line
		String ParseResult[] = matchPattern.split(Text);
		if(ParseResult.length<=0) return null;
		// A chunk is accepted only with exactly options A to D and an answer, for example "A.",
		// "B.", "C.", "D.", "Ans." present and no "E.", "PARA=" or "SD".
		int r=random.nextInt(ParseResult.length);
		
	
		//Skip anything basic parsing cannot handle
		if(				
				ParseResult[r].contains("PARA=")
				|| ParseResult[r].contains("SD")
				|| ParseResult[r].indexOf("A.")<0
				|| ParseResult[r].indexOf("B.")<0
				|| ParseResult[r].indexOf("C.")<0
				|| ParseResult[r].indexOf("D.")<0
				|| ParseResult[r].indexOf("Ans.")<0
				||	ParseResult[r].indexOf("E.")>=0 //ignore question even if ONE "E." found								
		  )
		{
			return null;
		}
		
		else
		{
			questionNumber++;
			// The stripped "Q" prefix is restored with the new sequential number.
			return ("Q"+questionNumber+ParseResult[r]);
		}
	}
	
	public static boolean newQuizNeeded(Context c)
	{
		long lastTimeStamp=getLastTimeStamp(c);
		long currTimeStamp=System.currentTimeMillis()/1000;
		Log.v(LOG_TAG,"DailyQuiz: "+"Last SEC="+lastTimeStamp+"  Curr SEC="+currTimeStamp);
		long diff=currTimeStamp-lastTimeStamp;
		Log.v(LOG_TAG,"DailyQuiz: "+"Diff="+diff);
		 
		// Example: last 1000, now 22601 gives diff 21601, above 6×3600 = 21600, so a new quiz is
		// needed.
		if( lastTimeStamp==0 
			|| (diff > ONE_HOUR*6))
		{
			Log.v(LOG_TAG,"DailyQuiz: "+"New Quiz Needed");
			        	
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static void showDailyQuiz(Context c,boolean isForced)
	{
		if( Options.mIsPremium==false && Utils.isNetwork(c)==false)
		{
			Utils.showMsgInternet(c,Utils.MSG_INTERNET);
			return;
		}
		// Parsed as (not forced AND no new quiz needed) OR randomGenerator. An existing fresh quiz
		// is reused without regeneration; otherwise a successful regeneration opens it.
		if(isForced==false && newQuizNeeded(c)==false	|| randomGenerator(c))
		{
			Intent intent = new Intent(c,ExamPage.class);
			intent.putExtra("Title",c.getResources().getString(R.string.DailyQuiz)+"  "+c.getResources().getString(R.string.Ques20));
			intent.putExtra("ResourceID","randomquestions.txt");
			// The answer key name is the quiz file name with "ans" appended.
			intent.putExtra("AnswerID","randomquestions.txt"+"ans");
			intent.putExtra("Mode", "Practice");
			c.startActivity(intent);
		}
		else
		{
			Toast.makeText(c, c.getResources().getString(R.string.QQNotReady),Toast.LENGTH_SHORT).show();
		}
	}
}
