package com.alibaba.android.dingtalkim.chat.theme.idl.`object`

import java.io.Serializable

/**
 * A chat background theme as the theme server sends it.
 */
class ChatThemeItemObject : Serializable
