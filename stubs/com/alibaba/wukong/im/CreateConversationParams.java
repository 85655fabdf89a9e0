/*
 * Stand-in for the IM SDK's CreateConversationParams: what a new conversation is made with
 * (title, icon, members' open ids, kind, domain, extension), for ConversationService.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;
import java.util.Map;

public class CreateConversationParams {

    private String title;
    private String icon;
    private List<Long> openIds;
    private int typeMask;
    private SubDomain subDomain;
    private Map<String, String> extension;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<Long> getOpenIds() {
        return openIds;
    }

    public void setOpenIds(List<Long> openIds) {
        this.openIds = openIds;
    }

    /** Conversation.TYPE_SINGLE or TYPE_GROUP. */
    public int getTypeMask() {
        return typeMask;
    }

    public void setTypeMask(int typeMask) {
        this.typeMask = typeMask;
    }

    public SubDomain getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(SubDomain subDomain) {
        this.subDomain = subDomain;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, String> extension) {
        this.extension = extension;
    }
}
