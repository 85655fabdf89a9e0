package unnamed;

import com.alibaba.dingtalk.dingtalkframework.widget.config.ConfigNodeDataModel;

import java.util.Set;

/** What shows a data center's tab data (the home tab bar): takes the seats' new data, at once or later. */
public interface TabContainer {
    void updateData(Set<ConfigNodeDataModel> data, boolean immediately);
}
