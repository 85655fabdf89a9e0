/*
 * Drives the feed's bottom bar under Robolectric through real window touch dispatch, then checks
 * which dialog opens and what follows it. Each test builds a page: either the work-message list
 * activity, or the home activity slid into its AI feed. It finds the OdysseyBottomBar by a
 * depth-first walk of the window's views and sends synthetic down and up events at the bar's
 * centre; a tap leads to TextInputDialog and a held press to VoiceInputDialog. Because the work
 * runs on the main looper, each step idles it, and waits for later results poll against a 5-second
 * wall-clock deadline. Conversation ids bound during a test are kept in bound so the @After step
 * can hand them back.
 */
package com.alibaba.odyssey.input

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.android.rimet.tab.FernHomeLayoutTest
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.container.WebContainer
import com.alibaba.lightapp.runtime.container.WebPageActivity
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.fragment.FeedFragment
import com.alibaba.odyssey.imfeed.MsgListFeedActivity
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.view.OdysseyBottomBar
import com.alibaba.odyssey.widget.OdysseyFloatManager
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import unnamed.TestNetwork
import unnamed.ViewIds

/** The work-message feed's bottom bar: a tap opens the text input to the AI, a press-and-hold the voice input. */
@RunWith(RobolectricTestRunner::class)
class FeedInputDialogsTest {

    @Before
    fun setUp() {
        // Runs before every test; signOut logs the same AuthService out afterwards, so each test
        // starts from this login.
        AuthService.getInstance().login(1701L, "Ann")
        TestNetwork.online()
        FernHomeLayoutTest.dropLeftSprings()
    }

    /**
     * Ids of the groups workMessageBar bound to a callback; signOut passes each to setCid, and
     * replyInChatOpensTheCardsChat reads the first as the expected cid.
     */
    private val bound = mutableListOf<String>()

    @After
    fun signOut() {
        // Runs after every test, even a failed one: it hands back each bound id, clears the
        // authorised flag that aiFeedBarAt sets to true, destroys the float manager that
        // assertTheAiAnswers polls, then logs out.
        bound.forEach { OdysseyInterface.getInstance().setCid(it) }
        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(false)
        OdysseyFloatManager.destroy()
        AuthService.getInstance().logout()
    }

    /**
     * Depth-first, pre-order search: a view is tested before its children, and children in index
     * order, so the first match found is returned; null when nothing in the subtree has the type.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // The return leaves find as soon as one child's subtree yields a match, skipping
                // the remaining siblings.
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    /** The work-message page's bar, laid out on the page's window (a chat page bound the conversation of the title, if one is given). */
    private fun workMessageBar(conversation: String? = null): View {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist before the bar is searched.
        val activity = Robolectric.buildActivity(MsgListFeedActivity::class.java).setup().get()
        conversation?.let {
            // Only when a title is passed; the group's id goes into bound before the callback is
            // bound, so the @After step reaches it.
            val group = TestConversations.createGroup(it, 1711L, 1712L)
            bound.add(group.conversationId())
            // The callback ignores every result it is given; only the binding of the id affects
            // the bar.
            OdysseyInterface.getInstance().bindCallback(group.conversationId(), object : IOdysseyCallback {
                override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {}
            })
        }
        // Running the posted main-looper work lets the page finish attaching and laying out the
        // bar before the search.
        shadowOf(Looper.getMainLooper()).idle()
        val bar = find(activity.window.decorView, OdysseyBottomBar::class.java)
        // Fails here with a clear assertion rather than later with a null dereference when the
        // page has no bar.
        assertNotNull(bar)
        return bar!!
    }

    /**
     * A finger on the window at the middle of the bar (a release at the given height of the
     * window): the window hands the touch to the view drawn there.
     */
    private fun touch(bar: View, action: Int, y: Float? = null) {
        // A touch on a hidden or unmeasured bar would reach no view, so being shown with a
        // non-zero size is asserted first.
        assertTrue(bar.isShown && bar.width > 0 && bar.height > 0)
        val at = IntArray(2)
        // Window coordinates are needed because the event is dispatched at the root view, whose
        // coordinate space is the window's.
        bar.getLocationInWindow(at)
        val now = SystemClock.uptimeMillis()
        // x is the bar's horizontal centre and y defaults to its vertical centre; for example, a
        // 1080 by 120 bar at window (0, 1800) is touched at (540, 1860). The metaState is 0.
        val event = MotionEvent.obtain(now, now, action, at[0] + bar.width / 2f, y ?: (at[1] + bar.height / 2f), 0)
        // Dispatching at the root lets normal hit-testing pick the receiver, so any view drawn
        // over the bar or intercepting touches takes part as it would for a finger.
        bar.rootView.dispatchTouchEvent(event)
        // The event was taken from the pool by obtain, so it is returned once dispatch is done.
        event.recycle()
    }

