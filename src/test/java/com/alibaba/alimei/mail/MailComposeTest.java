/*
 * Robolectric test of writing a mail end to end. Bea's account is signed in, MailNavigator opens
 * the compose page from a host activity, and the built page is filled and sent. The fake
 * MailServer's folders are then read to check Bea's sent copy and Al's inbox.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.alimei.mail.activity.MailComposeActivity;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ComposeParams;
import unnamed.MailNavigator;

@RunWith(RobolectricTestRunner.class)
public class MailComposeTest {

    private static final String BEA = "bea@corp.test";
    private static final String AL = "al@corp.test";

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Signs Bea into the app and AccountApi and Al into the server so he can receive. It then
     * opens the standard compose page for Bea with the given params and returns the activity built
     * from the started intent.
     */
    private static MailComposeActivity openCompose(ComposeParams params) {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToStandardMail(host, BEA, params, null);
        // Idling first lets any posted step of the navigation start the page before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // An intent with no explicit component is resolved through the package manager; either way
        // the target must be MailComposeActivity.
        assertEquals(MailComposeActivity.class.getName(), opened.getComponent() == null
                ? host.getPackageManager().resolveActivity(opened, 0).activityInfo.name : opened.getComponent().getClassName());
        return Robolectric.buildActivity(MailComposeActivity.class, opened).setup().get();
    }

    /**
     * Looks up the server id of the address's folder of the given type, then returns that folder's
     * mails from the server.
     */
    private static List<MailServer.Mail> folder(String address, int type) {
        return MailServer.get().mails(address, MailServer.get().folderOfType(address, type).serverId);
    }

    @Test
    public void writingAMailSendsItIntoSentAndTheRecipientsInbox() {
        MailComposeActivity compose = openCompose(new ComposeParams.Builder().to(new String[]{AL}).subject("Report").build());
        // The to field shows the address passed in ComposeParams.
        assertEquals(AL, ((EditText) compose.findViewById(R.id.et_mail_compose_to)).getText().toString());
        ((EditText) compose.findViewById(R.id.et_mail_compose_body)).setText("Attached soon");
        compose.findViewById(R.id.btn_mail_compose_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A successful send finishes the compose page.
        assertTrue(compose.isFinishing());
        List<MailServer.Mail> sent = folder(BEA, MailServer.FOLDER_SENT);
        assertEquals(1, sent.size());
        assertEquals("Report", sent.get(0).subject);
        assertEquals(AL, sent.get(0).to.get(0).address);
        List<MailServer.Mail> inbox = folder(AL, MailServer.FOLDER_INBOX);
        assertEquals(1, inbox.size());
        // The received text is trimmed so surrounding whitespace in the stored body does not
        // matter.
        assertEquals("Attached soon", inbox.get(0).text.trim());
    }
}
