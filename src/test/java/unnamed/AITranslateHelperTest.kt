/*
 * Checks AITranslateHelper in three parts. canTranslate accepts single and group chats but refuses
 * null and a conversation excluded through a stored flag. showTranslateAgreement runs its action
 * only after the dialog is accepted, and straight away on later calls. showTranslatedText puts the
 * text into a RichEditText.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** AI translation: which conversations may translate, the one-time user agreement, the translated text put in the input. */
@RunWith(RobolectricTestRunner::class)
class AITranslateHelperTest {

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    private fun conversation(type: Int, peer: Long): Conversation {
        // Each conversation holds the signed-in user and the one peer, with the title chat.
        return TestConversations.create(type, "chat", peer)
    }

    @Test
    fun chatsTranslateUnlessTheUserLeftThemOut() {
        AuthService.getInstance().login(7601L, "alice")
        val single = conversation(Conversation.TYPE_SINGLE, 7602L)
        val group = conversation(Conversation.TYPE_GROUP, 7603L)
        assertTrue(AITranslateHelper.canTranslate(single))
        assertTrue(AITranslateHelper.canTranslate(group))
        assertFalse(AITranslateHelper.canTranslate(null))
        // The flag is stored in PrefUtils2 under translate_excluded_ followed by the conversation
        // id; once it is true, that group can no longer translate.
        PrefUtils2.putBoolean("translate_excluded_" + group.conversationId(), true)
        assertFalse(AITranslateHelper.canTranslate(group))
    }

    @Test
    fun theAgreementIsAskedOnceAndTheTranslationFillsTheInput() {
        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        var went = 0
        AITranslateHelper.showTranslateAgreement(activity, null, true) { went++ }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The action does not run while the dialog is still waiting for an answer.
        assertEquals(0, went)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Clicking the positive button and idling the looper runs the action once.
        assertEquals(1, went)
        // Agreed before: no question again.
        AITranslateHelper.showTranslateAgreement(activity, null, true) { went++ }
        // The second call shows no dialog and runs the action at once, taking the count from 1 to
        // 2.
        assertEquals(2, went)

        val input = RichEditText(activity)
        AITranslateHelper.showTranslatedText(input, "bonjour")
        // Afterwards the input holds exactly the given text.
        assertEquals("bonjour", input.text.toString())
    }
}
