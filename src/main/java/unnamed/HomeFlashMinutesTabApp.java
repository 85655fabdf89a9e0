/*
 * Supplies a home-screen tab that shows either a web page with a nav-bar header or a cached native
 * fragment. The choice is made once per instance by useH5Home. getContent pairs the header from
 * getHeaderView with the fragment from createContentFragment, and isHeaderVisible and
 * getBackgroundColor follow the same flag. The native fragment is created lazily, kept until
 * destroyContent clears it, and receives double-tap events. Every method first asks
 * AndroidInstantRuntime whether its key has a replacement; if so, it forwards to $ipChange and
 * returns that result instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.lightapp.runtime.IWebViewNavBar;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.R;

/**
 * Registers the tab under the key home_flashminutes_tabApp in the teleconf group.
 */
@RegisterPlugin(groups = {"teleconf"}, value = "home_flashminutes_tabApp")
public class HomeFlashMinutesTabApp extends HomeTabApp {
    private static transient IpChange $ipChange;
    public BaseTeleEmbeddedFragment nativeFragment;
    public IWebViewNavBar navBar;
    // Evaluated once when the instance is built. It is true only on a pad-class device when the
    // config switch enable_pad_native_flash_home is off, which is its default, so later config
    // changes do not affect an existing instance.
    public final boolean useH5Home = ToastUtils.isPadDevice(null) && !GaeaConfigInterface.getInstance().getBoolean("conf", "enable_pad_native_flash_home", false);
    // Built lazily by getHeaderView. It stays null while context is null or the nav bar cannot be
    // created, and later calls try again.
    public View headerView = null;

    private Fragment createContentFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43926048")) {
            return (Fragment) ipChange.ipc$dispatch("43926048", new Object[]{this});
        }
        // The web fragment is created anew on every call and takes the nav bar's provider.
        // getContent calls getHeaderView first, since Java evaluates arguments left to right, so
        // navBar is set by then; a direct call made before any header exists passes a null
        // provider.
        if (this.useH5Home) {
            Logger4.info(getTAG(), "HomeFlashMinutesAppImpl, show h5 fragment");
            LightAppRuntimeReverseInterface interfaceImpl = LightAppRuntimeReverseInterface.getInterfaceImpl();
            IWebViewNavBar iWebViewNavBar = this.navBar;
            return interfaceImpl.createHomeH5Fragment("https://minutes.example/app/transcribes-list?dd_full_screen=true&dd_from=home", iWebViewNavBar != null ? iWebViewNavBar.getNuvaProvider() : null);
        }
        // Reused until destroyContent nulls it, so repeated getContent calls return the same
        // native fragment.
        if (this.nativeFragment == null) {
            this.nativeFragment = TelConfInterface.getInstance().getFlashMinutesHomeFragment();
        }
        Logger4.info(getTAG(), "HomeFlashMinutesAppImpl, show native fragment");
        return this.nativeFragment;
    }

    public final View getHeaderView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-43024954")) {
            return (View) ipChange.ipc$dispatch("-43024954", new Object[]{this});
        }
        // An existing header is returned as is. Without a context nothing is built and null is
        // returned.
        if (this.headerView == null && this.context != null) {
            this.navBar = LightAppRuntimeReverseInterface.getInterfaceImpl().createHomeWebViewXHeader(this.context);
            IWebViewNavBar iWebViewNavBar = this.navBar;
            if (iWebViewNavBar != null) {
                iWebViewNavBar.setTitle(ResourceUtils.getString(2131827853));
                this.headerView = this.navBar.getNavBarView();
                // Uses the same color that getBackgroundColor returns in web mode, so the header
                // and the page share one background.
                this.headerView.setBackgroundColor(ResourceUtils.getColor(R.color.im_chat_list_bg_z1_color));
            }
        }
        return this.headerView;
    }

    @Override
    public TabButtonStyle getTabButtonStyle() {
        IpChange ipChange = $ipChange;
        // Both icon arguments receive the same resource.
        return AndroidInstantRuntime.support(ipChange, "-419343698") ? (TabButtonStyle) ipChange.ipc$dispatch("-419343698", new Object[]{this}) : createTabButtonStyle(ResourceUtils.getString(2131831789), R.string.icon_conf_video_fill, R.string.icon_conf_video_fill, null, null);
    }

    @Override
    public void onDoubleTap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1523200585")) {
            ipChange.ipc$dispatch("1523200585", new Object[]{this});
            return;
        }
        // Base handling runs first. The fragment hook is reached only in native mode once a
        // fragment exists, because the web path never sets nativeFragment.
        super.onDoubleTap();
        BaseTeleEmbeddedFragment baseTeleEmbeddedFragment = this.nativeFragment;
        if (baseTeleEmbeddedFragment != null) {
            baseTeleEmbeddedFragment.onTabDoubleTap();
        }
    }

    @Override
    public void open() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-842306524")) {
            ipChange.ipc$dispatch("-842306524", new Object[]{this});
            return;
        }
        // Launches the feature through FlashMinutesInterface with "from" set to "home",
        // independently of the content that getContent builds.
        Logger4.info(getTAG(), "HomeFlashMinutesAppImpl, open");
        Bundle bundle = new Bundle();
        bundle.putString("from", "home");
        FlashMinutesInterface.getInstance().open(this.context, bundle);
    }

    @Override
    public void destroyContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1299426321")) {
            ipChange.ipc$dispatch("-1299426321", new Object[]{this});
        } else {
            // Only the native reference is dropped; headerView and navBar are kept for reuse.
            this.nativeFragment = null;
        }
    }

    @Override
    public int getBackgroundColor() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2103602107") ? ((Integer) ipChange.ipc$dispatch("-2103602107", new Object[]{this})).intValue() : this.useH5Home ? ResourceUtils.getColor(R.color.im_chat_list_bg_z1_color) : super.getBackgroundColor();
    }

    @Override
    public IHomeTabApp.TabContent getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1921039762")) {
            return (IHomeTabApp.TabContent) ipChange.ipc$dispatch("1921039762", new Object[]{this});
        }
        // In native mode no header is passed, which matches isHeaderVisible returning false.
        return new IHomeTabApp.TabContent(this.useH5Home ? getHeaderView() : null, createContentFragment());
    }

    @Override
    public String getTAG() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1474024362") ? (String) ipChange.ipc$dispatch("-1474024362", new Object[]{this}) : "HomeFlashMinutesAppImpl";
    }

    @Override
    public boolean isHeaderVisible() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-890450779") ? ((Boolean) ipChange.ipc$dispatch("-890450779", new Object[]{this})).booleanValue() : this.useH5Home;
    }

    @Override
    public boolean isImmersiveStatusBar() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1995046494") ? ((Boolean) ipChange.ipc$dispatch("-1995046494", new Object[]{this})).booleanValue() : true;
    }
}
