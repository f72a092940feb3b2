/*
 * Shows a product's rating summary and its customer reviews. onCreate reads the product's name,
 * prices, discount, average rating, customer count and SKU from the fragment arguments.
 * onCreateView fills the header from those values and two SharedPreferences files, then calls
 * getAllReviews. The loader runs GetReviewList, which stores the server reply in the shared
 * response field. onLoadFinished then checks that field and the postParser error flags, and binds
 * the reviews to MyBaseAdapter, whose rows trim long review text behind More/Less links.
 */
package com.fendano.FamilyShoppe.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.GetReviewsService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.GetReviewVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FragmentRatingReviewsDetails extends NonCartFragment {
	/**
	 * Checked by every row's global layout listener; the first listener to see it true clears it
	 * and collapses its own row to three lines.
	 */
	boolean expandPending;
	private View fragmentView = null;
	private ListView mListView;
	private TextView mTextViewProductName, mTextViewTotalPrice, mTextViewSpecialPrice, mTextViewDiscount, mTextViewCustomers,
			mTextViewAverageRatings, mTextViewPriceLable;
	private LinearLayout mLinearLayout;
	MainActivity activity;
	Bundle arguments;
	CommonHelper commonHelper;
	PostParseGet postParser;
	GetLoginData loginData;
	ArrayList<GetReviewVO> reviews;
	MyBaseAdapter adapter;
	GetReviewsService reviewsService;
	/**
	 * Written by GetReviewList.execute and read in onLoadFinished, so it carries the loader's
	 * result instead of the TaskExecutor passed to the callback.
	 */
	ServerResponseVO response;
	private GetLanguageData.GetLanguage mGetLanguage;
	SharedPreferences zopimPrefs;
	/**
	 * These start empty, so the equalsIgnoreCase checks in onCreateView have a value when no
	 * arguments bundle was supplied.
	 */
	String title = "", averageRatingsText = "", totalCustomersText = "", productName = "", totalPriceText = "", specialPriceText = "", discountText = "", skuEnabled = "", productSku = "";
	SharedPreferences currencyPrefs;
	/**
	 * currencyRate stays 1.0 unless a stored rate is found; averageRating stays 0 when none is
	 * passed, and 0 leaves the average text unset.
	 */
	double currencyRate = 1.0, averageRating = 0;

	public static FragmentRatingReviewsDetails newInstance() {
		FragmentRatingReviewsDetails fragmentRatingReviewsDetails = new FragmentRatingReviewsDetails();
		return fragmentRatingReviewsDetails;
	}

	@Override
	public void doWork() {
		super.doWork();
		// Calls the same hook that onResume calls.
		onResumeData();
	}

	/** LOADER TO GET THE REVIEW LIST FROM SERVER */
	public void getAllReviews() {
		LoaderManager.LoaderCallbacks<TaskExecutor> getAllReviewList = new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(int i, Bundle bundle) {
				// The task gets no bundle; GetReviewList reads the title field of the fragment
				// directly.
				return new LoaderTask<TaskExecutor>(activity, new GetReviewList(activity, null));
			}

			@Override
			public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
				// Skips all UI work if the fragment was detached while the request was running.
				if (isAdded()) {
					// Drops loader 0 once its result has been consumed, so the same result is not
					// delivered to this callback again.
					getLoaderManager().destroyLoader(0);

					// Network errors are checked first, then other communication errors; only when
					// neither flag is set is response inspected.
					if (postParser.isNetError) {
						Snackbar.with(activity).text(mGetLanguage.getCheckinternet()).show(activity);
					} else if (postParser.isOtherError) {
						Snackbar.with(activity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(activity);
					} else {
						if (response != null) {
							if (response.getStatus() != null) {
								// Only status "1" binds the list; any other non-null status leaves
								// the list as it was and shows no message.
								if (response.getStatus().equalsIgnoreCase("1")) {
									if (response.getData() != null) {
										reviews = (ArrayList<GetReviewVO>) response.getData();
										// An empty or null list sets no adapter, so the list keeps
										// whatever it showed before.
										if (reviews != null && reviews.size() > 0) {
											adapter = new MyBaseAdapter(activity, R.layout.row_rating_review, reviews);
											mListView.setAdapter(adapter);
										}
									}
								}
							} else {
								// A reply with no status shows the server message and hides the
								// list.
								Snackbar.with(activity).text(response.getMsg()).show(activity);
								mListView.setVisibility(View.GONE);
							}
						} else
							mListView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onLoaderReset(Loader<TaskExecutor> loader) {
			}
		};
		/** RESTART THE LOADER **/
		getLoaderManager().restartLoader(0, null, getAllReviewList);
	}/** END OF THE GETLIST OF REVIEWS **/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException here.
		activity = (MainActivity) getActivity();
		/** INITIALIZING COMMON HELPER CLASS OBJECT **/
		commonHelper = new CommonHelper();
		postParser = new PostParseGet(activity);
		loginData = new GetLoginData();
		reviewsService = new GetReviewsService();
		reviews = new ArrayList<GetReviewVO>();
		// Placeholder only; onCreateView replaces it with the language data from postParser before
		// any text is set.
		mGetLanguage = new GetLanguageData.GetLanguage();

		/** GETTING ARGUMENTS **/
		arguments = getArguments();
		if (arguments != null) {
			// The key is the app_name string resource, and the value read here is the parameter
			// GetReviewList sends to the review service.
			title = arguments.getString(getString(R.string.app_name));
			averageRatingsText = arguments.getString(Tags.AVERAGE_RATINGS);
			totalCustomersText = arguments.getString(Tags.TOTAL_REVIEW_CUSTOMERS);
			productName = arguments.getString(Tags.PRODUCTDETAIL_NAME);
			discountText = arguments.getString(Tags.PRODUCT_DISCOUNT);
			specialPriceText = arguments.getString(Tags.PRODUCT_SPECIAL_PRICE);
			totalPriceText = arguments.getString(Tags.PRODUCT_TOTAL_PRICE);
			// Uses a literal key, unlike the Tags constants above.
			productSku = arguments.getString("product_sku");
		}
	}/**
	 * END OF ONCREATE
	 **/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** INFLATE THE LAYOUT FOR THIS FRAGMENT **/
		fragmentView = inflater.inflate(R.layout.fragment_rating_reviews_details, container, false);
		/** INITIALIZING ALL UI OBJECTS **/
		mGetLanguage = postParser.getLangDataObj(activity);
		mTextViewAverageRatings = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_average_rating);
		mTextViewProductName = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_name);
		mTextViewTotalPrice = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_total_price);
		mTextViewSpecialPrice = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_special_price);
		mTextViewDiscount = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_discount);
		mTextViewCustomers = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_textview_total_customers);
		mListView = (ListView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_listview);
		mLinearLayout = (LinearLayout) fragmentView.findViewById(R.id.fragment_rating_reviews_details_linear_price_discount);

		mTextViewPriceLable = (TextView) fragmentView.findViewById(R.id.fragment_rating_reviews_details_linear_price_lable);
		// Visible labels come from the language data, not from string resources.
		mTextViewPriceLable.setText(mGetLanguage.getPrice());

		/** RETRIEVING THE SKU SETTING FROM THE SHARED PREFERENCES **/
		zopimPrefs = activity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, Context.MODE_PRIVATE);
		// A value of "1" makes the product name show its SKU.
		skuEnabled = zopimPrefs.getString("skuenabled", "");

		/** GETTING THE CURRENCY RATE FROM SHARED PREFERENCES **/
		currencyPrefs = activity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", Context.MODE_PRIVATE);
		if (!currencyPrefs.getString("", "").equalsIgnoreCase(""))
			currencyRate = Double.parseDouble(currencyPrefs.getString("", ""));
		if (!averageRatingsText.equalsIgnoreCase(""))
			averageRating = Double.parseDouble(averageRatingsText);
		// DecimalFormat "##.#" keeps one decimal, so 4.36 shows as "4.4 / 5"; a whole value such
		// as 4.0 shows as "4 / 5".
		if (averageRating != 0)
			mTextViewAverageRatings.setText(new DecimalFormat("##.#").format(averageRating) + " / 5");

		// With skuEnabled "1", name "Shirt" and SKU "AB12", the title reads "Shirt # AB12"; null,
		// empty or any other value shows the name alone.
		if (skuEnabled != null) {
			if (!skuEnabled.equalsIgnoreCase("")) {
				if (skuEnabled.equalsIgnoreCase("1"))
					mTextViewProductName.setText(productName + " # " + productSku);
				else
					mTextViewProductName.setText(productName);
			} else
				mTextViewProductName.setText(productName);
		} else
			mTextViewProductName.setText(productName);

		// A zero discount hides the discount row and puts the full price in the special-price
		// field. Otherwise, a discount of "15" shows "15% OFF" next to the converted special
		// price.
		if (Double.parseDouble(discountText) == 0) {
			mLinearLayout.setVisibility(View.GONE);
			mTextViewSpecialPrice.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(totalPriceText), currencyRate, "##,###,##0.##"));
		} else {
			mLinearLayout.setVisibility(View.VISIBLE);
			mTextViewDiscount.setText(Utility.getDecimalFormateForCheckoutWithoutCurrency(activity, Double.parseDouble(discountText), 0, "##,###,##0.##") + "% OFF");
			mTextViewSpecialPrice.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(specialPriceText), currencyRate, "##,###,##0.##"));
		}
		// The total price is always filled in and converted by currencyRate, whether or not the
		// discount row is visible.
		mTextViewTotalPrice.setText(Utility.getDecimalFormateForCheckout(activity, Double.parseDouble(totalPriceText), currencyRate, "##,###,##0.##"));
		// OR-ing the strike-through flag keeps the paint flags the view already had.
		mTextViewTotalPrice.setPaintFlags(mTextViewTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// A count of exactly "1" picks the singular text, and any other non-empty count picks the
		// plural; the count replaces the %1$s placeholder through the dynamic_val resource.
		if (!totalCustomersText.equalsIgnoreCase(""))
			if (totalCustomersText.equalsIgnoreCase("1"))
				mTextViewCustomers.setText((mGetLanguage.getFromcustomer().replace("%1$s", getString(R.string.dynamic_val, totalCustomersText))));
			else
				mTextViewCustomers.setText((mGetLanguage.getFromcustomers().replace("%1$s", getString(R.string.dynamic_val, totalCustomersText))));
		/** LOADER TO FETCH THE REVIEW LIST FROM SERVER **/
		getAllReviews();
		// getAllReviews has already started the request, so the header is shown before the reviews
		// arrive.
		return fragmentView;
	}/**
	 * END OF ONCREATEVIEW METHOD
	 **/

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the same hook as doWork whenever the fragment returns to the foreground.
		onResumeData();
	}

	/**
	 * Has no body, so onResume and doWork do nothing beyond their super calls.
	 */
	public void onResumeData() {
	}

	/**
	 * Builds one row per review, with a colour-coded rating badge, a formatted date and
	 * collapsible review text.
	 */
	public class MyBaseAdapter extends ArrayAdapter<GetReviewVO> {
		/**
		 * Holds the same list that was passed to the super constructor, so getArrayList returns
		 * the adapter's backing data.
		 */
		ArrayList<GetReviewVO> reviewList;

		public ArrayList<GetReviewVO> getArrayList() {
			return reviewList;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder cache;
			// A fresh row is inflated and its views are cached in a ViewHolder tag; recycled rows
			// reuse that cached holder.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.row_rating_review, parent, false);
				cache = new ViewHolder();
				cache.startText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_start);
				cache.titleText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_title);
				cache.dateText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_date);
				cache.messageText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_msg);
				cache.userNameText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_user_name);
				cache.moreText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_more);
				cache.lessText = (TextView) convertView.findViewById(R.id.row_rating_review_textview_less);
				cache.starLayout = (RelativeLayout) convertView.findViewById(R.id.row_rating_review_star);
				convertView.setTag(cache);
			} else {
				cache = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so every text, colour and listener is set again on each call
			// rather than only at inflation.
			cache.moreText.setText(mGetLanguage.getMore());
			cache.lessText.setText(mGetLanguage.getLess());
			cache.messageText.setTag(position);
			cache.moreText.setTag(position);
			cache.lessText.setTag(position);
			// Rating "1" gives red, "2" gives color_cart, and 3 or more gives dark_green; any
			// lower value keeps the colour the recycled row already had.
			if (reviewList.get(position).getRating().equalsIgnoreCase("1")) {
				cache.starLayout.setBackgroundColor(activity.getResources().getColor(R.color.red_color));
			} else if (reviewList.get(position).getRating().equalsIgnoreCase("2")) {
				cache.starLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_cart));
			} else if (Integer.valueOf(reviewList.get(position).getRating()) >= 3) {
				cache.starLayout.setBackgroundColor(activity.getResources().getColor(R.color.dark_green));
			}
			cache.startText.setText(reviewList.get(position).getRating());
			cache.titleText.setText(reviewList.get(position).getReview_title());
			cache.userNameText.setText((mGetLanguage.getBy().replace("%1$s", getString(R.string.dynamic_val, reviewList.get(position).getName()))));

			// Converts the yyyy-MM-dd creation date to an abbreviated month, day and year in the
			// default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dateStr = reviewList.get(position).getCreated_at();

			try {
				Date date = sdf.parse(dateStr);
				SimpleDateFormat sdfs = new SimpleDateFormat("MMM dd, yyyy");
				String strCurrentDate = sdfs.format(date);
				cache.dateText.setText(strCurrentDate);
				Utility.debugger("Android date...." + strCurrentDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			cache.messageText.setText(reviewList.get(position).getReview_description());
			/** COMMENT TEXT SHOW HIDE ACCORDING LINE CHANGES BEGINS **/
			cache.messageText.post(new Runnable() {
				@Override
				public void run() {
					// Posting defers the check until the text has been laid out, so getLineCount
					// is known; three or more lines reveal More.
					if (cache.messageText.getLineCount() >= 3) {
						cache.moreText.setVisibility(View.VISIBLE);
					} else
						cache.moreText.setVisibility(View.GONE);
					// Keeps More hidden while the row is expanded and Less is showing.
					if (cache.lessText.getVisibility() == View.VISIBLE)
						cache.moreText.setVisibility(View.GONE);
				}
			});

			// Fires on every layout pass of the view tree, but acts only while expandPending is
			// set.
			cache.messageText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (expandPending) {
						expandPending = false;
						if (cache.messageText.getLineCount() >= 3) {
							cache.moreText.setVisibility(View.VISIBLE);
							// With a zero duration, the animator applies the three-line limit at
							// once.
							ObjectAnimator animation = ObjectAnimator.ofInt(cache.messageText, "maxLines", 3);
							animation.setDuration(0).start();
						}
					}
				}
			});
			/** COMMENT TEXT SHOW HIDE ACCORDING LINE CHANGES ENDS **/

			/** MORE TEXT SHOW HIDE BEGINS **/
			cache.moreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Expanding swaps More for Less and lifts the line limit.
					cache.moreText.setVisibility(View.GONE);
					cache.lessText.setVisibility(View.VISIBLE);
					cache.messageText.setMaxLines(Integer.MAX_VALUE);
				}
			});
			/** MORE TEXT SHOW HIDE ENDS **/

			/** LESS TEXT SHOW HIDE BEGINS **/
			cache.lessText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Collapsing swaps Less back to More and restores the three-line limit used by
					// the checks above.
					cache.lessText.setVisibility(View.GONE);
					cache.moreText.setVisibility(View.VISIBLE);
					cache.messageText.setMaxLines(3);
				}
			});
			/** LESS TEXT SHOW HIDE ENDS **/
			return convertView;
		}/**
		 * END OF GET VIEWS METHOD WITHIN THE BASE ADAPTER
		 */

		public MyBaseAdapter(Context context, int resourceId, ArrayList<GetReviewVO> list) {
			// The same list instance is kept as reviewList, so reads in getView match the data the
			// adapter counts.
			super(context, resourceId, list);
			this.reviewList = list;
		}
	}/**
	 * END OF INNER CLASS OF THE BASE ADAPTER
	 **/

	/** VIEW HOLDER OBJECT FOR THE ListView ***/
	static class ViewHolder {
		/**
		 * These cached views for one row are reused across getView calls through the row's tag.
		 */
		TextView moreText, lessText, titleText, dateText, messageText, startText, userNameText;
		RelativeLayout starLayout;
	}

	/** INNER CLASS TO GET THE DATA FROM SERVER **/
	public class GetReviewList extends TaskExecutor {
		protected GetReviewList(Context context, Bundle bundle) {
			super(context, bundle);
		}

		@Override
		protected Object execute() {
			try {
				// If the call throws, response keeps its previous value, which is null on the
				// first load, so onLoadFinished hides the list.
				response = reviewsService.getRatingProduct(activity, AllURL.NEW_CRM1_URL + Tags.GetReviewWebservice, title);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result reaches the fragment only through the response field, so the returned
			// value is not used.
			return null;
		}
	}/** END OF THE INNER CLASS **/

}/**
 * END OF FRAGMENT REVIEW CLASS
 **/
