package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.loaders.LoaderTask;
import com.fendano.FamilyShoppe.comman.loaders.TaskExecutor;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddCartService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.SweetAlertDialogSingleButton;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;

public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    public PostParseGet mPostParseGet;
    public MainActivity mainActivity;
    public ProductDetailVO mProductDetailVO;
    public GetLoginData mGetLoginData;
    public LinearLayout lnrAttributeContainer;
    public ImageView mImageViewFavoriteCall, mImageViewFavorite;
    public DBService mDbService;
    public CommonHelper mCommonHelper;
    public ServerResponseVO serverResponseVOCart;
    boolean isFavorite = false;
    public int mIntQty = 1;
    public String mStringSupplierId = "";
    public String selectedPackageID = "";
    public String mStringWishlistPrice = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
    public String mStringShareApp="";
    public String mStringCurrency="";
    boolean inStock = false;
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<String, PackageVO>(0);
    DecimalFormat decimalFormat;
    int cartCount = 0;
    boolean allRequiredFilled = false;
    boolean isConfigurable;
    public ArrayList<EditText> mEditTextArrayList;
    ArrayList<ProductDetailVO> cartItems;
    double currencyRate = 0.0;
    boolean isLoading;
    private GetLanguageData.GetLanguage mGetLanguage;
    static JSONArray jsonArray;
    static String defaultString = "";
    double attributePrice = 0.0, customOptionPrice = 0.0, maximumPrice = 0.0, totalPrice = 0.0;

    public class AddCartData extends TaskExecutor {
        protected AddCartData(Context context, Bundle bundle) {
            super(context, bundle);
        }

        @Override
        protected Object addCartInBackground() {
            AddCartService addCartService = new AddCartService();
            serverResponseVOCart = addCartService.addCart(mainActivity, cartItems, mGetLoginData.getData().getUser().getApp_user_email(), mGetLoginData.getData().getUser().getQes_app_user_id(), Tags.SUPPLIER_ID);
            return null;
        }
    }

    public void cartClick() {
        if (!mCommonHelper.check_Internet(getActivity())) {
            Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
            return;
        } else {
            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2") && mStringWishlistPrice.equalsIgnoreCase("3")) {
                FragmentLoginScreen fragmentLoginScreen = new FragmentLoginScreen();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Tags.IS_FROM_MIDDLE, true);
                bundle.putString(getString(R.string.app_name), mGetLoginData.getData().getUser().getQes_app_user_id());
                fragmentLoginScreen.setArguments(bundle);
                mainActivity.addFragment(fragmentLoginScreen, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentLoginScreen.class.getName());
                return;
            }
            if (this.mProductDetailVO != null) {
                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {

                    Utility.debugger("Android selectedPackageID cart click..." + selectedPackageID);

                    if (selectedPackageID == null || selectedPackageID.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSelectproductoption()).show(mainActivity);
                        Vibrator v = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200);
                        Animation shake = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
                        lnrAttributeContainer.startAnimation(shake);
                        return;
                    }
                }

                Utility.debugger("Android price get2......." + mProductDetailVO.getEachPrice());
                if (mProductDetailVO.getEachPrice() == 0) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getYoucannotpurchaseproduct()).show(mainActivity);
                    return;
                }
            }

            if (this.mProductDetailVO.getCustomOptionList() != null) {
                if (this.mProductDetailVO.getCustomOptionList().size() > 0){
                    for (int i = 0; i < mProductDetailVO.getCustomOptionList().size(); i++) {
                        if (((CustomOptionVO) mProductDetailVO.getCustomOptionList().get(i)).getIs_required().equalsIgnoreCase("1")) {
                            if (mEditTextArrayList.get(i).getText().toString().trim().equalsIgnoreCase(""))
                                allRequiredFilled = false;
                            else
                                allRequiredFilled = true;
                            if (!allRequiredFilled) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getFillallmadatoryfields()).show(mainActivity);
                                return;
                            }
                        }
                    }
                }
            }

            isConfigurable = mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId, mStringFinalName, mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
            FragmentProductDetails.createCustomOptionJsonSingleNew();
            totalPrice = customOptionPrice + maximumPrice + attributePrice;
            Utility.debugger("Android final name.."+mStringFinalName);
            Utility.debugger("Android final ID.."+mStringFinalID);
            if (isConfigurable) {
                FragmentCart fragmentCart = new FragmentCart();
                mainActivity.addFragment(fragmentCart, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentCart.class.getName());
            } else {
                mProductDetailVO.setSelectedQuantity(mIntQty);
                mProductDetailVO.setUid(mGetLoginData.getData().getUser().getQes_app_user_id());
                mProductDetailVO.setSupplierId(mStringSupplierId);

                Utility.debugger("Android selectedPackageID cart...."+selectedPackageID);

                if (!this.mProductDetailVO.getTypeId().equalsIgnoreCase("simple")) {
                    if (stringPackageVOHashMap.get(selectedPackageID) != null) {
                        if (stringPackageVOHashMap.get(selectedPackageID).getStockStatus() == 0) {
                            Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                            return;
                        }
                    }
                    if (inStock) {
                        mProductDetailVO.setMinimumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMinimumQuantity()));
                        mProductDetailVO.setMaximumQty(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getMaximumQuantity()));
                        mProductDetailVO.setAvailableStock(stringPackageVOHashMap.get(selectedPackageID).getAvailableStock());
                        mProductDetailVO.setPackageDetails(stringPackageVOHashMap.get(selectedPackageID).getPackageDetialJSON());
                        mProductDetailVO.setEachPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getPackagePrice())));
                        mProductDetailVO.setSpecialPrice(Double.parseDouble(String.valueOf(stringPackageVOHashMap.get(selectedPackageID).getSpecialPrice())));
                        mProductDetailVO.setDiscount(stringPackageVOHashMap.get(selectedPackageID).getDiscount());
                        mProductDetailVO.setSelectedPakageId(selectedPackageID);
                        mProductDetailVO.setMagentoId(stringPackageVOHashMap.get(selectedPackageID).getSubProductId());
                        cartItems.clear();
                        cartItems.add(mProductDetailVO);
                    }
                } else {
                    if (this.mProductDetailVO.getStockStatus().equalsIgnoreCase("0")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getSorryproductoutofstock()).show(mainActivity);
                        return;
                    }
                    try {
                        mProductDetailVO.setSelectedPakageId(mProductDetailVO.getProductId());
                        mProductDetailVO.setMagentoId(mProductDetailVO.getProductId());

                        mProductDetailVO.setOptionstring(mStringFinalName);
                        mProductDetailVO.setAttribute_string(mStringFinalName);
                        mProductDetailVO.setOptionStringID(mStringFinalID);
                        mProductDetailVO.setCustonoptionPrice(Double.parseDouble(String.valueOf(totalPrice)));

                        cartItems.clear();
                        cartItems.add(mProductDetailVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                getLoaderManager().restartLoader(0, null, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                    @Override
                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                        AddCartData addCartData = new AddCartData(mainActivity, null);
                        return new LoaderTask<>(mainActivity, addCartData);
                    }
                    @Override
                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor data) {
                        if (isAdded()) {
                            getLoaderManager().destroyLoader(0);
                            if (mPostParseGet.isNetError) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                            } else if (mPostParseGet.isOtherError) {
                                Snackbar.with(mainActivity).text(mGetLanguage.getNotabletocommunicatewithserver()).show(mainActivity);
                            } else {
                                if (serverResponseVOCart != null) {
                                    if (serverResponseVOCart.getStatus() != null) {
                                        if (serverResponseVOCart.getStatus().equalsIgnoreCase("5")) {
                                            final Dialog pDialog = new SweetAlertDialogSingleButton(mainActivity).
                                                    setContentText(serverResponseVOCart.getMsg()).
                                                    setConfirmText(mGetLanguage.getOk()).
                                                    setConfirmClickListener(new SweetAlertDialogSingleButton.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialogSingleButton sweetAlertDialogSingleButton) {
                                                            sweetAlertDialogSingleButton.dismiss();
                                                            jsonArray = new JSONArray();
                                                            logoutUser();
                                                        }
                                                    });
                                            pDialog.setCancelable(false);
                                            pDialog.show();

                                        } else if (serverResponseVOCart.getStatus().equalsIgnoreCase("1")) {
                                            mCommonHelper.logAddedToCartEvent(mainActivity,mProductDetailVO.getSku(),"Product",mStringCurrency,mProductDetailVO.getEachPrice());
                                            mDbService.isProductAvailableInCart(mainActivity, mProductDetailVO.getMagentoId(), mProductDetailVO.getSku(), mStringSupplierId,mProductDetailVO.getOptionstring() , mGetLoginData.getData().getUser().getQes_app_user_id(), mProductDetailVO.getProductHomeType());
                                            mDbService.addOrUpdateSingleItemToCartDetail(mainActivity, mProductDetailVO,mProductDetailVO.getOptionstring());
                                            cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
                                            mainActivity.updateCartCount(cartCount);
                                            Utility.debugger("Android cart count after...."+cartCount);

                                            updateCartUI();
                                            jsonArray = new JSONArray();
                                            Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
                                        } else {
                                            Snackbar.with(mainActivity).text(serverResponseVOCart.getMsg()).show(mainActivity);
                                        }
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
        }
    }

    public void deepLinkShare() {
        try {
            String shareBody = "";
            if(mStringWishlistPrice.equalsIgnoreCase("1")){
                if(mProductDetailVO.getDiscount()!=0)
                    shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n"+ mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")+"\n"+ mGetLanguage.getDiscount()+" : " + decimalFormat.format(mProductDetailVO.getDiscount()) + "%" +"\n"+ mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##")+"\n\n"+mStringShareApp;
                else
                    shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n"+ mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##")+"\n\n"+mStringShareApp;
            }else if(!mStringWishlistPrice.equalsIgnoreCase("0") && !mStringWishlistPrice.equalsIgnoreCase("2")){
                    if(mStringWishlistPrice.equalsIgnoreCase("3") && mGetLoginData!=null && mGetLoginData.getData()!=null && mGetLoginData.getData().getUser() !=null){
                        if(mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2"))
                            shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n\n"+mStringShareApp;
                        else {
                            if (mProductDetailVO.getDiscount() != 0)
                                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n" + mGetLanguage.getDiscount() + " : " + decimalFormat.format(mProductDetailVO.getDiscount()) + "%" + "\n" + mGetLanguage.getSpecialprice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getSpecialPrice(), currencyRate, "##,###,##0.##") + "\n\n" + mStringShareApp;
                            else
                                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) + "\n\n" + mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() + "\n" + mGetLanguage.getPrice() + " : " + Utility.getDecimalFormateForCheckout(mainActivity, mProductDetailVO.getEachPrice(), currencyRate, "##,###,##0.##") + "\n\n" + mStringShareApp;
                        }
                    }
            }else
                shareBody = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " + getString(R.string.app_name) +"\n\n"+ mGetLanguage.getProductname() + " " + mProductDetailVO.getProduct_name() +"\n\n"+mStringShareApp;


            Bitmap icon = BitmapFactory.decodeStream(new URL(mProductDetailVO.getImage()).openConnection().getInputStream());
            Uri imageUri = getLocalBitmapUri(icon);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            if (imageUri != null)
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, mGetLanguage.getSharevia()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayFavorite() {
        if (isFavorite) {
            mImageViewFavorite.setImageResource(R.drawable.ic_wish_list_red);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wish_list_red);
        } else {
            mImageViewFavorite.setImageResource(R.drawable.ic_wishilist_blue);
            mImageViewFavoriteCall.setImageResource(R.drawable.ic_wishilist_blue);
        }
    }

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
