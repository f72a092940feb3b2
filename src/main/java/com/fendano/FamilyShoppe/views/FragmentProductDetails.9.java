package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;

@SuppressWarnings("ALL")
public class FragmentProductDetails extends NonCartFragment implements ViewPager
        .OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener,
        View.OnClickListener {

    public MainActivity mainActivity;
    public GetLoginData mGetLoginData;
    private GetLanguageData.GetLanguage mGetLanguage;
    public ProductDetailVO mProductDetailVO;
    public RadioGroup mRadioGroup;
    public RadioGroup.LayoutParams mRadioGroupLayoutParams;
    public ArrayList<EditText> mEditTextArrayList;
    public String mStringAppPlatform = "";
    public String mStringCustomOptonID = "";
    public String mStringWishlistPrice = "";
    public ArrayList<OptionVO> optionVOArrayListSingleMain;
    public Dialog popupViewSingleSelection;
    public TextView mTextViewOptionsTitleSingle;
    public String mStringSingleName = "";
    public String mStringSingleID = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
    public String mStringMultipleNameFirst = "";
    public String mStringMultipleNameSecond = "";
    public String mStringMultipleNameFirstID = "";
    public String mStringMultipleNameSecondID = "";
    public TextView mTextViewMainPrice, mTextViewDiscountPrice;
    public String mStringShareApp = "";
    boolean flag;
    List<String> optionList;
    double basePrice = 0;
    double currencyRate = 0;
    double attributePrice = 0;
    double discountAmount = 0;
    double firstOptionPrice = 0, secondOptionPrice = 0, customOptionPrice = 0, maximumPrice = 0;


    public void shareIntentProduct() {
        if (mStringAppPlatform.equalsIgnoreCase("Free")) {
            try {
                String string;

                if (mProductDetailVO.getDiscount() != 0.0) {
                    string = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " +
                            getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname()
                            + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + " : " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getEachPrice(),
                                    currencyRate,
                                    "##,###,##0.##")
                            + "\n" + mGetLanguage.getDiscount() + " : " +
                            (int) mProductDetailVO.getDiscount() + "%" + "\n" +
                            mGetLanguage.getSpecialprice() + " : " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getSpecialPrice(),
                                    currencyRate,
                                    "##,###,##0.##") + "\n\n" + mStringShareApp;
                } else {
                    string = mGetLanguage.getHeylookwhatifoundvaluesimple() + " " +
                            getString(R.string.app_name) + "\n" + "\n" + mGetLanguage.getProductname()
                            + " " + mProductDetailVO.getProduct_name() + "\n" +
                            mGetLanguage.getPrice() + ": " +
                            Utility.getDecimalFormateForCheckout(mainActivity,
                                    mProductDetailVO.getEachPrice(),
                                    currencyRate,
                                    "##,###,##0.##") + "\n\n" +
                            mStringShareApp;
                }

                Uri uri1;

                Bitmap bitmap = BitmapFactory.decodeStream(
                        new URL(mProductDetailVO.getImage()).openConnection().getInputStream());

                uri1 = getLocalBitmapUri(bitmap);

                if (uri1 != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("*/*");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, string);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                    if (Build.VERSION.SDK_INT >= 19) {
                        startActivityForResult(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()), 1);
                    } else {
                        getActivity().startActivity(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()));
                    }
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("*/*");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, string);
                    if (Build.VERSION.SDK_INT >= 19) {
                        startActivityForResult(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()), 1);
                    } else {
                        getActivity().startActivity(Intent.createChooser(sendIntent, mGetLanguage.getSharevia()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mProductDetailVO.getUrl() != null && !mProductDetailVO.getUrl().equalsIgnoreCase("")) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mGetLanguage.getHeycheckthisout());
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mProductDetailVO.getUrl());
                startActivity(Intent.createChooser(sharingIntent, mGetLanguage.getSharevia()));
            }
        }
    }

    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<CustomOptionVO,
            ArrayList<OptionVO>>(0);

    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void singleOptionsView(final CustomOptionVO mCustomOptionVO, ArrayList<OptionVO>
            optionVOList, final EditText editText, boolean isToClear) {

        mRadioGroup.removeAllViews();
        Utility.debugger("Android isToClear..." + isToClear);
        if (isToClear) {

            attributePrice = 0;
            optionHashMap.clear();
            editText.setText("");

            ArrayList<String> mArrayListNames = new ArrayList<>();
            mStringFinalID = "";

            mProductDetailVO.setOptionStringID("");

            if (editText.getText().toString().length() == 0) {

                Utility.debugger("Android single view length 0...");

                Drawable drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = getResources().getDrawable(R.drawable.ic_blank,
                            mainActivity.getTheme());
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_blank);
                }
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.4),
                        (int) (drawable.getIntrinsicHeight() * 0.4));
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            } else {
                Utility.debugger("single view length 111...");
            }

            if (editText.getId() == 10) {

                firstAttributeId = "";
                firstOptionValue = "";
                Utility.debugger("Android edit 10..." + editText.getText().toString());
                firstOptionPrice = 0;

                customOptionPrice = 0;
                mStringMultipleNameFirst = "";

            } else {
                Utility.debugger("Android edit 11..." + editText.getText().toString());

                defaultString = "";
                secondOptionValue = "";
                secondOptionPrice = 0;

                maximumPrice = 0;
                mStringMultipleNameSecond = "";
            }

            Utility.debugger("Android after add 1st..." + firstOptionPrice);
            Utility.debugger("Android after add 2nd..." + secondOptionPrice);

            double mDoubleFinalPriceSingle;

            if (mProductDetailVO.getSpecialPrice() != 0) {
                mDoubleFinalPriceSingle = mProductDetailVO.getSpecialPrice() +
                        customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice;
            } else {
                mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice() +
                        customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice;
            }

            Utility.debugger("Android special price..." + mProductDetailVO.getSpecialPrice() +
                    customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice);
            Utility.debugger("Android each price..." + mProductDetailVO.getEachPrice()
                    + customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice);

            mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout
                    (mainActivity, mDoubleFinalPriceSingle,
                            currencyRate, "##,###,##0.##"));

            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout
                    (mainActivity,
                            (mProductDetailVO.getEachPrice() + customOptionPrice + maximumPrice + firstOptionPrice + secondOptionPrice),
                            currencyRate, "##,###,##0.##"));

            mProductDetailVO.setOptionstring("");
            updateCartUI();

        } else {

            if (mCustomOptionVO.getName() != null && !mCustomOptionVO.getName().equalsIgnoreCase
                    ("")) {
                mTextViewOptionsTitleSingle.setText(mCustomOptionVO.getName());
            }

            try {

                if (optionVOList != null && optionVOList.size() > 0) {

                    Utility.debugger("Android optionVOList in if...");
                    for (int i = 0; i < optionVOList.size(); i++) {

                        RadioButton rdbtn = new RadioButton(mainActivity);

                        if (optionVOList.get(i).getPrice() == 0.0) {
                            rdbtn.setText(optionVOList.get(i).getName());
                        } else {

                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    rdbtn.setText(optionVOList.get(i).getName());
                                } else {
                                    rdbtn.setText(optionVOList.get(i).getName() + " " +
                                            Utility.getDecimalFormateForCheckout(mainActivity, optionVOList.get(i).getPrice(),
                                                    currencyRate, "##,###,##0.##"));
                                }
                            } else {

                                rdbtn.setText(optionVOList.get(i).getName() + " " +
                                        Utility.getDecimalFormateForCheckout(mainActivity, optionVOList.get(i).getPrice(),
                                                currencyRate, "##,###,##0.##"));
                            }
                        }

                        Drawable d = getResources().getDrawable(R.drawable.radio_button_selector);
                        d.setBounds(0, 0, getResources().getInteger(R.integer.radiobutton), getResources().getInteger(R.integer.radiobutton));
                        rdbtn.setCompoundDrawables(null, null, null, null);
                        rdbtn.setId(i);
                        rdbtn.setButtonDrawable(android.R.color.transparent); // hide the radio indicator
                        rdbtn.setBackgroundDrawable(null);
                        rdbtn.setTextSize(13.0f);
                        rdbtn.setTag(optionVOList.get(i));
                        rdbtn.setTextColor(Color.BLACK);
                        rdbtn.setGravity(Gravity.LEFT);
                        rdbtn.setPadding(10, 12, 10, 12);

                        rdbtn.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                            @SuppressLint("ResourceType")
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                ArrayList<Integer> mArrayList = new ArrayList<>();
                                optionList = new ArrayList<>();

                                optionVOArrayListSingleMain = new ArrayList<>(0);
                                optionVOArrayListSingleMain.add((OptionVO)
                                        compoundButton.getTag());

                                optionHashMap.put(mCustomOptionVO, optionVOArrayListSingleMain);
                                popupViewSingleSelection.dismiss();

                                for (int k = 0; k < optionVOArrayListSingleMain.size(); k++) {
                                    mStringCustomOptonID = mCustomOptionVO.getId();
                                    editText.setTextColor(getResources().getColor(R.color.blue_color));

                                    if (optionHashMap.get(mCustomOptionVO).get(k).getPrice() == 0.0) {
                                        editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName());
                                        mStringSingleName = optionHashMap.get(mCustomOptionVO).get(k).getName();
                                        mStringSingleID = optionHashMap.get(mCustomOptionVO).get(k).getValue();

                                    } else {

                                        if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                            if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName());
                                            } else {

                                                editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName() + " " +
                                                        Utility.getDecimalFormateForCheckout(mainActivity,
                                                                optionHashMap.get(mCustomOptionVO).get(k).getPrice(),
                                                                currencyRate, "##,###,##0.##"));
                                            }

                                        } else {
                                            editText.setText(optionHashMap.get(mCustomOptionVO).get(k).getName() + " " +
                                                    Utility.getDecimalFormateForCheckout(mainActivity,
                                                            optionHashMap.get(mCustomOptionVO).get(k).getPrice(),
                                                            currencyRate, "##,###,##0.##"));
                                        }

                                        mStringSingleName = optionHashMap.get(mCustomOptionVO).get(k).getName();
                                        mStringSingleID = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    }
                                    if (editText.getId() == 10) {

                                        firstAttributeId = mCustomOptionVO.getId();
                                        firstOptionValue = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    } else {

                                        defaultString = mCustomOptionVO.getId();
                                        secondOptionValue = optionHashMap.get(mCustomOptionVO).get(k).getValue();
                                    }
                                }

                                if (editText.getText().toString().length() == 0) {
                                    Utility.debugger("Android length 0000......");
                                } else {
                                    Utility.debugger("Android length in else 11111......");
                                    Drawable drawable;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        drawable = getResources().getDrawable(R.drawable.ic_delete,
                                                mainActivity.getTheme());
                                    } else {
                                        drawable = getResources().getDrawable(R.drawable.ic_delete);
                                    }

                                    int height = drawable.getIntrinsicHeight();
                                    int width = drawable.getIntrinsicWidth();

                                    Utility.debugger("Android height..." + height);
                                    Utility.debugger("Android width..." + width);

                                    drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.4),
                                            (int) (drawable.getIntrinsicHeight() * 0.4));
                                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                                }

                                if (editText.getId() == 10) {
                                    mStringMultipleNameFirst = mStringSingleName;
                                    mStringMultipleNameFirstID = mStringSingleID;

                                } else if (editText.getId() == 11) {
                                    mStringMultipleNameSecond = mStringSingleName;
                                    mStringMultipleNameSecondID = mStringSingleID;
                                }

                                for (int i = 0; i < mEditTextArrayList.size(); i++) {

                                    CustomOptionVO mCustomOptionVOTemp = (CustomOptionVO)
                                            mEditTextArrayList.get(i).getTag();
                                    ArrayList<OptionVO> optionVOArrayList =
                                            optionHashMap.get(mCustomOptionVOTemp);

                                    if (optionVOArrayList != null && optionVOArrayList.size() > 0) {
                                        if (mCustomOptionVOTemp.getType().equalsIgnoreCase
                                                (Tags.CUSTOM_SINGLESELECTION_VIEW)) {

                                            for (int j = 0; j < optionVOArrayList.size(); j++) {
                                                optionList.add(String.valueOf(optionVOArrayList.get(j).getPrice() * currencyRate));

                                                basePrice = Double.valueOf(optionList.get(j));
                                                mArrayList.add((int) optionHashMap.get(mCustomOptionVO).get(j).getPrice());
                                            }
                                        }
                                    }
                                }

                                double mDoublePriceSngleOption = 0;
                                for (int i = 0; i < mArrayList.size(); i++) {
                                    mDoublePriceSngleOption = mArrayList.get(i);
                                }
                                if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                    mStringFinalName = mStringMultipleNameFirst;
                                    mStringFinalID = mStringMultipleNameFirstID;
                                } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                    mStringFinalName = mStringMultipleNameSecond;
                                    mStringFinalID = mStringMultipleNameSecondID;
                                } else {
                                    mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                    mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;

                                }

                                mProductDetailVO.setOptionstring(mStringFinalName);
                                mProductDetailVO.setOptionStringID(mStringFinalID);

                                updateCartUI();
                                discountAmount = mProductDetailVO.getEachPrice()
                                        * currencyRate * mProductDetailVO.getDiscount() / 100;

                                double mDoubleFinalPriceSingle;

                                if (mProductDetailVO.getDiscount() != 0.0 && mProductDetailVO.getSpecialPrice() != 0.0) {
                                    mDoubleFinalPriceSingle =
                                            mProductDetailVO.getSpecialPrice();
                                } else {
                                    mDoubleFinalPriceSingle = mProductDetailVO.getEachPrice();
                                }

                                if (editText.getId() == 10) {
                                    firstOptionPrice = mDoublePriceSngleOption;

                                } else if (editText.getId() == 11) {
                                    secondOptionPrice = mDoublePriceSngleOption;
                                }

                                Utility.debugger("Android mDoubleFinalPriceSingle..." + mDoubleFinalPriceSingle);
                                attributePrice = firstOptionPrice + secondOptionPrice;
                                Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);

                                mDoubleFinalPriceSingle = mDoubleFinalPriceSingle +
                                        attributePrice + customOptionPrice + maximumPrice;
                                Utility.debugger("Android mDoubleCustomPriceSingle..." + mDoubleFinalPriceSingle);
                                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout
                                        (mainActivity, mDoubleFinalPriceSingle,
                                                currencyRate, "##,###,##0.##"));

                                Utility.debugger("Android m in else..." + mProductDetailVO.getSpecialPrice() +
                                        attributePrice + customOptionPrice + maximumPrice);
                                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout
                                        (mainActivity, (mProductDetailVO.getEachPrice() +
                                                        attributePrice + customOptionPrice + maximumPrice),
                                                currencyRate, "##,###,##0.##"));
                            }
                        });
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            rdbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_divider));
                        } else {
                            rdbtn.setBackground(getResources().getDrawable(R.drawable.custom_divider));
                        }
                        mRadioGroupLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
                        mRadioGroup.addView(rdbtn, mRadioGroupLayoutParams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static ArrayList<String> stringList;
    static JSONArray jsonArray;
    static String firstAttributeId = "", firstOptionValue = "", defaultString = "",
            secondOptionValue = "";

}
