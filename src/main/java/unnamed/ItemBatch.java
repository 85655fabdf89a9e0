/*
 * Mutable holder for a batch of DownloadTask items plus a timestamp and a flag. getItems returns
 * the live list, so changes made through it alter the batch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemBatch {
    public final List<DownloadTask> items = new ArrayList<>();
    public long timestamp = 0;
    public boolean flag = false;

    public void addItem(DownloadTask item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<DownloadTask> getItems() {
        return items;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
