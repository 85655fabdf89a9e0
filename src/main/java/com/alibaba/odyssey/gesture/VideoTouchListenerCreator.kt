/*
 * Builds the touch listener that drives playback-rate adjustment on a video view through
 * PlayRateManager. A press begins a submit at RATE_2, or at RATE_1 when locked, and opens a
 * PlayRateDialog if an activity exists. Moves choose the rate from the horizontal offset, and a
 * long enough drag down or the bottom edge arms TO_SUBMIT. Releasing while armed toggles the lock;
 * any other release, or a cancel, calls cancelSubmit, and the dialog is dismissed in every case.
 */
package com.alibaba.odyssey.gesture

import android.app.Activity
import android.view.View
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.playrate.EnumPlayRate
import com.alibaba.odyssey.playrate.EnumPlayRateState
import com.alibaba.odyssey.playrate.PlayRateDialog
import com.alibaba.odyssey.viewholder.ITouchListenerCreator
import unnamed.AppLogger
import unnamed.RegionTapResult
import unnamed.BottomEdgeChecker
import unnamed.EventTracker
import unnamed.PlayRateManager
import unnamed.PlayRateViewHelper
import unnamed.ToastUtils
import unnamed.VideoTouchListener

class VideoTouchListenerCreator(
    private val activity: Activity?,
    private val delegate: IDelegate
) : ITouchListenerCreator {

    interface IDelegate {
        fun getCurrentFeedModel(): BaseFeedItemModel?
    }

    override fun create(
        view: View,
        onRegionTap: (x: Float, y: Float) -> RegionTapResult
    ): VideoTouchListener {
        // Both thresholds scale with screen height. On a 2000 px screen, a horizontal move beyond
        // 400 px picks another rate, and a downward drag over 600 px arms submit.
        val smallStep = ToastUtils.getScreenHeight(view.context) * 0.2
        val maxDistFromEdge = ToastUtils.getScreenHeight(view.context) * 0.3
        // This is shared by all callbacks of this listener. It stays null without an activity, so
        // every dialog call is then skipped.
        var dialog: PlayRateDialog? = null
        return VideoTouchListener(
            view,
            onRegionTap,
            onTouchDown = { x, y ->
                logMessages("onRegionLongPress edge")
                EventTracker.logEvent("odyssey_video_start_set_play_rate")
                PlayRateViewHelper.refresh(view)

                PlayRateManager.beginSubmit()
                PlayRateManager.updateState(EnumPlayRateState.ADJUSTING)

                // 根据锁定状态设置默认倍速
                if (PlayRateManager.isLocked()) {
                    // 如果已锁定，设置到1x
                    PlayRateManager.updateRate(EnumPlayRate.RATE_1)
                } else {
                    // 如果未锁定，设置到2x
                    PlayRateManager.updateRate(EnumPlayRate.RATE_2)
                }

                activity?.let {
                    dialog = PlayRateDialog(it).apply {
                        show()
                        updateUI()
                    }
                }
            },

            onTouchMove = { bx, by, cx, cy ->
                if (PlayRateManager.isInit()) return@VideoTouchListener
                if (BottomEdgeChecker.isNearScreenBottom(cy)
                    ||
                    cy - by > maxDistFromEdge
                ) {
                    // updateState reports whether the state changed, so the view and dialog
                    // refresh only on a transition, not on every move event.
                    if (PlayRateManager.updateState(EnumPlayRateState.TO_SUBMIT)) {
                        // 有状态更新，刷新UI
                        PlayRateViewHelper.refresh(view)
                        dialog?.updateUI()
                    }
                } else {
                    // 根据锁定状态处理
                    if (PlayRateManager.isLocked()) {
                        // A locked rate is never changed by horizontal movement. Only the state
                        // goes back to ADJUSTING when the finger leaves the submit zone.
                        if (PlayRateManager.updateState(EnumPlayRateState.ADJUSTING)) {
                            // 有状态更新，刷新UI
                            PlayRateViewHelper.refresh(view)
                            dialog?.updateUI()
                        }
                    } else {
                        // 未锁定时
                        val jobRelay = PlayRateManager.updateState(EnumPlayRateState.ADJUSTING)
                        // The offset is measured from the press point bx. With a press at x 500
                        // and smallStep 400, RATE_3 is picked past 900, RATE_1_5 below 100, and
                        // RATE_2 otherwise.
                        val jobRate =
                            if (cx > bx + smallStep) {
                                PlayRateManager.updateRate(EnumPlayRate.RATE_3)
                            } else if (cx < bx - smallStep) {
                                PlayRateManager.updateRate(EnumPlayRate.RATE_1_5)
                            } else {
                                PlayRateManager.updateRate(EnumPlayRate.RATE_2)
                            }
                        if (jobRelay || jobRate) {
                            // 有状态更新，刷新UI
                            PlayRateViewHelper.refresh(view)
                            dialog?.updateUI()
                        }
                    }
                }
            },
            onTouchUp = { bx, by, cx, cy ->
                if (PlayRateManager.isToSubmit()) {
                    // The zone test is repeated with the release position, so the lock toggles
                    // only if the finger is still inside the zone when lifted.
                    if (BottomEdgeChecker.isNearScreenBottom(cy)
                        ||
                        cy - by > maxDistFromEdge
                    ) {
                        if (PlayRateManager.isLocked()) {
                            // 已锁定，解锁
                            PlayRateManager.unlock(activity)
                        } else {
                            // 未锁定，锁定
                            PlayRateManager.lock(activity)
                        }
                        dialog?.dismiss()
                    } else {
                        // 否则当做cancel处理
                        PlayRateManager.cancelSubmit()
                        dialog?.dismiss()
                    }
                } else {
                    // Releasing outside the to-submit state also ends with cancelSubmit, the same
                    // as a cancelled gesture.
                    PlayRateManager.cancelSubmit()
                    dialog?.dismiss()
                }
            },
            onTouchCancel = { bx, by, cx, cy ->
                PlayRateManager.cancelSubmit()
                dialog?.dismiss()
            }
        )
    }

    private fun logMessages(vararg msgList: String) {
        AppLogger.log("VideoTouchListenerCreator", *msgList)
    }

    companion object {
    }
}
