/*
 * Hosts the checkout's payment page in a WebView and turns what that page finally shows into the
 * next app screen. onCreate reads the payment URL, order number, payment method, an optional
 * post-login redirect URL and the cart totals from the arguments, and onCreateView configures the
 * WebView and loads the payment URL. After each page finishes, the client reads the body HTML of
 * pages on the payment or redirect host and passes it to WebAppInterface.processHTML. That method
 * either forwards a token to the redirect URL as query parameters or parses a JSON result and
 * opens FragmentConfirmOrder. cancelOrder is a separate path that abandons the order.
 */
package com.fendano.FamilyShoppe.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLanguageData;
import com.fendano.FamilyShoppe.comman.services.webservice.CancelOrderIntentService;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.utils.Snackbar;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.comman.utils.Utility;
import com.fendano.FamilyShoppe.comman.utils.ui.FloatingViewService;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("DefaultLocale")
public class FragmentPaymentWebview extends CartFragments {

    WebView webView;
    ProgressBar progressBar;
    public static final String FRAGMENT_ID = "28";

    private View fragmentView = null;
    private PostParseGet mPostParseGet;
    private GetLanguageData.GetLanguage mGetLanguage;
    private MainActivity mainActivity;
    Bundle fragmentArguments;
    ServerResponseVO serverResponse;

    /**
     * Filled from the arguments in onCreate; Bundle.getString returns null for a missing key, so
     * these can become null rather than keep their empty defaults.
     */
    String paymentUrl = "", orderNumber = "", requestString = "";
    String serverOrderNumber = "";
    String amazonUrl = "";
    String urlParam = "";
    /**
     * Rebuilt from scratch each time a token page is processed, then appended to amazonUrl.
     */
    StringBuilder urlParams;
    String totalProducts = "";
    /**
     * getDouble yields 0.0 when the arguments lack "totalprice"; the value is passed on unchanged
     * to every confirm screen.
     */
    double totalPrice;

    public static FragmentPaymentWebview newInstance() {
        return new FragmentPaymentWebview();
    }

