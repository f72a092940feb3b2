/*
 * Renders an HTML description, passed in the arguments under the app_name string key, into a
 * single TextView using Html.fromHtml with MyTagHandler. Each time the fragment resumes or doWork
 * runs, it makes the main activity's options bar, search icon and toolbar visible.
 */
package com.fendano.FamilyShoppe.views;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.ui.MyTagHandler;
import com.fendano.FamilyShoppe.controllers.MainActivity;

public class FragmentCommonDescription extends NonCartFragment {
    public static final String FRAGMENT_ID = "34";

    public View fragmentView = null;

    private MainActivity mainActivity;

    TextView titleView;

    public static FragmentCommonDescription newInstance() {
        return new FragmentCommonDescription();
    }

    private PostParseGet mPostParseGet;

    Bundle arguments;
    /**
     * Stays empty when the fragment has no arguments.
     */
    String description = "";

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    public FragmentCommonDescription() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPostParseGet = new PostParseGet(mainActivity);
        mainActivity = (MainActivity) getActivity();

        arguments = getArguments();
        if (arguments != null) {
            // If the arguments exist but lack the key, getString returns null and replaces the
            // empty default.
            description = arguments.getString(getString(R.string.app_name));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_text_description, container, false);

        titleView = (TextView) fragmentView.findViewById(R.id.fragment_text_description_textview_title);

        // No ImageGetter is passed, so images in the HTML are not loaded; tags Html does not
        // handle itself go to MyTagHandler.
        titleView.setText(Html.fromHtml(description, null, new MyTagHandler()));

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Each null check skips a view that the activity has not set, and the other views are still
     * shown.
     */
    public void onResumeData() {
        if (null != mainActivity.mRelativeLayoutOptions)
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);

        if (null != mainActivity.mImageViewSearch)
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);

        if (null != mainActivity.toolbar)
            mainActivity.toolbar.setVisibility(View.VISIBLE);
    }
}
