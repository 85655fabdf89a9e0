/*
 * Toggles a popup of per-message thread actions anchored to a view. State lives in the popup
 * reference and the justShown flag: showMenuMore sets both, dismissMenuMore clears both, and
 * isMenuMoreShowing reads them. Because of this, repeated taps on the anchor alternate between
 * opening and closing the popup.
 */
package unnamed

import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.thread.menu.ConvThreadMenuMorePopup
import com.alibaba.android.dingtalkim.thread.menu.IConvThreadMenuManager
import com.alibaba.wukong.im.Message
import android.view.View

class ConvThreadMenuManager : IConvThreadMenuManager {

    private var menuMorePopup: ConvThreadMenuMorePopup? = null

    private var justShown: Boolean = false

    override fun dismissMenuMore() {
        menuMorePopup?.dismiss()
        menuMorePopup = null
        justShown = false
    }

    override fun showMenuMore(context: MsgContext, anchorView: View, message: Message) {
        if (isMenuMoreShowing()) {
            dismissMenuMore()
            return
        }

        if (DrawableFactory.isClickBlocked()) {
            return
        }

        val menuContext = ThreadMenuContext(context, message)
        // Forward is added only when the message can be forwarded, and every item, Forward
        // included, must then pass canShow; the order of the adds sets the order of the menu.
        val actions = mutableListOf<BaseMenuAction>().apply {
            if (ConvThreadViewHelper.canForward(message)) {
                add(ForwardMenuItem(menuContext))
            }

            add(ReplyMenuItem(menuContext))
            add(RecallMenuItem(menuContext))
            add(ConvThreadMenuItem(menuContext))
            add(FavoriteMenuItem(menuContext))
        }.filter { it.canShow() }

        menuMorePopup = ConvThreadMenuMorePopup.createPopup(context.context, actions, anchorView)?.apply {
            setOnDismissListener {
                // 弹窗关闭后延时重置状态，过滤关闭时锚点上的点击事件
                anchorView.postDelayed({ justShown = false }, 100L)
            }
        }
        justShown = true
    }

    override fun isMenuMoreShowing(): Boolean {
        // True if either value holds; after the popup closes on its own, justShown keeps this true
        // for about 100 ms, so a showMenuMore call in that window dismisses instead of reopening.
        return justShown || (menuMorePopup?.isShowing() == true)
    }
}
