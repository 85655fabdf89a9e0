/*
 * Robolectric tests for the work-notice list, reached by tapping a conversation row on the home
 * screen. workNotices seeds the data: it logs in as the notice sender, creates a single
 * conversation with the user, tags the stored copy with the sub_conv_entry_biz extension and sends
 * the texts, then logs in as the user. openFromConversationList builds the home activity, taps the
 * first row, checks the captured intent resolves to EnterpriseOAListActivity and builds that page
 * from it. Each test seeds first, then opens the page, and the @After hook logs out. The last test
 * checks that OneBoxCenter passes header taps to the listener it is given.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayerView;
import com.alibaba.android.dingtalkim.adapters.UserVoiceFromViewHolder;
import com.alibaba.android.dingtalkim.chatlist.ChatListRowHolder;
import com.alibaba.android.dingtalkim.onebox.LoadMoreDataType;
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.android.dingtalkim.onebox.StubOneBoxView;
import com.alibaba.android.dingtalkim.chatv2.rows.ChatMediaRowsTest;
import com.alibaba.android.dingtalkim.session.SessionFragmentImplV7;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseOAListTest {
    /**
     * Account the notices come from; tests log in as it to send and then log back in as the user.
     */
    private static final long NOTICE_SENDER = 4190L;

    /**
     * Every helper ends with a user logged in, so logging out here keeps one test's login from
     * leaking into the next.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** The work-notice sender's conversation with the user, holding the given notices. */
    private static Conversation workNotices(long user, String... notices) {
        // Logging in as the sender first makes it the author of the conversation and of every
        // notice sent below.
        AuthService.getInstance().login(NOTICE_SENDER, "Approvals");
        Conversation created = TestConversations.create(Conversation.TYPE_SINGLE, "Work notices", user);
        // The extension goes on the stored conversation found by id. The tests expect a tap on
        // this conversation's row to open EnterpriseOAListActivity, so it must be set before the
        // page opens.
        ConversationImpl.findInStore(created.conversationId()).putExtension("sub_conv_entry_biz", "aggregate_work_notice");
        for (String notice : notices) {
            IMEngine.getIMService(MessageBuilder.class).buildTextMessage(notice).sendTo(created, null);
        }
        // Runs the work queued on the main looper while the sender is still logged in, before the
        // login switches back to the user.
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(user, "Ann");
        return created;
    }

    /** Opens the conversation from the home screen's conversation list, as a tap on its row does. */
    private static EnterpriseOAListActivity openFromConversationList() {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // queued list loading run.
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        SessionFragmentImplV7 fragment = (SessionFragmentImplV7) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // The content view of the pager's current page is the conversation list.
        RecyclerView list = (RecyclerView) fragment.pages.get(fragment.viewPager.getCurrentItem()).getContentView();
        // A RecyclerView only binds view holders after measure and layout, so without this
        // findViewHolderForAdapterPosition(0) returns null.
        layout(list);
        // Position 0 is the work-notice conversation, because it is the only one that exists when
        // the page is opened.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records the start, so the intent is taken from the shadow and the page
        // is built from it by hand.
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        // Resolving through the package manager makes an implicit intent pass too, as long as it
        // lands on this activity.
        assertEquals(EnterpriseOAListActivity.class.getName(),
                opened.resolveActivity(home.getPackageManager()).getClassName());
        EnterpriseOAListActivity page = Robolectric.buildActivity(EnterpriseOAListActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        // The list view only has child rows for getChildAt after a layout pass.
        layout(page.getWindow().getDecorView());
        return page;
    }

    /**
     * Lays the view out at an exact 1080 by 1920 pixel size, as if it filled a phone screen.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Asks the adapter for a fresh row (convertView null) and reads the text from the
     * ChatListRowHolder in its tag, so the result does not depend on which rows are laid out on
     * screen.
     */
    private static String rowText(ListView list, int position) {
        return ((ChatListRowHolder) list.getAdapter().getView(position, null, list).getTag()).contentView.getText().toString();
    }

    @Test
    public void aWorkNoticeConversationOpensFromTheConversationListIntoTheWorkNotificationList() {
        workNotices(4101L, "Leave approved", "Expense report due");

        EnterpriseOAListActivity page = openFromConversationList();

        ListView list = page.findViewById(R.id.chat_msg_list);
        // One row per seeded notice, in the order they were sent.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Leave approved", rowText(list, 0));
        assertEquals("Expense report due", rowText(list, 1));
        // the list takes no input, and the sender filter bar waits for a filter
        assertEquals(View.GONE, page.findViewById(R.id.chat_input_footer).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.filter_layout).getVisibility());
    }

    @Test
    public void aNoticeThatComesInWhileTheListIsOpenJoinsItButOneOfAnotherConversationDoesNot() {
        Conversation notices = workNotices(4102L, "Leave approved");
        EnterpriseOAListActivity page = openFromConversationList();

        // Both sends happen after the page is open, so the list must pick them up live rather than
        // on load.
        AuthService.getInstance().login(NOTICE_SENDER, "Approvals");
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("Meeting room booked").sendTo(notices, null);
        // The group includes the same user, so only the conversation decides whether a message
        // belongs in the list.
        Conversation other = TestConversations.createGroup("Chat", 4102L);
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("lunch?").sendTo(other, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(4102L, "Ann");

        ListView list = page.findViewById(R.id.chat_msg_list);
        // Two rows: the seeded notice plus "Meeting room booked"; "lunch?" from the group is not
        // added.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Meeting room booked", rowText(list, 1));
    }

    @Test
    public void aVoiceNoticeShowsInTheOlderVoiceRowAndPlaysOnATap() {
        Conversation notices = workNotices(4103L, "Leave approved");
        AuthService.getInstance().login(NOTICE_SENDER, "Approvals");
        // The voice message is built from ChatMediaRowsTest's Voice content and sent by the
        // sender, like the text notices.
        new MessageImpl(new ChatMediaRowsTest.Voice()).sendTo(notices, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(4103L, "Ann");
        // Registers 7000 ms as the duration of this data source (the second argument is the
        // preparation delay), so the player reports a length without any real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.org/voice.amr"),
                new ShadowMediaPlayer.MediaInfo(7000, 0));

        EnterpriseOAListActivity page = openFromConversationList();

        ListView list = page.findViewById(R.id.chat_msg_list);
        // Row 0 is the text notice and row 1 the voice notice; the rows exist because
        // openFromConversationList laid the page out.
        View row = list.getChildAt(1);
        assertTrue(row.getTag() instanceof UserVoiceFromViewHolder);
        VoicePlayerView player = row.findViewById(R.id.voice_play_view);
        // 7000 ms shows as whole seconds followed by a double-quote mark: 7".
        assertEquals("7\"", player.getDurationString());
        // The accessibility text is the voice-message tip string followed by the same duration
        // text.
        assertEquals(page.getString(R.string.lst_msg_tip_voice) + "7\"", player.getContentDescription().toString());
        // The first child's text is the idle glyph before any tap.
        assertEquals("\u25B6", ((TextView) player.getChildAt(0)).getText().toString());

        // Idling after the tap runs the queued playback start before the glyph is checked again.
        player.performClick();
        ShadowLooper.idleMainLooper();

        // the voice service lets the tap through, and the player plays the recording
        assertEquals("\u25A0", ((TextView) player.getChildAt(0)).getText().toString());
    }

    @Test
    public void theEntryListenerGivenToTheCenterHearsTheTabModeHeadersTaps() {
        // A plain activity is enough as the context for the header and the center.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StubOneBoxView header = new StubOneBoxView(activity);
        // The center wraps the given header view, so the listener set on the center should hear
        // that header's taps.
        OneBoxCenter center = new OneBoxCenter(activity, header, LoadMoreDataType.PULL_FROM_UP);
        java.util.List<String> taps = new java.util.ArrayList<>();
        // Each callback records its own name in taps, so the assertion checks both which callbacks
        // fired and in what order.
        center.setEntryClickListener(new StubOneBoxView.OnEntryClickListener() {
            public void onNoticeLayoutClick() { taps.add("notice"); }
            public void onTodoLayoutClick() { taps.add("todo"); }
            public void onFilterClick() { taps.add("filter"); }
            public void onFilterClose() { taps.add("close"); }
            public void onOverflowClick() { taps.add("overflow"); }
        });

        // Children 1 and 2 are tapped in that order; children 0 and the overflow are never tapped,
        // so their names must not appear.
        header.getChildAt(1).performClick();
        header.getChildAt(2).performClick();

        assertEquals(java.util.List.of("todo", "filter"), taps);
    }
}
