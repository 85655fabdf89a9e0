package com.alibaba.android.dingtalkim.plugin.extension;

import com.alibaba.wukong.im.Message;

/**
 * A plugin of a kind of conversation (found by the conversation's business code) that gives its
 * messages' bubbles their own backgrounds: a drawable resource, or 0 for the built-in bubble.
 */
public interface IMsgExtensionPlugin {
    int getNormalBackground(Message message);

    int getPressedBackground(Message message);
}
