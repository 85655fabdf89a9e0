/*
 * Gives the base member decor view a factory that builds a new MoziMemberDecorView on every call.
 */
package unnamed

import android.content.Context

import com.alibaba.android.moziapp.ui.BaseMemberDecorView
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberDecorView

class MemberDecorViewFactory : BaseMemberDecorView.ViewFactory {
    override fun create(context: Context): BaseMemberDecorView {
        return MoziMemberDecorView(context)
    }
}
