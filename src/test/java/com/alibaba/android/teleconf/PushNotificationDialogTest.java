/*
 * Robolectric tests of ConfPushNotificationDialog.showMessage, which takes a pushed notice as JSON
 * text and shows it as a dialog inside a meeting created for each test. The notice helper builds a
 * primary button with a chosen clickAction and rpcName plus a secondary "Later" button with
 * clickAction 0. Other tests pass hand-written JSON. The tests check the Intent started by a tap,
 * the toast shown, the order of the buttons and that the dialog closes. The @After method leaves
 * the meeting even when a test fails.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.biz.AboutActivity;
import com.alibaba.android.teleconf.mozi.dialog.ConfPushNotificationDialog;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;
import com.alibaba.android.teleconf.mozi.view.toast.TeleConfToastView;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveMeeting() {
        MeetingSessions.leaveCurrent();
    }

    /**
     * Goes to meeting creation with the title "Weekly", drains the looper and calls
     * CreatePage.start with the same activity. ConfEngine must then hold a current session, or
     * assertNotNull stops the test before any notice is shown.
     */
    private static IConfSession meeting(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Weekly");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(activity, bundle);
        idle();
        CreatePage.start(activity);
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        return session;
    }

    private static String notice(int clickAction, String rpcName) {
        return "{\"ui\":{\"title\":\"Time is up\",\"content\":\"The meeting ends soon\",\"buttons\":["
                + "{\"label\":\"Upgrade\",\"style\":\"primary\",\"clickAction\":" + clickAction
                + ",\"rpcName\":\"" + rpcName + "\"},"
                + "{\"label\":\"Later\",\"style\":\"secondary\",\"clickAction\":0}]}}";
    }

    @Test
    public void aPushedNoticesUpgradeButtonOpensTheUpgradeCheck() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);

        // clickAction 3 with an empty rpcName: a positive tap must start an Intent that resolves
        // to AboutActivity with conf_action set to conf_action_check_upgrade, and it must close
        // the dialog.
        assertTrue(new ConfPushNotificationDialog().showMessage(activity, session, notice(3, "")));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The Intent is checked through resolveActivity, so the test accepts either an explicit
        // component or one the package manager matches.
        assertEquals(AboutActivity.class.getName(), opened.resolveActivity(activity.getPackageManager()).getClassName());
        assertEquals("conf_action_check_upgrade", opened.getData().getQueryParameter("conf_action"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLicenceUpgradeAskedByANoticeIsRefused() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);

        // clickAction 5 with rpcName "upgradeLicense": the positive tap must show the
        // limit-card-use-failed text in a TeleConfToastView.
        new ConfPushNotificationDialog().showMessage(activity, session, notice(5, "upgradeLicense"));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The cast expects the latest toast's view to be a TeleConfToastView; any other view fails
        // the test with ClassCastException.
        TeleConfToastView shown = (TeleConfToastView) ShadowToast.getLatestToast().getView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dt_conf_limit_card_use_failed),
                shown.getNotifyLeft().getText().toString());
    }

    @Test
    public void aNoticeWithoutItsUiShowsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);
        // Blank text makes showMessage return false. JSON with no "ui" object returns true, yet
        // the check below finds no dialog shown.
        assertFalse(new ConfPushNotificationDialog().showMessage(activity, session, " "));
        assertTrue(new ConfPushNotificationDialog().showMessage(activity, session, "{\"timing\":0}"));
        idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first collection of every Button's text under view, in child order.
     */
    private static void labels(View view, List<String> into) {
        if (view instanceof Button) {
            into.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aCommercialNoticesButtonsComeInSortKeyOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);
        // The buttons arrive as Buy (primary), Later (secondary), Details (hyperlink). The
        // expected order is Later, Details, Buy, so the dialog does not keep the JSON order.
        String commercial = "{\"alertStyle\":\"commercial\",\"ui\":{\"title\":\"Time is up\",\"buttons\":["
                + "{\"label\":\"Buy\",\"style\":\"primary\",\"clickAction\":0},"
                + "{\"label\":\"Later\",\"style\":\"secondary\",\"clickAction\":0},"
                + "{\"label\":\"Details\",\"style\":\"hyperlink\",\"clickAction\":0}]}}";

        assertTrue(new ConfPushNotificationDialog().showMessage(activity, session, commercial));
        idle();
        List<String> shown = new ArrayList<>();
        labels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertEquals(Arrays.asList("Later", "Details", "Buy"), shown);
    }

    @Test
    public void aNoticeWithoutButtonsIsClosedWithItsIKnowButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);

        assertTrue(new ConfPushNotificationDialog().showMessage(activity, session,
                "{\"ui\":{\"title\":\"Time is up\",\"content\":\"The meeting ends soon\"}}"));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok.isShown());
        assertEquals(activity.getString(R.string.dt_common_i_know), ok.getText().toString());
        ok.performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLinkButtonThatCameWithoutItsLinkJustClosesTheNotice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IConfSession session = meeting(activity);

        // clickAction 1 with an empty rpcName: the positive tap only closes the notice.
        new ConfPushNotificationDialog().showMessage(activity, session, notice(1, ""));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
