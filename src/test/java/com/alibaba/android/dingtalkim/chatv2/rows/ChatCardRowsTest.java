/*
 * Checks which view holder the chat list picks for each kind of card-style message, and what each
 * row shows. Every test follows the same order through ChatRows: send messages, open the page,
 * then query rows by adapter position, so positions follow send order. The nested classes are
 * fixed content objects implementing wukong MessageContent interfaces, and each returns the type
 * value that steers the holder choice. withExtension, notice and action build the extension maps
 * and OA objects that some rows need. Sending as ChatRows.ANN or ChatRows.BOB decides between the
 * To and From holders and whether a row sits on the sent side.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ConfResultFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.GISRVFromViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardFromViewHolderV2;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFromLinkRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.telebase.models.ConfStateDo;
import com.alibaba.lightapp.runtime.container.WebPageActivity;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageImpl;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserNamecardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserOAFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserOAToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownExFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownExToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.MiniAppMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ForwardCombineFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NativeCardFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NativeCardToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.NewDingCardFromViewHolder;
import com.alibaba.android.dingtalkbase.models.dos.namecard.NamecardDo;
import com.alibaba.android.dingtalkbase.models.dos.oa.OAActionDo;
import com.alibaba.android.dingtalkbase.models.dos.oa.OADo;
import com.alibaba.android.dingtalkbase.models.dos.oa.OAFormDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.InteractiveCardToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RobotMarkdownToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserNamecardToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserToLinkRVViewHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MiniAppDo;

/** Link, location, call result and card rows on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class ChatCardRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** A shared link as the IM server delivers it. */
    static final class Link implements MessageContent.LinkedContent {
        /**
         * The defaults give the row a title, text and web address. picUrl stays null unless
         * setPicUrl is called.
         */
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
            // A new empty map on every call, so nothing written into a returned map survives to
            // the next call.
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
            // With TYPE_LINK, the tests expect UserFromLinkRVViewHolder or UserToLinkRVViewHolder,
            // depending on the sender.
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
            // Size 0 and a null auth code; the test checks only the place name, so only that value
            // is asserted.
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
        // Messages sent as ChatRows.BOB land on the received side (onSentSide is false for them
        // elsewhere), so the From holder is expected.
        chat.send(ChatRows.BOB, new MessageImpl(new Link()));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserFromLinkRVViewHolder);
        assertEquals("Release notes", chat.text(0, R.id.chatting_content_tv_link_title));
        assertEquals("What changed this week", chat.text(0, R.id.chatting_content_tv_link_tips));

        // No page of the app answers the address: a tap opens it in the app's web page.
        View link = chat.row(0).findViewById(R.id.chatting_link_background);
        // The link background must be visible and laid out with a non-zero size, so the click
        // below lands on a view a user could actually tap.
        assertTrue(link.isShown() && link.getWidth() > 0 && link.getHeight() > 0);
        link.performClick();
        // The started intent is read from the shadow of chat.page, the activity showing the chat,
        // so no web page is really opened.
        Intent opened = Shadows.shadowOf(chat.page).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.org/post", opened.getStringExtra(WebPageActivity.EXTRA_URL));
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
        // The duration is set only so the result has content to render. The assertion checks that
        // the text view yields text, not what it says.
        result.duration = 125;
        chat.send(ChatRows.BOB, new MessageImpl(result));
        chat.open();

        assertTrue(chat.holder(0) instanceof ConfResultFromRVViewHolder);
        assertNotNull(chat.text(0, R.id.chatting_content_tv));
    }

    /** A Ding shown as a card, as the IM server delivers it. */
    static final class Ding implements MessageContent.DingCardContent {
        /**
         * The type is set per instance so that one class covers both Ding card styles the test
         * compares. dingId is fixed.
         */
        private final int type;

        Ding(int type) {
            this.type = type;
        }

        @Override
        public long dingId() {
            return 77;
        }

        @Override
        public int type() {
            return type;
        }
    }

    /** An interactive card (or, of type 2950, a card the app draws itself): its text, as the IM server delivers it. */
    static final class Card implements MessageContent.TextContent {
        private final int type;

        /**
         * The no-argument form uses TYPE_CARD, which the test pairs with the interactive card
         * holders; passing 2950 yields the native card holders instead.
         */
        Card() {
            this(TYPE_CARD);
        }

        Card(int type) {
            this.type = type;
        }

        @Override
        public String text() {
            return "Approve the budget";
        }

        @Override
        public int type() {
            return type;
        }
    }

    /** The message of the content with the extension its sender gave it. */
    private static Message withExtension(MessageContent content, String... keyValues) {
        Map<String, String> extension = new HashMap<>();
        // keyValues is read in pairs, key then value. For example, "title","Fire
        // drill","content","Leave by the east stairs" runs with i = 0 and 2 and gives a two-entry
        // map. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated
        // key keeps its later value.
        for (int i = 0; i < keyValues.length; i += 2) {
            extension.put(keyValues[i], keyValues[i + 1]);
        }
        // Ding carries no title or text of its own, so those reach the row only through the
        // extension on the message that buildForwardMessage returns.
        return ChatRows.builder().buildForwardMessage(new MessageImpl(content), extension);
    }

    @Test
    public void dingAndInteractiveCardsShowTheirTitleAndText() {
        // Six messages are sent, so holder positions 0 to 5 follow this send order. The same Card
        // types sent from both sides show that the sender alone switches between the From and To
        // holders.
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, withExtension(new Ding(1600), "title", "Fire drill", "content", "Leave by the east stairs"));
        chat.send(ChatRows.BOB, withExtension(new Card(), "card_title", "Budget 2027", "card_id", "5"));
        chat.send(ChatRows.ANN, withExtension(new Card(), "card_title", "Trip request", "card_id", "6"));
        chat.send(ChatRows.BOB, withExtension(new Card(2950), "card_title", "Team card", "card_id", "7"));
        // A Ding card of another type than 1600 shows in the first card style.
        chat.send(ChatRows.BOB, withExtension(new Ding(1601), "title", "Old style"));
        chat.send(ChatRows.ANN, withExtension(new Card(2950), "card_title", "My card", "card_id", "8"));
        chat.open();

        assertTrue(chat.holder(0) instanceof NewDingCardFromViewHolderV2);
        // The row's shown texts double as the failure message, so a mismatch prints everything the
        // row displayed.
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).containsAll(Arrays.asList("Fire drill", "Leave by the east stairs")));
        assertTrue(chat.holder(1) instanceof InteractiveCardFromRVViewHolder);
        assertTrue(chat.shownTexts(1).toString(), chat.shownTexts(1).containsAll(Arrays.asList("Budget 2027", "Approve the budget")));
        assertTrue(chat.holder(2) instanceof InteractiveCardToRVViewHolder);
        assertTrue(chat.shownTexts(2).toString(), chat.shownTexts(2).contains("Trip request"));
        assertTrue(chat.holder(3) instanceof NativeCardFromRVViewHolder);
        assertTrue(chat.shownTexts(3).toString(), chat.shownTexts(3).contains("Team card"));
        assertTrue(chat.holder(4) instanceof NewDingCardFromViewHolder);
        assertTrue(chat.shownTexts(4).toString(), chat.shownTexts(4).contains("Old style"));
        assertTrue(chat.holder(5) instanceof NativeCardToRVViewHolder);
        assertTrue(chat.shownTexts(5).toString(), chat.shownTexts(5).contains("My card"));
    }

    /** A robot's markdown message, as the IM server delivers it. */
    static final class Markdown implements MessageContent.RobotMarkdownContent {
        @Override
        public String title() {
            return "Build report";
        }

        @Override
        public String markdown() {
            return "**green**";
        }

        @Override
        public Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap() {
            return null;
        }

        @Override
        public Map<String, String> extension() {
            return new HashMap<>();
        }

        @Override
        public int type() {
            return TYPE_MARKDOWN;
        }
    }

    /** Messages forwarded together, as the IM server delivers them. */
    static final class Forwarded implements MessageContent.ForwardCombineContent {
        @Override
        public String title() {
            return "Chat history";
        }

        @Override
        public String summary() {
            return "Bob: hello";
        }

        @Override
        public List<Message> contents() {
            // Builds a new one-message list on each call; the row is checked only for its summary
            // view.
            return Collections.singletonList(ChatRows.builder().buildTextMessage("hello"));
        }

        @Override
        public int type() {
            // Returns the bare type 9, which the test expects to produce
            // ForwardCombineFromRVViewHolder.
            return 9;
        }
    }

    /** A shared mini app, as the IM server delivers it. */
    static final class MiniApp implements MessageContent.CustomMessageContent {
        @Override
        public String url() {
            return "https://example.org/app";
        }

        @Override
        public Map<String, String> extension() {
            return new HashMap<>();
        }

        @Override
        public int type() {
            // MiniAppDo.CONTENT_TYPE is expected to produce MiniAppMarkdownFromRVViewHolder, as
            // the assertion below checks.
            return MiniAppDo.CONTENT_TYPE;
        }
    }

    @Test
    public void businessCardMiniAppForwardAndRobotMessagesShowInTheirRows() {
        ChatRows chat = new ChatRows();
        NamecardDo namecard = new NamecardDo();
        namecard.uid = 4103;
        namecard.name = "Cy";
        // The same NamecardDo is sent again at position 4 from the other side, so the holder must
        // depend on the sender rather than the content.
        chat.send(ChatRows.BOB, new MessageImpl(namecard));
        chat.send(ChatRows.BOB, new MessageImpl(new MiniApp()));
        chat.send(ChatRows.BOB, new MessageImpl(new Forwarded()));
        chat.send(ChatRows.BOB, new MessageImpl(new Markdown()));
        chat.send(ChatRows.ANN, new MessageImpl(namecard));
        chat.send(ChatRows.ANN, new MessageImpl(new Markdown()));
        chat.open();

        // A count of 6 confirms that none of the six messages was dropped or merged before
        // positions are checked.
        assertEquals(6, chat.count());
        assertTrue(chat.holder(0) instanceof UserNamecardFromRVViewHolder);
        assertEquals("Cy", chat.text(0, R.id.namecard_name));
        assertTrue(chat.holder(1) instanceof MiniAppMarkdownFromRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.ll_markdown_parent));
        assertTrue(chat.holder(2) instanceof ForwardCombineFromRVViewHolder);
        assertNotNull(chat.row(2).findViewById(R.id.tv_summary));
        assertTrue(chat.holder(3) instanceof RobotMarkdownFromRVViewHolder);
        assertNotNull(chat.row(3).findViewById(R.id.ll_markdown_parent));
        assertTrue(chat.holder(4) instanceof UserNamecardToRVViewHolder);
        assertTrue(chat.onSentSide(4));
        assertTrue(chat.holder(5) instanceof RobotMarkdownToRVViewHolder);
        assertTrue(chat.onSentSide(5));
    }

    /** A work notice with a form row, its author and a button for each side, as the OA server delivers it. */
    private static OADo notice(String title, String name) {
        // Fills both the receiver and the sender buttons so one notice serves either side. The
        // received row must show the receiver action "Agree", and the sent row the sender action
        // "Remind".
        OADo notice = new OADo();
        notice.bodyTitle = title;
        OAFormDo row = new OAFormDo();
        row.key = "Name:";
        row.value = name;
        notice.formList = new OAFormDo[] {row};
        notice.author = "HR desk";
        notice.fileCount = 2;
        // action builds a new OAActionDo on every call, so two notices never share a button object
        // that a colour change could leak through.
        notice.oaReceiverActionDos = new OAActionDo[] {action("Agree")};
        notice.oaSenderActionDos = new OAActionDo[] {action("Remind")};
        return notice;
    }

    private static OAActionDo action(String text) {
        OAActionDo action = new OAActionDo();
        action.text = text;
        action.type = "btn";
        // Default button colour; workNoticeButtonsKeepTheirOwnColours overrides it per notice.
        action.bg = "#FF3296FA";
        return action;
    }

    @Test
    public void workNoticesShowTheirFormAuthorAndButtonOnTheirSendersSide() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(notice("Leave approved", "Ann")));
        chat.send(ChatRows.ANN, new MessageImpl(notice("Trip request", "Bob")));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserOAFromRVViewHolder);
        // The form row must appear as its key and value run together, for example "Name:" and
        // "Ann" drawn as "Name:Ann", alongside the title, the author and the side's button.
        assertTrue(chat.drawnTexts(0).toString(), chat.drawnTexts(0).containsAll(Arrays.asList("Leave approved", "Name:Ann", "HR desk", "Agree")));
        assertFalse(chat.onSentSide(0));
        assertTrue(chat.holder(1) instanceof UserOAToRVViewHolder);
        assertTrue(chat.drawnTexts(1).toString(), chat.drawnTexts(1).containsAll(Arrays.asList("Trip request", "Name:Bob", "HR desk", "Remind")));
        assertTrue(chat.onSentSide(1));
        assertTrue(chat.cardLetsItsTextShow(0));
        assertTrue(chat.cardLetsItsTextShow(1));
    }

    /** Work notices whose buttons have colours of their own each show their own colour. */
    @Test
    public void workNoticeButtonsKeepTheirOwnColours() {
        ChatRows chat = new ChatRows();
        OADo red = notice("Leave approved", "Ann");
        // Each notice recolours only its own receiver button. The loop below then fails if the two
        // rows end up sharing one colour.
        red.oaReceiverActionDos[0].bg = "#FFFF0000";
        OADo green = notice("Trip approved", "Bob");
        green.oaReceiverActionDos[0].bg = "#FF00FF00";
        chat.send(ChatRows.BOB, new MessageImpl(red));
        chat.send(ChatRows.BOB, new MessageImpl(green));
        chat.open();

        for (int i = 0; i < 2; i++) {
            // withText finds the view labelled "Agree" in row i. Its background is cast to
            // GradientDrawable, so a different background type fails with ClassCastException.
            // "#FFFF0000" must come out as Color.RED and "#FF00FF00" as Color.GREEN.
            GradientDrawable button = (GradientDrawable) ChatRows.withText(chat.row(i), "Agree").getBackground();
            assertEquals(i == 0 ? Color.RED : Color.GREEN, button.getColor().getDefaultColor());
        }
    }

    /** A robot's card of markdown above a button, as the IM server delivers it. */
    static final class ActionCard implements MessageContent.RobotMarkdownExContent {
        private final String markdown;

        ActionCard(String markdown) {
            this.markdown = markdown;
        }

        @Override
        public String markdown() {
            return markdown;
        }

        @Override
        public String singleBtTitle() {
            return "Open";
        }

        @Override
        public String singleBtUrl() {
            return "https://example.org/build";
        }

        /**
         * btnDesList returns null, so the only button data the card offers is singleBtTitle and
         * singleBtUrl.
         */
        @Override
        public String btnOrientation() {
            return "0";
        }

        @Override
        public List<BtnDes> btnDesList() {
            return null;
        }

        @Override
        public Map<String, String> extension() {
            return new HashMap<>();
        }

        @Override
        public Map<String, com.alibaba.wukong.idl.im.models.AuthMediaParam> authMediaParamMap() {
            return null;
        }

        @Override
        public int type() {
            // Same TYPE_MARKDOWN as Markdown. Implementing RobotMarkdownExContent instead is what
            // the test expects to select the Ex holders.
            return TYPE_MARKDOWN;
        }
    }

    @Test
    public void robotCardsShowTheirTextOnTheirSendersSide() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new ActionCard("Build **passed**")));
        chat.send(ChatRows.ANN, new MessageImpl(new ActionCard("Deploy **done**")));
        chat.open();

        assertTrue(chat.holder(0) instanceof RobotMarkdownExFromRVViewHolder);
        // The markdown "Build **passed**" must be drawn as "Build passed": the asterisks are
        // formatting and must not appear as text.
        assertTrue(chat.drawnTexts(0).toString(), chat.drawnTexts(0).containsAll(Arrays.asList("Build passed", "Open")));
        assertFalse(chat.onSentSide(0));
        assertTrue(chat.holder(1) instanceof RobotMarkdownExToRVViewHolder);
        assertTrue(chat.drawnTexts(1).toString(), chat.drawnTexts(1).containsAll(Arrays.asList("Deploy done", "Open")));
        assertTrue(chat.onSentSide(1));
        assertTrue(chat.cardLetsItsTextShow(0));
        assertTrue(chat.cardLetsItsTextShow(1));
    }

    @Test
    public void sentLinksShowOnTheSentSide() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, new MessageImpl(new Link()));
        chat.open();

        // The same Link content sent as ChatRows.ANN yields the To holder, the counterpart of the
        // From holder in aLinkShowsItsTitleAndText.
        assertTrue(chat.holder(0) instanceof UserToLinkRVViewHolder);
        assertTrue(chat.onSentSide(0));
    }
}
