package com.alibaba.android.dingtalkim.plugininterface;

import com.alibaba.android.dingtalkim.adapters.BaseReplyMsgViewHolder;
import com.alibaba.wukong.im.Message;

/** Builds the quote a reply row shows for messages of one content type. */
public interface IReplyQuoteContentBuilder {
    BaseReplyMsgViewHolder.QuoteInfo build(Message message);
}
