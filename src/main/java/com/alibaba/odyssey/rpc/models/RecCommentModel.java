/*
 * Holds one comment as the service returns it: author, text, its place in a reply thread, and
 * counts.
 */
package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecCommentModel" message. */
public class RecCommentModel {
    public String uid;
    public String nick;
    public String icon;
    public String commentId;
    public String parentCommentId;
    public String parentCommentNick;
    public String rootCommentId;
    public String comment;
    public Long likeCnt;
    public Long subCommentCount;
    public Long commentTimestamp;
    public Boolean isLiked;
}
