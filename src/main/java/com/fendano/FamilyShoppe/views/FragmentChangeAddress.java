/*
 * Loads the signed-in user's saved addresses from a web service, shows them in a list, and lets
 * the user pick, edit, add or delete one. onCreate reads the "fromMenu" argument, and onCreateView
 * binds the views and starts getAllAddresses. That loader runs GetAddressList in the background,
 * which stores its result in the shared response field; onLoadFinished then reads that field and
 * the error flags on mPostParseGet to fill MyBaseAdapter and the local database. doWork runs the
 * same fetch through GetAddressListProcess behind a progress dialog. When not opened from the
 * menu, tapping a row saves that address id to shared preferences and pops the back stack.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.GetAllAddressService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import com.fendano.FamilyShoppe.vos.UserDetailsVO;

import java.util.ArrayList;

/*
 * @category This fragment classed is used to list all the address and perform add, edit, delete action.
 */

@SuppressLint("DefaultLocale")
public class FragmentChangeAddress extends CartFragments implements BundleInterface{
    /**
     * Root view inflated in onCreateView; the view lookups all search inside it.
     */
    private View fragmentView = null;

    public static final String FRAGMENT_ID = "27";

    MainActivity mainActivity;

    CommonHelper commonHelper;

    PostParseGet mPostParseGet;

    GetLanguageData.GetLanguage mGetLanguage;

    GetAllAddressService getAllAddressService;
    /**
     * Written on a background thread by GetAddressList or GetAddressListProcess and read
     * afterwards on the main thread. When a fetch throws, it keeps whatever value the previous
     * fetch left.
     */
    ServerResponseVO response;

    DBService dbService;

    private GetLoginData mGetLoginData;
    /**
     * Replaced by the server's list on a successful fetch; the adapter is built on the same list
     * object.
     */
    ArrayList<UserDetailsVO> addressList;
    MyBaseAdapter mBaseAdapter;

    /**
     * Holds the singular or plural label appended to the address count.
     */
    String savedAddressLabel = "";
    /**
     * Id read from preferences in onCreateView, 0 when nothing has been saved yet.
     */
    int selectedAddressId = 0;

    RelativeLayout relativeMain;
    ListView listView;
    TextView addAddressText;
    TextView totalAddressText, noAddressText;

    SharedPreferences selectedAddressPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * True only when the arguments say so. It decides whether a row tap selects an address and
     * which flag is passed on to FragmentAddAddress.
     */
    boolean fromMenu = false;

    /**
     * Set by DeleteAddressExecutor; left unchanged if the delete call throws.
     */
    ServerResponseVO deleteResponse;
    Bundle arguments;
    TransparentProgressDialog progressDialog;

    /**
     * Satisfies BundleInterface by always returning null, so no bundle is handed back to callers.
     */
    @Override
    public Bundle getBundle(Object object) {
        return null;
    }

