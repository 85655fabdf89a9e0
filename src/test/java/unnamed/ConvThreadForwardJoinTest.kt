/*
 * Checks what happens when the user taps the navigation button on a forwarded thread card and is
 * not in the thread's parent group: the join-group confirm page must start, carrying the group's
 * id and the thread id. One user creates the group, and then a second user signs in. The card is a
 * built linked message, wrapped so that it reports the forward source. The helper binds it to a
 * hand-made row of views that carry the two ids the test gives.
 */
package unnamed

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.activities.JoinGroupConfirmActivity
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ForwardSrcConvThreadObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConvThreadForwardJoinTest {

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun theCardOfAThreadFromAGroupTheUserIsNotInOpensTheJoinGroupPage() {
        // The group is made while the first user is signed in; signing in as another user
        // afterwards leaves the current user outside that group.
        AuthService.getInstance().login(1501, "Ann")
        val group = TestConversations.createGroup("Hiking club", 1502L)
        AuthService.getInstance().login(1503, "Carl")

        val source = ForwardSrcConvThreadObject()
        source.convThreadObject = ConvThreadObject().apply {
            parentCid = group!!.conversationId()
            convThreadId = "thread-7"
        }
        val built = IMEngine.getIMService(MessageBuilder::class.java).buildLinkedMessage(
            "https://x.example", "t", "t", null, mapOf("forward_thread_id" to "thread-7"))
        // Kotlin delegation passes every Message call to the built message, except the forward
        // source, which returns the thread whose parent is the group.
        val card = object : Message by built {
            override fun getForwardSrcConvThreadObject(): ForwardSrcConvThreadObject = source
        }

        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        val row = FrameLayout(activity)
        val content = FrameLayout(activity).apply { id = IdRes5.vs_layout_thread_content }
        val nav = TextView(activity).apply { id = IdRes5.conv_thread_forward_content_nav_button }
        content.addView(nav)
        row.addView(content)
        ConvThreadForwardViewHelper().bindContentViews(row, card)
        nav.performClick()
        // Running the main looper's pending work lets any posted step of the click finish before
        // the started activity is read.
        ShadowLooper.idleMainLooper()

        val opened: Intent? = Shadows.shadowOf(activity).nextStartedActivity
        assertNotNull(opened)
        assertEquals(JoinGroupConfirmActivity::class.java.name, opened!!.resolveActivity(activity.packageManager).className)
        // The started page must carry the group's id under cid and the thread id under
        // bundle_key_thread_id.
        assertEquals(group!!.conversationId(), opened.getStringExtra("cid"))
        assertEquals("thread-7", opened.getStringExtra("bundle_key_thread_id"))
    }
}
