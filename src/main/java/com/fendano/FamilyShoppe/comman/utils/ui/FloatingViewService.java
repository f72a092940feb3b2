package com.fendano.FamilyShoppe.comman.utils.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Live-chat head: a chat icon floating over the screens while the service runs (started with the Zopim extras, stopped by the checkout screens).
 */
public class FloatingViewService extends Service {
    private WindowManager mWindowManager;
    private ImageView mImageViewChatHead;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mImageViewChatHead == null) {
            mImageViewChatHead = new ImageView(this);
            mImageViewChatHead.setImageResource(android.R.drawable.sym_action_chat);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.END;
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mWindowManager.addView(mImageViewChatHead, params);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mImageViewChatHead != null) {
            mWindowManager.removeView(mImageViewChatHead);
        }
        super.onDestroy();
    }
}
