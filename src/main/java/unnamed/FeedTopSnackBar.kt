/*
 * Shows a short-lived snack bar near the top of the screen in a PopupWindow holding a title and an
 * optional icon-font glyph. show debounces on the main handler: each call cancels the pending one
 * and schedules showPending 200 ms later, so only the last call of a burst is displayed.
 * showPending dismisses any popup still tracked in currentPopup, and showPopup places the new one
 * and schedules its dismissal after 3000 ms. currentPopup is cleared through the dismiss listener
 * or when showing throws.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.databinding.FeedSnackbarBinding
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * act的snack Bar
 */
object FeedTopSnackBar {

    /**
     * Popup last shown; dismissed before a new one replaces it, and cleared when it is dismissed
     * or fails to show.
     */
    private var currentPopup: PopupWindow? = null

    /**
     * A null or empty leftIconFont hides the icon view; leftIconColor applies only when a glyph is
     * shown.
     */
    data class Param(
        var title: String = "",                    // 标题文本
        var leftIconFont: String? = null,         // 左侧图标字符编码
        @ColorInt var leftIconColor: Int = Color.WHITE // 图标颜色，默认白色
    )

    /**
     * Holds the runnable from the latest show call, so the next call can cancel it before it runs
     * showPending.
     */
    private var pendingDismiss: Runnable? = null

    @JvmStatic
    fun show(activity: Activity, param: Param) {
        // 移除可能存在的待执行任务
        pendingDismiss?.let { MainHandler.get().removeCallbacks(it) }

        // 创建弱引用
        val weakActivity = WeakReference(activity)

        // 复制 param
        val paramCopy = param.copy()
        // The runnable captures only a weak reference, so an activity finished during the 200 ms
        // delay is not held, and a copy of param, so later edits to the caller's mutable Param do
        // not change what appears.
        pendingDismiss = Runnable {
            showPending(weakActivity, paramCopy)
        }
        // 延迟执行任务
        MainHandler.get().postDelayed(pendingDismiss!!, 200)
    }

    private fun showPending(
        weakActivity: WeakReference<Activity>,
        paramCopy: FeedTopSnackBar.Param
    ) {
        // A collected or invalid activity drops this show without any popup.
        val activity = weakActivity.get() ?: return
        if (ToastUtils.isActivityValid(activity)) {
            currentPopup?.dismiss() // 关闭当前 PopupWindow（如果存在）
            currentPopup = null // 清空变量
            showPopup(activity, paramCopy)
        }
    }

    private fun createPopup(activity: Context, param: Param): PopupWindow {
        // 创建布局并绑定数据
        val binding = FeedSnackbarBinding.inflate(LayoutInflater.from(activity)).apply {
            tvTitle.text = param.title
            if (!param.leftIconFont.isNullOrEmpty()) {
                ftIcon.visibility = View.VISIBLE
                ftIcon.text = param.leftIconFont
                ftIcon.setTextColor(param.leftIconColor)
            } else {
                ftIcon.visibility = View.GONE
            }
        }

        // 创建 PopupWindow
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            // Not focusable, so the activity keeps input; the transparent background goes with
            // isOutsideTouchable so touches outside can close the popup.
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.FeedSnackBarAnimation
            // 添加关闭监听器
            setOnDismissListener {
                // 当前PopupWindow关闭时的处理
                onPopupDismissed(this)
            }
        }
        return popupWindow
    }

    /**
     * The identity check stops the dismissal of an older popup from clearing the reference to a
     * newer one.
     */
    private fun onPopupDismissed(popupWindow: PopupWindow) {
        // 清空引用
        if (currentPopup == popupWindow) {
            currentPopup = null
        }
    }

    private fun showPopup(
        activity: Activity,
        param: Param
    ) {
        val popupWindow = createPopup(activity, param)

        // 保存引用到当前显示的PopupWindow
        currentPopup = popupWindow
        // 显示 PopupWindow
        try {
            // Anchored to the decor view at top center, 120 dp down in pixels for this activity;
            // the 3000 ms dismissal is scheduled only after this call succeeds.
            popupWindow.showAtLocation(
                activity.window.decorView,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                ToastUtils.dp2px(
                    activity,
                    120f
                )
            )

            // 定义消失任务
            val dismissTask = Runnable {
                // 消失动画
                dismissPopup(popupWindow)
            }

            // 发送延迟任务
            MainHandler.get().postDelayed(dismissTask, 3000)
        } catch (e: Exception) {
            // A failed show clears currentPopup through the same path as a dismissal, then logs
            // the stack trace to two loggers and reports it with code "-1".
            onPopupDismissed(popupWindow)
            log("showAsPopupWindow exception:", CommonUtils.getStackMsg(e))
            Log3.log(
                "FeedTopSnackBarUtils",
                StringUtils.getAppendString("showAsPopupWindow exception:", CommonUtils.getStackMsg(e))
            )
            ErrorReporter.report("SnackBar show Exception", "-1", CommonUtils.getStackMsg(e))
        }
    }

    private fun dismissPopup(popupWindow: PopupWindow) {
        popupWindow.dismiss()
    }

    private fun log(vararg values: String) {
        Logger8.log("FeedTopSnackBarUtils", *values)
    }
}
