package unnamed;

import com.alibaba.odyssey.bean.BaseFeedItemModel;

/** Asks the main feed to show this item. */
public final class FeedSwitchEvent {
    public final BaseFeedItemModel item;

    public FeedSwitchEvent(BaseFeedItemModel item) {
        this.item = item;
    }

    public BaseFeedItemModel item() {
        return item;
    }
}
