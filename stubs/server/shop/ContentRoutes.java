// Local stand-in of the shop backend: the content endpoints (registered by ShopServer): notification read/delete, contact us,
// and the "coming soon" web page (AllURL.COMING_SOON_URL).
package shop;

import com.fendano.FamilyShoppe.comman.utils.Tags;

import org.json.JSONObject;

class ContentRoutes {

    private final ShopServer s;

    ContentRoutes(ShopServer s) {
        this.s = s;
        s.routes.put(Tags.UpdateNotificationWebservice, r -> mark(r, "read", "Notification read"));
        s.routes.put(Tags.DeleteNotificationWebservice, r -> mark(r, "deleted", "Notification deleted"));
        s.routes.put(Tags.ContactUsWebservice, this::contactUs);
        s.routes.put("coming_soon.php", r -> ShopServer.ok("Coming soon").put("html", "<html><body><h2>Coming soon</h2><p>"
                + s.shop.getString("coming_soon") + "</p><form><input type=\"hidden\" id=\"api_device_id\"/>"
                + "<input type=\"hidden\" id=\"api_device_type\"/><input type=\"hidden\" id=\"api_device_token\"/></form></body></html>"));
    }

    /* Keeps per user the state of a notification ("read" or "deleted"), which the notification list shows. */
    private JSONObject mark(JSONObject request, String state, String msg) throws Exception {
        JSONObject user = s.users.get(request.optString("userid"));
        String id = request.optString("notification_id");
        boolean known = false;
        for (JSONObject n : ShopServer.list(s.shop.getJSONArray("notifications"))) known |= n.getString("notification_id").equals(id);
        if (user == null) return ShopServer.fail("Unknown user");
        if (!known || "deleted".equals(notificationState(user, id))) return ShopServer.fail("No such notification");
        if (!user.has("notification_state")) user.put("notification_state", new JSONObject());
        user.getJSONObject("notification_state").put(id, state);
        return ShopServer.ok(msg);
    }

    /* "read", "deleted" or "" (unread) for this user. */
    static String notificationState(JSONObject user, String id) {
        return user.has("notification_state") ? user.optJSONObject("notification_state").optString(id) : "";
    }

    private JSONObject contactUs(JSONObject request) throws Exception {
        if (request.optString("name").trim().isEmpty() || !request.optString("email").contains("@") || request.optString("message").trim().isEmpty())
            return ShopServer.fail("Please enter your name, a valid email and your message");
        return ShopServer.ok("Thank you, " + request.getString("name") + ". We have received your message.");
    }
}
