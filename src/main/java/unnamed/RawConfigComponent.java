/*
 * Component that stores the RawConfig handed to it through RawConfigHolder and returns it
 * unchanged; the field stays null until setRawConfig is called.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class RawConfigComponent extends AbstractComponent implements RawConfigHolder {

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
