package com.alibaba.android.dingtalkim.chat.template.configs

import java.io.Serializable

/**
 * The configuration of a chat page's navigation bar, as a chat template gives it.
 */
class NavBarConfigObj : Serializable
