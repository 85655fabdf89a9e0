/*
 * Opens the home activity on the feed tab and drives its header. The more button shows
 * MoreBottomSheetDialogV2, whose entries start FavoriteActivity and HistoryActivity. The debug
 * button is hidden while the debug-tool config switch is off and visible while it is on; it opens
 * a sheet that copies the shown card and offers a tenant switch. setUp logs in and seeds the
 * server with one card, and signOut turns the switch off and logs out, so a test that turned it on
 * cannot affect the next. Dialogs are read through ShadowDialog.getLatestDialog and launches
 * through the activity's started-activity queue.
 */
package com.alibaba.odyssey.view

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.odyssey.activity.FavoriteActivity
import com.alibaba.odyssey.activity.HistoryActivity
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.fragment.OdysseyFragment
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.wukong.auth.AuthService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The feed home's header opens the more sheet (favourites, recommendations, history) and the debug sheet. */
@RunWith(RobolectricTestRunner::class)
class FeedHeaderSheetsTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(1601L, "Ann")
        onlineWithFeeds(feedCard("f1", "Weekly summary", "one_dsl", "msg_summary"))
    }

    @After
    fun signOut() {
        GaeaConfigInterface.getInstance().setBooleanConfig("general", DEBUG_TOOL, false, null)
        AuthService.getInstance().logout()
    }

    private fun openFeedHome(): Pair<HomeActivityV2, OdysseyFragment> {
        // An ACTION_VIEW intent with SWITCH_TAB_URL plus odyssey_odyssey opens the home on that
        // tab; home_content must then hold an OdysseyFragment, and the cast fails the test if it
        // does not.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "odyssey_odyssey"))
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.home_content) as OdysseyFragment
    }

    /**
     * Polls get for up to 5 seconds of wall time, idling the looper before each try and sleeping
     * 20 ms between tries, and returns the first non-null value; on timeout, what becomes the
     * failure message.
     */
    private fun <T> awaitNonNull(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    @Test
    fun moreSheetOpensFavouritesAndHistory() {
        val (activity, home) = openFeedHome()
        // the debug tool shows only where its switch is on
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.ift_debug).visibility)
        // performClick calls the click listener directly, without touch dispatch.
        home.requireView().findViewById<View>(R.id.ift_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as MoreBottomSheetDialogV2
        assertTrue(sheet.isShowing)
        // each entry is labelled; the agent entries sit in their container, hidden while the agent switch is off
        mapOf(R.id.iv_recommend to R.string.dt_odyssey_my_recommend, R.id.iv_collection to R.string.dt_odyssey_my_collection,
            R.id.icon_like to R.string.dt_odyssey_my_history, R.id.tv_agent_list to R.string.dt_odyssey_agent_list,
            R.id.appCompatTextView to R.string.dt_odyssey_agent_market).forEach { (id, text) ->
            assertEquals(activity.getString(text), sheet.findViewById<TextView>(id)!!.text.toString())
        }
        // isShown requires every ancestor to be visible too, so a row inside a hidden container
        // counts as not shown.
        assertTrue(sheet.findViewById<View>(R.id.my_history)!!.isShown)
        assertFalse(sheet.findViewById<View>(R.id.cl_agent_list)!!.isShown)
        assertFalse(sheet.findViewById<View>(R.id.cl_agent_market)!!.isShown)
        // Choosing an entry must close the sheet and start a page; nextStartedActivity takes the
        // oldest launch from the activity's queue.
        sheet.findViewById<View>(R.id.my_collection)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        val favourites = shadowOf(activity).nextStartedActivity
        assertEquals(FavoriteActivity::class.java.name, favourites.component?.className)
        // default_tab carries TabType.COLLECT's numeric value; -1 is returned when the extra is
        // absent, which fails the check.
        assertEquals(FavoriteActivity.TabType.COLLECT.value, favourites.getIntExtra("default_tab", -1))

        // The sheet closed after the first choice, so it is opened again and the new latest dialog
        // is used.
        home.requireView().findViewById<View>(R.id.ift_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MoreBottomSheetDialogV2).findViewById<View>(R.id.my_history)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, history.component?.className)
        // The scene extra holds the enum constant's name, here LEARN.
        assertEquals(EnumFeedScene.LEARN.name, history.getStringExtra("scene"))
    }

    @Test
    fun debugSheetCopiesTheShownCard() {
        // The switch is turned on before the home is built, so it is already on when the header is
        // created.
        GaeaConfigInterface.getInstance().setBooleanConfig("general", DEBUG_TOOL, true, null)
        val (_, home) = openFeedHome()
        // The click waits until getCurrentFeedItem returns a card, so the copy has something to
        // hold.
        awaitNonNull("no card shows") { home.getCurrentFeedItem() }
        val debug = home.requireView().findViewById<View>(R.id.ift_debug)
        assertEquals(View.VISIBLE, debug.visibility)
        debug.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The id is read right before the copy, so it names the card the sheet copies.
        val shown = home.getCurrentFeedItem()!!.itemId
        sheet.findViewById<View>(R.id.ll_debug_detail_info)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied text must contain the card's id as a JSON field written with a space after
        // the colon, for example "itemId": "f1".
        assertTrue(copied, copied.contains("\"itemId\": \"$shown\""))
    }

    @Test
    fun debugSheetOffersTheTestTenantWhileOnProduction() {
        GaeaConfigInterface.getInstance().setBooleanConfig("general", DEBUG_TOOL, true, null)
        val (_, home) = openFeedHome()
        home.requireView().findViewById<View>(R.id.ift_debug).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The label must be shown and must equal the fixed literal exactly.
        val label = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_debug_switch_tenant)!!
        assertTrue(label.isShown)
        assertEquals("切换测试租户", label.text.toString())
    }

    private companion object {
        /**
         * The config key behind the debug button; the debug tests set it on, and signOut sets it
         * off again after every test.
         */
        const val DEBUG_TOOL = "odyssey_enable_show_debug_tool_android"
    }
}