    /**
     * A tap, then a question sent from the keyboard, shows the loading dialog; the answer opens
     * the float, and a tap on the loading overlay closes both dialogs.
     */
    @Test
    fun aTapOpensTheTextInputWhoseSendShowsTheLoading() {
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the most recently created dialog, so it is read right after the
        // looper has run the tap.
        val input = ShadowDialog.getLatestDialog()
        assertTrue(input is TextInputDialog && input.isShowing)
        val editText = find(input.window!!.decorView, EditText::class.java)!!
        editText.setText("Plan my week")
        // Sends IME_ACTION_SEND through the field's editor action, the same path the keyboard's
        // send key takes.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        // The loading dialog is created after the input, so it is now the latest one while input
        // still refers to the text dialog.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is TextInputLoadingDialog)
        assertTheAiAnswers()
        // a tap on the loading mask closes it and the input
        loading.findViewById<View>(ViewIds.voice_input_overlay).performClick()
        // Advancing the looper clock by one second also runs delayed work, so a dismissal
        // scheduled for later completes before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(loading.isShowing || input.isShowing)
    }

    /** Back with the keyboard up takes down the keyboard only; the input stays open. */
    @Test
    fun backWithTheKeyboardUpClosesTheKeyboardFirst() {
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        // Robolectric's InputMethodManager shadow records whether the soft keyboard is shown,
        // which is read before and after Back.
        val keyboard = shadowOf(input.context.getSystemService(InputMethodManager::class.java))
        assertTrue(input is TextInputDialog && keyboard.isSoftInputVisible)
        // Both halves of the key press are sent, since Back handling commonly acts on the up event
        // only after it has seen the down.
        input.window!!.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        input.window!!.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(input.isShowing)
        assertFalse(keyboard.isSoftInputVisible)
    }

