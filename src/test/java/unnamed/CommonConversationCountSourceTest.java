/*
 * Exercises the search's usage counter for conversations under a signed-in user. merge records one
 * opening of a conversation, from chat or from search, and returns 1 when it counts one and 0 when
 * there is nothing to count. queryEntries reads the counted conversations back, up to a page size.
 * The first test feeds one conversation in three shapes and checks that the totals add up under
 * its single id. The second checks that a page of one holds the conversation opened most often.
 * Each test signs in first, and signOut ends that session so the next test starts under its own
 * user.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.search.base.BaseSearchConsts;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.search.datasource.entry.CommonConversationEntry;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The search's count of often used conversations, kept in the IM database. */
@RunWith(RobolectricTestRunner.class)
public class CommonConversationCountSourceTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void openingsFromChatAndSearchAddUpPerConversation() {
        // Signing in comes before anything else, because the conversation and its counts are
        // stored for this user.
        AuthService.getInstance().login(7401L, "alice");
        Conversation[] made = {TestConversations.createGroup("team", 7402L)};
        int chat = BaseSearchConsts.CommonSearchSource.FROM_CHAT.getValue();
        int search = BaseSearchConsts.CommonSearchSource.FROM_SEARCH.getValue();
        CommonConversationCountSource source = new CommonConversationCountSource();

        assertEquals(1, source.merge(made[0], chat));
        // The display form of the same conversation counts under the same id, so it adds to the
        // chat total rather than making a second entry.
        assertEquals(1, source.merge(DingtalkConversation.castToDisplay(made[0]), chat));
        // Openings from search go to their own total, apart from openings from chat.
        assertEquals(1, source.merge(made[0], search));
        // A conversation given only as its fields counts under its id too.
        DingtalkConversation fields = new DingtalkConversation();
        fields.mConversationMap = Collections.singletonMap("cid", made[0].conversationId());
        assertEquals(1, source.merge(fields, search));
        // Nothing to count: nothing written.
        assertEquals(0, source.merge(new DingtalkConversation(), chat));
        assertEquals(0, source.merge((Conversation) null, chat));

        List<CommonConversationEntry> entries = source.queryEntries(20);
        assertEquals(1, entries.size());
        CommonConversationEntry entry = entries.get(0);
        assertEquals(made[0].conversationId(), entry.cid);
        // Two chat openings (the conversation and its display form) and two search openings (the
        // conversation and its fields map) give 2 and 2, and the overall count is their sum, 4.
        assertEquals(2, entry.chatCount);
        assertEquals(2, entry.searchCount);
        assertEquals(4, entry.count);
    }

    @Test
    public void aPageHoldsTheMostOftenUsedConversations() {
        // A user of his own, whose database holds only these two conversations.
        AuthService.getInstance().login(7411L, "bob");
        Conversation rare = TestConversations.createGroup("rare", 7412L);
        Conversation often = TestConversations.createGroup("often", 7413L);
        int chat = BaseSearchConsts.CommonSearchSource.FROM_CHAT.getValue();
        CommonConversationCountSource source = new CommonConversationCountSource();
        source.merge(rare, chat);
        source.merge(often, chat);
        source.merge(often, chat);
        source.merge(rare, chat);
        source.merge(often, chat);

        // With a page size of 1, the conversation opened three times beats the one opened twice,
        // so only it comes back, with count 3.
        List<CommonConversationEntry> entries = source.queryEntries(1);
        assertEquals(1, entries.size());
        assertEquals(often.conversationId(), entries.get(0).cid);
        assertEquals(3, entries.get(0).count);
    }
}
