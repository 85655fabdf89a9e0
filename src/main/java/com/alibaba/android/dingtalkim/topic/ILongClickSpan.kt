package com.alibaba.android.dingtalkim.topic

/**
 * A span of a message's text that handles a long press itself, so the row does not.
 */
interface ILongClickSpan
