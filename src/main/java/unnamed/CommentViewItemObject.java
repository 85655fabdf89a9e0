package unnamed;

import com.alibaba.odyssey.bean.CreatorCommentModel;

/** The row of a feed's comment list that shows the creator's post (see {@link CommentViewItem}). */
public class CommentViewItemObject extends CommentListRow {
    public CommentViewItemObject(CreatorCommentModel creatorComment) {
        super(creatorComment);
    }
}
