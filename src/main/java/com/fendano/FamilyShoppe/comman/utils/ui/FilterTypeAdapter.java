/*
 * A single-choice list of filter types in which the row at selectedPosition is drawn highlighted;
 * setting a new position redraws the list.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.FilterTypeVO;

import java.util.ArrayList;

public class FilterTypeAdapter extends ArrayAdapter<FilterTypeVO> {

	MainActivity mainActivity;
	int layoutResId;
	ArrayList<FilterTypeVO> filterTypeVOs;
	/**
	 * Starts at 0, so the first type is highlighted before setSelectedPosition is ever called; a
	 * position outside the list highlights no row.
	 */
	int selectedPosition = 0;

	public FilterTypeAdapter(MainActivity mainActivity, int layoutResId, ArrayList<FilterTypeVO> filterTypeVOs) {
		super(mainActivity, layoutResId, filterTypeVOs);
		this.mainActivity = mainActivity;
		this.layoutResId = layoutResId;
		this.filterTypeVOs = filterTypeVOs;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
		}
		TextView mTextViewName = (TextView) convertView.findViewById(R.id.row_filter_title_category_textview_name);
		mTextViewName.setText(filterTypeVOs.get(position).getTitle());
		// Both branches set the background and the text colour because a recycled row keeps its
		// old colours. With selectedPosition 2, for example, row 2 gets a blue background and
		// white text, and every other row gets the light separator background and blue text.
		if (position == selectedPosition) {
			mTextViewName.setBackgroundColor(mainActivity.getResources().getColor(R.color.blue_color));
			mTextViewName.setTextColor(mainActivity.getResources().getColor(R.color.white_color));
		} else {
			mTextViewName.setBackgroundColor(mainActivity.getResources().getColor(R.color.seperator_color_light));
			mTextViewName.setTextColor(mainActivity.getResources().getColor(R.color.blue_color));
		}
		return convertView;
	}
}
