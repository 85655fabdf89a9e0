/*
 * Checks the conversation list's category filter against a single chat and a group under different
 * signed-in users. The filter takes a numeric code and a conversation. The asserts fix which codes
 * admit which kind of conversation, and that the unread code depends on who is signed in. One
 * assert also checks the user id that toUid reads from the single chat's id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conversation list's type filters and the peer read from a single chat's id. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFilterTest {
    private static final long ALICE = 5001;
    private static final long BOB = 5002;
    private static final long CAROL = 5003;

    private static Conversation create(int type, Long... members) {
        return TestConversations.create(type, "room", members);
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void filtersPickUnreadGroupAndSingleChats() {
        AuthService.getInstance().login(ALICE, "alice");
        Conversation single = create(Conversation.TYPE_SINGLE, BOB);
        Conversation group = create(Conversation.TYPE_GROUP, BOB, CAROL);
        Message hello = IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hello");
        hello.sendTo(group, null);

        ConversationCategoryFilter filter = new ConversationCategoryFilter();
        // As asserted, 5 admits the single chat but not the group, 4 admits the group, and 8
        // admits both. The unknown code 99 admits neither, and code 0 with a null conversation
        // gives false.
        assertTrue(filter.matchesFilter(5, single));
        assertFalse(filter.matchesFilter(5, group));
        assertTrue(filter.matchesFilter(4, group));
        assertTrue(filter.matchesFilter(8, single) && filter.matchesFilter(8, group));
        assertFalse(filter.matchesFilter(99, group));
        assertFalse(filter.matchesFilter(0, null));

        // The sender has read what she sent; the other member has not.
        assertFalse(filter.matchesFilter(2, group));
        // Once the other group member is signed in, the same group counts as unread; the single
        // chat has no messages, so it stays out.
        AuthService.getInstance().login(BOB, "bob");
        assertTrue(filter.matchesFilter(2, group));
        assertFalse(filter.matchesFilter(2, single));

        // The single chat was made by user 5001 with 5002 as its member, and toUid reads 5001 from
        // its id.
        assertEquals(ALICE, ConversationIdUtils.toUid(single.conversationId()));
    }
}
