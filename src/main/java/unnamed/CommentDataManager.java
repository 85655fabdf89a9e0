package unnamed;

import com.alibaba.odyssey.bean.BaseFeedItemModel;

/** The comments of the open comment sheet under the names the video card uses (see {@link CommentStore}). */
public final class CommentDataManager {
    private static final CommentDataManager INSTANCE = new CommentDataManager();

    public static CommentDataManager getInstance() {
        return INSTANCE;
    }

    public void bindFeed(String feedId, BaseFeedItemModel feedModel) {
        CommentStore.getInstance().setFeed(feedId, feedModel);
    }

    public void clearFeed() {
        CommentStore.getInstance().clearFeed();
    }

    public void setTargetItem(CommentListRow item) {
        CommentStore.getInstance().setTopItem(item);
    }

    public void clearTargetItem() {
        CommentStore.getInstance().clearTopItem();
    }

    public void setCreatorItem(CommentListRow item) {
        CommentStore.getInstance().setPinnedItem(item);
    }
}
