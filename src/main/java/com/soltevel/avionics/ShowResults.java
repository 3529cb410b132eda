/*
 * Shows a quiz result screen: it reads the title and the total, answered and marks counts from the
 * launching intent's extras, fills text views with counts and integer percentages, and draws a
 * three-slice pie chart. onCreate must parse the extras before it builds the chart, because
 * getPieChart reads the qTotal, qAnswered and qMarks fields that the parse step sets. Without
 * premium, it loads a banner ad and local ads, and the lifecycle overrides pause, resume and
 * destroy that banner. The buttons close the screen, open a rating dialog, or reopen ExamPage in
 * review mode with the stored title, resource and answer ids.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ShowResults extends Activity{
	
 
	public String LOG_TAG = "ShowResults" ;
	AdView adView = null;
	AdRequest adRequest ; 
	
	/**
	 * These defaults are used only until parseReceivedInfoUpdateTexts overwrites them from the
	 * extras.
	 */
	int qTotal = 1 ;
	int qAnswered = 0 ;
	int qMarks = 0 ;
	
	String Title = "QuizTitle" ;
	
	private Button bEncourage ;
	private Button bGoBack ;
	private Button bReview ;
	LinearLayout lPieChart;
	private DefaultRenderer mRenderer = new DefaultRenderer();
	TextView tMarks ;
	TextView tMarksPer ;
	TextView tTitle ;
	TextView tTotal ;
	TextView tTotalPer ;
	TextView tWrong ;
	TextView tWrongPer ;
	TextView tNA ;
	TextView tNAPer ;
	String sTotal = "" ;
	String sAnswered = "" ;
	String sMarks = "" ;
	/**
	 * Both ids are copied from the extras without a null check and are passed back to ExamPage
	 * when the user asks for a review.
	 */
	String ResourceID = "" ;
	String AnswerID = "" ;
	
	private LinearLayout lAdv;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.quiz_results) ;		

		lAdv=findViewById(R.id.ll_advertising);
		// With premium, adView stays null, so the pause, resume, destroy and back handlers skip
		// the banner.
		if(Options.mIsPremium) lAdv.setVisibility(View.GONE);
		else	
		{
			adRequest = new AdRequest.Builder().build();
			adView = findViewById(R.id.adView);
			adView.loadAd(adRequest);
			LocalAds.initAd(this, LocalAds.MODE_SINGLE_VIEW) ;
			LocalAds.loadAd(this);
		}
    
		tTitle = findViewById(R.id.tQuizTitle) ;
		tTotal = findViewById(R.id.tR1) ;
		tTotalPer = findViewById(R.id.tE1) ;
		tMarks = findViewById(R.id.tR2) ;
		tMarksPer = findViewById(R.id.tE2) ;
		tWrong = findViewById(R.id.tR3) ;
		tWrongPer = findViewById(R.id.tE3) ;
		tNA = findViewById(R.id.tR4) ;
		tNAPer = findViewById(R.id.tE4) ;
		
		
		bGoBack = findViewById(R.id.bGoBack) ;
		bEncourage = findViewById(R.id.bEncourage) ;
		bReview = findViewById(R.id.bReview) ;
		
        Bundle extras = getIntent().getExtras() ;
        
        
        // if no extras then return
        if (extras == null) 
        {
        	// An early return here or after a failed parse leaves the buttons without listeners
        	// and the chart container empty.
        	return ;
        }
        
        // Parse and display the received data
        if (!parseReceivedInfoUpdateTexts(extras)) return ;
        
        // Add the pie chart once the data is parsed        
        lPieChart = findViewById(R.id.pichart);
        // This runs after parsing because the chart slices read the fields set there.
        lPieChart.addView(getPieChart(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        
        bGoBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A local ad is requested before the screen closes.
				LocalAds.showAd(ShowResults.this, true);
				finish() ;
			}
		});        
        
        bEncourage.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
	      	  	feedbackReview() ;
			}
		});     
        
        bReview.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// This screen finishes, and ExamPage gets the saved AnswerID under the key
				// "Review".
				finish() ;
				Intent intent = new Intent(ShowResults.this ,ExamPage.class) ;
		        intent.putExtra("Title", Title);
		        intent.putExtra("ResourceID", ResourceID);				
		        intent.putExtra("Review", AnswerID);				
				startActivity(intent);
			}
		});     
        

	}
	
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }	
    
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
        	adView.pause();
        }
        super.onPause();
    }	
    
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
        	adView.resume();
        }
    }	

    
    @Override
    public void onBackPressed()
    {
        // The local ad is shown only when a banner was created and the user is not premium.
        if(adView!=null)
        	if(!Options.mIsPremium) LocalAds.showAd(this, true);
        super.onBackPressed();
    }
      
	private boolean parseReceivedInfoUpdateTexts(Bundle extras)
	{
		Title = extras.getString("Title");
		sTotal = extras.getString("Total");
		sAnswered = extras.getString("Answered");
		sMarks = extras.getString("Marks");
		ResourceID = extras.getString("ResourceID");
		AnswerID = extras.getString("AnswerID");
		
		// ResourceID and AnswerID may be null without failing the parse; only these four values
		// are required.
		if ((Title == null) || (sTotal == null) || 
				(sAnswered == null) || (sMarks == null))
		{
			Log.w(LOG_TAG, "parseReceived : Error - some null value passed");
			return false ;
		}
		
		// A non-numeric count throws NumberFormatException here, because nothing catches it.
		qTotal = Integer.valueOf(sTotal);
		qAnswered = Integer.valueOf(sAnswered);
		qMarks = Integer.valueOf(sMarks);
		
		// For example, total 20, answered 15 and marks 12 give 3 wrong and 5 not answered.
		int qWrong = qAnswered - qMarks ;
		int qNotAnswered = qTotal - qAnswered  ;
		
		//avoid dividing by zero
		if (qTotal == 0){
			Log.w(LOG_TAG, "parseReceived : qTotal is zero!");
			return false ;
		}
		tTitle.setText(Title);
		tTotal.setText(sTotal);
		tMarks.setText(sMarks);
		tWrong.setText(String.valueOf(qWrong));
		tNA.setText(String.valueOf(qNotAnswered));
		// Integer division truncates, so 12*100/20 gives 60%, but total 7 with 2 marks gives 28%,
		// and the three percentages can sum to less than 100.
		tMarksPer.setText(String.valueOf(qMarks * 100 / qTotal) +  "%");
		tWrongPer.setText(String.valueOf(qWrong * 100 / qTotal)+  "%");
		tNAPer.setText(String.valueOf(qNotAnswered * 100 / qTotal)+  "%");
		return true ;
	}
	
	public GraphicalView getPieChart() {
			int[] colors = new int[] {  Color.rgb(300, 255, 300), Color.RED ,Color.GRAY };
			// The slices are correct, wrong and unanswered, the same counts as the text views.
			int[] values = new int[] {qMarks, qAnswered - qMarks, qTotal - qAnswered  };
			
			String[] sTitle = new String[] {"Correct", "Wrong", "No Ans" };
			CategorySeries series = new CategorySeries("Category");
			// Based on the screen size set the values of the chart
			Display display = getWindowManager().getDefaultDisplay();
			 Point size = new Point();
			 display.getSize(size);
			 int pxlTextValue ;
			 
			 // Text size steps up with the display width in pixels; for example, 1080 px wide
			 // falls in the 721–1920 band and gets 26.
			 if (size.x <= 480) pxlTextValue = 18;
			 else if (size.x <= 720) pxlTextValue = 22;
			 else if (size.x <= 1920) pxlTextValue = 26;
			 else pxlTextValue = 30 ;
			 
			mRenderer.setApplyBackgroundColor(true);
			mRenderer.setChartTitleTextSize(pxlTextValue);
			mRenderer.setPanEnabled(false);
			mRenderer.setLabelsTextSize(pxlTextValue);
			mRenderer.setLegendTextSize(pxlTextValue);
			
			//Sets the four margins sizes in the following order: top, left, bottom, right. 
			mRenderer.setMargins(new int[] { 10, 10, 10, 10 });
			
			mRenderer.setZoomButtonsVisible(false);
			mRenderer.setStartAngle(0);

			// Each pass adds one slice, labelled with its count such as "Wrong 3", and one
			// matching renderer. The colour index (itemCount - 1) % 3 equals i, so the slices take
			// the colours in order.
			for (int i = 0; i < 3; i++) {
				series.add(sTitle[i] + " " + values[i], values[i]);//write values and title to the piechart
				SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
				renderer.setColor(colors[(series.getItemCount() - 1) % colors.length]);
				mRenderer.addSeriesRenderer(renderer);
			}
			// mRenderer is a field, so its settings and renderers persist between calls to this
			// method.
			return ChartFactory.getPieChartView(this, series, mRenderer);
	}
	

	private void feedbackReview() 
	  {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Encourage our developer team !");
	    builder.setMessage("Encourage us by rating five stars in Google Play")
	        .setPositiveButton("Yes, rate 5 stars", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	              // The applink string resource is appended as the store's details id.
	              final String appName = getResources().getString(R.string.applink);//your application package name 
	              // The market scheme is tried first; if no app can handle it,
	              // ActivityNotFoundException falls back to the web store address.
	              try {
	                  startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+appName)));
	              } catch (ActivityNotFoundException anfe) {
	                  startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
	              }
	          }
	        })
	        .setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
	          // The negative button does nothing beyond the dialog's own dismissal.
	          public void onClick(DialogInterface dialog, int id) {
	        	  
	          }
	        });
	        AlertDialog alert = builder.create();
	        alert.show();
	  }
	
}
