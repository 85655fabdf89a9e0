/*
 * Follows a link share from an outside activity into the conversation picker and on to the chosen
 * group. The share service from ShareServiceLocator starts the picker with an Intent, and the test
 * builds the picker from that Intent. It then taps the group's row and confirms the share dialog.
 * Finally it checks the group's stored messages and that the picker closed. The test signs in and
 * makes the group itself; only the sign-out runs after it.
 */
package com.alibaba.android.dingtalkim.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.dingtalk.sharebase.ShareReverseInterface;
import com.alibaba.laiwang.tide.share.business.ShareInfo;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes5;
import unnamed.ShareServiceLocator;

/** The conversation picker of a link shared into the app. */
@RunWith(RobolectricTestRunner.class)
public class ForwardPickConversationTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aSharedLinkGoesToThePickedConversationAfterTheShareDialog() {
        AuthService.getInstance().login(1501, "Ivy");
        Conversation created = TestConversations.createGroup("Reading club", 1502L);
        // A plain activity is enough to start the share; the Intent it is asked to start is read
        // below.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ShareReverseInterface share = ShareServiceLocator.getInstance().get(ShareReverseInterface.class);
        ShareInfo info = new ShareInfo();
        info.title = "Spring list";
        info.linkUrl = "https://books.example/spring";
        share.doShare(activity, share.newDingDingFriendShareUnit(activity), info);

        // doShare starts the picker through the given activity, and Robolectric records that
        // Intent as the activity's next started one.
        Intent picking = Shadows.shadowOf(activity).getNextStartedActivity();
        ForwardPickConversationActivity picker = Robolectric.buildActivity(ForwardPickConversationActivity.class, picking)
                .setup().get();
        // The idle lets the picker fill its list before the rows are read.
        ShadowLooper.idleMainLooper();
        ListView conversations = findListView(picker.getWindow().getDecorView());
        int at = -1;
        // Header rows are skipped, and a row matches when its adapter item equals the group's
        // title string; at stays -1 if no row matches, and the loop keeps the last match.
        for (int i = conversations.getHeaderViewsCount(); i < conversations.getAdapter().getCount(); i++) {
            if ("Reading club".equals(conversations.getAdapter().getItem(i))) {
                at = i;
            }
        }
        // The item click passes the position again as the row id, with no clicked view.
        conversations.performItemClick(null, at, at);
        ShadowLooper.idleMainLooper();

        // The share dialog names what goes; the picker stays until it is sent.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Spring list", ((TextView) dialog.findViewById(IdRes5.tv_tip_info)).getText().toString());
        assertFalse(picker.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        final List<String> texts = new ArrayList<>();
        // Only results delivered before listPreviousMessages returns are seen, each cast to text
        // content; an error leaves texts empty.
        created.listPreviousMessages(null, false, 20, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                for (Message message : result) {
                    texts.add(((MessageContent.TextContent) message.messageContent()).text());
                }
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // Exactly one text message, holding the shared link URL alone, is expected, and the picker
        // finishes only after the positive button.
        assertEquals(List.of("https://books.example/spring"), texts);
        assertTrue(picker.isFinishing());
    }

    /**
     * Depth-first, parent before children, returning the first ListView, the given view included,
     * or null when there is none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
