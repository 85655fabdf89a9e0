/*
 * Drives the LINE and TikTok sign-in activities under Robolectric. Hand-made callbacks are put
 * into the start intent as binders and record what each activity reports. The LINE activity must
 * start the SDK's login screen for a result with a non-empty nonce. An empty OK result must then
 * reach onSuccess with an unsuccessful LineLoginResult. The TikTok activity must turn a response
 * without an auth code into onFailure with the code not_signed_in. Both activities must finish
 * once they have reported.
 */
package com.alibaba.android.user.login.thirdpartyauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LineAuthResultCallback;
import unnamed.TikTokAuthResultCallback;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAuthRequestActivityTest {

    /**
     * Keeps the last result and the failure code, so a test can tell which callback ran; a field
     * left null means that callback never ran.
     */
    static class LineResult extends LineAuthResultCallback {
        LineLoginResult result;
        String failure;

        @Override
        public void onSuccess(String channelId, LineLoginResult result) {
            this.result = result;
        }

        @Override
        public void onFailure(String code, String msg) {
            failure = code;
        }
    }

    /**
     * Records the auth code on success and the error code on failure; both stay null until the
     * activity reports.
     */
    static class TikTokResult extends TikTokAuthResultCallback {
        String code;
        String error;

        @Override
        public void onSuccess(String clientKey, String codeVerifier, String authCode) {
            code = authCode;
        }

        @Override
        public void onFailure(String code, String msg) {
            error = code;
        }
    }

    @Test
    public void lineSignInAsksForANonceAndReportsNotSignedIn() {
        LineResult callback = new LineResult();
        Bundle extras = new Bundle();
        // The activity finds its callback under this extra key, so the key must match the one it
        // reads.
        extras.putBinder("intent_key_line_auth_result_binder", callback);
        Intent intent = new Intent().putExtras(extras);
        LineAuthRequestActivity activity =
                Robolectric.buildActivity(LineAuthRequestActivity.class, intent).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(LineLoginApi.ACTION_LOGIN, started.intent.getAction());
        assertFalse(started.intent.getStringExtra("nonce").isEmpty());

        // An empty result intent carries no login data; the test expects it through onSuccess as a
        // failed result, not through onFailure.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertNotNull(callback.result);
        assertFalse(callback.result.isSuccess());
        assertNull(callback.failure);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tikTokResponseWithAnErrorIsReportedAsAFailure() {
        TikTokResult callback = new TikTokResult();
        Bundle extras = new Bundle();
        extras.putBinder("intent_key_tiktok_auth_result_binder", callback);
        TikTokAuthRequestActivity activity = Robolectric.buildActivity(TikTokAuthRequestActivity.class,
                new Intent().putExtras(extras)).setup().get();

        // Calls the response handler directly with an empty intent, so no auth code is present and
        // the failure path is taken.
        activity.handleAuthResponse(new Intent());
        assertEquals("not_signed_in", callback.error);
        assertNull(callback.code);
        assertTrue(activity.isFinishing());
    }
}
