// Host runner entry (README's start command): starts the shop stand-in, launches the app under Robolectric until
// MainActivity shows its first screen, prints the screen's visible texts and writes target/screenshot.png.
package host;

import android.app.Activity;

import com.fendano.FamilyShoppe.controllers.MainActivity;
import com.fendano.FamilyShoppe.comman.utils.AllURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        AppHost host = new AppHost().launch(server.port());
        boolean home = host.runUntil(a -> a instanceof MainActivity
                && ((MainActivity) a).getSupportFragmentManager().findFragmentById(com.fendano.FamilyShoppe.R.id.activity_main_frame_container) != null, 60000);
        host.settle(5000);
        Activity screen = host.current();
        System.out.println("== " + screen.getClass().getSimpleName() + (home ? "" : " (home not reached)") + ", shop at " + AllURL.NEW_CRM1_URL);
        for (String text : AppHost.visibleTexts(screen)) System.out.println(text);
        AppHost.screenshot(screen, new File("target/screenshot.png"));
        System.out.println("== screenshot: target/screenshot.png");
        server.stop();
    }
}
