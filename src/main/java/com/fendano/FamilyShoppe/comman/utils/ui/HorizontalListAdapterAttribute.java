/*
 * One adapter per attribute key draws that attribute's options as a single-choice strip, storing
 * selection and availability on the SubAttributeVO objects. Taps report this adapter's key and the
 * chosen id to the AttributeSelectionManagerTemp, and availability comes back through
 * updateAttrbutes; every change rebuilds the whole strip.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.SubAttributeVO;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Options of one product attribute; a tap selects an option and tells the manager (an unavailable one starts the choice over).
 */
public class HorizontalListAdapterAttribute extends ArrayAdapter<SubAttributeVO> {

	MainActivity mainActivity;
	int layoutResId;
	ArrayList<SubAttributeVO> subAttributeVOs;
	String attributeKey;
	AttributeSelectionManagerTemp manager;
	CenterLockHorizontalScrollviewAttribute scrollView;
	/**
	 * When true, updateAttrbutes keeps every option available and never auto-selects one.
	 */
	public boolean isParent = false;

	public HorizontalListAdapterAttribute(MainActivity mainActivity, int layoutResId, ArrayList<SubAttributeVO> subAttributeVOs,
										  String attributeKey, AttributeSelectionManagerTemp manager, CenterLockHorizontalScrollviewAttribute scrollView) {
		super(mainActivity, layoutResId, subAttributeVOs);
		this.mainActivity = mainActivity;
		this.layoutResId = layoutResId;
		this.subAttributeVOs = subAttributeVOs;
		this.attributeKey = attributeKey;
		this.manager = manager;
		this.scrollView = scrollView;
		// Every option starts available, so nothing is dimmed before the first updateAttrbutes
		// call.
		for (SubAttributeVO subAttributeVO : subAttributeVOs) {
			subAttributeVO.setIsAvailable(true);
		}
	}

	public String getAttributeKey() {
		return attributeKey;
	}

	public ArrayList<SubAttributeVO> getDataList() {
		return subAttributeVOs;
	}

	public void setIsParent(boolean isParent) {
		this.isParent = isParent;
	}

	/**
	 * Membership uses SubAttributeVO's equals and hashCode. For example, with options S, M and L
	 * and a set holding only M, S and L are dimmed and deselected while M is selected, because a
	 * one-element set leaves a single choice.
	 */
	public void updateAttrbutes(HashSet<SubAttributeVO> availableSubAttributes) {
		for (SubAttributeVO subAttributeVO : subAttributeVOs) {
			subAttributeVO.setIsAvailable(isParent || availableSubAttributes.contains(subAttributeVO));
			if (!subAttributeVO.isAvailable()) {
				subAttributeVO.setIsSelected(false);
			} else if (availableSubAttributes.size() == 1 && !isParent) {
				subAttributeVO.setIsSelected(true);
			}
		}
		refreshView();
	}

	public void refreshView() {
		notifyDataSetChanged();
		// The scroll view is not an AdapterView, so notifyDataSetChanged alone does not redraw it;
		// setAdapter rebuilds every option view.
		scrollView.setAdapter(mainActivity, this);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mainActivity.getLayoutInflater().inflate(layoutResId, parent, false);
		}
		final SubAttributeVO subAttributeVO = subAttributeVOs.get(position);
		TextView mTextViewName = (TextView) convertView.findViewById(R.id.row_product_detail_attribute_textview_name);
		mTextViewName.setText(subAttributeVO.getTitle());
		mTextViewName.setBackgroundColor(mainActivity.getResources().getColor(subAttributeVO.isSelected() ? R.color.blue_color : R.color.white_color));
		mTextViewName.setTextColor(mainActivity.getResources().getColor(subAttributeVO.isSelected() ? R.color.white_color : R.color.blue_color));
		// Unavailable options are drawn at 40% opacity but still respond to taps.
		convertView.setAlpha(subAttributeVO.isAvailable() ? 1f : 0.4f);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!subAttributeVO.isAvailable()) {
					manager.resetAll();
				}
				// Exactly one option in this list ends up selected; the match is by reference, not
				// by equals.
				for (SubAttributeVO other : subAttributeVOs) {
					other.setIsSelected(other == subAttributeVO);
				}
				refreshView();
				// The manager receives the new id only after this strip has been redrawn.
				manager.setAtribute(attributeKey, subAttributeVO.getId());
			}
		});
		return convertView;
	}
}
