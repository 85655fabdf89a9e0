/*
 * Header plugin whose sort position comes from a RawConfig injected through setRawConfig;
 * getSortIndex is meaningful only after that injection.
 */
package unnamed;

import com.alibaba.android.dingtalkim.session.header.SessionPushTaskListHeaderPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TaskListSortHeaderPlugin extends SessionPushTaskListHeaderPlugin implements RawConfigHolder {
    private static transient IpChange $ipChange;
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime supports this key, ipc$dispatch handles the call instead of
        // the body, as in the other methods here.
        if (AndroidInstantRuntime.support(ipChange, "-1641158172")) {
            return (RawConfig) ipChange.ipc$dispatch("-1641158172", new Object[]{this});
        }

        return rawConfig;
    }

    @Override
    @Slot(value = "sort", defaultValue = SlotDefaultValue.EMPTY, description = "")
    public Integer getSortIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "271525185")) {
            return (Integer) ipChange.ipc$dispatch("271525185", new Object[]{this});
        }

        // Without an injected config the index is null, matching the slot's empty default value.
        if (rawConfig == null) {
            return null;
        }
        // The default index that PluginLoader gives this plugin is passed as the fallback argument
        // for the sort entry.
        return rawConfig.getInt("sort", PluginLoader.defaultSortIndex(this));

    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "639753696")) {
            ipChange.ipc$dispatch("639753696", new Object[]{this, rawConfig});
            return;
        }
        this.rawConfig = rawConfig;
    }
}
