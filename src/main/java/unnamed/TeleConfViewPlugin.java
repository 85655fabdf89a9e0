package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.moban.interfaces.ViewPluginContext;
import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;
import com.alibaba.dingtalk.telebase.models.ConfRoomObject;

/**
 * A view plugin of a meeting page (found by its registry key): for the page's plugin context it
 * inflates its layout into a host, looks its views up (decorateView) and binds them (bindLogic);
 * the page tells it of its session coming and going, of the meeting mode and of the fixed room
 * chosen.
 */
public abstract class TeleConfViewPlugin {
    public ViewPluginContext pluginContext;

    public abstract int getLayoutId();

    public abstract boolean decorateView(View root);

    public abstract boolean bindLogic(View root);

    /** Inflates the plugin's view into the host for the page's context, looked up and bound. */
    public View attach(ViewPluginContext context, ViewGroup host) {
        this.pluginContext = context;
        View root = LayoutInflater.from(host.getContext()).inflate(getLayoutId(), host, false);
        decorateView(root);
        bindLogic(root);
        host.addView(root);
        return root;
    }

    /** The page the plugin is tracked under: the page's tracking name. */
    public String getPageName() {
        return pluginContext instanceof TeleVideoConfViewPluginContext ? ((TeleVideoConfViewPluginContext) pluginContext).trackPage : null;
    }

    public void onConfSessionAttached(IConfSession session) {
    }

    public void onConfSessionDetached() {
    }

    public void setMode(ConfMode mode) {
    }

    public void onRoomChanged(ConfRoomObject newRoom) {
    }
}
