/*
 * Full-screen dialog that shows a "processing" text sliding up over a looping GIF while speech is
 * turned into text. It closes itself when a HideInputLoadingStateEvent arrives on the global bus.
 * Construction inflates the binding, then setupWindow configures the window, content and immersion
 * bar and starts the loading view and listeners, and only then is the bus subscription made.
 * dismiss first plays the exit animation, and only in its end action does it stop the GIF, release
 * the immersion bar, unsubscribe and call the real dismiss.
 */
package com.alibaba.odyssey.input

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatDialog
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.databinding.FeedDialogVoiceInputBinding
import com.alibaba.odyssey.service.handler.OdysseyActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.gyf.immersionbar.ImmersionBar
import rx.Subscription
import unnamed.DrawableIds
import unnamed.EventBus2
import unnamed.ErrorReporter
import unnamed.HideInputLoadingStateEvent
import unnamed.Log3
import unnamed.OdysseyLogger
import unnamed.StyleIds
import unnamed.ThrottleClickListener

/**
 * 语音转文字时loading状态的对话框
 * 通过监听全局事件来主动关闭
 */
class TextInputLoadingDialog(private val activity: Activity) : 
    AppCompatDialog(activity, StyleIds.FeedVoiceInputDialogAnimation) {
    
    /**
     * Declared before the init block, so it is inflated before setupWindow uses it.
     */
    private var binding: FeedDialogVoiceInputBinding = FeedDialogVoiceInputBinding.inflate(
        LayoutInflater.from(activity)
    )
    /**
     * Set to null after unsubscribing in both dismiss and onDetachedFromWindow, so whichever runs
     * second does nothing.
     */
    private var subscription: Subscription? = null

    init {
        log("init TextInputLoadingDialog")
        setupWindow()
        
        // 注册全局事件监听
        subscription = EventBus2.getDefault().toObservable(HideInputLoadingStateEvent::class.java).subscribe(
            { _ ->
                OdysseyLogger.log(TAG, "receive global HideInputLoadingStateEvent")
                // 收到隐藏loading状态的源事件，主动关闭dialog
                dismiss()
            },
            { e ->
                log("HideInputLoadingStateEvent onError, " + CommonUtils.getStackMsg(e))
                Log3.log(TAG, "HideInputLoadingStateEvent onError, " + CommonUtils.getStackMsg(e))
                ErrorReporter.report("${TAG} RefreshWorkFeedsSnapHeaderEvent onError, " + CommonUtils.getStackMsg(e), "-1", "")
            }
        )
    }

    /**
     * Closing is deferred: super.dismiss runs about 200 ms later, at the end of the exit
     * animation, or at once if setting up that animation throws.
     */
    override fun dismiss() {
        log("dismiss")
        startExitAnimation {
            // 动画结束后再隐藏View
            stopGifAnimation()
            // Pairs with ImmersionBar.with(activity, this) in setupWindow.
            ImmersionBar.destroy(activity, this)
            // 取消事件监听
            subscription?.unsubscribe()
            subscription = null
            super.dismiss()
        }
    }

    /**
     * Covers the window going away without this dismiss having run, so the bus subscription does
     * not outlive the dialog.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 窗口移除时（如Activity销毁）取消事件监听
        subscription?.unsubscribe()
        subscription = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // A tap does not close the dialog itself; it only calls hideLoadingState.
        binding.voiceInputOverlay.setOnClickListener(ThrottleClickListener {
            log("overlay clicked, hide loading")
            OdysseyActionHandler.hideLoadingState()
        })

        // 防止触摸穿透
        binding.voiceInputOverlay.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            true
        }
    }

    private fun setupWindow() {
        window?.apply {
            setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Together with the transparent status bar color, these flags let the content draw
            // behind the status bar.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            statusBarColor = Color.TRANSPARENT
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach windows behind it; since
            // the window is MATCH_PARENT, the overlay receives them.
            setFlags(
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }

        // Cancelling (for example with back) calls dismiss, so it also goes through the animated
        // override above.
        setCancelable(true)
        setContentView(binding.root)

        ImmersionBar.with(activity, this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .transparentNavigationBar()
            .init()
        
        // The loading view and listeners are set up during construction, before the dialog is
        // shown.
        showLoading()
        setupListeners()
    }
    
    private fun showLoading() {
        // 隐藏所有其他UI元素
        binding.voiceWaveButton.visibility = View.GONE
        binding.voiceActionText.visibility = View.GONE
        binding.voiceCancelOverlay.visibility = View.GONE
        binding.transcribeContainer.visibility = View.GONE
        
        // 只显示processing文本
        binding.voiceProcessingText.visibility = View.VISIBLE
        
        // 开始GIF动画
        startGifAnimation()
        
        // 从下往上滑入动画
        startEntranceAnimation()
    }
    
    /**
     * The offset is in dp: at density 3.0, 60 dp gives a 180 px start offset, animated to 0 over
     * 300 ms while fading in.
     */
    private fun startEntranceAnimation() {
        try {
            // 从60dp下方开始，滑到原位置
            val startTranslation = 60f * context.resources.displayMetrics.density
            
            binding.voiceProcessingText.translationY = startTranslation
            binding.voiceProcessingText.alpha = 0f
            binding.voiceProcessingText.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
            
        } catch (e: Exception) {
            log("startEntranceAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }
    
    /**
     * Mirrors the entrance: 60 dp down and fading out over 200 ms, accelerating. endAction runs
     * from withEndAction, or directly in the catch, so the closing steps still happen if the
     * animation fails.
     */
    private fun startExitAnimation(endAction: () -> Unit) {
        try {
            // 向下滑出动画
            val endTranslation = 60f * context.resources.displayMetrics.density
            
            binding.voiceProcessingText.animate()
                .translationY(endTranslation)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    endAction()
                }
                .start()
            
        } catch (e: Exception) {
            log("startExitAnimation exception:", CommonUtils.getStackMsg(e))
            // 如果动画失败，直接执行结束操作
            endAction()
        }
    }
    
    /**
     * Glide is tied to the image view and loads the GIF resource into it; the view is made visible
     * after the request is issued.
     */
    private fun startGifAnimation() {
        try {
            Glide.with(binding.voiceLoadingGif)
                .asGif()
                .load(DrawableIds.feed_voice_input_loading)
                .into(binding.voiceLoadingGif)
            
            binding.voiceLoadingGif.visibility = View.VISIBLE
        } catch (e: Exception) {
            log("startGifAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }
    
    /**
     * The GIF is stopped only if the current drawable is a GifDrawable; the view is then hidden
     * and its drawable cleared. Failures are only logged, so dismissal still continues.
     */
    private fun stopGifAnimation() {
        try {
            val drawable = binding.voiceLoadingGif.drawable
            if (drawable is GifDrawable) {
                drawable.stop()
            }
            binding.voiceLoadingGif.visibility = View.GONE
            binding.voiceLoadingGif.setImageDrawable(null)
        } catch (e: Exception) {
            log("stopGifAnimation exception:", CommonUtils.getStackMsg(e))
        }
    }

    /**
     * Forwards all messages under TAG using the spread operator.
     */
    private fun log(vararg msgList: String) {
        OdysseyLogger.log(TAG, *msgList)
    }


    companion object {
        private const val TAG = "TextInputLoadingDialog"
    }
}
