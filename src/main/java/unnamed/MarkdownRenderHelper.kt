package unnamed

import android.view.ViewGroup
import com.alibaba.android.dingtalkim.mdrender.layout.LayoutRender
import com.alibaba.android.dingtalkim.mdrender.layout.MdLayoutConfig
import com.alibaba.android.dingtalkim.mdrender.layout.MdLoadCallback
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message
import org.commonmark.parser.Parser

/**
 * Shows a message's markdown in one container of its row: the text is parsed (once per message
 * and text, through the cache), laid out with the row's layout, and the callback told when done.
 */
class MarkdownRenderHelper(
    private val container: ViewGroup?,
    private val executor: MarkdownInstantExecutor,
    private val cache: MarkdownParser?,
    private val layoutRender: LayoutRender,
    private val parser: Parser,
) {

    @JvmOverloads
    fun render(
        id: Long,
        message: Message?,
        markdown: String?,
        isTo: Boolean,
        atOpenIds: Map<Long, String>?,
        authMediaParams: Map<String, AuthMediaParam?>?,
        config: MdLayoutConfig?,
        callback: MdLoadCallback? = null,
    ) {
        renderInto(id, markdown, atOpenIds, config, 0, callback)
    }

    /** As render, with the text wrapped to at most maxWidth pixels. */
    fun renderWithMaxWidth(
        id: Long,
        message: Message?,
        markdown: String?,
        isTo: Boolean,
        atOpenIds: Map<Long, String>?,
        authMediaParams: Map<String, AuthMediaParam?>?,
        config: MdLayoutConfig?,
        maxWidth: Int,
    ) {
        renderInto(id, markdown, atOpenIds, config, maxWidth, null)
    }

    private fun renderInto(id: Long, markdown: String?, atOpenIds: Map<Long, String>?, config: MdLayoutConfig?,
                           maxWidth: Int, callback: MdLoadCallback?) {
        val target = container ?: return
        executor.execute(Runnable {
            val document = cache?.parse(id, markdown, parser) ?: parser.parse(markdown ?: "")
            val (textView, builder) = layoutRender.render(target, document, config, atOpenIds?.values, maxWidth)
            callback?.onComplete(textView, builder)
        })
    }
}
