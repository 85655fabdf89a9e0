/*
 * Robolectric tests of the quick compose sheet reached from a mail's detail page. openComposeSheet
 * taps the reply action in the detail's footer and finds the quick reply window by its
 * "quickReply" fragment tag. It taps the window's zoom icon, then builds the activity that tap
 * started from the recorded intent. Tests type into the rich editor and send, pick a reply kind
 * from a dialog, or read the phrase list. Results are checked in the fake mail server's sent
 * folder. Detail pages come from MailDetailTest's helpers, and @After logs the auth service out.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.cmail.richeditor.RichEditor;
import com.alibaba.alimei.mail.activity.CMailQuickReplyV6PopWindow;
import com.alibaba.alimei.mail.activity.MailDetailV6Activity;
import com.alibaba.alimei.mail.activity.QuickMailComposeActivity;
import com.alibaba.alimei.mail.widget.FooterActionLayout;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import unnamed.ImService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickMailComposeTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** Opens the reply's quick sheet from the detail's reply action, grown to its page. */
    private static QuickMailComposeActivity openComposeSheet(MailDetailV6Activity detail) {
        // Clicks each footer child whose shown texts include the reply label.
        FooterActionLayout actions = detail.findViewById(R.id.action_button_layout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (MailTabTest.texts(actions.getChildAt(i), new ArrayList<>()).contains(detail.getString(R.string.reply_action))) {
                actions.getChildAt(i).performClick();
            }
        }
        // Idles so the quick reply window is attached before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CMailQuickReplyV6PopWindow window = (CMailQuickReplyV6PopWindow)
                detail.getSupportFragmentManager().findFragmentByTag("quickReply");
        // The zoom icon grows the window into the full compose sheet, which starts as a new
        // activity.
        window.getView().findViewById(R.id.zoomOutIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the sheet page opens", opened);
        assertEquals(QuickMailComposeActivity.class.getName(),
                detail.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // Building from the recorded intent gives the sheet the reply context.
        QuickMailComposeActivity sheet = Robolectric.buildActivity(QuickMailComposeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void theQuickReplyGrownToTheComposeSheetSendsTheReply() {
        MailDetailV6Activity detail = MailDetailTest.openReceivedMail();
        QuickMailComposeActivity sheet = openComposeSheet(detail);

        ((RichEditor) sheet.findViewById(R.id.rich_editor)).setContent("See you there");
        // Idles so the editor's content change reaches the send button before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View send = sheet.findViewById(R.id.sendBtn);
        assertTrue(send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The sent folder is found by its type, and its server id lists the mails the account
        // sent.
        List<MailServer.Mail> sent = MailServer.get().mails("bea@corp.test",
                MailServer.get().folderOfType("bea@corp.test", MailServer.FOLDER_SENT).serverId);
        assertEquals(1, sent.size());
        // The reply is addressed to the original sender.
        assertEquals("al@corp.test", sent.get(0).to.get(0).address);
        assertTrue(sent.get(0).text, sent.get(0).text.contains("See you there"));
    }

    @Test
    public void theReplyLineOffersTheReplyKinds() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login("bea@corp.test", "Bea");
        MailServer.get().login("al@corp.test", "Al");
        // The mail goes to two recipients, so reply-all has someone besides the sender.
        MailServer.get().send("al@corp.test", Arrays.asList(new MailServer.Address("Bea", "bea@corp.test"),
                new MailServer.Address("Cy", "cy@corp.test")), null, null, "Offsite", "<p>Who comes?</p>", "Who comes?", null, null);
        QuickMailComposeActivity sheet = openComposeSheet(MailDetailTest.openInboxRow("Offsite"));

        sheet.findViewById(R.id.reply_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reply line opens a dialog whose list holds the reply kinds.
        ListView kinds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> shown = MailTabTest.texts(kinds, new ArrayList<>());
        String replyAll = sheet.getString(R.string.reply_all_action);
        assertTrue(shown.toString(), shown.contains(replyAll) && shown.contains(sheet.getString(R.string.reply_action))
                && shown.contains(sheet.getString(R.string.forward_action)));
        // The first entry is picked; the test then expects the reply line to read as reply-all.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(replyAll, ((TextView) sheet.findViewById(R.id.tv_reply)).getText().toString());
    }

    @Test
    public void aReplyToAllIsStillSentWhenTheSenderRecallsTheMailMeanwhile() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login("bea@corp.test", "Bea");
        MailServer.get().login("al@corp.test", "Al");
        // The returned mail is kept for its server id, so it can be revoked later.
        MailServer.Mail offsite = MailServer.get().send("al@corp.test", Arrays.asList(new MailServer.Address("Bea", "bea@corp.test"),
                new MailServer.Address("Cy", "cy@corp.test")), null, null, "Offsite", "<p>Who comes?</p>", "Who comes?", null, null);
        QuickMailComposeActivity sheet = openComposeSheet(MailDetailTest.openInboxRow("Offsite"));
        sheet.findViewById(R.id.reply_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView kinds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The sender revokes the mail after the reply kind is chosen but before the reply is sent.
        MailServer.get().revoke("al@corp.test", offsite.serverId);
        ((RichEditor) sheet.findViewById(R.id.rich_editor)).setContent("Count me in");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.sendBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MailServer.Mail> sent = MailServer.get().mails("bea@corp.test",
                MailServer.get().folderOfType("bea@corp.test", MailServer.FOLDER_SENT).serverId);
        assertEquals(1, sent.size());
        // Two recipients: the original sender first, then the other recipient; the replying
        // account itself is left out.
        assertEquals(2, sent.get(0).to.size());
        assertEquals("al@corp.test", sent.get(0).to.get(0).address);
        assertEquals("cy@corp.test", sent.get(0).to.get(1).address);
    }

    @Test
    public void theServersPhrasesShowAtTheFirstOpening() {
        MailDetailV6Activity detail = MailDetailTest.openReceivedMail();
        // Phrases are saved for the account and idled in before the sheet is opened.
        ImService.getInstance().saveQuickReplyList("bea@corp.test", Arrays.asList("On my way", "Thanks"), null);
        shadowOf(Looper.getMainLooper()).idle();

        QuickMailComposeActivity sheet = openComposeSheet(detail);

        ListView phrases = sheet.findViewById(R.id.expressionListView);
        // Header views sit in the adapter before the phrases, so they are subtracted from the
        // count and skipped to reach the first phrase.
        assertEquals(2, phrases.getAdapter().getCount() - phrases.getHeaderViewsCount());
        assertEquals("On my way", phrases.getAdapter().getItem(phrases.getHeaderViewsCount()));
    }
}
