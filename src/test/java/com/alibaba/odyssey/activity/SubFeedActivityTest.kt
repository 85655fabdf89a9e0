/*
 * Robolectric tests that drive the feed module's sub-feed screen from the launch call to the page
 * it shows. Each test hands a RecFeedDetail to the module, or opens a share link to a card it has
 * published. It then takes the intent the application recorded, builds SubFeedActivity from it and
 * reads the card ids held by the pager adapter of the SubFeedFragment. One test also follows a
 * carousel card's MediaPlayer while the voice input dialog opens and closes. The consent flag on
 * the WebContainer is turned off after each test, so a grant made in one test never carries into
 * the next.
 */
package com.alibaba.odyssey.activity

import android.Manifest
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import com.alibaba.android.rimet.R
import com.alibaba.odyssey.input.VoiceInputDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.impl.OdysseyInterfaceImpl
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.container.WebContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A feed looked up by its id opens as a sub-feed page showing that card. The feed's share link is
 * handled by the module's `openUrl` (no first-commit file routes the link to it, so it is called here).
 */
@RunWith(RobolectricTestRunner::class)
class SubFeedActivityTest {
    /**
     * Searches the view tree depth first and returns the first ViewPager2 it meets, or null when
     * there is none; the sub-feed page's pager is found this way rather than by an id.
     */
    private fun findPager(view: View): ViewPager2? {
        if (view is ViewPager2) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPager(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun feedDetailOpensAsSubFeed() {
        val app = RuntimeEnvironment.getApplication()
        val detail = RecFeedDetail().apply {
            itemId = "f1"
            itemName = "Weekly summary"
            itemType = "one_dsl"
            categoryId = "msg_summary"
        }
        // The launch only records the start intent on the application's shadow; nothing runs until
        // the test builds the activity from nextStartedActivity.
        OdysseyInterfaceImpl().launchSubFeedActivity(app, detail)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubFeedActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, intent).setup().get()
        // Idling the main looper lets posted work such as the fragment commit and the adapter fill
        // finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SubFeedFragment>().single()
        val adapter = findPager(page.requireView())!!.adapter as FeedAdapter
        // single() fails both when no item has an id and when more than one does, so the page must
        // hold exactly the card f1.
        assertEquals("f1", (0 until adapter.itemCount).mapNotNull { adapter.getFeedItem(it)?.itemId }.single())
    }

    /** A press-and-hold on the bar pauses a carousel card's sound while the user speaks; it plays on once the voice input closes. */
    @Test
    fun aCarouselsSoundPausesWhileTheUserSpeaks() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://audio.example/c1.mp3"
        // Registers media info for the card's audio url with a duration of 60,000 ms and no
        // preparation delay, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        var player: MediaPlayer? = null
        // The create listener keeps whichever MediaPlayer the card creates, since the test has no
        // other handle on it.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // Granting the permission ahead of time keeps the voice input from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        OdysseyInterfaceImpl().launchSubFeedActivity(app, RecFeedDetail().apply {
            itemId = "c1"
            itemName = "Spoken slides"
            itemType = "one_carousel"
            categoryId = "ding_headline"
            payload = """{"title":"Spoken slides","contents":[{"contentType":"carousel","carouselContent":{"audioUrl":"$url","imageUrls":["https://img.example/1.png"]}}]}"""
        })
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Gives the carousel card 500 ms of looper time to bind and start its audio.
        looper.idleFor(Duration.ofMillis(500))
        assertTrue(player!!.isPlaying)

        val bar = activity.findViewById<View>(R.id.v_bottom_bar)
        assertTrue(bar.isShown && bar.width > 0 && bar.height > 0)
        // at receives the bar's window position, and touches go to the root view in window
        // coordinates; for example, with at = (0, 1800) and a 1080 by 120 bar, the press lands at
        // (540, 1860).
        val at = IntArray(2)
        bar.getLocationInWindow(at)
        fun touch(action: Int, y: Float) {
            val now = SystemClock.uptimeMillis()
            bar.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + bar.width / 2f, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, at[1] + bar.height / 2f)
        // The press is held for 1,400 ms of looper time before the dialog is checked, which gives
        // the bar's hold handling time to open the voice input.
        looper.idleFor(Duration.ofMillis(1_400))
        assertTrue(ShadowDialog.getLatestDialog() is VoiceInputDialog && ShadowDialog.getLatestDialog().isShowing)
        assertFalse(player!!.isPlaying)
        // a release above the bar cancels the voice input
        touch(MotionEvent.ACTION_UP, 10f)
        looper.idle()
        assertTrue(player!!.isPlaying)
    }

    /**
     * Consent is stored on the shared interface implementation, so it is revoked after each test
     * and every test starts without it.
     */
    @After
    fun takeBackConsent() {
        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(false)
    }

    @Test
    fun feedShareLinkOpensItsCardAsSubFeedOnceTheUserConsented() {
        val app = RuntimeEnvironment.getApplication()
        // Card f7 is published through onlineWithFeeds before the link that names it is opened.
        onlineWithFeeds(feedCard("f7", "Launch review", "one_video", "ding_headline"))
        val link = "https://applink.example/client/dingOneFeed?type=detail&feedId=f7"

        // without consent the link is not looked up: the consent page opens instead
        OdysseyInterface.getInstance().openUrl(link, null)
        shadowOf(Looper.getMainLooper()).idle()
        val consent = shadowOf(app).nextStartedActivity
        // The consent page is identified only by the url extra of the intent that was started.
        assertEquals("https://n.app.example/native-clips/invitation.html", consent?.getStringExtra("url"))

        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(true)
        OdysseyInterface.getInstance().openUrl(link, null)
        // After consent the lookup finishes asynchronously, so the loop idles the main looper and
        // polls nextStartedActivity every 20 ms for up to 5,000 ms of wall time; if nothing
        // starts, started stays null and the assertion below fails.
        var started: android.content.Intent? = null
        val deadline = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        assertEquals(SubFeedActivity::class.java.name, started?.component?.className)
        // Built and idled in the same way as in the first test, so the pager's adapter is filled
        // before it is read.
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SubFeedFragment>().single()
        val adapter = findPager(page.requireView())!!.adapter as FeedAdapter
        assertEquals("f7", (0 until adapter.itemCount).mapNotNull { adapter.getFeedItem(it)?.itemId }.single())
    }
}
