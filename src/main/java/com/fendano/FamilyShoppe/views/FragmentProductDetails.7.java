package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.PackageVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * This is used to display all details of particular product.
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener
{

    public TextView mTextViewDiscountPercentage;

    public EditText mEditTextTotalQty;

    public MainActivity mainActivity;

    public ImageView[] dots;
    public CommonHelper mCommonHelper;
    public DBService mDbService;
    public LinearLayout mLinearLayoutDiscount;
    public LinearLayout mLinearLayoutSpecialPrice;
    public String mStringSupplierId = "";
    public GetLoginData mGetLoginData;
    public String selectedPackageID = "";
    public TextView mTextViewMainPrice, mTextViewDiscountPrice;
    public SharedPreferences mPreferencesNotification;
    public TextView mTextViewMinimumQtyB2C;
    public PackageVO tempPackageVO;
    public int dotsCount;
    public ProductDetailVO mProductDetailVO;
    public String mStringCallNumber = "";
    public String mStringInquiryForm = "";
    public HashMap<String, PackageVO> stringPackageVOHashMap = new HashMap<String, PackageVO>(0);
    boolean isFavorite = false;
    public int mIntQty = 1;
    public int mIntAvailableQty = 1;
    int cartCount = 0;
    double currencyRate = 0.0;
    double attributePrice = 0.0;
    double totalPrice = 0.0;
    public double selectedPrice = 0.0;
    public double discountPrice = 0.0;
    private GetLanguageData.GetLanguage mGetLanguage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utility.debugger("Android detail destroy...");
        mCommonHelper.freeMemory();
    }

    @Override
    public void onDestroyView() {
        Utility.debugger("Android detail destroyview...");
        super.onDestroyView();

    }

    @SuppressLint("StringFormatMatches")
    public void onItemSelected(String selectedPackageString) {
        Utility.debugger("Android onItemSelected...");
        if(stringPackageVOHashMap.get(selectedPackageString)!=null)
        {
            tempPackageVO = stringPackageVOHashMap.get(selectedPackageString);

            mIntQty = tempPackageVO.getMinimumQuantity();
            mIntAvailableQty = tempPackageVO.getAvailableStock();
            selectedPrice = tempPackageVO.getPackagePrice();
            discountPrice = tempPackageVO.getSpecialPrice();
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
            mTextViewMinimumQtyB2C.setText( mGetLanguage.getStrminimumordervalue().replace("%1$s",getString(R.string.dynamic_val, tempPackageVO.getMinimumQuantity())));

            if(tempPackageVO.getDiscount()%1.0 ==0)
                mTextViewDiscountPercentage.setText(String.valueOf((int)tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
            else
                mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
            if ((int) tempPackageVO.getDiscount() == 0) {
                Utility.debugger("Android discount in if config....");
                Utility.debugger("Android discount in else config....");
                Utility.debugger("Android package spe price0...." + tempPackageVO.getSpecialPrice());
                Utility.debugger("Android package pack price0...." + tempPackageVO.getPackagePrice());
                Utility.debugger("Android package disc 0...." + tempPackageVO.getDiscount());
                mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 100));
            } else {
                Utility.debugger("Android discount in else config....");
                Utility.debugger("Android package price1...." + tempPackageVO.getSpecialPrice());
                Utility.debugger("Android package price2...." + tempPackageVO.getPackagePrice());
                mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                        tempPackageVO.getPackagePrice(), currencyRate,
                        "##,###,##0.##"));
                if(mProductDetailVO.getPackageList().get(0).getDiscount()%1.0 ==0)
                    mTextViewDiscountPercentage.setText(String.valueOf((int)tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
                else
                    mTextViewDiscountPercentage.setText(new DecimalFormat("##.##").format(tempPackageVO.getDiscount())+"%\n"+mGetLanguage.getOff());
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 50));
                mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 50));
            }

            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                    tempPackageVO.getPackagePrice(), currencyRate,
                    "##,###,##0.##"));
            mTextViewDiscountPrice.setPaintFlags(mTextViewDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double actualprice = tempPackageVO.getPackagePrice();
            double discountprc = tempPackageVO.getDiscount();

            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                    tempPackageVO.getSpecialPrice(), currencyRate,
                    "##,###,##0.##"));

        }
    }
    @Override
    public void onPageSelected(int position)
    {

        for (int i = 0; i < dotsCount; i++)
        {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselection));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selection));


    }

    @Override
    public void onPause()
    {
        super.onPause();
        Utility.debugger("Android detail pause...");
        mCommonHelper.freeMemory();
        SharedPreferences prefe = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_DEEPLINK , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefe.edit();
        editor.clear().commit();
        FragmentHomeNewTheme.mStringDeeplink = "";
        FragmentHomeNewTheme.fromhome = "";


    }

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
    public void onResumeData() {
        // show footer and display cart count
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        if (mainActivity.mImageViewSearch != null)
            mainActivity.mImageViewSearch.setVisibility(View.INVISIBLE);
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        mCommonHelper.hideKeyboard(mainActivity);

        mPreferencesNotification = mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_PUSH_NOTIFICATION_DATA, Context.MODE_PRIVATE);
        mPreferencesNotification.edit().clear().commit();

        // Check if this product_detail is in products
        if (mProductDetailVO != null) {
            updateCartUI();

            isFavorite = new DBService().getProductFromOrderList(mainActivity, mProductDetailVO.getSku()) != null;
        }
        cartCount = mDbService.getTotalCartCount(mainActivity, mStringSupplierId, mGetLoginData.getData().getUser().getQes_app_user_id());
        mainActivity.updateCartCount(cartCount);
        displayFavorite();
        checkCart();

        new DBService();
        Utility.debugger("Android finalPriceCart..." + totalPrice);
        Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);
        if (mProductDetailVO != null) {
            if (mProductDetailVO.getPackageDetails() != null) {
                    if(mProductDetailVO.getPackageList()!=null) {
                        mIntQty = mProductDetailVO.getPackageList().get(0).getMinimumQuantity();
                    }

            } else
            mIntQty = Integer.parseInt(mProductDetailVO.getMinimumQty());
            mEditTextTotalQty.setText(Integer.toString(mIntQty));
            if (mProductDetailVO.getTypeId() != null) {
                if (mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                    Utility.debugger("Android selectedPackageID..." + selectedPackageID);
                    if (selectedPackageID != null && !selectedPackageID.equalsIgnoreCase(""))
                        onAttributeChanged(selectedPackageID);
                } else {
                    Utility.debugger("Android discount..." + String.valueOf(mProductDetailVO.getDiscount()));
                    if(String.valueOf(mProductDetailVO.getDiscount()).
                            equalsIgnoreCase("") || String.valueOf(mProductDetailVO.getDiscount()).
                            equalsIgnoreCase("0") ||
                            String.valueOf(mProductDetailVO.getDiscount()).
                                    equalsIgnoreCase("0.0")) {
                        Utility.debugger("Android option_total in if...");
                        mTextViewDiscountPrice.setVisibility(View.INVISIBLE);
                        mTextViewDiscountPercentage.setVisibility(View.INVISIBLE);
                        mLinearLayoutDiscount.setVisibility(View.INVISIBLE);
                        mLinearLayoutSpecialPrice.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 100));

                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                totalPrice + mProductDetailVO.getEachPrice(), currencyRate,
                                "##,###,##0.##"));
                    }else{
                        mTextViewDiscountPercentage.setVisibility(View.VISIBLE);
                        mTextViewDiscountPrice.setVisibility(View.VISIBLE);
                        mLinearLayoutDiscount.setVisibility(View.VISIBLE);
                        if (totalPrice != 0) {
                            Utility.debugger("Android option_total if..." + totalPrice + " special...." + mProductDetailVO.getSpecialPrice());

                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                    totalPrice + mProductDetailVO.getSpecialPrice(), currencyRate,
                                    "##,###,##0.##"));
                        } else {
                            Utility.debugger("Android option_total else..." + totalPrice);

                            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getSpecialPrice(), currencyRate,
                                    "##,###,##0.##"));
                        }
                    }

                }
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();

    }

    public void requestForPrice() {
        Utility.debugger("Android mStringInquiryForm click..." + mStringInquiryForm);

        if (mStringInquiryForm.equalsIgnoreCase("1")) {
            Fragment fragment = new FragmentSubmitForm();
            Bundle bundle = new Bundle();
            bundle.putString("product_id", mProductDetailVO.getProductId());
            bundle.putString("product_name", mProductDetailVO.getProduct_name());
            bundle.putString("product_sku", mProductDetailVO.getSku());
            fragment.setArguments(bundle);
            mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentSubmitForm.class.getName());

        } else if (mStringCallNumber.equalsIgnoreCase("")) {
            Snackbar.with(mainActivity).text(mGetLanguage.getNumberofsellernotavailble()).show(mainActivity);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mStringCallNumber));
            startActivity(intent);
        }
    }

}
