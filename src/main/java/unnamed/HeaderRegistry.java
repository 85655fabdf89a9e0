package unnamed;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.dingtalk.im.openservice.extensionpoint.EpSessionHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The header extensions of the conversation list: a new instance of each header class that the
 * plugin registry holds, in table order.
 */
public final class HeaderRegistry {
    private static final HeaderRegistry INSTANCE = new HeaderRegistry();

    public static HeaderRegistry getInstance() {
        return INSTANCE;
    }

    public List<EpSessionHeader> getHeaders() {
        List<EpSessionHeader> headers = new ArrayList<>();
        for (Class<? extends EpSessionHeader> cls : PluginRegistry.getInstance().findClasses(EpSessionHeader.class)) {
            try {
                headers.add(cls.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Logger.log("HeaderRegistry", "cannot create " + cls.getName());
            }
        }
        return headers;
    }
}
