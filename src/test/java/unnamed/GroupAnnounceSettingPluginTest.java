/*
 * Checks the announcement entry that the group settings get from PluginRegistry. Attached to a
 * group conversation, the entry is visible, and its click starts GroupAnnouncementActivity with
 * the conversation id; that page shows the group's title. Attached to a single chat, the entry is
 * hidden. A user logs in before the conversations are made, and tearDown logs out because
 * AuthService is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.activities.GroupAnnouncementActivity;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group settings' announcement entry, found in the plugin registry under its key. */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnounceSettingPluginTest {

    @After
    public void tearDown() {
        AuthService.getInstance().logout();
    }

    /**
     * Builds a conversation of the given type and title through TestConversations. Every call
     * passes the same number, 93102, as the third argument.
     */
    private static Conversation create(String title, int type) {
        return TestConversations.create(type, title, 93102L);
    }

    /**
     * Searches a view tree depth first for a TextView whose text equals the string exactly.
     * contentEquals accepts any CharSequence, so styled text also matches. A null view gives
     * false, because instanceof is false for null.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aGroupShowsTheEntryWhoseClickOpensItsAnnouncementAndASingleChatDoesNot() {
        AuthService.getInstance().login(93101, "Ann");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationSettingPlugin plugin = PluginRegistry.getInstance()
                .getPlugin("im_conversationSetting_announce_plugin", ConversationSettingPlugin.class);

        Conversation group = create("Builders", Conversation.TYPE_GROUP);
        plugin.attach(activity, group);
        assertTrue(plugin.isVisible());
        plugin.onClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupAnnouncementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(group.conversationId(), started.getStringExtra("conversation_id"));
        // The page is built from the very intent the click produced, so the title check covers the
        // extras that intent carries.
        GroupAnnouncementActivity page = Robolectric.buildActivity(GroupAnnouncementActivity.class, started).setup().get();
        assertTrue(shows(page.findViewById(android.R.id.content), "Builders"));

        // Reattaching the same plugin to a single chat must switch its visibility back off.
        plugin.attach(activity, create("Bob", Conversation.TYPE_SINGLE));
        assertFalse(plugin.isVisible());
    }
}
