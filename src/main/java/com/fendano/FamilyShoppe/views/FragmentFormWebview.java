/*
 * Shows a web page from a URL passed in the arguments, with JavaScript enabled, and hides the
 * activity's options bar and toolbar while it is on screen. onCreate reads the URL, onCreateView
 * configures the WebView and loads it, and webViewClient watches page loads. When a page finishes,
 * the progress bar is hidden and the WebView shown. A finished URL containing "success=true" sends
 * the activity back.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.controllers.MainActivity;

/**
 * {@link FragmentFormWebview} is for displaying a form webpage
 *
 */
@SuppressLint("DefaultLocale")
public class FragmentFormWebview extends CartFragments{
	
	
	// Class Members Decalration
	
	//Getting full view layout instance
    private View fragmentView = null;
	
	private MainActivity mainActivity;
	
	WebView webView;
	
	ProgressBar progressBar;

	Bundle arguments;
	
	public static final String FRAGMENT_ID = "28";
	
	String url = "";
	
	public WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onPageFinished(WebView view, String url) {
        	
        	progressBar.setVisibility(View.GONE);
        	webView.setVisibility(View.VISIBLE);
        	
            Utility.debugger("Android form url "+url); 
	
            // This is a plain substring test on the whole URL, so a URL like
            // ".../done?success=true" counts. The view is hidden before the back press so the page
            // doesn't show during the transition.
            if(url.contains("success=true"))
            {
            	webView.setVisibility(View.INVISIBLE);
            	
            	// Go back once the form reports success
            	mainActivity.onBackPressed();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            return false;
        }


    };
    
	
	/**
	 * 
	 * @return This function provides new object for the current class.
	 */
    public static FragmentFormWebview newInstance() 
    {
    	return new FragmentFormWebview();
    }
    
    
    @Override
	public void doWork() 
    {
		onResumeData();
	}
   
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		mainActivity = (MainActivity) getActivity();
		
		arguments = getArguments();
		
		if(arguments!=null)
		{
			// The key is the app_name string resource, so callers must put the URL under that same
			// string. With no arguments the url stays "".
			url = arguments.getString(getString(R.string.app_name));
			Utility.debugger("Android form webview URL........"+url);
		}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	// Getting fragment view
    	fragmentView = inflater.inflate(R.layout.fragment_payment_webview_old, container, false);
    	
    	webView = (WebView) fragmentView.findViewById(R.id.fragment_payment_webview_webview);
    	progressBar = (ProgressBar) fragmentView.findViewById(R.id.fragment_payment_webview_webview_progressbar);
    	
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setAppCacheEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	
    	webView.setWebViewClient(webViewClient);
    	
    	webView.getSettings().setLoadWithOverviewMode(true);
    	// Together with overview mode, the page is laid out at its declared width and zoomed out
    	// to fit the screen.
    	webView.getSettings().setUseWideViewPort(true);
    
    	webView.loadUrl(url);
    
       	return fragmentView;
    }
    
    @Override
    public void onResume() 
    {
    	
		super.onResume();
		
		// Method to hide the options menu and toolbar
		onResumeData();
		
	}

    /**
     * Called from both onResume and doWork, so the bars are hidden again whenever this fragment
     * comes back to the front.
     */
    public void onResumeData()
    {
    	//Hiding the options menu and toolbar
    	mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
    	mainActivity.toolbar.setVisibility(View.INVISIBLE);
    	
     }
    
}
