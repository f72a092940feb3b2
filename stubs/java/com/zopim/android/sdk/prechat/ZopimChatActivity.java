// Stand-in for the Zopim chat SDK's chat screen (not served by any registry): shows the session's visitor and transcript
// and sends what the visitor types; no remote agent answers here.
package com.zopim.android.sdk.prechat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zopim.android.sdk.api.ChatApi;
import com.zopim.android.sdk.api.ZopimChatApi;

public class ZopimChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ChatApi chatApi = ZopimChatApi.start(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        final TextView transcript = new TextView(this);
        header.setText("Chat with " + chatApi.accountKey + (chatApi.visitorInfo == null ? "" : " as " + chatApi.visitorInfo.name
                + " (" + chatApi.visitorInfo.email + ", " + chatApi.visitorInfo.phoneNumber + ")"));
        transcript.setText(TextUtils.join("\n", chatApi.messages));
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatApi.send(input.getText().toString());
                transcript.setText(TextUtils.join("\n", chatApi.messages));
                input.setText("");
            }
        });
        layout.addView(header);
        layout.addView(transcript);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }
}
