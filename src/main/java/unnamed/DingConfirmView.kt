/*
 * Drives the confirm bar and comment view of a chat message that carries a ding id in its private
 * extension. bind stores the activity and message, then either fetches the ding asynchronously or,
 * when the same ding is already held, only redraws. Until bindView has looked up the views,
 * refreshViews changes nothing, because each view field is still null. Once a fetch succeeds, the
 * ding gets confirmListener as its confirmation observer, so each status change passes through
 * onStatusChanged into refreshViews. Tapping the confirm text calls confirm; tapping elsewhere on
 * the content opens the ding's detail page.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.ding.base.interfaces.DingInterface
import com.alibaba.android.ding.base.objects.ObjectDing
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.views.comment.CommentView
import com.alibaba.wukong.im.Message

internal class DingConfirmView {
    private var confirmLayout: LinearLayout? = null
    private var confirmText: TextView? = null
    private var commentView: CommentView? = null

    /**
     * Ding currently shown; null until a fetch succeeds, and reset when bind moves to a message
     * with another ding id.
     */
    private var ding: ObjectDing? = null
    private var activity: Activity? = null
    private var message: Message? = null

    /**
     * Used twice: as the fetched ding's confirmation observer and through bindView's register
     * call. shouldNotify answers true unconditionally, and every change simply redraws.
     */
    private val confirmListener = object : TabDataObservable.Observer<ObjectDing.ConfirmationStatus> {

        override fun shouldNotify(): Boolean {
            return true
        }

        override fun onChanged(value: ObjectDing.ConfirmationStatus?) {
            onStatusChanged()
        }
    }

    fun bind(activity: Activity?, message: Message) {
        this.activity = activity
        this.message = message
        // A new ding id first removes the observer from the old ding and drops it, so status
        // changes of a ding no longer shown cannot redraw this view; an unchanged id skips
        // refetching.
        val dingId = message.privateExtension("dingId")
        var ding = this.ding
        if (ding != null && ding.getDingId() != dingId) {
            detachListeners()
            this.ding = null
            ding = null
        }
        if (ding == null) {
            loadDing(dingId)
        } else {
            refreshViews()
        }
    }

    private fun loadDing(dingId: String?) {
        // Null or empty ids fetch nothing, and a failed fetch is ignored, so in both cases ding
        // stays null and the views keep their previous state.
        if (!dingId.isNullOrEmpty()) {
            DingInterface.getInstance().fetchDing(dingId, object : ApiEventListener<ObjectDing> {
                override fun onProgress(data: Any?, progress: Int) {}

                override fun onException(code: String?, reason: String?) {}

                override fun onDataReceived(data: ObjectDing?) {
                    if (data != null) {
                        this@DingConfirmView.ding = data
                        // The observer keeps the views in step with later confirmations, while the
                        // immediate onStatusChanged draws the state just fetched.
                        data.addConfirmationObserver(confirmListener)
                        onStatusChanged()
                    }
                }
            })
        }
    }

    private fun refreshViews() {
        val ding = this.ding
        if (ding == null) {
            confirmLayout?.visibility = GONE
            commentView?.visibility = GONE
            return
        }

        // Only Receiver and Both identities can count as confirmed; any other identity keeps
        // isConfirmed false, so the confirm bar stays. Example: a Receiver ding whose status is
        // not Unconfirmed on a public message hides the bar and shows the comment view; on a
        // non-public message the bar stays, showing the confirmed label.
        var isConfirmed = false
        if (ding.getIdentity() == ObjectDing.Identity.Receiver) {
            isConfirmed = ObjectDing.ConfirmationStatus.Unconfirmed != ding.getConfirmationStatus()
        } else if (ding.getIdentity() == ObjectDing.Identity.Both) {
            isConfirmed = ObjectDing.ConfirmationStatus.Unconfirmed != ding.getConfirmationStatus()
        }

        val isPublic = MessageUtils.isPublic(message)
        confirmLayout?.visibility = if (!isConfirmed || !isPublic) VISIBLE else GONE
        commentView?.visibility = if (!isConfirmed || !isPublic) GONE else VISIBLE

        // Text and color follow isConfirmed alone: the blue confirm prompt while unconfirmed, the
        // gray confirmed label afterwards.
        confirmText?.let {
            it.setText(if (isConfirmed) R.string.dt_ding_confirmed else R.string.ding_txt_confirm)
            it.setTextColor(if (isConfirmed) it.context.resources.getColor(R.color.text_color_gray)
            else it.context.resources.getColor(R.color.text_color_blue))
        }
    }

    /**
     * A null view is ignored, leaving any earlier view bindings in place.
     */
    fun bindView(contentView: View?) {
        if (contentView == null) {
            return
        }
        commentView = contentView.findViewById<CommentView?>(R.id.comment_view)
        confirmLayout = contentView.findViewById<LinearLayout?>(R.id.ll_confirm)
        confirmText = contentView.findViewById<TextView?>(R.id.tv_confirm)?.apply {
            isClickable = true
            setOnClickListener(::onConfirmClick)
        }
        confirmListener.register(contentView.context, AppContextHolder.getInstance().getOwner())
        contentView.setOnClickListener(::onOpenClick)
    }

    /**
     * Does nothing until both a ding and an activity are known.
     */
    private fun onOpenClick(view: View) {
        ding?.let {
            activity?.let { activity ->
                DingInterface.getInstance().openDingDetail(activity, it.getDingId())
            }
        }
    }

    /**
     * Every identity branch removes confirmListener, so a ding replaced in bind stops notifying
     * this view.
     */
    private fun detachListeners() {
        val ding = this.ding ?: return
        if (ding.getIdentity() == ObjectDing.Identity.Receiver) {
            ding.removeConfirmationObserver(confirmListener)
        } else if (ding.getIdentity() == ObjectDing.Identity.Both) {
            ding.removeConfirmationObserver(confirmListener)
        } else {
            ding.removeConfirmationObserver(confirmListener)
        }
    }

    private fun onConfirmClick(view: View) {
        confirm()
    }

    private fun confirm() {
        // Confirms only for Receiver or Both identities whose status is still Unconfirmed, so taps
        // after the status leaves Unconfirmed neither resend the request nor log another
        // chat_confirm_click event.
        val ding = this.ding ?: return

        if (ding.getIdentity() == ObjectDing.Identity.Receiver) {
            if (ding.getConfirmationStatus() == ObjectDing.ConfirmationStatus.Unconfirmed) {
                DingInterface.getInstance().confirmDing(ding)
                SpmTracker.getInstance().ctrlClicked("chat_confirm_click")
            }
        } else if (ding.getIdentity() == ObjectDing.Identity.Both) {
            if (ding.getConfirmationStatus() == ObjectDing.ConfirmationStatus.Unconfirmed) {
                DingInterface.getInstance().confirmDing(ding)
                SpmTracker.getInstance().ctrlClicked("chat_confirm_click")
            }
        }
    }

    private fun onStatusChanged() {
        refreshViews()
    }
}
