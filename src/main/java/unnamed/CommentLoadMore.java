package unnamed;

import java.util.Objects;

/**
 * The "more replies" row under a root comment: how many replies it has and the cursor of the next
 * page of them (null before the first page).
 */
public class CommentLoadMore {
    public final String rootCommentId;
    public final long count;
    public final String cursor;

    public CommentLoadMore(String rootCommentId, long count, String cursor) {
        this.rootCommentId = rootCommentId;
        this.count = count;
        this.cursor = cursor;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public long getCount() {
        return count;
    }

    public String getCursor() {
        return cursor;
    }

    /** The row stands for its root comment. */
    public String getKey() {
        return rootCommentId;
    }

    /** The page that the row loads next. */
    public String getText() {
        return cursor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentLoadMore)) {
            return false;
        }
        CommentLoadMore that = (CommentLoadMore) o;
        return count == that.count && Objects.equals(rootCommentId, that.rootCommentId) && Objects.equals(cursor, that.cursor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rootCommentId, count, cursor);
    }
}
