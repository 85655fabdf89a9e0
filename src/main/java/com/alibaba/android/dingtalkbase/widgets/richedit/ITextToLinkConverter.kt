package com.alibaba.android.dingtalkbase.widgets.richedit

import unnamed.LinkSpec

/**
 * Finds the links in a rich input's text, so they can be shown as links.
 */
interface ITextToLinkConverter {
    fun convertTextToLink(text: String?): List<LinkSpec>?
}
