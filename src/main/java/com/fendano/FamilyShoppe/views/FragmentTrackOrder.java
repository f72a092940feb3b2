/*
 * Shows the tracking screen for one order passed in the fragment arguments. onCreate reads that
 * order and, when a location provider and permission exist, stores the device's last known
 * latitude and longitude as text. onCreateView then fills the header, payment, shipping, delivery
 * and courier fields from the first details entry, builds matching rows of step names and step
 * dates, and animates a progress bar by the number of completed steps. Tapping the tracking area
 * opens the order's tracking URL in a web-view fragment, and tapping the map image launches a maps
 * app routed from the device position to the order's coordinates. onCreate must run before
 * onCreateView, which reads the stored position and order; onDestroy unregisters the location
 * listener that onCreate may register.
 */
package com.fendano.FamilyShoppe.views;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

public class FragmentTrackOrder extends NonCartFragment {

    MainActivity mainActivity;
    CommonHelper commonHelper;
    /**
     * Holds only the single order taken from the arguments and is refilled on every onCreateView,
     * so index 0 is always the order on screen.
     */
    ArrayList<GetOrderDetailsData> orderDetailsList;
    /**
     * Track steps of the order, rebuilt on every onCreateView and shared by the name row, the date
     * row and the progress count.
     */
    ArrayList<GetOrderDetailsData.TrackOrder> trackOrderList;
    /**
     * Coarse, no-cost criteria used once in onCreate to choose the best enabled provider.
     */
    private Criteria criteria;
    private LocationManager locationManager;
    private String provider;
    private Location location;
    /**
     * Kept as a field so onDestroy can unregister it; stays null when onCreate returns early or
     * finds no provider.
     */
    private MyLocationListener mylistener;
    private GetLanguageData.GetLanguage mGetLanguage;
    private View fragmentView = null;
    TextView trackingTitleText, courierTitleText, shippingNameText;
    TextView trackingDetailText, paymentTitleText, deliverTitleText, orderLabelText,
            orderNumberText, statusText, statusLabelText, dateText, deliverNameText, mobileText, deliverAddressText, paymentNameText,
            courierNameText, trackingNumberText;
    ImageView mapImageView;
    private PostParseGet mPostParseGet;
    private GetLoginData mGetLoginData;
    private GetOrderDetailsData mGetOrderDetailsData;
    /**
     * HTML-unescaped currency symbol of the order, forced to empty when the server gives nothing
     * or the literal text "null".
     */
    private String mStringCurrencySymbolFinal = "";
    /**
     * Device position as text, set only in onCreate; it stays empty when no fix was found, which
     * hides the map image for pickup orders and leaves the route start blank.
     */
    String latitude = "";
    String longitude = "";
    LinearLayout nameContainer, dateContainer;
    RelativeLayout trackingDetailLayout;
    ProgressBar progressBar;
    /**
     * Number of track steps whose status is "1", reset to zero before each rebuild so the count
     * does not grow when the view is recreated.
     */
    int deliveredCount = 0;
    float progressPercent = 0.0f;

    /**
     * Asks every enabled provider for its cached fix and keeps the one with the smallest accuracy
     * radius; providers without a fix are skipped, and null is returned when none has one.
     * onCreate falls back to this when its chosen provider has no cached fix.
     */
    private Location getLastKnownLocation() {
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if (ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                }
            }
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy value means a tighter radius: with fixes at 30 m and 12 m, the
            // 12 m fix wins.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }


    Bundle arguments;

