/*
 * Keeps a category session list in step with focus changes, but only while the loader is active.
 * setActive adds this loader to the SessionFocusRegistry singleton when it is turned on and
 * removes it when it is turned off, so onChange callbacks arrive only during the active period.
 * Each onChange calls reload, which reruns loadSessions with the superclass's lastLoadRequest.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.session.v7.data.SessionDataLoader;
import com.alibaba.android.dingtalkim.session.v7.data.focus.SessionFocusListener;
import com.alibaba.wukong.im.category.CategoryObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FocusSessionDataLoader extends com.alibaba.android.dingtalkim.session.v7.data.CategorySessionDataLoader implements SessionFocusListener {
    private static transient IpChange $ipChange;

    @Override // com.alibaba.android.dingtalkim.session.v7.data.CategorySessionDataLoader
    public void setActive(boolean z) {
        // When AndroidInstantRuntime reports support for this id, the whole call goes to the
        // IpChange dispatcher and the local body, including super.setActive and the registry
        // update, is skipped.
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1505314563")) {
            ipChange2.ipc$dispatch("1505314563", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        // The base loader's state is updated before this loader registers or unregisters.
        super.setActive(z);
        // Listen for focus changes only while active.
        if (z) {
            SessionFocusRegistry.getInstance().addListener(this);
        } else {
            SessionFocusRegistry.getInstance().removeListener(this);
        }
    }

    public FocusSessionDataLoader(@NonNull Activity activity, SessionDataLoader.ICallback iCallback, CategoryObject categoryObject) {
        super(activity, iCallback, categoryObject);
    }

    public void reload() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "332217575")) {
            ipChange2.ipc$dispatch("332217575", new Object[]{this});
            return;
        }
        // No new request is built; whatever lastLoadRequest held from the previous load is asked
        // for again.
        loadSessions(lastLoadRequest);
    }

    @Override // com.alibaba.android.dingtalkim.session.v7.data.focus.SessionFocusListener
    public void onChange() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "802417651")) {
            ipChange2.ipc$dispatch("802417651", new Object[]{this});
            return;
        }
        // Every change notice leads to one full reload, so a burst of changes causes that many
        // loads.
        reload();
    }
}
