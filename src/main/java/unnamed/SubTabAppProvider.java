package unnamed;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

/**
 * A tab app that holds a sub-tab app, shown through its seat's button.
 */
public interface SubTabAppProvider {
    IHomeTabApp getSubTabApp();
}
