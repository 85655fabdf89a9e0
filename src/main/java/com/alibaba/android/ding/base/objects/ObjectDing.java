/*
 * Holds one ding's data as plain fields with getters and setters, plus three enums: how receivers
 * are reminded, the current user's role, and whether that user has confirmed. Only the
 * confirmation status can be observed. setConfirmationStatus stores the value and then passes it
 * to confirmationObservable, which serves the observers added through addConfirmationObserver. A
 * new object starts as an App reminder, with the user as Receiver and Unconfirmed, and with no
 * observers.
 */
package com.alibaba.android.ding.base.objects;

/**
 * A ding: an urgent notice that one person sends and others confirm, with its texts, times,
 * counts and flags.
 */
public class ObjectDing {
    /** How the receivers are reminded. */
    public enum TypeNotification {
        App, Sms, Call
    }

    /** How the current user takes part in the ding. */
    public enum Identity {
        Sender, Receiver, Both
    }

    /** Whether the current user has confirmed the ding. */
    public enum ConfirmationStatus {
        Unconfirmed, Confirmed
    }

    /**
     * Kept as a String; the ding card turns a numeric id into one with String.valueOf.
     */
    private String dingId;
    private int dingType;
    private int status;
    private long createTime;
    private long updateTime;
    private long remindTime;
    private long deadline;
    /**
     * Counts are longs starting at 0; the setters store any value given, negatives included.
     */
    private long commentCount;
    private long likeCount;
    private String title;
    private String content;
    private String summary;
    private String senderName;
    private String iconUrl;
    private String link;
    private boolean urgent;
    private boolean marked;
    private boolean mentioned;
    private boolean pinned;
    private boolean silent;
    /**
     * These defaults make a new ding answer App, Receiver and Unconfirmed before any setter runs;
     * the enum setters also accept null.
     */
    private TypeNotification notificationType = TypeNotification.App;
    private Identity identity = Identity.Receiver;
    private ConfirmationStatus confirmationStatus = ConfirmationStatus.Unconfirmed;
    /**
     * Final, so an added observer stays for the object's whole life unless removed.
     */
    private final unnamed.TabDataObservable<ConfirmationStatus> confirmationObservable = new unnamed.TabDataObservable<>();

    public String getDingId() { return dingId; }
    public void setDingId(String dingId) { this.dingId = dingId; }
    public int getDingType() { return dingType; }
    public void setDingType(int dingType) { this.dingType = dingType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public long getRemindTime() { return remindTime; }
    public void setRemindTime(long remindTime) { this.remindTime = remindTime; }
    public long getDeadline() { return deadline; }
    public void setDeadline(long deadline) { this.deadline = deadline; }
    public long getCommentCount() { return commentCount; }
    public void setCommentCount(long commentCount) { this.commentCount = commentCount; }
    public long getLikeCount() { return likeCount; }
    public void setLikeCount(long likeCount) { this.likeCount = likeCount; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public boolean isUrgent() { return urgent; }
    public void setUrgent(boolean urgent) { this.urgent = urgent; }
    public boolean isMarked() { return marked; }
    public void setMarked(boolean marked) { this.marked = marked; }
    public boolean isMentioned() { return mentioned; }
    public void setMentioned(boolean mentioned) { this.mentioned = mentioned; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public TypeNotification getNotificationType() { return notificationType; }
    public void setNotificationType(TypeNotification notificationType) { this.notificationType = notificationType; }
    public Identity getIdentity() { return identity; }
    public void setIdentity(Identity identity) { this.identity = identity; }
    public ConfirmationStatus getConfirmationStatus() { return confirmationStatus; }
    /**
     * The field is written before the observable gets the value, so getConfirmationStatus already
     * returns the new status by then.
     */
    public void setConfirmationStatus(ConfirmationStatus confirmationStatus) {
        this.confirmationStatus = confirmationStatus;
        // No other setter tells anyone: changes to the title, counts or flags are seen only by
        // reading the getters again.
        confirmationObservable.setValue(confirmationStatus);
    }

    /** Tells the observer of each change of the confirmation status. */
    public void addConfirmationObserver(unnamed.TabDataObservable.Observer<ConfirmationStatus> observer) {
        confirmationObservable.addObserver(observer);
    }

    /**
     * Takes the same observer object that was given to addConfirmationObserver.
     */
    public void removeConfirmationObserver(unnamed.TabDataObservable.Observer<ConfirmationStatus> observer) {
        confirmationObservable.removeObserver(observer);
    }
}
