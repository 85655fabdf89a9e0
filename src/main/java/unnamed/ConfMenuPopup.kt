/*
 * Conference menu popup that defaults to the CallMe menu shown at the bottom; its initContext
 * override only forwards to the base class and adds no behavior.
 */
package unnamed

import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu
import com.alibaba.android.teleconf.widget.AbstractTeleConfView

class ConfMenuPopup(
    menuType: ConfMenu.Menu = ConfMenu.Menu.CallMe,
    showType: MenuShowType = MenuShowType.BOTTOM
) : BaseConfMenu(menuType, showType) {
    override fun initContext(initContext: AbstractTeleConfView.InitContext) {
        super.initContext(initContext)
    }
}
