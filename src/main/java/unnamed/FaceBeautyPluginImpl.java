/*
 * Adds a beauty button to a meeting page's host view at a slot index and shows it only while the
 * meeting is a video one, the camera is on and the plugin is not paused. attach creates the button
 * and its tap handler, which passes the conference session to AudioHelper.switchBeautify.
 * updateCamera sets the visibility, pause affects every update after it, and release removes the
 * button from its parent and drops both references.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.teleconf.moban.interfaces.videoconf.TeleVideoConfViewPluginContext;

/**
 * The face beauty button: shown while the camera is on (not in a voice-only meeting); a tap turns
 * the session's beauty filter on or off.
 */
public class FaceBeautyPluginImpl implements FaceBeautyPlugin {
    private TeleVideoConfViewPluginContext context;
    private TextView button;
    private boolean paused;

    @Override
    public void attach(TeleVideoConfViewPluginContext context, ViewGroup host, int index) {
        this.context = context;
        // The context is still kept, but no button is made, so later updateCamera and release
        // calls leave the views alone.
        if (host == null) {
            return;
        }
        button = new TextView(host.getContext());
        button.setOnClickListener(v -> {
            if (this.context != null && this.context.activityAction != null
                    && this.context.activityAction.getConfSession() != null) {
                AudioHelper.switchBeautify(this.context.activityAction.getConfSession(), true);
            }
        });
        // Clamped to the child count: an index of 5 in a host with 3 children appends at position
        // 3 instead of throwing.
        host.addView(button, Math.min(index, host.getChildCount()));
    }

    public void updateCamera(boolean audioConf, boolean cameraOn) {
        if (button != null) {
            // All three conditions must hold; a video meeting with the camera on but paused gives
            // GONE, so the button takes no room.
            button.setVisibility(!audioConf && cameraOn && !paused ? View.VISIBLE : View.GONE);
        }
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        if (button != null && button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        button = null;
        context = null;
    }
}
