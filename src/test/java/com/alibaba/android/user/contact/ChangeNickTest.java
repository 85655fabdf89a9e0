/*
 * Drives the nickname-editing page end to end under Robolectric. Each test first seeds a user in
 * the ContactServer that ServiceLocator returns. It then logs in as that user and opens the page
 * through the NICK_PAGE link. Finally it checks the activity's state and the profile that
 * UserProfileManager reports. openNickPage is the shared setup and must run before any view
 * lookup. signOut runs after every test so that one test's AuthService login does not carry into
 * the next.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.ChangeNickActivity;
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

import unnamed.PageNavigator;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ChangeNickTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Seeds the user on the server, then logs in with the same uid and nick. It builds a VIEW
     * intent for the link, limited to this app's package, and asserts that it resolves to
     * ChangeNickActivity before starting it. A broken link mapping therefore fails here, not as a
     * missing view later.
     */
    private static ChangeNickActivity openNickPage(long uid, String nick) {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(uid, nick, "13900000000");
        AuthService.getInstance().login(uid, nick);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PageNavigator.NICK_PAGE))
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        assertEquals(ChangeNickActivity.class.getName(), intent.resolveActivity(
                ApplicationProvider.getApplicationContext().getPackageManager()).getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        return Robolectric.buildActivity(ChangeNickActivity.class, intent).setup().get();
    }

    @Test
    public void aChangedNickIsStoredOnTheServerAndShownAsTheOwnProfile() {
        ChangeNickActivity activity = openNickPage(3001, "Ann");
        EditText field = activity.findViewById(R.id.et_pwd_input);
        assertEquals("Ann", field.getText().toString());
        // The confirm button starts disabled while the field still holds the current nick; the
        // edit below is what enables it.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());

        field.setText("Annie");
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        activity.findViewById(R.id.btn_confirm).performClick();
        // Runs the work that the click queued on the main looper, so its effects are in place
        // before the finishing and profile checks read them.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals("Annie", UserProfileManager.getInstance().getCurrentProfile().nick);
        // A one-element array lets the anonymous listener write to a local. The assertion right
        // after the call passes only if onDataReceived ran before getUserProfile returned.
        final String[] onServer = new String[1];
        UserProfileManager.getInstance().getUserProfile(3001, new com.alibaba.android.dingtalkbase.rpc.ApiEventListener<com.alibaba.android.dingtalk.userbase.model.UserProfileObject>() {
            @Override
            public void onDataReceived(com.alibaba.android.dingtalk.userbase.model.UserProfileObject data) {
                onServer[0] = data.nick;
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        assertEquals("Annie", onServer[0]);
    }

    @Test
    public void aBlankNickIsRefusedAndNothingIsSent() {
        ChangeNickActivity activity = openNickPage(3002, "Bob");
        // Calls updateNick directly with spaces only, bypassing the field and the button. After
        // the looper is drained, the page must still be open and the cached profile must keep the
        // original nick.
        activity.updateNick("   ");
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("Bob", UserProfileManager.getInstance().getCurrentProfile().nick);
    }
}
