package unnamed

import android.app.Activity
import android.view.ViewStub
import com.alibaba.wukong.im.Message

/**
 * The line under a message that a group's admin emphasised, inflated from its stub when a message
 * has one. The IM stand-in carries no emphasis on messages, so the line stays out.
 */
class EmphasizeStub(private val activity: Activity, private val stub: ViewStub) {

    fun bind(message: Message?) {
        stub.visibility = android.view.View.GONE
    }
}
