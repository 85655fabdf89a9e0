/*
 * Drives the JavaScript bridge of OdysseyFeedWebView under Robolectric. A message is posted to the
 * object registered as dtAndroidBridge, and the answer is read back from the script the web view
 * last evaluated. setUp signs a user in and builds a web view on a bare activity, while one test
 * instead takes the web view of a card shown on the home screen's feed tab. The tests cover a
 * handled call, a call missing a required field, a call that falls through to the payment plugin,
 * and prompts set from a card's page.
 */
package com.alibaba.odyssey.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.lightapp.runtime.idl.SmartFinancialService;
import com.alibaba.lightapp.runtime.server.SmartFinancialServer;
import com.alibaba.odyssey.datacenter.FeedDataCenter;
import com.alibaba.odyssey.FeedTestSetupKt;
import com.alibaba.odyssey.adapter.FeedAdapter;
import com.alibaba.odyssey.enums.EnumFeedScene;
import com.alibaba.odyssey.fragment.FeedFragment;
import com.alibaba.odyssey.viewholder.WebFeedViewHolder;
import com.alibaba.odyssey.webview.OdysseyDtAndroidBridgeInterface;
import com.alibaba.odyssey.webview.OdysseyFeedWebView;
import com.alibaba.wukong.auth.AuthService;

import com.alibaba.odyssey.rpc.models.RecFeedDetail;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import unnamed.QuestionMerger;
import unnamed.ServiceLocator;

/** A feed card's page calls the feed's JS-API handlers through its bridge and gets each answer back. */
@RunWith(RobolectricTestRunner.class)
public class OdysseyJSFuncHandlerTest {
    /**
     * Replaced in the feed-tab test by the card's own web view, so call() talks to whichever
     * bridge is current.
     */
    private OdysseyFeedWebView webView;
    private OdysseyDtAndroidBridgeInterface bridge;

