/*
 * Adapter that shows each brand as a logo loaded with Picasso and, on tap, opens
 * FragmentProductListing for the brand's category. The constructor casts the activity to
 * MainActivity and reads the logged-in user's id from stored login data through PostParseGet.
 * getView reuses rows through a ViewHolder.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.views.FragmentProductListing;
import com.fendano.FamilyShoppe.vos.BrandVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BrandAdapter extends ArrayAdapter<BrandVO> {

	int layoutResId;
	final Activity activity;
	ArrayList<BrandVO> brands;
	double weight=0;
	boolean isSearchMode;
	MainActivity mainActivity;
	PostParseGet webService;
	GetLoginData loginData;
	String userId;
	CommonHelper commonHelper;
	String filterText="";

	public BrandAdapter(Activity a, ArrayList<BrandVO> brands, int layoutResId, boolean isSearchMode) {
		super(a, layoutResId, brands);
		this.activity = a;
		this.layoutResId = layoutResId;
		this.isSearchMode = isSearchMode;
		this.brands = brands;
		// The Activity passed in must be a MainActivity, or this cast throws ClassCastException.
		mainActivity = (MainActivity) a;
		commonHelper = new CommonHelper();
		webService = new PostParseGet(mainActivity);
		loginData = webService.getUserDataObj(mainActivity);
		// Needs stored login data with a user, or this chain of getters fails while the adapter is
		// being built.
		userId = loginData.getData().getUser().getQes_app_user_id();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = mainActivity.getLayoutInflater();
			// Inflated against parent for layout params but not attached; the list view attaches
			// the row itself.
			row = inflater.inflate(layoutResId, parent, false);

			holder = new ViewHolder();
		
			
			holder.logoImage = (ImageView) row.findViewById(R.id.row_brand_imageview_main);
			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
		}

		// A failed logo load is caught and printed, so the row is still returned, though a reused
		// row keeps its old image.
		try {
			Picasso.with(mainActivity).load(brands.get(position).getLogo_image()).placeholder(R.drawable.bg_placeholder)
					.into(holder.logoImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The listener is set again on each bind so that the captured position matches the item
		// now shown in a reused row.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (brands != null) {
					// A null or empty category id makes the tap do nothing.
					if (brands.get(position).getCategoryId() != null
							&& !brands.get(position).getCategoryId().equalsIgnoreCase("")) {
						Fragment fragment = new FragmentProductListing();
						Bundle bundle = new Bundle();
						bundle.putBoolean("FROM_SEARCH", false);
						bundle.putString(Tags.CATEGORY_KEY, brands.get(position).getCategoryId());
						fragment.setArguments(bundle);
						mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentProductListing.class.getName());
					}
				}
			}
		});
		ClickGuard.guard(row);
		return row;
	}

	static class ViewHolder {
		ImageView logoImage;
	
	}

}