    @Override
    public void doWork() {
        onResumeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
        serverResponse = new ServerResponseVO();
        mGetLanguage = new GetLanguageData.GetLanguage();
        mPostParseGet = new PostParseGet(mainActivity);
        fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            paymentUrl = fragmentArguments.getString(Tags.FINAL_ORDER_ID);
            requestString = fragmentArguments.getString(Tags.FINAL_REQUEST_STRING);
            orderNumber = fragmentArguments.getString(Tags.FINAL_ORDER_NUMBER);
            // Stored in a static field, so the value outlives this fragment instance and is
            // visible to any code that reads Tags.
            Tags.PAYMENT_METHOD_VALUE = fragmentArguments.getString(Tags.PAYMENT_METHOD);
            amazonUrl = fragmentArguments.getString("amazon_after_loggedin_url");
            totalProducts = fragmentArguments.getString("totalproducts");
            totalPrice = fragmentArguments.getDouble("totalprice");
            Utility.debugger("Android load amazon_after_loggedin_url ..." + amazonUrl);
            Utility.debugger("Android load mStringOrderId URL..." + paymentUrl);
            Utility.debugger("Android mStringOrderNumber...." + orderNumber);
            Utility.debugger("Android PaymentMethod...." + Tags.PAYMENT_METHOD_VALUE);
        }
    }

    /**
     * Starts CancelOrderIntentService with the order number and then shows the confirm screen at
     * once, without waiting for the service's result. The texts come from mGetLanguage, which
     * holds loaded language data only after onCreateView has replaced the empty object created in
     * onCreate.
     */
    public void cancelOrder() {
        Intent cancelOrderIntent = new Intent(mainActivity, CancelOrderIntentService.class);
        cancelOrderIntent.putExtra("order_id", orderNumber);
        mainActivity.startService(cancelOrderIntent);
        FragmentConfirmOrder mFragmentConfirmOrder = new FragmentConfirmOrder();
        Bundle mBundle = new Bundle();
        mBundle.putString("final_order_status_title", mGetLanguage.getTransactionabort());
        mBundle.putString(Tags.FINAL_ORDER_ID, orderNumber);
        mBundle.putString("final_order_status_msg", mGetLanguage.getTransactioncancelled());
        mBundle.putBoolean("final_order_status_code", true);
        mBundle.putString("totalproducts", totalProducts);
        mBundle.putDouble("totalprice", totalPrice);
        mFragmentConfirmOrder.setArguments(mBundle);
        mainActivity.addFragment(mFragmentConfirmOrder, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentConfirmOrder.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_payment_webview_old, container, false);
        // Replaces the empty language object from onCreate, so strings used in later callbacks
        // come from this loaded data.
        mGetLanguage = mPostParseGet.getLangDataObj(mainActivity);

        progressBar = (ProgressBar) fragmentView.findViewById(R.id.fragment_payment_webview_webview_progressbar);
        webView = (WebView) fragmentView.findViewById(R.id.fragment_payment_webview_webview);
        // enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Cache and DOM storage let the payment pages keep script state between their own steps
        // inside this WebView.
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient);

        // setAcceptThirdPartyCookies exists only from Lollipop on; older devices keep the
        // WebView's default cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // paymentUrl was read from the FINAL_ORDER_ID argument, and that URL's host decides which
        // pages onPageFinished will read.
        webView.loadUrl(paymentUrl);

        return fragmentView;
    }

    // Webview client
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar is hidden after the first page that finishes and stays hidden for
            // all later pages.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Utility.debugger("Android url " + url);
            // A URL containing paymentId= keeps the WebView hidden after loading, so that result
            // page is not shown while its body is read.
            if (url.contains("paymentId=")) {
                webView.setVisibility(View.GONE);
            }
            // only the payment flow's own pages are read; no page gets a bridge into the app
            String host = Uri.parse(url).getHost();
            // Only exact host matches are read, so a subdomain of the payment host does not
            // qualify; a URL without a host, such as about:blank, is skipped.
            if (host != null && (host.equals(Uri.parse(paymentUrl).getHost()) || (amazonUrl != null && host.equals(Uri.parse(amazonUrl).getHost())))) {
                // evaluateJavascript returns its result JSON-encoded, so the body arrives as a
                // quoted string and JSONTokener.nextValue unquotes it. If the result is not a
                // string, the cast throws and the catch below swallows it, so nothing is
                // processed.
                webView.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        try {
                            new WebAppInterface(mainActivity).processHTML((String) new JSONTokener(html).nextValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Open all links inside the same webView
            Utility.debugger("Android shouldOverrideUrlLoading" + url);
            view.loadUrl(url);
            return false;
        }
    };

    /**
     * Reads and writes the enclosing fragment's fields (amazonUrl, urlParams, serverResponse,
     * webView) rather than its own state; the stored context is not used in processHTML.
     */
    public class WebAppInterface {
        Context context;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            context = c;
        }

        public void processHTML(String html) {
            Utility.debugger("Android get toast..." + html);
            Utility.debugger("Android get amazon_after_loggedin_url..." + amazonUrl);
            // A non-empty redirect URL selects the token-forwarding path; otherwise the page is
            // checked for result texts.
            if (amazonUrl != null && !amazonUrl.equalsIgnoreCase("")) {
                if (html.contains("access_token")) {
                    Utility.debugger("Android yes contain...");
                    // Starts two characters before the key to take in the opening brace and quote.
                    // Example: body callback({"access_token":"x","expires_in":5}); gives
                    // {"access_token":"x","expires_in":5} after the cut at ");", then
                    // "&access_token=x&expires_in=5" is appended to amazonUrl.
                    String mString1 = html.substring(html.indexOf("access_token") - 2);
                    Utility.debugger("Android contain mString1...");
                    // If no ");" follows, indexOf returns -1 and substring throws
                    // StringIndexOutOfBoundsException, which leaves processHTML and is caught in
                    // onReceiveValue.
                    String finalString = mString1.substring(0, mString1.indexOf(");"));
                    Utility.debugger("Android contain finalString...");
                    try {
                        JSONObject jsonObject = new JSONObject(finalString);
                        Iterator iterator = jsonObject.keys();
                        urlParams = new StringBuilder();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            Utility.debugger("Android key...." + key);
                            try {
                                Object values = jsonObject.get(key);
                                Utility.debugger("Android values....");
                                urlParam = "&" + key + "=" + values;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            urlParams = urlParams.append(urlParam);
                            Utility.debugger("Android make URL..." + amazonUrl);
                        }
                        // Posted to the WebView so the new load runs on its thread after the
                        // current callback has returned.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(amazonUrl + urlParams.toString());
                            }
                        });
                        // Returning here skips the JSON-result parsing below; a malformed token
                        // object instead falls through to it.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utility.debugger("Android no contain...");
                }
            } else {
                Utility.debugger("Android in elseeee contain...");
                // Any of these texts on a page makes the WebView fully transparent, while the view
                // stays in the layout.
                if (html.contains("Order Placed Successfully") || html.contains("Transaction has been declined") || html.contains("Order Cancelled") || html.contains("order_number")) {
                    Utility.debugger("Android in elseeee contain000...");
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setAlpha(0.0f);
                            Utility.debugger("Android comeeee...");
                        }
                    });
                } else {
                    Utility.debugger("Android in elseeee contain111...");
                }
            }

            try {
                // Expects a body like {"data":{"msg":"...","status":"1","order_number":"..."}}. A
                // missing data, msg or status key throws JSONException, which the outer catch
                // swallows, so no screen change happens.
                if (!html.equalsIgnoreCase("") && html.startsWith("{")) {
                    Utility.debugger("Android in iffff calleddd..." + html);
                    JSONObject jsonObject = new JSONObject(html);
                    serverResponse.setMsg(jsonObject.getJSONObject("data").getString("msg"));
                    serverResponse.setStatus(jsonObject.getJSONObject("data").getString("status"));
                    if (jsonObject.getJSONObject("data").has("order_number")) {
                        serverOrderNumber = jsonObject.getJSONObject("data").getString("order_number");
                    } else {
                        // A single space stands in when the result carries no order number, and
                        // that string is then passed on as the confirm screen's order id.
                        serverOrderNumber = " ";
                    }
                    serverResponse.setData(serverOrderNumber);
                    Utility.debugger("Android set serverResponseVO...." + serverResponse.toString());
                    if (serverResponse != null && serverResponse.getStatus() != null) {
                        Utility.debugger("Android serverResponseVO 00....");
                        Utility.debugger("Android serverResponseVO msg...." + serverResponse.getMsg());
                        // Status "1" is the success case and opens the order-confirmed screen; any
                        // other status opens the cancelled variant titled with the server's
                        // message.
                        if (serverResponse.getStatus().equalsIgnoreCase("1")) {
                            /*Bundle for fragment confirm order*/
                            new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case 1:
                                            FragmentConfirmOrder mFragmentConfirmOrder = new FragmentConfirmOrder();
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(Tags.FINAL_ORDER_ID, (String) serverResponse.getData());
                                            mBundle.putString("codsuccess", mGetLanguage.getOrderconfirm());
                                            mBundle.putString("totalproducts", totalProducts);
                                            mBundle.putDouble("totalprice", totalPrice);
                                            mBundle.putBoolean("final_order_status_code", true);
                                            mFragmentConfirmOrder.setArguments(mBundle);
                                            mainActivity.addFragment(mFragmentConfirmOrder, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_PAYMENT_FINAL);
                                            break;
                                    }
                                }
                            }.sendEmptyMessage(1);

                        } else {
                            Utility.debugger("Android payment webview in else....");

                            // This branch runs the transaction directly instead of going through a
                            // Handler, and it uses the order number from the server rather than
                            // the one in the arguments.
                            FragmentConfirmOrder mFragmentConfirmOrder = new FragmentConfirmOrder();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("final_order_status_title", serverResponse.getMsg());
                            mBundle.putString(Tags.FINAL_ORDER_ID, serverOrderNumber);
                            mBundle.putString("final_order_status_msg", mGetLanguage.getTransactioncancelled());
                            mBundle.putBoolean("final_order_status_code", true);
                            mBundle.putString("totalproducts", totalProducts);
                            mBundle.putDouble("totalprice", totalPrice);
                            mFragmentConfirmOrder.setArguments(mBundle);
                            mainActivity.addFragment(mFragmentConfirmOrder, false, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, Tags.TAG_FRAGMENT_CONFIRMORDER);
                        }
                    } else {
                        Utility.debugger("Android serverResponseVO else failed....");
                        Snackbar.with(mainActivity).text(mGetLanguage.getFailedtoplaceorder()).show(mainActivity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing true also clears the disk cache, which the WebView shares across the app, not
        // only this page's in-memory entries.
        webView.clearCache(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeData();
    }

    /**
     * Hides the options bar and the toolbar and stops FloatingViewService so the payment page
     * fills the screen; nothing in this fragment makes them visible again.
     */
    public void onResumeData() {
        mainActivity.mRelativeLayoutOptions.setVisibility(View.INVISIBLE);
        mainActivity.toolbar.setVisibility(View.INVISIBLE);
        mainActivity.stopService(new Intent(mainActivity, FloatingViewService.class));
    }
}
