package unnamed;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The components of an in-meeting media client: each is told when the client has connected and
 * when it is destroyed, in the order they were added.
 */
public class ComponentManager {
    private final List<BaseComponent> components = new CopyOnWriteArrayList<>();

    public void add(BaseComponent component) {
        if (component != null && !components.contains(component)) {
            components.add(component);
        }
    }

    public void onConnected(McsClientInternal client) {
        for (BaseComponent component : components) {
            component.onConnected(client);
        }
    }

    public void onDestroy() {
        for (BaseComponent component : components) {
            component.onDestroy();
        }
    }
}
