/*
 * Builds two radio groups: one button for each two-letter language JSON in the assets root, and
 * one for each currency row from DBService. Each pick is stored in SharedPreferences. Button ids
 * are list indices, so the change listeners map checkedId straight back into mLanguageFiles or
 * mCurrencyDetails. A language pick writes the preference, loads that asset's "data" object into
 * the language store and retitles the screen. A currency pick writes five single-value preference
 * files and the global labels in Tags. The language section shows only when the "multilang" flag
 * is "1".
 */
package com.fendano.FamilyShoppe.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.db.helpers.DBService;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetCurrencyData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Scanner;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONObject;

/**
 * Settings: the app language (the language files in the assets) and the display currency (currency_mst).
 */
public class FragmentSettings extends NonCartFragment {

    private MainActivity mainActivity;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    /**
     * May be null, which the currency loop guards against. The currency listener indexes it by
     * checkedId.
     */
    private ArrayList<GetCurrencyData.CurrencyDetail> mCurrencyDetails;
    /**
     * Filled once in onCreate; button ids are indices into this list.
     */
    private ArrayList<String> mLanguageFiles;
    private LinearLayout mLinearLayoutLanguage;
    private TextView mTextViewTitle;
    private RadioGroup mRadioGroupLanguage, mRadioGroupCurrency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        mPostParseGet = new PostParseGet(mainActivity);
        mCurrencyDetails = new DBService().getCurrencies(mainActivity);
        mLanguageFiles = new ArrayList<String>();
        try {
            for (String file : mainActivity.getAssets().list("")) {
                // The match is exact and case-sensitive: "en.json" and "fr.json" are listed, while
                // "EN.json", "eng.json" and "en.JSON" are not.
                if (file.matches("[a-z]{2}\\.json"))
                    mLanguageFiles.add(file);
            }
        } catch (Exception e) {
            // On failure the list keeps whatever it held so far, possibly nothing, and the
            // language group gets that many buttons.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_settings, container, false);
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
        mTextViewTitle = (TextView) fragmentView.findViewById(R.id.fragment_settings_textview_title);
        mTextViewTitle.setText(mGetLanguage.getSettings());
        ((TextView) fragmentView.findViewById(R.id.fragment_settings_textview_language)).setText("Language");
        ((TextView) fragmentView.findViewById(R.id.fragment_settings_textview_currency)).setText("Currency");
        mLinearLayoutLanguage = (LinearLayout) fragmentView.findViewById(R.id.fragment_settings_linear_language);
        // The flag is read from the preferences file named by TAG_SHARED_PREFERENCE_ZOPIM_KEY.
        // Only "1", in any case, shows the language section.
        mLinearLayoutLanguage.setVisibility(mainActivity.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_ZOPIM_KEY, 0)
                .getString("multilang", "").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        mRadioGroupLanguage = (RadioGroup) fragmentView.findViewById(R.id.fragment_settings_radiogroup_language);
        mRadioGroupCurrency = (RadioGroup) fragmentView.findViewById(R.id.fragment_settings_radiogroup_currency);

        // "langfile" holds the full file name written by setLanguage. An empty value is treated as
        // "en.json" when choosing the checked button.
        String languageFile = mainActivity.getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", Context.MODE_PRIVATE).getString("langfile", "");
        for (int i = 0; i < mLanguageFiles.size(); i++) {
            // The first two characters become the locale, and each language is named in its own
            // tongue; "fr.json" shows as "français".
            Locale locale = new Locale(mLanguageFiles.get(i).substring(0, 2));
            addRadioButton(mRadioGroupLanguage, i, locale.getDisplayLanguage(locale),
                    mLanguageFiles.get(i).equalsIgnoreCase(languageFile.equalsIgnoreCase("") ? "en.json" : languageFile));
        }
        // Read from the key that putPreference writes, so it matches the code stored by
        // setCurrency.
        String currency = mainActivity.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", Context.MODE_PRIVATE).getString("", "");
        if (mCurrencyDetails != null) {
            for (int i = 0; i < mCurrencyDetails.size(); i++) {
                // The symbol is unescaped for display, so an entity such as &pound; shows as £.
                addRadioButton(mRadioGroupCurrency, i, mCurrencyDetails.get(i).getCurrency_name() + " ("
                                + StringEscapeUtils.unescapeHtml(mCurrencyDetails.get(i).getCurrency_symbol()) + ")",
                        mCurrencyDetails.get(i).getCurrency().equalsIgnoreCase(currency));
            }
        }

        // The listeners are attached after the initial setChecked calls, so building the groups
        // does not trigger setLanguage or setCurrency.
        mRadioGroupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId equals the list index because addRadioButton used the loop index as
                // the view id.
                setLanguage(mLanguageFiles.get(checkedId));
            }
        });
        mRadioGroupCurrency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setCurrency(mCurrencyDetails.get(checkedId));
            }
        });
        return fragmentView;
    }

    /**
     * The button is added to the group before it is checked. The RadioGroup then records it as the
     * checked child and unchecks any other button.
     */
    private void addRadioButton(RadioGroup radioGroup, int id, String text, boolean checked) {
        RadioButton radioButton = new RadioButton(mainActivity);
        radioButton.setId(id);
        radioButton.setText(text);
        radioGroup.addView(radioButton);
        radioButton.setChecked(checked);
    }

    // stores the choice as the splash reads it and loads the file's texts
    public void setLanguage(String languageFile) {
        try {
            // Stores the two-letter code and the full file name in one commit, which writes
            // synchronously.
            mainActivity.getSharedPreferences("SHARED_PREFRENCE_LANGUAGE", Context.MODE_PRIVATE).edit()
                    .putString("", languageFile.substring(0, 2)).putString("langfile", languageFile).commit();
            // The "\A" delimiter makes Scanner return the whole asset as a single token.
            String json = new Scanner(mainActivity.getAssets().open(languageFile), "UTF-8").useDelimiter("\\A").next();
            // Only the "data" object is handed over. A file without it throws and is caught below,
            // after the preferences have already been written.
            mPostParseGet.setLangDataObjs(mainActivity, new JSONObject(json).getJSONObject("data"));
            mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);
            // Only the title is refreshed; the "Language" and "Currency" headings are fixed
            // strings.
            mTextViewTitle.setText(mGetLanguage.getSettings());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // the same preferences FragmentHomeNewTheme.setCurrency writes
    public void setCurrency(GetCurrencyData.CurrencyDetail currencyDetail) {
        Utility.debugger("Android selected currency..." + currencyDetail.getCurrency());
        // Each value goes into its own preferences file through putPreference. The symbol is
        // stored as given, while Tags receives the unescaped form.
        putPreference("SHARED_PREFRENCE_CURRENCY_SYMBOL", currencyDetail.getCurrency_symbol());
        putPreference("SHARED_PREFRENCE_CURRENCY", currencyDetail.getCurrency());
        putPreference("SHARED_PREFRENCE_CURRENCY_RATE", currencyDetail.getCurrency_rate());
        putPreference("SHARED_PREFRENCE_CURRENCY_BASE", currencyDetail.getBase_currency());
        putPreference("SHARED_PREFRENCE_CURRENCY_NAME", currencyDetail.getCurrency_name());
        // These static labels change at once for code that reads them later.
        Tags.LABEL_DOLLAR_SIGN = StringEscapeUtils.unescapeHtml(currencyDetail.getCurrency_symbol());
        Tags.LABEL_DOLLAR_SIGN_NAME = currencyDetail.getCurrency_name();
    }

    /**
     * Uses one preferences file per setting and stores the value under the same key the currency
     * lookup in onCreateView reads. commit writes synchronously on the calling thread.
     */
    private void putPreference(String name, String value) {
        SharedPreferences.Editor editor = mainActivity.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString("", value);
        editor.commit();
    }

    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Shows both the toolbar and the options bar, each only if the activity has created it.
     */
    public void onResumeData() {
        if (mainActivity.toolbar != null)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        if (mainActivity.mRelativeLayoutOptions != null)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
    }
}
