package unnamed;

import com.alibaba.odyssey.bean.CreatorCommentModel;

/** A row of a feed's comment list (see {@link CommentViewItem}). */
public class CommentListRow extends CommentViewItem {
    public CommentListRow(CommentItem comment) {
        super(comment);
    }

    public CommentListRow(CommentLoadMore loadMore) {
        super(loadMore);
    }

    public CommentListRow(CreatorCommentModel creatorComment) {
        super(creatorComment);
    }
}
