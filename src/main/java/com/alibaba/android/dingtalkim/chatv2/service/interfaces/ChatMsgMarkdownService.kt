/*
 * Chat-message service contract exposing the Markdown toolchain as read-only properties: a
 * commonmark Parser, a MarkDownManager, a LayoutRender, a parse cache and the executor that runs
 * the work.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.mdrender.MarkDownManager
import com.alibaba.android.dingtalkim.mdrender.layout.LayoutRender
import org.commonmark.parser.Parser
import unnamed.MarkdownInstantExecutor
import unnamed.MarkdownParseCacher

/**
 * 消息列表里面的Markdown服务
 */
interface ChatMsgMarkdownService : IChatMsgService {
    val parser: Parser
    val markdownManager: MarkDownManager
    val layoutRender: LayoutRender
    val parseCacher: MarkdownParseCacher

    /**
     * Markdown真正执行的地方
     */
    val instantExecutor: MarkdownInstantExecutor
}
