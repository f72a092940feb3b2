// Stand-in for the camera barcode scanner: the camera is a device, so a typed code takes the place of a scanned one.
package com.fendano.FamilyShoppe.controllers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.listeners.BarcodeDetectListener;
import com.fendano.FamilyShoppe.views.FragmentProductListing;

/**
 * Reads a barcode and searches the catalogue for it, as FragmentSearchScreen searches a typed word.
 */
public class BarcodeCaptureFragment extends Fragment implements BarcodeDetectListener {

    /**
     * Saved in onCreateView because onBarcodedetected needs its fragment manager.
     */
    private MainActivity mainActivity;
    private EditText mEditTextBarcode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_barcode_capture, container, false);
        mainActivity = (MainActivity) getActivity();
        // Supplies the submit label; the hint below is a fixed word that does not come from this
        // data.
        GetLanguageData.GetLanguage mGetLanguage = new PostParseGet(mainActivity).getLangDataObj(mainActivity);
        mEditTextBarcode = (EditText) fragmentView.findViewById(R.id.fragment_barcode_capture_edittext_code);
        mEditTextBarcode.setHint("Barcode");
        TextView mTextViewSubmit = (TextView) fragmentView.findViewById(R.id.fragment_barcode_capture_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());
        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so one made only of spaces counts as empty.
                onBarcodedetected(mEditTextBarcode.getText().toString().trim());
            }
        });
        return fragmentView;
    }

    @Override
    public void onBarcodedetected(String barcodestring) {
        // An empty code does nothing and the screen stays open.
        if (barcodestring.equalsIgnoreCase("")) {
            return;
        }
        // The pop is queued before the add below, so the listing takes the place of the top
        // back-stack entry instead of stacking above it.
        mainActivity.getSupportFragmentManager().popBackStack();
        Fragment fragment = new FragmentProductListing();
        Bundle args = new Bundle();
        args.putBoolean("FROM_SEARCH", false);
        // The barcode is passed as the search word with an empty category key;
        // FragmentProductListing reads these arguments.
        args.putString(Tags.CATEGORY_KEY, "");
        args.putString(Tags.CATEGORY_SEARCH_WORD, barcodestring);
        args.putBoolean(Tags.isForSearchHide, true);
        fragment.setArguments(args);
        // Pushed onto the back stack and tagged with the listing's class name.
        mainActivity.addFragment(fragment, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentProductListing.class.getName());
    }
}
