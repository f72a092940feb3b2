/*
 * Collects a star rating, a title and a message for the order item passed in the arguments, then
 * sends them to the review web service. A touch listener and a rating-change listener together
 * record only ratings that follow a finger lift. The submit button checks connectivity and the
 * three inputs in order before starting AddReviewProcess. That task posts the review in the
 * background and stores the reply in a field. On the UI thread it shows the server message and
 * leaves the screen when the status is "1". onResume and doWork both call onResumeData to show the
 * activity's options layout, search icon and toolbar.
 */
package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetOrderDetailsData;
import com.fendano.FamilyShoppe.comman.services.webservice.AddReviewService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.CommonHelper;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.TransparentProgressDialog;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.ActionEditText;
import com.fendano.FamilyShoppe.comman.utils.ui.KeyboardUtils;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentRatingReviews#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentRatingReviews extends NonCartFragment {
    private View fragmentView;
    private TextView mTextViewProductName;
    private TextView mTextViewSubmit;
    private GetLanguageData.GetLanguage mGetLanguage;
    EditText titleEditText;
    ActionEditText messageEditText;
    TextInputLayout titleLayout, messageLayout;
    PostParseGet dataService;
    RatingBar ratingBar;
    /**
     * rating holds the float from the RatingBar as text, such as "4.0", and stays empty until the
     * user rates. title and message are read when submit is pressed.
     */
    String rating = "", reviewMessage = "", reviewTitle = "";
    GetLoginData loginData;
    TransparentProgressDialog progressDialog;
    CommonHelper commonHelper;
    /**
     * Written in doInBackground and read in onPostExecute; the task passes its result through this
     * field rather than through its return value.
     */
    ServerResponseVO reviewResponse;
    GetOrderDetailsData.ItemList orderItem;
    Bundle arguments;
    /**
     * Set on finger lift and cleared by the next rating change, so only one change is recorded per
     * touch.
     */
    boolean ratingTouched = false;
    MainActivity mainActivity;
    /**
     * Spacer view, shown while the soft keyboard is visible and hidden otherwise.
     */
    View lastView;

    public static FragmentRatingReviews newInstance() {
        FragmentRatingReviews fragment = new FragmentRatingReviews();
        return fragment;
    }

    /**
     * Reuses the same visibility setup as onResume after the base class work.
     */
    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        commonHelper = new CommonHelper();
        dataService = new PostParseGet(mainActivity);
        loginData = new GetLoginData();
        // Empty item used when there are no arguments; otherwise it is replaced by the parcelable
        // stored under the app-name string resource as key.
        orderItem = new GetOrderDetailsData.ItemList();
        arguments = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();
        if (arguments != null) {
            orderItem = arguments.getParcelable(getString(R.string.app_name));
            Utility.debugger("Android product id...." + orderItem.getProduct_id());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_rating_reviews, container, false);
        // To get language data
        mGetLanguage = dataService.getLangDataObj(mainActivity);
        //Assigning ids to EditText
        titleEditText = (EditText) fragmentView.findViewById(
                R.id.fragment_rating_reviews_edittext_review_title);
        messageEditText = (ActionEditText) fragmentView.findViewById(
                R.id.fragment_rating_reviews_edittext_review);
        // Set hint on title edittext
        titleLayout = (TextInputLayout) fragmentView.findViewById(
                R.id.fragment_rating_reviews_input_layout_title);
        titleLayout.setHint(mGetLanguage.getTitle());
        // Set hint on message edittext
        messageLayout = (TextInputLayout) fragmentView.findViewById(
                R.id.fragment_rating_reviews_input_layout_message);
        messageLayout.setHint(mGetLanguage.getWriteamessage());
        lastView = fragmentView.findViewById(R.id.fragment_rating_reviews_viewlast);
        //Assigning ids to TextView;

        mTextViewSubmit = (TextView) fragmentView.findViewById(
                R.id.fragment_rating_reviews_textview_submit);
        mTextViewSubmit.setText(mGetLanguage.getSubmit());
        mTextViewProductName = (TextView) fragmentView.findViewById(
                R.id.fragment_rating_reviews_textview_how_you_rate);
        //Assigning id to RatingBar
        ratingBar = (RatingBar) fragmentView.findViewById(R.id.fragment_rating_reviews_ratingbar);
        // The user id, email and first and last names sent with the review come from this object.
        loginData = dataService.getUserDataObj(mainActivity);
        // Fills the "%1$s" placeholder of the localized prompt with the product name, formatted by
        // the dynamic_val string resource.
        if (orderItem != null) {
            // Set product name dynamically(Like: How would you rate "name")
            mTextViewProductName.setText((mGetLanguage.getHowwouldyourate()).replace("%1$s", getString(R.string.dynamic_val, orderItem.getName())));
        }
        // Returning false lets the RatingBar still handle the touch and change its value. The flag
        // is set only on ACTION_UP, just before the change listener fires.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ratingTouched = true;
                }
                return false;
            }
        });
        // Function to be called when rating is changed
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating1, boolean fromUser) {
                // Changes without a preceding touch release are ignored. For example, lifting the
                // finger on the fourth star gives rating1 4.0, and rating becomes "4.0".
                if (ratingTouched) {
                    rating = String.valueOf(rating1);
                    ratingTouched = false;
                }
            }
        });
        // Checks run in order: connectivity, rating, title, message. The first one that fails
        // shows a snackbar, and the request is sent only when all pass.
        mTextViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check internet connection
                if (!commonHelper.check_Internet(getActivity())) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    // Check rating not change by user
                    reviewMessage = messageEditText.getText().toString().trim();
                    reviewTitle = titleEditText.getText().toString().trim();
                    // "0.0" counts as no rating, as when the bar is dragged back to zero stars.
                    if (rating.equalsIgnoreCase("") || rating.equalsIgnoreCase("0.0")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleasegiverating()).show(mainActivity);
                    }
                    // Check title is blank or not
                    else if (reviewTitle.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentertitle()).show(mainActivity);
                    }
                    // Check message is blank or not
                    else if (reviewMessage.equalsIgnoreCase("")) {
                        Snackbar.with(mainActivity).text(mGetLanguage.getPleaseentermessage()).show(mainActivity);
                    }
                    // Call add review process
                    else {
                        // A new task is created on each click because an AsyncTask instance can
                        // execute only once.
                        new AddReviewProcess().execute();
                    }
                }
            }
        });
        // Keeps the bottom spacer in step with the keyboard so the form gets extra room while
        // typing.
        KeyboardUtils.addKeyboardToggleListener(mainActivity, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    lastView.setVisibility(View.VISIBLE);
                } else {
                    lastView.setVisibility(View.GONE);
                }
            }
        });
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Each activity view is checked for null before its visibility is set.
     */
    public void onResumeData() {
        //Set visibility for options layout, search icon and toolbar
        if (mainActivity.mRelativeLayoutOptions != null) {
            mainActivity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        }
        if (mainActivity.mImageViewSearch != null) {
            mainActivity.mImageViewSearch.setVisibility(View.VISIBLE);
        }
        if (mainActivity.toolbar != null) {
            mainActivity.toolbar.setVisibility(View.VISIBLE);
        }
    }

    // Asynctask to process Add review process in background
    public class AddReviewProcess extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Show Loader
            progressDialog = new TransparentProgressDialog(mainActivity, 0, false);
            progressDialog.show();
            super.onPreExecute();
        }

        /**
         * Runs off the UI thread. It sends the product id and type from orderItem, and the user
         * id, email and "first last" name from loginData. Trailing dots and zeros are stripped
         * from the rating, so "4.0" becomes "4" and "3.5" stays "3.5". Title and message are sent
         * as trimmed.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Calling web-service to add the review
            AddReviewService addReviewService = new AddReviewService();
            // Arguments: (mainActivity, product_id, user_id, email,
            // name, rating, title, comment, product_type)
            reviewResponse = addReviewService.addReview(mainActivity, orderItem.getProduct_id(), loginData.getData().getUser().getQes_app_user_id(),
                    loginData.getData().getUser().getApp_user_email(), loginData.getData().getUser().getApp_user_firstname() + " " + loginData.getData().getUser().getApp_user_lastname(),
                    rating.replaceAll("[.0]+$", ""), reviewTitle, reviewMessage, orderItem.getProduct_type());
            return null;

        }

        /**
         * isAdded guards against the fragment being detached while the request ran; otherwise the
         * activity and language calls would run for a fragment no longer shown.
         */
        @Override
        protected void onPostExecute(Void result) {
            // Check fragment added
            if (isAdded()) {
                // Dismiss dialog
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Check internet connection
                if (!commonHelper.check_Internet(mainActivity)) {
                    Snackbar.with(mainActivity).text(mGetLanguage.getCheckinternet()).show(mainActivity);
                } else {
                    // A null reply shows no message, and the form stays open.
                    if (reviewResponse != null) {
                        Utility.debugger("Android AddReviewProcess status...." + reviewResponse.getStatus());
                        Utility.debugger("Android AddReviewProcess msgggg...." + reviewResponse.getMsg());
                        // Status "1" means success. Any other status shows the server message and
                        // leaves the form for another try.
                        if (!reviewResponse.getStatus().equalsIgnoreCase("1")) {
                            // Show error
                            Snackbar.with(mainActivity).text(reviewResponse.getMsg()).show(mainActivity);
                        } else {
                            Snackbar.with(mainActivity).text(reviewResponse.getMsg()).show(mainActivity);
                            // Leaves the review screen after the success message is shown.
                            mainActivity.onBackPressed();
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
