package unnamed;

import android.view.ViewGroup;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener;

/**
 * What the message list hands the factory to make a row holder: the chat page, the row's view
 * type, the list it goes into, the kind of bubble and page, and whether the message is one the
 * signed-in user sent (the holders set this under several names).
 */
public class ViewHolderInitParam {

    public final MsgContext msgContext;
    private final int viewType;
    private final ViewGroup parent;
    public AbsChatViewHolder.ChatBubbleType bubbleType;
    public ChatMsgPageType pageType;
    public ViewGroup listContainer;
    public boolean pinned;
    public OnItemListener itemListener;
    private boolean to;
    /** The row's long-press menu shows its arrow toward the bubble. */
    public boolean popArrowVisible = true;
    /** The row draws its bubble in its own style (a themed card) instead of the plain bubble. */
    public boolean customStyle;
    /** The row's picture is laid out by the chat's alignment (its bubble's side). */
    public boolean isChatAligned;

    public ViewHolderInitParam(MsgContext msgContext, int viewType, ViewGroup parent,
                               AbsChatViewHolder.ChatBubbleType bubbleType, ChatMsgPageType pageType) {
        this.msgContext = msgContext;
        this.viewType = viewType;
        this.parent = parent;
        this.listContainer = parent;
        this.bubbleType = bubbleType;
        this.pageType = pageType;
    }

    public MsgContext getMsgContext() {
        return msgContext;
    }

    public int getViewType() {
        return viewType;
    }

    public AbsChatViewHolder.ChatBubbleType getChatBubbleType() {
        return bubbleType;
    }

    public void attachItemListener(OnItemListener listener) {
        this.itemListener = listener;
    }

    // The list the row is inflated into

    public ViewGroup getParent() {
        return parent;
    }

    public ViewGroup getParentView() {
        return parent;
    }

    public ViewGroup parentView() {
        return parent;
    }

    public ViewGroup getContainer() {
        return parent;
    }

    public ViewGroup c() {
        return parent;
    }

    // Sent by the signed-in user

    public boolean isTo() {
        return to;
    }

    public void setTo(boolean to) {
        this.to = to;
    }

    public void setOutgoing(boolean to) {
        this.to = to;
    }

    public void setSentByMe(boolean to) {
        this.to = to;
    }

    public void setSendByMe(boolean to) {
        this.to = to;
    }

    public void setIsTo(boolean to) {
        this.to = to;
    }

    public void setSelf(boolean to) {
        this.to = to;
    }

    public void setBubbleEnabled(boolean to) {
        this.to = to;
    }

    public void setReplyMode(boolean to) {
        this.to = to;
    }

    public void setInflated(boolean to) {
        this.to = to;
    }

    public void setPopArrowVisible(boolean visible) {
        this.popArrowVisible = visible;
    }

    public void setCustomStyle(boolean customStyle) {
        this.customStyle = customStyle;
    }
}
