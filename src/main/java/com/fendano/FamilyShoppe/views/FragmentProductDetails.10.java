package com.fendano.FamilyShoppe.views;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.StoreCategoryVO;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.AddWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.DeleteWishlistService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchCODInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLogoutInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchProductDetailIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.MultiAttributeProductService;
import com.fendano.FamilyShoppe.comman.services.webservice.RelatedProductDetailService;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ProductVO;
import com.fendano.FamilyShoppe.vos.ResponseVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {
    public ImageView mImageViewAddToCart;
    public TextView mTextViewAddToCart;
    public String mStringSku = "";
    public String mStringZipcode = "";
    public String mStringSupplierId = "";
    public String mStringProductId = "";
    public String mStringAndroidId = "";
    public String mStringGroupID = "";
    public Dialog mDialogZipcode;
    public ProductDetailVO mProductDetailVO;
    public MainActivity mainActivity;
    public DBService mDbService;
    public CommonHelper mCommonHelper;
    public ServerResponseVO serverResponseVO, serverResponseVOCart, serverResponseVOWishlist, serverResponseVOLogout;
    static JSONArray jsonArray;
    public ServerResponseVO mServerResponseVOCOD, mServerResponseVODelete;
    public GetLoginData mGetLoginData;
    private GetLanguageData.GetLanguage mGetLanguage;
    public RelatedProductDetailService mRelatedProductDetailService;
    public TextView mTextViewAlert;
    ArrayList<StoreCategoryVO> storeCategories;
    static String defaultString = "";
    ArrayList<ProductVO> productList;

    ArrayList<ProductDetailVO> cartItems;
    boolean fromOrder;
    boolean statusFlag;
    TransparentProgressDialog progressDialog;
    EditText editText;
    int cartCount = 0;


    public void updateCartUI() {
        boolean productAvailableInCart = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId,
                mProductDetailVO.getOptionstring(), mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
        Utility.debugger("Android update cart flag..." + productAvailableInCart);
        if (productAvailableInCart) {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_add_white);
            mTextViewAddToCart.setText(mGetLanguage.getGotocart());
        } else {
            mImageViewAddToCart.setImageResource(R.drawable.ic_cart_added_small_white);
            mTextViewAddToCart.setText(mGetLanguage.getAddtocart());
        }
    }

    //Zipcode Check dialog
    public void zipcodeDialog() {
        mDialogZipcode = new Dialog(mainActivity);
        mDialogZipcode.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogZipcode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogZipcode.setContentView(R.layout.popup_zipcode);
        mDialogZipcode.setCanceledOnTouchOutside(true);

        final TextView lableText = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_password_lable);
        lableText.setText(mGetLanguage.getDeliveryzipcode());
        final TextView submit = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_submit);
        submit.setText(mGetLanguage.getSubmitcapital());
        mTextViewAlert = (TextView) mDialogZipcode.findViewById(R.id.popup_zipcode_textview_error_password);
        editText = (EditText) mDialogZipcode.findViewById(R.id.popup_zipcode_edittext_password);
        final TextInputLayout mTextInputLayout = (TextInputLayout) mDialogZipcode.findViewById(R.id.popup_zipcode_input_layout_password);
        mTextInputLayout.setHint(mGetLanguage.getZipcode());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 0) {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                    mTextViewAlert.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                    mTextViewAlert.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 3) {
                    submit.setTextColor(getResources().getColor(R.color.blue_color));
                    submit.setEnabled(true);
                    submit.setClickable(true);

                } else {
                    submit.setTextColor(getResources().getColor(R.color.text_grey_disable));
                    submit.setEnabled(false);
                    submit.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonHelper.hideKeyboard(mainActivity);
                mStringZipcode = editText.getText().toString().trim();
                editText.clearFocus();
                if (mStringZipcode.equalsIgnoreCase("")) {
                    mTextViewAlert.setVisibility(View.VISIBLE);
                    mTextViewAlert.setText(mGetLanguage.getEnterzipcode());
                    mTextViewAlert.setTextColor(getResources().getColor(R.color.blue_color));
                } else {
                    new ZipCodeCheckProcess().execute();
                }
            }
        });
        mDialogZipcode.show();
    }

    public class ZipCodeCheckProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            FetchCODInfoService fetchCODInfoService = new FetchCODInfoService();
            mServerResponseVOCOD = fetchCODInfoService.fetchCODInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.PincodeCheckerWebservice, mStringZipcode);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (isAdded()) {
                if (!mCommonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                    return;
                }
                if (progressDialog != null)
                    progressDialog.dismiss();
                mCommonHelper.hideKeyboard(mainActivity);
                if (mServerResponseVOCOD != null) {
                    if (mServerResponseVOCOD.getStatus().equalsIgnoreCase("1")) {
                        Snackbar.with(mainActivity).text(mServerResponseVOCOD.getMsg()).show(mainActivity);
                        if (mDialogZipcode != null)
                            mDialogZipcode.dismiss();
                    } else {
                        mTextViewAlert.setVisibility(View.VISIBLE);
                        mTextViewAlert.setText(mServerResponseVOCOD.getMsg());
                    }

                }
            }
            super.onPostExecute(aVoid);
        }
    }

    public class DeleteWishlistExecutor extends TaskExecutor {
        String productId;

        protected DeleteWishlistExecutor(Context context, Bundle data) {
            super(context, data);
            productId = data.getString(getString(R.string.app_name));
        }


        @Override
        protected Object runInBackground() {
            try {
                DeleteWishlistService deleteWishlistService = new DeleteWishlistService();
                mServerResponseVODelete = deleteWishlistService.deleteWishlist(mainActivity, AllURL.NEW_CRM1_URL + Tags.DeleteWishlistWebservice, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Add wishlist process
     */
    public class AddWishlistData extends TaskExecutor {

        protected AddWishlistData(Context context, Bundle data) {
            super(context, data);
        }


        @Override
        protected Object runInBackground() {
            AddWishlistService AddWishlistService = new AddWishlistService();
            serverResponseVOWishlist = AddWishlistService.addWishlist(mainActivity, productList, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    /**
     * Add cart process
     */
    public class AddCartData extends TaskExecutor {

        protected AddCartData(Context context, Bundle data) {
            super(context, data);
        }


        @Override
        protected Object runInBackground() {
            AddCartService addCartService = new AddCartService();
            serverResponseVOCart = addCartService.addCart(mainActivity, cartItems, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    public class LogoutExecutor extends TaskExecutor {

        protected LogoutExecutor(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object runInBackground() {
            try {
                FetchLogoutInfoService fetchLogoutInfoService = new FetchLogoutInfoService();
                serverResponseVOLogout = fetchLogoutInfoService.fetchLogoutInformation(mainActivity, AllURL.NEW_CRM1_URL + Tags.SignOutWebservice, mStringAndroidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    class GetRelatedProduct extends TaskExecutor {
        protected GetRelatedProduct(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object runInBackground() {
            try {
                ServerResponseVO responseVO = mRelatedProductDetailService.getCategoryProduct(mainActivity, AllURL.NEW_CRM1_URL + Tags.RelatedItemsWebservice, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email());
                if (responseVO != null) {
                    if (responseVO.getStatus() != null && !responseVO.getStatus().equalsIgnoreCase("0")) {
                        storeCategories.clear();
                        storeCategories.addAll((ArrayList<StoreCategoryVO>) responseVO.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public class GetProductDetails extends TaskExecutor {

        protected GetProductDetails(Context context, Bundle data) {
            super(context, data);
        }

        @Override
        protected Object runInBackground() {
            final String productDetailString = getArguments().getString(Tags.Product_json, null);
            Utility.debugger("Android mStringProductId..." + mStringProductId);
            Utility.debugger("Android mStringGroupID in detail page..." + mStringGroupID);
            if (productDetailString != null && !productDetailString.equalsIgnoreCase("")) {
                Utility.debugger("Android productDetailString in if...");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(productDetailString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MultiAttributeProductService multiAttributeService = new MultiAttributeProductService();

                ProductDetailVO productDetailsVO = multiAttributeService.parseDirectJSONObject(mainActivity, jsonObject);
                if (productDetailsVO != null) {
                    serverResponseVO = new ServerResponseVO();
                    serverResponseVO.setStatus("1");
                    serverResponseVO.setData(productDetailsVO);
                } else {
                    serverResponseVO = new ServerResponseVO();
                    serverResponseVO.setStatus("0");
                    serverResponseVO.setData(null);
                }
            } else {
                Utility.debugger("Android productDetailString in else isFromOrder..." + fromOrder);
                try {
                    if (fromOrder) {
                        ResponseVO responseVO = new ResponseVO();
                        responseVO.setPageId("12");
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringSku + mGetLoginData.getData().getUser().getQes_app_user_id());
                        responseVO.setResponseId("12" + Tags.SUPPLIER_ID + mStringSku + mStringProductId);
                        MultiAttributeProductService multiAttributeProductService = new MultiAttributeProductService();
                        serverResponseVO = multiAttributeProductService.getProductDetailVONamePare(mainActivity, responseVO, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(), mStringGroupID, false);
                    } else {
                        ResponseVO responseVO = new ResponseVO();
                        responseVO.setPageId("12");
                        responseVO.setRequestParams(Tags.SUPPLIER_ID + mStringSku + mGetLoginData.getData().getUser().getQes_app_user_id());
                        responseVO.setResponseId("12" + Tags.SUPPLIER_ID + mStringSku + mStringProductId);
                        MultiAttributeProductService multiAttributeProductService = new MultiAttributeProductService();
                        serverResponseVO = multiAttributeProductService.getProductDetailVONamePare(mainActivity, responseVO, mStringProductId, mGetLoginData.getData().getUser().getQes_app_user_id(), mGetLoginData.getData().getUser().getApp_user_email(), mStringGroupID, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(mainActivity, FetchProductDetailIntentService.class);
            intent.putExtra(Tags.INTENT_PARAM_SKU, mStringSku);
            intent.putExtra(Tags.INTENT_PARAM_PRODUCT_ID, mStringProductId);
            mainActivity.startService(intent);

            return null;
        }
    }

    /**
     * The Class AppWebViewClient is a WebViewClient subclass that loads
     * every requested URL in the same web view.
     */
    public class AppWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
