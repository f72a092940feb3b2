/*
 * Displays an HTML snippet from the fragment arguments in a WebView under a translated
 * product-description title, and hides the title when opened with fromabout. Taps on links are
 * routed out of the app: whatsapp links and http(s) links go to ACTION_VIEW, tel: links go to the
 * dialer, and mailto: links go to a mail chooser. Any other link loads in place. Long presses are
 * consumed to stop text selection. Leaving the view pauses the WebView by reflection, and the
 * drawer is enabled only when the fromMain argument is set.
 */
package com.fendano.FamilyShoppe.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

import java.lang.reflect.Method;

public class FragmentProductDetailFullDescription extends CartFragments {
    public static final String FRAGMENT_ID = "34";
    private View fragmentView = null;
    private MainActivity mainActivity;
    private GetLanguageData.GetLanguage mGetLanguage;
    PostParseGet postParseGet;

    WebView descriptionWebView;
    TextView titleView;
    String htmlContent = "";
    String title = "";
    boolean fromAbout = false;
    boolean fromMain = false;

    Bundle fragmentArguments;

    public static FragmentProductDetailFullDescription newInstance() {
        return new FragmentProductDetailFullDescription();
    }

    @Override
    public void doWork() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        postParseGet = new PostParseGet(mainActivity);
        fragmentArguments = getArguments();
        mGetLanguage = new GetLanguageData.GetLanguage();
        if (fragmentArguments != null) {
            // The HTML is read under the app_name string resource's value as key, so callers must
            // store it under that same key.
            htmlContent = fragmentArguments.getString(getString(R.string.app_name));
            title = fragmentArguments.getString(Tags.TITLE_INTENT);
            // Missing flags read as false, so by default the title shows and setDrawerStatus
            // disables the drawer.
            fromAbout = fragmentArguments.getBoolean("fromabout");
            fromMain = fragmentArguments.getBoolean("frommain");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_full_description, container, false);
        mGetLanguage = postParseGet.getLangDataObj(mainActivity);

        titleView = (TextView) fragmentView.findViewById(R.id.fragment_full_description_textview_title);
        titleView.setText(mGetLanguage.getProductdescription());
        descriptionWebView = (WebView) fragmentView.findViewById(R.id.fragment_full_description_webview);

        if (fromAbout) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }

        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        descriptionWebView.getSettings().setSupportMultipleWindows(true);
        descriptionWebView.setHorizontalScrollBarEnabled(false);
        Utility.debugger("Android html dynamic..." + htmlContent);
        // loadData treats its text as URL-encoded, so "%" is escaped first and "#" second.
        // Otherwise a literal "%" would be read as an escape and "#" as a fragment start. For
        // example, "50% off #1" becomes "50%25 off %231". Doing "#" first would turn its "%23"
        // into "%2523".
        descriptionWebView.loadData(htmlContent.replace("%", "%25").replace("#", "%23"), "text/html", "UTF-8");

        descriptionWebView.setWebViewClient(new DetailWebViewClient());
        descriptionWebView.setHapticFeedbackEnabled(false);
        // Returning true consumes the long press, so the WebView never starts its selection menu.
        descriptionWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Prevent text selection
        descriptionWebView.setLongClickable(false);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (descriptionWebView != null) {
            // Pause the WebView through reflection, ignoring any failure
            try {
                @SuppressWarnings("unchecked")
                Class<WebView> webViewClass = (Class<WebView>) Class.forName("android.webkit.WebView");
                Method method = webViewClass.getMethod("onPause");
                method.invoke(descriptionWebView);
            } catch (Exception e) {
            }

            descriptionWebView.clearView();
            descriptionWebView.stopLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    }

    /**
     * Enables the navigation drawer only when opened with frommain. Every other entry disables it.
     */
    @Override
    public void setDrawerStatus() {
        if (fromMain) {
            mainActivity.enableDrawer();
        } else {
            mainActivity.disableDrawer();
        }
    }

    public class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Shows the WebView's error description and code as a short toast.
         */
        @Override
        public void onReceivedError(WebView view, int errorCod, String description, String failingUrl) {
            super.onReceivedError(view, errorCod, description, failingUrl);
            Toast.makeText(getActivity(), description + " errorcode=" + errorCod, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Utility.debugger("Android url...." + url);
            // Checked first and with contains, so any URL mentioning "whatsapp", even an http one,
            // opens through ACTION_VIEW.
            if (url.contains("whatsapp")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.contains("http") || url.contains("https") || url.startsWith("tel:") || url.contains("mailto:")) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("mailto:")) {
                    // Sends a mail intent with fixed subject and body text through a chooser. The
                    // NEW_TASK flag is set on the inner intent.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String message = "My email content";
                    String shareBody = "My Email Subject";
                    sendIntent.setType("vnd.android.cursor.item/email");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(sendIntent, "Send mail using..."));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                }
                return true;
            }
            // Links matching none of the checks stay inside this WebView.
            return false;
        }
    }
}
