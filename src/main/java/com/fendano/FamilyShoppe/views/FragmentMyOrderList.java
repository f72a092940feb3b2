/*
 * Lists the user's orders passed in through the arguments, filtered by a status string, and opens
 * an order's details when a row is tapped. onCreate reads the order list, status, reason data and
 * policy. onCreateView builds filteredOrders and shows either the list or a "no orders" text.
 * MyBaseAdapter binds each row. It formats the grand total, colours the status, reformats the
 * updated date, and passes the order code, reason data and policy on to FragmentMyOrderDetails.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetReasonData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * {@link FragmentMyOrderList} is for showing the order list of the user
 */
@SuppressLint("DefaultLocale")
public class FragmentMyOrderList extends NonCartFragment implements BundleInterface
{
	private MainActivity mainActivity; // Current activity instance
	private View fragmentView = null;  // Current fragment view

	public static final String FRAGMENT_ID = "33";

	ListView listView;
	TextView noDataTextView;

	Bundle arguments;

	private GetLanguageData.GetLanguage mGetLanguage; // Localized strings

	private MyBaseAdapter mBaseAdapter; // Listview adapter class instance

	ArrayList<GetOrderDetailsData.OrderDetails> orders; // Array to store all the order details

	SharedPreferences preferences;

	String supplierId = "";

	private PostParseGet mPostParseGet;

	private GetLoginData mGetLoginData;

	String orderStatus = "";

	GetReasonData reasonData;

	String policy = "";

	/**
	 * Cleared at the start of each onCreateView, so building the view again doesn't duplicate
	 * rows.
	 */
	ArrayList<GetOrderDetailsData.OrderDetails> filteredOrders = new ArrayList<>(0);


	/**
	 *
	 * @return This function provides new object for the current class.
	 */
	public static FragmentMyOrderList newInstance()
	{
		return new FragmentMyOrderList();
	}


