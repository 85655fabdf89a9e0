/*
 * Tests two message processing tasks against Host, an IMsgProcessHost that returns a fixed
 * conversation and plugin list and counts onFirstPageLoaded. ChatPageEventPluginTask gives the
 * first batch to each plugin's onFirstDataLoaded and skips a repeat. After
 * setNewIntentPending(true), it gives the batch to onDataLoadedFromNewIntent. Every process call
 * reports the task's name through the callback. NickPreloadTask reports at once for no messages or
 * no conversation, and is otherwise checked after the main looper runs. conversationWith logs in,
 * creates a group and sends one message, so latestMessage has something to return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkim.preload.task.IMsgEventPlugin;
import com.alibaba.android.dingtalkim.preload.task.IMsgProcessHost;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgProcessTasksTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Returns the conversation and plugins given at construction; firstPages counts how often a
     * task reports that the first page loaded.
     */
    private static final class Host implements IMsgProcessHost {
        final Conversation conversation;
        final List<IMsgEventPlugin> plugins;
        int firstPages;

        Host(Conversation conversation, List<IMsgEventPlugin> plugins) {
            this.conversation = conversation;
            this.plugins = plugins;
        }

        @Override
        public Conversation getConversation() {
            return conversation;
        }

        @Override
        public List<IMsgEventPlugin> getMessageEventPlugins() {
            return plugins;
        }

        @Override
        public void onFirstPageLoaded() {
            firstPages++;
        }
    }

    /**
     * Records each event as its kind and batch size, such as first:1. When throwing is set, it
     * records before it throws, so the record proves the call happened.
     */
    private static final class Plugin implements IMsgEventPlugin {
        final List<String> heard = new ArrayList<>();
        final boolean throwing;

        Plugin(boolean throwing) {
            this.throwing = throwing;
        }

        @Override
        public void onFirstDataLoaded(Conversation conversation, List<Message> messages) {
            heard.add("first:" + messages.size());
            if (throwing) {
                throw new IllegalStateException("plugin failed");
            }
        }

        @Override
        public void onDataLoadedFromNewIntent(Conversation conversation, List<Message> messages) {
            heard.add("newIntent:" + messages.size());
        }
    }

    private static Conversation conversationWith(String text) {
        AuthService.getInstance().login(4301L, "Ann");
        Conversation created = TestConversations.createGroup("Team", 4302L);
        // The main looper is idled after the send so that work posted to it runs before the caller
        // reads latestMessage.
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text).sendTo(created, null);
        ShadowLooper.idleMainLooper();
        return created;
    }

    @Test
    public void pageEventsGoToEveryPluginOnTheFirstBatchThenOnlyAfterANewIntent() {
        Conversation conversation = conversationWith("hello");
        List<Message> batch = Collections.singletonList(conversation.latestMessage());
        Plugin throwing = new Plugin(true);
        Plugin quiet = new Plugin(false);
        Host host = new Host(conversation, Arrays.<IMsgEventPlugin>asList(throwing, quiet));
        ChatPageEventPluginTask task = new ChatPageEventPluginTask();
        List<String> results = new ArrayList<>();

        // Three calls: the first batch, a repeat with nothing pending, and one after a new intent
        // is marked pending.
        task.process(batch, host, results::add);
        task.process(batch, host, results::add);
        task.setNewIntentPending(true);
        task.process(batch, host, results::add);

        // a throwing plugin stops neither the next plugin nor the report
        assertEquals(Arrays.asList("first:1", "newIntent:1"), throwing.heard);
        assertEquals(Arrays.asList("first:1", "newIntent:1"), quiet.heard);
        // onFirstPageLoaded runs once, for the first batch only, and not for the repeat or the
        // new-intent call.
        assertEquals(1, host.firstPages);
        // Each process call reports the same name, including the repeat that reached no plugin.
        assertEquals(Arrays.asList("ChatPageEventPluginTask", "ChatPageEventPluginTask", "ChatPageEventPluginTask"), results);

        // without a conversation the task reports at once and tells no plugin
        Plugin unheard = new Plugin(false);
        List<String> none = new ArrayList<>();
        new ChatPageEventPluginTask().process(batch, new Host(null, Collections.<IMsgEventPlugin>singletonList(unheard)), none::add);
        assertEquals(Collections.singletonList("ChatPageEventPluginTask"), none);
        assertEquals(0, unheard.heard.size());
    }

    @Test
    public void nickPreloadReportsAtOnceForNoMessagesAndAfterTheSendersAreFetchedOtherwise() {
        Conversation conversation = conversationWith("hi");
        NickPreloadTask task = new NickPreloadTask();
        List<String> results = new ArrayList<>();

        // An empty list reports synchronously, even though the host has a conversation.
        task.process(Collections.<Message>emptyList(), new Host(conversation, null), results::add);
        assertEquals(Collections.singletonList("IMNickPreloadTask"), results);

        // A null conversation also reports synchronously, even though a message is given.
        task.process(Collections.singletonList(conversation.latestMessage()), new Host(null, null), results::add);
        assertEquals(Arrays.asList("IMNickPreloadTask", "IMNickPreloadTask"), results);

        // With both a conversation and a message, the third report is checked only after idling
        // the main looper, so work the task posts there has run.
        task.process(Collections.singletonList(conversation.latestMessage()), new Host(conversation, null), results::add);
        ShadowLooper.idleMainLooper();
        assertEquals(3, results.size());
    }
}
