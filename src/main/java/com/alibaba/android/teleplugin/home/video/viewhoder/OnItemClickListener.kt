package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View

/**
 * Told of taps and long presses on a row of the meeting home list.
 */
interface OnItemClickListener {
    fun onItemClick(v: View?, holder: HomeBaseViewHolder<*>?)

    fun onItemLongClick(v: View?, holder: HomeBaseViewHolder<*>?): Boolean
}
