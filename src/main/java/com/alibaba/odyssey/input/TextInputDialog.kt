/*
 * Shows a full-screen text input dialog that keeps its input row and tips strip above the soft
 * keyboard, lists recommended questions as tappable chips, and hands the typed or tapped text to
 * OdysseyActionHandler. From API 30 a WindowInsetsAnimationCompat callback moves inputLayout and
 * tipsFrame by translationY from startBottom to endBottom as the keyboard animates. Below API 30
 * the window is put in adjust-resize mode, a global-layout listener lifts both views by a fixed
 * offset, and a bottom-margin layout fills in when the window stops resizing. keyboardStatus (0
 * hidden, 1 shown) is shared by every path, the back key and tip taps. keyboardHeight is clamped
 * to a resource minimum and saved in preferences for the next dialog. dismiss removes the activity
 * layout listener, the insets callback and the event-bus subscription, and an incoming
 * HideInputLoadingStateEvent closes the dialog after a send.
 */
package com.alibaba.odyssey.input

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedDialogTextInputBinding
import com.alibaba.odyssey.service.handler.OdysseyActionHandler

import rx.Subscription

import unnamed.EasyViewTreeObserver
import unnamed.ErrorReporter
import unnamed.FeedColorRes
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedStyleRes
import unnamed.HideInputLoadingStateEvent
import unnamed.OdysseyLog
import unnamed.OdysseyLogger
import unnamed.OnSingleClickListener
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.RxBus
import unnamed.ToastUtils
import unnamed.UserTracker

