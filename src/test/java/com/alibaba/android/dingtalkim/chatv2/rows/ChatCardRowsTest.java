package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ConfResultFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.GISRVFromViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardFromViewHolderV2;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFromLinkRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.telebase.models.ConfStateDo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageImpl;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserNamecardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserOAFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.MiniAppMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ForwardCombineFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NativeCardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardFromViewHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import unnamed.MessageContentUtils;

/** Link, location, call result and card rows on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** A shared link as the IM server delivers it. */
    static final class Link implements MessageContent.LinkedContent {
        private String url = "https://example.org/post";
        private String title = "Release notes";
        private String text = "What changed this week";
        private String picUrl;

        @Override
        public String url() {
            return url;
        }

        @Override
        public String title() {
            return title;
        }

        @Override
        public String text() {
            return text;
        }

        @Override
        public String picUrl() {
            return picUrl;
        }

        @Override
        public Map<String, String> extension() {
            return new HashMap<>();
        }

        @Override
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public int type() {
            return TYPE_LINK;
        }
    }

    /** A shared location as the IM server delivers it. */
    static final class Place implements MessageContent.GeoContent {
        @Override
        public String locationName() {
            return "Harbour Office";
        }

        @Override
        public String url() {
            return "https://example.org/map.png";
        }

        @Override
        public long size() {
            return 0;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        @Override
        public int type() {
            return TYPE_LOCATION;
        }
    }

    @Test
    public void aLinkShowsItsTitleAndText() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Link()));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserFromLinkRVViewHolder);
        assertEquals("Release notes", chat.text(0, R.id.chatting_content_tv_link_title));
        assertEquals("What changed this week", chat.text(0, R.id.chatting_content_tv_link_tips));
    }

    @Test
    public void aLocationShowsThePlaceName() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Place()));
        chat.open();

        assertTrue(chat.holder(0) instanceof GISRVFromViewHolder);
        assertEquals("Harbour Office", chat.text(0, R.id.chatting_content_location_text));
    }

    @Test
    public void aCallResultShowsInItsRow() {
        ChatRows chat = new ChatRows();
        ConfStateDo result = new ConfStateDo();
        result.duration = 125;
        chat.send(ChatRows.BOB, new MessageImpl(result));
        chat.open();

        assertTrue(chat.holder(0) instanceof ConfResultFromRVViewHolder);
        assertNotNull(chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void dingAndInteractiveCardsShowInTheirCardRows() {
        ChatRows chat = new ChatRows();
        Message ding = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("ding"));
        MessageContentUtils.setDisplayType(ding, MsgDisplayType.FromDingCardV2);
        Message card = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("card"));
        MessageContentUtils.setDisplayType(card, MsgDisplayType.FromInteractiveCard);
        Message firstDing = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("ding v1"));
        MessageContentUtils.setDisplayType(firstDing, MsgDisplayType.FromDingCard);
        chat.open();

        assertTrue(chat.holder(0) instanceof NewDingCardFromViewHolderV2);
        assertNotNull(chat.row(0).findViewById(R.id.fl_ding_card_container));
        assertTrue(chat.holder(1) instanceof InteractiveCardFromRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.card_view_container));
        assertTrue(chat.holder(2) instanceof NewDingCardFromViewHolder);
    }

    @Test
    public void businessCardWorkNoticeMiniAppForwardNativeAndRobotCardsShowInTheirRows() {
        ChatRows chat = new ChatRows();
        MsgDisplayType[] kinds = {MsgDisplayType.FromNamecard, MsgDisplayType.FromOA, MsgDisplayType.FromMiniApp,
                MsgDisplayType.FromForwardCombine, MsgDisplayType.FromNativieCovCard, MsgDisplayType.FromRobotMarkdownText};
        for (MsgDisplayType kind : kinds) {
            Message message = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("card"));
            MessageContentUtils.setDisplayType(message, kind);
        }
        chat.open();

        assertEquals(kinds.length, chat.count());
        assertTrue(chat.holder(0) instanceof UserNamecardFromRVViewHolder);
        assertNotNull(chat.row(0).findViewById(R.id.namecard_name));
        assertTrue(chat.holder(1) instanceof UserOAFromRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.tv_body_title));
        assertTrue(chat.holder(2) instanceof MiniAppMarkdownFromRVViewHolder);
        assertNotNull(chat.row(2).findViewById(R.id.ll_markdown_parent));
        assertTrue(chat.holder(3) instanceof ForwardCombineFromRVViewHolder);
        assertNotNull(chat.row(3).findViewById(R.id.tv_summary));
        assertTrue(chat.holder(4) instanceof NativeCardFromRVViewHolder);
        assertNotNull(chat.row(4).findViewById(R.id.card_view_container));
        assertTrue(chat.holder(5) instanceof RobotMarkdownFromRVViewHolder);
        assertNotNull(chat.row(5).findViewById(R.id.ll_markdown_parent));
    }
}
