/*
 * Rich-edit panel for the ADD_APP toolbar button, inflated from a view stub, that shows footer
 * views supplied by the caller. Views passed to updateFooterViews are cached, so a list given
 * before setView attaches the container is applied once the view arrives. Null or empty lists are
 * ignored and keep the previous views.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.chatapp.ChatAppFooterContainer

class ChatAppFooter(toolbar: RichEditToolbar, inputFooterMap: MutableMap<RichEditButtonTypeEnum, RichEditPanel>) : RichEditPanel(toolbar, RichEditButtonTypeEnum.ADD_APP, inputFooterMap) {
    private val mToolbar: RichEditToolbar
    private var mFooterContainer: ChatAppFooterContainer? = null
    private var mFooterViews: List<View>? = null
    override fun setView(view: View?) {
        super.setView(view)
        // A view that isn't a ChatAppFooterContainer leaves the container null, which turns later
        // footer and height calls into no-ops.
        mFooterContainer = view as? ChatAppFooterContainer
        mFooterContainer?.setBackgroundColor(ResourceUtils.getColor(view?.getContext(),ColorRes3.ui_common_fg_z1_color))
        updateFooterViews(mFooterViews)
    }

    fun updateFooterViews(views: List<View>?) {
        if (null == views || views.isEmpty()) {
            return
        }
        mFooterViews = views
        if (null != mFooterContainer) {
            mFooterContainer?.setFooterViews(views)
        }
    }

    override fun getToolbar() : RichEditToolbar{
        return mToolbar
    }

    override fun getViewStubId(): Int {
        return IdRes4.vs_more_footer_view
    }

    fun setFooterHeight(newFooterHeight: Int) {
        mFooterContainer?.setFooterHeight(newFooterHeight)
    }

    init {
        mToolbar = toolbar
    }
}
