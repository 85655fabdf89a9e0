/*
 * Keeps a single RawConfig in a public field; getRawConfig returns whatever setRawConfig last
 * stored, or null before the first set.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class RawConfigHolderImpl2 extends BaseConfigHolder2 implements RawConfigHolder {


    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }
}
