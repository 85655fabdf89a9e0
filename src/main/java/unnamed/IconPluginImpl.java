/*
 * Shows a TextView icon only while cameraShown is true and paused is false. updateState sets
 * cameraShown for a video meeting with the camera open and clears paused; pause and stop set
 * paused until the next updateState. refresh applies both flags after each change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;

/**
 * An icon of a camera feature (virtual background, face beauty): shown while the camera is on in a
 * video meeting, hidden while its page is paused or stopped, removed on release.
 */
public class IconPluginImpl implements IconPlugin {
    protected TeleVideoConfViewPluginContext context;
    protected TextView icon;
    private boolean cameraShown;
    private boolean paused;

    @Override
    public void attach(TeleVideoConfViewPluginContext context, ViewGroup host) {
        // With no host the index is 0, and attachAt then returns before making any icon.
        attachAt(context, host, host == null ? 0 : host.getChildCount());
    }

    @Override
    public void attachAt(TeleVideoConfViewPluginContext context, ViewGroup host, int index) {
        this.context = context;
        if (host == null) {
            return;
        }
        icon = new TextView(host.getContext());
        // The index is capped at the child count, so an index past the end adds the icon last
        // instead of throwing.
        host.addView(icon, Math.min(index, host.getChildCount()));
        refresh();
    }

    public void updateState(boolean audioConf, boolean cameraOpen) {
        cameraShown = !audioConf && cameraOpen;
        paused = false;
        refresh();
    }

    public void pause() {
        paused = true;
        refresh();
    }

    public void stop() {
        pause();
    }

    public void release() {
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
        context = null;
    }

    private void refresh() {
        if (icon != null) {
            icon.setVisibility(cameraShown && !paused ? View.VISIBLE : View.GONE);
        }
    }
}
