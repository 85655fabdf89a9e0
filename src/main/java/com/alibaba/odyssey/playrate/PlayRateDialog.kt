/*
 * Shows a full-screen, transparent dialog whose bottom hint tells the user how the current
 * playback-speed gesture will end, read from PlayRateManager state. The binding is inflated and
 * the window set up in init, so the content is in place before the dialog is shown. The dialog
 * does not watch the manager itself: its owner must call updateUI whenever that state changes.
 * Dismiss and onCreate only add logging.
 */
package com.alibaba.odyssey.playrate

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.alibaba.odyssey.databinding.FeedDialogPlayRateBinding
import unnamed.FeedStringRes
import unnamed.FeedStyleRes
import unnamed.OdysseyLogger
import unnamed.PlayRateManager

class PlayRateDialog(activity: Activity): AppCompatDialog(activity, FeedStyleRes.FeedPlayRateDialogAnimation) {

    companion object {}

    private var binding: FeedDialogPlayRateBinding

    /**
     * The binding must be inflated before initWindow, because initWindow passes binding.root to
     * setContentView.
     */
    init {
        // 初始化binding
        binding = FeedDialogPlayRateBinding.inflate(LayoutInflater.from(activity))
        // 初始化window
        initWindow()
    }

    private fun initWindow() {
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // These layout flags let the content draw under the status bar, which stays
            // see-through through the transparent color set below.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's window pass to the windows
            // behind it.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
        setCancelable(true)
        setContentView(binding.root)
    }

    fun updateUI() {
        log("updateUI")

        // 底部布局
        if (PlayRateManager.isInit()) {
            // When the manager reports isInit the hint area is hidden; every other state shows it.
            binding.llBottomTips.visibility = View.GONE
        } else {
            binding.llBottomTips.visibility = View.VISIBLE
            val currentPlayRateValue = PlayRateManager.getRate()
            // There are four cases, from adjusting or released crossed with locked or unlocked.
            // While adjusting, the arrow is turned 90 degrees with slide-down wording; otherwise a
            // lock icon at 0 degrees shows with release wording. Locked states offer a reset, and
            // unlocked states offer to lock the current rate.
            if (PlayRateManager.isAdjusting()) {
                if (PlayRateManager.isLocked()) {
                    binding.iftBottomTipsIcon.setText(FeedStringRes.ding_icons_DoubleRightArrow_outlined)
                    binding.iftBottomTipsIcon.rotation = 90f
                    binding.tvBottomTipsText.text = binding.tvBottomTipsText.context.getString(
                        FeedStringRes.dt_odyssey_slide_down_to_reset
                    )
                } else {
                    binding.iftBottomTipsIcon.setText(FeedStringRes.ding_icons_DoubleRightArrow_outlined)
                    binding.iftBottomTipsIcon.rotation = 90f
                    // Only RATE_1_5, RATE_2 and RATE_3 have lock wording, and any other rate
                    // leaves the text empty while the icon still shows. For example, RATE_2 while
                    // adjusting and unlocked shows the slide-down-to-lock-speed-2 string.
                    binding.tvBottomTipsText.text = when (currentPlayRateValue) {
                        EnumPlayRate.RATE_1_5 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_slide_down_to_lock_speed_1_5
                        )
                        EnumPlayRate.RATE_2 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_slide_down_to_lock_speed_2
                        )
                        EnumPlayRate.RATE_3 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_slide_down_to_lock_speed_3
                        )
                        else -> ""
                    }
                }
            } else {
                if (PlayRateManager.isLocked()) {
                    binding.iftBottomTipsIcon.setText(FeedStringRes.ding_icons_Lock_L_outlined)
                    binding.iftBottomTipsIcon.rotation = 0f
                    binding.tvBottomTipsText.text = binding.tvBottomTipsText.context.getString(
                        FeedStringRes.dt_odyssey_release_to_reset
                    )
                } else {
                    binding.iftBottomTipsIcon.setText(FeedStringRes.ding_icons_Lock_L_outlined)
                    binding.iftBottomTipsIcon.rotation = 0f
                    // This uses the same rate mapping as the adjusting branch, but with the
                    // release-to-lock strings.
                    binding.tvBottomTipsText.text = when (currentPlayRateValue) {
                        EnumPlayRate.RATE_1_5 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_release_to_lock_speed_1_5
                        )
                        EnumPlayRate.RATE_2 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_release_to_lock_speed_2
                        )
                        EnumPlayRate.RATE_3 -> binding.tvBottomTipsText.context.getString(
                            FeedStringRes.dt_odyssey_release_to_lock_speed_3
                        )
                        else -> ""
                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        log("dismiss")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
    }

    private fun log(vararg msgList: String) {
        OdysseyLogger.log("PlayRateDialog", *msgList)
    }
}
