// Stand-in for the Zopim chat SDK entry point (not served by any registry): no remote chat service here, start() gives a local session.
package com.zopim.android.sdk.api;

import android.support.v4.app.FragmentActivity;

public class ZopimChatApi {

    public static ChatApi start(FragmentActivity activity) {
        return new ChatApi();
    }
}
