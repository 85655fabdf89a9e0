/*
 * Runs the sign-in screen end to end under Robolectric against AccountServerStandIn. Accounts are
 * registered there, the tests type into the real views and idle the main looper, then check
 * AuthService, the next started activity and the dialogs. Helpers open the mobile form and walk
 * the number, agreement and factor steps. They type a secret into the latest AlertDialog and wait
 * for the background sign-in to settle. Several tests turn login/login_v2 off to reach the earlier
 * form and restore it in finally, since the config and AuthService outlive each test.
 */
package com.alibaba.android.user.login.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.RimetApplication;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.login.LoginFlowTest;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.thirdpartyauth.FacebookAuthRequestActivity;
import com.alibaba.android.user.login.thirdpartyauth.LineAuthRequestActivity;
import com.alibaba.android.user.login.thirdpartyauth.TikTokAuthRequestActivity;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.MeTabTest;
import com.alibaba.wukong.auth.AuthService;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountServerStandIn;
import unnamed.IdRes;
import unnamed.IdRes3;
import unnamed.LastLoginFactorHelper;
import unnamed.LoginFlowState;
import unnamed.LoginRouter;
import unnamed.LoginUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Sign-in state lives in the AuthService singleton, so each test starts signed out whatever an
     * earlier test left behind.
     */
    @Before
    public void nobodySignedIn() {
        AuthService.getInstance().logout();
    }

    @After
    public void signOut() {
        // Also signs out afterwards, so a test that fails midway leaves no signed-in account for
        // the next one.
        AuthService.getInstance().logout();
    }

    /**
     * Opens the sign-in screen; the newer form opens on its third-party entries, which it leaves for
     * the mobile or email form.
     */
    private static LoginByMultiFactorActivity open() {
        LoginByMultiFactorActivity page = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        View other = page.findViewById(IdRes3.btn_login_email_or_mobile);
        // A null lookup means the layout has no such button, as on the earlier form, and the page
        // is returned unchanged.
        if (other != null) {
            other.performClick();
            // Advances one second of looper time, so posts delayed by the switch also run, not
            // only those due now.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return page;
    }

    /** Types the number, accepts the agreements and taps next, then next again on the offered factor. */
    private static void signIn(LoginByMultiFactorActivity page, String mobile, String password) {
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText(mobile);
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        // The first tap looks up the account's factors; the second takes the factor the button
        // then offers, which opens the secret dialog.
        page.findViewById(IdRes.ll_next).performClick();
        // Each idle lets the posted lookup result reach the views before the next tap.
        ShadowLooper.idleMainLooper();
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        enterSecret(page, password);
    }

    private static void enterSecret(LoginByMultiFactorActivity page, String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is used directly as the secret field.
        EditText secret = (EditText) shadowOf(dialog).getView();
        secret.setText(password);
        // The count of dialog fragments before submitting is the baseline; one more afterwards is
        // how a refusal dialog is recognised.
        long refusals = dialogFragments(page);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the first of three outcomes: signed in, a different dialog on top, or an extra
        // dialog fragment. With a null page, dialogFragments gives 0 both times, so only the first
        // two outcomes can end the wait early.
        idleUntil(() -> AuthService.getInstance().isLogin() || ShadowAlertDialog.getLatestDialog() != dialog
                || dialogFragments(page) > refusals);
    }

    private static long dialogFragments(LoginByMultiFactorActivity page) {
        // A null page counts as zero, which lets callers that hold no page still use enterSecret.
        return page == null ? 0 : page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).count();
    }

    /**
     * Runs the main looper until the condition holds or five seconds pass: the sign-in gathers the
     * device's facts off the main thread before it asks the account server.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // At most 500 rounds of an idle and a 10 ms sleep, about five seconds in all. The sleep
        // gives background threads real time, which idling the looper alone does not. The
        // condition is tested before each round, so one that already holds costs no round.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the caller's next assertion then
                // decides the outcome.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One final idle runs whatever the last background result posted, including when the loop
        // ended because the condition held.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown row whose text is the given one. */
    private static void clickText(View root, String text) {
        // The match is usually a label inside a row, so the walk climbs the parents until one has
        // a click listener; reaching the root without one leaves null and fails.
        View found = find(root, text);
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        assertTrue("no row " + text, found != null);
        found.performClick();
    }

    /** Each shown row of the view has its title. */
    private static void assertRowsTitled(View view) {
        // A hidden view and everything under it are skipped, so rows kept for other states are not
        // checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof DtCommonListItemView) {
            // Each visible list row must have a non-empty main title.
            assertTrue("a row without a title", ((DtCommonListItemView) view).getTitleMain().length() > 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertRowsTitled(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first visible TextView whose text equals
     * the given one exactly; a hidden parent hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void registeredAccountSignsInWithItsPasswordAndReachesHome() {
        // The account and its password are registered first, so the lookup finds the number and
        // the secret matches.
        AccountServerStandIn.getInstance().register("13800000001", "secret-1");
        LoginByMultiFactorActivity page = open();
        signIn(page, "13800000001", "secret-1");

        assertTrue(AuthService.getInstance().isLogin());
        // Success starts the home activity and finishes the sign-in page.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // the Me tab shows the account's card; an account signing in again is not asked to fill in
        HomeActivityV2[] home = new HomeActivityV2[1];
        // openMeTab hands back, through the one-element array, the home activity it opens, so the
        // test can look into its fragments afterwards.
        assertNotNull(MeTabTest.findText(MeTabTest.openMeTab(home), "13800000001"));
        // No fragment tagged FillInfoPanel means the fill-in panel was not shown to this returning
        // account.
        assertNull(home[0].getSupportFragmentManager().findFragmentByTag("FillInfoPanel"));
    }

    @Test
    public void theEarlierFormSignsInToo() {
        // Turning login_v2 off selects the earlier form; finally turns it back on because the
        // config is shared with later tests.
        GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", false, null);
        try {
            AccountServerStandIn.getInstance().register("13800000003", "secret-3");
            LoginByMultiFactorActivity page = open();
            // page.view being a LoginViewManager is how the test tells that the earlier form is in
            // use.
            assertTrue(page.view instanceof LoginViewManager);
            ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13800000003");
            ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
            page.findViewById(IdRes.ll_next).performClick();
            ShadowLooper.idleMainLooper();
            // the lookup ends the button's loading
            assertTrue(page.findViewById(IdRes.ll_next).isEnabled());
            // The loading view must be gone, not only hidden.
            assertEquals(View.GONE, page.findViewById(IdRes.view_loading).getVisibility());
            assertRowsTitled(page.getWindow().getDecorView());
            // this form lists the account's factors in the more panel: pick the password
            clickText(page.getWindow().getDecorView(), page.getString(LoginFactor.pwd.getDescId()));
            ShadowLooper.idleMainLooper();
            // The page is passed, so a refusal dialog fragment would also end the wait.
            enterSecret(page, "secret-3");

            assertTrue(AuthService.getInstance().isLogin());
            assertEquals(HomeActivityV2.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", true, null);
        }
    }

    @Test
    public void theRecommendationsOfTheLoginConfigShowUnderTheEarlierForm() {
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        config.setBooleanValue("login", "login_v2", false, null);
        try {
            // Two recommendations: the first has a toast action with its text, the second only
            // content.
            config.setStringConfig("login", "login_recommend_guide", "[{\"content\":\"Join a meeting\","
                    + "\"action\":\"toast\",\"toastText\":\"No meeting\"},{\"content\":\"Sign in by scan\"}]", null);
            // The switcher must be shown and must contain the first recommendation's text.
            View guide = open().findViewById(IdRes.login_recomment_guide_switcher);
            assertTrue(guide.isShown());
            assertNotNull(find(guide, "Join a meeting"));

            // an unreadable config shows none
            config.setStringConfig("login", "login_recommend_guide", "{not a list", null);
            // A second page is built after the change; the first page is not checked again.
            assertFalse(open().findViewById(IdRes.login_recomment_guide_switcher).isShown());
        } finally {
            // Both keys are reset in finally, so later tests see the newer form and no
            // recommendations whatever happened here.
            config.setStringConfig("login", "login_recommend_guide", "", null);
            config.setBooleanValue("login", "login_v2", true, null);
        }
    }

    /** Types the number on the earlier form and picks the SMS code; returns the code the server sent. */
    private static String pickSmsCode(LoginByMultiFactorActivity page, String mobile) {
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText(mobile);
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        // On the earlier form the SMS row is found in the more panel by the factor's description
        // string.
        clickText(page.getWindow().getDecorView(), page.getString(LoginFactor.sms.getDescId()));
        ShadowLooper.idleMainLooper();
        // The server keeps the code it sent to the number; null means none was sent, which fails
        // the step.
        String code = AccountServerStandIn.getInstance().smsSentTo(mobile);
        assertTrue(code != null);
        return code;
    }

    @Test
    public void aCodeSentBySmsSignsInOnceAndAWrongOneIsRefused() {
        GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", false, null);
        try {
            AccountServerStandIn.getInstance().register("13800000011", "secret-11");
            String code = pickSmsCode(open(), "13800000011");
            // Any six digits other than the sent code are wrong: 654321 if 123456 was sent,
            // otherwise 123456. With no page passed, the wait ends on a sign-in or a changed
            // dialog.
            enterSecret(null, code.equals("123456") ? "654321" : "123456");
            assertFalse(AuthService.getInstance().isLogin());

            // A new page requests a new code, and entering that code signs in.
            enterSecret(null, pickSmsCode(open(), "13800000011"));
            assertTrue(AuthService.getInstance().isLogin());
            // After the sign-in the server holds no code for the number, so a code works only
            // once.
            assertEquals(null, AccountServerStandIn.getInstance().smsSentTo("13800000011"));
        } finally {
            GaeaConfigInterface.getInstance().setBooleanValue("login", "login_v2", true, null);
        }
    }

    /** Whether the view is drawn: shown, attached and of some size on screen. */
    public static boolean drawn(View view) {
        // Size is checked as well as isShown, because a view can be shown and attached yet laid
        // out at zero width or height.
        return view != null && view.isShown() && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The first drawn view of the id under the view, or null. */
    public static View drawnById(View view, int id) {
        // Unlike find, a hidden parent does not stop the descent; drawn() on each candidate
        // already rules out views under hidden parents, because isShown checks every ancestor.
        if (view.getId() == id && drawn(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = drawnById(((ViewGroup) view).getChildAt(i), id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the drawn view; it must be drawn. */
    public static void tap(View view) {
        assertTrue("not drawn: " + view, drawn(view));
        view.performClick();
        // One second of looper time lets delayed work posted by the click run before the caller
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the drawn third-party entry of the screen; returns the sign-in page it starts. */
    private static Intent tapThirdParty(LoginByMultiFactorActivity page, int entry, boolean agree) {
        // The entry must be drawn, not merely present, so a hidden entry fails here rather than
        // being clicked silently.
        tap(page.findViewById(entry));
        if (agree) {
            // With agree set, the agreement dialog's confirm button must be drawn and is tapped
            // before the started intent is read.
            tap(page.findViewById(IdRes3.btn_privacy_dialog_confirm));
        }
        // Returns the intent the tap started; the test builds that activity itself from it, since
        // Robolectric does not launch started activities.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void eachThirdPartySignInRunsFromTheScreenToItsServicesAnswer() {
        // Built without open(), so the page stays on its third-party entries.
        LoginByMultiFactorActivity page = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View entries = page.findViewById(IdRes3.bottom_btns);
        assertFalse(page.findViewById(IdRes3.view_login_google).isShown());
        // the entries' bottom row offers no account type to switch: there is no account form here
        assertFalse(drawn(entries.findViewById(IdRes3.tv_switch_account_type)));

        // from the mobile or email form, the More panel leads back to the entries
        tap(page.findViewById(IdRes3.btn_login_email_or_mobile));
        assertFalse(drawn(page.findViewById(IdRes3.view_login_line)));
        // The More button is searched for among drawn views only; several views may carry the id,
        // and the drawn one is tapped.
        tap(drawnById(page.getWindow().getDecorView(), IdRes3.tv_more));
        tap(page.findViewById(IdRes3.third_party_item));
        assertTrue(drawn(page.findViewById(IdRes3.view_login_line)));

        // LINE, once the agreements are accepted: its SDK's screen answers "not signed in"
        Intent started = tapThirdParty(page, IdRes3.view_login_line, true);
        assertEquals(LineAuthRequestActivity.class.getName(), started.getComponent().getClassName());
        // The LINE page starts the SDK screen for a result; an empty OK answer takes its
        // not-signed-in path, and the page finishes.
        LineAuthRequestActivity line = Robolectric.buildActivity(LineAuthRequestActivity.class, started).setup().get();
        ShadowActivity.IntentForResult sdk = shadowOf(line).getNextStartedActivityForResult();
        shadowOf(line).receiveResult(sdk.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(line.isFinishing());

        // TikTok: the app's answer comes back to its page as a new intent
        started = tapThirdParty(page, IdRes3.view_login_tiktok, false);
        assertEquals(TikTokAuthRequestActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TikTokAuthRequestActivity> tiktok =
                Robolectric.buildActivity(TikTokAuthRequestActivity.class, started).setup();
        // An empty new intent stands as the app's answer with no auth code; the page handles it
        // and finishes.
        tiktok.newIntent(new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(tiktok.get().isFinishing());

        // Facebook: a nonce from the server, then the SDK's sign-in, which is cancelled
        started = tapThirdParty(page, IdRes3.view_login_facebook, false);
        assertEquals(FacebookAuthRequestActivity.class.getName(), started.getComponent().getClassName());
        FacebookAuthRequestActivity facebook =
                Robolectric.buildActivity(FacebookAuthRequestActivity.class, started).setup().get();
        // This page first waits on the server for a nonce off the main thread, so the test polls
        // until it finishes instead of idling once.
        idleUntil(facebook::isFinishing);
        assertTrue(facebook.isFinishing());

        // None of the three answers signs anyone in, and the screen stays on its entries.
        assertFalse(AuthService.getInstance().isLogin());
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(IdRes3.view_login_line).isShown());
    }

    @Test
    public void anOrganisationAccountSignsInFromItsEntryWithItsPassword() throws Exception {
        AccountServerStandIn.getInstance().register("mia.lee@acme-org", "secret-12");
        LoginByMultiFactorActivity page = Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The exclusive entry in the bottom row starts another activity, which
        // LoginFlowTest.openPage builds from the started intent.
        tap(page.findViewById(IdRes3.bottom_btns).findViewById(IdRes3.tv_exclusive));

        Activity exclusive = LoginFlowTest.openPage(shadowOf(page).getNextStartedActivity());
        EditText account = exclusive.findViewById(com.alibaba.android.rimet.R.id.et_exclusive_account);
        View next = exclusive.findViewById(com.alibaba.android.rimet.R.id.btn_exclusive_login);
        // nothing typed: no password is asked for
        tap(next);
        // No dialog means the empty account was stopped before any password prompt.
        assertNull(ShadowAlertDialog.getLatestDialog());
        account.setText("mia.lee@acme-org");
        // a wrong password is refused in words
        tap(next);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(asked).getView()).setText("secret-21");
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Here the refusal is a toast, not a dialog fragment, so the wait is on the toast.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The password or code is wrong.", ShadowToast.getTextOfLatestToast());
        tap(next);
        // The secret dialog belongs to another activity, so enterSecret gets no page.
        enterSecret(null, "secret-12");

        assertTrue(AuthService.getInstance().isLogin());
        // Home is started by the organisation page, not by the sign-in screen.
        assertEquals(HomeActivityV2.class.getName(),
                shadowOf(exclusive).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartOpensTheSignInScreenUntilSomeoneSignsIn() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // With nobody signed in, building home finishes it at once and starts the sign-in screen.
        assertTrue(home.isFinishing());
        assertEquals(LoginByMultiFactorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AccountServerStandIn.getInstance().register("13800000004", "secret-4");
        signIn(open(), "13800000004", "secret-4");
        // Once signed in, a freshly built home activity stays open.
        assertFalse(Robolectric.buildActivity(HomeActivityV2.class).setup().get().isFinishing());
    }

    @Test
    public void signingOutLeavesForTheSignInScreen() {
        AccountServerStandIn.getInstance().register("13800000005", "secret-5");
        signIn(open(), "13800000005", "secret-5");
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();

        ((RimetApplication) home.getApplication()).logout(home);

        // Signing out through the application finishes the given activity and sends it to the
        // sign-in screen.
        assertFalse(AuthService.getInstance().isLogin());
        assertTrue(home.isFinishing());
        assertEquals(LoginByMultiFactorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownAccountIsRefusedBeforeAnyPassword() {
        LoginByMultiFactorActivity page = open();
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13899999999");
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();

        // presenter may still be null; a null current factor means no factor was offered for the
        // unknown number.
        assertNull(page.presenter == null ? null : page.presenter.getCurrentFactorObject());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(AuthService.getInstance().isLogin());
    }

    @Test
    public void theAgreementsMustBeAcceptedBeforeTheAccountIsLookedUp() {
        AccountServerStandIn.getInstance().register("13800000006", "secret-6");
        LoginByMultiFactorActivity page = open();
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13800000006");
        // The privacy box is left unchecked, so the tap must show the agreement dialog instead of
        // looking the account up.
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();

        View agree = page.findViewById(IdRes3.btn_privacy_dialog_confirm);
        assertTrue(agree != null && agree.isShown());
        String password = page.getString(LoginFactor.pwd.getDescId());
        TextView next = page.findViewById(IdRes.tv_next);
        // Before agreeing, the next button does not offer the password, which shows that no lookup
        // ran.
        assertFalse(password.contentEquals(next.getText()));

        // Confirming must tick the box itself and continue the pending step without another tap on
        // next.
        agree.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) page.findViewById(IdRes.cb_privacy)).isChecked());
        // the account's factors were looked up: the button now offers its password
        assertEquals(password, next.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AccountServerStandIn.getInstance().register("13800000002", "secret-2");
        LoginByMultiFactorActivity page = open();
        signIn(page, "13800000002", "not-the-password");

        assertFalse(AuthService.getInstance().isLogin());
        assertFalse(page.isFinishing());
        // The refusal is shown in words in the retry dialog.
        android.app.Dialog retry = ((DialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get()).requireDialog();
        assertEquals("Sign-in failed", ((TextView) retry.findViewById(com.alibaba.android.rimet.R.id.dialog_header_title)).getText().toString());
        assertEquals("The password or code is wrong.", ((TextView) retry.findViewById(com.alibaba.android.rimet.R.id.dialog_header_message)).getText().toString());

        // a retry asks for the password again
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // Two taps again, one to look up and one to take the factor; the kept reference tells the
        // new prompt apart from the refused one by identity.
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != refused);
        enterSecret(page, "secret-2");
        assertTrue(AuthService.getInstance().isLogin());
    }

    @Test
    public void changingTheAccountSignsInTheOneTypedNotTheRecordedOne() {
        AccountServerStandIn.getInstance().register("13800000007", "secret-7");
        AccountServerStandIn.getInstance().register("13800000008", "secret-8");
        // The first sign-in leaves this account behind as the history row shown after signing out.
        signIn(open(), "13800000007", "secret-7");
        AuthService.getInstance().logout();

        LoginByMultiFactorActivity page = open();
        View history = page.findViewById(IdRes.ll_history_user);
        assertTrue(history.isShown());
        // Tapping the history row switches to typing another account; signIn then types the second
        // number.
        history.performClick();
        signIn(page, "13800000008", "secret-8");

        // only the typed account has this password
        assertTrue(AuthService.getInstance().isLogin());
    }

    @Test
    public void onlyTheFactorThatSignedInIsRememberedAsTheLastOne() {
        AccountServerStandIn.getInstance().register("13800000009", "secret-9");
        LoginByMultiFactorActivity page = open();
        // A SIM factor flow started directly through the router does not sign in here, so it must
        // not be remembered as the last factor.
        LoginFlowState sim = new LoginFlowState();
        sim.loginFactor(LoginFactor.aliyunSim.code());
        sim.setScene("login");
        LoginRouter.start(page, sim, null);
        assertFalse(AuthService.getInstance().isLogin());

        signIn(page, "13800000009", "secret-9");
        assertTrue(AuthService.getInstance().isLogin());
        // The last factor is stored per account and must be the password that actually signed in.
        assertEquals(LoginFactor.pwd, LastLoginFactorHelper.Companion.getLoginFactor("13800000009"));
    }

    @Test
    public void aSignInIsDroppedWithItsPage() {
        AccountServerStandIn.getInstance().register("13800000010", "secret-10");
        // Kept as a controller, so the page can be destroyed while its sign-in is under way.
        ActivityController<LoginByMultiFactorActivity> controller =
                Robolectric.buildActivity(LoginByMultiFactorActivity.class).setup();
        LoginByMultiFactorActivity page = controller.get();
        ((EditText) page.findViewById(IdRes.et_phone_input)).setText("13800000010");
        ((CheckBox) page.findViewById(IdRes.cb_privacy)).setChecked(true);
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(IdRes.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("secret-10");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The page is torn down right after the secret is sent, before the background work posts
        // back.
        controller.pause().stop().destroy();

        // A condition that never holds runs the full five seconds and gives leftover work time to
        // finish; the sign-in must not complete once its page is gone.
        idleUntil(() -> false);
        assertFalse(AuthService.getInstance().isLogin());
    }
}
