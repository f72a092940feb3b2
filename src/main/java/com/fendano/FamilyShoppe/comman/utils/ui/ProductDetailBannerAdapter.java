/*
 * Pages through product image URLs, one page per URL; each page is inflated on demand and its
 * image is loaded by Picasso.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductDetailBannerAdapter extends PagerAdapter {

	MainActivity mainActivity;
	ArrayList<String> imageUrls;

	public ProductDetailBannerAdapter(MainActivity mainActivity, ArrayList<String> imageUrls) {
		this.mainActivity = mainActivity;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// The page count follows the list size, so after changing the list the caller must call
		// notifyDataSetChanged, as PagerAdapter requires.
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mainActivity.getLayoutInflater().inflate(R.layout.item_pager_image, container, false);
		try {
			Picasso.with(mainActivity).load(imageUrls.get(position)).placeholder(R.drawable.bg_placeholder)
					.into((ImageView) view.findViewById(R.id.item_pager_image_imageview));
		} catch (Exception e) {
			// A failed load is only logged; the page is still added.
			e.printStackTrace();
		}
		container.addView(view);
		// The page view itself serves as the key object, which isViewFromObject compares by
		// identity and destroyItem removes.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
