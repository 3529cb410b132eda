/*
 * Builds list rows that each pair a title from web with an image resource from imageId at the same
 * position.
 */
package com.soltevel.avionics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListAppAdapter extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] web;
	private final Integer[] imageId;

	public ListAppAdapter(Activity context,String[] web, Integer[] imageId) {
		// Passing web to super makes the row count equal web's length, so imageId must have at
		// least that many entries.
		super(context, R.layout.single_item, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view is never reused.
		View rowView = inflater.inflate(R.layout.single_item, null, true);
		TextView txtTitle = rowView.findViewById(R.id.txt);

		ImageView imageView = rowView.findViewById(R.id.img);
		txtTitle.setText(web[position]);

		imageView.setImageResource(imageId[position]);
		return rowView;
	}

}
