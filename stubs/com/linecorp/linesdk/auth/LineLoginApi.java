package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

/*
 * Stands in for the LINE SDK's sign-in entry. No LINE sign-in screen is present: the intent asks
 * for one by action (nothing answers it), and every result reads "not signed in".
 */
public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("nonce", params.getNonce());
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        return new LineLoginResult();
    }
}
