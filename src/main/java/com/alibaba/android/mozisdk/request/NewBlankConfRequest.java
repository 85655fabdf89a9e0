package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfType;

/**
 * A request for a blank session: the preview a page shows before the conference to join or create
 * is known.
 */
public class NewBlankConfRequest {
    private final ConfType confType;
    private final String bizType;

    public NewBlankConfRequest(ConfType confType, String bizType) {
        this.confType = confType;
        this.bizType = bizType;
    }

    public ConfType getConfType() {
        return confType;
    }

    public String getBizType() {
        return bizType;
    }
}
