/*
 * Builds a layout controller that reads a LayoutConfig from the context's current Configuration
 * and keeps it up to date. A window counts as pad-type when its smallest screen width is at least
 * 600dp. The controller registers itself for configuration callbacks only while at least one
 * listener is attached. On each change it replaces the current config and hands the old and new
 * configs to each listener.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.alibaba.android.teleconf.layout.ILayoutController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the layout controller of a page: it follows the configuration of the context's resources.
 */
public final class LayoutControllerFactory {
    private LayoutControllerFactory() {
    }

    public static ILayoutController create(final Context context) {
        return new ConfigurationLayoutController(context);
    }

    private static final class ConfigurationLayoutController implements ILayoutController, ComponentCallbacks {
        private final Context context;
        /**
         * Copy-on-write, so a listener can unregister itself while onConfigurationChanged is
         * looping over the list without breaking the loop.
         */
        private final List<OnLayoutConfigChangeListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Replaced, never mutated, on each configuration change; the getters read it.
         */
        private LayoutConfig current;

        ConfigurationLayoutController(Context context) {
            this.context = context;
            current = configOf(context.getResources().getConfiguration());
        }

        private static LayoutConfig configOf(Configuration cfg) {
            // For example, smallestScreenWidthDp 720 gives a pad-type size and 411 does not; the
            // orientation is copied as it is.
            return new LayoutConfig(new LayoutConfig.LayoutSize(cfg.smallestScreenWidthDp >= 600), cfg.orientation);
        }

        @Override
        public LayoutConfig.LayoutSize getLayoutSize() {
            return current.size;
        }

        @Override
        public int getLayoutOrientation() {
            return current.orientation;
        }

        @Override
        public void registerLayoutConfigChangeListener(OnLayoutConfigChangeListener listener) {
            // Duplicate and null listeners are ignored, and the controller hooks into the context
            // only when the first listener arrives, so while no listener is attached the context
            // does not hold it.
            if (listener != null && !listeners.contains(listener)) {
                if (listeners.isEmpty()) {
                    context.registerComponentCallbacks(this);
                }
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterLayoutConfigChangeListener(OnLayoutConfigChangeListener listener) {
            // remove is false for a listener that was never added, so an extra unregister can't
            // detach the callbacks while other listeners remain.
            if (listeners.remove(listener) && listeners.isEmpty()) {
                context.unregisterComponentCallbacks(this);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            LayoutConfig old = current;
            current = configOf(newConfig);
            // Each listener is called on every configuration change, even one that changes neither
            // size class nor orientation; old.isLayoutChanged(current) tells them apart.
            for (OnLayoutConfigChangeListener l : listeners) {
                l.onLayoutConfigChanged(old, current);
            }
        }

        /**
         * Required by ComponentCallbacks; nothing to do here.
         */
        @Override
        public void onLowMemory() {
        }
    }
}
