/*
 * Turns a remote comment model into a mutable comment that is compared and hashed by value, with
 * its counts, timestamp and liked flag parsed into primitives. fromModel does the conversion.
 * Afterwards only the like state changes, through setLiked and setLikeCount.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.odyssey.rpc.models.RecCommentModel;

import java.util.Objects;

public class CommentItem {
    public long uid;
    public String nick;
    public String icon;
    public String parentCommentId;
    public String parentCommentNick;
    public String commentId;
    public long likeCount;
    public CommentContent content;
    public long subCommentCount;
    public long commentTimestamp;
    public boolean liked;
    public String rootCommentId;

    public static CommentItem fromModel(RecCommentModel commentModel) {
        // A null model yields null, so callers must check the result.
        if (commentModel == null) {
            return null;
        }
        CommentItem commentItem = new CommentItem();
        // ConfigValueParser turns these model values into longs. What an unparseable value becomes
        // is decided there.
        commentItem.uid = ConfigValueParser.toLong(commentModel.uid);
        commentItem.nick = commentModel.nick;
        commentItem.icon = commentModel.icon;
        commentItem.parentCommentId = commentModel.parentCommentId;
        commentItem.parentCommentNick = commentModel.parentCommentNick;
        commentItem.commentId = commentModel.commentId;
        commentItem.likeCount = ConfigValueParser.toLong(commentModel.likeCnt);
        // The content is rebuilt by CommentContent.from and is not kept as the model's own object.
        commentItem.content = CommentContent.from(commentModel.comment);
        commentItem.subCommentCount = ConfigValueParser.toLong(commentModel.subCommentCount);
        commentItem.commentTimestamp = ConfigValueParser.toLong(commentModel.commentTimestamp);
        commentItem.liked = ConfigValueParser.toBoolean(commentModel.isLiked);
        commentItem.rootCommentId = commentModel.rootCommentId;
        return commentItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check uses instanceof rather than the exact class, so an instance of a subclass can
        // equal a plain CommentItem.
        if (!(o instanceof CommentItem)) {
            return false;
        }

        CommentItem that = (CommentItem) o;

        // All twelve fields are compared. Primitives come first, then the nullable references
        // through Objects.equals, where two nulls match.
        if (uid != that.uid) {
            return false;
        }
        if (likeCount != that.likeCount) {
            return false;
        }
        if (subCommentCount != that.subCommentCount) {
            return false;
        }
        if (commentTimestamp != that.commentTimestamp) {
            return false;
        }
        if (liked != that.liked) {
            return false;
        }
        if (!Objects.equals(nick, that.nick)) {
            return false;
        }
        if (!Objects.equals(icon, that.icon)) {
            return false;
        }
        if (!Objects.equals(parentCommentId, that.parentCommentId)) {
            return false;
        }
        if (!Objects.equals(parentCommentNick, that.parentCommentNick)) {
            return false;
        }
        if (!Objects.equals(commentId, that.commentId)) {
            return false;
        }
        if (!Objects.equals(content, that.content)) {
            return false;
        }
        return Objects.equals(rootCommentId, that.rootCommentId);
    }

    @Override
    public int hashCode() {
        // Combines the same twelve fields as equals with the usual multiplier of 31, so equal
        // items hash alike. setLiked and setLikeCount change the hash, so an item stored in a
        // HashSet, or used as a map key, cannot be found after its like state changes.
        int result = Long.hashCode(uid);
        result = 31 * result + Objects.hashCode(nick);
        result = 31 * result + Objects.hashCode(icon);
        result = 31 * result + Objects.hashCode(parentCommentId);
        result = 31 * result + Objects.hashCode(parentCommentNick);
        result = 31 * result + Objects.hashCode(commentId);
        result = 31 * result + Long.hashCode(likeCount);
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Long.hashCode(subCommentCount);
        result = 31 * result + Long.hashCode(commentTimestamp);
        result = 31 * result + Boolean.hashCode(liked);
        result = 31 * result + Objects.hashCode(rootCommentId);
        return result;
    }

    public CommentContent getContent() {
        return content;
    }

    public String getCommentId() {
        return commentId;
    }

    public long getCommentTimestamp() {
        return commentTimestamp;
    }

    public String getIcon() {
        return icon;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getNick() {
        return nick;
    }

    public String getParentCommentNick() {
        return parentCommentNick;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public long getSubCommentCount() {
        return subCommentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Null, empty and "0" all count as no parent; for example, "0" gives false and "42" gives
     * true.
     */
    public boolean hasParentComment() {
        return !TextUtils.isEmpty(parentCommentId) && !TextUtils.equals(parentCommentId, "0");
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
