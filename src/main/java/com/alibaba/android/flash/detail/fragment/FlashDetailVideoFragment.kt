/*
 * Shows a detail page's video: binds the video widget to the presenter's playback controller, and
 * swaps in a "resource not exist" view when the detail data is expired. A PlayController is
 * created lazily, on media-info or media-ready callbacks, and only once per playback controller.
 * Page resume/stop are forwarded to the widget unless the data is in full-play mode. A FullScreen
 * control event is passed to detailFragment, and exitFullVideo tells the widget to leave full
 * screen.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.FlashDetailVideoView
import com.alibaba.android.flash.detail.av.MediaCtrlEvent
import unnamed.FlashDetailUtils
import unnamed.FlashLogger
import unnamed.PlayController
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashDetailVideoFragment : FlashDetailBaseMediaFragment() {
    /**
     * Both views are lateinit and assigned in onViewCreated, so any method touching them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var vVideoWidget: FlashDetailVideoView
    lateinit var vResNotExistView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vVideoWidget = mFragmentView.findViewById(ViewIds4.v_video_widget)
        vResNotExistView = mFragmentView.findViewById(ViewIds4.v_res_not_exist)
    }

    /**
     * Attaches any existing playback controller to the widget first, then applies the expiry state
     * of the current data.
     */
    override fun initData() {
        detailPresenter?.run {
            getPlaybackController()?.also { player ->
                vVideoWidget.setPlayManager(player)
            }
        }

        detailData?.run {
            updateResourceState(this)
        }
    }

    /**
     * Only ever hides the widget; nothing here makes it visible again if later data is not
     * expired.
     */
    fun updateResourceState(data: DetailData) {
        if (FlashDetailUtils.isExpired(data)) {
            vResNotExistView.visibility = View.VISIBLE
            vVideoWidget.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.fragment_flash_detail_video
    }

    override fun onMediaInfoChanged() {
        super.onMediaInfoChanged()
        initPlayerIfNeeded()
    }

    override fun onMediaReady() {
        initPlayerIfNeeded()
    }

    /**
     * Each guard returns quietly or with a warning log. A missing presenter, data or playData,
     * expired data, or an empty URL leaves the player uncreated, so later callbacks can retry.
     */
    fun initPlayerIfNeeded() {
        val presenter = detailPresenter ?: return
        val data = detailData ?: return
        if (FlashDetailUtils.isExpired(data)) {
            FlashLogger.log(TAG, "[WARN] initPlayerIfNeed, play resource invalid")
            return
        }
        val playData = data.playData ?: return
        if (playData.playUrl.isEmpty()) {
            FlashLogger.log(TAG, "[WARN] initPlayerIfNeed, playUrl empty")
            return
        }
        val playbackController = presenter.getPlaybackController()

        val playController = playbackController.playController
        // An already attached PlayController is kept, so repeated media callbacks create at most
        // one player.
        if (playController != null) {
            FlashLogger.log(TAG, "[WARN] initPlayerIfNeed, Player has init")
        } else {
            FlashLogger.log(TAG, "initPlayerIfNeed, Player init")
            // Built from the play URL and duration, then attached to the playback controller
            // before the widget binds to it, with this fragment passed alongside.
            val newPlayManager = PlayController(playData.playUrl, false, playData.duration)
            playbackController.attachPlayController(newPlayManager)
            vVideoWidget.bindPlayer(newPlayManager, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vVideoWidget.release()
    }

    override fun onResume() {
        super.onResume()
        detailData?.also {
            // In full-play mode the widget is not paused or resumed with the page.
            if (!it.isFullPlay) {
                vVideoWidget.onPageResume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        detailData?.also {
            if (!it.isFullPlay) {
                vVideoWidget.onPageStop()
            }
        }
    }

    /**
     * Only logs; entering full screen goes through onMediaCtrlEvent to detailFragment.
     */
    fun onEnterFullVideo() {
        FlashLogger.log(TAG, "onEnterFullVideo")
    }

    fun exitFullVideo() {
        FlashLogger.log(TAG, "onExitFullVideo")
        vVideoWidget.exitFullScreen()
    }

    override fun onMediaCtrlEvent(event: MediaCtrlEvent) {
        super.onMediaCtrlEvent(event)

        // Every event reaches super first; only FullScreen gets extra handling here.
        when (event) {
            MediaCtrlEvent.FullScreen -> {
                FlashLogger.log(TAG, "onMediaCtrlEvent, event=$event")
                detailFragment?.enterFullVideo()
            }
            else -> {
            }
        }
    }

    companion object {
        private const val TAG = "FlashDetailVideoFragment"
    }
}