    @Before
    public void setUp() {
        // The handlers are called with a user signed in, and signOut logs that user out after each
        // test.
        AuthService.getInstance().login(1501, "Ann");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new OdysseyFeedWebView(activity);
        // The bridge is the object the web view added as the JavaScript interface named
        // dtAndroidBridge; the cast fails if an object of another type was added.
        bridge = (OdysseyDtAndroidBridgeInterface) Shadows.shadowOf(webView).getJavascriptInterface("dtAndroidBridge");
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** Calls func from the page and answers the data the page gets back for callbackId. */
    private JSONObject call(String func, JSONObject data, String callbackId) throws Exception {
        // func, data and callbackId go together in one JSON object, the form
        // optimizedDTNativeFlushQueue takes.
        String message = new JSONObject().put("func", func).put("data", data).put("callbackId", callbackId).toString();
        // The flush itself answers an empty string at once; the real answer arrives later as
        // evaluated script.
        assertEquals("", bridge.optimizedDTNativeFlushQueue(message));
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // Polls for up to 5 s, every 10 ms, idling the main looper so posted answers run. Only the
        // last evaluated script is checked, and it must name this callbackId.
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.contains("\"callbackId\":\"" + callbackId + "\"")) {
                // The answer is the text between the first '(' and the last ')' of the script,
                // parsed as JSON. For a script shaped f({...}), that is the {...} object, and its
                // data field is returned.
                String literal = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
                return new JSONObject(literal).getJSONObject("data");
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer for " + func);
    }

    @Test
    public void thePagesCallsAreAnsweredByTheirHandlers() throws Exception {
        // workFeed takes no parameters, and the count it answers must equal the size of the WORK
        // list FeedDataCenter holds at that moment.
        JSONObject workFeed = call("internal.dingone.workFeed", new JSONObject(), "c1");
        assertTrue(workFeed.getBoolean("success"));
        // the work feed as the feed's data centre holds it
        assertEquals(FeedDataCenter.INSTANCE.getFeedList(EnumFeedScene.WORK).size(),
                workFeed.getJSONObject("content").getInt("count"));

        // Called with no url, updateThemeImage answers success false with the content "url is
        // required".
        JSONObject theme = call("internal.dingone.updateThemeImage", new JSONObject(), "c2");
        assertFalse(theme.getBoolean("success"));
        assertEquals("url is required", theme.getString("content"));
    }

    @Test
    public void aCallNoFeedHandlerTakesGoesToTheMiniAppPluginsWherePaymentStaysUnpaid() throws Exception {
        // The order list is sized before the call, so the checks below see only the order this
        // call adds.
        SmartFinancialServer server = (SmartFinancialServer) ServiceLocator.get(SmartFinancialService.class);
        int before = server.getOrders().size();
        // The page's call still reaches SmartFinancialServer, which records an order carrying the
        // amount, while the page gets success false.
        JSONObject pay = call("biz.enterprise.createPayOrder", new JSONObject().put("amount", "3.30"), "c3");
        assertFalse(pay.getBoolean("success"));
        assertEquals(before + 1, server.getOrders().size());
        // The new order sits at index before, the first slot after the orders that already
        // existed.
        assertTrue(server.getOrders().get(before).contains("3.30"));
    }

    /** The web view of the card of itemId, as the AI feed tab of the home screen shows it. */
    private static OdysseyFeedWebView cardOnTheFeedTab(String itemId) throws Exception {
        // Opens the home screen on the feed tab through its switch-tab URL with the tab key
        // odyssey_odyssey.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "odyssey_odyssey"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        // Polls for up to 5 s. On each pass it idles the main looper, then searches every
        // FeedFragment whose page id is page_id_work for an adapter item with this itemId.
        long deadline = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof FeedFragment && "page_id_work".equals(FeedFragment.getPageId((FeedFragment) f))) {
                    FeedFragment work = (FeedFragment) f;
                    FeedAdapter adapter = FeedFragment.getFeedAdapter(work);
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getFeedItem(i) != null && itemId.equals(adapter.getFeedItem(i).getItemId())) {
                            ViewPager2 pager = FeedFragment.getBinding(work).viewPager;
                            // Moves the pager to the card without animation and idles the looper
                            // so the holder at i is bound before its web view is taken.
                            pager.setCurrentItem(i, false);
                            Shadows.shadowOf(Looper.getMainLooper()).idle();
                            // The cast expects the card to render as a WebFeedViewHolder; any
                            // other holder type fails the test.
                            return ((WebFeedViewHolder) FeedFragment.findViewHolderAt(work, pager, i)).getWebView();
                        }
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the feed tab shows no card " + itemId);
    }

    @Test
    public void aCardsPageOnTheFeedTabSetsTheQuestionsItsBottomBarOffers() throws Exception {
        // The card f9 is put online first so that it reaches the work feed tab searched below.
        RecFeedDetail card = FeedTestSetupKt.feedCard("f9", "Weekly", "one_dsl", "msg_summary");
        FeedTestSetupKt.onlineWithFeeds(card);
        webView = cardOnTheFeedTab("f9");
        bridge = (OdysseyDtAndroidBridgeInterface) Shadows.shadowOf(webView).getJavascriptInterface("dtAndroidBridge");
        // The call goes through the card's own bridge, so the prompts belong to item f9.
        JSONObject answer = call("internal.dingone.updateInputPrompts",
                new JSONObject().put("prompts", new JSONArray().put("Who is on call?")), "c5");
        assertTrue(answer.toString(), answer.getBoolean("success"));
        // For f9, merge puts the page's prompt ahead of the given default, so the result is "Who
        // is on call?" followed by "Sum it up".
        assertEquals(Arrays.asList("Who is on call?", "Sum it up"), QuestionMerger.merge("f9", Collections.singletonList("Sum it up")));
        // without prompts the page is told what is missing
        assertFalse(call("internal.dingone.updateInputPrompts", new JSONObject(), "c6").getBoolean("success"));
    }
}
