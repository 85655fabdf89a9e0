/*
 * Checks that AISettingModel fetches the conversation for its cid from the IM service and reports
 * it through its update listener. A group of the signed-in user and one other member is created
 * with TestConversations. A model with no cid fetches nothing, and a cid no conversation has gives
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** The AI assistance settings read the conversation they are for from the IM SDK. */
@RunWith(RobolectricTestRunner.class)
public class AISettingModelTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static Conversation createGroup() {
        // The group holds the signed-in user and one other member, 2002.
        return TestConversations.createGroup("team", 2002L);
    }

    @Test
    public void invalidateFetchesTheConversationAndTellsTheListener() {
        AuthService.getInstance().login(2001, "me");
        Conversation group = createGroup();
        AISettingModel model = new AISettingModel();
        AtomicInteger updates = new AtomicInteger();
        model.setOnConversationUpdateListener(updates::incrementAndGet);
        // isCidValid turns true only after setCid; the test without a cid sees it false.
        model.setCid(group.conversationId());

        assertTrue(model.isCidValid());
        // The fetch and the listener call finish within invalidateConversation, so one update is
        // already counted on the next line.
        model.invalidateConversation();

        assertEquals(1, updates.get());
        // getConversation returns the fetched object itself, and reading it does not fire the
        // listener again, so the count stays 1.
        assertSame(group, model.getConversation());
        // A known conversation is served from the model without another fetch.
        assertEquals(1, updates.get());
    }

    @Test
    public void withoutCidNothingIsFetched() {
        AuthService.getInstance().login(2001, "me");
        AISettingModel model = new AISettingModel();
        AtomicInteger updates = new AtomicInteger();
        model.setOnConversationUpdateListener(updates::incrementAndGet);

        assertFalse(model.isCidValid());
        assertNull(model.getConversation());
        assertEquals(0, updates.get());
    }

    @Test
    public void unknownConversationStaysNull() {
        AuthService.getInstance().login(2001, "me");
        AISettingModel model = new AISettingModel();
        // A cid no conversation has leaves getConversation null rather than throwing.
        model.setCid("group:does-not-exist");

        assertNull(model.getConversation());
    }
}
