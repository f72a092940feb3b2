// Stand-in for the Zopim chat SDK entry point (not served by any registry): no remote chat service here; it keeps the
// account key, the visitor and the running chat session that the stand-in chat screen shows.
package com.zopim.android.sdk.api;

import android.support.v4.app.FragmentActivity;

import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChatApi {

    static String accountKey;
    static VisitorInfo visitorInfo;
    private static ChatApi chatApi;

    public static void init(String key) {
        accountKey = key;
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    public static ChatApi start(FragmentActivity activity) {
        if (chatApi == null || chatApi.hasEnded()) chatApi = new ChatApi(accountKey, visitorInfo);
        return chatApi;
    }
}
