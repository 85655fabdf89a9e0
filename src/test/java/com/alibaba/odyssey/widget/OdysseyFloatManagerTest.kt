/*
 * Checks OdysseyFloatManager's half-screen panel. createWebView and then open put the panel's card
 * into the activity's decor. The mask stays hidden until the page finishes, and the callback gets
 * one success even though the page finishes twice. A click on the mask then closes the panel and
 * removes the card.
 */
package com.alibaba.odyssey.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.cardview.widget.CardView
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.lightapp.runtime.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The half-screen web panel covers the page, reports its page's load once, and closes again. */
@RunWith(RobolectricTestRunner::class)
class OdysseyFloatManagerTest {

    @After
    fun tearDown() {
        // destroy runs after each test so the next one starts with no panel.
        OdysseyFloatManager.destroy()
    }

    @Test
    fun panelOpensReportsItsLoadOnceAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Pair<Boolean, String?>>()
        OdysseyFloatManager.createWebView(activity)
        OdysseyFloatManager.open(object : IOdysseyCallback {
            override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {
                results.add(success to message)
            }
        })
        val decor = activity.window.decorView as ViewGroup
        val card = decor.findViewById<CardView>(R.id.odyssey_card_view)
        assertTrue(OdysseyFloatManager.isShowing())
        val mask = decor.findViewById<android.view.View>(R.id.odyssey_mask)
        // Right after open the mask is hidden; it becomes visible only once the page has finished.
        assertEquals(android.view.View.GONE, mask.visibility)

        val web = card.getChildAt(0) as WebView
        val client = shadowOf(web).webViewClient
        // onPageFinished is called twice in a row, yet results must hold exactly one entry, the
        // success with its status message.
        client.onPageFinished(web, "https://mini.example/chat/pages/action-panel.html")
        client.onPageFinished(web, "https://mini.example/chat/pages/action-panel.html")
        assertEquals(android.view.View.VISIBLE, mask.visibility)
        assertEquals(listOf(true to "半屏页面启动成功 LOAD_STATUS_FINISHED"), results)

        mask.performClick()
        // The looper is idled after the mask click, and only then must the panel no longer show
        // and the card view be gone from the decor.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(OdysseyFloatManager.isShowing())
        assertNull(decor.findViewById(R.id.odyssey_card_view))
    }
}
