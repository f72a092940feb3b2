/*
 * Displays a document URL from the fragment arguments in a WebView with JavaScript, app cache and
 * DOM storage turned on. It hides the activity's options bar and toolbar on resume. onCreate reads
 * the URL, onCreateView starts the load, and an inline client shows the page in place of the
 * progress bar once loading finishes.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

@SuppressLint("DefaultLocale")
public class FragmentWebviewPDF extends CartFragments {

    public static final String FRAGMENT_ID = "48";

    Bundle arguments;
    WebView webView;
    ProgressBar progressBar;
    String url = "";
    private View fragmentView = null;
    private MainActivity mainActivity;

    public static FragmentWebviewPDF newInstance() {
        return new FragmentWebviewPDF();
    }

    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        this.arguments = getArguments();

        if (this.arguments != null) {
            // The URL uses the same argument key as the general web view screen.
            url = this.arguments.getString(Tags.URL_GENERAL);
            Utility.debugger("Android WebviewPDF URL......" + url);
        }

    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_webview_pdf, container, false);

        progressBar = (ProgressBar) fragmentView.findViewById(R.id.fragment_payment_webview_webview_progressbar);
        webView = (WebView) fragmentView.findViewById(R.id.fragment_payment_webview_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.loadUrl(url);
        // This client only overrides onPageFinished, so links are handled by the WebView's default
        // behaviour and no tel: handling is done.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    public void onResumeData() {
        // Applied on every resume and through doWork, so the bars stay hidden after returning to
        // this screen.
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        mainActivity.toolbar.setVisibility(View.INVISIBLE);
    }
}
