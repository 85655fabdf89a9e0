package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.detail.av.MediaCtrlEvent

/**
 * A media page of the minutes detail (the video, the full-screen video). While its view lives it
 * hears the detail presenter; once created it sets up its data, is told that the media is ready
 * when the minutes has something to play, and that the player is ready when one is made.
 */
abstract class FlashDetailBaseMediaFragment : FlashDetailBaseFragment(), IDetailPresenterListener {

    abstract fun initData()

    open fun onMediaReady() {}

    open fun onPlayerReady() {}

    /** The user asked something of the video view. */
    open fun onMediaCtrlEvent(event: MediaCtrlEvent) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        detailPresenter?.addListener(this)
        initData()
        if (detailData?.playData != null) {
            onMediaReady()
        }
        if (detailPresenter?.getPlaybackController()?.playController != null) {
            onPlayerReady()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailPresenter?.removeListener(this)
    }
}
