package unnamed

import com.alibaba.android.dingtalkim.mdrender.layout.MdLayoutConfig

/** The layout of a system markdown text in the theme's colours; null when there is no text. */
object MarkdownTextConfig {
    @JvmStatic
    fun create(content: String?, colorConfig: MarkdownColorConfig): MdLayoutConfig? {
        if (content.isNullOrEmpty()) {
            return null
        }
        val config = MdLayoutConfig()
        config.getTextStyle().textColor = colorConfig.systemMsgColor
        return config
    }
}
