package unnamed;

import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType;
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu;
import com.alibaba.android.teleconf.widget.AbstractTeleConfView;

/** A menu of the meeting's control panel: which menu it is, where it shows, and the meeting screen's init context it is set up with. */
public class BaseConfMenu {
    private final ConfMenu.Menu menuType;
    private final MenuShowType showType;
    private AbstractTeleConfView.InitContext context;

    public BaseConfMenu(ConfMenu.Menu menuType, MenuShowType showType) {
        this.menuType = menuType;
        this.showType = showType;
    }

    /** Set up with the meeting screen's init context. */
    public void initContext(AbstractTeleConfView.InitContext initContext) {
        this.context = initContext;
    }

    public ConfMenu.Menu getMenuType() {
        return menuType;
    }

    public MenuShowType getShowType() {
        return showType;
    }

    public AbstractTeleConfView.InitContext getInitContext() {
        return context;
    }
}
