package com.alibaba.android.dingtalkim.mdrender

import com.alibaba.android.dingtalkim.IChatMsgView
import com.alibaba.android.dingtalkim.mdrender.layout.LayoutRender
import org.commonmark.parser.Parser
import unnamed.MarkdownInstantExecutor
import unnamed.MarkdownParseCacher

/**
 * Renders the markdown messages of one chat page: the parser, the caches of parsed messages, the
 * layout of a parsed message and the executor that runs them.
 */
class MarkDownManager(private val chatMsgView: IChatMsgView) {
    val markdownParser: Parser = Parser.builder().build()
    val mdParseCacher = MarkdownParseCacher()
    val mdRender = LayoutRender()
    val mdInstantExecutor = MarkdownInstantExecutor()
}
