package com.alibaba.android.dingtalkim.imtools.reply;

import java.io.Serializable;

/** The part of a message's text a reply quotes, when it quotes only a part. */
public class PartialReplyObject implements Serializable {
    public String partialText;

    public PartialReplyObject(String partialText) {
        this.partialText = partialText;
    }
}
