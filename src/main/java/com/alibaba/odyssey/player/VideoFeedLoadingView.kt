package com.alibaba.odyssey.player

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** The loading animation over a video that is not playing yet: it runs only while it is shown. */
class VideoFeedLoadingView(context: Context) : LottieAnimationView(context) {
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            playAnimation()
        } else {
            pauseAnimation()
        }
    }
}
