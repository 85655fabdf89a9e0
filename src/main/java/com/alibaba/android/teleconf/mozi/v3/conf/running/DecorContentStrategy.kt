package com.alibaba.android.teleconf.mozi.v3.conf.running

import androidx.fragment.app.Fragment

/**
 * What the running meeting page puts around its content: the title and bottom control fragments,
 * where the status bar text sits, and whether other views may show over the floating bars.
 */
interface DecorContentStrategy {
    val allowOtherViewInBottomFloatShowing: Boolean
    val allowViewInTopFloatShowing: Boolean
    val bottomControlFragment: Fragment?
    val statusBarGravity: Int
    val titleFragment: Fragment?
}
