package com.alibaba.android.dingtalkim.chat.theme.idl.`object`

import java.io.Serializable

/**
 * A chat background theme as the theme server sends it.
 */
class ChatThemeItemObject : Serializable {
    /** The colours of the theme; null when the server sent none. */
    var chatTheme: ChatThemeObject? = null
}

/** The colours a chat theme gives the page; a null colour keeps the default. */
class ChatThemeObject : Serializable {
    var systemMsgColor: Int? = null
}
