package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

/*
 * Stands in for the IM SDK's callback of a page of messages.
 */
public interface ListMessageCallback extends Callback<PaginationMessageResObject> {
}
