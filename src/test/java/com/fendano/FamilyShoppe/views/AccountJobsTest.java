/*
 * Drives the shop app end to end under Robolectric against a local shop server. It covers guest
 * start, login, signup and password codes, logout, the profile and settings, plus several account
 * web services called directly. Each UI test starts the app through AppHost on the server's port,
 * then moves through screens with tap, type and await helpers that advance the paused main looper
 * and poll with runUntil. Most assertions check the stored login, read back through PostParseGet:
 * the tests expect is_active "2" with a numeric id for a guest and "1" for a signed-in user.
 * Verification codes are read from the mail the server records for an address.
 */
package com.fendano.FamilyShoppe.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendano.FamilyShoppe.LocalShop;
import com.fendano.FamilyShoppe.R;
import com.fendano.FamilyShoppe.comman.services.gsonvo.GetLoginData;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchChangePasswordService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchLoginUserInfoService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchNewsletterService;
import com.fendano.FamilyShoppe.comman.services.webservice.FetchSellerID;
import com.fendano.FamilyShoppe.comman.services.webservice.PostParseGet;
import com.fendano.FamilyShoppe.comman.services.webservice.SalesRespHelpUsServe;
import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.fendano.FamilyShoppe.comman.utils.Tags;
import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.vos.ServerResponseVO;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The rule supplies the local shop server: its port goes to the app, and tests change its
     * settings and read the mail it records.
     */
    @Rule
    public LocalShop shop = new LocalShop();
    /**
     * Set by start or by a test that launches the app itself; every polling helper goes through
     * it, so those helpers need a launched app.
     */
    AppHost host;
    MainActivity main;
    /**
     * Application context for the service calls that bypass the UI.
     */
    Context context = RuntimeEnvironment.getApplication();

    /* Starts the app to its home screen (as a new guest) with its drawer menu. */
    void start() {
        host = new AppHost().launch(shop.server.port());
        // The wait ends only once a fragment sits in the menu frame, because later steps look up
        // menu items in main by id.
        assertTrue(host.runUntil(a -> a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.activity_main_frame_menu) != null, 60000));
        main = (MainActivity) host.current();
        host.settle(500);
    }

    /* Lets the last message go: the support library's snackbar queue outlives the test. */
    @After
    public void finishMessages() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Opens the login screen from the menu and fills only the email, so signup and forgot-password
     * flows can branch from here.
     */
    void openLogin(String email) {
        tap(main.findViewById(R.id.fragment_menu_linear_login));
        assertTrue(opened(FragmentLoginScreen.class));
        type(R.id.fragment_login_edittext_email, email);
    }

    /**
     * Submits without waiting for the reply; callers await the outcome themselves.
     */
    void login(String email, String password) {
        openLogin(email);
        type(R.id.fragment_login_edittext_password, password);
        tap(main.findViewById(R.id.fragment_login_textview_submit));
    }

    void loginAsJane() {
        start();
        login("jane@shop.example", "secret12");
        // Waits until the stored user is active ("1") and the title shows the account's first
        // name; the account is the seeded one with id 501.
        assertTrue(host.runUntil(a -> "1".equals(user().getIs_active()) && main.mTextViewTitleName.getText().toString().equals("Jane"), 20000));
    }

    @Test
    public void aNewDeviceShopsAsAGuestTheShopIssues() {
        start();

        // A fresh install is given a guest login by the shop: is_active "2" and an id made only of
        // digits.
        GetLoginData.User guest = user();
        assertEquals("2", guest.getIs_active());
        assertTrue(guest.getQes_app_user_id().matches("\\d+"));
        assertEquals("Guest", main.mTextViewTitleName.getText().toString());
        assertTrue(shown(R.id.fragment_menu_linear_login) && shown(R.id.fragment_menu_linear_clear_history));
        assertFalse(shown(R.id.fragment_menu_linear_logout) || shown(R.id.fragment_menu_linear_profile));
    }

    @Test
    public void clearHistoryStartsOverAsANewGuestWithNothingStored() {
        start();
        String oldGuest = user().getQes_app_user_id();
        // Adds the first visible home product so the cart badge appears; clearing history must
        // hide it again.
        tap(views(main.getWindow().getDecorView(), v -> v.getId() == R.id.row_product_textview_add_cart && v.isShown()).get(0));
        assertTrue(host.runUntil(a -> shown(R.id.activity_main_textview_cart_badge), 20000));

        tap(main.findViewById(R.id.fragment_menu_linear_clear_history));
        tap(dialogButton("Yes"));

        // A different guest id, not just an emptied one, shows that a new guest was issued.
        assertTrue(host.runUntil(a -> !oldGuest.equals(user().getQes_app_user_id()), 20000));
        assertEquals("2", user().getIs_active());
        assertFalse(shown(R.id.activity_main_textview_cart_badge));
    }

    @Test
    public void loginFromTheMenuStoresTheUserAndShowsTheirMenu() {
        loginAsJane();

        assertEquals("501", user().getQes_app_user_id());
        await("Welcome back, Jane");
        assertTrue(host.runUntil(a -> shown(R.id.fragment_menu_linear_logout) && shown(R.id.fragment_menu_linear_profile), 20000));
        assertFalse(shown(R.id.fragment_menu_linear_login));
    }

    @Test
    public void aWrongPasswordOrABlockedAccountIsRefusedWithTheShopsMessage() {
        start();
        // The first refusal is for a wrong password; the login screen stays open, so the second
        // attempt just retypes both fields.
        login("jane@shop.example", "wrong-one");
        await("The email or password is not correct");

        type(R.id.fragment_login_edittext_email, "tom@shop.example");
        type(R.id.fragment_login_edittext_password, "secret34");
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        await("Your account has been blocked, please contact the shop.");
        // A refused login leaves the guest login stored.
        assertEquals("2", user().getIs_active());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedBeforeAnyCall() {
        start();
        // The empty email on submit and the malformed one on forgot-password are both refused on
        // the device, so the login screen stays on top and the guest stays stored.
        login("", "secret12");
        await("Please enter a valid email");
        host.settle(3000);
        type(R.id.fragment_login_edittext_email, "jane.shop.example");
        tap(main.findViewById(R.id.fragment_login_textview_forgot_password));
        await("Please enter a valid email");
        assertTrue(top() instanceof FragmentLoginScreen);
        assertEquals("2", user().getIs_active());
    }

    @Test
    public void signupMailsACodeThatVerifiesTheNewAccountAndLogsIn() {
        start();
        openLogin("ann@mail.example");
        tap(main.findViewById(R.id.fragment_login_textview_signup));
        type(R.id.fragment_login_edittext_first_name, "Ann");
        type(R.id.fragment_login_edittext_last_name, "Lake");
        type(R.id.fragment_login_edittext_password, "lakeside");
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        await("We have sent a verification code to ann@mail.example");
        // Typing the mailed code plus one gives a code that is sure to be refused.
        String first = code("ann@mail.example");
        type(R.id.fragment_login_edittext_code, wrong(first));
        host.settle(3000);
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        await("The verification code is not correct");

        // On this screen the forgot-password link asks for a new code; the wait ends when the
        // mailed code differs from the first one.
        tap(main.findViewById(R.id.fragment_login_textview_forgot_password));
        assertTrue(host.runUntil(a -> !first.equals(code("ann@mail.example")), 20000));
        type(R.id.fragment_login_edittext_code, code("ann@mail.example"));
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        assertTrue(host.runUntil(a -> "Ann".equals(user().getApp_user_firstname()) && "1".equals(user().getIs_active()), 20000));
        // A direct sign-in through the service confirms that the server accepts the new account's
        // credentials.
        assertEquals("1", new FetchLoginUserInfoService().fetchLoginUserInformation(context, AllURL.NEW_CRM1_URL + Tags.SigninWebservice,
                "ann@mail.example", "lakeside", "", "android", "", "", "").getStatus());
    }

    @Test
    public void socialLoginSignsInTheProvidersAccount() {
        start();
        tap(main.findViewById(R.id.fragment_menu_linear_login));
        assertTrue(opened(FragmentLoginScreen.class));
        // The social option signs in without any typed field; the stored email must become the
        // provider account's.
        tap(main.findViewById(R.id.fragment_login_textview_social));

        assertTrue(host.runUntil(a -> "sam.lee@social.example".equals(user().getApp_user_email()), 20000));
        assertEquals("1", user().getIs_active());
        await("Welcome, Sam");
    }

    @Test
    public void forgotPasswordMailsACodeAndResendsIt() {
        start();
        openLogin("jane@shop.example");
        tap(main.findViewById(R.id.fragment_login_textview_forgot_password));
        assertTrue(opened(FragmentVerificationForgotPassword.class));
        String first = code("jane@shop.example");

        // Resending must mail a code that differs from the first.
        tap(main.findViewById(R.id.fragment_verification_textview_resend_code));
        await("We have sent a verification code to jane@shop.example");
        assertNotEquals(first, code("jane@shop.example"));
    }

    @Test
    public void theRightCodeLeadsToANewPasswordAndAWrongOneIsRefused() {
        start();
        openLogin("jane@shop.example");
        tap(main.findViewById(R.id.fragment_login_textview_forgot_password));
        assertTrue(opened(FragmentVerificationForgotPassword.class));
        String code = code("jane@shop.example");

        // A wrong code is refused first; only the right one opens the reset screen.
        type(R.id.fragment_verification_edittext_verification_code, wrong(code));
        tap(main.findViewById(R.id.fragment_verification_textview_submit));
        await("The verification code is not correct");
        type(R.id.fragment_verification_edittext_verification_code, code);
        tap(main.findViewById(R.id.fragment_verification_textview_submit));
        assertTrue(opened(FragmentResetPassword.class));

        type(R.id.fragment_reset_password_edittext_password, "garden77");
        type(R.id.fragment_reset_password_edittext_confirm_password, "garden77");
        tap(main.findViewById(R.id.fragment_reset_password_textview_submit));
        await("Your password has been changed");
        // Back on the login screen only the new password is typed, which relies on the email field
        // still holding the earlier value.
        assertTrue(host.runUntil(a -> top() instanceof FragmentLoginScreen, 5000));
        type(R.id.fragment_login_edittext_password, "garden77");
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        assertTrue(host.runUntil(a -> "501".equals(user().getQes_app_user_id()), 20000));
    }

    @Test
    public void logoutClearsTheUserAndGoesOnAsANewGuest() {
        loginAsJane();
        tap(main.findViewById(R.id.fragment_menu_linear_logout));
        tap(dialogButton("Yes"));

        // After logout the stored user is a guest again and the title reads Guest; the id must no
        // longer be 501.
        assertTrue(host.runUntil(a -> "2".equals(user().getIs_active()) && main.mTextViewTitleName.getText().toString().equals("Guest"), 20000));
        assertNotEquals("501", user().getQes_app_user_id());
        assertTrue(shown(R.id.fragment_menu_linear_login));
    }

    @Test
    public void logoutGoesToTheLoginScreenWhenTheShopHasNoGuests() {
        loginAsJane();
        // Turned off only after login, so the no-guest setting affects the logout path and not the
        // start.
        shop.server.setSetting("guest_login", "0");
        tap(main.findViewById(R.id.fragment_menu_linear_logout));
        tap(dialogButton("Yes"));

        // Without guests, logout shows the login screen, found by its tag, and leaves no login
        // data stored.
        assertTrue(host.runUntil(a -> main.getSupportFragmentManager().findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN) instanceof FragmentLoginScreen, 20000));
        assertEquals(null, new PostParseGet(main).getUserDataObj(main).getData());
        type(R.id.fragment_login_edittext_email, "jane@shop.example");
        // Forgot password still works from here for a user who is not signed in.
        tap(main.findViewById(R.id.fragment_login_textview_forgot_password));
        assertTrue(opened(FragmentVerificationForgotPassword.class));
    }

    @Test
    public void aShopWithoutGuestsStartsAtTheLoginScreen() {
        // Set before launch, so the first start already has guest login off and stores no guest.
        shop.server.setSetting("guest_login", "0");
        host = new AppHost().launch(shop.server.port());
        assertTrue(host.runUntil(a -> a instanceof MainActivity && ((MainActivity) a).getSupportFragmentManager()
                .findFragmentByTag(Tags.TAG_FRAGMENT_LOGIN) instanceof FragmentLoginScreen, 60000));
        main = (MainActivity) host.current();
        assertEquals(null, new PostParseGet(main).getUserDataObj(main).getData());

        type(R.id.fragment_login_edittext_email, "jane@shop.example");
        type(R.id.fragment_login_edittext_password, "secret12");
        tap(main.findViewById(R.id.fragment_login_textview_submit));
        assertTrue(host.runUntil(a -> "501".equals(user().getQes_app_user_id()) && main.mTextViewTitleName.getText().toString().equals("Jane"), 20000));
    }

    @Test
    public void aBlockedAccountIsLoggedOutWhenTheShopAnswersFive() throws Exception {
        // Seeds the stored app version with the installed versionName and stores a login for user
        // 502 with is_active "1", so the app starts signed in as that account.
        context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_App_VERSION, 0).edit()
                .putString("VERSION_ID", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).commit();
        context.getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_MYID, 0).edit().putString(Tags.INTENT_TAG_MYID_OBJECT, new JSONObject()
                .put("data", new JSONObject().put("user", new JSONObject().put("qes_app_user_id", "502").put("app_user_firstname", "Tom")
                        .put("app_user_email", "tom@shop.example").put("is_active", "1").put("group_id", "1"))).toString()).commit();
        start();
        assertTrue(host.runUntil(a -> shows("Item #FS-TEA-250"), 20000));
        click("Item #FS-TEA-250");
        // The product's details object must be loaded before Add to Cart is tapped, so the add
        // acts on a real product.
        assertTrue(host.runUntil(a -> shows("Add to Cart") && ((FragmentProductDetails) main.getSupportFragmentManager()
                .findFragmentByTag(Tags.TAG_FRAGMENT_PRODUCT_DETAIL)).mProductDetailVO != null, 20000));
        click("Add to Cart");
        // The shop refuses the add with a blocked message; after OK the stored user drops to a
        // guest.
        await("Your account has been blocked, please contact the shop.");
        tap(dialogButton("OK"));

        assertTrue(host.runUntil(a -> "2".equals(user().getIs_active()), 20000));
    }

    @Test
    public void theProfileShowsTheShopsCopyOfTheUser() {
        loginAsJane();
        tap(main.findViewById(R.id.fragment_menu_linear_profile));

        // The country text is the sign that the shop's copy of the user has reached the form.
        assertTrue(host.runUntil(a -> text(R.id.fragment_add_address_profile_textview_country).equals("United States"), 20000));
        assertEquals("Doe", text(R.id.fragment_add_address_profile_edittext_last_name));
        assertEquals("jane@shop.example", text(R.id.fragment_add_address_profile_edittext_email_id));
        assertEquals("+1", text(R.id.fragment_add_address_profile_edittext_phone_code));
        assertEquals("Anna Berg", text(R.id.fragment_add_address_profile_edittext_sales_representative));
        assertEquals("Small business", text(R.id.fragment_add_address_profile_edittext_helptoserve));
    }

    @Test
    public void updatingTheProfileWithPickedCountryAndPhoneCodeSavesItAtTheShop() {
        loginAsJane();
        tap(main.findViewById(R.id.fragment_menu_linear_profile));
        assertTrue(host.runUntil(a -> text(R.id.fragment_add_address_profile_textview_country).equals("United States"), 20000));

        tap(main.findViewById(R.id.fragment_add_address_profile_textview_country));
        tap(dialogRow("India"));
        // The phone code is picked from its own dialog, separately from the country.
        tap(main.findViewById(R.id.fragment_add_address_profile_edittext_phone_code));
        tap(dialogRow("India"));
        type(R.id.fragment_add_address_profile_edittext_first_name, "Janet");
        type(R.id.fragment_add_address_profile_edittext_contact, "5550777");
        tap(main.findViewById(R.id.fragment_add_address_profile_textview_save));
        await("Your profile has been updated");

        assertEquals("Janet", main.mTextViewTitleName.getText().toString());
        // Reads the user back through a fresh sign-in, so the check is against what the shop
        // saved, not what the app holds.
        ServerResponseVO login = new FetchLoginUserInfoService().fetchLoginUserInformation(context, AllURL.NEW_CRM1_URL + Tags.SigninWebservice,
                "jane@shop.example", "secret12", "", "android", "", "", "");
        String saved = login.getData().toString();
        // The mobile number was not edited and must keep the shop's value, while the contact
        // number takes the typed one; on failure the saved data is the message.
        assertTrue(saved, saved.contains("\"app_user_firstname\":\"Janet\"") && saved.contains("\"country_name\":\"India\"")
                && saved.contains("\"phone_code\":\"+91\"") && saved.contains("\"app_user_mobileno\":\"5550123456\"") && saved.contains("\"app_user_contactno\":\"5550777\""));
    }

    @Test
    public void theResaleCertificateOpensInThePdfViewer() {
        // Registered before anything loads, because Robolectric's shadow MIME map starts without a
        // pdf entry.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        loginAsJane();
        tap(main.findViewById(R.id.fragment_menu_linear_profile));
        assertTrue(host.runUntil(a -> shown(R.id.fragment_add_address_profile_linear_certificate), 20000));

        tap(main.findViewById(R.id.fragment_add_address_profile_textview_certificate));
        assertTrue(opened(FragmentWebviewPDF.class));
        android.webkit.WebView webView = (android.webkit.WebView) top().getView().findViewById(R.id.fragment_payment_webview_webview);
        // The certificate file is served by the local server and shown through the online document
        // viewer, so the expected URL embeds the server's port.
        assertEquals("https://docs.google.com/viewer?url=http://127.0.0.1:" + shop.server.port() + "/images/resale-501.pdf",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        FetchChangePasswordService service = new FetchChangePasswordService();
        String url = AllURL.NEW_CRM1_URL + Tags.ChangePasswordWebservice;

        // The order matters: both refusals leave the password unchanged, then the valid change
        // makes only the new password work for sign-in.
        assertEquals("The current password is not correct", service.changePassword(context, url, "501", "guess", "newpass1", "jane@shop.example").getMsg());
        assertEquals("The password must have at least 6 characters", service.changePassword(context, url, "501", "secret12", "abc", "jane@shop.example").getMsg());
        assertEquals("1", service.changePassword(context, url, "501", "secret12", "newpass1", "jane@shop.example").getStatus());
        assertEquals("1", new FetchLoginUserInfoService().fetchLoginUserInformation(context, AllURL.NEW_CRM1_URL + Tags.SigninWebservice,
                "jane@shop.example", "newpass1", "", "android", "", "", "").getStatus());
    }

    @Test
    public void newsletterSubscribesAValidEmailOnce() {
        FetchNewsletterService service = new FetchNewsletterService();
        String url = AllURL.NEW_CRM1_URL + Tags.SignupNewsletterWebservice;

        // The status is "1" only for the first subscription of a valid address; a repeat or a
        // malformed address gets "0".
        assertEquals("1", service.fetchSignupNewsletter(context, url, "reader@mail.example").getStatus());
        assertEquals("0", service.fetchSignupNewsletter(context, url, "reader@mail.example").getStatus());
        assertEquals("0", service.fetchSignupNewsletter(context, url, "not-an-email").getStatus());
    }

    @Test
    public void aSellerCodeGivesTheSellersId() {
        FetchSellerID service = new FetchSellerID();
        String url = AllURL.NEW_CRM1_URL + Tags.SellerIDWebservice;

        ServerResponseVO found = service.fetchSellerIDInformation(context, url, "familyshoppe", "android");
        assertEquals("1", found.getStatus());
        // The whole response is serialized with Gson to find the seller id, which must equal the
        // app's fixed supplier id.
        assertTrue(new Gson().toJson(found).contains("\"seller_id\":\"" + Tags.SUPPLIER_ID + "\""));
        assertEquals("This seller code is not valid", service.fetchSellerIDInformation(context, url, "NOPE", "android").getMsg());
    }

    @Test
    public void salesRepresentativesAndHelpUsServeListsComeFromTheShop() {
        ServerResponseVO lists = new SalesRespHelpUsServe().getSalesRespHelpUsServeData(context, AllURL.NEW_CRM1_URL + Tags.SalesRepHelpUsWebservice,
                "", "", "jane@shop.example", "");

        assertEquals("1", lists.getStatus());
        // Compared as exact JSON, so any change in the order of entries or fields fails the test.
        assertEquals("{\"salesRepreVo\":[{\"id\":\"1\",\"name\":\"Anna Berg\"},{\"id\":\"2\",\"name\":\"Omar Haddad\"}],"
                + "\"helpUsServeVo\":[{\"help_us_id\":\"1\",\"title\":\"Home cook\"},{\"help_us_id\":\"2\",\"title\":\"Small business\"},"
                + "{\"help_us_id\":\"3\",\"title\":\"Restaurant\"}]}", new Gson().toJson(lists.getData()));
    }

    @Test
    public void settingsShowTheLanguagesWithTheCurrentOneChecked() {
        start();
        tap(main.findViewById(R.id.fragment_menu_linear_settings));
        assertTrue(opened(FragmentSettings.class));

        // The first radio button in the language group is taken as the language list's first
        // entry, which must also be the checked one.
        RadioButton english = (RadioButton) views(main.findViewById(R.id.fragment_settings_radiogroup_language), v -> v instanceof RadioButton).get(0);
        assertEquals("English", english.getText().toString());
        assertTrue(english.isChecked() && english.isShown());
    }

    @Test
    public void choosingACurrencyStoresItForThePrices() {
        start();
        tap(main.findViewById(R.id.fragment_menu_linear_settings));
        assertTrue(opened(FragmentSettings.class));

        // Clicking the euro button stores its code and rate in two preference files and sets the
        // static sign in Tags to the euro symbol.
        views(main.findViewById(R.id.fragment_settings_radiogroup_currency), v -> v instanceof RadioButton
                && ((RadioButton) v).getText().toString().equals("Euro (€)")).get(0).performClick();
        assertEquals("EUR", main.getSharedPreferences("SHARED_PREFRENCE_CURRENCY", 0).getString("", ""));
        assertEquals("0.92", main.getSharedPreferences("SHARED_PREFRENCE_CURRENCY_RATE", 0).getString("", ""));
        assertEquals("€", Tags.LABEL_DOLLAR_SIGN);
    }

    // ---- helpers ----

    GetLoginData.User user() {
        // Returns an empty User when nothing is stored, so callers can compare its fields against
        // constants with equals and need no null check.
        GetLoginData login = new PostParseGet(main).getUserDataObj(main);
        return login.getData() == null ? new GetLoginData.User() : login.getData().getUser();
    }

    String code(String email) {
        // Takes the first run of four digits in the recorded mail text; the assert fails the test
        // if there is none.
        Matcher m = Pattern.compile("\\d{4}").matcher(shop.server.mailTo(email));
        assertTrue(m.find());
        return m.group();
    }

    static String wrong(String code) {
        // Adds one and wraps at four digits: "0412" gives "0413" and "9999" gives "0000", so the
        // result always differs from a four-digit code.
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    Fragment top() {
        // The screen on top is whatever fragment the main container holds.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame_container);
    }

    boolean opened(Class<?> screen) {
        // Waits up to 20 s for the top fragment to be of that class and resumed, so its views
        // exist before they are typed into.
        return host.runUntil(a -> screen.isInstance(top()) && top().isResumed(), 20000);
    }

    boolean shown(int id) {
        View view = main.findViewById(id);
        // Checks only the view's own visibility, not its parents'.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; no key events or focus changes are sent.
     */
    void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    void tap(View view) {
        // Runs messages due within the next 1.1 s of main-looper time before the click. The assert
        // requires a click listener to handle it, and the final idle runs the work the click
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(String text) {
        // Only shown TextViews whose whole text equals the label count as matches; the failure
        // message lists what was visible.
        List<View> found = views(main.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text));
        assertFalse("no " + text + " in " + AppHost.visibleTexts(main), found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    View dialogButton(String text) {
        return dialogView(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    View dialogRow(String text) {
        View row = dialogView(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    View dialogView(Predicate<View> match) {
        // Waits up to 20 s for the latest dialog to be showing and hold a match, then searches it
        // again to return the first match.
        assertTrue(host.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), match).isEmpty(), 20000));
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), match).get(0);
    }

    boolean shows(String text) {
        // Checks the activity's visible texts first, then the latest dialog if it is showing.
        if (AppHost.visibleTexts(main).contains(text)) return true;
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !views(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).isEmpty();
    }

    void await(String text) {
        // Fails after 20 s, listing the texts that were visible.
        assertTrue("no " + text + " in " + AppHost.visibleTexts(main), host.runUntil(a -> shows(text), 20000));
    }

    static List<View> views(View root, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        // Depth-first and root first, so get(0) is the match highest and earliest in the tree.
        if (match.test(root)) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), match));
        return found;
    }
}
