package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.BriefAddFriendActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class BriefAddFriendTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void theAddFriendPageShowsTheUsersQrCodeFromTheServer() throws Exception {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(6001, "Ivy", "13500000000");
        AuthService.getInstance().login(6001, "Ivy");
        GaeaConfigInterface.getInstance().setBooleanConfig("contact", "enable_new_add_friend_activity_android_v2", true, null);
        GaeaConfigInterface.getInstance().setBooleanConfig("general", "enable_dtlist_corner_8_0_feature_android", true, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactInterface.getInstance().openAddFriend(host, null);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(BriefAddFriendActivity.class.getName(), started.getComponent().getClassName());

        BriefAddFriendActivity page = Robolectric.buildActivity(BriefAddFriendActivity.class, started).setup().get();
        ImageView qrCode = page.findViewById(R.id.iv_qrcode);
        for (int i = 0; i < 50 && qrCode.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, qrCode.getVisibility());
        assertNotNull(((BitmapDrawable) qrCode.getDrawable()).getBitmap());
        assertEquals(View.GONE, page.findViewById(R.id.ll_retry).getVisibility());

        // the rows of the newer page tell what they do; creating and joining a team are rows of their own
        assertEquals(page.getString(R.string.add_friend_scan_qr_code),
                ((DtCommonListItemView) page.findViewById(R.id.item_scan_qrcode)).getTitleMain().getText().toString());
        assertEquals(page.getString(R.string.contact_friend_phone_contacts),
                ((DtCommonListItemView) page.findViewById(R.id.item_add_local_contact)).getTitleMain().getText().toString());
        assertEquals(page.getString(R.string.dt_contact_create_group),
                ((DtCommonListItemView) page.findViewById(R.id.item_create_org)).getTitleMain().getText().toString());
        assertTrue(page.findViewById(R.id.item_join_org).isShown());
        assertEquals(page.getString(R.string.add_friend_scan_to_add_me),
                ((TextView) page.findViewById(R.id.tv_my_dingtalk_id)).getText().toString());
    }
}
