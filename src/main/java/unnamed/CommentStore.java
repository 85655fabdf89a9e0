package unnamed;

import com.alibaba.odyssey.bean.BaseFeedItemModel;

/**
 * The comments of the feed whose comment sheet is open: the card sets the feed and the rows to
 * show first before it opens the sheet, the sheet reads the repository, and the card clears it when
 * the sheet closes.
 */
public final class CommentStore {
    private static final CommentStore INSTANCE = new CommentStore();

    private volatile CommentRepository mRepository;

    public static CommentStore getInstance() {
        return INSTANCE;
    }

    /** Starts a new repository for the feed, unless it is the feed already held. */
    public void setFeed(String feedId, BaseFeedItemModel feedModel) {
        CommentRepository repository = mRepository;
        if (repository == null || !repository.getFeedId().equals(feedId)) {
            mRepository = new CommentRepository(feedId, feedModel);
        }
    }

    public CommentRepository getRepository() {
        return mRepository;
    }

    public void clearFeed() {
        mRepository = null;
    }

    public void setTopItem(CommentListRow item) {
        CommentRepository repository = mRepository;
        if (repository != null) {
            repository.setTopItem(item);
        }
    }

    public void clearTopItem() {
        CommentRepository repository = mRepository;
        if (repository != null) {
            repository.clearTopItem();
        }
    }

    public void setPinnedItem(CommentListRow item) {
        CommentRepository repository = mRepository;
        if (repository != null) {
            repository.setPinnedItem(item);
        }
    }

    public void clearPinnedItem() {
        CommentRepository repository = mRepository;
        if (repository != null) {
            repository.clearPinnedItem();
        }
    }
}
