// Host runner: plays the Android device's part under Robolectric (idles the main looper, runs the services and
// activities the app starts) so the app reaches its screens by its own code; prints the visible texts, takes screenshots.
package host;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendano.FamilyShoppe.comman.utils.AllURL;
import com.facebook.soloader.SoLoader;
import com.fendano.FamilyShoppe.controllers.ActivitySplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    public final List<Activity> activities = new ArrayList<>();

    /* Points the app at the local shop server and launches the splash screen. */
    public AppHost launch(int serverPort) {
        SoLoader.setInTestMode();
        AllURL.BASE_URL = "http://127.0.0.1:" + serverPort + "/api/";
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
