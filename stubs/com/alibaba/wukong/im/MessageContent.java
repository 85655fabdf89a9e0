/*
 * Stand-in for the IM SDK's MessageContent: what a message carries, by type (1 = text).
 */
package com.alibaba.wukong.im;

import java.io.Serializable;

public interface MessageContent extends Serializable {
    int TYPE_TEXT = 1;

    int type();

    interface TextContent extends MessageContent {
        String text();
    }
}
