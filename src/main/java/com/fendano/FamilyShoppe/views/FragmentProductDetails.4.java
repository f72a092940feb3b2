package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.AttributeSelectionManagerTemp;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.CustomOptionVO;
import com.fendano.FamilyShoppe.vos.OptionVO;
import com.fendano.FamilyShoppe.vos.ProductDetailVO;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;

/**
 * This class is used to viewPage the all products details data
 */
public class FragmentProductDetails extends NonCartFragment implements ViewPager.OnPageChangeListener, AttributeSelectionManagerTemp.OnAttributeChangeListener, View.OnClickListener {

    static ArrayList<String> imageUrls;
    static String firstAttributeId = "";
    static String firstOptionValue = "";
    static String defaultString = "";
    static String secondOptionValue = "";

    public GetLoginData mGetLoginData;
    public String mStringCustomOptonID = "";
    public String optionString = "";
    public String newStringOption = "";
    public String mStringWishlistPrice = "";
    public String mStringFinalName = "";
    public String mStringFinalID = "";
    public String mStringMultipleNameFirst = "";
    public String mStringMultipleNameSecond = "";
    public String mStringMultipleNameFirstID = "";
    public String mStringMultipleNameSecondID = "";
    boolean isLoading;
    public TextView mTextViewOptionsTitle;
    public TextView mTextViewMainPrice, mTextViewDiscountPrice;
    static JSONArray jsonArray;
    public Dialog popupViewSingleSelection;
    public HashMap<CustomOptionVO, ArrayList<OptionVO>> optionHashMap = new HashMap<CustomOptionVO, ArrayList<OptionVO>>(0);
    public TextView mTextViewDialogCancel, mTextViewDialogOK;
    public MainActivity mainActivity;
    boolean allRequiredFilled = false;
    boolean hasSelectedOption = false;
    public ProductDetailVO mProductDetailVO;
    public LinearLayout mLinearMultipleMain;
    public RelativeLayout.LayoutParams mReLayoutParams;
    double currencyRate = 0.0, basePrice2 = 0.0, attributePrice = 0.0, discountAmount = 0.0, finalPrice = 0.0, firstOptionPrice = 0.0, secondOptionPrice = 0.0, customOptionPrice = 0.0, maximumPrice = 0.0;
    public double totalPrice = 0.0;
    ArrayList<Integer> firstOptionPrices = new ArrayList<Integer>();
    ArrayList<Integer> optionIndexes = new ArrayList<Integer>();

    /**
     * used to initiate a view for products multiple options
     */
    @SuppressLint({"ResourceType"})
    public void multipleOptionsView(final CustomOptionVO customOption, final ArrayList<OptionVO> options, final EditText editText, boolean isToClear) {

        Utility.debugger("Android edit id..." + editText.getId());

        mLinearMultipleMain.removeAllViews();

        Utility.debugger("Android isToClear in multi..." + isToClear);
        if (isToClear) {

            hasSelectedOption = false;
            if (!hasSelectedOption) {
                optionHashMap.clear();
                optionString = "";

                if (editText.getId() == 10)
                    mStringMultipleNameFirst = "";
                if (editText.getId() == 11)
                    mStringMultipleNameSecond = "";

                if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                    mStringFinalName = mStringMultipleNameFirst;
                    mStringFinalID = mStringMultipleNameFirstID;
                } else {
                    if (mStringMultipleNameFirst.equalsIgnoreCase(""))
                    {
                        mStringFinalName = mStringMultipleNameSecond;
                        mStringFinalID = mStringMultipleNameSecondID;
                    }
                    else {
                        mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                        mStringFinalID = mStringMultipleNameFirstID + " , " + mStringMultipleNameSecondID;
                    }
                }
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++)
                        options.get(i).setSelected(false);
                }
                editText.setText("");
                if (editText.getId() == 10) {
                    firstAttributeId = "";
                    firstOptionValue = "";
                    firstOptionPrice = 0.0;
                    customOptionPrice = 0.0;
                }
                if (editText.getId() == 11) {
                    defaultString = "";
                    secondOptionValue = "";
                    secondOptionPrice = 0.0;
                    maximumPrice = 0.0;
                }
                if (editText.getText().toString().length() == 0) {
                    Utility.debugger("Android single view length 0...");
                    Drawable res = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        res = getResources().getDrawable(R.drawable.ic_blank, mainActivity.getTheme());
                    } else {
                        res = getResources().getDrawable(R.drawable.ic_blank);
                    }
                    int height = res.getIntrinsicHeight();
                    int width = res.getIntrinsicWidth();
                    Utility.debugger("Android height..." + height);
                    Utility.debugger("Android width..." + width);

