package com.alibaba.android.dingtalkim.mdrender

/**
 * Renders the markdown messages of one chat page.
 */
class MarkDownManager
