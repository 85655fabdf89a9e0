/*
 * Sortable component whose position comes from its stored RawConfig. getSortIndex reads the "sort"
 * integer from that config and passes RawConfigReader's default for this component as the
 * fallback.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

public class SortableRawConfigComponent extends AbstractSortableComponent implements RawConfigHolder {

    public RawConfig rawConfig;

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Slot(value = "sort",defaultValue = SlotDefaultValue.EMPTY, description = "")
    @Override
    public Integer getSortIndex() {
        // Without a config, the result is null rather than the default sort, so no ordering value
        // is reported.
        if (rawConfig == null) {
            return null;
        }
        return rawConfig.getInt("sort", RawConfigReader.getDefaultSort(this));
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }
}
