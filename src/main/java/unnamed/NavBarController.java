package unnamed;

import com.alibaba.lightapp.runtime.ariver.view.TheOneStandardTitleView;

/** Controls a mini-app page's title bar. */
public class NavBarController {
    public final TheOneStandardTitleView titleView;

    public NavBarController(TheOneStandardTitleView titleView) {
        this.titleView = titleView;
    }
}
