/*
 * Shows a bottom snackbar-style popup with a title and an action button over an activity. Show
 * requests are debounced: each call cancels the pending task and posts a new one 200 ms later,
 * holding the activity weakly and working on a copy of the parameters. When the task runs, it
 * checks that the activity is alive, dismisses any current popup, then builds and shows a new one
 * near the bottom that closes itself after 3 seconds. The popupWindow field tracks the visible
 * popup and is cleared only when that same window is dismissed.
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
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.databinding.FeedFavoritedSnackbarBinding
import java.lang.ref.WeakReference

object FeedBottomSnackBarUtils {

    /**
     * The popup currently shown, or null. It is shared by the show, dismiss and button-click
     * paths.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * The last posted show task, kept so that the next call can cancel it before it runs.
     */
    private var pendingShowTask: Runnable? = null

    fun showSnackBar(
        activity: Activity,
        param: SnackBarParam,
        onButtonClick: () -> Unit
    ) {
        // 先取消之前的任务
        pendingShowTask?.let {
            MainHandler3.get().removeCallbacks(it)
        }

        // Held weakly so that the queued task does not keep the activity alive during the delay.
        val activityRef = WeakReference(activity)

        // Snapshot taken because SnackBarParam has var fields, so later changes by the caller do
        // not reach the queued popup.
        val paramCopy = param.copy()

        // 延迟处理
        pendingShowTask = Runnable {
            showPendingSnackBar(
                activityRef,
                paramCopy,
                onButtonClick
            )
        }

        // Only the latest call within 200 ms shows a popup. For example, calls at 0 ms and 150 ms
        // give one popup at about 350 ms.
        MainHandler3.get().postDelayed(pendingShowTask!!, 200)
    }

    // ================= 核心调度逻辑 =================

    private fun showPendingSnackBar(
        activityRef: WeakReference<Activity>,
        param: SnackBarParam,
        onButtonClick: () -> Unit
    ) {

        // Returns silently if the activity has already been collected.
        val activity = activityRef.get()
            ?: return  // 只校验 Activity

        if (!ToastUtils.isActivityAlive(activity)) return

        // The previous popup is dismissed first so that at most one is on screen.
        popupWindow?.dismiss()
        popupWindow = null

        showPopupWindow(
            activity,
            param,
            onButtonClick
        )
    }

    // ================= 弹窗创建 =================

    private fun createPopupWindow(
        context: Context,
        param: SnackBarParam,
        onButtonClick: () -> Unit
    ): PopupWindow {

        val binding = FeedFavoritedSnackbarBinding.inflate(
            LayoutInflater.from(context)
        )

        binding.titleText.text = param.title
        binding.buttonText.text = param.buttonDesc

        binding.buttonContainer.setOnClickListener(
            ThrottledClickListener { view ->
                handleButtonClick(onButtonClick, view)
            }
        )

        val screenWidth = ToastUtils.getScreenWidth(context)
        // Removes 50 dp (25 dp on each side), converted to pixels, from the screen width to get
        // the popup width.
        val margin = ToastUtils.dpToPx(context, 2 * 25f)

        // The final false makes the popup non-focusable, so the activity keeps input focus.
        return PopupWindow(
            binding.root,
            screenWidth - margin,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.FeedSnackBarAnimation

            // Clears the shared field only if this window is still the current one, so a late
            // dismiss of an old popup does not null out a newer one.
            setOnDismissListener {
                onPopupDismissed(this)
            }
        }
    }

    private fun showPopupWindow(
        activity: Activity,
        param: SnackBarParam,
        onButtonClick: () -> Unit
    ) {

        val window = createPopupWindow(
            activity,
            param,
            onButtonClick
        )

        popupWindow = window

        try {
            // Anchored at the top with a y offset of screen height minus 140 dp, which places the
            // popup near the bottom. A 3 s timer then dismisses this specific window.
            window.showAtLocation(
                activity.window.decorView,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                0,
                ToastUtils.getScreenHeight(activity) -
                        ToastUtils.dpToPx(activity, 140f)
            )

            // 自动消失
            MainHandler3.get().postDelayed(
                { dismissPopupWindow(window) },
                3000
            )

        } catch (e: Exception) {

            // If showing throws, the field is released so that no unshown window stays tracked,
            // and the error is then logged and reported.
            onPopupDismissed(window)
            logMessages(
                "showAsPopupWindow exception:",
                CommonUtils.getStackMsg(e)
            )

            Log3.log(
                "FeedBottomSnackBarUtils",
                StringUtils.getAppendString("showAsPopupWindow exception:", CommonUtils.getStackMsg(e))
            )
            ErrorReporter.report(
                "SnackBar show Exception",
                "-1",
                CommonUtils.getStackMsg(e)
            )
        }
    }

    /**
     * The timer passes its own window here, so it closes only that popup even if a newer one has
     * replaced it.
     */
    private fun dismissPopupWindow(window: PopupWindow) {
        window.dismiss()
    }

    private fun onPopupDismissed(window: PopupWindow) {
        if (popupWindow == window) {
            popupWindow = null
        }
    }

    private fun handleButtonClick(
        onButtonClick: () -> Unit,
        view: View
    ) {
        // Runs the caller's action first, then dismisses whichever popup is current.
        onButtonClick()
        popupWindow?.dismiss()
    }

    private fun logMessages(
        vararg messages: String
    ) {
        Logger8.log(
            "FeedBottomSnackBarUtils",
            *messages
        )
    }

    /**
     * Its fields are mutable, which is why showSnackBar copies it before the delay.
     */
    data class SnackBarParam(
        var title: String,
        var buttonDesc: String
    ) {
        override fun toString(): String = "Param(title=$title, buttonDesc=$buttonDesc)"
    }
}
