package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.dialog.LayoutModeSwitchDialog;
import com.alibaba.android.teleconf.widget.AbstractTeleConfView;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.BaseJoinConfCallback;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfSessionUtils;
import unnamed.StringRes4;
import unnamed.SwitchLayoutMenuItem;

/** The control panel's layout item: offered in a meeting, its chooser stores the arrangement the item then shows. */
@RunWith(RobolectricTestRunner.class)
public class InMeetingMenusTest {

    private static final class Answer<T> implements Callback<T>, DDCallback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason) {
        }

        @Override
        public void onFail(ApiError e) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leave() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
            idle();
        }
    }

    private static IConfSession joinMeeting() {
        ConfCreateParams params = new ConfCreateParams();
        params.title = "Layout";
        params.bizType = "conf";
        Answer<MoziConfInfoObject> created = new Answer<>();
        ConfInitHelper.createConf(params, created);
        idle();
        Answer<IConfSession> blank = new Answer<>();
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, "conf"), blank);
        idle();
        IConfSession session = blank.values.get(0);
        ConfSessionUtils.joinConf(session, new JoinConfRequest(created.values.get(0).confId), new BaseJoinConfCallback() {
            @Override
            public void showJoinedRoom() {
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        idle();
        return session;
    }

    @Test
    public void theLayoutItemsChooserStoresTheArrangementItsIconThenShows() {
        SwitchLayoutMenuItem item = new SwitchLayoutMenuItem();
        IConfSession session = joinMeeting();
        assertTrue(item.available(session));
        assertEquals(StringRes4.TL_speaker_top_24, item.getData(session).icon);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View button = new View(page);
        item.handleAction(session, page, new AbstractTeleConfView.ActionParams(button, page, session, page.getSupportFragmentManager()));
        idle();
        LayoutModeSwitchDialog chooser = (LayoutModeSwitchDialog) page.getSupportFragmentManager().findFragmentByTag("LAYOUT_MODE_SWITCH_DIALOG");
        AlertDialog dialog = (AlertDialog) chooser.getDialog();
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals(StringRes4.TL_grid_24, item.getData(session).icon);

        session.leave();
        idle();
        assertFalse(item.available(session));
    }
}
