package com.alibaba.android.rimet.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.devset.DevSettingActivity;
import com.alibaba.wukong.auth.AuthService;

import com.alibaba.android.rimet.server.UpdateServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void signIn() {
        // Signs in user 1 before each test, so every AboutActivity is built with a user present.
        AuthService.getInstance().login(1L, "tester");
    }

    @Test
    public void showsTheVersionAndACheckAnswersThatThereIsNothingNewer() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = ((TextView) about.findViewById(R.id.version_text)).getText().toString();
        // The version line must begin with the app name and a space and must not carry the text
        // "null".
        assertTrue(version, version.startsWith(about.getString(com.alibaba.bee.R.string.app_name) + " "));
        assertFalse(version, version.contains("null"));

        // an older version than the installed one is nothing newer
        UpdateServerStandIn.getInstance().publish("0.1");
        about.findViewById(R.id.list_item_check_update).performClick();
        // The checking dialog is up until the looper runs, and gone once the answer is in.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse("the checking dialog stays", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(about.getString(R.string.update_no_new_version), ShadowToast.getTextOfLatestToast());

        UpdateServerStandIn.getInstance().publish("999.0");
        about.findViewById(R.id.list_item_check_update).performClick();
        ShadowLooper.idleMainLooper();
        // With "999.0" offered, the toast is the new-version text formatted with that version.
        assertEquals(about.getString(R.string.update_new_version, "999.0"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondCheckWhileOneRunsIsRefused() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A second, separate AboutActivity instance: its check is refused while the first one's
        // runs, so the running check is seen across instances.
        AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.checkUpdate();
        other.checkUpdate();
        assertNull("a second check started", other.updateTask);
        // The refused check shows the "updating" toast instead of starting a task.
        assertEquals(about.getString(R.string.updating), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // once the first answer is in, a check runs again
        other.checkUpdate();
        assertNotNull(other.updateTask);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fourTapsOnTheIconInAReleaseBuildOfferTheLogUploadWhichFindsNoServer() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Three taps are not enough: no dialog appears until the fourth.
        for (int i = 0; i < 3; i++) {
            about.findViewById(R.id.about_icon).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        about.findViewById(R.id.about_icon).performClick();
        assertNotNull("no upload dialog", ShadowDialog.getLatestDialog());
        // The fourth tap shows a dialog but starts no other Activity.
        assertNull(Shadows.shadowOf(about).getNextStartedActivity());
    }
}
