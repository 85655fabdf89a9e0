package com.alibaba.odyssey.comment.enums

/** Content type of a comment. */
enum class EnumCommentContentType(val value: String) {
    TEXT("text")
}
