/*
 * Checks that opening a conversation through IMInterface starts an activity whose intent resolves
 * to ChatMsgActivityV2 and carries the conversation id. The host only supplies a context, and its
 * shadow records the intent without launching it.
 */
package com.alibaba.android.dingtalkim.chatv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkim.base.IMInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MsgListHelper;

/** Opening a conversation reaches the chat page's Activity with the conversation's id. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageRouteTest {

    @Test
    public void openConversationStartsTheChatPageWithItsId() {
        // A set-up activity gives openConversation a real context whose startActivity call the
        // shadow can record.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        IMInterface.getInstance().openConversation(host, "cid-42", false);

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // Resolving through the package manager proves the intent matches a declared activity, not
        // merely that it names some component.
        ResolveInfo page = host.getPackageManager().resolveActivity(opened, 0);
        assertNotNull(page);
        assertEquals("com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2", page.activityInfo.name);
        // The page reads the conversation it shows from the intent.
        assertEquals("cid-42", MsgListHelper.getCid(opened));
    }
}
