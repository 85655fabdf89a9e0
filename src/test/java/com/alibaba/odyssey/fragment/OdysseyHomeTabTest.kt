/*
 * Robolectric tests of the AI feed tab on the home screen, opened through HomeActivityV2's
 * switch-tab url for a signed-in user with card f1 published. One test polls the work page's
 * adapter until f1 appears, pages to it and checks that its holder is selected. The other waits
 * until the session strip and its close icon show, then toggles the strip with two taps.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.wukong.auth.AuthService
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.databinding.FeedFragmentFeedBinding

/** The AI feed tab of the home screen shows the feed home with the cards the feed server holds. */
@RunWith(RobolectricTestRunner::class)
class OdysseyHomeTabTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    fun signIn() {
        AuthService.getInstance().login(1L, "tester")
    }

    @Before
    fun setUp() {
        onlineWithFeeds(feedCard("f1", "Weekly summary", "one_dsl", "msg_summary"))
    }

    @Test
    fun feedTabShowsTheServersCards() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "odyssey_odyssey"))
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java, intent).setup().get()
        // The tab's page must sit in the home content container as an OdysseyFragment.
        val page = activity.supportFragmentManager.findFragmentById(R.id.home_content)
        assertTrue(page is OdysseyFragment)
        // Polls for up to 5,000 ms, idling and then sleeping 20 ms; shown is f1's adapter
        // position, or null while the work page, its adapter or the card is not there yet.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val work = activity.supportFragmentManager.fragments.filterIsInstance<FeedFragment>()
                .firstOrNull { FeedFragment.getPageId(it) == "page_id_work" }
            val adapter = work?.let { FeedFragment.getFeedAdapter(it) }
            val shown = adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getFeedItem(it)?.itemId == "f1" } }
            if (shown != null) {
                // the card in view is selected (its player, mute and view-time handlers act on that)
                val pager = FeedFragment.getBinding(work!!)!!.viewPager
                pager.setCurrentItem(shown, false)
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(FeedFragment.findViewHolderAt(work, pager, shown)!!.isSelected)
                return
            }
            Thread.sleep(20)
        }
        // Reached only when the deadline passes without f1 appearing.
        throw AssertionError("the work feed shows no card f1")
    }

    /** The close icon of the work feed's session strip hides the shown strip, and a second tap shows it again. */
    @Test
    fun closeIconTogglesTheSessionStrip() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "odyssey_odyssey"))
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        var binding: FeedFragmentFeedBinding? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            binding = activity.supportFragmentManager.fragments.filterIsInstance<FeedFragment>()
                .firstOrNull { FeedFragment.getPageId(it) == "page_id_work" }?.let { FeedFragment.getBinding(it) }
            // Waits until the strip has at least one child and the close icon is visible; if the
            // deadline passes first, binding may be null or not ready, and the lines below fail.
            if (binding != null && binding.feedList.childCount > 0 && binding.closeSessionIcon.isShown) break
            Thread.sleep(20)
        }
        val strip = binding!!.feedList
        val close = binding.closeSessionIcon
        assertTrue(strip.isShown && strip.getChildAt(0).width > 0)
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        // The first tap must hide the strip and the second must show it again.
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(strip.isShown)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(strip.isShown)
    }
}
