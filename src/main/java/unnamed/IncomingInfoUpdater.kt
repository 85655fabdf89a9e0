package unnamed

import android.view.View
import android.widget.TextView
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession

/**
 * The tip under a ringing invitation: shown while the user is in another call or meeting, which
 * answering ends; hidden otherwise.
 */
object IncomingInfoUpdater {
    @JvmStatic
    fun update(session: IConfSession, tipsLayout: View?, tipsText: TextView?) {
        val other = ConfEngine.getInstance().activeSession
        if (other == null || other == session) {
            tipsLayout?.visibility = View.GONE
            return
        }
        tipsLayout?.visibility = View.VISIBLE
        tipsText?.setText(
            if (ConfSessionUtils.isInCall(other)) {
                ConfStringRes.dt_conf_accept_pending_in_call_tips
            } else {
                ConfStringRes.dt_conf_accept_pending_in_conf_tips
            }
        )
    }
}