    /**
     * Adds one date label to dateContainer for each track step except the last, in list order, so
     * each label sits under the matching name label from createTextView. A step shows its date
     * only when its status is "1" and the date is non-empty; otherwise it shows "-". With 4 steps,
     * 3 labels are added and the fourth step gets none.
     */
    public void createDate(ArrayList<GetOrderDetailsData.TrackOrder> listArrayList) {
        for (int j = 0; j < listArrayList.size() - 1; j++) {
            final TextView[] dateTextView = new TextView[listArrayList.size()];
            dateTextView[j] = new TextView(mainActivity);
            dateTextView[j].setBackgroundColor(Color.WHITE);
            dateTextView[j].setTextColor(Color.BLACK);
            dateTextView[j].setTextSize(13);
            dateTextView[j].setPadding(2, 2, 2, 2);
            if (listArrayList.get(j).getStatus().equalsIgnoreCase("1")) {
                if (!listArrayList.get(j).getDate().equalsIgnoreCase("")) {
                    dateTextView[j].setText(listArrayList.get(j).getDate());
                } else {
                    dateTextView[j].setText("-");
                }

            } else {
                dateTextView[j].setText("-");
            }
            // The weight sum equals the number of labels added, and each label's weight of 1.2
            // shares the row among them.
            dateContainer.setWeightSum(listArrayList.size() - 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.setMargins(15, 0, 15, 0);
            params.weight = 1.2f;
            dateTextView[j].setLayoutParams(params);
            dateContainer.addView(dateTextView[j]);
        }
    }

    /**
     * Adds one name label per track step except the last to nameContainer, green when the step's
     * status is "1" and black otherwise. It must run after onCreateView has bound nameContainer,
     * and alongside createDate so both rows have the same count.
     */
    public void createTextView(ArrayList<GetOrderDetailsData.TrackOrder> listArrayList) {
        for (int i = 0; i < listArrayList.size() - 1; i++) {
            final TextView[] nameTextView = new TextView[listArrayList.size()];
            nameTextView[i] = new TextView(mainActivity);
            nameTextView[i].setText(listArrayList.get(i).getName());
            if (listArrayList.get(i).getStatus().equalsIgnoreCase("1")) {
                nameTextView[i].setTextColor(getResources().getColor(R.color.green_instock));

            } else {
                nameTextView[i].setTextColor(Color.BLACK);
            }
            nameTextView[i].setBackgroundColor(Color.WHITE);
            nameTextView[i].setTextSize(14);
            nameTextView[i].setPadding(2, 2, 2, 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.setMargins(15, 0, 15, 0);
            params.weight = 1.2f;
            nameTextView[i].setLayoutParams(params);
            nameContainer.addView(nameTextView[i]);
        }
    }


    /**
     * Runs the base work and then shows the host activity's toolbar, options bar and search icon
     * again.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumedata();

    }

    /**
     * Creates the helpers, reads the order parcel from the arguments, then tries to record a
     * device position. It returns early when neither fine nor coarse location permission is
     * granted, leaving latitude and longitude empty and registering no listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
        commonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        mGetOrderDetailsData = new GetOrderDetailsData();
        orderDetailsList = new ArrayList<>();
        trackOrderList = new ArrayList<>();

        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setCostAllowed(false);
        mGetLanguage = new GetLanguageData.GetLanguage();
        arguments = this.getArguments();
        if (arguments != null) {
            mGetOrderDetailsData = arguments.getParcelable(Tags.MYORDER_INTENT);
        }


        locationManager = (LocationManager) mainActivity.getSystemService(mainActivity.LOCATION_SERVICE);
        // With enabledOnly set to true this returns null when no enabled provider fits the
        // criteria, and then the whole location lookup is skipped.
        provider = locationManager.getBestProvider(criteria, true);
        if (provider != null) {
            // Without any location permission the location lookup is skipped.
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            location = locationManager.getLastKnownLocation(provider);
            mylistener = new MyLocationListener();

            if (location != null) {
                Utility.debugger("Android location not null..");
                // The listener is fed the cached fix and then registered for updates with a
                // minimum interval of 10 ms and minimum movement of 1 m; latitude and longitude
                // are taken only from this cached fix, not from later updates.
                mylistener.onLocationChanged(location);
                locationManager.requestLocationUpdates(provider, 10, (float) 1.0, mylistener);
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            } else {
                // Falls back to scanning all providers; the result may still be null.
                location = getLastKnownLocation();
                mylistener.onLocationChanged(location);
                locationManager.requestLocationUpdates(provider, 10, (float) 1.0, mylistener);
                // When no provider had a fix, location is null and the getter throws; the
                // exception is caught so latitude and longitude stay empty and the map image stays
                // hidden.
                try {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Utility.debugger("Android location null..");
            }
        } else {
            Utility.debugger("Android provider null..");
        }
    }

    /**
     * Binds the views, applies localized labels, and fills everything from the order read in
     * onCreate. Every lookup goes to the first order and its first details entry, so the order
     * must carry at least one details entry.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_track_order, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        mapImageView = (ImageView) fragmentView.findViewById(R.id.fragment_track_order_imageview_map);

        deliverTitleText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_deliver_title);
        orderLabelText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_order_lable);
        orderLabelText.setText(mGetLanguage.getOrderonly());

        dateText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_date);
        orderNumberText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_order_number);

        statusText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_status);
        statusLabelText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_status_lable);
        statusLabelText.setText(mGetLanguage.getStatuonly());

        nameContainer = (LinearLayout) fragmentView.findViewById(R.id.fragment_track_order_linear_main);

        dateContainer = (LinearLayout) fragmentView.findViewById(R.id.fragment_track_order_linear_date);
        trackingDetailLayout = (RelativeLayout) fragmentView.findViewById(R.id.fragment_track_order_relative_tracking_detail);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.fragment_track_order_progressbar);
        deliverNameText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_deliver_name);
        mobileText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_mobile);
        deliverAddressText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_deliver_address);

        courierNameText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_courier_name);
        trackingNumberText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_tracking_number);


        paymentNameText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_payment_name);
        paymentTitleText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_payment_title);
        paymentTitleText.setText(mGetLanguage.getPaymenttype());

        shippingNameText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_shipping_title);
        shippingNameText.setText(mGetLanguage.getShippingtype());
        courierTitleText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_courier_title);
        courierTitleText.setText(mGetLanguage.getCourier());
        trackingTitleText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_tracking_title);
        trackingTitleText.setText(mGetLanguage.getTracking());
        trackingDetailText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_tracking_detail);
        trackingDetailText.setText(mGetLanguage.getViewtrackingdetails());

        // The shipping title view got its text just above; this rebinds the field to the shipping
        // method value view, which the later code fills.
        shippingNameText = (TextView) fragmentView.findViewById(R.id.fragment_track_order_textview_shipping_name);

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // Both lists and the counter are fields that outlive the view, so clearing them keeps
        // steps from doubling when the view is recreated, for example on returning from the
        // tracking page.
        orderDetailsList.clear();
        trackOrderList.clear();
        deliveredCount = 0;
        orderDetailsList.add(mGetOrderDetailsData);
        if (orderDetailsList != null && orderDetailsList.size() > 0) {

            Utility.debugger("Android mStringLattitude..." + latitude);

            // The delivery type is compared case-insensitively with the localized pickup word.
            // Pickup orders show the store name and show the map image only when a position other
            // than "" or "0" was obtained; delivery orders always hide it.
            if (orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_type().equalsIgnoreCase(mGetLanguage.getPickup())) {
                deliverTitleText.setText(mGetLanguage.getPickupfrom() + " - " + orderDetailsList.get(0).getData().getDetails().get(0).getStore_name());

                if (!latitude.equalsIgnoreCase("") && !latitude.equalsIgnoreCase("0")) {
                    mapImageView.setVisibility(View.VISIBLE);
                } else {
                    mapImageView.setVisibility(View.GONE);
                }
            } else {
                deliverTitleText.setText(mGetLanguage.getDeliveredto());
                mapImageView.setVisibility(View.GONE);
            }
            // The updated date is parsed with the first pattern and shown as weekday, abbreviated
            // month, day and year; on a parse failure the date view keeps its layout text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            SimpleDateFormat sdfs = new SimpleDateFormat("EEE, MMM d, yyyy");
            Date dt;
            try {
                String inputPattern = orderDetailsList.get(0).getData().getDetails().get(0).getUpdated_date();
                String date = "";
                dt = sdf.parse(inputPattern);
                date = sdfs.format(dt);
                dateText.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Turns an HTML-entity currency symbol into its character before the empty and "null"
            // checks.
            mStringCurrencySymbolFinal = StringEscapeUtils.unescapeHtml(orderDetailsList.get(0).getData().getDetails().get(0).getCurrency_symbol());
            if (mStringCurrencySymbolFinal == null || mStringCurrencySymbolFinal.equalsIgnoreCase("") || mStringCurrencySymbolFinal.equalsIgnoreCase("null")) {
                mStringCurrencySymbolFinal = "";
            }
            orderNumberText.setText("#" + orderDetailsList.get(0).getData().getDetails().get(0).getOrder_code());
            statusText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getStatus());

            // Payment, shipping, courier and tracking fields each show "-" when the server value
            // is an empty string.
            if (!orderDetailsList.get(0).getData().getDetails().get(0).getPayment_method().equalsIgnoreCase("")) {
                paymentNameText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getPayment_method());
            } else {
                paymentNameText.setText("-");
            }


            if (!orderDetailsList.get(0).getData().getDetails().get(0).getShipping_method().equalsIgnoreCase("")) {
                shippingNameText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getShipping_method());
            } else {
                shippingNameText.setText("-");
            }


            // Name, phone, address, courier and tracking number are filled only when a delivery
            // address exists; without it those views keep their layout text.
            if (orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address() != null) {
                if (!orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_fullname().equalsIgnoreCase("")) {
                    deliverNameText.setVisibility(View.VISIBLE);
                    deliverNameText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_fullname());
                } else {
                    deliverNameText.setVisibility(View.GONE);
                }

                if (!orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_phone().equalsIgnoreCase("")) {
                    mobileText.setVisibility(View.VISIBLE);
                    mobileText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_phone());
                } else {
                    mobileText.setVisibility(View.GONE);
                }

                // The address is laid out on three lines: street address, then "state, country",
                // then "city - zip code", each part trimmed.
                deliverAddressText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_address().trim() + "\n" +
                        orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_state().trim() + ", " +
                        orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_country().trim() + "\n" +
                        orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_city().trim() + " - " +
                        orderDetailsList.get(0).getData().getDetails().get(0).getDelivery_address().getShip_zipcode().trim());

                if (!orderDetailsList.get(0).getData().getDetails().get(0).getTracking_name().equalsIgnoreCase("")) {
                    courierNameText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getTracking_name());
                } else {
                    courierNameText.setText("-");
                }
                if (!orderDetailsList.get(0).getData().getDetails().get(0).getTracking_id().equalsIgnoreCase("")) {
                    trackingNumberText.setText(orderDetailsList.get(0).getData().getDetails().get(0).getTracking_id());
                } else {
                    trackingNumberText.setText("-");
                }


            }
            // The status is colored red when it equals the localized pending word, dark green for
            // the complete or completed word, and black for anything else, all compared
            // case-insensitively.
            if (orderDetailsList.get(0).getData().getDetails().get(0).getStatus().equalsIgnoreCase(mGetLanguage.getPending())) {
                statusText.setTextColor(getResources().getColor(R.color.red_color));
            } else if (orderDetailsList.get(0).getData().getDetails().get(0).getStatus().equalsIgnoreCase(mGetLanguage.getComplete())) {
                statusText.setTextColor(getResources().getColor(R.color.dark_green));
            } else if (orderDetailsList.get(0).getData().getDetails().get(0).getStatus().equalsIgnoreCase(mGetLanguage.getCompleted())) {
                statusText.setTextColor(getResources().getColor(R.color.dark_green));
            } else {
                statusText.setTextColor(getResources().getColor(R.color.black_color));
            }

            // Step rows are built only when the order has items; because the list holds one order,
            // the rows are built at most once per view.
            for (int i = 0; i < orderDetailsList.size(); i++) {
                if (orderDetailsList.get(i).getData().getDetails().get(0).getItem_list() != null && orderDetailsList.get(i).getData().getDetails().get(0).getItem_list().size() > 0) {

                    trackOrderList.addAll(orderDetailsList.get(i).getData().getDetails().get(0).getTrack_order());

                    createTextView(trackOrderList);
                    createDate(trackOrderList);
                }
            }
            // The weight sum excludes the last step, matching the number of name labels added.
            nameContainer.setWeightSum(trackOrderList.size() - 1);


            for (int i = 0; i < trackOrderList.size(); i++) {
                if (trackOrderList.get(i).getStatus().equalsIgnoreCase("1")) {
                    deliveredCount = deliveredCount + 1;


                }
            }

            // Integer division happens before the float conversion, and the divisor excludes the
            // last step as the label rows do. Example: 5 steps with 2 at status "1" gives 200 / 4
            // = 50. Math.max keeps the divisor at least 1 when there are zero or one steps.
            progressPercent = (deliveredCount * 100) / Math.max(1, trackOrderList.size() - 1);

            // ofInt with a single target value animates from the bar's current progress to the
            // percentage, linearly over 2 seconds.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", (int) progressPercent);
            animation.setDuration(2000);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();


        }

        // Opens the tracking URL in a general web-view fragment added through the host activity;
        // when the URL is empty a localized snackbar says the details are unavailable instead.
        trackingDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!orderDetailsList.get(0).getData().getDetails().get(0).getTracking_url().equalsIgnoreCase("")) {
                    Fragment trackingCodeFragment = new FragmentWebviewGeneral();
                    Bundle bundle = new Bundle();
                    bundle.putString(Tags.URL_GENERAL, orderDetailsList.get(0).getData().getDetails().get(0).getTracking_url());
                    trackingCodeFragment.setArguments(bundle);
                    mainActivity.addFragment(trackingCodeFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentWebviewGeneral.class.getName());
                } else {
                    Snackbar.with(mainActivity).text(mGetLanguage.getTrackingdetailsnotavailable()).show(mainActivity);
                }
            }
        });

        // Launches the maps app only when its package is installed and enabled. A missing package
        // throws NameNotFoundException, leaving app null so the tap does nothing. The route runs
        // from the stored device position to the order's latitude and longitude, and the explicit
        // class name sends the intent straight to that app's activity.
        mapImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationInfo app = null;
                try {
                    app = mainActivity.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                boolean isMapsAppEnabled = app != null && app.enabled;
                Utility.debugger("Android isMapsAppEnabled..." + isMapsAppEnabled);
                if (isMapsAppEnabled) {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude +
                                    "&daddr=" + orderDetailsList.get(0).getData().getDetails().get(0).getLatitude() + "," + orderDetailsList.get(0).getData().getDetails().get(0).getLongitude()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                }

            }
        });
        ClickGuard.guard(trackingDetailLayout);
        ClickGuard.guard(mapImageView);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumedata();
    }

    /**
     * Stops location updates before the fragment goes away; the null checks cover the cases where
     * onCreate found no provider or returned before creating the listener.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null && mylistener != null) {
            locationManager.removeUpdates(mylistener);
        }
        super.onDestroy();
    }

    /**
     * Makes the host activity's options bar, search icon and toolbar visible whenever each exists.
     * It is called from both onResume and doWork, so the chrome comes back after another screen
     * has hidden it.
     */
    public void onResumedata() {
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

    /**
     * All four callbacks have empty bodies, so location updates received after onCreate never
     * change latitude or longitude.
     */
    private class MyLocationListener implements LocationListener {
        public void onLocationChanged(Location location) {

        }

        public void onStatusChanged(String s, int i, Bundle b) {
        }

        public void onProviderDisabled(String s) {
        }

        public void onProviderEnabled(String s) {
        }

    }
}