                    double length = res.getIntrinsicWidth();
                    double length1 = 0.4;
                    length = length * length1;
                    double breadth = res.getIntrinsicHeight();
                    breadth = breadth * length1;
                    res.setBounds(0, 0, (int) length, (int) breadth);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null);

                } else {
                    Utility.debugger("single view length 111...");
                }

                Utility.debugger("Android come in if mStringFinalName..." + mStringFinalName);
                Utility.debugger("Android mDoublePriceSngleOption..." + attributePrice);
                Utility.debugger("Android mTotalMultipleOneMultiple..." + customOptionPrice);
                Utility.debugger("Android mTotalMultipleTwoMultiple..." + maximumPrice);

                mProductDetailVO.setOptionstring(mStringFinalName);
                mProductDetailVO.setOptionStringID(mStringFinalID);

                if (mProductDetailVO.getSpecialPrice() != 0.0) {
                    finalPrice = mProductDetailVO.getSpecialPrice() + attributePrice;
                } else {
                    finalPrice = mProductDetailVO.getEachPrice() + attributePrice;
                }
                mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (finalPrice + customOptionPrice + maximumPrice), currencyRate, "##,###,##0.##"));
                mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice() + attributePrice + customOptionPrice + maximumPrice), currencyRate, "##,###,##0.##"));

                updateCartUI();
            }
        } else {
            if (customOption.getIs_required().equalsIgnoreCase("1")) {
                allRequiredFilled = false;
            } else {
                allRequiredFilled = true;
            }

            if (customOption.getName() != null && !customOption.getName().equalsIgnoreCase("")) {
                mTextViewOptionsTitle.setText(customOption.getName());
            }
            try {
                if (options != null && options.size() > 0) {

                    for (int txtCount = 0; txtCount < options.size(); txtCount++) {

                        final CheckBox textViewEdit = new CheckBox(mainActivity);

                        if (options.get(txtCount).getPrice() == 0.0) {
                            textViewEdit.setText(options.get(txtCount).getName());
                        } else {
                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                    textViewEdit.setText(options.get(txtCount).getName());
                                } else {
                                    textViewEdit.setText(options.get(txtCount).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(txtCount).getPrice(), currencyRate, "##,###,##0.##"));
                                }
                            } else {
                                textViewEdit.setText(options.get(txtCount).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, options.get(txtCount).getPrice(), currencyRate, "##,###,##0.##"));
                            }
                        }
                        textViewEdit.setId(txtCount);

                        textViewEdit.setTag(options.get(txtCount));

                        if (options.get(txtCount).isSelected()) {
                            textViewEdit.setChecked(true);
                        } else {
                            textViewEdit.setChecked(false);
                        }
                        textViewEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // the checkbox id is the option's position in the list
                                int id1 = ((CheckBox) buttonView).getId();
                                options.get(id1).setSelected(isChecked);
                                optionHashMap.put(customOption, options);
                            }
                        });

                        mReLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        mLinearMultipleMain.addView(textViewEdit, mReLayoutParams);
                    }

                    mTextViewDialogOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SuppressLint("ResourceType")
                        public void onClick(View v) {
                            hasSelectedOption = false;
                            popupViewSingleSelection.dismiss();
                            firstOptionPrices.clear();
                            optionIndexes.clear();
                            optionString = "";
                            if (customOption.getIs_required().equalsIgnoreCase("1"))
                                allRequiredFilled = true;
                            if (options != null && options.size() > 0) {
                                String strString = "", strValue = "", strIDs = "", strLabel = "", stringLabel = "", stringValue = "", strName = "", strValueFull = "";
                                String strSelectedValues = "";
                                String isSelect = "0";
                                double priceSelect = 0.0;
                                double priceSelect2 = 0.0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).isSelected()) {
                                        hasSelectedOption = true;
                                        optionString = optionString + optionHashMap.get(customOption).get(i).getName() + ",";
                                        if (optionHashMap.get(customOption).get(i).getPrice() == 0.0) {
                                            strString = strString + optionHashMap.get(customOption).get(i).getName() + ", ";
                                            stringValue = stringValue + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        } else {
                                            if (mGetLoginData.getData().getUser().getIs_active().equalsIgnoreCase("2")) {

                                                if (mStringWishlistPrice.equalsIgnoreCase("0") || mStringWishlistPrice.equalsIgnoreCase("3")) {
                                                    strString = strString + optionHashMap.get(customOption).get(i).getName() + ", ";
                                                } else {
                                                    strString = strString + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                                }
                                            } else {
                                                strString = strString + optionHashMap.get(customOption).get(i).getName() + " " + Utility.getDecimalFormateForCheckout(mainActivity, optionHashMap.get(customOption).get(i).getPrice(), currencyRate, "##,###,##0.##") + ", ";
                                            }
                                            stringValue = stringValue + optionHashMap.get(customOption).get(i).getName() + ", ";
                                        }
                                        strValue = strValue + optionHashMap.get(customOption).get(i).getValue() + ",";
                                        strValueFull = strValueFull + optionHashMap.get(customOption).get(i).getValue() + ",";

                                        int lastIndex = strString.lastIndexOf(",");
                                        int lastIndex1 = strValue.lastIndexOf(",");
                                        int lastIndex2 = stringValue.trim().lastIndexOf(",");
                                        if (lastIndex2 != -1) {
                                            strName = stringValue.substring(0, lastIndex2);
                                            strName = strName.replace(",", " -");
                                        }

                                        if (lastIndex != -1) {
                                            strLabel = strString.substring(0, lastIndex);
                                        }
                                        if (lastIndex1 != -1) {
                                            strIDs = strValue.substring(0, lastIndex1);
                                        }

                                        int lastIndex3 = optionString.lastIndexOf(",");
                                        if (lastIndex3 != -1) {
                                            newStringOption = optionString.substring(0, lastIndex3);
                                        }

                                        isSelect = "1";

                                        if (editText.getId() == 10) {
                                            mStringMultipleNameFirst = strName;
                                            mStringMultipleNameFirstID = strIDs;
                                        } else if (editText.getId() == 11) {
                                            mStringMultipleNameSecond = strName;
                                            mStringMultipleNameSecondID = strIDs;
                                        }

                                        if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameFirst;
                                            mStringFinalID = mStringMultipleNameFirstID;
                                        } else {
                                            if(mStringMultipleNameFirst.equalsIgnoreCase(""))
                                            {
                                                mStringFinalName = mStringMultipleNameSecond;
                                                mStringFinalID = mStringMultipleNameSecondID;
                                            }
                                            else {
                                                mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                                mStringFinalID = mStringMultipleNameFirstID + "," + mStringMultipleNameSecondID;
                                            }
                                        }

                                        mProductDetailVO.setOptionstring(mStringFinalName);
                                        editText.setTextColor(getResources().getColor(R.color.blue_color));
                                        editText.setText(strLabel);

                                        if (editText.getText().toString().length() == 0) {
                                            Utility.debugger("Android length 0000......");
                                        } else {
                                            Utility.debugger("Android length in else 11111......");
                                            Drawable res = null;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                res = getResources().getDrawable(R.drawable.ic_delete, mainActivity.getTheme());
                                            } else {
                                                res = getResources().getDrawable(R.drawable.ic_delete);
                                            }
                                            int height = res.getIntrinsicHeight();
                                            int width = res.getIntrinsicWidth();
                                            Utility.debugger("Android height..." + height);
                                            Utility.debugger("Android width..." + width);
                                            double length = res.getIntrinsicWidth();
                                            double length1 = 0.4;
                                            length = length * length1;
                                            double breadth = res.getIntrinsicHeight();
                                            breadth = breadth * length1;
                                            res.setBounds(0, 0, (int) length, (int) breadth);
                                            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null);
                                        }
                                        int lastIndex4 = strValueFull.lastIndexOf(",");
                                        if (lastIndex4 != -1) {
                                            strSelectedValues = strValueFull.substring(0, lastIndex4);
                                        }
                                        Utility.debugger("Android strValue...." + strValueFull);
                                        mProductDetailVO.setOptionStringID(mStringFinalID);
                                        mStringCustomOptonID = customOption.getId();

                                        if (editText.getId() == 10) {
                                            firstOptionPrices.add((int) optionHashMap.get(customOption).get(i).getPrice());

                                            priceSelect = 0.0;
                                            for (int loop = 0; loop < firstOptionPrices.size(); loop++) {
                                                priceSelect = priceSelect + firstOptionPrices.get(loop);
                                            }
                                        } else if (editText.getId() == 11) {
                                            optionIndexes.add((int) optionHashMap.get(customOption).get(i).getPrice());

                                            priceSelect2 = 0.0;
                                            for (int loop = 0; loop < optionIndexes.size(); loop++) {
                                                priceSelect2 = priceSelect2 + optionIndexes.get(loop);
                                            }
                                        }

                                        if (priceSelect != 0.0) {
                                            customOptionPrice = priceSelect;
                                        }
                                        if (priceSelect2 != 0.0) {
                                            maximumPrice = priceSelect2;
                                        }
                                        discountAmount = mProductDetailVO.getEachPrice() * mProductDetailVO.getDiscount() / 100.0;

                                        if (mProductDetailVO.getDiscount() != 0 && mProductDetailVO.getSpecialPrice() != 0) {
                                            basePrice2 = mProductDetailVO.getSpecialPrice();
                                        } else {
                                            basePrice2 = mProductDetailVO.getEachPrice();
                                        }
                                        Utility.debugger("Android 2 mDoubleFinalPrice ..." + basePrice2);

                                        finalPrice = basePrice2 + customOptionPrice + maximumPrice + attributePrice;
                                        Utility.debugger("Android 2 mTotalMultipleOneMultiple..." + customOptionPrice);
                                        Utility.debugger("Android 2 mTotalMultipleTwoMultiple..." + maximumPrice);
                                        Utility.debugger("Android 2 mDoublePriceSngleOption..." + attributePrice);
                                        Utility.debugger("Android 2 mDoubleFinal..." + finalPrice);
                                        updateCartUI();
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPrice, currencyRate, "##,###,##0.##"));

                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice() + customOptionPrice + maximumPrice + attributePrice), currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (totalPrice + customOptionPrice + maximumPrice + attributePrice), currencyRate, "##,###,##0.##"));
                                        }
                                    } else if (!hasSelectedOption) {
                                        if (editText.getId() == 10)
                                            mStringMultipleNameFirst = strName;
                                        else if (editText.getId() == 11)
                                            mStringMultipleNameSecond = strName;

                                        if (mStringMultipleNameSecond.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameFirst;
                                        } else if (mStringMultipleNameFirst.equalsIgnoreCase("")) {
                                            mStringFinalName = mStringMultipleNameSecond;
                                        } else {
                                            mStringFinalName = mStringMultipleNameFirst + " - " + mStringMultipleNameSecond;
                                        }
                                        editText.setText("");
                                        mProductDetailVO.setOptionstring(mStringFinalName);

                                        mProductDetailVO.setOptionstring(strValueFull);
                                        finalPrice = basePrice2 + priceSelect + priceSelect2 + attributePrice;
                                        mTextViewMainPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, finalPrice, currencyRate, "##,###,##0.##"));
                                        if (!mProductDetailVO.getTypeId().equalsIgnoreCase("configurable")) {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (mProductDetailVO.getEachPrice()), currencyRate, "##,###,##0.##"));
                                        } else {
                                            mTextViewDiscountPrice.setText(Utility.getDecimalFormateForCheckout(mainActivity, (totalPrice), currencyRate, "##,###,##0.##"));
                                        }
                                        updateCartUI();
                                    }
                                }
                                if (editText.getId() == 10) {
                                    firstAttributeId = mStringCustomOptonID;
                                    firstOptionValue = strSelectedValues;
                                } else {

                                    defaultString = mStringCustomOptonID;
                                    secondOptionValue = strSelectedValues;
                                }
                                if (isSelect.equalsIgnoreCase("0")) {

                                    if (editText.getId() == 10) {
                                        firstAttributeId = "";
                                        firstOptionValue = "";
                                    } else {
                                        defaultString = "";
                                        secondOptionValue = "";
                                    }
                                }
                            }
                        }
                    });

                    mTextViewDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupViewSingleSelection.dismiss();
                        }
                    });
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }


}
