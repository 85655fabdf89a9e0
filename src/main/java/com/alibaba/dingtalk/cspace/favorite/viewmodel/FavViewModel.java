package com.alibaba.dingtalk.cspace.favorite.viewmodel;

/** A favourite in the list: its title and its content. */
public class FavViewModel {
    /** A favourite's content: the message it came from, its organisation, and its kind's model. */
    public static class Content {
        private String msgId;
        private String orgId;
        private Object extend;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public Object getExtend() {
            return extend;
        }

        public void setExtend(Object extend) {
            this.extend = extend;
        }
    }

    private String title;
    private Content content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
