package com.alibaba.android.dingtalkim.chat.grouptheme

/**
 * The theme a group's chat page is drawn in.
 */
class GroupThemeVO
