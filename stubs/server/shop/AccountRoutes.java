// Local stand-in of the shop backend: the account endpoints (registered by ShopServer): accounts with passwords, mailed
// verification codes, social sign-in, passwords, sign-out to a guest, profiles, newsletter, seller codes and pick-lists.
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import static shop.ShopServer.copy;
import static shop.ShopServer.fail;
import static shop.ShopServer.list;
import static shop.ShopServer.ok;

class AccountRoutes {

    private static final String[] PROFILE = {"qes_app_user_id", "app_user_firstname", "app_user_lastname", "app_user_email",
            "app_user_company_name", "app_user_address1", "app_user_address2", "app_user_city_id", "app_user_state_name",
            "app_user_state_id", "app_user_country_id", "app_user_zip_id", "app_user_mobileno", "app_user_contactno", "phone_code",
            "is_active", "group_id", "resale_id"};
    private final ShopServer s;
    private final Random random = new Random();
    private final Set<String> subscribers = new HashSet<>();

    AccountRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.SigninWebservice, this::signIn);
        s.routes.put(Tags.SignupWebservice, this::signUp);
        s.routes.put(Tags.RecentVerificationWebservice, this::resendCode);
        s.routes.put(Tags.VerifyEmailWebservice, this::verifyEmail);
        s.routes.put(Tags.SocialLoginWebservice, this::socialSignIn);
        s.routes.put(Tags.SendCodePasswordWebservice, this::forgotPassword);
        s.routes.put(Tags.VerifyCodeWebservice, this::verifyResetCode);
        s.routes.put(Tags.ForgotPasswordWebservice, r -> password(account(r.optString("email")), r.optString("old_password"), r.optString("new_password")));
        s.routes.put(Tags.ResetPasswordWebservice, r -> password(s.users.get(r.optString("userid")), r.optString("old_password"), r.optString("new_password")));
        s.routes.put(Tags.ChangePasswordWebservice, r -> password(s.users.get(r.optString("userid")), r.optString("current_password"), r.optString("new_password")));
        s.routes.put(Tags.SignOutWebservice, this::signOut);
        s.routes.put(Tags.ViewUserProfileWebservice, this::viewProfile);
        s.routes.put(Tags.UpdateUserProfileWebserviceNew, this::updateProfile);
        s.routes.put(Tags.SignupNewsletterWebservice, this::newsletter);
        s.routes.put(Tags.SellerIDWebservice, this::sellerId);
        s.routes.put(Tags.SalesRepHelpUsWebservice, r -> ok("Lists")
                .put("sales_representative", s.shop.getJSONArray("sales_representatives")).put("help_us_serve", s.shop.getJSONArray("help_us_serve")));
    }

    // ---- sign in, sign up, verification ----

    private JSONObject signIn(JSONObject r) throws Exception {
        JSONObject user = account(r.optString("email"));
        if (user == null || user.optString("password").isEmpty() || !user.getString("password").equals(r.optString("password")))
            return fail("The email or password is not correct");
        return login(user, "Welcome back, " + user.getString("app_user_firstname"));
    }

    private JSONObject signUp(JSONObject r) throws Exception {
        String email = r.optString("email").trim();
        JSONObject user = account(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        if (user != null && !user.has("signup_code")) return fail("An account with this email address already exists");
        if (r.optString("firstname").isEmpty() || r.optString("lastname").isEmpty()) return fail("Please enter your first and last name");
        if (r.optString("password").length() < 6) return fail("The password must have at least 6 characters");
        if (user == null) user = newUser().put("app_user_email", email).put("is_active", "0")
                .put("group_id", s.shop.getJSONObject("settings").getString("customer_group_id"));
        user.put("app_user_firstname", r.getString("firstname")).put("app_user_lastname", r.getString("lastname")).put("password", r.getString("password"));
        mailCode(user, "signup_code");
        return copy(user, ok("We have sent a verification code to " + email), "is_active")
                .put("userid", user.getString("qes_app_user_id")).put("email", email);
    }

    private JSONObject resendCode(JSONObject r) throws Exception {
        JSONObject user = account(r.optString("email"));
        if (user == null || !user.has("signup_code")) return fail("There is no account waiting for verification with this email address");
        mailCode(user, "signup_code");
        return ok("We have sent a new verification code to " + user.getString("app_user_email"));
    }

    // a right code activates the account, hands it the guest's cart and wishlist and signs it in
    private JSONObject verifyEmail(JSONObject r) throws Exception {
        JSONObject user = account(r.optString("email")), guest = s.users.get(r.optString("guest_shop_id"));
        if (user == null || !r.optString("code").equals(user.optString("signup_code", null))) return fail("The verification code is not correct");
        user.put("is_active", "1").remove("signup_code");
        if (guest != null && "2".equals(guest.getString("is_active")))
            for (String list : new String[]{"cart", "wishlist"}) {
                user.put(list, guest.getJSONArray(list));
                guest.put(list, new JSONArray());
            }
        return login(user, "Your email address is verified");
    }

    // the provider vouches for the email: a known provider account or email signs in, a new one becomes an account
    private JSONObject socialSignIn(JSONObject r) throws Exception {
        String social = r.optString("social_type") + ":" + r.optString("social_id");
        if (r.optString("social_type").isEmpty() || r.optString("social_id").isEmpty()) return fail("The sign-in with the provider failed");
        JSONObject user = account(r.optString("email"));
        for (JSONObject u : s.users.values()) if (social.equals(u.optString("social"))) user = u;
        if (user == null) user = newUser().put("app_user_email", r.optString("email")).put("is_active", "1")
                .put("app_user_firstname", r.optString("firstname")).put("app_user_lastname", r.optString("lastname"))
                .put("group_id", s.shop.getJSONObject("settings").getString("customer_group_id"));
        if (user.remove("signup_code") != null) user.put("is_active", "1");
        user.put("social", social);
        return login(user, "Welcome, " + user.getString("app_user_firstname"));
    }

    // ---- passwords ----

    private JSONObject forgotPassword(JSONObject r) throws Exception {
        JSONObject user = account(r.optString("email"));
        if (user == null) return fail("There is no account with this email address");
        mailCode(user, "reset_code");
        return ok("We have sent a verification code to " + user.getString("app_user_email"))
                .put("password_available", user.has("password") ? "1" : "0").put("sms_country", "0");
    }

    private JSONObject verifyResetCode(JSONObject r) throws Exception {
        JSONObject user = account(r.optString("email"));
        if (user == null || !r.optString("code").equals(user.optString("reset_code", null))) return fail("The verification code is not correct");
        user.put("reset_code", "verified");
        return ok("The code is verified, please set a new password");
    }

    // a new password needs a proof: the current password, or (none given) the reset code verified before
    private JSONObject password(JSONObject user, String current, String newPassword) throws Exception {
        if (user == null || (current.isEmpty() ? !"verified".equals(user.optString("reset_code")) : !current.equals(user.optString("password"))))
            return fail(current.isEmpty() ? "Please verify the code sent to your email first" : "The current password is not correct");
        if (newPassword.length() < 6) return fail("The password must have at least 6 characters");
        user.put("password", newPassword).remove("reset_code");
        return ok("Your password has been changed");
    }

    // ---- sign out, profile ----

    // the device goes on as a new guest, or to the login screen when the shop has no guest shopping
    private JSONObject signOut(JSONObject r) throws Exception {
        String guestLogin = s.shop.getJSONObject("settings").getString("guest_login");
        JSONObject data = ok("You have been logged out").put("guest_login", guestLogin);
        return "0".equals(guestLogin) ? data.put("qes_app_user_id", "").put("is_active", "")
                : copy(newUser(), data, "qes_app_user_id", "is_active", "group_id");
    }

    private JSONObject viewProfile(JSONObject r) throws Exception {
        JSONObject user = s.users.get(r.optString("userid"));
        return user == null || !"1".equals(user.getString("is_active")) ? fail("Please login to see your profile") : login(user, "Profile");
    }

    private JSONObject updateProfile(JSONObject r) throws Exception {
        JSONObject user = s.users.get(r.optString("userid"));
        if (user == null || !"1".equals(user.getString("is_active"))) return fail("Please login to update your profile");
        if (r.optString("app_user_firstname").isEmpty() || r.optString("app_user_lastname").isEmpty()) return fail("Please enter your first and last name");
        if (country(r.optString("app_user_country_id")) == null) return fail("Please choose your country");
        copy(r, user, "app_user_firstname", "app_user_lastname", "app_user_address1", "app_user_address2", "app_user_mobileno",
                "app_user_country_id", "app_user_state_name", "app_user_state_id", "app_user_city_id", "app_user_zip_id",
                "app_user_company_name", "app_user_contactno", "phone_code");
        return ok("Your profile has been updated");
    }

    // ---- public calls ----

    private JSONObject newsletter(JSONObject r) throws Exception {
        String email = r.optString("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        return subscribers.add(email) ? ok("Thank you for subscribing") : fail("This email address is already subscribed");
    }

    private JSONObject sellerId(JSONObject r) throws Exception {
        String seller = s.shop.getJSONObject("seller_codes").optString(r.optString("code").trim().toUpperCase());
        return seller.isEmpty() ? fail("This seller code is not valid") : ok("Seller found").put("seller_id", seller);
    }

    // ---- state helpers ----

    // the login object (password_available "0" for an account without a password); blocked accounts (inactive, not awaiting
    // verification) and unverified ones are refused
    private JSONObject login(JSONObject user, String msg) throws Exception {
        if (user.has("signup_code")) return fail("Please verify your email address with the code we sent you");
        if ("0".equals(user.getString("is_active"))) return fail("Your account has been blocked, please contact the shop.");
        JSONObject profile = new JSONObject(), country = country(user.optString("app_user_country_id"));
        for (String key : PROFILE) profile.put(key, user.optString(key));
        String certificate = user.optString("resale_certificate");
        return ok(msg).put("password_available", user.has("password") ? "1" : "0").put("user", profile.put("city_name", user.optString("app_user_city_id"))
                .put("country_name", country == null ? "" : country.getString("name"))
                .put("country_code_iso_2", country == null ? "" : country.getString("iso2_code"))
                .put("country_code_iso_3", country == null ? "" : country.getString("iso3_code"))
                .put("country_status", country == null ? "" : "1")
                .put("resale_certificate", certificate.isEmpty() ? "" : s.image(certificate))
                .put("sales_representative_title", title("sales_representatives", user.optString("sales_representative")))
                .put("help_us_title", title("help_us_serve", user.optString("help_us"))));
    }

    private JSONObject account(String email) throws Exception {
        for (JSONObject user : s.users.values())
            if (!"2".equals(user.getString("is_active")) && user.optString("app_user_email").equalsIgnoreCase(email.trim())) return user;
        return null;
    }

    // a new record with its own id, cart, wishlist and addresses, made as the guest route makes them
    private JSONObject newUser() throws Exception {
        return s.users.get(s.routes.get(Tags.GuestUserWebservice).answer(new JSONObject()).getString("qes_app_user_id"));
    }

    // a new code always replaces the one sent before
    private void mailCode(JSONObject user, String key) throws Exception {
        String code;
        do code = String.format("%04d", random.nextInt(10000)); while (code.equals(user.optString(key)));
        user.put(key, code);
        s.mails.put(user.getString("app_user_email"), "Your FamilyShoppe verification code is " + code);
    }

    private JSONObject country(String id) throws Exception {
        for (JSONObject c : list(s.shop.getJSONArray("countries"))) if (c.getString("country_id").equals(id)) return c;
        return null;
    }

    private String title(String list, String id) throws Exception {
        for (JSONObject item : list(s.shop.getJSONArray(list))) if (item.getString("id").equals(id)) return item.getString("value");
        return "";
    }
}
