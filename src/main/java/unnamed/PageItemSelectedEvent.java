package unnamed;

import com.alibaba.odyssey.bean.BaseFeedItemModel;

/** Posted when a feed page selects an item. */
public final class PageItemSelectedEvent {
    public final String parentPageId;
    public final String pageId;
    public final BaseFeedItemModel item;

    public PageItemSelectedEvent(String parentPageId, String pageId, BaseFeedItemModel item) {
        this.parentPageId = parentPageId;
        this.pageId = pageId;
        this.item = item;
    }

    public String parentPageId() {
        return parentPageId;
    }

    public String pageId() {
        return pageId;
    }

    public BaseFeedItemModel item() {
        return item;
    }
}
