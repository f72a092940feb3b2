/*
 * A checkbox list of filter options whose selection is stored in the FilterSubTypeVO objects
 * themselves, so the caller's list sees each tap at once and recycled rows redraw from that state.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.FilterSubTypeVO;

import java.util.ArrayList;

public class FilterSubTypeAdapter extends ArrayAdapter<FilterSubTypeVO> {

	MainActivity mainActivity;
	int layoutResId;
	/**
	 * The same list object given to super, so the adapter and this field read the same items.
	 */
	ArrayList<FilterSubTypeVO> filterSubTypeVOs;

	public FilterSubTypeAdapter(MainActivity mainActivity, int layoutResId, ArrayList<FilterSubTypeVO> filterSubTypeVOs) {
		super(mainActivity, layoutResId, filterSubTypeVOs);
		this.mainActivity = mainActivity;
		this.layoutResId = layoutResId;
		this.filterSubTypeVOs = filterSubTypeVOs;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
		}
		final CheckBox mCheckBox = (CheckBox) convertView.findViewById(R.id.row_filter_sub_category_checkbox);
		TextView mTextViewName = (TextView) convertView.findViewById(R.id.row_filter_sub_category_textview_name);
		mTextViewName.setText(filterSubTypeVOs.get(position).getOptionName());
		mCheckBox.setChecked(filterSubTypeVOs.get(position).isSelected());
		// The checkbox ignores taps; the row listener toggles the VO and then copies its state to
		// the box, so the two cannot diverge.
		mCheckBox.setClickable(false);
		// A fresh listener is set on every bind, so a recycled row acts on the item at its current
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterSubTypeVOs.get(position).setIsSelected(!filterSubTypeVOs.get(position).isSelected());
				mCheckBox.setChecked(filterSubTypeVOs.get(position).isSelected());
			}
		});
		return convertView;
	}
}
