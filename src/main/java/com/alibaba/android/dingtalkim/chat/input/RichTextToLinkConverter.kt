package com.alibaba.android.dingtalkim.chat.input

/** The chat input names its link finder by this name as well. */
typealias RichTextToLinkConverter = TextLinkConverter
