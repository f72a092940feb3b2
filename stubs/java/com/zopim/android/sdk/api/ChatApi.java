// Stand-in for the Zopim chat SDK session (not served by any registry): a local session with its account, visitor and transcript.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatApi {
    public final String accountKey;
    public final VisitorInfo visitorInfo;
    public final List<String> messages = new ArrayList<>();
    private boolean ended;

    ChatApi(String accountKey, VisitorInfo visitorInfo) {
        this.accountKey = accountKey;
        this.visitorInfo = visitorInfo;
    }

    public void send(String message) {
        messages.add(message);
    }

    public boolean hasEnded() {
        return ended;
    }

    public void endChat() {
        ended = true;
    }
}
