/*
 * Shows a menu of up to ten question sets described by the launching Intent's extras, with an ad
 * banner for non-premium users. Each row starts hidden. populateInitArrays reveals and fills only
 * the rows whose "setN" extra is present, and records their names and study flags in arrays
 * indexed 1 to 10. Tapping a row opens EList for that set, either in study mode or as a subject.
 * The ad view follows the activity's pause, resume and destroy lifecycle.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SetList extends Activity{
	public String LOG_TAG="SetList";
	/**
	 * Row containers for sets 1 to 10; each is the click target for its set.
	 */
	private LinearLayout lSet1,lSet2,lSet3,lSet4,lSet5,lSet6,lSet7,lSet8,lSet9,lSet10;
	private TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10;
	private ImageView imageSet1, imageSet2, imageSet3, imageSet4, imageSet5, imageSet6, imageSet7, imageSet8, imageSet9, imageSet10;

	private LinearLayout lAdv;
	/**
	 * Indexed 1 to 10 to match the extras' key numbers; slot 0 is unused.
	 */
	private boolean study_mode[]={false,false,false,false,false,false,false,false,false,false,false};
	/**
	 * Set names per row, same indexing as study_mode; an entry stays null when its "setN" extra is
	 * absent.
	 */
	String set[]=new String[11]; 
	/**
	 * Stays null for premium users, which is why the lifecycle methods check it.
	 */
	AdView adView=null;
	AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_list);
		imageSet1=findViewById(R.id.bSet1);
		imageSet2=findViewById(R.id.bSet2);
		imageSet3=findViewById(R.id.bSet3);
		imageSet4=findViewById(R.id.bSet4);
		imageSet5=findViewById(R.id.bSet5);
		imageSet6=findViewById(R.id.bSet6);
		imageSet7=findViewById(R.id.bSet7);
		imageSet8=findViewById(R.id.bSet8);
		imageSet9=findViewById(R.id.bSet9);
		imageSet10=findViewById(R.id.bSet10);
		lSet1=findViewById(R.id.lSet1);
		lSet2=findViewById(R.id.lSet2);
		lSet3=findViewById(R.id.lSet3);
		lSet4=findViewById(R.id.lSet4);
		lSet5=findViewById(R.id.lSet5);
		lSet6=findViewById(R.id.lSet6);
		lSet7=findViewById(R.id.lSet7);
		lSet8=findViewById(R.id.lSet8);
		lSet9=findViewById(R.id.lSet9);
		lSet10=findViewById(R.id.lSet10);
		t1=findViewById(R.id.tSet1);
		t2=findViewById(R.id.tSet2);
		t3=findViewById(R.id.tSet3);
		t4=findViewById(R.id.tSet4);
		t5=findViewById(R.id.tSet5);
		t6=findViewById(R.id.tSet6);
		t7=findViewById(R.id.tSet7);
		t8=findViewById(R.id.tSet8);
		t9=findViewById(R.id.tSet9);
		t10=findViewById(R.id.tSet10);
		// All rows start hidden, so a row appears only when fillTextImageShow finds its set name.
		lSet1.setVisibility(View.INVISIBLE);
		lSet2.setVisibility(View.INVISIBLE);
		lSet3.setVisibility(View.INVISIBLE);
		lSet4.setVisibility(View.INVISIBLE);
		lSet5.setVisibility(View.INVISIBLE);
		lSet6.setVisibility(View.INVISIBLE);
		lSet7.setVisibility(View.INVISIBLE);
		lSet8.setVisibility(View.INVISIBLE);
		lSet9.setVisibility(View.INVISIBLE);
		lSet10.setVisibility(View.INVISIBLE);

		lAdv=findViewById(R.id.ll_advertising);
		if(Options.mIsPremium==true)
		{
			lAdv.setVisibility(View.GONE);
		}	
		else
		{
			adView = this.findViewById(R.id.adView);
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		Bundle extras=getIntent().getExtras();
		// With no extras the rows stay hidden and no click listeners are attached.
		if(extras==null) return;
		populateInitArrays(extras);

		// Each listener reads study_mode and set at click time, after populateInitArrays has
		// filled them.
		lSet1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[1],set[1]);
			}
		});
		lSet2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[2],set[2]);
			}
		});
		lSet3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[3],set[3]);
			}
		});
		lSet4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[4],set[4]);
			}
		});
		lSet5.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[5],set[5]);
			}
		});
		lSet6.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[6],set[6]);
			}
		});
		lSet7.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[7],set[7]);
			}
		});
		lSet8.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[8],set[8]);
			}
		});
		lSet9.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[9],set[9]);
			}
		});
		lSet10.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startExamList(study_mode[10],set[10]);
			}
		});


	}
	void parseStudyMode(Bundle extras)
	{
		String tempS;
		tempS=extras.getString("study1");
		// Any value beginning with "true" enables study mode. A missing extra or any other value
		// leaves the default false.
		if(tempS!=null && tempS.startsWith("true"))study_mode[1]=true;
		tempS=extras.getString("study2");
		if(tempS!=null && tempS.startsWith("true"))study_mode[2]=true;
		tempS=extras.getString("study3");
		if(tempS!=null && tempS.startsWith("true"))study_mode[3]=true;
		tempS=extras.getString("study4");
		if(tempS!=null && tempS.startsWith("true"))study_mode[4]=true;
		tempS=extras.getString("study5");
		if(tempS!=null && tempS.startsWith("true"))study_mode[5]=true;
		tempS=extras.getString("study6");
		if(tempS!=null && tempS.startsWith("true"))study_mode[6]=true;
		tempS=extras.getString("study7");
		if(tempS!=null && tempS.startsWith("true"))study_mode[7]=true;
		tempS=extras.getString("study8");
		if(tempS!=null && tempS.startsWith("true"))study_mode[8]=true;
		tempS=extras.getString("study9");
		if(tempS!=null && tempS.startsWith("true"))study_mode[9]=true;
		tempS=extras.getString("study10");
		if(tempS!=null && tempS.startsWith("true"))study_mode[10]=true;

	}
	/**
	 * Fills one row from the extras. It stores the set name at set[index], then builds the
	 * displayed text with an optional gray subtitle. The row is shown and, if given, the thumbnail
	 * is set.
	 */
	void fillTextImageShow(Bundle extras, int index, String sKeyListName, String sKeyAddName,TextView t,LinearLayout ll, String sKeySetThumbID, ImageView iv)
	{
		String s=null;
		String addS=null;
		s=extras.getString(sKeyListName);
		addS=extras.getString(sKeyAddName);
		// A missing set name hides the row and leaves set[index] null.
		if(s==null) 
		{
			ll.setVisibility(View.INVISIBLE);
			return;
		}
		set[index]=s;
		// HTML markup, so the text is converted through ExamPage.getNormalString before display.
		// For example, "Set A" with "20 Qs" becomes "Set A<br><font color=\"gray\">20 Qs</font>".
		if(addS!=null) s=s+"<br><font color=\"gray\">"+addS+"</font>";
		t.setText(ExamPage.getNormalString(s));
		ll.setVisibility(View.VISIBLE);
		String logoText=extras.getString(sKeySetThumbID);
		if(logoText!=null)
		{
			// The logo extra must hold a decimal drawable resource ID; Integer.valueOf throws
			// NumberFormatException otherwise.
			iv.setBackgroundResource( Integer.valueOf(logoText));
		}

	}
	void populateInitArrays(Bundle extras)
	{

		// Study flags are read before the rows are filled, so both arrays are ready before any
		// click.
		parseStudyMode(extras);

		fillTextImageShow(extras,1,"set1","add1",t1,lSet1,"logo1",imageSet1);
		fillTextImageShow(extras,2,"set2","add2",t2,lSet2,"logo2",imageSet2);
		fillTextImageShow(extras,3,"set3","add3",t3,lSet3,"logo3",imageSet3);
		fillTextImageShow(extras,4,"set4","add4",t4,lSet4,"logo4",imageSet4);
		fillTextImageShow(extras,5,"set5","add5",t5,lSet5,"logo5",imageSet5);
		fillTextImageShow(extras,6,"set6","add6",t6,lSet6,"logo6",imageSet6);
		fillTextImageShow(extras,7,"set7","add7",t7,lSet7,"logo7",imageSet7);
		fillTextImageShow(extras,8,"set8","add8",t8,lSet8,"logo8",imageSet8);
		fillTextImageShow(extras,9,"set9","add9",t9,lSet9,"logo9",imageSet9);
		fillTextImageShow(extras,10,"set10","add10",t10,lSet10,"logo10",imageSet10);
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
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

	void startExamList(boolean studyMode,String examListName)
	{
		Intent intent=null;
		intent=new Intent(this, EList.class);
		// The set name goes under "Study" in study mode and under "Subject" otherwise; only one of
		// the two keys is sent.
		if(studyMode)
		{
			intent.putExtra("Study", examListName);
		}
		else
		{
			intent.putExtra("Subject", examListName);
		}
		startActivity(intent);



	} 
	
}
