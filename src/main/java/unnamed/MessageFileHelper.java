package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.wukong.im.Message;

import java.io.File;

/** Opens the file of a message that is still on this device (not yet in the space). */
public final class MessageFileHelper {
    private MessageFileHelper() {
    }

    /** Shows the message's local file in the common web page over the page in front. */
    public static void openLocal(Message message) {
        SpaceDo spaceDo = MessageTypeUtils.getSpaceDo(message);
        if (spaceDo == null || spaceDo.path == null || !new File(spaceDo.path).isFile()) {
            return;
        }
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        Activity activity = monitor == null ? null : monitor.getForegroundTopActivity();
        if (activity == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("url", Uri.fromFile(new File(spaceDo.path)).toString());
        params.putString("title", spaceDo.fileName);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, params);
    }
}
