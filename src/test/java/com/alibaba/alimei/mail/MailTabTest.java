/*
 * Robolectric tests of the home screen's mail tab, covering login, inbox rows, the attachment
 * strip, long-press selection, the account menu and the org mail guide. Tests seed a fake mail
 * server and contact server and sign the user in with the auth service. They then drive the UI
 * through static helpers that the other mail tests reuse. openMailTab builds the home activity and
 * clicks the tab, and signIn fills the login form and confirms the binding dialog. texts gathers
 * shown TextView strings from a view tree, and inboxRow finds a list row by its subject. The main
 * looper is idled after each click so queued work lands before asserting, and @After logs out.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.mail.fragment.CMailSessionV6Fragment;
import com.alibaba.alimei.mail.widget.CommonRecyclerView;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.tab.widgetv2.custom.views.FernTabSeatAppView;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.H5Channel;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MailTabTest {

    private static final String BEA = "bea@corp.test";

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    static HomeActivityV2 openMailTab() {
        // setup drives the activity to resumed, so the tab bar view exists.
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        FernTabSeatAppView tabBar = activity.findViewById(R.id.home_tab_bar);
        // the third seat is the mail tab
        tabBar.tabContainer.getChildAt(2).performClick();
        // Idling runs what the click posted, so the tab's content is in place when the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Expects the mail tab to be showing its login form. The login click is idled before the
     * dialog is fetched, because the dialog is only created by posted work.
     */
    static void signIn(HomeActivityV2 activity, String address) {
        ((EditText) activity.findViewById(R.id.et_mail_login_account)).setText(address);
        ((EditText) activity.findViewById(R.id.et_mail_login_password)).setText("secret");
        activity.findViewById(R.id.btn_mail_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // binding the mail to the user is confirmed
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the confirmed binding take effect before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, parents before children; each TextView whose isShown is true adds its text. A
     * hidden group is still walked, but its TextViews fail isShown, so nothing under it is added.
     * It returns the list it was given, so callers pass a new list inline.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void mailTabSignsTheUserInAndListsTheInbox() {
        AuthService.getInstance().login(4001, "Bea");
        // Both addresses must exist on the fake server before one can send to the other.
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login("al@corp.test", "Al");
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Lunch plans", "<p>Noon?</p>", "Noon?", null, null);

        HomeActivityV2 activity = openMailTab();
        // Before the form is submitted no default mail account exists, and the login button is
        // present.
        assertNull(AccountApi.get().getDefaultAccountName());
        assertNotNull(activity.findViewById(R.id.btn_mail_login));

        signIn(activity, BEA);

        // The form's address becomes the default account.
        assertEquals(BEA, AccountApi.get().getDefaultAccountName());
        View list = activity.findViewById(R.id.mail_recycler_view);
        assertNotNull(list);
        List<String> shown = texts(list, new ArrayList<>());
        // Passing the collected texts as the message prints them all if the sender name, subject
        // or plain-text preview is missing.
        assertTrue(shown.toString(), shown.contains("Al"));
        assertTrue(shown.toString(), shown.contains("Lunch plans"));
        assertTrue(shown.toString(), shown.contains("Noon?"));
    }

    @Test
    public void aMailWithAnAttachmentShowsItsAttachmentStripInTheList() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login("al@corp.test", "Al");
        // The single attachment has an id, file name, size and content URI.
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Files", "<p>see</p>", "see",
                Collections.singletonList(new MailServer.Attachment("a1", "plan.pdf", 1200, "content://files/plan.pdf")), null);

        HomeActivityV2 activity = openMailTab();
        signIn(activity, BEA);

        ViewGroup strip = activity.findViewById(R.id.hsvAttachmentView);
        assertNotNull(strip);
        assertTrue(strip.isShown());
        // One child per attachment.
        assertEquals(1, strip.getChildCount());
        assertTrue(texts(strip, new ArrayList<>()).contains("plan.pdf"));
    }

    @Test
    public void aLongPressSelectsOneOfTwoMailsAndThePageHasASelection() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login("al@corp.test", "Al");
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Lunch plans", "<p>Noon?</p>", "Noon?", null, null);
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Budget", "<p>Numbers</p>", "Numbers", null, null);
        HomeActivityV2 activity = openMailTab();
        signIn(activity, BEA);

        View row = inboxRow(activity, "Budget");
        assertNotNull(row);
        // Long-pressing the row enters selection with that one mail chosen.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The session fragment may sit inside another fragment, so the search goes through child
        // managers.
        CMailSessionV6Fragment page = sessionPage(activity.getSupportFragmentManager());
        assertNotNull(page);
        assertEquals(1, page.getSelectedMails().size());
        // With one of two mails chosen, the page must report that it has a selection.
        assertTrue("one mail of two selected is a selection", page.hasSelection());
    }

    /** The row of the subject in the mail tab's list, or null when none shows it. */
    static View inboxRow(HomeActivityV2 activity, String subject) {
        // Only rows the RecyclerView has currently laid out are searched, so a row that is not
        // laid out yields null.
        RecyclerView list = ((CommonRecyclerView) activity.findViewById(R.id.mail_recycler_view)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(subject)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first through each fragment and then its child fragments, returning the first session
     * fragment in list order, or null when none exists.
     */
    private static CMailSessionV6Fragment sessionPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            CMailSessionV6Fragment found = fragment instanceof CMailSessionV6Fragment
                    ? (CMailSessionV6Fragment) fragment : sessionPage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheMailTabsTitleOpensTheAccountMenuWhichSwitchesAccount() {
        AuthService.getInstance().login(4001, "Bea");
        MailServer.get().login(BEA, "Bea");
        MailServer.get().login("al@corp.test", "Al");
        // A second address of the user receives the mail that should appear after switching.
        MailServer.get().login("bea@home.test", "Bea");
        MailServer.get().send("al@corp.test", Collections.singletonList(new MailServer.Address("Bea", "bea@home.test")),
                null, null, "Photos", "<p>Here</p>", "Here", null, null);
        HomeActivityV2 activity = openMailTab();
        signIn(activity, BEA);
        // her second mail account, bound already
        AccountApi.get().login("bea@home.test", "Bea");
        // Idles so the second account's login is in place before the menu is opened.
        shadowOf(Looper.getMainLooper()).idle();

        View title = activity.findViewById(R.id.view_header_title_layout);
        // A width above zero shows the title has been laid out, not just inflated.
        assertTrue("the mailbox has its action bar", title.isShown() && title.getWidth() > 0);
        assertTrue(texts(title, new ArrayList<>()).contains(BEA));
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric keeps the last popup shown in the application, which is the account menu
        // here.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue("the account menu opens", popup != null && popup.isShowing());
        // Assumes the popup's content is a group whose first child is the menu list.
        ListView menu = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // Stays -1 if no row's account matches; the loop keeps the last matching index.
        int home = -1;
        for (int i = 0; i < menu.getCount(); i++) {
            if ("bea@home.test".equals(((CMailAccountModel) menu.getAdapter().getItem(i)).accountName)) {
                home = i;
            }
        }
        assertTrue("the menu lists her second account", home >= 0);
        // A freshly built row view stands in for the clicked item.
        menu.performItemClick(menu.getAdapter().getView(home, null, menu), home, home);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("bea@home.test", AccountApi.get().getDefaultAccountName());
        assertTrue(texts(activity.findViewById(R.id.view_header_title_layout), new ArrayList<>()).contains("bea@home.test"));
        // After the switch the title and the list both follow the new default account, and the
        // mail sent to it shows.
        assertTrue(texts(activity.findViewById(R.id.mail_recycler_view), new ArrayList<>()).contains("Photos"));
    }

    @Test
    public void aMemberWithNoMailInTheirOrganizationIsShownTheGuideFromTheAccountMenu() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(4171, "Bea", "13800004171");
        contacts.addOrg(47, "Corp", "corp47");
        contacts.addMember(47, 4171, false);
        AuthService.getInstance().login(4171, "Bea");
        HomeActivityV2 activity = openMailTab();
        // The title is looked up under the action bar.
        activity.findViewById(R.id.action_bar).findViewById(R.id.view_header_title_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView menu = (ListView) ((ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // With no bound mail, the menu holds only the org's entry, labelled with the org name.
        assertEquals("the organization's entry is the only one", 1, menu.getCount());
        View row = menu.getAdapter().getView(0, null, menu);
        assertEquals("Corp", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        menu.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = activity.findViewById(R.id.immerse_container_id);
        assertNotNull("the guide page shows", page);
        // The WebView is the guide page's first child, and its URL must be the server's guide page
        // for org 47.
        assertEquals(MailServer.orgMailGuidePage(47), shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        assertTrue(texts(activity.findViewById(R.id.action_bar), new ArrayList<>())
                .contains(activity.getString(R.string.dt_cmail_open_dingtalk_org_mail)));
        // Opening the guide binds no account.
        assertNull("no mail account is bound", AccountApi.get().getDefaultAccountName());

        // the guide asks for an address the user has no account of: it hears so and stays
        JSONObject ask = new JSONObject();
        // The address has no account for this user.
        ask.put("email", "nobody@corp.test");
        // send returns true when the message was delivered on the named channel.
        assertTrue(H5Channel.send("cmail_channel", "switchMail", ask));
        shadowOf(Looper.getMainLooper()).idle();
        // take collects the answers the page posted back: exactly one switchMailResult with
        // success false.
        List<JSONObject> answers = H5Channel.find("cmail_channel").take();
        assertEquals(1, answers.size());
        assertEquals("switchMailResult", answers.get(0).getString("event"));
        assertEquals(Boolean.FALSE, answers.get(0).getJSONObject("data").getBoolean("success"));
        // The guide page is still shown after the failed switch.
        assertNotNull(activity.findViewById(R.id.immerse_container_id));
    }
}