    /**
     * mainActivity must be assigned before PostParseGet is built, because PostParseGet receives
     * it. With no arguments (as from newInstance), fromMenu stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = ((MainActivity) getActivity());
        commonHelper = new CommonHelper();
        mPostParseGet = new PostParseGet(mainActivity);
        mGetLoginData = new GetLoginData();
        getAllAddressService = new GetAllAddressService();
        addressList = new ArrayList<>();
        dbService = new DBService();
        arguments = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();
        if (arguments != null) {
            fromMenu = getArguments().getBoolean("fromMenu");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_change_address, container, false);

        // Replaces the empty GetLanguage built in onCreate with stored language data. It must come
        // before the setText calls below, which read labels from it.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        listView = (ListView) fragmentView.findViewById(R.id.fragment_change_address_listview);
        addAddressText = (TextView) fragmentView.findViewById(R.id.fragment_change_address_textview_add_address);
        addAddressText.setText(mGetLanguage.getAddaddress());
        totalAddressText = (TextView) fragmentView.findViewById(R.id.fragment_change_address_textview_total_address);
        noAddressText = (TextView) fragmentView.findViewById(R.id.fragment_change_address_textview_no_address);
        noAddressText.setText(mGetLanguage.getNoaddressfound());
        relativeMain = (RelativeLayout) fragmentView.findViewById(R.id.fragment_change_address_relative_main);

        // The selected address id is stored under the USER_FIRST_NAME key
        selectedAddressPrefs = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_SELECTED_ADDRESS, Context.MODE_PRIVATE);
        selectedAddressId = selectedAddressPrefs.getInt(Tags.USER_FIRST_NAME, 0);

        // Editor kept for the row click handler, which writes the chosen id through it.
        prefsEditor = selectedAddressPrefs.edit();

        // After the connectivity check, both branches open FragmentAddAddress in add mode
        // (isFromEdit false). They differ only in the fromMenu value they pass on.
        addAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    if (fromMenu) {
                        FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
                        Bundle bundleEdit = new Bundle();
                        bundleEdit.putBoolean(Tags.isFromEdit, false);
                        bundleEdit.putBoolean("fromMenu", true);
                        fragmentAddAddress.setArguments(bundleEdit);
                        mainActivity.addFragment(fragmentAddAddress, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                    } else {
                        FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
                        Bundle bundleEdit = new Bundle();
                        bundleEdit.putBoolean(Tags.isFromEdit, false);
                        bundleEdit.putBoolean("fromMenu", false);
                        fragmentAddAddress.setArguments(bundleEdit);
                        mainActivity.addFragment(fragmentAddAddress, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                    }
                }
            }
        });

        // Login data must be loaded before getAllAddresses, since GetAddressList reads the user id
        // and email from it. Any exception there is caught inside execute and leaves response
        // unchanged.
        mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
        // Empties the list that an earlier adapter may still hold before the new fetch replaces
        // it.
        if (addressList != null)
            addressList.clear();
        getAllAddresses();

        return fragmentView;
    }


    /**
     * restartLoader with id 0 discards any earlier loader under that id, so each call runs a fresh
     * GetAddressList instead of reusing an old result.
     */
    public void getAllAddresses() {
        // call loader
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                return new LoaderTask(mainActivity, new GetAddressList(mainActivity, null));
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                // The fragment may have been detached while the request ran; without this check
                // the view and activity calls below could fail.
                if (isAdded()) {
                    // Destroying loader 0 once results arrive keeps the LoaderManager from
                    // delivering this same result again.
                    getLoaderManager().destroyLoader(0);

                    // Checked in order: network error first, then other error. response is
                    // examined only when neither flag is set.
                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        // Success needs status "1" (any case) and non-null data. Any other status
                        // leaves the list and views as they were, with no message shown.
                        if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("1") && response.getData() != null) {
                            addressList = (ArrayList<UserDetailsVO>) response.getData();
                            if (addressList != null && addressList.size() > 0) {
                                noAddressText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                dbService.insertAllAddress(mainActivity, addressList);
                                // For example, one address gives "1 " plus the singular label, and
                                // three give "3 " plus the plural label.
                                savedAddressLabel = addressList.size() == 1 ? mGetLanguage.getSavedaddress() : mGetLanguage.getSavedaddresses();
                                totalAddressText.setText(addressList.size() + " " + savedAddressLabel);
                                mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_change_address, addressList);
                                listView.setAdapter(mBaseAdapter);
                            } else {
                                noAddressText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    /**
     * Background work for the loader. execute returns null, so the result reaches onLoadFinished
     * only through the response field.
     */
    public class GetAddressList extends TaskExecutor {

        protected GetAddressList(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object execute() {
            try {
                // The URL is the base URL joined to the path constant. The user id is passed
                // before the email here.
                response = getAllAddressService.getAllAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The constructor reads from the bundle, so the bundle must not be null. The value is looked
     * up under the app_name string resource used as a key.
     */
    public class DeleteAddressExecutor extends TaskExecutor {

        String appName;

        protected DeleteAddressExecutor(Context context, Bundle bundle) {
            super(context, bundle);
            appName = bundle.getString(getString(R.string.app_name));
        }

        @Override
        protected Object execute() {
            try {
                DeleteAddressService deleteAddressService = new DeleteAddressService();
                // Arguments go email first, then user id, the reverse of the order used for the
                // fetch.
                deleteResponse = deleteAddressService.deleteAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.AddAddressWebservice, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), appName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * AsyncTask version of the address fetch, used by doWork. Unlike the loader path, it shows a
     * progress dialog and checks connectivity again when it finishes.
     */
    public class GetAddressListProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                response = getAllAddressService.getAllAddress(mainActivity, AllURL.NEW_CRM1_URL + Tags.GetAllAddressWebservice, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Created on the main thread before doInBackground starts; dismissed in onPostExecute.
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            if (isAdded()) {
                // If the device is offline when the task finishes, the dialog is dismissed and
                // only the check-internet message is shown, even if response was filled.
                if (commonHelper.check_Internet(mainActivity)) {

                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (mPostParseGet.isNetError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else if (mPostParseGet.isOtherError) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                    } else {
                        if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("1") && response.getData() != null) {
                            addressList = (ArrayList<UserDetailsVO>) response.getData();
                            if (addressList != null && addressList.size() > 0) {
                                noAddressText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Same handling as onLoadFinished, except the adapter is set
                                // before the database insert.
                                mBaseAdapter = new MyBaseAdapter(mainActivity, R.layout.row_change_address, addressList);
                                listView.setAdapter(mBaseAdapter);
                                dbService.insertAllAddress(mainActivity, addressList);
                                savedAddressLabel = addressList.size() == 1 ? mGetLanguage.getSavedaddress() : mGetLanguage.getSavedaddresses();
                                totalAddressText.setText(addressList.size() + " " + savedAddressLabel);
                            } else {
                                noAddressText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                }
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Each time the fragment resumes, it stops FloatingViewService and hides the activity's
     * options bar before the framework's onResume runs.
     */
    @Override
    public void onResume() {
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);

        super.onResume();
    }

    /**
     * Reloads the list with a progress dialog, hides the options bar and shows the toolbar. The
     * AsyncTask starts first, so these view changes happen while it runs.
     */
    @Override
    public void doWork() {
        new GetAddressListProcess().execute();
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Performs the same UI steps as onResume plus showing the toolbar, but starts no fetch and
     * calls no super method.
     */
    public void onResumeData() {
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps its own reference to the list it receives, so getView reads the same objects the
     * ArrayAdapter counts.
     */
    public class MyBaseAdapter extends ArrayAdapter<UserDetailsVO> {
        ArrayList<UserDetailsVO> addresses;
        final FragmentChangeAddress fragment = FragmentChangeAddress.this;

        public MyBaseAdapter(Context context, int resource, ArrayList<UserDetailsVO> objects) {
            super(context, resource, objects);
            this.addresses = objects;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Holder pattern: a holder is made once per inflated row and kept in the view tag, and
            // recycled rows reuse it instead of calling findViewById again.
            final ViewHolder viewHolder;

            if (view == null) {
                viewHolder = new ViewHolder();

                view = mainActivity.getLayoutInflater().inflate(R.layout.row_change_address, parent, false);

                viewHolder.nameText = (TextView) view.findViewById(R.id.row_change_address_textview_name);
                viewHolder.mobileText = (TextView) view.findViewById(R.id.row_change_address_textview_mobile);
                viewHolder.addressLineOneText = (TextView) view.findViewById(R.id.row_change_address_textview_address_line_one);
                viewHolder.addressLineTwoText = (TextView) view.findViewById(R.id.row_change_address_textview_address_line_two);
                viewHolder.countryCityText = (TextView) view.findViewById(R.id.row_change_address_textview_country_city);
                viewHolder.deleteButton = (ImageView) view.findViewById(R.id.row_change_address_imageview_delete);
                viewHolder.editButton = (ImageView) view.findViewById(R.id.row_change_address_imageview_edit);
                viewHolder.addressLineTwoLayout = (LinearLayout) view.findViewById(R.id.row_change_address_linear_add_two);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Tags both buttons with this row's address, so the edit handler reads the object from
            // the clicked view rather than from the position.
            viewHolder.deleteButton.setTag(addresses.get(position));
            viewHolder.editButton.setTag(addresses.get(position));

            String userFirstName = "";
            String userLastName = "";
            // Capitalises only the first letter, e.g. "anna" becomes "Anna"; an empty name stays
            // "". Each getter used in getView must return non-null, because equalsIgnoreCase is
            // called on its result.
            if (!addresses.get(position).getApp_user_firstname().equalsIgnoreCase(""))
                userFirstName = addresses.get(position).getApp_user_firstname().substring(0, 1).toUpperCase() + addresses.get(position).getApp_user_firstname().substring(1);
            if (!addresses.get(position).getApp_user_lastname().equalsIgnoreCase(""))
                userLastName = addresses.get(position).getApp_user_lastname().substring(0, 1).toUpperCase() + addresses.get(position).getApp_user_lastname().substring(1);

            // When both names are empty, the row shows a single space.
            viewHolder.nameText.setText(userFirstName + " " + userLastName);
            if (!addresses.get(position).getApp_user_mobileno().equalsIgnoreCase("")) {
                viewHolder.mobileText.setText(addresses.get(position).getApp_user_mobileno());
            } else {
                viewHolder.mobileText.setText(getString(R.string.not_available));
            }

            if (!addresses.get(position).getApp_user_address1().equalsIgnoreCase("")) {
                viewHolder.addressLineOneText.setText(addresses.get(position).getApp_user_address1());
            } else {
                viewHolder.addressLineOneText.setText(getString(R.string.not_available));
            }

            // An empty second line hides its whole layout; the placeholder text is still set but
            // is not visible.
            if (!addresses.get(position).getApp_user_address2().equalsIgnoreCase("")) {
                viewHolder.addressLineTwoLayout.setVisibility(View.VISIBLE);
                viewHolder.addressLineTwoText.setText(addresses.get(position).getApp_user_address2());
            } else {
                viewHolder.addressLineTwoLayout.setVisibility(View.GONE);
                viewHolder.addressLineTwoText.setText(getString(R.string.not_available));
            }

            // Format is city - zip, state, country, for example "A - 100, B, C". When the state is
            // empty it becomes "A - 100, C".
            if (!addresses.get(position).getApp_user_state_name().equalsIgnoreCase("")) {
                viewHolder.countryCityText.setText(addresses.get(position).getApp_user_city_id() + " - " + addresses.get(position).getApp_user_zip_id() + ", " + addresses.get(position).getApp_user_state_name() + ", " + addresses.get(position).getCountry_name());
            } else {
                viewHolder.countryCityText.setText(addresses.get(position).getApp_user_city_id() + " - " + addresses.get(position).getApp_user_zip_id() + ", " + addresses.get(position).getCountry_name());
            }

            // Replaced on every bind so the handler uses this row's position, which matters for
            // recycled views. When fromMenu is true, a tap does nothing after the connectivity
            // check.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!commonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        if (!fromMenu) {
                            // The address id must be a numeric string, or parseInt throws. commit
                            // writes synchronously, so the id is stored before the back stack is
                            // popped.
                            prefsEditor.putInt(Tags.USER_FIRST_NAME, Integer.parseInt(addresses.get(position).getAddress_id()));
                            prefsEditor.commit();
                            mainActivity.getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            });

            // Opens FragmentAddAddress in edit mode with the tagged address as a Parcelable. The
            // non-menu branch puts no "fromMenu" key, while the add button puts false explicitly.
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!commonHelper.check_Internet(getActivity())) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    } else {
                        UserDetailsVO addressModel = (UserDetailsVO) v.getTag();
                        if (fromMenu) {
                            FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
                            Bundle bundleEdit = new Bundle();
                            bundleEdit.putParcelable(Tags.KEY_ADDRESS_DATA, addressModel);
                            bundleEdit.putBoolean(Tags.isFromEdit, true);
                            bundleEdit.putBoolean("fromMenu", true);
                            fragmentAddAddress.setArguments(bundleEdit);
                            mainActivity.addFragment(fragmentAddAddress, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                        } else {
                            FragmentAddAddress fragmentAddAddress = new FragmentAddAddress();
                            Bundle bundleEdit = new Bundle();
                            bundleEdit.putParcelable(Tags.KEY_ADDRESS_DATA, addressModel);
                            bundleEdit.putBoolean(Tags.isFromEdit, true);
                            fragmentAddAddress.setArguments(bundleEdit);
                            mainActivity.addFragment(fragmentAddAddress, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentAddAddress.class.getName());
                        }
                    }
                }
            });

            // The delete listener receives this adapter and the row position. Both buttons are
            // passed to ClickGuard only after their listeners are set.
            viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
            ClickGuard.guard(viewHolder.deleteButton);
            ClickGuard.guard(viewHolder.editButton);
            return view;
        }
    }

    /**
     * Row views cached per list item by MyBaseAdapter.
     */
    public class ViewHolder {
        LinearLayout addressLineTwoLayout;
        TextView nameText;
        TextView mobileText;
        TextView addressLineOneText;
        TextView addressLineTwoText;
        TextView countryCityText;
        ImageView deleteButton, editButton;
    }

    /**
     * Sets no arguments, so onCreate finds none and fromMenu stays false.
     */
    public static FragmentChangeAddress newInstance() {
        FragmentChangeAddress pFragment = new FragmentChangeAddress();
        return pFragment;
    }
}
