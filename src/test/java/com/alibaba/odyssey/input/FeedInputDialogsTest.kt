package com.alibaba.odyssey.input

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.android.rimet.tab.FernHomeLayoutTest
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.lightapp.runtime.container.WebContainer
import com.alibaba.odyssey.imfeed.MsgListFeedActivity
import com.alibaba.odyssey.view.OdysseyBottomBar
import com.alibaba.odyssey.widget.OdysseyFloatManager
import com.alibaba.wukong.auth.AuthService
import org.junit.After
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
import java.time.Duration
import unnamed.TestNetwork

/** The work-message feed's bottom bar: a tap opens the text input to the AI, a press-and-hold the voice input. */
@RunWith(RobolectricTestRunner::class)
class FeedInputDialogsTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(1701L, "Ann")
        TestNetwork.online()
        FernHomeLayoutTest.dropLeftSprings()
    }

    @After
    fun signOut() {
        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(false)
        OdysseyFloatManager.destroy()
        AuthService.getInstance().logout()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    /** The work-message page's bar, laid out on the page's window. */
    private fun workMessageBar(): View {
        val activity = Robolectric.buildActivity(MsgListFeedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = find(activity.window.decorView, OdysseyBottomBar::class.java)
        assertNotNull(bar)
        return bar!!
    }

    /**
     * A finger on the window at the middle of the bar (a release at the given height of the
     * window): the window hands the touch to the view drawn there.
     */
    private fun touch(bar: View, action: Int, y: Float? = null) {
        assertTrue(bar.isShown && bar.width > 0 && bar.height > 0)
        val at = IntArray(2)
        bar.getLocationInWindow(at)
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, at[0] + bar.width / 2f, y ?: (at[1] + bar.height / 2f), 0)
        bar.rootView.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aTapOpensTheTextInputWhoseSendShowsTheLoading() {
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        assertTrue(input is TextInputDialog && input.isShowing)
        val editText = find(input.window!!.decorView, EditText::class.java)!!
        editText.setText("Plan my week")
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is TextInputLoadingDialog)
        assertTheAiAnswers()
    }

    /** The AI's answer opens the half-screen panel. */
    private fun assertTheAiAnswers() {
        val deadline = System.currentTimeMillis() + 5_000
        while (!OdysseyFloatManager.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(OdysseyFloatManager.isShowing())
    }

    /** On the home screen's AI feed (slid in by its entry, once the user consented) the bar takes a tap too. */
    @Test
    fun aTapOnTheAiFeedsBarOpensTheTextInput() {
        (LightAppRuntimeReverseInterface.getInterfaceImpl() as WebContainer).setDingOneAuthed(true)
        val home = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.entry_layout).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val bar = find(home.findViewById(R.id.tab_container), OdysseyBottomBar::class.java)!!
        touch(bar, MotionEvent.ACTION_DOWN)
        touch(bar, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        assertTrue(input is TextInputDialog && input.isShowing)
    }

    @Test
    fun aPressAndHoldReleasedAtTheBottomSendsWhatWasSaidAndTheAiAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val bar = workMessageBar()
        touch(bar, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_400))
        assertTrue(ShadowDialog.getLatestDialog() is VoiceInputDialog)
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
