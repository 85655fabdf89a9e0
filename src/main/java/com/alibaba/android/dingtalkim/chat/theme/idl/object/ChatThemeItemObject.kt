package com.alibaba.android.dingtalkim.chat.theme.idl.`object`

import java.io.Serializable

/**
 * A chat background theme as the theme server sends it.
 */
class ChatThemeItemObject : Serializable {
    /** The theme's id (1 is the default theme) and its version. */
    var themeId: Long = 0L
    var version: Int = 0

    /** The colours of the theme; null when the server sent none. */
    var chatTheme: ChatThemeObject? = null
}

/** The colours a chat theme gives the page; a null colour keeps the default. */
class ChatThemeObject : Serializable {
    var systemMsgColor: Int? = null
}
