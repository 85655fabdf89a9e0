/*
 * Exercises the home conversation list: groups created through the IM SDK must show as rows on the
 * list fragment's current page, ordered by latest change and showing unread counts, and a category
 * tab or a category loader must narrow them to that category. Tests create groups, sometimes log
 * in as another member to send a message, and then log back in before building the home activity.
 * shownList measures and lays out the current page at a fixed 1080x1920 so that view holders exist
 * for titleAt and the row checks. Each test logs out after itself.
 */
package com.alibaba.android.dingtalkim.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.session.v7.data.CategorySessionDataLoader;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.category.CategoryObject;
import com.alibaba.wukong.im.category.CategoryService;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionListTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Boxes each primitive id one at a time into the Long[] passed to
     * TestConversations.createGroup, because Java has no implicit long[] to Long[] conversion.
     */
    private static Conversation createGroup(String title, long... others) {
        Long[] members = new Long[others.length];
        for (int i = 0; i < others.length; i++) {
            members[i] = others[i];
        }
        return TestConversations.createGroup(title, members);
    }

    /**
     * Takes the page at the view pager's current item and forces measure and layout. A
     * RecyclerView that has not been laid out binds no view holders, so
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView shownList(HomeActivityV2 activity) {
        SessionFragmentImplV7 fragment = (SessionFragmentImplV7) activity.getSupportFragmentManager().findFragmentById(R.id.home_content);
        assertNotNull(fragment);
        // The cast assumes that the current page's content view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) fragment.pages.get(fragment.viewPager.getCurrentItem()).getContentView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Works only for positions that were laid out; any other position gives a null holder and a
     * NullPointerException. tv_title comes from the IM module's R, not the app's R.
     */
    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.alibaba.android.dingtalkim.R.id.tv_title))
                .getText().toString();
    }

    @Test
    public void chatTabListsAConversationMadeThroughTheSdkAndATapOpensIt() {
        AuthService.getInstance().login(1101, "Ann");
        Conversation team = createGroup("Project team", 1102L);

        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = shownList(activity);
        // The user owns only the one group created above, so the list has exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Project team", titleAt(list, 0));

        // Tapping the row starts the chat activity; getNextStartedActivity returns that intent, or
        // null if nothing was started.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The conversation id is carried twice, as the "conversation_id" extra and as the cid
        // query parameter of the intent's data URI, and both are checked.
        assertEquals(team.conversationId(), opened.getStringExtra("conversation_id"));
        assertEquals(team.conversationId(), opened.getData().getQueryParameter("cid"));
    }

    @Test
    public void listShowsTheLatestChangedConversationFirstWithItsUnreadCount() throws Exception {
        AuthService.getInstance().login(1201, "Ann");
        Conversation older = createGroup("Older", 1202L);
        // The short sleeps give each step a later timestamp, so ordering by latest change cannot
        // end in a tie.
        Thread.sleep(5);
        createGroup("Newer", 1203L);
        Thread.sleep(5);
        // a message from another member makes the older conversation the latest changed, unread
        AuthService.getInstance().login(1202, "Bob");
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hello").sendTo(older, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(1201, "Ann");

        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = shownList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Older comes first because Bob's message is newer than the creation of Newer.
        assertEquals("Older", titleAt(list, 0));
        assertEquals("Newer", titleAt(list, 1));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("hello", ((TextView) row.findViewById(com.alibaba.android.dingtalkim.R.id.tv_content)).getText().toString());
        TextView unread = row.findViewById(com.alibaba.android.dingtalkim.R.id.unread_view);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One message from Bob gives a count of "1"; Newer has no unread message, so its badge is
        // not visible.
        assertEquals("1", unread.getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.alibaba.android.dingtalkim.R.id.unread_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aCategoryOfTheSdkIsATabWhosePageListsOnlyTheConversationsOfItsType() {
        AuthService.getInstance().login(1351, "Ann");
        // Category id 2 is registered before the list is built so that the fragment can switch to
        // it. The same id is used in switchToCategory below.
        IMEngine.getIMService(CategoryService.class).add(new CategoryObject(2L, 0L, "Unread"));
        createGroup("Quiet", 1352L);
        Conversation busy = createGroup("Busy", 1353L);
        AuthService.getInstance().login(1353, "Cid");
        // Cid's message leaves Busy with an unread message for Ann, while Quiet has none.
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("ping").sendTo(busy, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(1351, "Ann");

        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        ShadowLooper.idleMainLooper();
        SessionFragmentImplV7 fragment = (SessionFragmentImplV7) activity.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // Before the switch, the current page lists both groups.
        assertEquals(2, shownList(activity).getAdapter().getItemCount());
        fragment.switchToCategory(2L);
        // After the idle, the pager's current page is the category page, so shownList reads that
        // list.
        ShadowLooper.idleMainLooper();
        RecyclerView list = shownList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Busy", titleAt(list, 0));
    }

    @Test
    public void aCategoryLoaderHandsOnlyTheConversationsOfItsType() {
        AuthService.getInstance().login(1371, "Ann");
        createGroup("Quiet", 1372L);
        Conversation busy = createGroup("Busy", 1373L);
        AuthService.getInstance().login(1373, "Cid");
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("ping").sendTo(busy, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(1371, "Ann");

        // A plain Activity is enough as the loader's context; no home activity is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> titles = new ArrayList<>();
        // The lambda gets rows on each delivery and titles keeps adding to them, so a second
        // delivery of Busy would make the equality check fail.
        CategorySessionDataLoader unread = new CategorySessionDataLoader(activity, (isForce, data) -> {
            for (DingtalkConversation row : data) {
                titles.add(row.mConversation.title());
            }
        }, new CategoryObject(2L, 0L, "Unread"));
        // setActive(true) starts loading, and the idle lets any posted delivery reach the lambda
        // before titles is checked.
        unread.setActive(true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Busy"), titles);
    }
}
