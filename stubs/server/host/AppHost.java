// Host runner: plays the Android device's part under Robolectric (idles the main looper, runs the services and
// activities the app starts) so the app reaches its screens by its own code; prints the visible texts, takes screenshots.
package host;

import android.Manifest;
import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.facebook.soloader.SoLoader;
import com.fendano.FamilyShoppe.controllers.ActivitySplashScreen;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    public final List<Activity> activities = new ArrayList<>();
    private static final String READ_BODY = "document.getElementsByTagName('body')[0].innerHTML";
    private final Map<WebView, String[]> pages = new WeakHashMap<>(); // last url seen, url and body of the page shown

    /* Points the app (and its coming-soon page) at the local shop server and launches the splash screen. */
    public AppHost launch(int serverPort) {
        SoLoader.setInTestMode();
        AllURL.BASE_URL = "http://127.0.0.1:" + serverPort + "/api/";
        AllURL.COMING_SOON_URL = "http://127.0.0.1:" + serverPort + "/coming_soon.php";
        start(new Intent(RuntimeEnvironment.getApplication(), ActivitySplashScreen.class));
        return this;
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            activities.add(c.get());
            c.setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--)
            if (!activities.get(i).isFinishing()) return activities.get(i);
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /* Runs the device until the condition holds on the current activity, or the time is up. */
    public boolean runUntil(Predicate<Activity> done, long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent service = app.getNextStartedService();
            if (service != null) { runService(service); continue; }
            if (browse()) continue;
            Intent activity = app.getNextStartedActivity();
            if (activity != null && activity.getComponent() != null
                    && activity.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(activity);
                continue;
            }
            if (current() != null && done.test(current())) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /* Lets background work and the main looper settle for a while. */
    public void settle(long millis) {
        runUntil(a -> false, millis);
    }

    /* The device has this location and the user lets the app use it (and the phone, as the app asks for both at once). */
    public void locate(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /* From now on the device's browser loads the pages this web view is given and runs the app's scripts that read a page's body. */
    public void browse(WebView web) {
        pages.put(web, new String[3]);
    }

    private boolean browse() {
        for (Map.Entry<WebView, String[]> entry : pages.entrySet()) {
            WebView web = entry.getKey();
            String[] page = entry.getValue();
            String url = shadowOf(web).getLastLoadedUrl();
            if (url == null || url.equals(page[0])) continue;
            page[0] = url;
            try {
                if (url.startsWith("http")) {
                    try (InputStream in = new URL(url).openStream()) {
                        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                        int body = html.indexOf("<body");
                        page[1] = url;
                        page[2] = body < 0 ? html : html.substring(html.indexOf('>', body) + 1, html.lastIndexOf("</body>"));
                    }
                    ValueCallback<String> read = shadowOf(web).getLastEvaluatedJavascriptCallback();
                    shadowOf(web).getWebViewClient().onPageFinished(web, url);
                    if (shadowOf(web).getLastEvaluatedJavascriptCallback() != read && READ_BODY.equals(shadowOf(web).getLastEvaluatedJavascript()))
                        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(page[2]));
                }
            } catch (Exception e) {
                System.out.println("page " + url + " failed: " + e);
            }
            return true;
        }
        return false;
    }

    /* The user taps the link whose text starts with this text on the page the web view shows. */
    public void tapLink(WebView web, String text) throws Exception {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text)).matcher(pages.get(web)[2]);
        if (!link.find()) throw new IllegalStateException("no link " + text + " on " + pages.get(web)[1]);
        String url = new URL(new URL(pages.get(web)[1]), link.group(1).replace("&amp;", "&")).toString();
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url) && !url.equals(shadowOf(web).getLastLoadedUrl())) web.loadUrl(url);
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls))
                Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().handleIntent().destroy();
            else Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception e) {
            System.out.println("service " + intent.getComponent() + " failed: " + e);
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
