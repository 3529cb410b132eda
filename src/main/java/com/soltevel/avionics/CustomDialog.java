/*
 * Builds one styled dialog whose texts, visible buttons and click actions depend on a mode
 * constant. The wrapper methods copy their arguments into the static sInput fields before calling
 * showDialog, and the click handlers later read them back, so the most recent call's values are
 * the ones used. Each button handler either starts a page, opens a store or share intent, or
 * chains into another dialog, and then cancels the dialog. whatsappSharingLimit is a static
 * counter that share attempts decrement.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomDialog 
{
	public static final int DIALOG_INTERNET_NEEDED=1;
	public static final int DIALOG_PRO_NEEDED=2;
	public static final int DIALOG_PRACTICE_REAL=3;
	public static final int DIALOG_RESUME_NEEDS_INTERNET=4;
	public static final int DIALOG_LAST_QA_REACHED=5;
	public static final int DIALOG_SHARE_APP=6;
	public static final int DIALOG_FEEDBACK_STARS=7;
	public static final int DIALOG_SHARE_QA_WHATSAPP=8;
	public static final int DIALOG_PREPARE_BOOK=9;
	public static final int DIALOG_TEST_OR_REVIEW=10;
	
	
	/**
	 * sInput1 to sInput3 are shared between calls and are read only when a button is clicked, not
	 * when the dialog is built.
	 */
	public static String sInput1="";
	public static String sInput2="";
	public static String sInput3="";
	
	/**
	 * Each share attempt through the negative button lowers this counter. At zero or below, the
	 * dialog shows a limit message and sharing is skipped.
	 */
	public static int whatsappSharingLimit=6;

	static public void showDialog_Whatapp_Share(Activity activity, String qaText) 
	{
		sInput1=qaText;
		showDialog(activity, DIALOG_SHARE_QA_WHATSAPP);
	}
	
	static public void showDialog_Practice_Real(Activity activity, String resource, String answer, String title) 
	{
		sInput1=resource;
		sInput2=answer;
		sInput3=title;
		showDialog(activity, DIALOG_PRACTICE_REAL);
	}
	
	static public void showDialog_StudyNotes(Activity activity, String resource, String answer, String title) 
	{
		sInput1=resource;
		sInput2=answer;
		sInput3=title;
		showDialog(activity, DIALOG_PREPARE_BOOK);
	}
	
	static public void showDialog_Test_OR_Review(Activity activity, String resource, String answer, String title) 
	{
		sInput1=resource;
		sInput2=answer;
		sInput3=title;
		showDialog(activity, DIALOG_TEST_OR_REVIEW);
	}
	
	static public void showDialog(final Activity activity, final int mode) 
	{
		String headerText = "Information alert  !";
		// These defaults stay for any mode that does not override them. For example, the share-QA
		// mode keeps "Not now" on the positive button, whose click only closes the dialog.
		String actionPositive="Not now"; 
		String actionNegative="Cancel";
		String bodyText = "body";
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.custom_msgdialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView tTitleText = dialog.findViewById(R.id.msgTitle);
		TextView tBodyText = dialog.findViewById(R.id.msgText);
		Button bYes = dialog.findViewById(R.id.btn1);
		Button bNo = dialog.findViewById(R.id.btn2);
		ImageView imageLogo = dialog.findViewById(R.id.msgLogo);
		// Only two-choice modes show the second button. The other modes show a single button.
		if(mode==DIALOG_PRACTICE_REAL || mode==DIALOG_FEEDBACK_STARS || mode==DIALOG_SHARE_APP || mode==DIALOG_SHARE_QA_WHATSAPP || mode==DIALOG_TEST_OR_REVIEW)
			bNo.setVisibility(View.VISIBLE);
			else		bNo.setVisibility(View.GONE);
		
		
		//Show various dialogs
		switch(mode)
		{
		case DIALOG_INTERNET_NEEDED:
			headerText="Internet required"; 
			bodyText="Enable Internet service and try again";
			actionPositive="OK";
			break;
		case DIALOG_PRO_NEEDED:
			headerText="Upgrade PRO version"; 
			bodyText=activity.getResources().getString(R.string.MSG_ProStart);
			actionPositive="OK";
			break;
		case DIALOG_PRACTICE_REAL:
			headerText="Choose the quiz mode"; 
			bodyText="Practice mode shows answers & explanations instantly. \n" +
					"Timed mode starts a timer, real quiz";
			actionPositive="Practice";
			actionNegative="Timed";
			break;
		case DIALOG_RESUME_NEEDS_INTERNET:
			headerText=activity.getResources().getString(R.string.InternetRequired); 
			bodyText="Upgrade PRO version or enable internet connection";
			actionPositive="OK";
			break;
		case DIALOG_LAST_QA_REACHED:
			headerText=activity.getResources().getString(R.string.LastQuestion); 
			bodyText=activity.getResources().getString(R.string.LastQuestionVisited);
			actionPositive="OK";
			break;
		case DIALOG_SHARE_APP:
			headerText="Share app with friends !"; 
			bodyText="Spread the goodness. Share link of this app with your dear ones .. ";
			actionPositive="Yes";
			actionNegative="Not now";
			imageLogo.setImageResource(R.drawable.logo_sharefriends);
			break;
		case DIALOG_FEEDBACK_STARS:
			headerText="Encourage our developers"; 
			bodyText="To continue providing good service, please rate our app "
					+ "with FIVE STARS in Playstore\n* * * * *";
			actionPositive="Rate 5 stars";
			actionNegative="Will do later";
			imageLogo.setImageResource(R.drawable.logo_fivestars);
			break;
		case DIALOG_SHARE_QA_WHATSAPP:
			headerText="Share the QA over Whatsapp";
			// In this mode the action sits on the negative button, so its label is set from
			// actionOk.
			String actionOk="Yes, Proceed";
			if(whatsappSharingLimit<=0)
			{
				bodyText="Limit exceeded. Try again tomorrow !";
				actionOk="Try later :(";
			}
			
			else	bodyText="Post the QA/ans to your friends and groups, puzzle them !";
			actionNegative=actionOk;
			imageLogo.setImageResource(R.drawable.logo_sharefriends);
			break;
		case DIALOG_PREPARE_BOOK:
			headerText="Preparing study notes ..";
			bodyText="Study notes are ready for viewing !";
			actionPositive="Yes, Proceed";
			break;
			
		case DIALOG_TEST_OR_REVIEW:
			headerText="Review or Retest ?";
			bodyText="Do you like to review your answers or take a new-test again ?";
			actionPositive="Review answers";
			actionNegative="Start new test";
			break;
		// For an unknown mode the method returns before show, so no dialog appears.
		default:
			return;
		}
		
		tTitleText.setText(headerText);
		tBodyText.setText(bodyText);
		bYes.setText(actionPositive);
		bNo.setText(actionNegative);
		
		bYes.setOnClickListener(new View.OnClickListener() 
		{ 
			public void onClick(View v) 
			{
				// The positive button of the practice-or-timed mode starts the exam page with Mode
				// "Practice" and the three stored inputs.
				if(mode==DIALOG_PRACTICE_REAL)
				{
					Intent intent = new Intent(activity, ExamPage.class); 
					intent.putExtra("ResourceID", sInput1);
					intent.putExtra("AnswerID", sInput2);
					intent.putExtra("Title", sInput3);
					intent.putExtra("Mode", "Practice");
					activity.startActivity(intent);
				}
				else if(mode==DIALOG_FEEDBACK_STARS)
				{
					// The market scheme is tried first. If no activity handles it,
					// ActivityNotFoundException leads to the web store URL instead.
					String appPackageName = activity.getResources().getString(R.string.applink);
					try 
					{
				    	activity.startActivity(new Intent(Intent.ACTION_VIEW, 
								Uri.parse("market://details?id=" + appPackageName)));
					} 
					catch (ActivityNotFoundException anfe) 
					{
				    	activity.startActivity(new Intent(Intent.ACTION_VIEW, 
								Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				}
				else if(mode==DIALOG_SHARE_APP)
				{
					// The plain-text send intent goes through a chooser, so the user picks the
					// target app.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        	    sharingIntent.setType("text/plain");
	        	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name)+"  from Acme Learning");
	        	    sharingIntent.putExtra(Intent.EXTRA_TEXT, "I have come across this nice " +activity.getResources().getString(R.string.app_name)+
	        	    		" app and it is good. \nTry it out "+"https://play.google.com/store/apps/details?id="+activity.getResources().getString(R.string.applink));
	        	    activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
				else if(mode==DIALOG_PREPARE_BOOK)
				{
					// The study page receives only the resource and title, and sInput2 is not
					// passed.
					Intent intent = new Intent(activity, StudyPage.class); 
					intent.putExtra("ResourceID", sInput1);
					intent.putExtra("Title", sInput3);
					activity.startActivity(intent);
				}
				else if(mode==DIALOG_TEST_OR_REVIEW)
				{
					Intent intent = new Intent(activity, ExamPage.class); 
					intent.putExtra("ResourceID", sInput1);
					// sInput2 is sent under the "Review" key here, while the practice path sends
					// it as "AnswerID".
					intent.putExtra("Review", sInput2);
					intent.putExtra("Title", sInput3);
					activity.startActivity(intent);	
				}
				// Every positive click closes the dialog, including modes with no action above.
				dialog.cancel();
			}});
		
		bNo.setOnClickListener(new View.OnClickListener() 
		{ 
			public void onClick(View v) 
			{
				if(mode==DIALOG_PRACTICE_REAL)
				{
					Intent intent = new Intent(activity, ExamPage.class); 
					intent.putExtra("ResourceID", sInput1);
					intent.putExtra("AnswerID", sInput2);
					intent.putExtra("Title", sInput3);
					intent.putExtra("Mode", "Real");
					activity.startActivity(intent);
				}
				else if(mode==DIALOG_TEST_OR_REVIEW)
				{
					// Choosing a new test opens the practice-or-timed dialog, passing back the
					// same stored inputs.
					showDialog_Practice_Real(activity, sInput1, sInput2, sInput3);
				}
				else if(mode==DIALOG_SHARE_QA_WHATSAPP)
				{
					// The counter drops before the send is attempted, so a failed send still uses
					// up one share.
					if(whatsappSharingLimit>0)
					{
						whatsappSharingLimit--;
						try
						{
						    Intent sendIntent = new Intent();
						    sendIntent.setAction(Intent.ACTION_SEND);
						    sendIntent.putExtra(Intent.EXTRA_TEXT, sInput1);
						    sendIntent.setType("text/plain");
						    // The intent is limited to the messaging app's package. If starting it
						    // throws, a toast appears instead of a crash.
						    sendIntent.setPackage("com.whatsapp");
						    
						    activity.startActivity(sendIntent);
						}
						catch(Exception e)
						{
							Toast.makeText(activity, "Not able to send via Whatsapp now", Toast.LENGTH_SHORT).show();
						}
						
					}
				}
				// Every negative click closes the dialog after its action has been handed off.
				dialog.cancel();
			}});

		//Show the dialog finally
		dialog.show();
	}//showDialog




}
