/*
 * Drives a product search screen that shows locally saved searches as suggestions, fetches server
 * matches once the typed text reaches three characters, and hands off to a product listing or
 * product details screen. Typing, touching the field, clearing, voice input and the keyboard
 * search action all work through searchEditText and the shared mStringSearch field.
 * GetSearchItemFromDB reads saved searches off the UI thread into stringArrayList, and
 * MyBaseAdapter shows them. Server matches come through a loader: its GetIntelligentProduct task
 * stores mServerResponseVO, and onLoadFinished reads that field and shows it through
 * IntelligentSearchBaseAdapter, so the callback depends on the task having written it first. A
 * chosen row either saves the term and opens details when a product id exists, or opens a listing
 * searched by the term.
 */
package com.fendano.FamilyShoppe.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchIntelligentSearchResult;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CircularProgressBar;
import com.fendano.FamilyShoppe.comman.utils.ClickGuard;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.BarcodeCaptureFragment;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.SearchParamVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.ArrayList;
import java.util.Locale;

// This is use for search screen..
@SuppressLint("DefaultLocale")
public class FragmentSearchScreen extends NonCartFragment {
	/**
	 * Request code passed to requestPermissions together with PERMISSIONS_STORAGE in
	 * verifyStoragePermissions.
	 */
	public static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Request code for the speech recognizer; onActivityResult acts only on results carrying this
	 * value, and since it is static and not final, any change to it changes that match.
	 */
	public static int REQ_CODE_SPEECH_INPUT = 100;
	/**
	 * Permissions requested by verifyStoragePermissions; the array holds only the camera
	 * permission.
	 */
	public static String[] PERMISSIONS_STORAGE = { Manifest.permission.CAMERA };

	private View fragmentView = null;

	public static final String FRAGMENT_ID = "41";

	/**
	 * Set from the FROM_SEARCH argument; when true, onCreateView shows the search field row and
	 * loads saved searches straight away.
	 */
	boolean fromSearch = false;

	private MyBaseAdapter mBaseAdapter;
	private SharedPreferences mSharedPreferencesGroupID;
	/**
	 * Group id read from shared preferences in onCreateView and sent with each server search; it
	 * stays empty when nothing is stored.
	 */
	private String mStringGroupID = "";
	boolean searchHide;

	private RelativeLayout mRelativeEdittext;
	private ImageView mImageViewRecord, mImageViewClear, mImageViewBarcode;
	private TextView mTextViewNoData;
	private ListView mListViewSuggestion, mListViewIntelligent;
	private GetLoginData mGetLoginData;
	AutoCompleteTextView searchEditText;
	private MainActivity mainActivity;
	CommonHelper commonHelper;
	Bundle arguments;
	private SharedPreferences mSharedPreferencesSupplier;
	/**
	 * mStringSearch holds the current trimmed search term; the fetch task, the editor action, row
	 * clicks and voice input write it, and the clear button, doWork, onDestroy and onDestroyView
	 * reset it to empty.
	 */
	private String mStringCategoryId = "", mStringSearch = "",
			mStringSupplierId = "";
	private GetLanguageData.GetLanguage mGetLanguage;
	private DBService mDbService;
	/**
	 * Saved searches read by GetSearchItemFromDB on a worker thread; the list object itself
	 * becomes the backing data of each new MyBaseAdapter.
	 */
	private ArrayList<SearchParamVO> stringArrayList;
	CircularProgressBar progressBar;
	private PostParseGet mPostParseGet;
	private IntelligentSearchBaseAdapter mIntelligentSearchBaseAdapter;

	/**
	 * Written by GetIntelligentProduct on the loader's thread and read by onLoadFinished; it is
	 * created empty in onCreate so the callback's null check passes even before the first fetch.
	 */
	private ServerResponseVO mServerResponseVO;

	/**
	 * Current server matches; each successful response replaces this list with its own data.
	 */
	private ArrayList<GetOrderData.ProductList> mProductLists;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be MainActivity, whose options layout, search icon,
		// toolbar and addFragment this fragment uses throughout.
		mainActivity = (MainActivity) getActivity();

		mPostParseGet = new PostParseGet(mainActivity);

		commonHelper = new CommonHelper();
		mGetLoginData = new GetLoginData();
		mDbService = new DBService();
		mProductLists = new ArrayList<GetOrderData.ProductList>();
		mServerResponseVO = new ServerResponseVO();

