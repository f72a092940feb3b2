/*
 * Pages through product banners, one page per list entry. Each page inflates the image layout and
 * loads the product image with Picasso over a placeholder. A tap passes the product's link, id,
 * category and sku to a HorizontalListAdapter built over the same list, and ClickGuard throttles
 * repeated taps.
 */
package com.fendano.FamilyShoppe.comman.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.StoreProduct;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapterInfinite extends PagerAdapter {

	MainActivity mainActivity;
	ArrayList<StoreProduct> storeProductList;
	// opens a banner the way the home rows do (web page, product or category)
	HorizontalListAdapter horizontalListAdapter;

	public CustomAdapterInfinite(MainActivity mainActivity, ArrayList<StoreProduct> storeProductList) {
		this.mainActivity = mainActivity;
		this.storeProductList = storeProductList;
		horizontalListAdapter = new HorizontalListAdapter(mainActivity, R.layout.item_pager_image, storeProductList, false, "medium");
	}

	@Override
	public int getCount() {
		return storeProductList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = mainActivity.getLayoutInflater().inflate(R.layout.item_pager_image, container, false);
		try {
			// If starting the load throws, the error is printed and the page is still added, just
			// without its banner image.
			Picasso.with(mainActivity).load(storeProductList.get(position).getImgUrl()).placeholder(R.drawable.bg_placeholder)
					.into((ImageView) view.findViewById(R.id.item_pager_image_imageview));
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The product is looked up at tap time from the captured position.
				StoreProduct product = storeProductList.get(position);
				horizontalListAdapter.performClick(position, product.getExternalURL(), product.getProduct_id(), product.getCategoryId(), product.getSku());
			}
		});
		// This must come after setOnClickListener, because the guard wraps whichever listener is
		// set at this point.
		ClickGuard.guard(view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its own view, because instantiateItem returns the inflated view as
		// the page object.
		return view == object;
	}
}
