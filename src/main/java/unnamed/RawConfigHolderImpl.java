/*
 * Holds the current RawConfig in a mutable field behind the holder interface. getRawConfig returns
 * whatever setRawConfig last stored, or null before any set. Both methods first let
 * AndroidInstantRuntime substitute a replacement for their key through $ipChange.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RawConfigHolderImpl extends BaseRawConfigHolder implements RawConfigHolder {
    private static transient IpChange $ipChange;
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2048079257") ? (RawConfig) ipChange.ipc$dispatch("-2048079257", new Object[]{this}) : this.rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "910101949")) {
            ipChange.ipc$dispatch("910101949", new Object[]{this, rawConfig});
        } else {
            this.rawConfig = rawConfig;
        }
    }
}
