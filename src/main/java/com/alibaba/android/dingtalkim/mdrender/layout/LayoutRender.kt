package com.alibaba.android.dingtalkim.mdrender.layout

/**
 * Lays out the blocks of a rendered markdown message.
 */
class LayoutRender
