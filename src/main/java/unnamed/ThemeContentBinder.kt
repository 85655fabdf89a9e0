package unnamed

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.rimet.R

/**
 * The custom-theme content of a red packet's bubble, inflated from its stub: the theme picture,
 * the wishes, the packet's kind, the badge shown once it is picked, and the container under the
 * picture shown while it loads.
 */
class ThemeContentBinder {
    private var containerView: View? = null
    private var congratsView: TextView? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var badgeView: View? = null

    /** Inflates the stub and finds the views; a missing stub leaves them all null. */
    fun inflateFrom(stub: ViewStub?): View? {
        val root = stub?.inflate() ?: return null
        containerView = root.findViewById(R.id.theme_redpacket_loading)
        congratsView = root.findViewById(R.id.redpackets_desc)
        titleView = root.findViewById(R.id.theme_redpackets_type)
        iconView = root.findViewById(R.id.theme_redpacket_bg)
        badgeView = root.findViewById(R.id.iv_cover)
        return root
    }

    fun getContainerView(): View? = containerView

    fun getCongratsView(): TextView? = congratsView

    fun getTitleView(): TextView? = titleView

    fun getIconView(): ImageView? = iconView

    fun getBadgeView(): View? = badgeView
}
