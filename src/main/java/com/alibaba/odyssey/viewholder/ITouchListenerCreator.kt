/*
 * Declares a factory that builds a RegionTouchListener for a view from a tap callback.
 */
package com.alibaba.odyssey.viewholder

import android.view.View

import unnamed.RegionTapResult
import unnamed.RegionTouchListener

interface ITouchListenerCreator {
    fun create(view: View, onRegionTap: (x: Float, y: Float) -> RegionTapResult): RegionTouchListener
}
