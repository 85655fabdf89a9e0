/*
 * Connects the chat input panel to voice-to-text transcription. The service, panel, transcribe
 * view and presenter are fetched or built once at construction. requestRecordPermission gives
 * PermissionUtils a Runnable that calls initViewModel, which creates the VoiceInputHelper once and
 * binds it to the panel's voice footer on each call. The helper's listener turns panel actions
 * into calls on the input service and presenter. The transcribe view lets the presenter read and
 * write the panel's text and cursor, show volume, and vibrate.
 */
package unnamed

import android.Manifest.permission
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Pair
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputHelper
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.voice.im.ChatVoiceTranscribePresenter
import com.alibaba.android.dingtalkim.voice.im.IChatVoiceTranscribeContract

class VoiceInputController(private val msgContext: MsgContext) {

    private val conversation = msgContext.conversation

    private val activity = msgContext.activity

    /**
     * If the service is missing, richInputPanel is null too and every panel call below does
     * nothing.
     */
    private val chatInputService = msgContext.getService(ChatMsgInputService::class.java)

    private val richInputPanel = chatInputService?.richInputPanel

    /**
     * Must be initialized before transcribePresenter, whose constructor receives it; properties
     * initialize in declaration order, so swapping the two would pass null.
     */
    private val transcribeView = createTranscribeView()

    private var transcribePresenter: IChatVoiceTranscribeContract.IChatVoiceTranscribePresenter? = ChatVoiceTranscribePresenter(transcribeView)

    private var voicePanel: VoiceInputPanel? = null

    private var voiceViewModel: VoiceInputHelper? = null

    private var inputTextFlag: Boolean = false

    private fun createViewModel(onAction: VoiceInputPanel.OnActionListener): VoiceInputHelper {
        val inputHelper = VoiceInputHelper()
        inputHelper.onActionListener = onAction

        return inputHelper
    }

    /**
     * Shows the voice-to-text area, then keeps its footer view in voicePanel, which stopRecording
     * and onVolumeUpdate later update.
     */
    private fun bindViewModel(viewModel: VoiceInputHelper) {
        richInputPanel?.showVoiceToText()
        voicePanel = richInputPanel?.getVoiceToTextFooterView()
        voicePanel?.setViewModel(viewModel)
    }

    private fun initViewModel() {
        // Created only once; later calls reuse the same helper and listener.
        if (voiceViewModel == null) {
            voiceViewModel = createViewModel(object : VoiceInputPanel.OnActionListener {
                override fun requestDismiss() {
                    chatInputService?.showAppBoard()
                }

                // The presenter is reset after the input is sent or cleared.
                override fun requestSendText() {
                    chatInputService?.performSendClick()
                    transcribePresenter?.reset()
                }

                override fun requestClearText() {
                    chatInputService?.clearInputText()
                    transcribePresenter?.reset()
                }

                // Input focus is cleared while recording and requested again when recording stops.
                override fun onStartVoiceInputting() {
                    transcribePresenter?.startVoiceTranscribe()
                    richInputPanel?.clearInputFocus()
                }

                override fun onStopVoiceInputting() {
                    transcribePresenter?.endVoiceTranscribe()
                    richInputPanel?.requestInputFocus()
                }

            })
        }

        // Runs on every call, so a repeat call shows the voice area again and rebinds the same
        // helper.
        voiceViewModel?.let {
            bindViewModel(it)
        }


    }

    private fun createTranscribeView(): IChatVoiceTranscribeContract.IChatVoiceTranscribeView {

        return object : IChatVoiceTranscribeContract.IChatVoiceTranscribeView {
            /**
             * Null text is ignored; the cursor is set after the text so newPos applies to the new
             * content.
             */
            override fun setInputTextWithCursor(text: CharSequence?, newPos: Int) {
                if (text == null) {
                    return
                }
                inputTextFlag = true
                richInputPanel?.setText(text);
                richInputPanel?.setSelection(newPos);
            }

            override fun setInputTextContent(text: CharSequence?) {
                if (text == null) {
                    return
                }
                richInputPanel?.setText(text);
            }


            override fun stopRecording() {
                voicePanel?.stopRecording();
                richInputPanel?.toolbar?.stopRecording();
            }

            override fun onVolumeUpdate(volume: Int) {
                voicePanel?.setVolume(volume)
                richInputPanel?.toolbar?.updateVolume(volume)
            }

            override fun showError(msg: String?) {
                ToastUtils.showToast(msg)
            }

            override fun vibrate(timeInMillis: Int) {
                // The nullable cast makes a missing vibrator service skip the vibration instead of
                // throwing.
                val vibrator = msgContext.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                if (vibrator != null && vibrator.hasVibrator()) {
                    // Below Android 8.0 only the duration is passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //版本安卓8.0以上的震动逻辑：
                        vibrator.vibrate(VibrationEffect.createOneShot(timeInMillis.toLong(), VibrationEffect.DEFAULT_AMPLITUDE)) //震动millis秒后停止
                    } else { //版本安卓8.0以下的震动逻辑：
                        vibrator.vibrate(timeInMillis.toLong())
                    }
                }
            }

            /**
             * Never returns null: a missing panel or text gives an empty string.
             */
            override fun getInputTextContent(): CharSequence {
                if (richInputPanel != null) {
                    val text = richInputPanel.text
                    if (text != null) {
                        return text
                    }
                }
                return ""
            }

            /**
             * Splits the text around the selection and drops the selected part. For "hello world"
             * with the selection at 6..6 the pair is ("hello ", "world"). A missing panel or text
             * gives empty strings.
             */
            override fun getCursorInputTextPair(): Pair<CharSequence, CharSequence> {
                val from = richInputPanel?.selectionStart ?: -1;
                val to = richInputPanel?.selectionEnd ?: -1;
                val text = richInputPanel?.text
                val fromStr = if (text != null && from >= 0) {
                    text.subSequence(0, from)
                } else {
                    ""
                }
                val toStr = if (text != null && to >= 0) {
                    text.subSequence(to, text.length)
                } else {
                    ""
                }
                return Pair(fromStr, toStr)
            }

            override fun getCid(): String? {
                return conversation.conversationId();
            }
        }
    }

    fun requestRecordPermission() {
        // initViewModel runs only when PermissionUtils runs this Runnable, so the voice panel
        // stays unbound until then.
        PermissionUtils.requestPermission(activity, permission.RECORD_AUDIO, 8, object: Runnable {
            override fun run() {
                initViewModel();
            }
        })
    }

}
