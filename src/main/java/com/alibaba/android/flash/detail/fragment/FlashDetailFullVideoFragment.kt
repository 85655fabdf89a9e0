/*
 * Shows a video in full screen and restores the page when leaving. onCreate saves portrait as the
 * orientation to return to and keeps the current system UI flags. onViewCreated finds the video
 * widget and registers a back-press callback, and initData gives the widget the presenter's
 * playback controller. onPlayerReady chooses the window flag, orientation and center-crop scaling
 * from the video's shape, then binds the play controller to the widget. Back presses and the
 * FullScreen and Back media events all lead to exitFullScreen, which undoes those changes and
 * tells the detail fragment to leave full-screen video.
 */
package com.alibaba.android.flash.detail.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.dingtalk.videokit.base.sdk.MediaAspectRatio
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.av.FlashDetailVideoView
import com.alibaba.android.flash.detail.av.MediaCtrlEvent
import com.alibaba.android.flash.detail.av.PlayData
import unnamed.FlashLogger
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

/**
 * 全屏播放视频页面
 */
class FlashDetailFullVideoFragment : FlashDetailBaseMediaFragment() {

    companion object {
        private const val TAG = "FlashDetailFullVideoFragment"
    }

    /**
     * 退出时需要恢复的 requestedOrientation
     */
    private var requestedOrientation: Int = 0

    /**
     * 原本的 systemUiFlags, 退出时需要恢复
     */
    private var originalUiFlags: Int = 0

    /**
     * Assigned in onViewCreated; initData, onResume and onStop read it, so calling them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var videoWidget: FlashDetailVideoView

    /**
     * Created in onViewCreated and removed in onDestroyView, so back presses after the view is
     * gone no longer reach exitFullScreen.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Reverses what onPlayerReady set up: it drops the fullscreen flag, requests the saved
     * orientation, tells the widget, switches back to fit-center scaling and finally hands control
     * to the detail fragment.
     */
    private fun exitFullScreen() {
        FlashLogger.info(TAG, "exitFullScreen")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation = requestedOrientation
        videoWidget.onExitFullScreen()
        getDetailPresenter()?.getPlaybackController()?.playController?.setAspectRatio(MediaAspectRatio.DW_FIT_CENTER)
        getDetailFragment()?.exitFullVideo()
    }

    override fun getLayoutId() = TooltipLayoutRes.fragment_flash_detail_full_video

    override fun initData() {
        getDetailPresenter()?.getPlaybackController()?.let {
            videoWidget.setPlayManager(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Taken in onCreate, before onResume applies immersive mode, so onDestroyView restores the
        // flags from before full screen.
        originalUiFlags = FlashLogger.getSystemUiFlags(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        FlashLogger.setSystemUiFlags(activity, originalUiFlags)
    }

    override fun onMediaCtrlEvent(event: MediaCtrlEvent) {
        super.onMediaCtrlEvent(event)
        // The full-screen toggle and Back both leave full screen here; every other event is only
        // passed to super.
        if (event == MediaCtrlEvent.FullScreen || event == MediaCtrlEvent.Back) {
            FlashLogger.info(TAG, "onMediaCtrlEvent, event=$event")
            exitFullScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        videoWidget.resume()
        // Applied again on each resume, so immersive mode comes back after the fragment returns to
        // the foreground.
        FlashLogger.applyImmersiveMode(activity)
    }

    override fun onStop() {
        super.onStop()
        videoWidget.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        videoWidget = mFragmentView.findViewById(ViewIds4.v_video_widget)

        // Enabled from the start, so back presses go to exitFullScreen while this fragment's
        // lifecycle is at least started.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = exitFullScreen()
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(
                this,
                backPressedCallback
            )
    }

    override fun onPlayerReady() {
        // With no presenter it returns at once and leaves the window, orientation and widget
        // untouched.
        val detailPresenter = getDetailPresenter() ?: return
        val detailData: DetailData? = getDetailData()
        val playData: PlayData? = detailData?.playData
        if (playData == null) {
            FlashLogger.info(TAG, "[ERROR] onPlayerReady, playData is null")
            exitFullScreen()
            return
        }
        val playController = detailPresenter.getPlaybackController().playController
        if (playController != null) {
            // Real dimensions decide: 1920x1080 is landscape, 720x1280 and a square 1080x1080 are
            // portrait. If either side is 0 or less, the controller's isLandscape is used instead.
            val isVideoLandscape =
                if (playData.width > 0 && playData.height > 0) playData.width > playData.height else playController.isLandscape
            FlashLogger.info(
                TAG, "onPlayerReady, " +
                        "isVideoLandscape=$isVideoLandscape, videoWidth=${playData.width}, videoHeight=${playData.height}"
            )

            if (isVideoLandscape) {
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }

            val requestedOrientation =
                if (isVideoLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Because the saved value is portrait, a portrait video makes no call here, and only a
            // landscape video rotates the activity.
            if (requestedOrientation != this.requestedOrientation) {
                activity?.requestedOrientation = requestedOrientation
            }

            // Center-crop fills the screen while in full screen; exitFullScreen switches back to
            // fit-center.
            playController.setAspectRatio(MediaAspectRatio.DW_CENTER_CROP)
            videoWidget.bindPlayController(playController, this)
        } else {
            // no play controller, exit full screen
            exitFullScreen()
        }
    }
}
