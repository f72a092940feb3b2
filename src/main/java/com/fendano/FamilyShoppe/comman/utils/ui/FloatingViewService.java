/*
 * Puts one tappable chat icon in an overlay window at the bottom-end corner and configures the
 * Zopim chat from the start intent's extras. Every start repeats the Zopim setup, but the icon is
 * added only on the first start and removed when the service is destroyed.
 */
package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

/**
 * Live-chat head: a chat icon floating over the screens while the service runs (started with the Zopim extras, stopped by the checkout screens).
 * It sets up the Zopim chat for the shop's key ("startzopim" 1: a known user, with name, email and phone) and opens the chat when tapped.
 */
public class FloatingViewService extends Service {
    private WindowManager mWindowManager;
    private ImageView mImageViewChatHead;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZopimChatApi.init(intent.getStringExtra("startzopimkey"));
        // Comparing from the "1" side means a missing extra gives null visitor info instead of an
        // exception; every value except "1" passes null.
        ZopimChatApi.setVisitorInfo(!"1".equals(intent.getStringExtra("startzopim")) ? null : new VisitorInfo.Builder()
                .name(intent.getStringExtra("startzopimname")).email(intent.getStringExtra("startzopimemail"))
                .phoneNumber(intent.getStringExtra("startzopimphone")).build());
        if (mImageViewChatHead == null) {
            mImageViewChatHead = new ImageView(this);
            mImageViewChatHead.setImageResource(android.R.drawable.sym_action_chat);
            mImageViewChatHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A service has no activity task of its own, so starting an activity from it
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    startActivity(new Intent(FloatingViewService.this, ZopimChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mWindowManager.addView(mImageViewChatHead, params);
        }
        // If the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Guards against destruction before any start has added the icon.
        if (mImageViewChatHead != null) {
            mWindowManager.removeView(mImageViewChatHead);
        }
        super.onDestroy();
    }
}
