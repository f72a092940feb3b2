package com.fendano.FamilyShoppe;

import com.fendano.FamilyShoppe.comman.utils.AllURL;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.time.Duration;

import shop.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/* Starts the shop stand-in on a free port and points the app's URLs at it (NEW_CRM1_URL as the splash derives it). */
public class LocalShop extends ExternalResource {

    public ShopServer server;

    @Override
    protected void before() {
        // Port 0 lets the system pick a free port, so test classes never collide on one; the port
        // actually bound is read back through server.port().
        server = ShopServer.start(0);
        // These static fields are read by the app when it builds its requests, so they must be set
        // before any screen or service runs.
        AllURL.BASE_URL = "http://127.0.0.1:" + server.port() + "/api/";
        AllURL.NEW_CRM1_URL = "http://127.0.0.1:" + server.port() + "/api_2_7_0/";
    }

    @Override
    protected void after() {
        // Ten rounds of 100 ms looper time plus 30 ms real sleep, about 1.3 s in all.
        for (int i = 0; i < 10; i++) {
            // lets the app's background calls still running finish inside this test
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // On interrupt the waiting ends early, but the server is still stopped.
            try { Thread.sleep(30); } catch (InterruptedException e) { break; }
        }
        server.stop();
    }
}
