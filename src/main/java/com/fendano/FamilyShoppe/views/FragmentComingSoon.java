/*
 * Shows the COMING_SOON_URL page in a WebView with JavaScript enabled. When a page finishes
 * loading and shares that URL's scheme, host and port, a script fills the page's api_device_id,
 * api_device_type and api_device_token fields with the Android ID, Tags.AppDeviceType and
 * Tags.mStringGCMID. The Android ID is read in onCreateView before loading starts, so it is ready
 * for the script.
 */
package com.fendano.FamilyShoppe.views;

import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

public class FragmentComingSoon extends NonCartFragment {
    MainActivity mainActivity;
    private View fragmentView = null;
    /**
     * This URL is both the page that is loaded and the reference origin used by isSameOrigin.
     */
    String url = AllURL.COMING_SOON_URL;

    private String mStringAndroidId = "";

    public FragmentComingSoon() {

    }

    @Override
    public void doWork() {
        super.doWork();
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.test_layout, container, false);

        // This relies on mainActivity having been set in onCreate.
        mStringAndroidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        WebView webView = (WebView) fragmentView.findViewById(R.id.test_layout_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);

        return fragmentView;
    }


    public class WebAppInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            Utility.debugger("Android get toast..." + html);
        }
    }

    public WebViewClient webViewClient = new WebViewClient() {

        // Each link is loaded in this same WebView, so navigation stays in the app view and every
        // page still passes the origin check in onPageFinished.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Utility.debugger("Android shouldOverrideUrlLoading");
            view.loadUrl(url);
            return false;
        }

        public void onPageFinished(WebView view, String url) {
            Utility.debugger("Android url " + url);
            // Fill the page's hidden device fields
            if (!isSameOrigin(url)) {
                return;
            }
            // Each value is placed inside a single-quoted JavaScript string literal, and each
            // field is looked up by element id.
            view.loadUrl("javascript:document.getElementById('api_device_id').value='" + mStringAndroidId + "';document.getElementById('api_device_type').value='" + Tags.AppDeviceType + "';document.getElementById('api_device_token').value='" + Tags.mStringGCMID
                + "'");

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onResumeData() {

    }

    private boolean isSameOrigin(String pageUrl) {
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(home.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(home.getHost())
                && page.getPort() == home.getPort();
    }
}
