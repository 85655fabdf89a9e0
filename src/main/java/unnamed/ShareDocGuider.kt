package unnamed

import android.view.View
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup

/**
 * A tip next to a button of the screen-share bar about browsing the shared document. Each tip (by
 * its key) shows once, and only while the meeting runs.
 */
class ShareDocGuider {
    private var session: IConfSession? = null
    private var target: View? = null
    private var content: String? = null
    private var showTimesKey: String? = null
    private var popup: TeleToolTipPopup? = null

    fun bind(session: IConfSession?, target: View?, content: String, showTimesKey: String) {
        this.session = session
        this.target = target
        this.content = content
        this.showTimesKey = showTimesKey
    }

    fun show() {
        val anchor = target ?: return
        if (session?.state != IConfSession.ConfState.Running) {
            return
        }
        val checker = BaseGuideChecker(1)
        if (!checker.checkGuideCanShow(showTimesKey)) {
            return
        }
        popup?.dismiss()
        popup = TeleToolTipPopup(anchor.context).setText2(content).setAnchorView(anchor) as TeleToolTipPopup
        popup?.show()
        checker.markGuideExpose(showTimesKey)
    }

    fun destroy() {
        popup?.dismiss()
        popup = null
        target = null
        session = null
    }
}
