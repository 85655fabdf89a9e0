/*
 * Exercises the chat's rich input on a base activity, with a signed-in user and a newly created
 * group conversation. Two tests follow the thread creator into the rich editor activity. One calls
 * the send listener it registered and reads the group's latest message. The other drives the image
 * button through the album's chain of activity results and checks the inserted picture. The last
 * two use RichInputPanel alone: one walks its active, inactive and hidden states, and one
 * round-trips rich text with an image through its serialized content.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.style.ImageSpan
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.model.RichTextModel
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputFullPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputState
import com.alibaba.android.dingtalkim.chat.input.richedit.RichEditActivity
import com.alibaba.android.dingtalkim.chat.input.richedit.RichEditParam
import com.alibaba.android.dingtalkim.thread.create.ConvThreadCreator
import com.alibaba.laiwang.photokit.picker.AlbumActivity
import com.alibaba.wukong.Callback
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageContent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import unnamed.ChatTarget
import unnamed.ConversationExtras
import unnamed.RichEditListenerRegistry

/** The chat's rich input bar and a new thread post written in the rich editor. */
@RunWith(RobolectricTestRunner::class)
class RichInputAndThreadTest {
    /**
     * Both fields are set in setUp before every test; they are lateinit because they depend on the
     * login and on the conversation callback.
     */
    private lateinit var activity: DingtalkBaseActivity
    private lateinit var group: Conversation

    @Before
    fun setUp() {
        AuthService.getInstance().login(1L, "alice")
        // created is only set inside onSuccess, so the non-null assertion below fails setUp unless
        // the service calls back before createConversation returns.
        var created: Conversation? = null
        IMEngine.getIMService(ConversationService::class.java).createConversation(object : Callback<Conversation> {
            override fun onSuccess(result: Conversation) {
                created = result
            }

            override fun onException(code: String?, reason: String?) {
            }
        }, "team", "", null, Conversation.TYPE_GROUP, 2L)
        group = created!!
        activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun aThreadPostWrittenInTheEditorIsSentAsRichText() {
        var sent = false
        // nav2Create starts the rich editor from the activity and keeps the callback, which is
        // told once a post is sent.
        ConvThreadCreator(activity, group).nav2Create(null, object : ConvThreadCreator.ConvThreadCreateCallback {
            override fun onSent() {
                sent = true
            }
        })
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RichEditActivity::class.java.name, intent.component!!.className)
        // The parameters carry a listener id, and the registry maps it back to the registered
        // listener, so the test can call onSend directly.
        val param = intent.getSerializableExtra("richEditParam") as RichEditParam
        val listener = RichEditListenerRegistry.getListener(param.listenerId())!!

        // With nothing written the editor's send does nothing, and an empty post is not sent.
        val editor = Robolectric.buildActivity(RichEditActivity::class.java, intent).setup().get()
        val send = ArrayList<View>()
        // findViewsWithText matches views showing the localized send label; single() also asserts
        // there is exactly one such view.
        editor.window.decorView.findViewsWithText(send, editor.getString(com.alibaba.android.rimet.R.string.send), View.FIND_VIEWS_WITH_TEXT)
        assertFalse(send.single().isEnabled)
        // An empty element list with an empty title must leave the group without any message.
        listener.onSend(ConversationExtras().apply { target = ChatTarget(RichTextModel(emptyList())); title = "" })
        assertEquals(null, group.latestMessage())

        val model = RichTextModel(listOf(RichTextModel.Element(RichTextModel.TYPE_TEXT, "weekly notes")))
        val result = ConversationExtras().apply {
            target = ChatTarget(model)
            title = "weekly notes"
        }
        // onSend returns true for the accepted post; the creator's callback flag and the group's
        // latest message are checked after it.
        assertTrue(listener.onSend(result))

        assertTrue(sent)
        val content = group.latestMessage().messageContent() as MessageContent.RichTextMessageContent
        // The message carries the model's string form as its payload and the title as its
        // description.
        assertEquals(model.toString(), content.payloadV2)
        assertEquals("weekly notes", content.desc)
    }

