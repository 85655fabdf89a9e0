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
    }

    @After
    fun signOut() {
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

    private fun touchArea(): View {
        val activity = Robolectric.buildActivity(MsgListFeedActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = find(activity.window.decorView, OdysseyBottomBar::class.java)
        assertNotNull(bar)
        return bar!!.findViewById(R.id.ll_touch_area)
    }

    private fun touch(view: View, action: Int, y: Float = 0f) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 10f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aTapOpensTheTextInputWhoseSendShowsTheLoading() {
        val area = touchArea()
        touch(area, MotionEvent.ACTION_DOWN)
        touch(area, MotionEvent.ACTION_UP)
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

    @Test
    fun aPressAndHoldReleasedAtTheBottomSendsWhatWasSaidAndTheAiAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val area = touchArea()
        touch(area, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_400))
        assertTrue(ShadowDialog.getLatestDialog() is VoiceInputDialog)
        touch(area, MotionEvent.ACTION_UP, area.resources.displayMetrics.heightPixels - 10f)
        assertTheAiAnswers()
    }

    @Test
    fun aPressAndHoldOpensTheVoiceInputAndAReleaseAboveCancelsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val area = touchArea()
        touch(area, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val voice = ShadowDialog.getLatestDialog()
        assertTrue(voice is VoiceInputDialog && voice.isShowing)
        touch(area, MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(voice.isShowing)
    }
}