		arguments = getArguments();

		mGetLanguage = new GetLanguageData.GetLanguage();

		// Without arguments both flags stay false, so the search row is not forced visible and no
		// saved searches load at view creation.
		if (arguments != null) {
			fromSearch = getArguments().getBoolean("FROM_SEARCH");
			searchHide = getArguments().getBoolean(Tags.isForSearchHide);
			Utility.debugger("Android get category......" + mStringCategoryId);

		}

		// Camera permission is asked for at creation so the barcode button can open the scanner
		// later; the button checks again and shows a message if it is still denied.
		if (ContextCompat.checkSelfPermission(this.mainActivity,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			verifyStoragePermissions(this.mainActivity);
		}

	}

	// Restores the visibility of the options layout, search icon and toolbar.
	@Override
	public void onResume() {
		super.onResume();
		if (mainActivity.mRelativeLayoutOptions != null)
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		if (mainActivity.mImageViewSearch != null)
			mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
		if (mainActivity.toolbar != null)
			mainActivity.toolbar.setVisibility(View.VISIBLE);
	}

	/**
	 * Same visibility changes as onResume, plus a fresh load of saved searches; doWork calls this
	 * after clearing the field.
	 */
	public void onResumeData() {
		Utility.debugger("Android is from search screen...." + fromSearch);
		if (mainActivity.mRelativeLayoutOptions != null)
			mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
		if (mainActivity.mImageViewSearch != null)
			mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
		if (mainActivity.toolbar != null)
			mainActivity.toolbar.setVisibility(View.VISIBLE);
		new GetSearchItemFromDB().execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_search_screen,
				container, false);


		// Language strings must be loaded here, before the hint and the no-result text below are
		// set from them.
		mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

		progressBar = (CircularProgressBar) fragmentView
				.findViewById(R.id.fragment_search_screen_pgbProductList);

