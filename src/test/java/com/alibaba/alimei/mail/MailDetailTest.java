/*
 * Robolectric tests of the mail detail page. The fake MailServer delivers mails, the mail tab
 * lists them, and a tap on a row starts MailDetailV6Activity, whose intent is then built by hand.
 * Static helpers, also shared with other tests, open a received mail, tap bottom-bar and more-menu
 * actions, and poll the body's web view, whose html is built off the main thread. The tests cover
 * subject and body, watermarks, quick replies, reply-all, participants, next and previous, in-app
 * links, eml files, translation, chat replies and forwarding. The signed-in user is cleared after
 * each test.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.alimei.cmail.widget.mail.TitleBarWebView;
import com.alibaba.alimei.framework.FilePathInvoker;
import com.alibaba.alimei.cmail.richeditor.RichEditor;
import com.alibaba.alimei.mail.activity.CMailQuickReplyV6PopWindow;
import com.alibaba.alimei.mail.activity.MailComposeActivity;
import com.alibaba.alimei.mail.activity.MailDetailV6Activity;
import com.alibaba.alimei.mail.activity.MailParticipantActivity;
import com.alibaba.alimei.mail.activity.MailSelectedV2Activity;
import com.alibaba.alimei.mail.widget.FooterActionLayout;
import com.alibaba.alimei.mail.fragment.MailDetailV6Fragment;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.widgets.WaterDrawable;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.dingtalkim.forward.ForwardPickConversationActivity;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AppRuntimeHolder;
import unnamed.MailNavigator;
import unnamed.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MailDetailTest {

    private static final String BEA = "bea@corp.test";
    private static final String AL = "al@corp.test";

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** Signs Bea in on the mail tab with one mail from Al in her inbox, and taps its row. */
    static MailDetailV6Activity openReceivedMail() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        // The mail carries an html and a plain-text body; body checks look for the words inside
        // the html loaded into the web view.
        MailServer.get().send(AL, Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Lunch plans", "<p>Noon at the corner?</p>", "Noon at the corner?", null, null);
        return openInboxRow("Lunch plans");
    }

    /** Signs Bea in on the mail tab and taps the inbox row of the subject. */
    static MailDetailV6Activity openInboxRow(String subject) {
        HomeActivityV2 home = MailTabTest.openMailTab();
        MailTabTest.signIn(home, BEA);
        return tapInboxRow(home, subject);
    }

    /** Taps the inbox row of the subject on the mail tab and opens the page it asks for. */
    static MailDetailV6Activity tapInboxRow(HomeActivityV2 home, String subject) {
        View row = MailTabTest.inboxRow(home, subject);
        assertNotNull("the mail is listed", row);
        // The empty loop drains every intent started so far, so the next read returns the page
        // this tap opens, not an earlier one.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the pages opened before
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("a tap on the row opens a page", opened);
        // Resolving through the package manager accepts an implicit intent, as long as it lands on
        // the detail activity.
        assertEquals(MailDetailV6Activity.class.getName(),
                home.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        MailDetailV6Activity detail = Robolectric.buildActivity(MailDetailV6Activity.class, opened).setup().get();
        // Idling after setup lets the page's posted loading run before the caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** The html the body's web view was given last, waiting for the page built off the main thread. */
    static String shownBody(TitleBarWebView webView) throws InterruptedException {
        ShadowWebView shadow = shadowOf(webView.getWebView());
        // Polls every 20 ms for up to 5 seconds, idling the main looper each round so work posted
        // back from the background runs. It returns the first loaded html, or null if none came in
        // time.
        long until = System.currentTimeMillis() + 5000;
        while (shadow.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getLastLoadDataWithBaseURL() == null ? null : shadow.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aTapOnAnInboxRowShowsTheMailWithItsSubjectAndBody() throws InterruptedException {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        MailServer.Address bea = new MailServer.Address("Bea", BEA);
        // Two mails are sent so the test can open the second after going back to the list.
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "Lunch plans", "<p>Noon at the corner?</p>", "Noon at the corner?", null, null);
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "Budget", "<p>Numbers attached</p>", "Numbers attached", null, null);
        HomeActivityV2 home = MailTabTest.openMailTab();
        MailTabTest.signIn(home, BEA);

        MailDetailV6Activity detail = tapInboxRow(home, "Lunch plans");
        MailDetailV6Fragment fragment = (MailDetailV6Fragment) detail.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        assertNotNull(fragment);
        assertEquals("Lunch plans", ((TextView) fragment.getView().findViewById(R.id.subject)).getText().toString());
        String body = shownBody(fragment.webView);
        assertNotNull(body);
        // The body is checked with contains, since the html wraps the text in more markup.
        assertTrue(body, body.contains("Noon at the corner?"));

        // back on the list after reading it, the next mail opens too
        detail.finish();
        // Idling 3 seconds of looper time lets the finishing page's delayed work run before the
        // list is tapped again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Budget", shownSubject(tapInboxRow(home, "Budget")));
    }

    @Test
    public void aFinishedPageLoadOrATapOnThePicturesPlaceholderKeepsOneWatermark() throws InterruptedException {
        // The watermark is switched on through the config; the finally block switches it back off
        // so later tests start without it.
        GaeaConfigInterface.getInstance().setBooleanConfig("mail", "watermark_enabled_android", true, null);
        try {
            MailDetailV6Activity detail = openReceivedMail();
            MailDetailV6Fragment fragment = shownMail(detail);
            assertNotNull(shownBody(fragment.webView));
            ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
            // Exactly one direct child of the decor view has a WaterDrawable background once the
            // body has loaded.
            assertEquals(1, watermarks(decor));

            // the web engine tells that the page has loaded
            WebView web = fragment.webView.getWebView();
            // The page's own WebViewClient is fetched from the shadow and its onPageFinished is
            // called with about:blank.
            shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("the page load adds no second watermark", 1, watermarks(decor));

            // the pictures' placeholder shows, and a tap on it adds none either
            View holder = fragment.getView().findViewById(R.id.alm_mail_image_holder);
            // The pictures' placeholder is visible before the tap and hidden after it; the
            // watermark count is checked again afterwards.
            assertTrue(holder.isShown());
            holder.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(holder.isShown());
            assertEquals(1, watermarks(decor));
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("mail", "watermark_enabled_android", false, null);
        }
    }

    private static int watermarks(ViewGroup decor) {
        // Only direct children of the decor are counted, each adding 1 when its background is a
        // WaterDrawable.
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i).getBackground() instanceof WaterDrawable ? 1 : 0;
        }
        return count;
    }

    /**
     * Taps the bottom-bar child whose texts include the label's string and returns the fragment
     * tagged "quickReply", or null when the tap opened none. The loop does not stop at a match, so
     * the last matching child is the one tapped.
     */
    static CMailQuickReplyV6PopWindow tapBottomAction(MailDetailV6Activity detail, int label) {
        FooterActionLayout actions = detail.findViewById(R.id.action_button_layout);
        View action = null;
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (MailTabTest.texts(actions.getChildAt(i), new ArrayList<>()).contains(detail.getString(label))) {
                action = actions.getChildAt(i);
            }
        }
        assertNotNull("the bottom bar offers " + detail.getString(label), action);
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CMailQuickReplyV6PopWindow) detail.getSupportFragmentManager().findFragmentByTag("quickReply");
    }

    private static MailDetailV6Fragment shownMail(MailDetailV6Activity detail) {
        return (MailDetailV6Fragment) detail.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String shownSubject(MailDetailV6Activity detail) {
        return ((TextView) shownMail(detail).getView().findViewById(R.id.subject)).getText().toString();
    }

    private static List<MailServer.Mail> folder(String address, int type) {
        return MailServer.get().mails(address, MailServer.get().folderOfType(address, type).serverId);
    }

    @Test
    public void aQuickReplyIsSentAndKeptInSent() {
        MailDetailV6Activity detail = openReceivedMail();
        CMailQuickReplyV6PopWindow window = tapBottomAction(detail, R.string.reply_action);
        assertNotNull(window);
        // The quick reply addresses the original sender, shown by name as "Al".
        assertEquals("Al", ((TextView) window.getView().findViewById(R.id.recipientsView)).getText().toString());
        ((RichEditor) window.getView().findViewById(R.id.messageView)).setContent("Sounds good");
        // Idling lets work posted by setContent run before send is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        window.getView().findViewById(R.id.sendBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MailServer.Mail> sent = folder(BEA, MailServer.FOLDER_SENT);
        assertEquals(1, sent.size());
        // The reply keeps the subject with "Re: " in front.
        assertEquals("Re: Lunch plans", sent.get(0).subject);
        assertTrue(sent.get(0).text, sent.get(0).text.contains("Sounds good"));
        assertEquals(AL, sent.get(0).to.get(0).address);
        boolean delivered = false;
        // Al's inbox is scanned instead of read by index, and |= keeps delivered true once any
        // mail matches.
        for (MailServer.Mail mail : folder(AL, MailServer.FOLDER_INBOX)) {
            delivered |= "Re: Lunch plans".equals(mail.subject);
        }
        assertTrue("the reply reaches Al", delivered);
    }

    @Test
    public void aReplyToAllGoesToTheSenderAndTheOthersButNotToTheReader() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        // Al writes to Bea and Cy, with Dan in copy, and Bea is the reader who replies.
        MailServer.get().send(AL, Arrays.asList(new MailServer.Address("Bea", BEA), new MailServer.Address("Cy", "cy@corp.test")),
                Collections.singletonList(new MailServer.Address("Dan", "dan@corp.test")), null,
                "Offsite", "<p>Who comes?</p>", "Who comes?", null, null);
        MailDetailV6Activity detail = openInboxRow("Offsite");

        CMailQuickReplyV6PopWindow window = tapBottomAction(detail, R.string.reply_all_action);
        // The recipients line lists sender, the other to and the cc, in that order, and leaves Bea
        // out.
        assertEquals("Al, Cy, Dan", ((TextView) window.getView().findViewById(R.id.recipientsView)).getText().toString());
        ((RichEditor) window.getView().findViewById(R.id.messageView)).setContent("Me");
        window.getView().findViewById(R.id.sendBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MailServer.Mail reply = folder(BEA, MailServer.FOLDER_SENT).get(0);
        // Al and Cy go in to, and Dan stays in cc; the order of to is checked too.
        assertEquals(Arrays.asList(AL, "cy@corp.test"), addresses(reply.to));
        assertEquals(Collections.singletonList("dan@corp.test"), addresses(reply.cc));
    }

    @Test
    public void aTapOnTheRecipientsLineListsTheMailsParticipants() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        MailServer.get().send(AL, Arrays.asList(new MailServer.Address("Bea", BEA), new MailServer.Address("Cy", "cy@corp.test")),
                Collections.singletonList(new MailServer.Address("Dan", "dan@corp.test")), null,
                "Offsite", "<p>Who comes?</p>", "Who comes?", null, null);
        MailDetailV6Activity detail = openInboxRow("Offsite");
        View participants = detail.findViewById(R.id.recipient_detail_layout);
        // The participant details stay hidden until the recipients line is tapped.
        assertFalse(participants.isShown());

        detail.findViewById(R.id.rl_recipient).performClick();

        assertTrue(participants.isShown());
        // Each section lists the name then the address of every person, in the order they were
        // sent.
        assertEquals(Arrays.asList("Al", AL), MailTabTest.texts(detail.findViewById(R.id.recipient_froms), new ArrayList<>()));
        assertEquals(Arrays.asList("Bea", BEA, "Cy", "cy@corp.test"),
                MailTabTest.texts(detail.findViewById(R.id.recipient_tos), new ArrayList<>()));
        assertEquals(Arrays.asList("Dan", "dan@corp.test"), MailTabTest.texts(detail.findViewById(R.id.recipient_ccs), new ArrayList<>()));
    }

    private static List<String> addresses(List<MailServer.Address> list) {
        // Keeps only the addresses, in list order.
        List<String> out = new ArrayList<>();
        for (MailServer.Address address : list) {
            out.add(address.address);
        }
        return out;
    }

    @Test
    public void aQuickReplyClosedUnsentKeepsItsTextForTheNextOpening() {
        MailDetailV6Activity detail = openReceivedMail();
        CMailQuickReplyV6PopWindow window = tapBottomAction(detail, R.string.reply_action);
        ((RichEditor) window.getView().findViewById(R.id.messageView)).setContent("Half written");
        // Closing sends nothing, so Bea's sent folder stays empty.
        window.getView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(folder(BEA, MailServer.FOLDER_SENT).isEmpty());

        window = tapBottomAction(detail, R.string.reply_action);
        // Reopening the quick reply shows the text typed before it was closed.
        assertEquals("Half written", ((RichEditor) window.getView().findViewById(R.id.messageView)).getContent());
    }

    @Test
    public void nextShowsTheFollowingMailOfTheListAndStopsAtItsEnd() throws InterruptedException {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        MailServer.Address bea = new MailServer.Address("Bea", BEA);
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "First", "<p>one</p>", "one", null, null);
        // the second mail is the newer one, so the list shows it first
        Thread.sleep(5);
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "Second", "<p>two</p>", "two", null, null);
        MailDetailV6Activity detail = openInboxRow("Second");
        assertEquals("Second", shownSubject(detail));

        // From Second, showNextMail moves to First and returns true. At the end of the list it
        // returns false, and showPreviousMail then goes back to Second.
        assertTrue(detail.showNextMail());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First", shownSubject(detail));
        assertFalse(detail.showNextMail());
        assertTrue(detail.showPreviousMail());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second", shownSubject(detail));
    }

    @Test
    public void aLinkInTheBodyToAPageOfTheAppOpensThatPage() {
        MailDetailV6Activity detail = openReceivedMail();
        MailDetailV6Fragment fragment = shownMail(detail);
        // Clearing started intents makes the next read the one the link itself starts.
        shadowOf(detail).clearNextStartedActivities();

        // The fragment's inner MailDetailWebViewClient is built directly and asked about a link to
        // the app's compose page.
        boolean handled = fragment.new MailDetailWebViewClient().shouldOverrideUrlLoading(fragment.webView,
                "https://qr.dingtalk.com/mail/compose.html");

        // True means the link was taken over by the page instead of loading in the web view.
        assertTrue(handled);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MailComposeActivity.class.getName(),
                detail.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The compose intent carries the reader's account as account_name.
        assertEquals(BEA, opened.getStringExtra("account_name"));
    }

    @Test
    public void anEmlOfAMailNoAccountHoldsOpensInTheDetailPage() throws IOException {
        AuthService.getInstance().login(4001, "Bea");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        String url = "https://files.corp.test/mail/lunch.eml";
        // The eml is placed in the cache directory of type OTHER, named by the url's hashCode plus
        // ".eml"; the assertion below shows the detail page is given this file.
        File eml = new File(AppRuntimeHolder.getInstance().getComponent().getFilePathInvoker()
                .a("cache", FilePathInvoker.FileType.OTHER), url.hashCode() + ".eml");
        eml.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(eml)) {
            // A minimal eml: one header, a blank line, then the body, with CRLF line ends.
            out.write("Subject: Lunch plans\r\n\r\nNoon?\r\n".getBytes("UTF-8"));
        }
        Bundle bundle = new Bundle();
        bundle.putString("emlfileurl", url);

        // No signed-in mail account holds this message; the bundle's emlfileurl points the page at
        // the file.
        MailNavigator.openEmlMessage(home, BEA, "<lunch@corp.test>", bundle, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the eml opens a page", opened);
        assertEquals(MailDetailV6Activity.class.getName(),
                home.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The page gets the local file's uri in mail_eml_url, not the web url.
        assertEquals(Uri.fromFile(eml).toString(), opened.getStringExtra("mail_eml_url"));
    }

    @Test
    public void anEmlOfTextAndAttachmentShowsItsTextNotThePreamble() throws IOException, InterruptedException {
        AuthService.getInstance().login(4001, "Bea");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        String url = "https://files.corp.test/mail/notes.eml";
        File eml = new File(AppRuntimeHolder.getInstance().getComponent().getFilePathInvoker()
                .a("cache", FilePathInvoker.FileType.OTHER), url.hashCode() + ".eml");
        eml.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(eml)) {
            // A multipart/mixed eml split by boundary b1, with a preamble line, a text/plain part
            // and a pdf part.
            out.write(("Subject: Notes\r\nContent-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n"
                    + "This is a multi-part message in MIME format.\r\n--b1\r\nContent-Type: text/plain\r\n\r\n"
                    + "See the notes.\r\n--b1\r\nContent-Type: application/pdf\r\n\r\n%PDF\r\n--b1--\r\n").getBytes("UTF-8"));
        }
        Bundle bundle = new Bundle();
        bundle.putString("emlfileurl", url);
        MailNavigator.openEmlMessage(home, BEA, "<notes@corp.test>", bundle, null);
        shadowOf(Looper.getMainLooper()).idle();

        MailDetailV6Activity detail = Robolectric.buildActivity(MailDetailV6Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The check asserts that the text part's words reach the web view.
        assertTrue(bodyShows(detail, "See the notes."));
    }

    @Test
    public void callingFromAMailOffersTheSenderWhoseMailIsBoundToAUser() throws InterruptedException {
        MailDetailV6Activity detail = openReceivedMail();
        // Al's mail is bound to his user, whom the contacts know
        AuthService.getInstance().login(4002, "Al");
        // Al's user 4002 is signed in together with his mail account, then Bea signs back in as
        // the current user.
        AccountApi.get().login(AL, "Al");
        AuthService.getInstance().login(4001, "Bea");
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(4002, "Al", "13800000002");

        // The call item opens a people picker, polled for below for up to 5 seconds.
        tapMoreItem(detail, R.string.dt_cmail_detail_callv2);
        Intent picker = null;
        long until = System.currentTimeMillis() + 5000;
        while (picker == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull("the people picker opens", picker);
        MailSelectedV2Activity page = Robolectric.buildActivity(MailSelectedV2Activity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MailTabTest.texts(page.findViewById(android.R.id.content), new ArrayList<>()).contains("Al"));
        // the select-all row says so, and picks him
        TextView all = textView(page.findViewById(android.R.id.content), page.getString(R.string.dt_contact_select_all));
        assertNotNull("the select-all row has its word", all);
        all.performClick();
        // After select all, the ok button shows the count string filled with "1".
        assertEquals(page.getString(R.string.ding_select_user_count, "1"), ((TextView) page.findViewById(R.id.ok_btn)).getText().toString());
    }

    /** Taps the item of the label in the more menu of the bottom bar. */
    static void tapMoreItem(MailDetailV6Activity detail, int label) {
        // Opens the more menu from the bottom bar and reads its items from the app's latest popup
        // window.
        tapBottomAction(detail, R.string.space_menu_more);
        View menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        TextView item = textView(menu, detail.getString(label));
        assertNotNull("the more menu offers " + detail.getString(label), item);
        ((View) item.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the body's web view comes to show the text, waiting for the page built off the main thread. */
    static boolean bodyShows(MailDetailV6Activity detail, String text) throws InterruptedException {
        ShadowWebView shadow = shadowOf(shownMail(detail).webView.getWebView());
        // Returns true as soon as the latest loaded html contains the text, and false after 5
        // seconds. The latest load is checked each round, since a later load replaces an earlier
        // one, such as the translation replacing the original.
        for (long until = System.currentTimeMillis() + 5000; System.currentTimeMillis() < until; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadow.getLastLoadDataWithBaseURL() != null && shadow.getLastLoadDataWithBaseURL().data.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void translatingAMailShowsTheServersTranslationUntilTheOriginalIsAskedFor() throws InterruptedException {
        String language = Locale.getDefault().getLanguage();
        // Translations are registered for the default locale's language, which is the language the
        // translate action asks for here.
        MailServer.get().addTranslation("<p>Noon at the corner?</p>", language, "<p>Midi au coin ?</p>");
        MailServer.get().addTranslation("Lunch plans", language, "Projets de midi");
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        MailServer.Address bea = new MailServer.Address("Bea", BEA);
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "Lunch plans", "<p>Noon at the corner?</p>", "Noon at the corner?", null, null);
        MailServer.get().send(AL, Collections.singletonList(bea), null, null, "Budget", "<p>Numbers attached</p>", "Numbers attached", null, null);
        HomeActivityV2 home = MailTabTest.openMailTab();
        MailTabTest.signIn(home, BEA);
        MailDetailV6Activity detail = tapInboxRow(home, "Lunch plans");
        assertTrue(bodyShows(detail, "Noon at the corner?"));

        tapMoreItem(detail, R.string.dt_cmail_translate_mail);
        assertTrue(bodyShows(detail, "Midi au coin ?"));
        // The subject is translated as well as the body.
        assertEquals("Projets de midi", shownSubject(detail));
        tapMoreItem(detail, R.string.dtc_mail_translate_restore);
        // Restoring brings back both the original body and subject.
        assertTrue(bodyShows(detail, "Noon at the corner?"));
        assertEquals("Lunch plans", shownSubject(detail));

        // a mail the server has no translation of stays as written
        detail.finish();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        detail = tapInboxRow(home, "Budget");
        tapMoreItem(detail, R.string.dt_cmail_translate_mail);
        // With no translation the body never shows "Midi", so this check waits the full 5 seconds.
        assertFalse(bodyShows(detail, "Midi"));
        assertTrue(bodyShows(detail, "Numbers attached"));
    }

    @Test
    public void aReplyToAMailOpenedFromAChatIsWrittenForThatChat() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(AL, "Al");
        AccountApi.get().login(BEA, "Bea");
        MailServer.get().send(AL, Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Lunch plans", "<p>Noon?</p>", "Noon?", null, null);
        // A group chat with member 4002 is created for the detail page to receive as its
        // conversation extra.
        Conversation crew = TestConversations.createGroup("Lunch crew", 4002L);
        // the compose page here writes new mails only: the reply action is let through to it
        IntentFilter reply = new IntentFilter("com.alibaba.alimei.intent.action.REPLY");
        reply.addCategory(Intent.CATEGORY_DEFAULT);
        reply.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(RuntimeEnvironment.getApplication(), MailComposeActivity.class), reply);
        // The detail page is started directly with the account, the inbox mail's server id and the
        // conversation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailDetailV6Activity.class).putExtra("account_name", BEA)
                .putExtra("mail_id", folder(BEA, MailServer.FOLDER_INBOX).get(0).serverId).putExtra("conversation", crew);
        MailDetailV6Activity detail = Robolectric.buildActivity(MailDetailV6Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tapMoreItem(detail, R.string.reply_action);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent compose = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the composer opens", compose);
        // The conversation reaches the composer unchanged.
        assertEquals(crew, compose.getSerializableExtra("conversation"));
    }

    /** Forwards the mail shown from its more menu to the chat of the title, confirming the send or not. */
    private static void forwardToChat(MailDetailV6Activity detail, String title, boolean send) throws InterruptedException {
        // Clearing intents first makes the next started activity the chat picker this forward
        // opens.
        shadowOf(detail).clearNextStartedActivities();
        // The dialog shown before is kept, so the polling below waits for a new one.
        Object before = ShadowDialog.getLatestDialog();
        tapMoreItem(detail, R.string.dt_cmail_forward_to_im);
        Intent picking = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the chat picker opens", picking);
        ForwardPickConversationActivity picker = Robolectric.buildActivity(ForwardPickConversationActivity.class, picking).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView chats = listIn(picker.findViewById(android.R.id.content));
        // Rows after the header views are compared by adapter item with the title, and each match
        // is clicked.
        for (int i = chats.getHeaderViewsCount(); i < chats.getAdapter().getCount(); i++) {
            if (title.equals(chats.getAdapter().getItem(i))) {
                chats.performItemClick(null, i, i);
            }
        }
        // Picking a chat finishes the picker.
        assertTrue(picker.isFinishing());
        AlertDialog confirm = null;
        // Polls up to 5 seconds for a dialog other than the earlier one, taken as the send
        // confirmation.
        for (long until = System.currentTimeMillis() + 5000; confirm == null && System.currentTimeMillis() < until; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowDialog.getLatestDialog() == before ? null : (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertNotNull("sending is asked to be confirmed", confirm);
        // send picks the positive button, otherwise the negative one.
        confirm.getButton(send ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aMailForwardedToAChatIsPostedThere() throws InterruptedException {
        MailDetailV6Activity detail = openReceivedMail();
        Conversation crew = TestConversations.createGroup("Lunch crew", 4002L);
        Conversation team = TestConversations.createGroup("Team room", 4003L);

        // sending is not confirmed: nothing is posted
        forwardToChat(detail, "Lunch crew", false);
        // Declining left the chat with no message at all.
        assertNull(crew.latestMessage());
        forwardToChat(detail, "Lunch crew", true);
        // The posted message is text content holding the mail's subject.
        assertEquals("Lunch plans", ((MessageContent.TextContent) crew.latestMessage().messageContent()).text());
        forwardToChat(detail, "Team room", true);
        assertEquals("Lunch plans", ((MessageContent.TextContent) team.latestMessage().messageContent()).text());
    }

    private static ListView listIn(View view) {
        // Searches depth first for the first ListView. The loop runs only for a group that is not
        // itself a ListView; the view itself is returned when it is one.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    private static TextView textView(View view, String text) {
        // Searches depth first for the first TextView whose text equals the string exactly,
        // returning null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMailsParticipantStatusOpensThePageOfItsPeople() {
        // The recipients label heads the list on the participants page.
        String recipients = RuntimeEnvironment.getApplication().getString(R.string.and_mail_detail_recipient);
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login(AL, "Al");
        // a mail Bea sent, copied to herself, so it is in her inbox too
        MailServer.get().send(BEA, Arrays.asList(new MailServer.Address("Al", AL), new MailServer.Address("Bea", BEA)),
                Collections.singletonList(new MailServer.Address(null, "cy@corp.test")), null,
                "Team", "<p>Hi</p>", "Hi", null, null);
        // and a mail Al sent her
        MailServer.get().send(AL, Collections.singletonList(new MailServer.Address("Bea", BEA)), null, null,
                "Ping", "<p>Yo</p>", "Yo", null, null);
        HomeActivityV2 home = MailTabTest.openMailTab();
        MailTabTest.signIn(home, BEA);
        // For Team, the list runs: label, sender Bea, to Al and Bea, then cc cy. A person with a
        // name shows as "Name <address>", and one without shows the bare address.
        assertEquals(Arrays.asList(recipients, "Bea <bea@corp.test>", "Al <al@corp.test>", "Bea <bea@corp.test>", "cy@corp.test"),
                participantsFromStatus(tapInboxRow(home, "Team")));
        // For Ping, the list is the label, sender Al, then Bea as the only recipient.
        assertEquals(Arrays.asList(recipients, "Al <al@corp.test>", "Bea <bea@corp.test>"), participantsFromStatus(tapInboxRow(home, "Ping")));
    }

    private static List<String> participantsFromStatus(MailDetailV6Activity detail) {
        TextView status = detail.findViewById(R.id.view_participant_status);
        // The status must be shown with a laid-out width and height above zero, not just visible.
        assertTrue("the participant status shows", status.isShown() && status.getWidth() > 0 && status.getHeight() > 0);
        shadowOf(detail).clearNextStartedActivities();
        status.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the participants page opens", opened);
        assertEquals(MailParticipantActivity.class.getName(),
                detail.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        MailParticipantActivity page = Robolectric.buildActivity(MailParticipantActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail page is finished and idled before the participant texts are read.
        detail.finish();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return MailTabTest.texts(page.findViewById(android.R.id.content), new ArrayList<>());
    }
}
