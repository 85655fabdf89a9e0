/*
 * Lottie loading view that plays its animation when it becomes visible and pauses otherwise, so a
 * hidden loader stops animating.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class FeedLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be this view or an ancestor, and visibility is that view's new state.
        if (visibility == VISIBLE) {
            playAnimation()
        } else {
            pauseAnimation()
        }
    }
}
