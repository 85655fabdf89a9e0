/*
 * Builds a chat page for a newly created group through IMInterface.createChatMsgPage, hosted in
 * HomeActivityV2, and checks its header. The page arrives through a callback, so the test idles
 * the main looper before asserting on it. It then calls init and idles again before reading the
 * title and the later handle from the page's view, and it finishes with release.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChatParam;
import unnamed.ContactFlags;

/** The AI feed's message card embeds a conversation's chat page, which shows the feed's top bar. */
@RunWith(RobolectricTestRunner.class)
public class OdysseyTopComponentTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void feedCardChatPageShowsTheConversationInTheFeedTopBar() {
        AuthService.getInstance().login(1401, "Ann");
        Conversation created = TestConversations.createGroup("Weekly sync", 1402L);
        HomeActivityV2 host = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // A one-element array lets the anonymous callback store its result, because a local
        // variable the callback captures must be effectively final.
        final IChatMsgPage[] page = new IChatMsgPage[1];
        IMInterface.getInterfaceImpl().createChatMsgPage(
                new ChatParam(created.conversationId(), host, new ContactFlags()),
                new Callback<IChatMsgPage>() {
                    @Override
                    public void onSuccess(IChatMsgPage result) {
                        page[0] = result;
                    }

                    // A failure leaves page[0] null, which the assertNotNull after the idle then
                    // reports.
                    @Override
                    public void onException(String code, String reason) {
                    }
                });
        ShadowLooper.idleMainLooper();
        assertNotNull(page[0]);
        assertEquals(created.conversationId(), page[0].conversationId());
        // The view is read only after init and a second idle, so anything init posts to the main
        // looper has run first.
        page[0].init();
        ShadowLooper.idleMainLooper();
        View view = page[0].getView();
        TextView title = view.findViewById(R.id.chatting_item_header_text);
        assertNotNull(title);
        assertEquals("Weekly sync", title.getText().toString());
        View later = view.findViewById(R.id.chatting_item_header_later_handle);
        // The later handle only has to carry a click listener; the test never performs the click.
        assertTrue(later.hasOnClickListeners());
        page[0].release();
    }
}