/** 文本输入对话框 */
class TextInputDialog(
    private val activity: Activity,
    private val feedId: String,
    private val initInputContent: String?,
    recommendedQuestions: List<String>?,
    private val feedModel: BaseFeedItemModel? // 可空，用于埋点
) : AppCompatDialog(activity, FeedStyleRes.FeedTextInputDialogAnimation) {

    /** 系统键盘和导航栏处理相关**/

    /** 布局全局监听 */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** 上一次键盘高度，用于判断键盘弹出/关闭状态 */
    private var preKeyboardHeight: Int = 0

    /** 默认键盘高度（最小值），从资源读取 */
    private var defaultKeyboardHeight: Int = 0

    /** 当前键盘高度 */
    private var keyboardHeight: Int = 0

    /**
     * 0 means the keyboard is treated as hidden and 1 as shown; the insets callback, the fallback
     * listener, showInputBoard and hideInputBoard write it, and the back key, onBackPressed and
     * the tips click read it.
     */
    private var keyboardStatus: Int = 0

    /** 是否已触发发送，防止重复发送 */
    private var sendPending: Boolean = false

    /** 隐藏加载态事件订阅 */
    private var subscription: Subscription? = null

    /** 键盘动画回调 */
    private var insetsAnimationCallback: WindowInsetsAnimationCompat.Callback? = null

    /**
     * translationY of inputLayout captured in onPrepare; it is the start value that onProgress
     * interpolates from.
     */
    private var startBottom: Float = 0f
    /**
     * Negated IME bottom inset read in onStart, so an 800 px keyboard gives -800f; it is the
     * target for onProgress and the final value set in onEnd.
     */
    private var endBottom: Float = 0f

    /** viewBinding 生命周期和view绑定一致*/
    private var viewBinding: FeedDialogTextInputBinding = FeedDialogTextInputBinding.inflate(LayoutInflater.from(activity))

    /** 是否支持键盘动画 */
    private var isAnimationSupported: Boolean = true

    /**
     * Order matters. setupWindow sets the content and, below API 30, clears isAnimationSupported
     * before changeKeyboardHeight runs; there the window resizes for the keyboard, so the stored
     * height is not applied as a bottom margin.
     */
    init {
        log("init, feedId:", feedId, ", initInputContent:", initInputContent ?: "")

        setupWindow()
        setupListeners()

        // The height saved by an earlier dialog (0 when none was saved) is clamped to the resource
        // minimum, so keyboardHeight is usable before any keyboard is measured.
        changeKeyboardHeight(PreferenceStore.getInt(activity, "pref_keyboard_height", 0))

        // Tips are built last, after setupWindow has set the content view that holds
        // tipsContainer.
        setInputTips(recommendedQuestions)
    }

    /** 智能固定优化，使用 translationY 方案（适用于 Android 10-）*/
    private fun adjustLayoutForKeyboard(keyboardHeight: Int) {
        // The keyboardHeight argument only feeds the logs; the offset is a fixed 8 dp lift (-24f
        // at density 3), because on this path the window is in adjust-resize mode and already ends
        // above the keyboard.
        log("adjustLayoutWithTranslationY, keyboardHeight: ${keyboardHeight}")

        // 安全边距 8dp
        val smartSafetyMargin = ToastUtils.dp2px(context, 8f)

        // 计算实际偏移量：负值表示向上移动
        val translationOffset = -smartSafetyMargin.toFloat()

        // 应用偏移量到布局
        viewBinding.inputLayout.translationY = translationOffset
        // Both views get the same offset, so the tips strip keeps its place relative to the input
        // row.
        viewBinding.tipsFrame.translationY = translationOffset

        log("adjustLayoutWithTranslationY - keyboardHeight: ${keyboardHeight}, " +
            "safetyMargin: ${smartSafetyMargin}, " +
            "translationOffset: ${translationOffset}")
    }

    /** 传统方案：将输入区域抬到键盘上方 （适用于 Android 10-）*/
    private fun applyTraditionalKeyboardLayout() {
        // Moves only inputLayout, by making its RelativeLayout bottom margin equal to
        // keyboardHeight, e.g. 780 px; the cast throws ClassCastException if the view's params are
        // not RelativeLayout params.
        log("applyTraditionalKeyboardLayout, keyboardHeight:", keyboardHeight.toString())
        (viewBinding.inputLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            bottomMargin = keyboardHeight
            // Assigning layoutParams again is what makes the view relayout with the new margin.
            viewBinding.inputLayout.layoutParams = this
        }
        log("applyTraditionalKeyboardLayout applied bottomMargin:", keyboardHeight.toString())
    }

    /**
     * Runs when installing the insets callback throws; clearing isAnimationSupported makes
     * changeKeyboardHeight and hideInputBoard use the margin layout from then on.
     */
    private fun handleAnimationFallback() {
        log("handleAnimationFallback")

        // 清除动画回调并重置状态
        insetsAnimationCallback = null
        isAnimationSupported = false

        // 清除WindowInsetsAnimationCallback
        try {
            // Wrapped in try because the same API has just thrown.
            ViewCompat.setWindowInsetsAnimationCallback(viewBinding.root, null)
        } catch (e: Exception) {
            log("handleAnimationFallback clear callback exception:", CommonUtils.getStackMsg(e))
        }

        // 重置translationY
        viewBinding.inputLayout.translationY = 0f
        // Translation is cleared so it does not stack with the bottom margin applied next.
        viewBinding.tipsFrame.translationY = 0f

        // 恢复传统方案
        if (keyboardHeight > 0) {
            // During init this runs from setupWindow before changeKeyboardHeight, so
            // keyboardHeight is still 0 and the margin is applied later by changeKeyboardHeight
            // instead.
            applyTraditionalKeyboardLayout()
        }
    }

    /** 获取真实系统区域高度（适用于 Android 10-）*/
    private fun getSystemBarsHeight(): Int {
        // Sum of the status bar and navigation bar dimensions, e.g. 72 + 126 = 198 px;
        // calculateCompatibleKeyboardHeight subtracts it along with the visible frame.
        val statusBarHeight = getStatusBarHeight()
        val navigationBarHeight = getNavigationBarHeight()
        var totalHeight = 0
        totalHeight += statusBarHeight
        totalHeight += navigationBarHeight

        log("getSystemBarsHeight - statusBar: ${statusBarHeight}, " +
            "navigationBar: ${navigationBarHeight}, " +
            "total: ${totalHeight}")

        return totalHeight
    }

    /** 获取状态栏高度 */
    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimension, giving a height of 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /** 获取导航栏高度 */
    private fun getNavigationBarHeight(): Int {
        // The navigation bar counts only when hasNavigationBar says one is present; otherwise it
        // adds 0.
        if (!hasNavigationBar()) return 0

        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /** 检测是否有导航栏 */
    private fun hasNavigationBar(): Boolean {
        // 通过系统资源检测
        val resourceId = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // Falls back to false when the platform does not define the boolean.
        val hasNavigationBarByConfig = if (resourceId > 0) context.resources.getBoolean(resourceId) else false

        // 通过屏幕尺寸检测（兜底方案）
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The root height is 0 before the first layout pass, so then the size check is true
        // whenever the screen is taller than 100 dp.
        val contentHeight = viewBinding.root.height
        // A gap of more than 100 dp between screen and content height counts as a navigation bar,
        // e.g. 2400 - 2200 = 200 px against 300 px at density 3 gives false.
        val hasNavigationBarBySize = screenHeight - contentHeight > ToastUtils.dp2px(context, 100f)

        // Either signal alone is enough to report a navigation bar.
        val result = hasNavigationBarByConfig || hasNavigationBarBySize

        log("hasNavigationBar - config: ${hasNavigationBarByConfig}, " +
            "bySize: ${hasNavigationBarBySize}, " +
            "result: ${result}")

        return result
    }

    /**
     * Called from init with the saved height and from the activity layout listener with each
     * measured height. Values below the resource minimum become the minimum: with a minimum of
     * 780, 300 gives 780 and 900 stays 900.
     */
    fun changeKeyboardHeight(newHeight: Int) {
        log("changeKeyboardHeight, height: ${newHeight}")
        // 若默认键盘高度为0，则从系统资源中读取
        if (defaultKeyboardHeight == 0) {
            // Read lazily on the first call; every later call reuses the cached value.
            defaultKeyboardHeight = activity.resources.getDimensionPixelSize(FeedDimenRes.keyboard_height)
        }
        // 若获取的键盘高度小于默认键盘高度，则使用默认键盘高度
        val curKeyBoardHeight = if (newHeight < defaultKeyboardHeight) {
            defaultKeyboardHeight
        } else {
            newHeight
        }

        // 当键盘高度变化时，保存新的键盘高度
        if (curKeyBoardHeight != keyboardHeight) {
            // An unchanged height skips both the layout update and the preference write, so
            // repeated layout passes cost nothing.
            keyboardHeight = curKeyBoardHeight
            // The margin layout is used only when insets animation is off and the window does not
            // resize for the keyboard; otherwise the animation callbacks move the views by
            // translation.
            if (!isAnimationSupported && ((window?.attributes?.softInputMode ?: 0) and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                applyTraditionalKeyboardLayout()
            }
            // The saved value is what the next dialog's init passes to this method.
            PreferenceStore.putInt(activity, "pref_keyboard_height", keyboardHeight)
        }
    }

    /**
     * 处理键盘遮挡问题 - 使用智能固定优化方案
     * 当输入框聚焦时，将输入区域抬到键盘上方
     * 当输入框失去焦点时，布局恢复原位置
     * 采用 translationY 方案解决键盘遮挡问题
     */
    private fun setupKeyboardAnimation() {
        log("setupKeyboardAnimation")
        // Below API 30 the insets animation path is not used; the window resizes and the
        // global-layout fallback moves the views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            log("setupKeyboardAnimation - Android version < 30, use fallback keyboard handling")
            // Cleared before init calls changeKeyboardHeight, which is why init's comment requires
            // this order.
            isAnimationSupported = false
            // 降级处理：使用传统方式
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            // 为Android 10-添加键盘监听，使用传统方案
            setupFallbackKeyboardHandling()
            // Returning here means no insets callback is installed, and dismiss skips clearing it
            // because isAnimationSupported is false.
            return
        }

        // Android 11+：跟随键盘动画移动输入区域
        try {
            // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views of root receive the same
            // animation callbacks too.
            insetsAnimationCallback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    // Animations of other inset types, such as system bars, are ignored.
                    if ((animation.typeMask and WindowInsetsCompat.Type.ime()) == 0) return
                    log("onPrepare IME animation")
                    // Starting from the current translation lets a reversed or interrupted
                    // animation continue from where the views are instead of jumping.
                    startBottom = viewBinding.inputLayout.translationY
                }

                override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
                    if ((animation.typeMask and WindowInsetsCompat.Type.ime()) == 0) return bounds

                    log("onStart IME animation")
                    // In onStart the root insets already hold the inset the animation ends at, so
                    // this reads the final keyboard height.
                    ViewCompat.getRootWindowInsets(viewBinding.root)?.getInsets(WindowInsetsCompat.Type.ime())?.let { imeInsets ->
                        endBottom = -imeInsets.bottom.toFloat()
                        // A negative target means the keyboard is opening; marking status 1 here
                        // lets onEnd recognise a later close as a hide after a show.
                        if (endBottom < 0 && keyboardStatus != 1) {
                            keyboardStatus = 1
                            viewBinding.inputText.isCursorVisible = true
                        }
                        log("onStart IME animation, startBottom:", startBottom.toString(), ", endBottom:", endBottom.toString())
                    }

                    return bounds
                }

                override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                    // Only the first running IME animation drives the views; when none is running
                    // the insets pass through unchanged.
                    val imeAnimation = runningAnimations.firstOrNull { (it.typeMask and WindowInsetsCompat.Type.ime()) != 0 }

                    if (imeAnimation == null) return insets

                    val progress = imeAnimation.interpolatedFraction
                    // Linear blend by the eased fraction: from 0 to -800 at fraction 0.25 gives
                    // -200.
                    val translation = startBottom + (endBottom - startBottom) * progress

                    log("onProgress IME animation, progress:", progress.toString(), ", translationY:", translation.toString())

                    viewBinding.inputLayout.translationY = translation
                    viewBinding.tipsFrame.translationY = translation

                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    if ((animation.typeMask and WindowInsetsCompat.Type.ime()) == 0) return

                    log("onEnd IME animation")
                    // Root insets after the animation tell whether the keyboard ended up closed.
                    val rootInsets = ViewCompat.getRootWindowInsets(viewBinding.root)
                    val imeVisible = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())

                    // A keyboard that closes after being shown, e.g. by a system gesture, also
                    // closes the dialog; null insets fall to the else branch.
                    if (imeVisible != null && imeVisible.bottom == 0 && keyboardStatus == 1) {
                        log("onEnd IME animation - keyboard hidden, dismiss dialog")
                        keyboardStatus = 0
                        viewBinding.inputLayout.translationY = 0f
                        viewBinding.tipsFrame.translationY = 0f
                        dismiss()
                    } else {
                        // Snapping to endBottom puts the views exactly on target whatever fraction
                        // the last onProgress frame had.
                        viewBinding.inputLayout.translationY = endBottom
                        viewBinding.tipsFrame.translationY = endBottom
                    }
                }
            }

            // 应用WindowInsetsAnimationCompat Callback
            ViewCompat.setWindowInsetsAnimationCallback(viewBinding.root, insetsAnimationCallback)

        } catch (e: Exception) {
            // Any failure while creating or installing the callback switches to the non-animated
            // mode.
            log("setupKeyboardAnimation exception:", CommonUtils.getStackMsg(e))
            // 异常时强制执行降级
            handleAnimationFallback()
        }
    }

    /**
     * Android 10-系统的键盘处理方案
     * 基于全局布局监听，采用 translationY 方案
     */
    private fun setupFallbackKeyboardHandling() {
        // Registered on the dialog root's observer, separate from the activity-level listener that
        // setOnShowListener adds.
        log("setupFallbackKeyboardHandling for Android 10-")
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 计算真实键盘高度
                val keyboardHeight = calculateCompatibleKeyboardHeight()

                log("setupFallbackKeyboardHandling - keyboardHeight: ${keyboardHeight}")

                // More than 200 px counts as shown; the local height is used only for this test
                // and the logs, and the keyboardHeight field is not changed here. State changes
                // happen only on transitions, so repeated layout passes do not reapply the offset.
                if (keyboardHeight > 200) { // 键盘显示
                    if (keyboardStatus != 1) {
                        keyboardStatus = 1
                        viewBinding.inputText.isCursorVisible = true
                        adjustLayoutForKeyboard(keyboardHeight)
                        log("setupFallbackKeyboardHandling - keyboard shown, layout adjusted")
                    }
                } else { // 键盘隐藏
                    if (keyboardStatus != 0) {
                        keyboardStatus = 0
                        resetLayoutTranslation()
                        log("setupFallbackKeyboardHandling - keyboard hidden, layout reset")
                    }
                }
            }
        })
    }

    /**
     * 计算兼容Android 10-的键盘高度
     * 采用简化计算，避免机型兼容问题
     */
    private fun calculateCompatibleKeyboardHeight(): Int {
        // Keyboard height is screen height minus visible frame bottom minus both bars, e.g. 2400 -
        // 1500 - 198 = 702.
        val rect = android.graphics.Rect()
        val view = viewBinding.root

        view.getWindowVisibleDisplayFrame(rect)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val systemBarsHeight = getSystemBarsHeight()   // 使用真实系统区域高度
        val keyboardHeight = screenHeight - rect.bottom - systemBarsHeight

        log("calculateCompatibleKeyboardHeight - screenHeight: ${screenHeight}, " +
            "visibleBottom: ${rect.bottom}, " +
            "systemBars: ${systemBarsHeight}, " +
            "keyboard: ${keyboardHeight}")

        // Negative results, when the bars subtracted exceed the covered area, are clamped to 0 and
        // so read as hidden.
        return maxOf(0, keyboardHeight)
    }

    /** 重置布局位移 */
    private fun resetLayoutTranslation() {
        log("resetLayoutTranslation")
        viewBinding.inputLayout.translationY = 0f
        viewBinding.tipsFrame.translationY = 0f
    }

    /** 设置窗口 */
    private fun setupWindow() {
        // window is nullable, so none of these settings run if the dialog has no window.
        window?.apply {
            // Full screen lets the input row sit at the bottom with the tips strip above it.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // ADJUST_NOTHING keeps the window from resizing so the code moves the views itself;
            // STATE_VISIBLE asks for the keyboard when the window gets focus. Below API 30
            // setupKeyboardAnimation overrides this with ADJUST_RESIZE.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 设置沉浸式状态栏
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                // Content is laid out behind the status bar, which is made transparent next.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            
            statusBarColor = Color.TRANSPARENT
            // The navigation bar takes the dialog's background color.
            navigationBarColor = ResourceUtils.getColor(context, FeedColorRes.feed_input_dialog_bg)
        }

        setCancelable(true)
        // The content view is set before setupKeyboardAnimation attaches its callback or listener
        // to the same root.
        setContentView(viewBinding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setTextCursorDrawable(int) exists only from API 29, so older versions keep the
            // default cursor.
            viewBinding.inputText.setTextCursorDrawable(FeedDrawableRes.feed_color_cursor)
        }

        setupKeyboardAnimation()
    }

    /** 设置监听器 */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // 设置返回键监听
        setOnKeyListener { _, keyCode, event ->
            // 当按下返回键且非重复按下时
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && keyboardStatus == 0) {
                // Reached only on the first press with keyboardStatus 0; with status 1 the key is
                // not consumed and onBackPressed hides the keyboard instead.
                log("KEYCODE_BACK")
                this@TextInputDialog.dismiss()
                true
            } else {
                false
            }
        }

        setOnShowListener {
            log("onShow")
            // Measures the keyboard on the activity's window. The listener removes itself first
            // and re-adds itself in a post, so layout changes it causes itself, such as a new
            // bottom margin, are not handled in the same pass.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                EasyViewTreeObserver.removeOnGlobalLayoutListener(activity, layoutListener)
                val window = activity.window ?: run {
                    // Without an activity window it re-registers and waits for the next layout.
                    EasyViewTreeObserver.addOnGlobalLayoutListener(activity, layoutListener)
                    return@OnGlobalLayoutListener
                }

                val decorView = window.decorView
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)

                // Decor height minus visible bottom minus the stable bottom inset from API 23,
                // e.g. 2400 - 1450 - 126 = 824 px.
                val heightDiff = decorView.height - rect.bottom - (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) decorView.rootWindowInsets?.stableInsetBottom
                    ?: 0 else 0)

                // More than 300 px counts as a shown keyboard; smaller values only update
                // preKeyboardHeight.
                if (heightDiff > 300) { // 键盘显示
                    changeKeyboardHeight(heightDiff)
                    // Runs on the first rise from a previous value of 0 or less in non-animated
                    // mode; note that it changes the activity window's soft input mode, not the
                    // dialog's.
                    if (preKeyboardHeight <= 0 && !isAnimationSupported) {
                        keyboardStatus = 1
                        window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        )
                        viewBinding.inputText.isCursorVisible = true
                    }
                }

                // Stored on every pass, so only a later drop to 0 or below lets the branch above
                // run again.
                preKeyboardHeight = heightDiff

                viewBinding.root.post {
                    EasyViewTreeObserver.addOnGlobalLayoutListener(activity, layoutListener)
                }
            }
            // First registration; each later one comes from the listener itself.
            EasyViewTreeObserver.addOnGlobalLayoutListener(activity, layoutListener)

            // 显示键盘
            showInputBoard()

            // 设置初始文本（如果有）
            if (!initInputContent.isNullOrEmpty()) {
                // The icon is shown at once; the text goes in after a post, and afterTextChanged
                // then keeps the icon state in sync.
                viewBinding.clearIcon.visibility = View.VISIBLE
                viewBinding.inputText.post {
                    viewBinding.inputText.text?.insert(0, initInputContent)
                }
            } else {
                // With no initial content the clear icon starts hidden.
                viewBinding.clearIcon.visibility = View.GONE
            }
        }

        // 为 tips 设置监听和点击状态
        viewBinding.tipsFrame.setOnClickListener(OnSingleClickListener {
            log("flTips click, preKeyboardHeight:", preKeyboardHeight.toString(), ", keyboardStatus:", keyboardStatus.toString(), ", isAnimationSupported:", isAnimationSupported.toString())

            // Dismisses in animated mode, with the keyboard marked shown, or with a known height.
            // After init keyboardHeight holds at least the resource minimum, so with a positive
            // minimum the ignore branch is not reached.
            if (isAnimationSupported || keyboardStatus == 1 || keyboardHeight > 0) {
                // 新端逻辑：无视键盘状态，直接关闭弹窗
                log("flTips click - dismiss dialog")
                // The keyboard is closed before dismissing, so it does not stay up over the
                // activity.
                hideInputBoard(false)
                dismiss()
            } else {
                // 最大兼容逻辑：需要键盘激活才关闭
                log("flTips click - keyboard not active, ignore")
            }
        })

        // 为 tips 设置点击态效果
        viewBinding.tipsFrame.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Returning true consumes every event before the view's own touch handling, so
                // clicks come only from performClick on ACTION_UP.
                v.performClick()
            }
            true
        }

        // 设置查看全部会话点击监听
        viewBinding.viewAllFrame.setOnClickListener(OnSingleClickListener {
            log("flViewAllConversations click")
            // Taps are tracked before the history page opens.
            OdysseyLog.event("odyssey_text_input_click_view_all_conv")
            // 跳转至会话列表页面
            try {
                // A failure to open the page is only logged; the dialog is dismissed either way.
                OdysseyActionHandler.openLink("https://assistant.example/index-mobile.html?dd_full_screen=true&openChatHistory=true")
            } catch (e: Exception) {
                log("viewAllConversations exception:", CommonUtils.getStackMsg(e))
            }

            // 关闭弹窗
            dismiss()
        })

        // Same touch pattern as tipsFrame: click only on ACTION_UP, all events consumed.
        viewBinding.viewAllFrame.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            true
        }

        //设置文本监听，控制清除按钮显示
        viewBinding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, so the clear icon is hidden.
                val text = s?.toString() ?: ""
                viewBinding.clearIcon.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        // 设置键盘发送动作监听
        viewBinding.inputText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // The accepted action ids also include KeyEvent.KEYCODE_ENTER; any other action
                // returns false untouched.
                EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_SEND, KeyEvent.KEYCODE_ENTER -> {
                    if (sendPending) {
                        return@setOnEditorActionListener true
                    }
                    // sendPending is not cleared anywhere in this class, so each dialog handles
                    // only the first send action and ignores later ones.
                    sendPending = true
                    val content = getInputText()
                    // Text that is empty after trimming closes the dialog without sending
                    // anything.
                    if (content.isEmpty()) {
                        hideInputBoard(false)
                        dismiss()
                        return@setOnEditorActionListener true
                    } else {
                        log("onSendClick:", content)
                        hideInputBoard(false)
                        sendText(content)
                        // After a send the dialog stays open until HideInputLoadingStateEvent
                        // arrives and the subscription dismisses it.
                        return@setOnEditorActionListener false
                    }
                }
                else -> return@setOnEditorActionListener false
            }
        }

        //设置清除按钮点击监听
        viewBinding.clearIcon.setOnClickListener(OnSingleClickListener {
            log("ivClear click")
            // Clearing the text fires afterTextChanged, which hides the clear icon.
            viewBinding.inputText.text?.clear()
        })

        // 为clearIcon添加触摸反馈
        viewBinding.clearIcon.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            true
        }

        // Any HideInputLoadingStateEvent on the bus closes the dialog; errors are logged and
        // reported but do not close it.
        subscription = RxBus.getDefault().toObservable(HideInputLoadingStateEvent::class.java).subscribe({ _ ->
            log("receive HideInputLoadingStateEvent")
            dismiss()
        }, { e ->
            log("HideInputLoadingStateEvent onError, " + CommonUtils.getStackMsg(e))
            OdysseyLog.error("TextInputDialog", "HideInputLoadingStateEvent onError, " + CommonUtils.getStackMsg(e))
            ErrorReporter.report("TextInputDialog RefreshWorkFeedsSnapHeaderEvent onError, " + CommonUtils.getStackMsg(e), "-1", "")
        })
    }

    /**
     * Each cleanup step checks for null or clears its field, so repeated calls, e.g. from onEnd
     * and the bus event, do not fail.
     */
    override fun dismiss() {
        log("dismiss")
        layoutListener?.let {
            EasyViewTreeObserver.removeOnGlobalLayoutListener(activity, it)
            layoutListener = null
        }

        // 清理键盘动画相关
        if (isAnimationSupported) {
            // The insets callback was installed only in animated mode, so only then is it removed
            // from root.
            ViewCompat.setWindowInsetsAnimationCallback(viewBinding.root, null)
        }
        insetsAnimationCallback = null

        subscription?.unsubscribe()
        subscription = null
        super.dismiss()
    }

    /**
     * Covers removal without dismiss, such as the activity being destroyed, so the bus
     * subscription does not outlive the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 窗口移除时（如Activity销毁）取消事件监听
        subscription?.unsubscribe()
        subscription = null
    }

    /**
     * 设置提示文本 **/
    private fun setInputTips(recommendedQuestions: List<String>?) {
        // 预置标题 TextView
        val titleIndex = 0
        // The title view from the layout is removed with the other children and re-added at index
        // 0 only when tips exist.
        val titleView = viewBinding.tipsTitleContainer // 已在布局中定义

        // 清空所有子View
        viewBinding.tipsContainer.removeAllViews()

        // 无提示时不展示标题
        if (recommendedQuestions.isNullOrEmpty()) return
        // 确保标题始终在第一项
        viewBinding.tipsContainer.addView(titleView, titleIndex)

        // 添加提示项
        recommendedQuestions.forEachIndexed { index, item ->
            val tipView = createTipView(item)
            // createTipView always sets LinearLayout.LayoutParams, so this cast holds.
            val layoutParams = tipView.layoutParams as LinearLayout.LayoutParams

            // 新建一个 LayoutParams，复制原有宽高，添加外边距
            val marginParams = LinearLayout.LayoutParams(
                layoutParams.width,   // width
                layoutParams.height   // height
            )

            // 设置外边距（左右12dp，下方间隔= 最后一个不加）
            val leftMarginPx = ToastUtils.dp2px(activity, 12f)
            val rightMarginPx = ToastUtils.dp2px(activity, 12f)
            // Every tip but the last gets a 10 dp bottom gap: with three tips, indices 0 and 1 get
            // it.
            val bottomMarginPx = if (index < recommendedQuestions.size - 1) {
                ToastUtils.dp2px(activity, 10f) // 非最后一个才加间隔
            } else {
                0
            }

            marginParams.leftMargin = leftMarginPx
            marginParams.rightMargin = rightMarginPx
            marginParams.bottomMargin = bottomMarginPx

            log("tip $index: leftMargin=${leftMarginPx}, rightMargin=${rightMarginPx}, " +
                "bottomMargin=${bottomMarginPx}, width=${marginParams.width}, height=${marginParams.height}")

            // Tips are added after the title, in list order.
            viewBinding.tipsContainer.addView(tipView, marginParams)
        }

        log("setInputTips size: ${recommendedQuestions.size}")
    }

    /** 创建提示项，宽度随文本自适应 */
    @SuppressLint("ClickableViewAccessibility", "UseKtx")
    private fun createTipView(text: String): View {
        // 创建最外层 FrameLayout 作为容器
        val container = FrameLayout(activity)
        // 设置背景
        container.setBackgroundResource(FeedDrawableRes.feed_input_above_tips_bg_shape)

        // 设置容器内边距
        val paddingHorizontal = ToastUtils.dp2px(activity, 16f)  // 16dp 左右内边距
        val paddingVertical = ToastUtils.dp2px(activity, 8f)    // 8dp 上下内边距
        // The padding matches containerPaddingHorizontal used below for the width limit.
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        //内部 TextView
        val tipTextView = TextView(activity).apply {
            setText(text)
            setTextColor(Color.parseColor("#ffE9ECF0"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // 获取屏幕宽度，计算最大可用宽度
        val screenWidth = ToastUtils.getScreenWidth(activity)
        // 预留左右边距
        val leftMarginPx = ToastUtils.dp2px(activity, 12f)
        val rightMarginPx = ToastUtils.dp2px(activity, 12f)
        // FrameLayout 的左右内边距
        val containerPaddingHorizontal = ToastUtils.dp2px(activity, 16f) * 2 // 左右各16dp
        // TextView 可用的最大宽度
        val maxTextViewWidth = screenWidth - leftMarginPx - rightMarginPx - containerPaddingHorizontal
        // 设置单行截断
        val textPaint = tipTextView.paint
        // The text is measured in one line against the room left after margins and padding, e.g.
        // 1080 - 36 - 36 - 96 = 912 px at density 3.
        val textWidth = textPaint.measureText(text)
        if (textWidth > maxTextViewWidth) {
            // 超过可用宽度，单行省略
            tipTextView.isSingleLine = true
            tipTextView.ellipsize = TextUtils.TruncateAt.END
            // Long text is cut with an ellipsis at maxWidth; short text keeps its natural width.
            tipTextView.maxWidth = maxTextViewWidth
        } else {
            // 单行能放下
            tipTextView.isSingleLine = true
        }

        // 将 TextView 添加到容器中
        container.addView(tipTextView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // The horizontal spacing comes from the container padding, so the child gets no
            // margins.
            leftMargin = 0  // 已经有padding了，不需要额外边距
            rightMargin = 0
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        })

        // 添加点击态效果和事件处理
        container.setOnClickListener {
            // A tip tap sends its text straight away and does not dismiss; the dialog closes on
            // the loading event.
            log("handleTipClick: $text")
            OdysseyLog.event("odyssey_text_input_click_tip")

            val params = mutableMapOf<String, String>()
            // itemType is an empty string when feedModel or its itemType is null.
            params["itemType"] = feedModel?.itemType?.value ?: ""
            params["question"] = text
            UserTracker.click("ding_one_input_guessAsk_click", params)
            sendText(text)
        }

        container.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            true
        }

        // 设置容器为可点击状态
        container.isClickable = true
        // Clickable and focusable with the touch listener below, so taps go through performClick.
        container.isFocusable = true

        // 先 measure textView 以获取宽度
        // 文本超过可用宽度时限制最大宽度
        if (textWidth > maxTextViewWidth) {
            // Long text is measured with an AT_MOST bound of maxTextViewWidth and short text
            // unbounded, so measuredWidth is the width the text actually takes.
            tipTextView.measure(
                View.MeasureSpec.makeMeasureSpec(maxTextViewWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        } else {
            tipTextView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }

        // 计算 container 宽度
        val measuredWidth = tipTextView.measuredWidth + paddingHorizontal * 2
        // Container width is text width plus both paddings, e.g. 300 + 96 = 396 px, with a fixed
        // 40 dp height.
        val fixedHeight = ToastUtils.dp2px(activity, 40f)

        // 设置最小宽度限制
        container.minimumWidth = ToastUtils.dp2px(activity, 60f)

        // Explicit width and height make each chip hug its text; setInputTips copies these sizes
        // and adds margins.
        container.layoutParams = LinearLayout.LayoutParams(
            measuredWidth,
            fixedHeight
        )

        return container
    }

    /**
     * 显示输入板
     * 显示键盘
     */
    fun showInputBoard() {
        // Returns early when status is already 1, so if the insets callback or a layout listener
        // has already marked the keyboard shown, no new request is made.
        log("showInputBoard")

        if (keyboardStatus == 1) return  // 已经显示，直接返回
        keyboardStatus = 1

        viewBinding.inputText.isCursorVisible = true
        // The keyboard is requested first, then the field takes focus to receive the input.
        ToastUtils.showSoftInput(activity, viewBinding.inputText)
        viewBinding.inputText.requestFocus()
    }

    fun getInputText(): String {
        // Surrounding whitespace is trimmed; a null text gives "".
        return viewBinding.inputText.text?.trim()?.toString() ?: ""
    }

    /** 发送文本 */
    private fun sendText(text: String) {
        log("sendText: $text")
        // The loading state is shown on the calling thread, and handleInputText runs on a new
        // thread.
        OdysseyActionHandler.showLoadingState()
        ToastUtils.newThread("TextInputDialog").start {
            OdysseyActionHandler.handleInputText(text, feedId, null)
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideInputBoard(isKeep: Boolean) {
        log("hideInputBoard")
        // Returns early when status is already 0, so a second call does nothing.
        if (keyboardStatus == 0) return  // 已经隐藏，直接返回

        keyboardStatus = 0
        if (!isKeep) {
            ToastUtils.hideSoftInput(activity, viewBinding.inputText)
        }
        // From here the dialog window no longer resizes for the keyboard, which below API 30 turns
        // off the adjust-resize behaviour set earlier.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The window no longer resizes for the keyboard, so the margin layout takes over.
        if (!isAnimationSupported) {
            applyTraditionalKeyboardLayout()
        }

        // Focus is cleared so the field does not reopen the keyboard.
        viewBinding.inputText.clearFocus()
        // 重置布局位移
        viewBinding.inputLayout.post {
            // Checked again after the post, so a showInputBoard call in between keeps the current
            // offset; both branches set translation to 0.
            if (keyboardStatus == 0) {
                if (isAnimationSupported) {
                    // 使用动画的情况下，需要恢复位移
                    viewBinding.inputLayout.translationY = 0f
                    viewBinding.tipsFrame.translationY = 0f
                } else {
                    // 不使用动画的情况下，需要恢复位移
                    resetLayoutTranslation()
                    log("hideInputBoard reset translationY to 0")
                }
            }
        }
    }

    /**
     * With the keyboard marked shown, the first back press only hides it; the next one closes the
     * dialog.
     */
    override fun onBackPressed() {
        log("onBackPressed")
        // 键盘显示时先收起键盘
        if (keyboardStatus != 0) {
            hideInputBoard(false)
            return
        }
        super.onBackPressed()
    }

    private fun log(vararg msg: String?) {
        // Every message is logged under the class name as its tag.
        OdysseyLogger.log("TextInputDialog", *msg)
    }

    companion object
}
