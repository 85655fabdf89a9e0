package unnamed;

import com.alibaba.odyssey.bean.CreatorCommentModel;

/** A row of a feed's comment list (see {@link CommentViewItem}). */
public class CommentItem2 extends CommentViewItem {
    public CommentItem2(CommentItem comment) {
        super(comment);
    }

    public CommentItem2(CommentLoadMore loadMore) {
        super(loadMore);
    }

    public CommentItem2(CreatorCommentModel creatorComment) {
        super(creatorComment);
    }
}
