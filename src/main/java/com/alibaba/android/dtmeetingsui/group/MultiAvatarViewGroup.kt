/*
 * Shows a row or column of items that overlap each other by a fixed pixel amount and ignores touch
 * input. During construction the overlayOrientation and overlaySize attributes pick a
 * LinearLayoutManager direction and reverse flag. An OverlayItemDecoration then gives every item
 * after the first a negative offset on the side facing the previous item. The companion constants
 * are the attribute values, and any unrecognized value behaves like LEFT.
 */
package com.alibaba.android.dtmeetingsui.group

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.DimenIds
import unnamed.StyleableIds

open class MultiAvatarViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * These values are used only while the constructor runs: the layout manager and decoration get
     * copies, so changing them later alters neither the direction nor the overlap.
     */
    var mOverlayOrientation: Int = MultiAvatarViewGroup.LEFT
    var mIsReverse = true
    var mOverlaySize = resources.getDimensionPixelSize(DimenIds.ui_common_image_avatar_item_overlay_size)

    init {
        parseAttributes(context, attrs)
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        var orientation = LinearLayoutManager.HORIZONTAL
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MultiAvatarViewGroup)
            mOverlayOrientation = typedArray.getInt(StyleableIds.MultiAvatarViewGroup_overlayOrientation, MultiAvatarViewGroup.LEFT)

            when (mOverlayOrientation) {
                MultiAvatarViewGroup.VERTICAL -> {
                    orientation = LinearLayoutManager.VERTICAL
                    mIsReverse = false
                }

                MultiAvatarViewGroup.RIGHT_VERTICAL -> {
                    orientation = LinearLayoutManager.VERTICAL
                    mIsReverse = true
                }

                MultiAvatarViewGroup.HORIZONTAL -> {
                    mIsReverse = false
                }

                else -> {
                    mIsReverse = true
                }
            }
            // Falls back to the resource dimension already read by the field initializer, which
            // runs before this init block because it is declared earlier.
            mOverlaySize = typedArray.getDimensionPixelSize(StyleableIds.MultiAvatarViewGroup_overlaySize, mOverlaySize)
            typedArray.recycle()
        }

        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MultiAvatarViewGroup)

        typedArray.recycle()
        layoutManager = LinearLayoutManager(context, orientation, mIsReverse)
        addItemDecoration(OverlayItemDecoration(mOverlaySize, mOverlayOrientation))
    }

    /**
     * 禁用滑动事件
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Returning false leaves every touch unconsumed, so dragging never scrolls the list and
        // the gesture goes back to the parent.
        return false
    }


    class OverlayItemDecoration(
        private val overlaySize: Int,
        private val overlayOrientation: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Adapter position 0 keeps zero offsets. Each later item is pulled over its
            // predecessor: with overlaySize 12 and HORIZONTAL, item 1 gets outRect.left = -12, so
            // its leftmost 12 px are drawn over item 0.
            if (parent.getChildAdapterPosition(view) == 0) {
                return
            }

            // LEFT and unknown values use the right edge, which faces the predecessor in a
            // reversed horizontal layout; RIGHT_VERTICAL likewise uses the bottom because its
            // vertical layout is reversed.
            when (overlayOrientation) {
                MultiAvatarViewGroup.HORIZONTAL -> outRect.left = -overlaySize
                MultiAvatarViewGroup.RIGHT_VERTICAL -> outRect.bottom = -overlaySize
                MultiAvatarViewGroup.VERTICAL -> outRect.top = -overlaySize
                else -> outRect.right = -overlaySize
            }
        }
    }

    companion object {
        /**
         * 从左往右的水平叠加
         */
        const val HORIZONTAL = 1

        /**
         * 从上往下的垂直叠加
         */
        const val VERTICAL = 3

        /**
         * 从下往上的垂直叠加
         */
        const val RIGHT_VERTICAL = 2

        /**
         * 从右往左的水平叠加
         */
        const val LEFT = 0
    }
}
