/*
 * Shows the signed-in user's orders in a tabbed pager with one tab for each order status the
 * server returns. onCreateView reads the supplier id and login data, then getReason runs a loader
 * that fetches reason data in the background. When that finishes with no error flag set,
 * GetMyOrderDataProcess fetches the orders, refills the shared status and order lists, and builds
 * MyPagerAdapter. The adapter gives each tab a FragmentMyOrderList with the reason data, policy,
 * full order list and that tab's status. onResume and doWork rebuild the adapter once it exists
 * and re-show MainActivity's toolbar, options and search views.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReasonData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchMyOrderService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchReasonDetailService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.PagerSlidingTabStrip;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.util.ArrayList;

/**
 * Fragment controller for my order
 *
 */

public class FragmentMyOrders extends NonCartFragment implements ViewPager.OnPageChangeListener,BundleInterface {

	/**
	 * Stays null until the first successful order load, so onResumeData skips rebuilding the pager
	 * before any data has arrived.
	 */
	private MyPagerAdapter adapter;

	/**
	 * Assigned on the loader's background thread by GetReasonDataProcess and read later on the
	 * main thread, both in onLoadFinished and in every tab's arguments under "reason_data".
	 */
	GetReasonData reasonData;

	public static final String FREE_ORDER_STATUS_CANCELLED = "Cancelled";
	public static final String ORDER_STATUS_PENDING = "Pending";
	public static final String ORDER_STATUS_COMPLETED = "Complete";
	public static final String ORDER_STATUS_CANCELED = "Canceled";
	public static final String TITLE_ORDER_STATUS_ALL = "All";

	/* With this bundle Tags all order list with status will be send. */
	public static final String ORDER_LIST = "order_list";
	/* With this bundle Tags order's current status key will be send. */
	public static final String ORDER_STATUS_ID = "order_status_id";

	/**
	 * Each tab's bundle carries the same status string under this key and under ORDER_STATUS_ID.
	 */
	public static final String ORDER_STATUS = "order_status";

	public static final String FRAGMENT_ID = "32";

	private ViewPager mViewPager;
	private PagerSlidingTabStrip mPagerTabStrip;
	private FragmentManager mFragmentManager;
	private View fragmentView = null;
	private CommonHelper mCommonHelper;
	private RelativeLayout mRelativeLayout;
	private GetLoginData mGetLoginData;
	private GetLanguageData.GetLanguage mGetLanguage;
	private SharedPreferences mSharedPreferencesSupplier,
			mPreferencesAppPlatform;
	/**
	 * Both default to empty when the preference key is missing; the supplier id is sent with the
	 * order fetch.
	 */
	private String mStringSupplierId = "", mStringAppPlatform = "";
	private PostParseGet mPostParseGet;
	private TextView mTextViewNoData;
	private FragmentMyOrderList mFragmentNotificationsType;
	private TransparentProgressDialog mProgressDialog;
	private MainActivity mainActivity;
	private ArrayList<GetOrderDetailsData.OrderDetails> mArrayListMyOrders;
	private ArrayList<String> mArrayListStatus;
	private GetOrderDetailsData mGetOrderData;

    @Override
    public void doWork() {
        // Runs the same refresh as onResume after the parent's work.
        super.doWork();
        onResumeData();
    }