    @Test
    fun aPicturePickedWithTheEditorsImageButtonGoesInAtTheCursor() {
        ConvThreadCreator(activity, group).nav2Create(null, object : ConvThreadCreator.ConvThreadCreateCallback {
            override fun onSent() {
            }
        })
        // The editor is built from the intent nav2Create started, so it gets the same parameters.
        val editor = Robolectric.buildActivity(RichEditActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val panel = editor.findViewById<RichInputFullPanel>(com.alibaba.android.rimet.R.id.rich_input_full_panel)
        val picture = Uri.parse("content://media.example/pictures/harbour")
        // A 40 by 30 PNG, encoded in memory, is what the content resolver serves for the picture's
        // uri, so the inserted image's size and bytes can be compared later.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(editor.contentResolver).registerInputStream(picture, ByteArrayInputStream(png))

        // The image button starts the album for a result; the recorded request holds both the
        // intent and the request code the editor expects back.
        panel.getToolbarButton(RichEditButtonTypeEnum.IMAGE).performClick()
        // The album hands on to the device's picker; the picture picked there comes back to the editor.
        val open = shadowOf(editor).nextStartedActivityForResult
        assertEquals(AlbumActivity::class.java.name, open.intent.component!!.className)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, open.intent).setup().get()
        // The album in turn starts a picker for a result. Feeding it the picked uri makes the
        // album set its own result code and intent.
        shadowOf(album).receiveResult(shadowOf(album).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        // That result is delivered to the editor against its original request, as it would be when
        // the album finishes.
        shadowOf(editor).receiveResult(open.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        ShadowLooper.idleMainLooper()

        val edit = panel.getRichEditText()
        // The edit text must be visible and laid out, since a span alone does not prove anything
        // is drawn.
        assertTrue(edit.isShown && edit.width > 0 && edit.height > 0)
        // The picture is drawn over its place in the text.
        val drawn = edit.text!!.getSpans(0, edit.text!!.length, ImageSpan::class.java).single()
        // The drawable keeps the bitmap's 40 by 30 size.
        assertEquals(Rect(0, 0, 40, 30), drawn.drawable.bounds)
        assertEquals("[image]", edit.text!!.subSequence(edit.text!!.getSpanStart(drawn), edit.text!!.getSpanEnd(drawn)).toString())
        // Exactly one parsed element has a url. Its file must hold the same bytes as the served
        // PNG, so the picture's bytes were written to that local file.
        val image = RichTextModel.parse(panel.getRichText().getContent().toString()).getElements().single { it.url != null }
        assertTrue(png.contentEquals(File(image.url!!).readBytes()))
    }

    @Test
    fun theInputBarOpensClosesAndStaysHiddenOnceHidden() {
        // The panel is set as the content view so that visibility and state changes go through an
        // attached view.
        val panel = RichInputPanel(activity)
        activity.setContentView(panel)

        panel.activateInputPanel()
        assertEquals(RichInputState.ActiveNormal, panel.getMRichInputState())
        assertEquals(View.VISIBLE, panel.editView.visibility)

        panel.setText("see you")
        // Deactivating swaps the edit view for the default view even though text was typed.
        panel.deactivateInputPanel()
        assertEquals(RichInputState.Inactive, panel.getMRichInputState())
        assertEquals(View.GONE, panel.editView.visibility)
        assertEquals(View.VISIBLE, panel.defaultView.visibility)

        // Setting the view itself to GONE moves the panel into the Hide state.
        panel.visibility = View.GONE
        assertEquals(RichInputState.Hide, panel.getMRichInputState())
        // While hidden, showing it through the view is ignored; only setVisible brings it back.
        panel.visibility = View.VISIBLE
        assertEquals(RichInputState.Hide, panel.getMRichInputState())
        panel.setVisible(true)
        assertEquals(RichInputState.Inactive, panel.getMRichInputState())
    }

    @Test
    fun richTextKeepsItsImagesThroughThePayload() {
        val panel = RichInputPanel(activity)
        // The cursor is moved to the end of "hello " so the image lands after the text, which is
        // why the description reads the text first.
        panel.setRichText("hello ")
        panel.moveCursorToEnd()
        panel.insertImages(listOf("https://img.example/a.png"))

        val richText = panel.getRichText()
        assertFalse(richText.isPlainText())
        assertEquals("hello [image]", richText.getDesc())

        // A second panel rebuilt from the first one's content checks that the serialized form
        // keeps the image element and its url: text at index 0, image at index 1.
        val other = RichInputPanel(activity)
        other.setRichText(richText.getContent().toString())
        val back = RichTextModel.parse(other.getRichText().getContent().toString()).getElements()
        assertEquals(2, back.size)
        assertEquals("https://img.example/a.png", back[1].url)
        // Text without rich markup still parses, as a single text element.
        assertNotNull(RichTextModel.parse("plain words").getElements().single().text)
    }
}
