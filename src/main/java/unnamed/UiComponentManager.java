package unnamed;

import android.content.Intent;

import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The ui components of a page before a meeting (title, beauty, microphone, camera, audio device,
 * add member), in the order the page added them: it binds them to the page's ui context and hands
 * them the page's life cycle (resume starts them, pause stops them, detach destroys them).
 */
public class UiComponentManager {
    private final List<ConfUiComponent> components = new ArrayList<>();

    public void addComponent(ConfUiComponent component) {
        if (component != null && !components.contains(component)) {
            components.add(component);
        }
    }

    /** The first component of the type, or null. */
    public <T extends ConfUiComponent> T getComponent(Class<T> type) {
        for (ConfUiComponent component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public void bindUiContext(ConfUiComponent.UiContext uiContext) {
        for (ConfUiComponent component : components) {
            component.attach(uiContext);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ConfUiComponent component : components) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        for (ConfUiComponent component : components) {
            component.onStart();
        }
    }

    public void onPause() {
        for (ConfUiComponent component : components) {
            component.onStop();
        }
    }

    public void detach() {
        for (ConfUiComponent component : components) {
            component.onDestroy();
        }
        components.clear();
    }
}