    public void getReason() {
		// Loader id 0 is restarted rather than initialised, so a repeat call drops the previous
		// loader's state and fetches again.
		getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
			@Override
			public Loader<TaskExecutor> onCreateLoader(final int id, final Bundle args) {

				final GetReasonDataProcess process = new GetReasonDataProcess(mainActivity,null);
				return (new LoaderTask<>(mainActivity, process));
			}

			@Override
			public void onLoadFinished(final Loader<TaskExecutor> loader, final TaskExecutor task) {
				if (isAdded()) {
					// The loader is destroyed once it has delivered, so its result is not
					// delivered again to a recreated view.
					getLoaderManager().destroyLoader(0);


					// These flags are read from the shared PostParseGet object, not from the task;
					// the order fetch runs only when neither is set.
					if (mPostParseGet.isNetError) {
						Snackbar.with(mainActivity).
								text(mGetLanguage.getCheckinternet()).
								show(mainActivity);
					} else if (mPostParseGet.isOtherError) {
						Snackbar.with(mainActivity).
								text(mGetLanguage.getNotabletocommunicatewithserver()).
								show(mainActivity);
					} else {
						// onPostExecute is posted to this same main thread, so it cannot run
						// before this method returns; the policy assigned below is therefore set
						// before the adapter reads it.
						new GetMyOrderDataProcess().execute();

						if (reasonData != null) {
							if(reasonData.getData()!=null) {
								// A status of "1" marks success here, as it does for the order
								// response.
								if (reasonData.getData().getStatus().equalsIgnoreCase("1")) {
									policy = reasonData.getData().getPolicy();
									Utility.debugger("Android policy..." + policy);

									Utility.debugger("Android reason size..." + reasonData.getData().getReason().size());

								}
							}
						}
					}
				}
			}

			@Override
			public void onLoaderReset(final Loader<TaskExecutor> loader) {
			}
		});
	}

    public class GetReasonDataProcess extends TaskExecutor {
        protected GetReasonDataProcess(final Context context, final Bundle loaderArguments) {
            super(context, loaderArguments);
        }

        @Override
        protected Object execute() {
            FetchReasonDetailService fetchReasonDetailService = new FetchReasonDetailService();
            try {
                reasonData = fetchReasonDetailService.fetchReasonDetail(mainActivity, mGetLoginData.getData().getUser().getApp_user_email());

            } catch (final Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

	/* This process get my orders. */
	public class GetMyOrderDataProcess extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the background fetch, and dismissed in onPostExecute
			// only while the fragment is still attached.
			mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			mProgressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			FetchMyOrderService mFetchMyOrderService = new FetchMyOrderService();
			// The user id comes from the login data loaded in onCreateView, which runs before this
			// task is started.
			mGetOrderData = mFetchMyOrderService.fetchMyOrders(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().
					getQes_app_user_id());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The fragment may be detached by the time the fetch ends; touching its views or
			// calling getResources then would fail, so all UI work is skipped.
			if (isAdded()) {
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				// Connectivity is checked after the fetch, so when offline a snackbar replaces any
				// result.
				if (!mCommonHelper.check_Internet(mainActivity)) {
					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
				} else {
					if (mGetOrderData != null) {
						if (mGetOrderData.getData() != null) {
							if (mGetOrderData.getData().getStatus().equalsIgnoreCase("1")) {
								mRelativeLayout.setVisibility(View.VISIBLE);
								mTextViewNoData.setVisibility(View.GONE);
								// Both lists are cleared and refilled in place because the adapter
								// reads these same instances for titles, count and tab arguments.
								mArrayListMyOrders.clear();
								mArrayListMyOrders.addAll(mGetOrderData.getData().getDetails());
								mArrayListStatus.clear();
								mArrayListStatus.addAll(mGetOrderData.getData().getOrder_status());

								// A new adapter makes the ViewPager read the count and pages again
								// from the refilled lists.
								adapter = new MyPagerAdapter(mFragmentManager);
								mViewPager.setAdapter(adapter);
								// Converts 4 dp to pixels; for example, at a density of 2.0 this
								// gives 8 px, and the int cast truncates fractions.
								final int pageLimit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
										4, getResources().getDisplayMetrics());
								mViewPager.setPageMargin(pageLimit);
								// The strip is bound after the adapter is set, so it takes its tab
								// titles from getPageTitle.
								mPagerTabStrip.setViewPager(mViewPager);
							} else {
								// Any status other than "1" hides the pager, shows the no-data
								// text and displays the server's message.
								mRelativeLayout.setVisibility(View.GONE);
								mTextViewNoData.setVisibility(View.VISIBLE);

								Snackbar.with(mainActivity).
										text(mGetOrderData.getData().getMsg()).
										show(mainActivity);

							}
						}
					}
				}
			}

			super.onPostExecute(result);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment expects to be hosted in MainActivity; any other host makes this cast throw.
		mainActivity = ((MainActivity) getActivity());
		mPostParseGet = new PostParseGet(mainActivity);
		// The login, language and order objects set here are placeholders that onCreateView and
		// the tasks replace.
		mGetLoginData=new GetLoginData();
		mCommonHelper = new CommonHelper();
		reasonData=new GetReasonData();
		mGetLanguage = new GetLanguageData.GetLanguage();
		mArrayListMyOrders = new ArrayList<GetOrderDetailsData.OrderDetails>();
		mArrayListStatus = new ArrayList<String>();
		mGetOrderData = new GetOrderDetailsData();
		// The tab pages are nested inside this fragment, so they are managed by the child fragment
		// manager.
		mFragmentManager = getChildFragmentManager();
	}

	/* This view contains tab with order status. i.e ( All,Pending,Completed) */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentView = inflater.inflate(R.layout.fragment_myorder, container,false);
        // Replaces the placeholder language object before its strings are used for the no-data
        // text and snackbars.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
		mPagerTabStrip = (PagerSlidingTabStrip) fragmentView
				.findViewById(R.id.fragment_notifications_tab_strip);
		mViewPager = (ViewPager) fragmentView
				.findViewById(R.id.fragment_notifications_pager);
		mTextViewNoData = (TextView) fragmentView
				.findViewById(R.id.fragment_notifications_textview_no_data);
        mTextViewNoData.setText(mGetLanguage.getNodatafound());
		mRelativeLayout = (RelativeLayout) fragmentView
				.findViewById(R.id.fragment_notifications_relativelayout_top);
		// Mode 0 is MODE_PRIVATE.
		mSharedPreferencesSupplier = mainActivity.getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		mStringSupplierId = mSharedPreferencesSupplier
				.getString(Tags.TAG_SUP_ID, "");
		mPreferencesAppPlatform = mainActivity.getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_APP_PLATFORM, 0);
		mStringAppPlatform = mPreferencesAppPlatform.getString(
				Tags.PLATFORMKEY, "");
		// Must be loaded before getReason, because the background reason fetch reads the user's
		// email from it.
		mGetLoginData=mPostParseGet.getUserDataObj(mainActivity);

		getReason();


		return fragmentView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Called for every scroll state change and scroll offset, so the keyboard is hidden as
		// soon as paging starts.
		mCommonHelper.hideKeyboard(mainActivity);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		mCommonHelper.hideKeyboard(mainActivity);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onResume() {
		super.onResume();
        onResumeData();
	}

	/**
	 * Each activity view is null-checked, since MainActivity may not have created it yet.
	 */
	public void onResumeData(){
		if (adapter != null) {
			adapter = new MyPagerAdapter(mFragmentManager);
			mViewPager.setAdapter(adapter);
		}
		if (mainActivity.mRelativeLayoutOptions != null) {
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		}
		if (mainActivity.mImageViewSearch != null) {
			mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
		}

		if (mainActivity.toolbar != null) {
			mainActivity.toolbar.setVisibility(View.VISIBLE);
		}
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles are the raw status strings from the server, in the same order as the
			// pages.
			return mArrayListStatus.get(position);
		}

		@Override
		public Fragment getItem(int i) {
			// A new page fragment is built on each call; the field keeps only the one created
			// last.
			mFragmentNotificationsType = new FragmentMyOrderList();
			final Bundle bundle = new Bundle();
			bundle.putParcelable("reason_data",reasonData);
			bundle.putString("policy",policy);
			// The keys use index i, not j, so each pass writes the same values and the bundle ends
			// with tab i's status and the whole order list.
			for(int j=0;j<mArrayListStatus.size();j++)
			{
				bundle.putString(ORDER_STATUS, mArrayListStatus.get(i));
				/* put all orders list */
				bundle.putParcelableArrayList(ORDER_LIST, mArrayListMyOrders);
				/* put order status tag e.g pending,completed,canceled,All */
				bundle.putString(ORDER_STATUS_ID, mArrayListStatus.get(i));
				mFragmentNotificationsType.setArguments(bundle);

			}
			return mFragmentNotificationsType;
		}

		@Override
		public int getCount() {
			return mArrayListStatus.size();
		}

	}

    /**
     * Stays empty unless a successful reason response supplies a policy; it is passed to every tab
     * under "policy".
     */
    String policy="";

	@Override
	public Bundle getBundle(Object obj) {
		return null;
	}
}
