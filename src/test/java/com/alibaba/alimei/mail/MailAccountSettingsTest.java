package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.mail.activity.CMailConfigV6Activity;
import com.alibaba.alimei.mail.activity.CMailDingtalkSettingsV6Activity;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.android.rimet.R;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.MailNavigator;

@RunWith(RobolectricTestRunner.class)
public class MailAccountSettingsTest {

    private static final String BEA = "bea@corp.test";

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void accountSettingsPageShowsTheAccountAndAsksBeforeResettingIt() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT)).from(host)
                .to("https://qr.app.example/page/mail_dingtalk_settingv6.html", intent -> intent.putExtra("account_name", BEA));
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        CMailDingtalkSettingsV6Activity page = Robolectric.buildActivity(CMailDingtalkSettingsV6Activity.class, opened).setup().get();
        assertEquals(BEA, ((TextView) page.findViewById(R.id.email)).getText().toString());

        page.findViewById(R.id.reset_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountConfigListsTheSenderAndRemovesTheAccountOnceConfirmed() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToMailConfig(host, BEA, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        CMailConfigV6Activity page = Robolectric.buildActivity(CMailConfigV6Activity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> senders = MailTabTest.texts(page.findViewById(R.id.account_layout), new ArrayList<>());
        assertTrue(senders.toString(), senders.contains(BEA));

        page.findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AccountApi.get().getAccountModels(4001).isEmpty());
    }
}
