package unnamed;

import android.view.ViewGroup;

import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;

/** An icon that a meeting page hosts in one of its icon slots (the older pre-join page's top-right corner). */
public interface IconPlugin {
    /** Adds the icon at the end of the host. */
    void attach(TeleVideoConfViewPluginContext context, ViewGroup host);

    /** Adds the icon at the index of the host. */
    void attachAt(TeleVideoConfViewPluginContext context, ViewGroup host, int index);
}