	@Override
	public void doWork()
	{
		super.doWork();

		// Showing the hidden views again
		onResumeData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mainActivity = (MainActivity) getActivity();

		mPostParseGet = new PostParseGet(mainActivity);

		mGetLoginData = new GetLoginData();

		reasonData = new GetReasonData();

		mGetLanguage = new GetLanguageData.GetLanguage();

		orders = new ArrayList<>();

		arguments = getArguments();

		// Checking null across the arguments
		if(arguments!=null)
		{
			// Replaces the empty list made above. Bundle returns null when the key is absent,
			// which onCreateView checks for.
			orders =  arguments.getParcelableArrayList("order_list");

			orderStatus = arguments.getString("order_status");

			// Reason data
			reasonData = arguments.getParcelable("reason_data");

			policy = arguments.getString("policy");

			Utility.debugger("Android get title...."+orderStatus);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		fragmentView = inflater.inflate(R.layout.fragment_order_list, container, false);

		//Initializing language
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

		listView = (ListView) fragmentView.findViewById(R.id.fragment_test_notifications_listview_list);
		noDataTextView = (TextView) fragmentView.findViewById(R.id.fragment_test_notifications_textview_nodata);
		noDataTextView.setText(mGetLanguage.getNoorderstodisplay());

		preferences = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
		supplierId = preferences.getString(Tags.TAG_SUP_ID,"");

		mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

		// Checking null over orders
		if(orders!=null && orders.size()>0)
		{
			filteredOrders.clear();

			// "All" keeps every order, otherwise filter by status
			if(orderStatus.equalsIgnoreCase("All"))
			{
				for(int i = 0; i< orders.size(); i++)
				{
					filteredOrders.add(orders.get(i));
				}
			}
			else
			{
				for(int i = 0; i< orders.size(); i++)
				{
					// Checking order status
					if(orderStatus.equalsIgnoreCase(orders.get(i).getStatus()))
					{
						filteredOrders.add(orders.get(i));
					}
				}
			}

			// Checking whether any orders are left after filtering
			if(filteredOrders!=null && filteredOrders.size()>0)
			{
				listView.setVisibility(View.VISIBLE);
				noDataTextView.setVisibility(View.GONE);

				//Initializing the listview adapter and setting it to list
				mBaseAdapter = new MyBaseAdapter(mainActivity,R.layout.row_my_order, filteredOrders);
				listView.setAdapter(mBaseAdapter);
			}
			else
			{
				listView.setVisibility(View.GONE);
				noDataTextView.setVisibility(View.VISIBLE);
			}
		}

		return fragmentView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Method to show the views again which has been hidden before
		onResumeData();
	}


	/**
	 *Method to show the views again which has been hidden before
	 */
	public void onResumeData()
	{
		//Showing the options menu
		if(mainActivity.mRelativeLayoutOptions!=null)
		{
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		}

		//Showing the searchview menu
		if(mainActivity.mImageViewSearch!=null)
		{
			mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
		}

		//Enabling the toolbar object
		if(mainActivity.toolbar!=null)
		{
			mainActivity.toolbar.setVisibility(View.VISIBLE);
		}

	}


	@Override
	public Bundle getBundle(Object object) {
		return null;
	}


	/**
	 * {@link MyBaseAdapter} is the adapter to display items in the ListView
	 *
	 */
	public class MyBaseAdapter extends ArrayAdapter<GetOrderDetailsData.OrderDetails>

	{
		/**
		 * This is the same list object given to super, so filteredOrders, the adapter and this
		 * field all refer to one list.
		 */
		ArrayList<GetOrderDetailsData.OrderDetails> orderList;

		public MyBaseAdapter(Context context, int layoutResourceId, ArrayList<GetOrderDetailsData.OrderDetails> orderList)
		{
			super(context, layoutResourceId,orderList);
			this.orderList = orderList;
		}

		/**
		 * Function to display views at the exact position in the Listview
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;

			// Labels are localized only when a row is first inflated. Recycled rows get their
			// holder back from the tag and keep those label texts.
			if(convertView == null)
			{
				holder = new ViewHolder();

				convertView = mainActivity.getLayoutInflater().inflate(R.layout.row_my_order, parent, false);

				holder.totalValue = (TextView) convertView.findViewById(R.id.row_my_order_textview_total);

				holder.statusValue = (TextView) convertView.findViewById(R.id.row_my_order_textview_status_value);

				holder.orderValue = (TextView) convertView.findViewById(R.id.row_my_order_textview_order_value);

				holder.dateView = (TextView) convertView.findViewById(R.id.row_my_order_textview_date);

				holder.imageView = (ImageView) convertView.findViewById(R.id.row_my_order_imageview_main);

				holder.orderLabel = (TextView) convertView.findViewById(R.id.row_my_order_textview_order);
				holder.orderLabel.setText(mGetLanguage.getOrderonly());

				holder.totalLabel = (TextView) convertView.findViewById(R.id.row_my_order_textview_total_lable);
				holder.totalLabel.setText(mGetLanguage.getTotal());

				holder.statusLabel = (TextView) convertView.findViewById(R.id.row_my_order_textview_status);
				holder.statusLabel.setText(mGetLanguage.getStatuonly());

				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// A non-empty currency symbol has its HTML entities decoded and is put in front of a
			// number formatted without currency. Otherwise Utility's checkout formatter adds the
			// currency itself. The grand total string is parsed as a double in both branches.
			if(orderList.get(position).getCurrency_symbol()!=null && !orderList.get(position).getCurrency_symbol().equalsIgnoreCase(""))
			{

				holder.totalValue.setText(StringEscapeUtils.unescapeHtml(orderList.get(position).getCurrency_symbol()) +
						Utility.getDecimalFormateForCheckoutWithoutCurrency(mainActivity, Double.parseDouble(orderList.get(position).getGrand_total()), 0.0, "##,###,##0.##"));
			}
			else
			{
				holder.totalValue.setText(Utility.getDecimalFormateForCheckout(mainActivity, Double.parseDouble(orderList.get(position).getGrand_total()), 0.0, "##,###,##0.##"));
			}

			holder.statusValue.setText(orderList.get(position).getStatus());

			holder.orderValue.setText("#"+orderList.get(position).getOrder_code());

			// The colour is set on every bind, both red and black, because a recycled row would
			// otherwise keep the previous order's colour.
			if(orderList.get(position).getStatus().equalsIgnoreCase("Pending"))
			{
				holder.statusValue.setTextColor(Color.RED);
			}
			else
			{
				holder.statusValue.setTextColor(Color.BLACK);
			}
			// Parses the stored timestamp and rewrites it as day name, month, day of month and
			// year. "hh" is the 1–12 hour field.
			String inputPattern = "yyyy-MM-dd hh:mm:ss";
			String outputPattern = "EEE, MMM, d, yyyy";

			SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
			SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

			Date date = null;
			String str = null;

			String updatedDate = orderList.get(position).getUpdated_date();

			// If parsing fails, the stack trace is printed and the date text is left as it was. A
			// recycled row then keeps the text from the row it last showed.
			try {
				date = inputFormat.parse(updatedDate);
				str = outputFormat.format(date);
				holder.dateView.setText(str);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The listener is set again on every bind, so the captured position always matches the
			// order now shown in this row.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Show Order Details
					Fragment fragment = new FragmentMyOrderDetails();
					Bundle args = new Bundle();
					// The details screen gets the order code plus the reason data and policy
					// received in this fragment's own arguments.
					args.putString(Tags.MYORDER_INTENT, orderList.get(position).getOrder_code());
					args.putParcelable("reason_data",reasonData);
					args.putString("policy",policy);
					fragment.setArguments(args);
					mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentMyOrderDetails.class.getName());

					// Runs after the details fragment is added, handing the tapped order to the
					// activity.
					mainActivity.changeOrderStatus(orderList.get(position));
				}
			});

			return convertView;
		}
	}

	/**
	 * {@link ViewHolder} holds every items of the Listview row
	 *
	 */
	public class ViewHolder
	{
		TextView orderLabel,orderValue;
		TextView totalLabel,totalValue;
		TextView statusLabel,statusValue;
		TextView dateView;
		ImageView imageView;
	}

}
