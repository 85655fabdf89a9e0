/*
 * Holds one RawConfig: setRawConfig replaces the stored reference, and getRawConfig returns it, or
 * null before any set.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class RawConfigHolderImpl3 extends BaseConfig implements RawConfigHolder {
    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig currentConfig) {
        this.rawConfig = currentConfig;
    }
}
