/*
 * A position maps back to a banner by taking it modulo the list size. The activity passed in must
 * be a MainActivity, because getItem casts it.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.views.FragmentProfileDetailsGallery;
import com.fendano.FamilyShoppe.vos.StoreProduct;

import java.util.ArrayList;

/**
 * Endless banner pager: LOOPS copies of the banners, starting in the middle.
 */
public class MyPagerAdapterImageNew extends FragmentPagerAdapter {

	static final int LOOPS = 1000;
	public int FIRST_PAGE;
	FragmentActivity activity;
	ArrayList<StoreProduct> storeProductList;

	public MyPagerAdapterImageNew(FragmentActivity activity, FragmentManager fragmentManager, int viewPagerId, ArrayList<StoreProduct> storeProductList) {
		super(fragmentManager);
		this.activity = activity;
		this.storeProductList = storeProductList;
		// This is computed once, so later changes to the list do not move it. It equals size ×
		// 500, always a multiple of the size, so it shows banner 0: with 4 banners the count is
		// 4000 and FIRST_PAGE is 2000.
		FIRST_PAGE = storeProductList.size() * LOOPS / 2;
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentProfileDetailsGallery.newInstance((MainActivity) activity, storeProductList.get(position % storeProductList.size()).getImgUrl(), 1.0f);
	}

	@Override
	public int getCount() {
		return storeProductList.size() * LOOPS;
	}
}
