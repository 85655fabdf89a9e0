package unnamed;

import com.alibaba.android.user.dynamic.data.DynamicBaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The dynamic data of one type, as last received. */
public class DynamicDataCache {
    private final int type;
    private List<DynamicBaseData> dataList = Collections.emptyList();

    public DynamicDataCache(int type) {
        this.type = type;
    }

    public synchronized List<DynamicBaseData> getDataList() {
        return dataList;
    }

    /** Replaces the data; data of another type is ignored. */
    public synchronized void updateData(int type, List<DynamicBaseData> data) {
        if (type != this.type) {
            return;
        }
        dataList = data == null ? Collections.emptyList() : new ArrayList<>(data);
    }
}