    /** Without network the question is refused: the input and its loading mask close. */
    @Test
    fun aQuestionSentOfflineClosesTheInputAndItsLoading() {
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        // An empty capabilities object removes the internet capability from the active network; it
        // is applied after the input opened, so only the send meets the offline state.
        val cm = bar.context.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val editText = find(input.window!!.decorView, EditText::class.java)!!
        editText.setText("Book a room")
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Read straight after the send, with no idling in between, so the loading dialog the send
        // shows is captured before it can close.
        val loading = ShadowDialog.getLatestDialog()
        // The closing happens later, so each round advances the looper 300 ms and sleeps 20 ms of
        // real time, stopping once both dialogs are gone or 5 seconds have passed; the asserts
        // below then report the state reached.
        val deadline = System.currentTimeMillis() + 5_000
        while ((input.isShowing || loading.isShowing) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        assertTrue(loading is TextInputLoadingDialog)
        assertFalse(loading.isShowing || input.isShowing)
    }

    /** The AI's answer opens the half-screen panel. */
    private fun assertTheAiAnswers() {
        // Polls for up to 5 seconds of real time, idling the main looper each round, since the
        // answer can take more than one pass; on timeout the final assert fails.
        val deadline = System.currentTimeMillis() + 5_000
        while (!OdysseyFloatManager.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(OdysseyFloatManager.isShowing())
    }

    /**
     * The home screen's AI feed (slid in by its entry, once the user consented) paged to the
     * server's one card (qaContext holds its questions and action); returns the feed's bar.
     */
    private fun aiFeedBarAt(cardId: String, qaContext: String): View {
        // The server gets one card whose qaContext is the JSON passed in, and the container's
        // authorised flag is set; signOut sets it back to false.
        onlineWithFeeds(feedCard(cardId, "Weekly report", "one_dsl", "msg_summary").apply { this.qaContext = qaContext })
        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(true)
        val home = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The entry click slides the feed in, but its fragments and adapter fill in later, hence
        // the polling loop.
        home.findViewById<View>(R.id.entry_layout).performClick()
        val deadline = System.currentTimeMillis() + 5_000
        // Each round advances 100 ms, then looks for the FeedFragment with page id page_id_work
        // and the adapter position whose item id equals cardId; any missing step gives null and
        // the loop retries. For example, with three items and the card at index 2, at is 2.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val work = home.supportFragmentManager.fragments.filterIsInstance<FeedFragment>()
                .firstOrNull { FeedFragment.getPageId(it) == "page_id_work" }
            val adapter = work?.let { FeedFragment.getFeedAdapter(it) }
            val at = adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getFeedItem(it)?.itemId == cardId } }
            if (at != null) {
                // smoothScroll false jumps straight to the page; the one-second idle lets it
                // settle before the bar is searched under tab_container.
                FeedFragment.getBinding(work)!!.viewPager.setCurrentItem(at, false)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                return find(home.findViewById(R.id.tab_container), OdysseyBottomBar::class.java)!!
            }
            Thread.sleep(20)
        }
        // Reached only when 5 seconds pass without the card appearing in the work page's adapter.
        throw AssertionError("the AI feed shows no card $cardId")
    }

    /** On the home screen's AI feed a tap on the bar opens the text input with the card's questions. */
    @Test
    fun aTapOnTheAiFeedsBarOpensTheTextInputWithTheCardsQuestions() {
        val bar = aiFeedBarAt("fid-rq1", "{\"recommendedQuestions\":[\"What changed?\",\"Who owns it?\"]}")
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        assertTrue(input is TextInputDialog && input.isShowing)
        // Each question must match exactly one view in the dialog, and that view must be laid out
        // visibly; single() fails on zero or duplicate matches.
        for (question in listOf("What changed?", "Who owns it?")) {
            val shown = ArrayList<View>()
            input.window!!.decorView.findViewsWithText(shown, question, View.FIND_VIEWS_WITH_TEXT)
            assertTrue(shown.single().isShown && shown.single().width > 0)
        }
    }

    /** A tap on the link row of a card's action opens its address: a web report in the web page. */
    @Test
    fun aTapOnACardsLinkRowOpensItsReport() {
        // The action's content is open_link with a url in its data; the test expects the web page
        // activity to start with that url as EXTRA_URL.
        val bar = aiFeedBarAt("fid-rp1", "{\"recommendedAction\":{\"contentType\":\"action_schema\",\"actionTitle\":\"Open the report\"," +
            "\"content\":{\"action\":\"open_link\",\"data\":{\"url\":\"https://reports.example/week\"}}}}")
        val opened = tapLinkRow(bar, "Open the report")
        assertEquals(WebPageActivity::class.java.name, opened?.component?.className)
        assertEquals("https://reports.example/week", opened!!.getStringExtra(WebPageActivity.EXTRA_URL))
    }

    /** On the work-message page a message card's "Reply in chat" opens the chat of its conversation. */
    @Test
    fun replyInChatOpensTheCardsChat() {
        val bar = workMessageBar("Launch plan")
        val opened = tapLinkRow(bar, "Reply in chat")!!
        // The intent is resolved through the package manager, so it may name its page by data
        // alone; it must resolve to the chat activity.
        val page = RuntimeEnvironment.getApplication().packageManager.resolveActivity(opened, 0)
        assertEquals(ChatMsgActivityV2::class.java.name, page?.activityInfo?.name)
        // bound[0] is the id of the group workMessageBar created for the title "Launch plan".
        assertEquals(bound[0], opened.data!!.getQueryParameter("cid"))
    }

    /** Taps the bar's link row of the title through the window; the page that opened, if any. */
    private fun tapLinkRow(bar: View, title: String): android.content.Intent? {
        val rows = ArrayList<View>()
        // findViewsWithText matches views whose text contains the title, case-insensitively;
        // single() then demands exactly one such row.
        bar.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT)
        // Clearing the started-activity queue first makes nextStartedActivity return the row's
        // launch and not one from building the page; null when the tap launched nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        touch(rows.single(), MotionEvent.ACTION_DOWN)
        touch(rows.single(), MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun aPressAndHoldReleasedAtTheBottomSendsWhatWasSaidAndTheAiAnswers() {
        // The hold is exercised with the microphone permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        // Advancing 1,400 ms while the finger stays down turns the touch into a press-and-hold;
        // the voice dialog must then be the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_400))
        assertTrue(ShadowDialog.getLatestDialog() is VoiceInputDialog)
        // The release is 10 px above the display's bottom edge, in the region where letting go
        // sends what was said; the other hold test releases at y = 10, near the top, which
        // cancels.
        touch(bar, MotionEvent.ACTION_UP, bar.resources.displayMetrics.heightPixels - 10f)
        assertTheAiAnswers()
    }

    @Test
    fun aPressAndHoldOpensTheVoiceInputAndAReleaseAboveCancelsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val voice = ShadowDialog.getLatestDialog()
        assertTrue(voice is VoiceInputDialog && voice.isShowing)
        touch(bar, MotionEvent.ACTION_UP, 10f)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(voice.isShowing)
    }
}
