/*
 * RecyclerView that scales every fling velocity by a settable factor.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FlingSpeedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var flingSpeedFactor: Float = 1.0F

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // For example, a factor of 0.5 turns a velocity of 3001 into 1500, because toInt truncates
        // toward zero.
        return super.fling((flingSpeedFactor * velocityX).toInt(), (flingSpeedFactor * velocityY).toInt())
    }
}
