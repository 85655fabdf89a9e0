package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.mdrender.layout.LayoutRender
import com.alibaba.android.dingtalkim.mdrender.layout.MdLayoutConfig
import com.alibaba.wukong.im.Message
import org.commonmark.parser.Parser

/**
 * Shows a robot card's markdown as rich text in the card's container, wrapped to the card's width;
 * the host row hears taps on the container.
 */
class RichTextCardRenderer(
    private val parseContext: ParseContext?,
    private val host: View.OnClickListener?,
    private val activity: Activity,
    private val container: ViewGroup,
    message: Message?,
    private val isTo: Boolean,
    private val pageType: ChatMsgPageType?,
) {
    private val parser: Parser = Parser.builder().build()
    private val layoutRender = LayoutRender()
    private var maxWidth = 0

    /** The widest the text may be, in px; 0 lets it take the container's width. */
    fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun render(message: Message?) {
        val markdown = MarkdownTextUtils.getMarkdownText(message)
        val document = parser.parse(markdown ?: "")
        layoutRender.render(container, document, MdLayoutConfig.create(message), message?.atOpenIds()?.values, maxWidth)
        container.setOnClickListener(host)
    }
}
