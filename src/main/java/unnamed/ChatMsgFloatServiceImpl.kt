package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkim.chat.AnchorHelper
import com.alibaba.android.dingtalkim.chat.screenshot.ScreenshotView
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.android.dingtalkim.imtools.AnchorType
import com.alibaba.android.dingtalkim.imtools.scene.FallingView
import com.alibaba.wukong.im.Message

/**
 * Desc: An implementation of ChatMsgFloatService
 *
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
class ChatMsgFloatServiceImpl : AbstractChatMsgService(), ChatMsgFloatService {

    private lateinit var rootView: View

    private lateinit var quickPraiseView: ImageView

    private lateinit var quickCelebrateView: TextView

    private lateinit var fallingView: FallingView


    private var unreadTipView: View? = null
    private var unreadTipAnimator: ObjectAnimator? = null

    private var newMsgTipView: View? = null
    private var newMsgTipAnimator: ObjectAnimator? = null

    private var screenshotView: ScreenshotView? = null

    override fun initFloatView(view: View) {
        this.rootView = view
        quickPraiseView = rootView.findViewById(R.id.im_iv_quick_praise_big)
        quickCelebrateView = rootView.findViewById(R.id.im_tv_quick_celebrate)
        fallingView = rootView.findViewById(R.id.fl_celebrate)

    }

    override fun hideUnreadTipView(showAiAnchor: Boolean, originUnreadCount: Int) {
        log("hideUnreadTipView showAiAnchor=$showAiAnchor, originUnreadCount=$originUnreadCount")
        val unreadTipView = unreadTipView ?: return
        unreadTipAnimator?.cancel()
        unreadTipAnimator = null
        val handleAnchor = showAiAnchor && AnchorHelper.tryShowAiAnchor(conversation, unreadTipView, originUnreadCount)
        if (!handleAnchor) {
            unreadTipAnimator = ObjectAnimator.ofFloat(
                unreadTipView, "translationX", unreadTipView.translationX, unreadTipView.width.toFloat()
            )
            unreadTipAnimator?.duration = 200
            unreadTipAnimator?.start()
        }
    }

    override fun showAnchorMessageTipView(text: String, onClickListener: View.OnClickListener) {
        log("showAnchorMessageTipView text=$text")
        ensureUnreadTipView()
        val unreadTipView = unreadTipView ?: return
        val tvContent = unreadTipView.findViewById<TextView>(R.id.unread_tip_text)
        tvContent.text = text
        unreadTipView.setOnClickListener(onClickListener)
        unreadTipView.visibility = View.VISIBLE
    }

    override fun showMoreProcessLaterTipView() {
        log("showMoreProcessLaterTipView")
        ensureUnreadTipView()
        val unreadTipView = unreadTipView ?: return
        val tvContent = unreadTipView.findViewById<TextView>(R.id.unread_tip_text)
        tvContent.tag = Pair<AnchorType?, Long?>(AnchorType.DO_LATER, null)
        tvContent.setText(R.string.dt_im_todo_later_cursor_messages_view_more)
        unreadTipView.setOnClickListener { v: View? -> ChatNavigator.openDoLaterMessages(msgContext.context as? Activity) }
        unreadTipView.visibility = View.VISIBLE
    }

    private fun ensureUnreadTipView() {
        if (unreadTipView == null) {
            val viewStub = rootView.findViewById<ViewStub>(R.id.vs_msg_unread_tip)
            if (viewStub != null) {
                unreadTipView = viewStub.inflate()
            }
        }
    }

    override fun showNewMsgTip() {
        ensureNewMsgTipView()
        val newMsgTipView = newMsgTipView ?: return
        if (newMsgTipView.visibility == View.VISIBLE) {
            return
        }
        newMsgTipView.post {
            newMsgTipView.visibility = View.VISIBLE
            newMsgTipView.translationX = 300f
            newMsgTipAnimator?.cancel()
            newMsgTipAnimator = ObjectAnimator.ofFloat(newMsgTipView, "translationX", newMsgTipView.translationX, 0f)
            newMsgTipAnimator?.duration = 200
            newMsgTipAnimator?.start()
        }
    }

    override fun hideNewMsgTip() {
        val newMsgTipView = newMsgTipView ?: return
        if (newMsgTipView.visibility != View.VISIBLE) {
            return
        }
        newMsgTipAnimator?.cancel()
        newMsgTipAnimator = ObjectAnimator.ofFloat(newMsgTipView, "translationX", 0f, 300f)
        newMsgTipAnimator?.duration = 200
        newMsgTipAnimator?.start()
        newMsgTipAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                newMsgTipView.visibility = View.INVISIBLE
                newMsgTipAnimator?.removeListener(this)
            }
        })
    }

    private fun ensureNewMsgTipView() {
        if (newMsgTipView != null) {
            return
        }
        // The view is still a stub until it is inflated here; afterwards it holds the inflated view.
        newMsgTipView = rootView.findViewById(R.id.vs_new_msg_tip) as View?
        if (newMsgTipView !is ViewStub) {
            return
        }
        val inflatedView = (newMsgTipView as ViewStub).inflate()
            ?: return
        newMsgTipView = inflatedView
        inflatedView.visibility = View.GONE
        inflatedView.setOnClickListener { v: View? ->
            run {
                val chatMsgListService = msgContext.getService(ChatMsgListService::class.java) ?: return@run
                hideNewMsgTip()
                chatMsgListService.listViewForceToBottom("new_msg_tip")
                SpmTracker.getTracker().ctrlClicked("dt_im_newmsg_button_click")
            }
        }
        val iftvAnchor = inflatedView.findViewById<IconFontTextView>(R.id.iftv_anchor)
        iftvAnchor.setText(R.string.ding_icons_Finger_S_outlined)
        iftvAnchor.scaleY = -1f
        val newMsgTipText = inflatedView.findViewById<TextView>(R.id.unread_tip_text)
        val textSize = ResourceUtils.getDimension(msgContext.context, R.dimen.text_size_14)
        newMsgTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        newMsgTipText.setText(R.string.dt_conv_new_msg_tip)
    }

    override fun showUnreadTipView(
        text: String,
        msg: Message,
        anchorType: AnchorType?,
        messageId: Long,
        hasGap: Boolean,
        pageType: ChatMsgPageType
    ) {
        log("showUnreadTipView anchorType=$anchorType, messageId=$messageId, hasGap=$hasGap")
        ensureUnreadTipView()
        val unreadTipView = unreadTipView ?: return
        val listService = msgContext.getService(ChatMsgListService::class.java) ?: return
        val tvContent = unreadTipView.findViewById<TextView>(R.id.unread_tip_text)
        tvContent.text = text
        tvContent.tag = Pair(anchorType, messageId)
        unreadTipView.setOnClickListener {
            ChatLogger.log("anchor click, text=", text)
            if (hasGap) {
                listService.loadToAnchorImpl(msg.messageId(), true, 0, null, true, pageType)
            } else {
                listService.gotoAnchor(msg, pageType)
            }
            listService.anchorToLatestCategoryMsg(pageType)
        }
        if (hasGap) {
            if (unreadTipView.visibility == View.INVISIBLE) {
                unreadTipView.visibility = View.VISIBLE
                unreadTipView.translationX = unreadTipView.width.toFloat()
            }
            unreadTipAnimator = ObjectAnimator.ofFloat(unreadTipView, "translationX", unreadTipView.translationX, 0f)
            unreadTipAnimator?.duration = 200
            unreadTipAnimator?.start()
        } else {
            // 获取消息锚定状态
            listService.getAnchorStatus(
                msg,
                "check_anchor",
                SpmTracker.wrapListener(
                    AnchorHelper.AnchorListener { showAnchor: Boolean ->
                        log("showUnreadTipView showAnchor=$showAnchor")
                        if (showAnchor) {
                            if (unreadTipView.visibility == View.INVISIBLE) {
                                unreadTipView.visibility = View.VISIBLE
                                unreadTipView.translationX = unreadTipView.width.toFloat()
                            }
                            unreadTipAnimator = ObjectAnimator.ofFloat(
                                unreadTipView, "translationX", unreadTipView.translationX, 0f
                            )
                            unreadTipAnimator?.duration = 200
                            unreadTipAnimator?.start()
                        } else {
                            unreadTipView.visibility = View.INVISIBLE
                        }
                    }, AnchorHelper.AnchorListener::class.java, msgContext.context as? Activity
                ), pageType
            )
        }
    }

    override fun showScreenshotView(appendScreenshotHelper: AppendScreenshotHelper, isShareAction: Boolean) {
        MainHandler.get()
            .post {
                val context = msgContext.context
                if (context is DingtalkBaseActivity) {
                    context.dismissLoadingDialog()
                }
                appendScreenshotHelper.prepare()
                ensureScreenshotView()
                screenshotView?.show(appendScreenshotHelper, isShareAction)
            }
    }

    private fun ensureScreenshotView() {
        if (screenshotView != null) {
            return
        }
        val viewStub = rootView.findViewById<ViewStub>(R.id.vs_screenshot_view)
        screenshotView = viewStub.inflate() as ScreenshotView
        screenshotView?.setListener(object : ScreenshotView.Listener {
            override fun onStart() {
                setStatusBarColor(ResourceUtils.getColor(msgContext.context, R.color.screenshot_back))
                val selectService = msgContext.getService(
                    ChatMsgListService::class.java
                ) ?: return
                selectService.messageSelectManager?.clearSelection()
            }

            override fun onDestroy() {
                setStatusBarColor(BubbleDrawables.getStatusBarColor(msgContext.context))
            }
        })
    }

    private fun setStatusBarColor(color: Int) {
        val activity = msgContext.context
        if (activity is DingtalkBaseActivity) {
            activity.setImmersiveStatusBarBackgroundColor(color)
        }
    }

    override fun getServiceName(): String {
        return "ChatMsgFloatServiceImpl"
    }

    override fun getFallingView(): FallingView {
        return fallingView
    }

    override fun getQuickPraiseView(): ImageView {
        return quickPraiseView
    }

    override fun getQuickCelebrateView(): TextView {
        return quickCelebrateView
    }

}
