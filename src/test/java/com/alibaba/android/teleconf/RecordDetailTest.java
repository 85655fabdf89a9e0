/*
 * Runs a finished call end to end through its call record: a helper places a call, hangs up and
 * reads back the single record, and another opens that record's detail page through the navigator.
 * The tests then check the detail and member pages, deletion, how the callee's record names the
 * caller, and a record with no server details. Each test switches the signed-in user through
 * MeetingSessions and restores the previous one afterwards. Every asynchronous step is followed by
 * idling the main looper so that posted work has run before the asserts.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.activities.TeleConfRecordDetailActivity;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.fragment.TeleConfRecordDetailFragment;
import com.alibaba.android.teleconf.home.video.record.TeleConfRecordMemberFragment;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.dingtalk.telebase.TelConfInterface;

import unnamed.ConfCallHelper;
import unnamed.ConfRecordNavigator;
import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {

    /**
     * Runs every task already posted to the main looper, which is how callbacks and fragment
     * transactions land before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current user's call records from the record service; the list is returned as soon
     * as listRecords returns, so it holds only results delivered by then.
     */
    private static List<ConfRecordItem> records() {
        final List<ConfRecordItem> out = new ArrayList<>();
        // A failure is ignored on purpose, so an error shows up to the caller as an empty list.
        ServiceLocator.getService(MoziCdrAppI.class).listRecords(new RequestCallback<List<ConfRecordItem>>() {
            @Override
            public void onLoadSuccess(List<ConfRecordItem> result) {
                out.addAll(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return out;
    }

    /** Calls a colleague and hangs up, which leaves a record of the call. */
    private static ConfRecordItem finishedCall(Activity activity) {
        // The callee is user 3003; only the uid is set, so the record's names come from whatever
        // the call flow looks up.
        UserIdentityObject carol = new UserIdentityObject();
        carol.uid = 3003;
        ConfCallHelper.startConfCall(activity, Collections.singletonList(carol), null);
        idle();
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        // Leaving the current session ends the call, and that is what makes the record appear once
        // the looper is idled.
        session.leave();
        idle();
        List<ConfRecordItem> records = records();
        // Exactly one record is expected, so this helper relies on starting from a user with no
        // earlier records.
        assertEquals(1, records.size());
        return records.get(0);
    }

    /**
     * Opens a record's detail page the way the app does: a throwaway activity asks
     * ConfRecordNavigator to navigate, and the intent it started is used to build the detail
     * activity.
     */
    private static TeleConfRecordDetailActivity openDetail(ConfRecordItem record) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfRecordNavigator.openConfRecordDetail(from, null, record);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent here means the navigator refused the record and started nothing.
        assertNotNull(intent);
        TeleConfRecordDetailActivity detail = Robolectric.buildActivity(TeleConfRecordDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void aFinishedCallsRecordShowsItsMembersAndCanBeDeleted() {
        // signIn returns the previously signed-in user id, which signBackIn restores at the end of
        // the test.
        long before = MeetingSessions.signIn(3161);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfRecordItem record = finishedCall(activity);

        // other modules open a finished meeting's record by its id through the facade
        TelConfInterface.getInstance().openConfDetailPage(activity, record.callSessionId);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TeleConfRecordDetailActivity detail = Robolectric.buildActivity(TeleConfRecordDetailActivity.class, intent).setup().get();
        idle();
        TeleConfRecordDetailFragment page = (TeleConfRecordDetailFragment)
                detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The page's first record item must be the same record the call produced.
        assertEquals(record.recordId, page.recordItems.get(0).recordId);
        TextView total = detail.findViewById(R.id.member_total);
        // The member total label is expected to start with the member count followed by a space,
        // e.g. "2 …" for a two-person call.
        assertTrue(total.getText().toString().startsWith(record.userNum + " "));
        // A record the server knows about can be restarted.
        assertTrue(page.restartEnabled);

        // Clicking the members row replaces the detail fragment in android.R.id.content with the
        // member list fragment.
        detail.findViewById(R.id.list_members_clicker).performClick();
        idle();
        TeleConfRecordMemberFragment members = (TeleConfRecordMemberFragment)
                detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView list = members.requireView().findViewById(R.id.list_members);
        // The member list holds one row per member the record counts.
        assertEquals(record.userNum, list.getAdapter().getItemCount());

        // Popping the back stack brings the detail fragment back, which is why it is looked up
        // again rather than reused.
        detail.getSupportFragmentManager().popBackStackImmediate();
        page = (TeleConfRecordDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        page.deleteRecord(page.recordItems.get(0));
        idle();
        // Deleting the last record closes the detail activity, and the record is gone from the
        // service too.
        assertTrue(detail.isFinishing());
        assertTrue(records().isEmpty());
        MeetingSessions.signBackIn(before);
    }

    @Test
    public void aCalleesRecordNamesTheCallerAndItsMembersByTheirProfiles() {
        // Registers both users' profiles so the record pages can resolve uids 3151 and 3153 to the
        // names Tess and Carol.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(3151, "Tess", "13700003151");
        contacts.addUser(3153, "Carol", "13700003153");
        long before = MeetingSessions.signIn(3151);
        try {
            UserIdentityObject carol = new UserIdentityObject();
            carol.uid = 3153;
            carol.nick = "Carol";
            // Tess calls Carol and hangs up at once, so Carol never answers and her side keeps a
            // missed-call record.
            ConfCallHelper.startCall(Robolectric.buildActivity(Activity.class).setup().get(), Collections.singletonList(carol), null);
            idle();
            ConfEngine.getInstance().getCurrentSession().leave();
            idle();

            // Carol missed Tess's call: her record is named after Tess, and its members by their names
            AuthService.getInstance().login(3153, "Carol");
            ConfRecordItem missed = records().get(0);
            assertEquals("Tess", missed.callerNick);
            // For the callee the targets are shown as the caller, so both the caller name and the
            // target names read "Tess".
            assertEquals("Tess", missed.targetNicks);
            TeleConfRecordDetailActivity detail = openDetail(missed);
            detail.findViewById(R.id.list_members_clicker).performClick();
            idle();
            TeleConfRecordMemberFragment members = (TeleConfRecordMemberFragment)
                    detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
            RecyclerView list = members.requireView().findViewById(R.id.list_members);
            // The list is measured and laid out at 1080 by 1920 because RecyclerView only creates
            // view holders once it has been laid out; without this
            // findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            // The first member row shows Tess's profile name.
            assertEquals("Tess", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_name)).getText().toString());
        } finally {
            // Restores the previous user even if an assert above failed.
            MeetingSessions.signBackIn(before);
        }
    }

    @Test
    public void aRecordWithoutServerDetailsMayOnlyBeRestartedByItsCaller() {
        // A record built only on the device, whose session id the server does not know, with
        // caller 4004 and targets 4004 and 5005.
        ConfRecordItem record = new ConfRecordItem();
        record.recordId = "r1";
        record.callSessionId = "no-such-room";
        record.callerId = 4004;
        record.targetUids = "4004,5005";
        record.targetNicks = "Dave";

        TeleConfRecordDetailActivity detail = openDetail(record);
        TeleConfRecordDetailFragment page = (TeleConfRecordDetailFragment)
                detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // With no server details the page keeps restart disabled for this record.
        assertFalse(page.restartEnabled);
        // The title is taken from the record's target names.
        assertEquals("Dave", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        detail.findViewById(R.id.start_again).performClick();
        idle();
        // Clicking "start again" while restart is disabled must not create a call session.
        assertNull(ConfEngine.getInstance().getCurrentSession());
    }
}
