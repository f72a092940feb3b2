/*
 * Shows the signed-in user's notifications in a pull-to-refresh list. On resume it reads a local
 * copy from the database, and the server list from a background task then replaces it. Rows mark
 * unread items in bold and open a popup with the message. A row's delete icon removes the item
 * through a server call. Tapping a row marks it read and navigates to home, product details or a
 * product listing, depending on the ids the notification carries. The unread count is kept in a
 * field and broadcast to the activity after fetches, deletes and reads. A registered receiver
 * swaps in list data pushed by other components. The refresh task, delete task and receiver all
 * write the same response field and the same backing list.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData.GetLanguage;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetNotificationData.NotificationDetail;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchDeleteNotificationService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchNotificationListService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.UpdateNotificationStatus;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class FragmentNotification extends NonCartFragment implements BundleInterface
{
	public static final String FRAGMENT_ID = "8";

	private MainActivity mainActivity;
	private View fragmentView = null;
	private ListView mListViewNotification;
	private TextView mTextViewNoData;
	private PostParseGet mPostParseGet;
	private GetLoginData mGetLoginData;
	private Dialog popupDialog;
	private GetLanguage mGetLanguage;
	private GetNotificationData mGetNotificationData;
	private TransparentProgressDialog mProgressDialog;
	/**
	 * Latest refresh task; onResume checks its status so it does not close the progress dialog
	 * while a fetch it started is still pending or running.
	 */
	private AsyncTask<Void, Void, Void> mRefreshTask;
	SwipeRefreshLayout refreshLayout;
	/** to handle broadcast for refresh list */
	private MyBroadcastReceiver	   receiver       = new MyBroadcastReceiver();
	private IntentFilter		   intentFilter   = new IntentFilter("com.action.updatelist");
	/**
	 * Backing list handed to each adapter by reference. clear/addAll/remove followed by
	 * notifyDataSetChanged updates the rows in place. onResume swaps in a new instance from the
	 * database.
	 */
	private ArrayList<NotificationDetail>  mArrayListNotification;
	private MyBaseAdapter 				   mBaseAdapter;
	/**
	 * Single intent reused for every count broadcast; each send overwrites its count extra and
	 * action.
	 */
	Intent mIntent1;
	/**
	 * Unread count. A successful fetch recomputes it, and marking an unread row read or deleting
	 * one lowers it. Each decrement is guarded by a greater-than-zero test, so it never goes below
	 * zero.
	 */
	private int count =0;
	DBService dbService;
	/**
	 * Plain factory; the fragment takes no arguments.
	 */
	public static FragmentNotification newInstance()
	{
		FragmentNotification fragmentNotification = new FragmentNotification();

		return fragmentNotification;
	}

	/**
	 * Runs the base work, then re-shows the activity's toolbar views through onResumeData.
	 */
	@Override
	public void doWork()
	{
		super.doWork();
		onResumeData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The host must be a MainActivity, or this cast throws; every later call to the activity's
		// public views and helpers relies on it.
		mainActivity = (MainActivity) getActivity();
		mPostParseGet = new PostParseGet(mainActivity);
		mGetLoginData = new GetLoginData();
		dbService = new DBService();
		mGetLanguage = new GetLanguage();
		mGetNotificationData = new GetNotificationData();

		mArrayListNotification = new ArrayList<>();
		mIntent1 = new Intent();



	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Not attached to the container here because the fragment manager attaches the returned
		// view itself.
		fragmentView = inflater.inflate(R.layout.fragment_notifications_listview, container, false);
		// Replaces the empty language object from onCreate with the stored one, so the no-data
		// text and snackbar messages are localized.
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
		refreshLayout=(SwipeRefreshLayout) fragmentView.findViewById(R.id.fragment_notifications_swipeToRefresh) ;

		mListViewNotification = (ListView) fragmentView.findViewById(R.id.fragment_notifications_listview_list);
		mTextViewNoData=(TextView)fragmentView.findViewById(R.id.fragment_notifications_textview_nodata);
		mTextViewNoData.setText(mGetLanguage.getNonotificationyet());
		mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
		
		// Empties the list before the fetch so rows from an earlier view are not shown while the
		// request runs.
		if(mArrayListNotification!=null)
			mArrayListNotification.clear();

			// Starts the server fetch on first display. It reads the user id from mGetLoginData,
			// so a signed-in user is expected here.
			mRefreshTask = new RefreshNotificationData().execute();

		refreshLayout.setColorSchemeColors(
				getResources().getColor(R.color.blue_color),
				getResources().getColor(R.color.blue_color),
				getResources().getColor(R.color.blue_color),
				getResources().getColor(R.color.blue_color),
				getResources().getColor(R.color.blue_color));
		refreshLayout.setDistanceToTriggerSync(100);
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		// A pull starts a new fetch; that task's onPostExecute turns the spinner off.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				mRefreshTask = new RefreshNotificationData().execute();

			}
		});
		
		// Only refreshes the rows; per-row navigation is handled by the click listener that
		// getView sets on each row view.
		mListViewNotification.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				mBaseAdapter.notifyDataSetChanged();

			}
		});
		return fragmentView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the catch keeps a pause without a matching register from crashing.
		if(receiver != null){
			try {
				mainActivity.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registered before any data is loaded so a broadcast sent during the rest of resume still
		// reaches the list.
		mainActivity.registerReceiver(receiver, intentFilter);
		
		
		onResumeData();
		if(mArrayListNotification!=null)
			mArrayListNotification.clear();
		
		// Closes any earlier dialog before making a new one, so only one progress dialog is on
		// screen.
		if(mProgressDialog!=null)
			mProgressDialog.dismiss();
		mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
		mProgressDialog.show();

		// Re-reads the stored user so the database is only queried when a user is signed in.
		mGetLoginData = new PostParseGet(mainActivity).getUserDataObj(mainActivity);
		if(mGetLoginData.getData()!=null)
		{
			if(mGetLoginData.getData().getUser()!=null)
			{

				try {

					// Local copy shown at once. If the read throws, the list stays as cleared
					// above and the no-data text is shown.
					mArrayListNotification=dbService.getNotificationData(mainActivity);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Shows the list only when it has items; a null or empty result shows the no-data text.
		if (mArrayListNotification != null && mArrayListNotification.size() > 0) 
		{
			if(mProgressDialog!=null)
				mProgressDialog.dismiss();
			mTextViewNoData.setVisibility(View.GONE);
			mListViewNotification.setVisibility(View.VISIBLE);
		} 
		else 
		{

			mTextViewNoData.setVisibility(View.VISIBLE);
			mListViewNotification.setVisibility(View.GONE);


		}
		// New adapter over the instance just loaded. A later refresh or delete edits this same
		// instance.
		mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_notification,
				mArrayListNotification);
		mListViewNotification.setAdapter(mBaseAdapter);
		// Closes the dialog only when no fetch is pending or running. Otherwise the fetch's
		// onPostExecute closes it, so on first display the dialog stays up until the server list
		// arrives.
		if(mProgressDialog!=null && (mRefreshTask==null || mRefreshTask.getStatus()==AsyncTask.Status.FINISHED))
			mProgressDialog.dismiss();
	}

	/**
	 * Makes the activity's options layout, search icon and toolbar visible, skipping any that the
	 * activity has not set.
	 */
	public void onResumeData ()
	{
		RelativeLayout mRelativeLayoutOptions = mainActivity.mRelativeLayoutOptions;
		if (mRelativeLayoutOptions != null) 
		{
			mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		}
		ImageView mImageViewSearch = mainActivity.mImageViewSearch;
		if (mImageViewSearch != null) 
		{
			mImageViewSearch.setVisibility(View.VISIBLE);
		}
		ViewGroup toolbar = mainActivity.toolbar;
		if (toolbar != null) {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	// ViewHolder class
	public class ViewHolder 
	{
		/**
		 * Row views cached on each convertView through setTag, so findViewById runs only when a
		 * row is first inflated.
		 */
		TextView nameText;
		TextView detailsText;
		TextView dateTimeText;
		ImageView deleteImage;
		ImageView infoImage;
		ImageView mainImage;

	}

	/**
	 * Row adapter whose list is the fragment's shared notification list. The four string fields
	 * are scratch values set on each row click before it navigates.
	 */
	public class MyBaseAdapter extends ArrayAdapter<NotificationDetail>
	{
		CommonHelper commonHelper;
		ArrayList<NotificationDetail> notifications;
		String categoryId = "";
		String categoryName = "";
		String productId = "";
		String sku = "";
		public MyBaseAdapter(Context context, int layoutResourceId, ArrayList<NotificationDetail> objects) 
		{
			super(context, layoutResourceId, objects);
			this.notifications = objects;
			commonHelper = new CommonHelper();

		}

		/**
		 * Binds one row. Because rows are recycled, every style, text and tag is set again for
		 * each position instead of relying on an earlier bind.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			final ViewHolder viewHolder;
			if (convertView == null) 
			{
				LayoutInflater inflater = mainActivity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_notification, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.row_notification_textview_name);
				viewHolder.detailsText = (TextView) convertView.findViewById(R.id.row_notification_textview_details);
				viewHolder.dateTimeText = (TextView) convertView.findViewById(R.id.row_notification_textview_date_time);
				viewHolder.mainImage = (ImageView) convertView.findViewById(R.id.row_notification_imageview_main);
				viewHolder.deleteImage = (ImageView) convertView.findViewById(R.id.row_notification_imageview_delete);
				viewHolder.infoImage = (ImageView) convertView.findViewById(R.id.row_notification_imageview_info);
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// An is_read value of "0" means unread: bold black text. Any other value gives normal
			// dark grey text. Both cases use the same icon.
			if(notifications.get(position).getIs_read().equalsIgnoreCase("0"))
			{
				viewHolder.dateTimeText.setTypeface(null, Typeface.BOLD);
				viewHolder.nameText.setTypeface(null, Typeface.BOLD);
				viewHolder.detailsText.setTypeface(null, Typeface.BOLD);
				viewHolder.dateTimeText.setTextColor(getResources().getColor(R.color.black_color));
				viewHolder.nameText.setTextColor(getResources().getColor(R.color.black_color));
				viewHolder.detailsText.setTextColor(getResources().getColor(R.color.black_color));
				viewHolder.mainImage.setImageResource(R.drawable.ic_notification_hover);
			}
			else
			{
				viewHolder.dateTimeText.setTypeface(null, Typeface.NORMAL);
				viewHolder.nameText.setTypeface(null, Typeface.NORMAL);
				viewHolder.detailsText.setTypeface(null, Typeface.NORMAL);
				viewHolder.dateTimeText.setTextColor(getResources().getColor(R.color.dark_grey));
				viewHolder.nameText.setTextColor(getResources().getColor(R.color.dark_grey));
				viewHolder.detailsText.setTextColor(getResources().getColor(R.color.dark_grey));
				viewHolder.mainImage.setImageResource(R.drawable.ic_notification_hover);
			}


			// The notification id is stored on both icons, so the delete click reads it from the
			// clicked view rather than from the position.
			viewHolder.deleteImage.setTag(notifications.get(position).getNotification_id());
			viewHolder.infoImage.setTag(notifications.get(position).getNotification_id());

			// Server dates are parsed with this pattern and shown as, for example, a weekday,
			// month, day, year and 12-hour time with AM or PM. Both formats use the default
			// locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

			String dateString = notifications.get(position).getCreated_date();


			try {
				Date date = sdf.parse(dateString);
				SimpleDateFormat sdfAmerica = new SimpleDateFormat("EEE MMM dd,yyyy hh:mm a");

				dateString = sdfAmerica.format(date);
				viewHolder.dateTimeText.setText(dateString);
				Utility.debugger("Android date...."+dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			viewHolder.nameText.setText(notifications.get(position).getTitle());
			viewHolder.detailsText.setText(notifications.get(position).getMessage());

			// The listener captures the bind-time position and shows the title and message in a
			// popup that a tap outside does not close.
			viewHolder.infoImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {


					popupDialog = new Dialog(mainActivity);
					popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					// requestWindowFeature must come before setContentView; Android throws if a
					// feature is requested after content is set.
					popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					popupDialog.setContentView(R.layout.popup_notification);
					popupDialog.setCanceledOnTouchOutside(false);
					TextView submitText = (TextView) popupDialog.findViewById(R.id.popup_notification_textview_submit);
					TextView titleText = (TextView) popupDialog.findViewById(R.id.popup_notification_textview_title);
					TextView messageText = (TextView) popupDialog.findViewById(R.id.popup_notification_textview_message);
					titleText.setText(notifications.get(position).getTitle());
					messageText.setText(notifications.get(position).getMessage());

					submitText.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// popupDialog holds the most recent popup, so this button closes the
							// dialog it was set on.
							popupDialog.dismiss();
						}
					});
					popupDialog.show();

				}
			});
			// With no connection only a snackbar is shown. Otherwise the delete task gets the id
			// from the clicked icon's tag.
			viewHolder.deleteImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!commonHelper.check_Internet(getActivity())) {
						Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

					} else {
						new DeleteNotificationData((String)v.getTag()).execute();

					}

				}
			});

			// Row tap. It needs a connection. It stores the row's ids, marks the item read and
			// tells the server, then picks a destination screen from the ids.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!commonHelper.check_Internet(getActivity())) {
						Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

					} else {
						categoryId = notifications.get(position).getCategory_id();
						categoryName = notifications.get(position).getCategory_name();
						productId = notifications.get(position).getProductid();
						sku = notifications.get(position).getSku();
						// Only an unread item changes the counts. An item already read still sends
						// the status service request, but no count broadcast.
						if(!notifications.get(position).getIs_read().equalsIgnoreCase("1"))
						{
							notifications.get(position).setIs_read("1");
							notifyDataSetChanged();
							
							Intent mIntent = new Intent(mainActivity,UpdateNotificationStatus.class);
							mIntent.putExtra("notification_id",notifications.get(position).getNotification_id());
							mainActivity.startService(mIntent);

							
							// This local count is the activity's badge value and hides the field.
							// If the activity reports 3, the broadcast carries 2, and the
							// fragment's own field is lowered separately below.
							int count = mainActivity.getNotificationCount();
							Utility.debugger("Android count in list before...."+count);
							Intent intent = new Intent();
							intent.putExtra(getString(R.string.notification_count),count-1);
							intent.setAction(getString(R.string.notification_action));
							Utility.debugger("Android count in list after...."+count);
							mainActivity.sendBroadcast(intent);
							if(FragmentNotification.this.count>0)
								FragmentNotification.this.count--;
							
						}
						else
						{
							Intent mIntent = new Intent(mainActivity,UpdateNotificationStatus.class);
							mIntent.putExtra("notification_id",notifications.get(position).getNotification_id());
							mainActivity.startService(mIntent);
						}



						// Routing: with no category and no product, the back stack is cleared and
						// home opens. A product id plus sku opens product details. Otherwise a
						// category id opens its listing, and anything else opens home without
						// clearing. For example, an empty category, product "12" and an empty sku
						// fail the first three tests and reach the last branch.
						if(categoryId.equalsIgnoreCase("") && productId.equalsIgnoreCase(""))
						{
							mainActivity.clearBackStackZero();


							// An empty theme adds no fragment. "1" opens the classic home, and any
							// other value opens the new-theme home.
							if (!Tags.AppTheme.equalsIgnoreCase(""))
							{
								if(Tags.AppTheme.equalsIgnoreCase("1"))
								{
									FragmentHome fragmentHome = new FragmentHome();
									mainActivity.addFragment(fragmentHome, false,
											FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
								}
								else
								{
									boolean isFromMenu = false;

									Fragment fragment = new FragmentHomeNewTheme();
									Bundle bundle = new Bundle();
									// The new-theme home reads a flag stored under the app_name
									// string key; false is passed here.
									bundle.putBoolean(getString(R.string.app_name),isFromMenu);
									fragment.setArguments(bundle);
									mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											Tags.TAG_FRAGMENT_HOME_NEW_THEME);
								}


							}
						}
						else if(!productId.equalsIgnoreCase("") && !sku.equalsIgnoreCase("")){
							Fragment fragment = new FragmentProductDetails();
							Bundle bundle = new Bundle();
							bundle.putString(Tags.Sku_id, sku);
							bundle.putString(Tags.Product_id, productId);
							// Product details opened from here are flagged as coming from an
							// order, with search left shown.
							bundle.putBoolean(Tags.isFromOrder, true);
							bundle.putBoolean(Tags.isForSearchHide, false);
							fragment.setArguments(bundle);
							mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									FragmentProductDetails.class.getName());
						}
						else if (!categoryId.equalsIgnoreCase("")){
							Fragment fragment = new FragmentProductListing();
							Bundle bundle = new Bundle();
							// Listing is opened by category id, with an empty product key and the
							// category name as its title.
							bundle.putString(Tags.PRODUCT_KEY, "");
							bundle.putString(Tags.PRODUCT_NAME, categoryName);
							bundle.putString(Tags.CATEGORY_KEY, categoryId);
							fragment.setArguments(bundle);
							mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									FragmentProductListing.class.getName());
						}
						else{
							if (!Tags.AppTheme.equalsIgnoreCase(""))
							{
								if(Tags.AppTheme.equalsIgnoreCase("1"))
								{
									FragmentHome fragmentHome = new FragmentHome();
									mainActivity.addFragment(fragmentHome, false,
											FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
								}
								else
								{
									boolean isFromMenu = false;

									Fragment fragment = new FragmentHomeNewTheme();
									Bundle bundle = new Bundle();
									bundle.putBoolean(getString(R.string.app_name),isFromMenu);
									fragment.setArguments(bundle);
									mainActivity.addFragment(fragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											Tags.TAG_FRAGMENT_HOME_NEW_THEME);
								}


							}
						}

					}

				}
			});

			ClickGuard.guard(convertView);
			ClickGuard.guard(viewHolder.infoImage);
			ClickGuard.guard(viewHolder.deleteImage);

			return convertView;
		}
	}

	/**
	 * Deletes one notification on the server. On success it removes the matching item from the
	 * shared list, adjusts the unread count and broadcasts the new count.
	 */
	public class DeleteNotificationData extends AsyncTask<Void, Void, Void>
	{
		String notificationId = "";
		public DeleteNotificationData(String string) {

			this.notificationId = string;
		}

		@Override
		protected Void doInBackground(Void... params) {

			FetchDeleteNotificationService mFetchDeleteNotificationService= new FetchDeleteNotificationService();
			// Runs off the main thread; the response goes into the shared field that the refresh
			// task and receiver also write.
			mGetNotificationData = mFetchDeleteNotificationService.deleteNotification(mainActivity,
					mGetLoginData.getData().getUser().getQes_app_user_id(),notificationId);

			return null;
		}

		@Override
		protected void onPreExecute() {
			// The dialog is stored in the shared field, so onResume and the refresh task may also
			// close this one.
			mProgressDialog = new TransparentProgressDialog(mainActivity, 0, false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			// Closed even when the fragment is no longer added. The UI updates below run only
			// while it is added.
			if(mProgressDialog!=null)
				mProgressDialog.dismiss();

			if(isAdded())
			{
				// Error flags are read from the fragment's PostParseGet instance. A network error
				// is reported first, then any other error, and only then is the response read.
				if (mPostParseGet.isNetError) {

					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

				} else if (mPostParseGet.isOtherError) {

					Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);

				} else {
					if (mGetNotificationData != null && mGetNotificationData.getData() != null) 
					{
						if (mGetNotificationData.getData().getStatus().equalsIgnoreCase("1")) 
						{
							if(mBaseAdapter!=null)
							{
								// Linear search by id. The break stops after the first match, so
								// only one item is removed and the loop never reads past the
								// shifted indices.
								for(int i=0; i<mArrayListNotification.size(); i++)
								{
									if(mArrayListNotification.get(i).getNotification_id().equalsIgnoreCase(notificationId))
									{
										// Only an unread item lowers the count. The else branch
										// keeps it at zero when it is already zero or below.
										if(mArrayListNotification.get(i).getIs_read().equalsIgnoreCase("0"))
										{
											if(count>0)
											{
												--count;
											}
											else
											{
												count=0;
											}
										}
										mArrayListNotification.remove(i);
										break;
									}
								}
								mBaseAdapter.notifyDataSetChanged();
							}
							
							// Sends the adjusted count even when no adapter exists yet, so the
							// activity badge matches the server result.
							mIntent1.putExtra(getString(R.string.notification_count), count);
							mIntent1.setAction(getString(R.string.notification_action));

							mainActivity.sendBroadcast(mIntent1);
							
							if (mArrayListNotification!=null && mArrayListNotification.size()>0)
							{
								mTextViewNoData.setVisibility(View.GONE);
								mListViewNotification.setVisibility(View.VISIBLE);
							}
							else
							{
								  // When the delete leaves nothing, the server message is shown
								  // along with the no-data text.
								  Snackbar.with(mainActivity).text(mGetNotificationData.getData().getMsg()).show(mainActivity);
								mTextViewNoData.setVisibility(View.VISIBLE);
								mListViewNotification.setVisibility(View.GONE);
								
							}

						} else {

							Snackbar.with(mainActivity).text(mGetNotificationData.getData().getMsg()).show(mainActivity);

						}

					}
					
					else {

						// no response data to read a message from
						Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);

					}



				}
			}

			super.onPostExecute(result);
		}
	}
	

	/**
	 * Fetches the full notification list for the signed-in user and rebuilds the list, unread
	 * count and adapter from the response.
	 */
	public class RefreshNotificationData extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params) {

			FetchNotificationListService mFetchNotificationListService = new FetchNotificationListService();
			mGetNotificationData = mFetchNotificationListService.listNotification(mainActivity,
					mGetLoginData.getData().getUser().getQes_app_user_id());

			return null;
		}

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			// UI work runs only while the fragment is still added, since the request may finish
			// after it has been detached.
			if(isAdded())
			{
				
				if(mProgressDialog!=null)
					mProgressDialog.dismiss();

				// Stops the pull-to-refresh spinner whether the fetch succeeded or failed.
				if(refreshLayout.isRefreshing())
				{
					refreshLayout.setRefreshing(false);
				}
				if (mPostParseGet.isNetError) {

					Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);

				} 
				else if (mPostParseGet.isOtherError) 
				{
					Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
				} 
				else 
				{
					if (mGetNotificationData != null && mGetNotificationData.getData() != null) 
					{
						if (mGetNotificationData.getData().getStatus().equalsIgnoreCase("1")) 
						{
							mTextViewNoData.setVisibility(View.GONE);
							mListViewNotification.setVisibility(View.VISIBLE);
							if (mGetNotificationData != null && mGetNotificationData.getData() != null) 
							{
								// Non-empty details replace the list contents in place, and unread
								// items are counted again. Items with is_read "0","1","0","1","1"
								// give a count of 2, which is broadcast.
								if(mGetNotificationData.getData().getDetails() != null && mGetNotificationData.getData().getDetails().size()>0)
								{
									mArrayListNotification.clear();
									mArrayListNotification.addAll(mGetNotificationData.getData().getDetails());
									count = 0;
									for (int i=0; i<mArrayListNotification.size(); i++)
									{
										if(mArrayListNotification.get(i).getIs_read().equalsIgnoreCase("0"))
										{
											count++;
										}

									}
									Utility.debugger("Android notification count in fragment...."+count);
									mIntent1.putExtra(getString(R.string.notification_count), count);
									mIntent1.setAction(getString(R.string.notification_action));
									mainActivity.sendBroadcast(mIntent1);
								}
								else
								{
									// With no details the count extra is an empty string, not a
									// number, and the list keeps its earlier contents.
									mIntent1.putExtra(getString(R.string.notification_count),"");
									mIntent1.setAction(getString(R.string.notification_action));
									mainActivity.sendBroadcast(mIntent1);
								}
							}
							// A new adapter is built after each successful fetch, always over the
							// same shared list instance.
							mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_notification,
									mArrayListNotification);
							mListViewNotification.setAdapter(mBaseAdapter);

						} else {
							
							// A status other than "1" re-sends the current count unchanged, shows
							// the server message and switches to the no-data text. A missing
							// response shows nothing.
							mIntent1.putExtra(getString(R.string.notification_count), count);
							mIntent1.setAction(getString(R.string.notification_action));
							mainActivity.sendBroadcast(mIntent1);

							Snackbar.with(mainActivity).text(mGetNotificationData.getData().getMsg()).show(mainActivity);

							mTextViewNoData.setVisibility(View.VISIBLE);
							mListViewNotification.setVisibility(View.GONE);
							
							
						}

					}
				
				}
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Always returns null; this fragment supplies no bundle.
	 */
	@Override
	public Bundle getBundle(Object object)
	{
		return null;
	}


	/**
	 * this class handle broadcast for fetching latest notification
	 */
	public class MyBroadcastReceiver extends BroadcastReceiver 
	{
		/**
		 * Takes list data pushed under the update action. Only a non-empty detail list replaces
		 * the contents; an empty or missing payload leaves the list as it was. The unread count is
		 * not recomputed here.
		 */
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// getParcelableExtra returns null when the extra is absent, which the check below
			// treats as having no data.
			mGetNotificationData=(GetNotificationData) intent.getParcelableExtra("com.action.updatelistdata");
			
			if(mGetNotificationData != null && mGetNotificationData.getData() != null && 
					mGetNotificationData.getData().getDetails() != null && mGetNotificationData.getData().getDetails().size()>0)
			{
				mArrayListNotification.clear();
				mArrayListNotification.addAll(mGetNotificationData.getData().getDetails());
				if(mBaseAdapter!=null)
					mBaseAdapter.notifyDataSetChanged();
			}
			
		}
	}
	

}
