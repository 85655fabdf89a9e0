package unnamed;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

/** The app's event channels between containers, by namespace. */
public final class UniChannelManager {
    private UniChannelManager() {
    }

    public static IUniqueChannel d(String namespace) {
        return LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(namespace);
    }

    /** Opens the page of the URL; nothing happens when no page answers it. */
    public static void openUrl(android.content.Context context, String url) {
        if (context != null && url != null) {
            SpmTracker.getNavigator(context).to(url);
        }
    }
}
