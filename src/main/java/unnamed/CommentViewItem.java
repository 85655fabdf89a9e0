package unnamed;

import com.alibaba.odyssey.bean.CreatorCommentModel;

import java.util.Objects;

/**
 * One row of a feed's comment list: a comment, the "more replies" row of a root comment, or the
 * creator's post shown pinned on top. A sticky row is the comment the list was opened at, kept
 * first; a highlighted row is shown marked.
 */
public class CommentViewItem {
    private final CommentItem comment;
    private final CommentLoadMore loadMore;
    private final CreatorCommentModel creatorComment;
    private boolean sticky;
    private boolean highlighted;

    public CommentViewItem(CommentItem comment) {
        this(comment, null, null);
    }

    public CommentViewItem(CommentLoadMore loadMore) {
        this(null, loadMore, null);
    }

    public CommentViewItem(CreatorCommentModel creatorComment) {
        this(null, null, creatorComment);
    }

    private CommentViewItem(CommentItem comment, CommentLoadMore loadMore, CreatorCommentModel creatorComment) {
        this.comment = comment;
        this.loadMore = loadMore;
        this.creatorComment = creatorComment;
    }

    public CommentItem getComment() {
        return comment;
    }

    public CommentLoadMore getLoadMore() {
        return loadMore;
    }

    public CreatorCommentModel getCreatorComment() {
        return creatorComment;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentViewItem)) {
            return false;
        }
        CommentViewItem that = (CommentViewItem) o;
        return sticky == that.sticky && highlighted == that.highlighted && Objects.equals(comment, that.comment)
                && Objects.equals(loadMore, that.loadMore) && creatorComment == that.creatorComment;
    }

    @Override
    public int hashCode() {
        return Objects.hash(comment, loadMore, sticky, highlighted);
    }
}
