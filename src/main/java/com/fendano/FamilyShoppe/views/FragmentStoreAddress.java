/*
 * Shows a list of pickup stores for the cart and lets the user pick one, call it or get directions
 * to it. onCreate takes a device location from a cached fix or a location listener. It then looks
 * up the country from that location on a worker thread and reads the cart total and round-off from
 * the arguments. onCreateView wires the views and starts getAllAddresses, whose loader task sends
 * latitude, longitude, the selected city and the user's email to a web service. The result fills
 * an adapter, is saved to the database, and supplies the city list for DialogCity. Choosing a city
 * reloads the list. Tapping a row saves the pickup id and opens the pickup review fragment. The
 * latitude, longitude, city and country strings are fields shared by the lifecycle methods, the
 * listener, the loader task and the adapter.
 */
package com.fendano.FamilyShoppe.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllStoredAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialog;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.StoreAddressVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps location, selected city, cart values and the fetched store list in fields, so the
 * lifecycle callbacks, the background task, the adapter and the city dialog all read and write the
 * same state.
 */
@SuppressLint("DefaultLocale")
public class FragmentStoreAddress extends CartFragments implements BundleInterface
{
    public static final String FRAGMENT_ID = "27";
    CommonHelper commonHelper;
    private MainActivity mainActivity;
    private View fragmentView = null;
    private PostParseGet mPostParseGet;
    ServerResponseVO serverResponse;
    GetAllStoredAddressService storeAddressService;
    /**
     * Replaced as a whole in onLoadFinished by the list the server returns; the adapter wraps that
     * same list object.
     */
    ArrayList<StoreAddressVO> storeAddresses;
    private GetLoginData mGetLoginData;
    private MyBaseAdapter mBaseAdapter;
    ListView listView;
    EditText cityEditText;

    TextInputLayout cityInputLayout;

    TextView noteText;

    TextView locationText;
    SharedPreferences supplierPrefs;
    SharedPreferences addressPrefs;
    /**
     * Written only when a store row is tapped, to save that store's pickup id under the key
     * "pickupaddress".
     */
    SharedPreferences.Editor addressEditor;
    String supplierId = "";

    private Criteria criteria;
    private String provider;
    private LocationManager locationManager;
    private Location location;
    private MyLocationListener mylistener;
    /**
     * Device coordinates are kept as strings, and "" means unknown. The loader task turns "" into
     * "0", and the adapter treats "", "0" and "0.00" as no location.
     */
    String latitude = "";
    String longitude = "";
    /**
     * Stays "" until a city is chosen in DialogCity, and is sent to the store service on every
     * load.
     */
    String selectedCity = "";
    private Geocoder geocoder;
    String addressLine = "";
    String regionName = "";
    String countryName = "";
    /**
     * Read from the "roundoff" argument and passed on unchanged to the pickup review fragment.
     */
    String roundOff = "";
    DBService dbService;
    Bundle arguments;
    /**
     * Stays 0 unless the arguments carry Tags.CART_TOTAL, and is forwarded when a store is chosen.
     */
    double cartTotal = 0;


    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * After each successful load, replaced by the city list carried on the first store record, if
     * that list is not empty.
     */
    ArrayList<String> cities;

