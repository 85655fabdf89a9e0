/*
 * Checks which view holder each kind of markdown message gets on the chat page, and what text its
 * markdown area then shows. Each test queues messages in a ChatRows chat and opens it, lets the
 * main looper run posted work, lays the list out, and then reads rows by position. Messages are
 * built from the nested Markdown content, which answers as robot markdown, icon markdown and
 * custom content at once, so its type number steers which row is picked. Text is read by walking
 * the visible views under the markdown area and joining their text, with whitespace collapsed.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedSystemMarkdownMsgRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.MiniAppMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownExSystemCardRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMarkdownMsgRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.idl.im.models.AuthMediaParam;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageContent.RobotMarkdownIconContent.SystemCardComponent;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.MiniAppDo;

/**
 * Markdown rows on the chat page: the page's markdown service renders each message's markdown into
 * the row (through the page service the service manager makes with the page).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMarkdownRowsTest {
    @After
    public void signOut() {
        // Signs out after each test so the shared AuthService state starts fresh for the next one.
        AuthService.getInstance().logout();
    }

    @Test
    public void systemAndCombinedSystemMarkdownRowsShowTheRenderedText() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, notice("**Bob** renamed the group"));
        chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("ok"));
        chat.send(ChatRows.BOB, notice("*Cy* joined"));
        chat.send(ChatRows.BOB, notice("*Dee* joined"));
        open(chat);

        // Four messages give three rows: the two notices sent back to back at the end share one
        // combined row, while the text message in between leaves the first notice in a row of its
        // own.
        assertEquals(3, chat.count());
        assertTrue(chat.holder(0) instanceof SystemMarkdownMsgRVViewHolder);
        // The markdown is rendered, so the asterisks are gone from the text read back.
        assertEquals("Bob renamed the group", markdownText(chat, 0));
        assertTrue(chat.holder(2) instanceof CombinedSystemMarkdownMsgRVViewHolder);
        // The combined row holds both notices in order, and markdownText folds whatever whitespace
        // separates them into one space.
        assertEquals("Cy joined Dee joined", markdownText(chat, 2));
    }

    /** A notice of the group, in markdown, as the IM server delivers it. */
    private static Message notice(String markdown) {
        // Marking the creator as the system is what is expected to lead to a system markdown row
        // rather than a sender's row.
        MessageImpl message = new MessageImpl(new Markdown(MessageContent.TYPE_MARKDOWN, markdown));
        message.setCreatorType(Message.CreatorType.SYSTEM);
        return message;
    }

    @Test
    public void aRobotMarkdownRowShowsTheRenderedText() {
        ChatRows chat = new ChatRows();
        // This is the same markdown type as the notices, but built as an ordinary message from
        // Bob, which the page shows in the robot markdown row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildMessage(new Markdown(MessageContent.TYPE_MARKDOWN, "Build **passed**")));
        open(chat);

        assertTrue(chat.holder(0) instanceof RobotMarkdownFromRVViewHolder);
        assertEquals("Build passed", markdownText(chat, 0));
    }

    @Test
    public void aMiniAppMarkdownRowShowsTheRenderedText() {
        ChatRows chat = new ChatRows();
        // Only the content type differs from the robot case, and the mini-app type is expected to
        // pick the mini-app row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildMessage(new Markdown(MiniAppDo.CONTENT_TYPE, "Leave *approved*")));
        open(chat);

        assertTrue(chat.holder(0) instanceof MiniAppMarkdownFromRVViewHolder);
        assertEquals("Leave approved", markdownText(chat, 0));
    }

    @Test
    public void aSystemCardShowsItsTitleAndItsLinks() {
        ChatRows chat = new ChatRows();
        // The markdown is empty because a system card's text comes from its components, not from
        // markdown().
        Markdown card = new Markdown(MessageContent.TYPE_SYSTEM_CARD, "");
        // There is one title part and two link actions; each part has English text, the actions
        // also have a description, and all five texts must be drawn.
        card.components = Arrays.asList(component("title", null, "Welcome to Team", null),
                component("action", "link", "Set up the calendar", "Add the team's holidays"),
                component("action", "link", "Share files", "Open the group's space"));
        chat.send(ChatRows.BOB, ChatRows.builder().buildMessage(card));
        open(chat);

        assertTrue(chat.holder(0) instanceof RobotMarkdownExSystemCardRVViewHolder);
        // drawnTexts is passed as the failure message so a miss shows what was drawn; containsAll
        // ignores order and any extra texts.
        assertTrue(chat.drawnTexts(0).toString(), chat.drawnTexts(0).containsAll(Arrays.asList("Welcome to Team",
                "Set up the calendar", "Add the team's holidays", "Share files", "Open the group's space")));
    }

    /** A part of a system card, with its text in English. */
    private static SystemCardComponent component(String type, String bizType, String text, String description) {
        SystemCardComponent component = new SystemCardComponent();
        component.type = type;
        component.bizType = bizType;
        // The url is built from the type alone, so the two action parts share one url.
        component.url = "https://example.org/" + type;
        component.textI18n = Collections.singletonMap("en", text);
        // A null description becomes an empty map rather than null, so the title part carries no
        // description text.
        component.descriptionTextI18n = description == null ? Collections.<String, String>emptyMap()
                : Collections.singletonMap("en", description);
        return component;
    }

    private static void open(ChatRows chat) {
        // The chat is opened, then the main looper is idled so work the page posted while opening
        // runs, and then the list is laid out so its rows can be read.
        chat.open();
        ShadowLooper.idleMainLooper();
        chat.layout();
    }

    /** The texts the row's markdown area shows, one after the other. */
    private static String markdownText(ChatRows chat, int position) {
        // If a row lacks this area, findViewById gives null, and collect then adds nothing, giving
        // an empty string.
        View area = chat.row(position).findViewById(R.id.ll_markdown_parent);
        StringBuilder out = new StringBuilder();
        collect(area, out);
        // Runs of whitespace become one space and the ends are trimmed; for example "Cy joined\n"
        // followed by "Dee joined" reads as "Cy joined Dee joined".
        return out.toString().replaceAll("\\s+", " ").trim();
    }

    /**
     * Markdown as a robot sends it; as a mini-app's card (content type 1203) it also names the
     * app's link, and as a system card (content type 8) its parts.
     */
    private static final class Markdown implements MessageContent.RobotMarkdownContent,
            MessageContent.RobotMarkdownIconContent, MessageContent.CustomMessageContent {
        /**
         * The content type number returned by type(); it is the only value that differs between
         * these tests' messages apart from the markdown and components.
         */
        private final int type;
        private final String markdown;
        /**
         * Empty unless a test sets it, and only the system card test does so.
         */
        List<SystemCardComponent> components = Collections.emptyList();

        Markdown(int type, String markdown) {
            this.type = type;
            this.markdown = markdown;
        }

        @Override
        public int type() {
            return type;
        }

        @Override
        public String title() {
            // Always empty, whatever the type.
            return "";
        }

        @Override
        public String markdown() {
            return markdown;
        }

        @Override
        public String url() {
            // The same link for every message, whatever its type.
            return "dingtalk://mini-app/leave";
        }

        @Override
        public List<SystemCardComponent> getSystemCardComponents() {
            return components;
        }

        @Override
        public Map<String, AuthMediaParam> authMediaParamMap() {
            // Returns empty maps, never null, for both the media parameters and the extensions.
            return Collections.emptyMap();
        }

        @Override
        public Map<String, String> extension() {
            return Collections.emptyMap();
        }
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are hidden or gone are skipped together with everything under them, so only
        // visible text is collected; a null root adds nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        }
        // Children are walked depth-first in child order, so the joined text follows the order of
        // the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
