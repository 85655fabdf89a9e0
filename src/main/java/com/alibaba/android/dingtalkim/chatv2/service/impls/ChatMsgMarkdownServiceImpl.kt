/*
 * Exposes a chat's markdown tools: the instant executor, layout renderer, parse cacher and
 * commonmark parser. One MarkDownManager is built on first use, and each property reads its part
 * from that same instance.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import com.alibaba.android.dingtalkim.IChatMsgView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import com.alibaba.android.dingtalkim.mdrender.MarkDownManager
import com.alibaba.android.dingtalkim.mdrender.layout.LayoutRender
import org.commonmark.parser.Parser
import unnamed.AbstractChatMsgService
import unnamed.MarkdownInstantExecutor
import unnamed.MarkdownParseCacher

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
class ChatMsgMarkdownServiceImpl : AbstractChatMsgService(), ChatMsgMarkdownService {
    private val manager: MarkDownManager by lazy {
        // The page service is cast to IChatMsgView, so the cast throws if that service is missing
        // or is of another type.
        MarkDownManager(msgContext.getService(ChatMsgPageService::class.java) as IChatMsgView)
    }

    override fun getServiceName(): String {
        return "ChatMsgMarkdownServiceImpl"
    }

    /**
     * Reading any of these properties for the first time builds the manager.
     */
    override val instantExecutor: MarkdownInstantExecutor
        get() = manager.mdInstantExecutor

    override val layoutRender: LayoutRender
        get() = manager.mdRender

    override val markdownManager: MarkDownManager
        get() = manager

    override val parseCacher: MarkdownParseCacher
        get() = manager.mdParseCacher

    override val parser: Parser
        get() = manager.markdownParser

    companion object
}
