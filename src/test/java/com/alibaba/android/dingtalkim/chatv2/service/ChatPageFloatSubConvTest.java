/*
 * Opens a group chat page the way the app does and checks two of its services. The float layer's
 * new message tip shows on request and hides on a tap. The sub conversation service reads its
 * configuration from the stored conversation's extensions when a page opens. Each test signs in as
 * one user on a fresh group with one other member and reads views through the page's window.
 */
package com.alibaba.android.dingtalkim.chatv2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.chatv2.ChatPageOpenTest;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MsgContext;

/** The chat page's float layer (new message tip) and its sub conversation configuration. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageFloatSubConvTest {
    private Conversation group;

    @Before
    public void signIn() {
        AuthService.getInstance().login(7401, "Ann");
        group = TestConversations.createGroup("Notices", 7402L);
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** Opens the conversation from the home screen as the conversation list does. */
    private MsgContext openChat() {
        // Each call opens a new page, so a test that calls it twice holds two pages on the same
        // group.
        return ChatPageOpenTest.open(group).getPage().getMsgContext();
    }

    @Test
    public void theNewMessageTipShowsOverThePageAndATapHidesIt() {
        MsgContext chat = openChat();
        ChatMsgFloatService floatService = chat.getService(ChatMsgFloatService.class);
        assertNotNull(floatService);
        // Made with the page: its float views are the page's float layer.
        assertNotNull(floatService.getQuickPraiseView().getParent());

        floatService.showNewMsgTip();
        // The idle runs 500 ms of the main looper's virtual time, with no real waiting, so the
        // tip's show can complete.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        View root = chat.activity.getWindow().getDecorView();
        TextView tip = root.findViewById(unnamed.R.id.unread_tip_text);
        assertNotNull(tip);
        assertEquals(chat.context.getString(unnamed.R.string.dt_conv_new_msg_tip), tip.getText().toString());
        // The tip view is the text's direct parent, and the tap changes the parent's visibility,
        // not the text's.
        View tipView = (View) tip.getParent();
        assertEquals(View.VISIBLE, tipView.getVisibility());

        tipView.performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // A tap leaves the tip INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tipView.getVisibility());
    }

    @Test
    public void aSubConversationTakesItsConfigurationFromTheServerAndOthersHaveNone() {
        MsgContext plain = openChat();
        // With no extensions on the conversation, the service holds no config at all.
        assertNull(plain.getService(ChatMsgSubConvService.class).getSubConfig());

        // The extensions go onto the stored conversation after the first page opened, so only a
        // page opened afterwards reads them.
        ConversationImpl stored = ConversationImpl.findInStore(group.conversationId());
        stored.putExtension("sub_conv_entry_biz", "service_notice");
        stored.putExtension("sub_conv_config", "{\"showInputLike\":true,\"onlyShowDefaultEmotion\":true}");

        ChatMsgSubConvService subConv = openChat().getService(ChatMsgSubConvService.class);
        assertNotNull(subConv.getSubConfig());
        assertTrue(subConv.getSubConfig().showInputLike);
        assertTrue(subConv.getSubConfig().onlyShowDefaultEmotion);
        // canShowRichTextIcon is absent from the JSON, so the parsed config leaves it false.
        assertFalse(subConv.getSubConfig().canShowRichTextIcon);
    }
}
