package com.alibaba.android.dingtalkim.chatv2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        com.alibaba.android.dingtalkim.base.IMInterface.getInterfaceImpl().openConversation(home, group.conversationId(), (android.os.Bundle) null, null);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        ChatMsgActivityV2 page = Robolectric.buildActivity(ChatMsgActivityV2.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        return page.getPage().getMsgContext();
    }

    @Test
    public void theNewMessageTipShowsOverThePageAndATapHidesIt() {
        MsgContext chat = openChat();
        ChatMsgFloatService floatService = chat.getService(ChatMsgFloatService.class);
        assertNotNull(floatService);
        // Made with the page: its float views are the page's float layer.
        assertNotNull(floatService.getQuickPraiseView().getParent());

        floatService.showNewMsgTip();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        View root = chat.activity.getWindow().getDecorView();
        TextView tip = root.findViewById(unnamed.R.id.unread_tip_text);
        assertNotNull(tip);
        assertEquals(chat.context.getString(unnamed.R.string.dt_conv_new_msg_tip), tip.getText().toString());
        View tipView = (View) tip.getParent();
        assertEquals(View.VISIBLE, tipView.getVisibility());

        tipView.performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, tipView.getVisibility());
    }

    @Test
    public void aSubConversationTakesItsConfigurationFromTheServerAndOthersHaveNone() {
        MsgContext plain = openChat();
        assertNull(plain.getService(ChatMsgSubConvService.class).getSubConfig());

        ConversationImpl stored = ConversationImpl.findInStore(group.conversationId());
        stored.putExtension("sub_conv_entry_biz", "service_notice");
        stored.putExtension("sub_conv_config", "{\"showInputLike\":true,\"onlyShowDefaultEmotion\":true}");

        ChatMsgSubConvService subConv = openChat().getService(ChatMsgSubConvService.class);
        assertNotNull(subConv.getSubConfig());
        assertTrue(subConv.getSubConfig().showInputLike);
        assertTrue(subConv.getSubConfig().onlyShowDefaultEmotion);
        assertFalse(subConv.getSubConfig().canShowRichTextIcon);
    }
}
