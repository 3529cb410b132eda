/*
 * Renders one row of the EList list from the parallel arrays it is given, choosing icons, texts
 * and visibility by the list mode. For quiz and report rows it reads the saved result file "R" +
 * file key + "ans" to show a score percentage and, in reports mode, marks and attendance. Titles
 * containing "-Pro" lose their last four characters and show the pro badge for non-premium users.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ESingle extends ArrayAdapter<String> {

    public static String LOG_TAG = "ESingle";
	private final Activity context;
	/**
	 * Parallel arrays indexed by row position. The title array also backs the ArrayAdapter, so its
	 * length sets the row count.
	 */
	private final Integer[] iID;
	private final String[] sTitleName;
	private final String[] sFileName;
    private final String[] sCount;
    private int mode = EList.LIST_MODE_QUIZ;

	public ESingle(Activity context,String[] sTitleName, String[] sFileName, String[] sCount, Integer[] iID, int mode) {
		super(context, R.layout.e_single, sTitleName);
		this.context = context;
		this.sTitleName = sTitleName;
		this.sFileName = sFileName;
		this.sCount = sCount;
		this.iID = iID;
        this.mode = mode;
        Log.v(LOG_TAG, "PieceSingle : Creation called for " + sTitleName.length + " items");
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view is not reused, so no state
		// carries over between rows.
		View rowView = inflater.inflate(R.layout.e_single, null, true);

        // Null entries return the bare inflated layout with nothing filled in.
        if (sTitleName[position] == null || sFileName[position] == null) {
            Log.w(LOG_TAG,"getView receiving null data, return");
            return (rowView);
        }

        ImageView qImgView;
        ImageView bTick;
        TextView qQuest;
        TextView qtDesc;
        TextView qCount;
        TextView qPercent;

        Log.v(LOG_TAG, "PieceSingle : getView called " + position + " Title = " + sTitleName[position]);
        qQuest = rowView.findViewById(R.id.tTitle);
        qPercent = rowView.findViewById(R.id.tPer);

        qtDesc = rowView.findViewById(R.id.tDesc);

        qCount = rowView.findViewById(R.id.tCount);

        bTick = rowView.findViewById(R.id.bTick);

        // The suffix is taken to be the last four characters: "Engines-Pro" (11 characters) shows
        // as "Engines".
        if (sTitleName[position].contains("-Pro")) {
            int len = sTitleName[position].length();
            qQuest.setText(sTitleName[position].substring(0, len - 4));
            if (!Options.mIsPremium)
                bTick.setImageResource(R.drawable.logo_probutton);
        } else {
            qQuest.setText(sTitleName[position]);
            // Yellow dot by default, green once a result file of more than two characters exists.
            if (mode == EList.LIST_MODE_QUIZ) {
                bTick.setImageResource(R.drawable.yellowdot);
                String s1 = Utils.readPrivateFile(context,"R"+sFileName[position]+"ans");
                if (s1!= null && s1.length() > 2) {
                    bTick.setImageResource(R.drawable.greendot);
                }
            } else {
                if (mode == EList.LIST_MODE_BOOKS)
                    bTick.setImageResource(R.drawable.logo_study);
            }
        }

        // Every optional view is hidden here, then the mode branches below show again only the
        // views they fill.
        qPercent.setText("   ");
        qtDesc.setText("");
        qPercent.setVisibility(View.GONE);
        qtDesc.setVisibility(View.GONE);
        qCount.setVisibility(View.GONE);
        bTick.setVisibility(View.GONE);

        qImgView = rowView.findViewById(R.id.bMain);
        if (mode == EList.LIST_MODE_QUIZ || mode == EList.LIST_MODE_REPORTS) {
                qCount.setVisibility(View.VISIBLE);
                qCount.setText(sCount[position] + " QA");

                bTick.setVisibility(View.VISIBLE);
                qPercent.setVisibility(View.VISIBLE);


                qImgView.setImageResource(iID[position]);
                String s1 = Utils.readPrivateFile(context,"R"+sFileName[position]+"ans");
                // Result file lines are attended, marks and total, then a fourth line shown in
                // reports mode. Percent uses integer division: 7 of 9 gives 700/9 = 77 %. The
                // count text is replaced by the total from the file.
                if (s1 != null) {
                    String all[] = s1.split("\n");
                    if (all.length >= 4) {
                        String sUserAttended = all[0];
                        int marks=Integer.valueOf(all[1]);
                        int total=Integer.valueOf(all[2]);
                        String percent = String.valueOf((marks*100)/total);
                        qPercent.setText(percent+" %");
                        qCount.setText(all[2] + " QA");
                        if (mode == EList.LIST_MODE_REPORTS) {
                            qtDesc.setText("Marks = " + all[1] + " Attended = " + sUserAttended + "\n" + all[3]);
                            qtDesc.setVisibility(View.VISIBLE);
                        }
                    }
                }

            if (mode == EList.LIST_MODE_QUIZ) {
                showLanguageDescription(qtDesc, position);
            }

        } else {
            bTick.setVisibility(View.VISIBLE);
            // Book rows show the count entry as description text and give the count view fixed
            // margins.
            if (mode ==EList.LIST_MODE_BOOKS) {
                qtDesc.setText(sCount[position]);
                qtDesc.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                newParams.setMargins(0, 15, 5, 15);
                qCount.setLayoutParams(newParams);
                qImgView.setImageResource(iID[position]);
                showLanguageDescription(qtDesc, position);
            } else {
                // Video rows use the video icon and show the play overlay.
                if (mode == EList.LIST_MODE_VIDEOS) {
                    qImgView.setImageResource(R.drawable.icon_youtube);
                    ImageView playIcon = rowView.findViewById(R.id.iGreenPlay);
                    playIcon.setVisibility(View.VISIBLE);
                }
            }
        }

		return rowView;
	}

    void showLanguageDescription(TextView txtView, int pos) {
    }
}