		mListViewSuggestion = (ListView) fragmentView
				.findViewById(R.id.fragment_search_screen_listview_data);
		mListViewIntelligent = (ListView) fragmentView
				.findViewById(R.id.fragment_search_screen_listview_data_intelligent);
		mImageViewClear = (ImageView) fragmentView
				.findViewById(R.id.fragment_search_screen_imageview_cancel);
		mImageViewBarcode = (ImageView) fragmentView
				.findViewById(R.id.fragment_search_screen_imageview_barcode);
		mImageViewRecord = (ImageView) fragmentView
				.findViewById(R.id.fragment_search_screen_imageview_record);
		searchEditText = (AutoCompleteTextView) fragmentView
				.findViewById(R.id.fragment_search_screen_edittext_search);
		searchEditText.setHint(mGetLanguage.getSearchproduct());
		mRelativeEdittext = (RelativeLayout) fragmentView
				.findViewById(R.id.fragment_search_screen_relative_main);
		mTextViewNoData = (TextView) fragmentView
				.findViewById(R.id.fragment_search_screen_textview_no_data);
		mTextViewNoData.setText(mGetLanguage.getNosearchresult());
		mSharedPreferencesGroupID = mainActivity.getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_GROUP_ID, Context.MODE_PRIVATE);
		mStringGroupID = mSharedPreferencesGroupID.getString(Tags.GROUP_ID, "");
		mSharedPreferencesSupplier = mainActivity.getSharedPreferences(
				Tags.TAG_SHARED_PREFERENCE_SUPPLIER_ID, Context.MODE_PRIVATE);
		// Falls back to Tags.SUPPLIER_ID when no supplier is stored; the value is passed to the
		// saved-search query.
		mStringSupplierId = mSharedPreferencesSupplier.getString(
				Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);

		// Login data supplies the user id and email that every server search sends.
		mGetLoginData = mPostParseGet.getUserDataObj(mainActivity);
		// On API 21 and later the window pans, rather than resizing, when the soft keyboard opens.
		if (Build.VERSION.SDK_INT >= 21) {
			mainActivity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

		// Clearing resets both the field and mStringSearch, then switches from server matches back
		// to saved searches and reloads them from the database.
		mImageViewClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				searchEditText.setText("");
				mStringSearch = "";
				mListViewSuggestion.setVisibility(View.VISIBLE);
				mListViewIntelligent.setVisibility(View.GONE);
				mTextViewNoData.setVisibility(View.GONE);
				new GetSearchItemFromDB().execute();

			}
		});
		mImageViewRecord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				promptSpeechInput();

			}
		});

		mImageViewBarcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ContextCompat.checkSelfPermission(mainActivity,
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					Snackbar.with(mainActivity)
							.text(mGetLanguage.getEnablecamerapermission())
							.show(mainActivity);
				} else {
					Fragment fragment = new BarcodeCaptureFragment();
					mainActivity.addFragment(fragment, true,
							FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							BarcodeCaptureFragment.class.getName());
				}
			}
		});

		// Empty text shows saved suggestions and hides the clear button; any text hides
		// suggestions. Three or more characters show the spinner and start a fetch on every
		// keystroke, fewer hide the spinner, the no-result text and the server list. Typing "ap"
		// fetches nothing, "app" fetches, and "appl" fetches again.
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				if (arg0.length() == 0) {
					mListViewSuggestion.setVisibility(View.VISIBLE);
					mImageViewClear.setVisibility(View.GONE);
					mTextViewNoData.setVisibility(View.GONE);
				} else {
					mListViewSuggestion.setVisibility(View.GONE);
					mImageViewClear.setVisibility(View.VISIBLE);
				}
				if (arg0.length() >= 3) {
					progressBar.setVisibility(View.VISIBLE);
					loadIntelligentData();
				} else {
					mTextViewNoData.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					mListViewIntelligent.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

				// beforeTextChanged sees the text before the edit, so this reflects the old
				// length; onTextChanged then sets the clear button from the new text.
				if (arg0.length() == 0) {
					mImageViewClear.setVisibility(View.GONE);
				} else {
					mImageViewClear.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// Any touch shows saved searches again and reloads them; returning false lets the field
		// still take focus and place the cursor.
		searchEditText.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				mListViewSuggestion.setVisibility(View.VISIBLE);
				mListViewIntelligent.setVisibility(View.GONE);
				mTextViewNoData.setVisibility(View.GONE);
				new GetSearchItemFromDB().execute();
				return false;
			}
		});

		searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action navigates, and a blank or whitespace-only term
				// does nothing; returning false leaves the default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					mStringSearch = searchEditText.getText().toString().trim();

					if (!mStringSearch.equalsIgnoreCase("")) {

						Fragment fragment = new FragmentProductListing();
						Bundle args = new Bundle();
						// The listing screen gets an empty category key, the typed term as the
						// search word, and FROM_SEARCH set false.
						args.putBoolean("FROM_SEARCH", false);
						args.putString(Tags.CATEGORY_KEY, "");
						args.putString(Tags.CATEGORY_SEARCH_WORD, mStringSearch);
						args.putBoolean(Tags.isForSearchHide, true);
						fragment.setArguments(args);
						mainActivity
								.addFragment(
										fragment,
										true,
										FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										FragmentProductListing.class.getName());
					}

				}
				return false;
			}
		});

		if (fromSearch) {
			mRelativeEdittext.setVisibility(View.VISIBLE);
			new GetSearchItemFromDB().execute();
		}

		ClickGuard.guard(mImageViewRecord);
		ClickGuard.guard(mImageViewClear);
		ClickGuard.guard(mImageViewBarcode);
		return fragmentView;
	}

	public void loadIntelligentData() {

		// Restarting loader id 0 replaces any load still running under that id, so only the most
		// recent keystroke's fetch delivers results here.
		getLoaderManager().restartLoader(0, null,
				new LoaderCallbacks<TaskExecutor>() {

					@Override
					public void onLoaderReset(Loader<TaskExecutor> arg0) {

					}

					@Override
					public void onLoadFinished(Loader<TaskExecutor> loader,
							TaskExecutor loadedData) {
						// Skips all UI work if the fragment has been detached by the time the load
						// finishes.
						if (isAdded()) {
							// The loader is destroyed after delivery so the same result is not
							// delivered again; the next keystroke restarts it.
							getLoaderManager().destroyLoader(0);
							// The error flags on mPostParseGet are checked in order, network error
							// first, then other error; results are shown only when neither is set.
							if (mPostParseGet.isNetError) {
								Snackbar.with(mainActivity)
										.text(mGetLanguage.getCheckinternet())
										.show(mainActivity);
							} else if (mPostParseGet.isOtherError) {
								Snackbar.with(mainActivity)
										.text(mGetLanguage
												.getNotabletocommunicatewithserver())
										.show(mainActivity);
							} else {

								if (mServerResponseVO != null) {
									if (mServerResponseVO.getStatus() != null) {
										Utility.debugger("Android status..."
												+ mServerResponseVO.getStatus());

										// Status "1" with data shows the matches; any other status
										// hides both lists and shows the no-result text.
										if (mServerResponseVO.getStatus()
												.equalsIgnoreCase("1")) {
											if (mServerResponseVO.getData() != null) {
												commonHelper
														.logSearchedEvent(
																mainActivity,
																"intelligent",
																mStringSearch,
																true);
												mImageViewClear
														.setVisibility(View.VISIBLE);
												progressBar
														.setVisibility(View.GONE);
												mTextViewNoData
														.setVisibility(View.GONE);
												mProductLists.clear();
												// The previous list is cleared, then replaced by the
												// response's data through a cast to the product list
												// type.
												mProductLists = (ArrayList<GetOrderData.ProductList>) mServerResponseVO
														.getData();
												Utility.debugger("Android mProductLists size...."
														+ mProductLists.size());

												// When the response holds no products, neither list
												// is switched and the no-result text stays hidden.
												if (mProductLists != null
														&& mProductLists.size() > 0) {
													mListViewIntelligent
															.setVisibility(View.VISIBLE);
													mIntelligentSearchBaseAdapter = new IntelligentSearchBaseAdapter(
															mainActivity,
															R.layout.row_suggestion,
															mProductLists);
													mListViewIntelligent
															.setAdapter(mIntelligentSearchBaseAdapter);
													mListViewSuggestion
															.setVisibility(View.GONE);
												}
											}

										} else {
											mListViewIntelligent
													.setVisibility(View.GONE);
											mListViewSuggestion
													.setVisibility(View.GONE);
											mTextViewNoData
													.setVisibility(View.VISIBLE);
										}

									}
								}
								// Runs after any non-error response, including a status other than
								// "1", so the spinner never stays on in those cases.
								progressBar.setVisibility(View.GONE);

							}
						}

					}

					@Override
					public Loader<TaskExecutor> onCreateLoader(int loaderId,
							Bundle args) {

						// The task gets no bundle; it reads the search text from the field itself
						// when it runs.
						TaskExecutor taskExecutor = new GetIntelligentProduct(
								mainActivity, null);

						return new LoaderTaskWithoutProgressDialog<TaskExecutor>(
								mainActivity, taskExecutor);
					}
				});
	}

	// Fetches the intelligent search results for the typed text.
	public class GetIntelligentProduct extends TaskExecutor {

		protected GetIntelligentProduct(Context context, Bundle bundleArg) {
			super(context, bundleArg);
		}

		@Override
		protected Object execute() {
			try {
				// The text is read when the task runs, so the fetch uses the field's latest
				// contents, and the result is stored in mServerResponseVO rather than returned.
				mStringSearch = searchEditText.getText().toString().trim();
				FetchIntelligentSearchResult fetchIntelligentSearchResult = new FetchIntelligentSearchResult();
				mServerResponseVO = fetchIntelligentSearchResult
						.fetchIntelligentSearch(
								mainActivity,
								AllURL.NEW_CRM1_URL
										+ Tags.IntelligentSearchWebservice,
								mStringSearch, mGetLoginData.getData()
										.getUser().getQes_app_user_id(),
								mGetLoginData.getData().getUser()
										.getApp_user_email(), mStringGroupID);

			} catch (Exception e) {
				// If the fetch throws, the assignment above never happens and mServerResponseVO
				// keeps its previous response.
				e.printStackTrace();
			}
			// Returns null on every path; onLoadFinished reads the shared field instead of this
			// value.
			return null;
		}
	}

	// When fragment is go to be destry then use this method..
	@Override
	public void onDestroy() {

		// Hides the keyboard, clears the term and field, and destroys loader 0 so no pending fetch
		// reports back to a destroyed fragment.
		commonHelper.freeMemory();
		commonHelper.hideKeyboard(mainActivity);
		mStringSearch = "";
		searchEditText.setText("");
		getLoaderManager().destroyLoader(0);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Setting empty text fires the text watcher with length zero, which shows the suggestion
		// list and hides the server list and spinner.
		commonHelper.hideKeyboard(mainActivity);
		mStringSearch = "";
		searchEditText.setText("");
		super.onDestroyView();
	}

	// Adapter class for attachig adapter to listview...
	public class MyBaseAdapter extends ArrayAdapter<SearchParamVO> {
		/**
		 * originalDataSet keeps the full saved list, while searchDataSet is what getCount counts
		 * and getView draws; both start as the same list object passed in.
		 */
		ArrayList<SearchParamVO> originalDataSet;
		ArrayList<SearchParamVO> searchDataSet;
		private Filter filter;

		public MyBaseAdapter(Context context, int textViewResourceId,
				ArrayList<SearchParamVO> dataSet) {

			super(context, textViewResourceId, dataSet);
			originalDataSet = dataSet;
			searchDataSet = dataSet;
		}

		public ArrayList<SearchParamVO> getOriginalDataSet() {
			return originalDataSet;
		}

		public ArrayList<SearchParamVO> getSearchDataSet() {
			return searchDataSet;
		}

		public void setSearchDataSet(ArrayList<SearchParamVO> arrayList) {
			// Copies the given list so later changes to it do not alter the rows shown, then
			// redraws.
			searchDataSet = new ArrayList<SearchParamVO>(arrayList);

			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Counting searchDataSet instead of the superclass list is what lets filtering change
			// the number of rows.
			return searchDataSet.size();
		}

		@Override
		public Filter getFilter() {
			// The filter is created on first use and reused afterwards.
			if (filter == null) {
				filter = new CustomFilter(this);
			}

			return filter;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder vh;

			// Row views are reused, and the holder avoids repeating findViewById on each bind.
			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_suggestion, parent, false);

				vh = new ViewHolder();
				vh.nameView = (TextView) convertView
						.findViewById(R.id.row_suggestion_textview_name);
				vh.imageView = (ImageView) convertView
						.findViewById(R.id.row_suggestion_imageview_main);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.nameView.setText(searchDataSet.get(position).getParam());
			// The tag carries the row's term so the delete click knows which saved search to
			// remove.
			vh.imageView.setTag(searchDataSet.get(position).getParam());
			vh.imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					String search = (String) view.getTag();
					// The row leaves the list only when the database reports exactly one row
					// deleted; mBaseAdapter is the adapter most recently set on the suggestion
					// list.
					int i = mDbService.deleteSingleSearchItem(mainActivity,
							search);
					if (i == 1) {
						searchDataSet.remove(position);
						mBaseAdapter.notifyDataSetChanged();
					}
				}
			});

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A non-empty product id saves the term with that product's id and sku, then
					// opens details; an empty or null id opens a listing searched by the row's
					// term.
					if (searchDataSet.get(position).getProductId() != null) {
						if (!searchDataSet.get(position).getProductId()
								.equalsIgnoreCase("")) {
							getScreen().searchEditText
									.setText(searchDataSet.get(position)
											.getParam());
							mStringSearch = searchEditText.getText().toString().trim(); 
							DBService mDBService = new DBService();
							// Single quotes are stripped from the term before saving, so "kid's"
							// is stored as "kids"; the supplier stored is Tags.SUPPLIER_ID.
							mDBService.insertSearchParams(mainActivity,
									mStringSearch.replaceAll("'", ""),
									Tags.SUPPLIER_ID,
									originalDataSet.get(position)
											.getProductId(), originalDataSet
											.get(position).getSku());

							FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
							Bundle bundle = new Bundle();
							bundle.putString(Tags.Sku_id, originalDataSet
									.get(position).getSku());
							bundle.putString(Tags.Product_id, originalDataSet
									.get(position).getProductId());
							// Both flags are set true for the details screen.
							bundle.putBoolean(Tags.isFromOrder, true);
							bundle.putBoolean(Tags.isForSearchHide, true);
							fragmentProductDetails.setArguments(bundle);
							mainActivity.addFragment(fragmentProductDetails,
									true,
									FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
									FragmentProductDetails.class.getName());
						} else {
							getScreen().searchEditText
									.setText(searchDataSet.get(position)
											.getParam());
							Fragment fragment = new FragmentProductListing();
							Bundle args = new Bundle();
							args.putBoolean("FROM_SEARCH", false);
							args.putString(Tags.CATEGORY_KEY, "");
							args.putString(Tags.CATEGORY_SEARCH_WORD,
									searchDataSet.get(position).getParam());
							args.putBoolean(Tags.isForSearchHide, true);
							fragment.setArguments(args);
							mainActivity
									.addFragment(
											fragment,
											true,
											FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
											FragmentProductListing.class
													.getName());
						}
					}else{
						// Same listing hand-off as the empty product id case above.
						getScreen().searchEditText
						.setText(searchDataSet.get(position)
								.getParam());
						Fragment fragment = new FragmentProductListing();
						Bundle args = new Bundle();
						args.putBoolean("FROM_SEARCH", false);
						args.putString(Tags.CATEGORY_KEY, "");
						args.putString(Tags.CATEGORY_SEARCH_WORD,
								searchDataSet.get(position).getParam());
						args.putBoolean(Tags.isForSearchHide, true);
						fragment.setArguments(args);
						mainActivity
								.addFragment(
										fragment,
										true,
										FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
										FragmentProductListing.class
												.getName());
						
					}
				}
			});
			return convertView;
		}

		// custom class for filter listview...
		private class CustomFilter extends Filter {
			/**
			 * Adapter whose full list is searched and whose shown list receives the results.
			 */
			MyBaseAdapter adapter;

			public CustomFilter(MyBaseAdapter adapter2) {
				adapter = adapter2;
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();

				// The query is lowercased in the default locale and trimmed, so matching is a
				// case-insensitive substring test; "Mil" matches "milk" and "almond milk".
				String query = constraint.toString().toLowerCase(
						Locale.getDefault());

				query = query.trim();

				if (query != null && query.length() != 0) {
					// Works on a copy of the full list so the adapter's own list is not touched
					// during filtering.
					ArrayList<SearchParamVO> originalList = new ArrayList<SearchParamVO>(
							adapter.getOriginalDataSet());
					ArrayList<String> temp = new ArrayList<String>();

					int originalSize = originalList.size();

					for (int index = 0; index < originalSize; index++) {
						String key = originalList.get(index).getParam()
								.toLowerCase(Locale.getDefault());

						if (key.contains(query)) {
							temp.add(key);
						}
					}

					results.values = temp;
					results.count = temp.size();
				} else {
					// A blank query returns a copy of the full saved list, restoring every row.
					ArrayList<SearchParamVO> originalList = new ArrayList<SearchParamVO>(
							adapter.getOriginalDataSet());

					results.values = originalList;
					results.count = originalList.size();
				}

				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// The filter framework calls this on the UI thread, and setSearchDataSet copies
				// the results and redraws.
				adapter.setSearchDataSet((ArrayList<SearchParamVO>) results.values);
			}
		}

		/**
		 * Gives the row listeners access to the enclosing fragment's fields.
		 */
		final FragmentSearchScreen getScreen() {
			return FragmentSearchScreen.this;
		}
	}

	// View holder class for listview using in adapter..
	static class ViewHolder {
		/**
		 * Holds a row's text and icon; both adapters inflate the same row_suggestion layout.
		 */
		TextView nameView;
		ImageView imageView;
	}

	/**
	 * Loads saved searches for the current supplier off the UI thread, then shows them in the
	 * suggestion list.
	 */
	public class GetSearchItemFromDB extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on a worker thread and writes the shared stringArrayList that onPostExecute
			// reads.
			stringArrayList = mDbService.getSearchItemNames(mainActivity,
					mStringSupplierId);
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			// Skips the UI update when the fragment is no longer attached.
			if (isAdded()) {
				Utility.debugger("Android stringArrayList size from db..."
						+ stringArrayList.size());
				// An empty or missing list leaves the suggestion list as it was.
				if (stringArrayList != null && stringArrayList.size() > 0) {
					mListViewSuggestion.setVisibility(View.VISIBLE);
					mListViewIntelligent.setVisibility(View.GONE);
					// A new adapter is built on every load, replacing the mBaseAdapter that delete
					// clicks notify.
					mBaseAdapter = new MyBaseAdapter(mainActivity,
							R.layout.row_suggestion, stringArrayList);
					mListViewSuggestion.setAdapter(mBaseAdapter);
					// onPostExecute already runs on the UI thread, so runOnUiThread runs this
					// notify at once.
					mainActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mBaseAdapter != null) {
								mBaseAdapter.notifyDataSetChanged();
							}

						}
					});
				}
			}

			super.onPostExecute(result);
		}
	}

	// Called when the voice icon is clicked; opens the speech recognizer.
	@SuppressLint("InlinedApi")
	private void promptSpeechInput() {

		// Asks for free-form recognition in the device's default locale with no partial results
		// and a prompt from resources.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
		// This extra is set by its raw key string.
		intent.putExtra("android.speech.extra.DICTATION_MODE",
				true);
		intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.speech_prompt));
		// Devices with no recognizer make startActivityForResult throw ActivityNotFoundException,
		// which is turned into a short message.
		try {
			startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(mainActivity, mGetLanguage.getDevicenotsupportspeech(),
					Toast.LENGTH_SHORT).show();
		}
	}

	// Receiving speech input
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_CODE_SPEECH_INPUT) {
			// A cancelled recognition or missing data is ignored.
			if (resultCode == MainActivity.RESULT_OK && null != data) {
				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The first result is used; setting it in the field fires the text watcher, which
				// starts a server fetch when it has three or more characters, before the listing
				// opens with the term.
				if (!result.get(0).equalsIgnoreCase("")) {

					searchEditText.setText(result.get(0));
					mStringSearch = searchEditText.getText().toString().trim();
					Fragment fragment = new FragmentProductListing();
					Bundle args = new Bundle();
					args.putBoolean("FROM_SEARCH", false);
					args.putString(Tags.CATEGORY_KEY, "");
					args.putString(Tags.CATEGORY_SEARCH_WORD, mStringSearch);
					args.putBoolean(Tags.isForSearchHide, true);
					fragment.setArguments(args);
					mainActivity.addFragment(fragment, true,
							FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
							FragmentProductListing.class.getName());
				} else {
					Snackbar.with(mainActivity)
							.text(mGetLanguage.getPleasetryagain())
							.show(mainActivity);
				}

			}
		}
	}

	/**
	 * Static so it works with any activity; the request is made only when camera permission is not
	 * yet granted.
	 */
	public static void verifyStoragePermissions(Activity activity) {

		// Check if we have camera permission
		int permission = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.CAMERA);

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void doWork() {
		// Runs the superclass work first, then clears the term and field and reloads saved
		// searches through onResumeData.
		super.doWork();
		mStringSearch = "";
		searchEditText.setText("");
		onResumeData();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * Shows server matches by product name; opening a row saves the term and goes to product
	 * details.
	 */
	public class IntelligentSearchBaseAdapter extends
			ArrayAdapter<GetOrderData.ProductList> {

		ArrayList<GetOrderData.ProductList> products;

		public IntelligentSearchBaseAdapter(Context context,
				int textViewResourceId, ArrayList<GetOrderData.ProductList> products2) {

			super(context, textViewResourceId, products2);
			// This list, not the superclass list, drives getCount and the row clicks.
			this.products = products2;

		}

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder viewHolder;

			if (convertView == null) {
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.row_suggestion, parent, false);

				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.row_suggestion_textview_name);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.row_suggestion_imageview_main);
				// The delete icon is hidden only when a row is first inflated; reused rows keep it
				// hidden because this adapter never shows it.
				viewHolder.imageView.setVisibility(View.GONE);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.nameView.setText(products.get(position).getName());
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Rows with an empty name do nothing; others save the quote-stripped term with
					// product id and sku, then open details with the same sku and id.
					if (!products.get(position).getName()
							.equalsIgnoreCase("")) {
						getScreen()
								.searchEditText
								.setText(products.get(position).getName());
						mStringSearch = searchEditText.getText().toString().trim();
						DBService mDBService = new DBService();
						mDBService.insertSearchParams(
								mainActivity,
								mStringSearch.replaceAll("'", ""),
								Tags.SUPPLIER_ID,
								products.get(position).getProduct_id(),
								products.get(position).getSku());

						FragmentProductDetails fragmentProductDetails = new FragmentProductDetails();
						Bundle bundle = new Bundle();
						bundle.putString(Tags.Sku_id,
								products.get(position).getSku());
						bundle.putString(Tags.Product_id,
								products.get(position).getProduct_id());
						bundle.putBoolean(Tags.isFromOrder, true);
						bundle.putBoolean(Tags.isForSearchHide, true);
						fragmentProductDetails.setArguments(bundle);
						mainActivity.addFragment(fragmentProductDetails, true,
								FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
								FragmentProductDetails.class.getName());
					}
				}
			});
			return convertView;
		}

		/**
		 * Gives the row listeners access to the enclosing fragment's search field.
		 */
		final FragmentSearchScreen getScreen() {
			return FragmentSearchScreen.this;
		}
	}
}
