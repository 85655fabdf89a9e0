/*
 * Checks that the row factory turns a header item into a header view holder that shows the item's
 * text and whose later-handle button runs the item's action. The test opens a chat page through
 * ChatRows and builds an anonymous ChatHeaderItem over the page's message context. It then asks
 * the factory singleton for a holder of that item's view type, binds the item to it, and reads and
 * clicks the holder's views by id. Signing out after each test keeps one test's sign-in state from
 * reaching the next.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.ChatMsgAdapter;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ChatHeaderViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChatHeaderItem;
import unnamed.ChatMsgItemViewFactory;
import unnamed.MsgContext;
import unnamed.MsgParam;
import unnamed.ViewBindParams;
import unnamed.ViewHolderInitParam;

/**
 * The chat header row, built by the row factory for a header item (nothing in the first commit
 * puts a header item into the page's list, so the test hands it to the row itself).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHeaderRowTest {
    @After
    public void signOut() {
        // Runs after every test, pass or fail, so the sign-in state a test leaves in the shared
        // AuthService singleton does not carry into the next test.
        AuthService.getInstance().logout();
    }

    @Test
    public void theHeaderRowShowsItsTextAndItsLaterButtonRunsTheItemsAction() {
        ChatRows chat = new ChatRows().open();
        MsgContext context = chat.page.getPage().getMsgContext();
        // A one-element array because the lambda below may only capture effectively final locals,
        // yet it must count its calls; each click adds one.
        final int[] handled = {0};
        // The item wraps a plain text message under the header display type, and only its two
        // overridden methods supply what the row shows and what its button runs.
        ChatHeaderItem header = new ChatHeaderItem(new MsgParam(context, ChatRows.builder().buildTextMessage("header"),
                ChatMsgItemViewFactory.chatHeaderDisplayType, ChatMsgPageType.Default)) {
            @Override
            public CharSequence headerText() {
                return "3 messages to handle";
            }

            @Override
            public Runnable laterHandleAction() {
                return () -> handled[0]++;
            }
        };

        // The holder is made from the item's own view type, so the instanceof assertion below
        // checks that the factory maps that type to the header holder.
        AbsChatRVViewHolder holder = ChatMsgItemViewFactory.INSTANCE.createViewHolder(new ViewHolderInitParam(context,
                header.getViewType(), chat.list, AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL, ChatMsgPageType.Default));
        // Binds at position 0 with a zero float and the default message sequence, using the page
        // list's own adapter cast to the chat adapter type.
        holder.bind(header, (ChatMsgAdapter) chat.list.getAdapter(), 0, new ViewBindParams(0f, MessageSequence.Default));

        assertTrue(holder instanceof ChatHeaderViewHolder);
        assertEquals("3 messages to handle",
                ((TextView) holder.itemView.findViewById(R.id.chatting_item_header_text)).getText().toString());
        // The count is asserted straight after the click with no looper idling, so the button must
        // reach the item's action synchronously.
        holder.itemView.findViewById(R.id.chatting_item_header_later_handle).performClick();
        assertEquals(1, handled[0]);
    }
}
