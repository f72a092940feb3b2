package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTaskWithoutProgressDialog;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.comman.utils.ui.CenterLockHorizontalScrollview;
import com.fendano.FamilyShoppe.comman.utils.ui.HorizontalListAdapter;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logic and working of productdetails scrren
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    public LinearLayout linearLayoutRelatedContainer;
    public HorizontalListAdapter scrollAdapter;
    public TextView txtBottomItemTitle;
    public CenterLockHorizontalScrollview horizontalSrollViewOtherItems;
    public ProgressBar mProgressBarRelated;
    static JSONArray jsonArray;
    ArrayList<StoreCategoryVO> storeCategories;
    // product id
    public String mStringProductId = "";
    public ProductDetailVO mProductDetailVO;
    public MainActivity mainActivity;
    public GetLoginData mGetLoginData;
    static String defaultString = "";
    public PostParseGet mPostParseGet;
    public TextView mTextViewAddToCart;
    public ImageView mImageViewAddToCart;
    SharedPreferences.Editor editorGroupId;
    public EditText mEditTextTotalQty;
    private GetLanguageData.GetLanguage mGetLanguage;
    public String mStringSupplierId = "";
    public CommonHelper mCommonHelper;
    public SharedPreferences mPreferencesNotification;
    public DBService mDbService ;
    public SharedPreferences.Editor mEditorSupplierId;
    public ServerResponseVO serverResponseVOLogout;
    boolean isConfigurable;
    boolean isFavorite = false;
    boolean isPriceShown = false;
    public int mIntQty = 1;
    int cartCount = 0;

    public void listesumeData() {
        //hide keyboard if shown
        mCommonHelper.hideKeyboard(mainActivity);
        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, 0);
        mPreferencesNotification.edit().clear().commit();
        if (mProductDetailVO != null) {
            if (mProductDetailVO.getOptionstring() != null && !mProductDetailVO.getOptionstring().equalsIgnoreCase("")) {
                isPriceShown = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            } else {
                isPriceShown = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, " ", mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            }
        }

        if (isPriceShown) {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
            mTextViewAddToCart.setText(mGetLanguage.getGotocart());
            isConfigurable = true;
        } else {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_added_small_white);
            mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
            isConfigurable = false;
        }
        if (new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku()) != null) {
            isFavorite = true;
        } else {
            isFavorite = false;
        }
        cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
        mainActivity.updateCartCount(cartCount);


        displayFavorite();
        checkCart();

        if (mProductDetailVO != null) {
            if (mProductDetailVO.getPackageDetails() != null) {
                if (mProductDetailVO.getPackageList() != null) {
                    mIntQty = ((PackageVO) mProductDetailVO.getPackageList().get(0)).getMinimumQuantity();
                }

            } else {
                mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            }
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
        }

    }

    //Background task that logs the user out on the server
    public class LogoutExecutor extends TaskExecutor {
        //Constructor
        protected LogoutExecutor(Context mContext, Bundle mBundle) {
            super(mContext, mBundle);
        }

        @Override
        protected Object executeTask() {
            try {
                FetchLogoutInfoService mLogoutService = new FetchLogoutInfoService();
                serverResponseVOLogout = mLogoutService.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    //Loads related items and shows them in horizontal lists
    public void loadRelatedItems() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                GetRelatedProduct mRelatedProducts = new GetRelatedProduct(mainActivity, null);
                return new LoaderTaskWithoutProgressDialog<>(mainActivity, mRelatedProducts);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (!isAdded()) return;
                getLoaderManager().destroyLoader(0);
                // if any network error
                if (mPostParseGet.isNetError) {
                    Snackbar.with(mainActivity)
                            .text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else if (mPostParseGet.isOtherError) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                } else {
                    View itemLayout;
                    if (mProductDetailVO != null) {
                        if (storeCategories != null && storeCategories.size() > 0) {
                            for (int i = 0; i < storeCategories.size(); i++) {
                                itemLayout = mainActivity.getLayoutInflater().inflate(R.layout.product_detail_related_item, linearLayoutRelatedContainer, false);
                                horizontalSrollViewOtherItems = (CenterLockHorizontalScrollview) itemLayout.findViewById(R.id.horizontalSrollViewOtherItems);
                                txtBottomItemTitle = (TextView) itemLayout.findViewById(R.id.txtBottomItemTitle);
                                TextView tagTxtviewAll = (TextView) itemLayout.findViewWithTag("horizontalViewTxtviewAll");
                                tagTxtviewAll.setTag(mStringProductId);
                                if (!storeCategories.get(i).getCategory_id().equalsIgnoreCase("0")) {
                                    tagTxtviewAll.setVisibility(View.VISIBLE);
                                } else {
                                    tagTxtviewAll.setVisibility(View.GONE);
                                }

                                tagTxtviewAll.setOnClickListener(new View.OnClickListener() {
                                    //OnClick listener for view all text
                                    @Override
                                    public void onClick(View view) {

                                        if (!mCommonHelper.check_Internet(getActivity())) {
                                            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                                        } else {
                                            Fragment mNewFragment = new FragmentProductListing();

                                            Bundle mBundleProductType = new Bundle();
                                            mBundleProductType.putString(Tags.PRODUCT_NAME, "");
                                            mBundleProductType.putString(Tags.PRODUCT_KEY, "");
                                            mBundleProductType.putString(Tags.CATEGORY_KEY, (String) view.getTag());
                                            mBundleProductType.putBoolean("FROM_SEARCH", false);
                                            mNewFragment.setArguments(mBundleProductType);

                                            mainActivity.addFragment(mNewFragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());

                                        }

                                    }
                                });

                                txtBottomItemTitle.setText(storeCategories.get(i).getTitle());
                                txtBottomItemTitle.setVisibility(View.VISIBLE);
                                scrollAdapter = new HorizontalListAdapter(mainActivity, R.layout.row_product, storeCategories.get(i).getProductList(), false, "products_horizontal");
                                horizontalSrollViewOtherItems.setAdapter(mainActivity, scrollAdapter);

                                horizontalSrollViewOtherItems.setVisibility(View.VISIBLE);
                                mProgressBarRelated.setVisibility(View.GONE);
                                linearLayoutRelatedContainer.setVisibility(View.VISIBLE);
                                linearLayoutRelatedContainer.addView(itemLayout);
                            }
                        } else {
                            linearLayoutRelatedContainer.setVisibility(View.GONE);
                            mProgressBarRelated.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

    // Function to Logout user
    public void logoutUser() {
        getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
            @Override
            public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                LogoutExecutor mExecute = new LogoutExecutor(mainActivity, null);
                return new LoaderTask<>(mainActivity, mExecute);
            }

            @Override
            public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                if (!isAdded()) return;
                getLoaderManager().destroyLoader(0);

                if (serverResponseVOLogout != null && serverResponseVOLogout.getStatus() != null && serverResponseVOLogout.getStatus().equalsIgnoreCase("1")) {
                    //This is use to set notification count to 0
                    Intent mIntent = new Intent();
                    mIntent.putExtra(getString(R.string.notification_count), "");
                    mIntent.setAction(getString(R.string.notification_action));
                    mainActivity.sendBroadcast(mIntent);

                    //This code will use to save selected supplier Id
                    mEditorSupplierId.putString(Tags.TAG_SUP_ID, Tags.SUPPLIER_ID);
                    mEditorSupplierId.putString(Tags.TAG_SUP_NAME, getString(R.string.app_name));
                    mEditorSupplierId.commit();

                    SharedPreferences sharedPreferencesPhoneCodeNumberSlected = mainActivity.getSharedPreferences("SHARED_PREFRENCE_PHONE_CODE_SLECTED", 0);
                    sharedPreferencesPhoneCodeNumberSlected.edit().clear().commit();


                    try {
                        //Creating json object to send into post method to memory
                        JSONObject mainObject = new JSONObject();
                        JSONObject dataObject = new JSONObject();
                        JSONObject userObject = new JSONObject();

                        userObject.put("qes_app_user_id", serverResponseVOLogout.getQes_app_user_id());
                        userObject.put("group_id", serverResponseVOLogout.getGroup_id());
                        userObject.put("app_user_firstname", Tags.GUEST_USER_NAME);
                        userObject.put("app_user_email", "");
                        userObject.put("is_active", serverResponseVOLogout.getIs_active());

                        dataObject.put("user", userObject);
                        mainObject.put("data", dataObject);

                        // Sending json object to memory
                        mPostParseGet.setUserDataObj(mainActivity, mainObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editorGroupId.putString(Tags.GROUP_ID, serverResponseVOLogout.getGroup_id());
                    editorGroupId.commit();

                    @SuppressLint("HandlerLeak") Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 1:
                                    mainActivity.clearTagsSharedPrefData();
                                    //This is use to delete user address table
                                    mDbService.deleteAllAdressCartAndWishlistItem(mainActivity);
                                    if (!Tags.AppTheme.equalsIgnoreCase("")) {
                                        if (Tags.AppTheme.equalsIgnoreCase("1")) {
                                            FragmentHome mNewFragment = new FragmentHome();
                                            mainActivity.addFragment(mNewFragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                        } else {
                                            Fragment mNewFragment = new FragmentHomeNewTheme();
                                            Bundle args = new Bundle();
                                            args.putBoolean(getString(R.string.app_name), false);
                                            mNewFragment.setArguments(args);
                                            mainActivity.addFragment(mNewFragment, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_HOME);
                                        }
                                    }

                                    break;

                            }
                        }
                    };
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void onLoaderReset(Loader<TaskExecutor> loader) {

            }
        });
    }

}
