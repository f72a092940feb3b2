/*
 * Shows return-detail images, one ImageView per row, each loaded from its URL by Picasso with a
 * placeholder until the download arrives.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReturnDetailsData;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HorizontalImageAdapter extends ArrayAdapter<GetReturnDetailsData.Image> {

	MainActivity mainActivity;
	int layoutResId;
	ArrayList<GetReturnDetailsData.Image> imageList;

	public HorizontalImageAdapter(MainActivity mainActivity, int layoutResId, ArrayList<GetReturnDetailsData.Image> imageList) {
		super(mainActivity, layoutResId, imageList);
		this.mainActivity = mainActivity;
		this.layoutResId = layoutResId;
		this.imageList = imageList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
		}
		try {
			// Picasso loads asynchronously and cancels any earlier request on the same ImageView,
			// so a recycled row does not later receive the previous item's image.
			Picasso.with(mainActivity).load(imageList.get(position).getImage()).placeholder(R.drawable.bg_placeholder)
					.into((ImageView) convertView.findViewById(R.id.row_gridview_imageview));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
