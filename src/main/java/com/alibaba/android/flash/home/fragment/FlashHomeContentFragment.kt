package com.alibaba.android.flash.home.fragment

import androidx.fragment.app.Fragment

/** A minutes home page that shows the multi-select mode of the list it holds. */
abstract class FlashHomeContentFragment : Fragment() {
    abstract fun setMultiSelectMode(isMultiSelect: Boolean)

    abstract fun updateSelectedCount(count: Int)
}