    /**
     * No arguments are set here, so an instance made this way keeps cartTotal at 0 and roundOff at
     * null.
     */
    public static FragmentStoreAddress newInstance()
    {
        FragmentStoreAddress fragment = new FragmentStoreAddress();
        return fragment;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, "12345" becomes the URI "tel:12345".
     */
    private void startDialActivity(String phone)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    /**
     * If any one of the three permissions is missing, all three are requested together. The
     * request is asynchronous: this method returns at once, and the user's answer goes to the
     * activity's permission callback.
     */
    public static void verifyStoragePermissions(Activity activity)
    {
        // Check location and phone permissions
        int permission1 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int permission2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission3 = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

        if ((permission1 != PackageManager.PERMISSION_GRANTED) || (permission2 != PackageManager.PERMISSION_GRANTED) || (permission3 != PackageManager.PERMISSION_GRANTED))
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    // Location and phone permissions requested by this screen
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The same array is passed to requestPermissions together with request code 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE
    };


    /**********************
     * Method Override Start
     **********************/
    @Override
    public void doWork()
    {
        // Lets outside callers re-run the resume work without going through the lifecycle.
        onResumeData();
    }

    /**********************
     * Method Override End
     **********************/

    // Start Android Life Cycle Methods

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
        commonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        storeAddressService = new GetAllStoredAddressService();
        storeAddresses = new ArrayList<>();
        dbService = new DBService();
        mGetLanguage = new GetLanguageData.GetLanguage();
        cities = new ArrayList<String>();


        // Get location from device
        criteria = new Criteria();
        // Coarse accuracy with no cost allowed limits which provider getBestProvider may pick.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setCostAllowed(false);

        // Check for Permissions
        if ((ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
        {
            // This branch runs only when both fine and coarse location are denied. The return that
            // follows also skips the geocoder thread and the argument reading below, so cartTotal
            // stays 0, roundOff stays null and locationManager stays null for this instance.
            verifyStoragePermissions(mainActivity);
            Utility.debugger("Android in ifffff..");
            return;
        } else
        {
            Utility.debugger("Android in elseeeee..");
            locationManager = (LocationManager) mainActivity.getSystemService(mainActivity.LOCATION_SERVICE);
            // With enabledOnly true, this returns null when no enabled provider matches the
            // criteria.
            provider = locationManager.getBestProvider(criteria, true);

            if (provider != null)
            {
                // This is a cached fix and may be null when the provider has not located the
                // device yet.
                location = locationManager.getLastKnownLocation(provider);
                mylistener = new MyLocationListener();

                Utility.debugger("Android Provider not null..");

                if (location != null)
                {
                    Utility.debugger("Android location not null..");
                    // Feeding the cached fix through the listener sets latitude and longitude. The
                    // listener also calls removeUpdates on itself, which runs before the
                    // registration on the next line, so that registration stays active until the
                    // first real update arrives or onDestroy runs.
                    mylistener.onLocationChanged(location);
                    // Asks for updates at least 10 ms and 1 metre apart; the listener unregisters
                    // itself after the first one.
                    locationManager.requestLocationUpdates(provider, 10, 1, mylistener);
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());

                } else
                {
                    // Falls back to the most accurate cached fix across all enabled providers, and
                    // the result may still be null.
                    location = getLastKnownLocation();

                    // When location is null, the listener sets latitude and longitude to "".
                    mylistener.onLocationChanged(location);

                    locationManager.requestLocationUpdates(provider, 10, 1, mylistener);

                    // When location is null, getLatitude throws; the catch keeps the empty strings
                    // the listener already set.
                    try
                    {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    Utility.debugger("Android location null..");

                }
            } else
            {
                Utility.debugger("Android provider null..");
            }
        }
        // Uses the default locale, so the address lines come back in the device language.
        geocoder = new Geocoder(getActivity().getApplicationContext(), Locale.getDefault());
        // the geocoder asks the network, so the location's country is looked up off the UI thread and shown when found
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
        List<Address> addresses = null;

        try
        {
            Utility.debugger("Android address Lattitude.." + latitude);
            Utility.debugger("Android address Longitude.." + longitude);

            // Skips the lookup when either coordinate is unknown, so countryName stays "" and the
            // screen shows the not-available text.
            if (!latitude.equalsIgnoreCase("") && !longitude.equalsIgnoreCase(""))
            {
                // Asks for at most one result, and the first entry is the only one read.
                addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);

                if (addresses != null && addresses.size() > 0)
                {
                    // getAddressLine returns null for an index past the last address line, so each
                    // of the three lines is checked before it is stored.
                    if (addresses.get(0).getAddressLine(0) != null)
                    {
                        addressLine = addresses.get(0).getAddressLine(0);
                    }

                    if (addresses.get(0).getAddressLine(1) != null)
                    {
                        regionName = addresses.get(0).getAddressLine(1);
                    }

                    if (addresses.get(0).getAddressLine(2) != null)
                    {
                        countryName = addresses.get(0).getAddressLine(2);
                    }

                    // When the result has no third line, the country name field of the same result
                    // is used instead.
                    if (countryName.equalsIgnoreCase(""))
                    {
                        countryName = addresses.get(0).getCountryName();
                    }

                    Utility.debugger("Android locality....." + addresses.get(0).getLocality());
                    Utility.debugger("Android Country....." + addresses.get(0).getCountryName());
                }

                Utility.debugger("Android city name....." + addressLine);
                Utility.debugger("Android state name....." + regionName);
                Utility.debugger("Android country name....." + countryName);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
                // The view may or may not exist when the lookup ends. If it exists, locationText
                // is set here; if not, onCreateView shows countryName itself. Between them, either
                // order of events shows the country.
                mainActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (locationText != null && !countryName.equalsIgnoreCase(""))
                        {
                            locationText.setText(countryName);
                        }
                    }
                });
            }
        }).start();

        // Read only when the permission check above did not return early.
        arguments = getArguments();
        if (arguments != null)
        {
            cartTotal = arguments.getDouble(Tags.CART_TOTAL);
            roundOff = arguments.getString("roundoff");
        }
    }

    /**
     * Scans every enabled provider's cached fix and keeps the one with the smallest accuracy
     * radius. For example, a network fix with 50 m accuracy and a GPS fix with 10 m give the GPS
     * fix. Returns null when no provider has a fix.
     */
    private Location getLastKnownLocation()
    {

        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers)
        {
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                // Permission state is checked but not acted on here
            }

            Location loc = locationManager.getLastKnownLocation(provider);

            if (loc == null)
            {
                continue;
            }

            if (bestLocation == null || loc.getAccuracy() < bestLocation.getAccuracy())
            {
                bestLocation = loc;
            }
        }
        if (bestLocation == null)
        {
            return null;
        }

        return bestLocation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.fragment_store_address, container, false);
        // The language strings must be loaded before the hints and labels below are set from them.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        listView = (ListView) fragmentView.findViewById(R.id.fragment_store_address_listview);
        cityEditText = (EditText) fragmentView.findViewById(R.id.fragment_store_address_textview_city);
        cityInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.fragment_store_address_input_layout_city);
        cityInputLayout.setHint(mGetLanguage.getSelectcity());
        noteText = (TextView) fragmentView.findViewById(R.id.fragment_store_address_textview_note);
        noteText.setText(mGetLanguage.getCurrentlocation());
        locationText = (TextView) fragmentView.findViewById(R.id.fragment_store_address_textview_location);
        // Mode 0 is a private preferences file; supplierId defaults to "" when no supplier is
        // stored.
        supplierPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, 0);
        supplierId = supplierPrefs.getString(Tags.TAG_SUP_ID, "");

        addressPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, 0);
        addressEditor = addressPrefs.edit();

        cityEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps do nothing until a load has filled cities from the server.
                if (cities != null && cities.size() > 0)
                {
                    DialogCity();
                }
            }
        });

        // countryName may already be filled if the geocoder thread finished before the view was
        // created.
        if (!countryName.equalsIgnoreCase(""))
        {
            locationText.setText(countryName);
        } else
        {
            locationText.setText(getString(R.string.not_available));
        }

        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);

        // Empties the list left from a previous view, so a recreated view does not show stale
        // rows.
        if (storeAddresses != null)
        {
            storeAddresses.clear();
        }


        // locationManager is null only when onCreate returned early for missing permission; in
        // that case the stores load at once with no location.
        if (locationManager != null)
        {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                // With GPS off, the store load waits until the user closes the alert, whichever
                // button is pressed.
                buildAlertMessageNoGps();
            } else
            {
                getAllAddresses();
            }

        } else
        {
            getAllAddresses();
        }


        return fragmentView;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters the listener if it is still registered, so it does not outlive the fragment.
        if (locationManager != null && mylistener != null)
        {
            locationManager.removeUpdates(mylistener);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Stop Chat Head
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        // Hides the activity's options bar while this screen is shown.
        mainActivity.mRelativeLayoutOptions.setVisibility(View.GONE);
        // Repeats the chat head stop and bar hiding, so callers of doWork get the same result
        // without a lifecycle event.
        onResumeData();
    }

    public void onResumeData()
    {
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        mainActivity.mRelativeLayoutOptions.setVisibility(View.GONE);
        locationManager = (LocationManager) mainActivity.getSystemService(mainActivity.LOCATION_SERVICE);
        // enabledOnly is false here, so the provider may be a disabled one; criteria is always set
        // in onCreate before any early return.
        provider = locationManager.getBestProvider(criteria, false);
    }

    /**********************
     * Method For Back Work Start
     **********************/
    @Override
    public Bundle getBundle(Object Object)
    {
        // Returns no state for back navigation from this screen.
        return null;
    }
    /**********************
     * Method For Back Work End
     **********************/

    /**********************
     * Class Work Start
     **********************/


    private class MyLocationListener implements LocationListener
    {

        @Override
        public void onLocationChanged(Location location)
        {
            // Unregistering first means each registration delivers at most one fix.
            locationManager.removeUpdates(this);

            if (location != null)
            {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

            } else
            {
                // A null fix clears the coordinates, which hides the distance area in the rows.
                latitude = "";
                longitude = "";
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {

        }

        @Override
        public void onProviderEnabled(String arg0)
        {

        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }
    }

    /**
     * The alert cannot be dismissed by tapping outside it. Both buttons dismiss it and then load
     * the stores, so the list is fetched whichever button is pressed.
     */
    private void buildAlertMessageNoGps()
    {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mainActivity).setContentText(mGetLanguage.getTogetnearestdistance()).setConfirmText(mGetLanguage.getCancel()).setCancelText(mGetLanguage.getOk()).showCancelButton(true).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                sweetAlertDialog.dismissWithAnimation();
                getAllAddresses();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                sweetAlertDialog.dismissWithAnimation();
                getAllAddresses();
            }
        });

        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    /**
     * Caches a row's child views on the row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder
    {
        TextView storeNameText, mobileText, addressLineText, cityText, stateText, countryText, postcodeText, distanceText;
        LinearLayout relativeImageLayout;
        ImageView callImage;
    }

    /**
     * Keeps its own reference to the list given to the superclass, and getView reads rows from it
     * by position.
     */
    public class MyBaseAdapter extends ArrayAdapter<StoreAddressVO>
    {
        ArrayList<StoreAddressVO> addresses;

        public MyBaseAdapter(Context context, int resource, ArrayList<StoreAddressVO> objects)
        {
            super(context, resource, objects);
            addresses = objects;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent)
        {
            ViewHolder holder;

            // A new row is inflated only when there is no recycled view; otherwise the holder is
            // taken from the view's tag.
            if (view == null)
            {
                holder = new ViewHolder();
                view = mainActivity.getLayoutInflater().inflate(R.layout.row_store_address, parent, false);

                holder.storeNameText = (TextView) view.findViewById(R.id.row_store_address_textview_store_name);

                holder.distanceText = (TextView) view.findViewById(R.id.row_store_address_textview_store_distance);

                holder.relativeImageLayout = (LinearLayout) view.findViewById(R.id.row_store_address_relative_image);

                holder.mobileText = (TextView) view.findViewById(R.id.row_store_address_textview_mobile);

                holder.addressLineText = (TextView) view.findViewById(R.id.row_store_address_textview_address_line_one);

                holder.postcodeText = (TextView) view.findViewById(R.id.row_store_address_textview_postcode);

                holder.cityText = (TextView) view.findViewById(R.id.row_store_address_textview_city);

                holder.stateText = (TextView) view.findViewById(R.id.row_store_address_textview_state);

                holder.countryText = (TextView) view.findViewById(R.id.row_store_address_textview_country);

                holder.callImage = (ImageView) view.findViewById(R.id.row_store_address_imageview_call);

                view.setTag(holder);
            } else
            {
                holder = (ViewHolder) view.getTag();
            }

            // The phone number is stored on the call icon's tag, and the click listener reads it
            // back from there.
            holder.callImage.setTag(addresses.get(position).getTelephone());

            // Builds "latitude longitude" with a single space between the two values.
            String coordinates = addresses.get(position).getLattitude() + " " +
                    addresses.get(position).getLongitude();

            holder.relativeImageLayout.setTag(coordinates);

            holder.storeNameText.setText(addresses.get(position).getStore_name());

            // The distance area is shown only when the device latitude is known. After a load with
            // no fix, the task has already set latitude to "0", so the area stays hidden.
            if (!latitude.equalsIgnoreCase("") && !latitude.equalsIgnoreCase("0") && !latitude.equalsIgnoreCase("0.00"))
            {
                holder.relativeImageLayout.setVisibility(View.VISIBLE);
                holder.distanceText.setText(addresses.get(position).getDistance());
            } else
            {
                holder.relativeImageLayout.setVisibility(View.GONE);
            }


            holder.mobileText.setText(addresses.get(position).getTelephone());

            holder.addressLineText.setText(addresses.get(position).getStreet());

            holder.cityText.setText(addresses.get(position).getCity());

            holder.stateText.setText(addresses.get(position).getRegion_name());

            holder.countryText.setText(addresses.get(position).getCountry_name());


            holder.postcodeText.setText(addresses.get(position).getPostcode());

            // New listeners are created on every getView because each one captures this row's
            // position.
            holder.relativeImageLayout.setOnClickListener(new View.OnClickListener()
            {
                boolean isMapsAppEnabled;

                @Override
                public void onClick(View v)
                {
                    ApplicationInfo ai;
                    try
                    {
                        // Throws NameNotFoundException when the Google Maps app is not installed;
                        // ai is then null and the tap does nothing.
                        ai = mainActivity.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                    } catch (PackageManager.NameNotFoundException e)
                    {
                        ai = null;
                        e.printStackTrace();
                    }
                    isMapsAppEnabled = ai != null && ai.enabled;
                    Utility.debugger("Android isMapsAppEnabled..." + isMapsAppEnabled);

                    if (isMapsAppEnabled)
                    {
                        // saddr is the device position and daddr is the store position. The
                        // explicit class name sends the intent straight to the Maps activity.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + addresses.get(position).getLattitude() + "," + addresses.get(position).getLongitude()));
                        Utility.debugger("Android url...http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + addresses.get(position).getLattitude() + "," + addresses.get(position).getLongitude());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        startActivity(intent);
                    }

                }
            });

            holder.callImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Without the CALL_PHONE grant, a snackbar asks the user to enable it and no
                    // dialer opens.
                    if ((ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED))
                    {
                        Snackbar.with(mainActivity).text(mGetLanguage.getEnablephonepermission()).show(mainActivity);
                    } else
                    {
                        String phoneNumber = (String) v.getTag();
                        startDialActivity(phoneNumber);
                    }
                }
            });

            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // When offline, a snackbar is shown and the user stays on this screen.
                    if (!commonHelper.check_Internet(getActivity()))
                    {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else
                    {
                        // The pickup id must be a numeric string; otherwise parseInt throws
                        // NumberFormatException and nothing is saved or opened.
                        addressEditor.putInt("pickupaddress", Integer.parseInt(addresses.get(position).getPickup_id()));
                        // commit writes synchronously, so the id is stored before the next
                        // fragment is added.
                        addressEditor.commit();
                        FragmentProductReviewPickup fragmentProductReviewPickup = new FragmentProductReviewPickup();
                        Bundle bundle = new Bundle();
                        bundle.putDouble(Tags.CART_TOTAL, cartTotal);
                        bundle.putString(Tags.DELIVERY_TYPE, mainActivity.getResources().getString(R.string.key_pickup));
                        // The coordinates forwarded are the current fields, which may be "0" after
                        // a load with no location.
                        bundle.putString(Tags.latitude, latitude);
                        bundle.putString(Tags.longitude, longitude);
                        bundle.putString("roundoff", roundOff);
                        fragmentProductReviewPickup.setArguments(bundle);
                        mainActivity.addFragment(fragmentProductReviewPickup, true, 4097, FragmentProductReviewPickup.class.getName());
                    }
                }
            });

            ClickGuard.guard(view);
            ClickGuard.guard(holder.callImage);
            ClickGuard.guard(holder.relativeImageLayout);

            return view;
        }
    }

    /**
     * Runs on the loader's background thread. It stores the service result in the serverResponse
     * field instead of returning it, and onLoadFinished reads that field.
     */
    public class GetStoreAddressList extends TaskExecutor
    {
        protected GetStoreAddressList(Context context, Bundle taskData)
        {
            super(context, taskData);
        }

        @Override
        protected Object execute()
        {
            try
            {
                // This writes to the shared fields, so after the first load an unknown location
                // reads "0" everywhere, including the adapter and the bundle sent to the review
                // screen.
                if (latitude.equalsIgnoreCase(""))
                {
                    latitude = "0";
                }

                if (longitude.equalsIgnoreCase(""))
                {
                    longitude = "0";
                }

                // Needs logged-in user data with a non-null user. Any exception is printed, and
                // serverResponse then keeps its previous value.
                serverResponse = storeAddressService.getAllStoreAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAdditionalStoresWebservice, latitude, longitude, selectedCity, "", mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }
    }

    /* This method retrieves list of store address from web service and set value in list UI. */
    public void getAllAddresses()
    {
        // restartLoader with id 0 drops any earlier loader, so each call, such as after a city is
        // chosen, starts a new request.
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>()
        {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int i, Bundle bundle)
            {
                GetStoreAddressList getStoreAddressList = new GetStoreAddressList(mainActivity, null);
                return new LoaderTask<>(mainActivity, getStoreAddressList);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor)
            {
                // Skips the result when the fragment is no longer attached, since the views and
                // resources would be unavailable.
                if (isAdded())
                {
                    // The loader is destroyed once its result is handled, so the same result is
                    // not delivered again.
                    getLoaderManager().destroyLoader(0);

                    // The network error flag is checked before the other error flag. Either one
                    // shows a snackbar and keeps the list already on screen.
                    if (mPostParseGet.isNetError)
                    {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                        return;
                    }

                    if (mPostParseGet.isOtherError)
                    {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                        return;
                    }

                    // Only status "1" counts as success; any other status leaves the current list
                    // unchanged and shows no message.
                    if (serverResponse != null && serverResponse.getStatus() != null && serverResponse.getStatus().equalsIgnoreCase("1"))
                    {
                        if (serverResponse.getData() != null)
                        {
                            // The old list is emptied, then the field is pointed at the server's
                            // list, which the new adapter wraps.
                            storeAddresses.clear();
                            storeAddresses = (ArrayList<StoreAddressVO>) serverResponse.getData();

                            // Saves the fetched stores to the local database before they are
                            // shown.
                            dbService.insertAllStoreAddress(mainActivity, storeAddresses);
                            // getView inflates row_store_address for itself, so the layout id
                            // passed here does not decide how rows look.
                            mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_change_address, storeAddresses);
                            listView.setAdapter(mBaseAdapter);

                            if (storeAddresses != null && storeAddresses.size() > 0)
                            {
                                // The city list is read from the first store record only.
                                if (storeAddresses.get(0).getmStringArrayListCity() != null && storeAddresses.get(0).getmStringArrayListCity().size() > 0)
                                {
                                    cities = storeAddresses.get(0).getmStringArrayListCity();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader)
            {

            }
        });
    }

    /**
     * Shows the cities as a single-choice list with nothing selected, because -1 means no checked
     * item. Picking index 1 of ["A", "B"] sets selectedCity to "B", puts it in the city field and
     * reloads the stores for that city.
     */
    public void DialogCity()
    {

        final CharSequence[] items = cities.toArray(new CharSequence[cities.size()]);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
        dialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                selectedCity = cities.get(item);
                cityEditText.setText(selectedCity);
                dialog.dismiss();
                getAllAddresses();


            }
        });
        dialog.create().show();
    }
    /**********************
     * Class Work End
     **********************/
}
