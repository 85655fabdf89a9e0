package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/** The minutes' information (title, creator, time, length) as a sheet over the detail page. */
object FlashDetailExtInfoFragment {
    @JvmStatic
    fun show(manager: FragmentManager?, arguments: Bundle?) {
        FlashDetailCommonContainerFragment.show(manager, FlashDetailInfoFragment::class.java, arguments, "FlashDetailExtInfoFragment")
    }
}
