/*
 * Shows a chat message page inside a draggable floating dialog built from config, which must be
 * assigned before the view is created or reading it throws. onCreateDialog makes the window
 * title-less, transparent and not dismissed by outside taps, and onStart sizes it to the screen
 * minus twice the shared margins. onViewCreated builds and initialises the page, adds its view,
 * then lets a drag handle move the window by the finger's movement. onDestroy releases the page.
 */
package com.alibaba.android.dingtalkim.chatv2.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import unnamed.ChatPageConfig

import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.UiDimens

/**
 * 消息页面
 */
class ChatMsgDialogFragment : AppCompatDialogFragment() {

    private var chatMsgPage: ChatMsgPage? = null
    
    lateinit var config: ChatPageConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        chatMsgPage?.release()
    }

    override fun onStart() {
        super.onStart()
        val sx = UiDimens.horizontalMargin
        val sy = UiDimens.verticalMargin
        // For example, a 1080-pixel-wide screen with a 40-pixel margin gives a 1000-pixel-wide
        // dialog centred by equal gaps.
        val width = resources.displayMetrics.widthPixels - 2 * sx
        val hight = resources.displayMetrics.heightPixels - 2 * sy
        dialog?.window?.setLayout(width, hight)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        var viewGroup = view as ViewGroup
        // The cast throws if the host is not a DingtalkBaseActivity, unlike ChatMsgFragment, which
        // just returns.
        val activity = activity as DingtalkBaseActivity
        chatMsgPage = ChatMsgPage(activity, config)
        chatMsgPage?.init()
        val pageView = chatMsgPage?.getView()
        // Returning here also skips the drag listener, so the handle stays inert; the page is
        // still released in onDestroy.
        if (pageView == null) {
            Logger.error(TAG, "create page success no page view")
            return
        }
        viewGroup.addView(pageView)

        // 拖动把手移动对话框窗口
        val draggerView = view.findViewById<View>(IdRes5.chat_msg_draggable_dialog_dragger)
        draggerView.setOnTouchListener(object : View.OnTouchListener {
            // Last raw pointer position, kept in the listener object between events of one
            // gesture.
            var lastX = 0f
            var lastY = 0f

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Raw screen coordinates are needed because the handle moves with the window, so
                // view-relative coordinates would shift under the finger.
                val x = event.rawX
                val y = event.rawY
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = x
                        lastY = y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = x - lastX
                        val dy = y - lastY
                        dialog?.window?.let { window ->
                            val layoutParams = window.attributes
                            // For example, moving from (100, 200) to (130, 190) adds 30 to x and
                            // subtracts 10 from y; fractions are dropped by toInt.
                            layoutParams.x += dx.toInt()
                            layoutParams.y += dy.toInt()
                            window.attributes = layoutParams
                            lastX = x
                            lastY = y
                        }
                    }
                }
                // Consuming every event, including DOWN, keeps the handle receiving the rest of
                // the gesture.
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes3.layout_chat_msg_draggable_dialog_fragment, container, false)
    }

    companion object {
        private const val TAG = "ChatMsgDialogFragment"
    }
}
