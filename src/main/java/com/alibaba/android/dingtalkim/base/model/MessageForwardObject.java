package com.alibaba.android.dingtalkim.base.model;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;

import java.io.Serializable;

/**
 * What another module asks the IM module to forward and where to: a message by its id in its
 * conversation, or a message or cloud-space file handed over as it is, to the conversation
 * {@code toCid}.
 */
public class MessageForwardObject implements Serializable {
    private final String toCid;
    private final String fromCid;
    private final long mid;
    private final transient Message message;
    private final SpaceDo spaceDo;
    private String menuSeed;
    private int orientation;
    private String bizType;
    private String mediaId;

    public MessageForwardObject(String toCid, String fromCid, long mid, Message message, SpaceDo spaceDo) {
        this.toCid = toCid;
        this.fromCid = fromCid;
        this.mid = mid;
        this.message = message;
        this.spaceDo = spaceDo;
    }

    public String getToCid() {
        return toCid;
    }

    public String getFromCid() {
        return fromCid;
    }

    public long getMid() {
        return mid;
    }

    public Message getMessage() {
        return message;
    }

    public SpaceDo getSpaceDo() {
        return spaceDo;
    }

    /** The seed of the menu the forward was picked from, for the log. */
    public String getMenuSeed() {
        return menuSeed;
    }

    public void setMenuSeed(String menuSeed) {
        this.menuSeed = menuSeed;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
