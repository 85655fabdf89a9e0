/*
 * A config holder that stores a RawConfig in a public field and serves it through the
 * RawConfigHolder getter and setter, with each method first handed to $ipChange when supported.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PunchRawConfig extends BaseRawConfig implements RawConfigHolder {
    private static transient IpChange $ipChange;
    /**
     * Public and unsynchronized, so writes through the field and through setRawConfig are the
     * same.
     */
    public RawConfig rawConfig;

    @Override // com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder
    public RawConfig getRawConfig() {
        return AndroidInstantRuntime.support($ipChange, "1616299414") ? (RawConfig) $ipChange.ipc$dispatch("1616299414", new Object[]{this}) : this.rawConfig;
    }

    @Override // com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder
    public void setRawConfig(RawConfig rawConfig2) {
        if (AndroidInstantRuntime.support($ipChange, "-1458276242")) {
            $ipChange.ipc$dispatch("-1458276242", new Object[]{this, rawConfig2});
            return;
        }
        // The passed reference is stored without a check, so null is allowed and getRawConfig then
        // returns null.
        this.rawConfig = rawConfig2;
    }
}
