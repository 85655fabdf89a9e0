/*
 * Checks how header views are added to and removed from the list fragment's header panel. The
 * first test opens the home activity, gives a sync-mode model to the fragment's headerManager
 * under the DINGER key, then checks the holder it builds, the bound texts and progress, and that
 * the close button detaches the view. The second test gives a group an extension value, opens a
 * list fragment for that group, and expects a tip header that does not come back on a newly opened
 * list once it has been closed. Each test logs in with its own user id, and signOut logs out after
 * it.
 */
package com.alibaba.android.dingtalkim.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import unnamed.DingerHeaderBean;
import unnamed.DingerHeaderHolder;
import unnamed.DingerHeaderModel;
import unnamed.DrawableFactory;
import unnamed.IdRes5;
import unnamed.NotificationHeaderView;
import unnamed.SessionHeaderManager;

/** The header panels above the conversation list, made by the header plugins of the registry table. */
@RunWith(RobolectricTestRunner.class)
public class SessionHeaderPluginTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void theBadgeHeaderShowsTheSyncProgressInTheHeaderPanelAndClosesOnItsCloseButton() {
        // The login comes before the activity is built so that the list loads for this user.
        AuthService.getInstance().login(1401, "Ann");
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // The idle lets the fragment attach and build its views before they are looked up.
        ShadowLooper.idleMainLooper();
        SessionFragmentImplV7 fragment = (SessionFragmentImplV7) activity.getSupportFragmentManager().findFragmentById(R.id.home_content);
        ViewGroup panel = fragment.getView().findViewById(IdRes5.header_panel_id);
        // No DINGER holder exists yet, so the non-null holder found later must come from
        // addHeaderView.
        assertNull(fragment.headerManager.getHeaderHolder(NotificationHeaderView.DINGER));

        // What the badge plugin puts in the list's header manager when the badge reports a sync.
        DingerHeaderModel model = new DingerHeaderModel();
        // "show" together with "sync" is the combination whose views are checked below: process
        // text, switch text and progress are filled, and ll_recording is expected to be GONE.
        model.action = "show";
        model.showMode = "sync";
        model.syncInfo = new DingerHeaderBean.SyncInfo();
        model.syncInfo.process = "3 of 10 files";
        model.syncInfo.speed = "1 MB/s";
        model.syncInfo.switchText = "Use Wi-Fi";
        model.syncInfo.progress = 30;
        fragment.headerManager.addHeaderView(NotificationHeaderView.DINGER, model);
        // The idle lets the header view be attached to the panel before it is inspected.
        ShadowLooper.idleMainLooper();

        SessionHeaderManager holder = fragment.headerManager.getHeaderHolder(NotificationHeaderView.DINGER);
        assertNotNull(holder);
        // The exact class is compared, so a subclass of DingerHeaderHolder would fail this check.
        assertEquals(DingerHeaderHolder.class, holder.getClass());
        View header = holder.getRootView();
        // The header's direct parent is the panel itself, and the panel becomes VISIBLE once it
        // holds a header.
        assertSame(panel, header.getParent());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("3 of 10 files", ((TextView) header.findViewById(IdRes5.tv_show_process)).getText().toString());
        assertEquals("Use Wi-Fi", ((TextView) header.findViewById(IdRes5.btn_switch_wifi)).getText().toString());
        // The progress value 30 set on the model reaches the ProgressBar unchanged.
        assertEquals(30, ((ProgressBar) header.findViewById(IdRes5.pb_receive_process)).getProgress());
        assertEquals(View.GONE, header.findViewById(IdRes5.ll_recording).getVisibility());

        // Taps closer than half a second to the last one are ignored: the last tap lies a second back.
        DrawableFactory.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        header.findViewById(IdRes5.sync_tv_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing removes the holder from the manager and also detaches its view from the panel.
        assertNull(fragment.headerManager.getHeaderHolder(NotificationHeaderView.DINGER));
        assertNull(header.getParent());
    }

    /**
     * Hosts a new list fragment with the given arguments in a bare FragmentActivity instead of the
     * home activity. commitNow attaches it at once, and the idle lets posted loading run, so its
     * headers are in place when this returns.
     */
    private static SessionFragmentImplV7 openList(Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SessionFragmentImplV7 list = new SessionFragmentImplV7();
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void aSecondLevelListOfAggregatedWorkNoticesShowsItsTipUntilClosed() {
        AuthService.getInstance().login(1501, "Ann");
        Conversation notices = TestConversations.createGroup("Work notices", 1502L);
        // This extension entry is what the test name calls an aggregated work-notice group. The
        // null second argument means no callback is given.
        notices.updateExtension(Collections.singletonMap("sub_conv_entry_biz", "aggregate_work_notice"), null);

        // the home list has no conversation of its own: no tip
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        SessionFragmentImplV7 homeList = (SessionFragmentImplV7) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // The home list is opened without a conversation argument, so it must show no tip.
        assertNull(homeList.headerManager.getHeaderHolder(NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION));

        Bundle args = new Bundle();
        // The group is passed serialized under "conversation", which opens the list for that group
        // rather than the home list.
        args.putSerializable("conversation", notices);
        SessionFragmentImplV7 list = openList(args);
        SessionHeaderManager tip = list.headerManager.getHeaderHolder(NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION);
        assertNotNull(tip);
        View header = tip.getRootView();
        assertSame(list.getView().findViewById(IdRes5.header_panel_id), header.getParent());
        // The tip title must equal the string resource, read through the fragment so that the same
        // locale is used.
        assertEquals(list.getString(R.string.dt_im_oa_notification_agg_tip),
                ((TextView) header.findViewById(R.id.tv_title)).getText().toString());

        // The close icon detaches the tip view from the panel.
        header.findViewById(R.id.icft_close).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(header.getParent());
        // closed for good: the next list shows no tip
        assertNull(openList(args).headerManager.getHeaderHolder(NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION));
    }
}
