// Stand-in for the Zopim chat SDK session (not served by any registry): a local session that only knows whether it has ended.
package com.zopim.android.sdk.api;

public class ChatApi {
    private boolean ended;

    public boolean hasEnded() {
        return ended;
    }

    public void endChat() {
        ended = true;
    }
}
