package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedSystemMarkdownMsgRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.MiniAppMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMarkdownMsgRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MessageContentUtils;

/**
 * Markdown rows on the chat page: the page's markdown service renders each message's markdown into
 * the row (through the page service the service manager makes with the page).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMarkdownRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void systemAndCombinedSystemMarkdownRowsShowTheRenderedText() {
        ChatRows chat = new ChatRows();
        Message system = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("**Bob** renamed the group"));
        MessageContentUtils.setDisplayType(system, MsgDisplayType.SystemMarkdown);
        Message combined = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("Cy and *Dee* joined"));
        MessageContentUtils.setDisplayType(combined, MsgDisplayType.CombinedSystemMarkdown);
        open(chat);

        assertTrue(chat.holder(0) instanceof SystemMarkdownMsgRVViewHolder);
        assertEquals("Bob renamed the group", markdownText(chat, 0));
        assertTrue(chat.holder(1) instanceof CombinedSystemMarkdownMsgRVViewHolder);
        assertEquals("Cy and Dee joined", markdownText(chat, 1));
    }

    @Test
    public void aRobotMarkdownRowShowsTheRenderedText() {
        ChatRows chat = new ChatRows();
        Message robot = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("# Build\nAll **green**"));
        MessageContentUtils.setDisplayType(robot, MsgDisplayType.FromRobotMarkdownText);
        open(chat);

        assertTrue(chat.holder(0) instanceof RobotMarkdownFromRVViewHolder);
        assertTrue(markdownText(chat, 0), markdownText(chat, 0).contains("All green"));
    }

    @Test
    public void aMiniAppMarkdownRowShowsTheRenderedText() {
        ChatRows chat = new ChatRows();
        Message app = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("Leave *approved*"));
        MessageContentUtils.setDisplayType(app, MsgDisplayType.FromMiniApp);
        open(chat);

        assertTrue(chat.holder(0) instanceof MiniAppMarkdownFromRVViewHolder);
        assertEquals("Leave approved", markdownText(chat, 0));
    }

    private static void open(ChatRows chat) {
        chat.open();
        ShadowLooper.idleMainLooper();
        chat.layout();
    }

    /** The texts the row's markdown area shows, one after the other. */
    private static String markdownText(ChatRows chat, int position) {
        View area = chat.row(position).findViewById(R.id.ll_markdown_parent);
        StringBuilder out = new StringBuilder();
        collect(area, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
