/*
 * A ViewSwitcher that cycles through recommendation guide scenes, fading between its two content
 * views. setData replaces the list and binds the current scene into the visible view.
 * startAutoSwitch posts a main-thread task after four seconds. Each run of showNextGuide advances
 * the index with wraparound, binds the hidden view, shows it and posts itself again. Attaching to
 * a window starts cycling and detaching stops it. Clicking a bound view opens the scene's URL or
 * shows its toast text, depending on the scene's action.
 */
package com.alibaba.android.user.login.v3

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.idl.models.LoginRecommendGuideSceneDetailData
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import unnamed.AnimRes
import unnamed.FeatureToggles
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.MainThreadHandler
import unnamed.MediaIdUtils
import unnamed.PageNavigator

class RecommendGuideSwitcher(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {
    private var guideScenes: List<LoginRecommendGuideSceneDetailData> = java.util.ArrayList()
    /**
     * Index of the scene in the shown view; it wraps modulo the list size.
     */
    private var currentIndex: Int = 0
    /**
     * True from startAutoSwitch until stopAutoSwitch, so a second start does not post a duplicate
     * task.
     */
    private var autoSwitching: Boolean = false

    /**
     * A single Runnable instance, so removeCallbacks in stopAutoSwitch can cancel whatever is
     * pending.
     */
    private val autoSwitchTask: Runnable = Runnable { showNextGuide() }

    init {
        // The factory builds both child views, choosing the layout from the feature toggle at
        // creation time.
        setFactory {
            val layoutId = if (FeatureToggles.clearCachedFlag()) LayoutRes.layout_login_recommend_guide_content_v2 else LayoutRes.layout_login_recommend_guide_content
            LayoutInflater.from(context).inflate(layoutId, this, false)
        }
        setInAnimation(context, AnimRes.recommend_fade_in)
        setOutAnimation(context, AnimRes.recommend_fade_out)
    }

    fun startAutoSwitch() {
        // Lists with zero or one scene never cycle.
        if (autoSwitching || guideScenes.size <= 1) {
            return
        }
        autoSwitching = true
        MainThreadHandler.get().postDelayed(autoSwitchTask, 4 * 1000L)
    }

    fun stopAutoSwitch() {
        autoSwitching = false
        MainThreadHandler.get().removeCallbacks(autoSwitchTask)
    }

    fun showNextGuide() {
        if (guideScenes.isEmpty()) {
            return
        }
        // With three scenes, index 2 becomes 3 and then wraps to 0.
        currentIndex += 1
        currentIndex %= guideScenes.size
        // nextView is the hidden child; it is bound before showNext so it fades in with its
        // content already set.
        bindGuide(nextView)
        showNext()
        MainThreadHandler.get().postDelayed(autoSwitchTask, 4 * 1000L)
    }

    fun bindGuide(guideView: View) {
        // An index outside the list leaves the view unchanged.
        val sceneDetail = guideScenes.getOrNull(currentIndex) ?: return
        guideView.apply {
            findViewById<ImageView>(IdRes3.login_recommend_guide_icon)
                    .let { (Doraemon.getArtifact("IMAGE") as ImageMagician).setImageDrawable(
                        it, MediaIdUtils.resolveMedia(sceneDetail.icon), null) }

            findViewById<TextView>(IdRes3.login_recommend_guide_text).text = sceneDetail.content

            setOnClickListener {
                // Actions other than the page and toast constants make the click do nothing.
                if (RecommendAction.PAGE == sceneDetail.action) {
                    PageNavigator.openUrl(this@RecommendGuideSwitcher.context as? Activity, sceneDetail.actionUrl, null)
                } else if (RecommendAction.TOAST == sceneDetail.action) {
                    DtToastTool.showToast(sceneDetail.toastText, 1)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips starting for an empty list; startAutoSwitch also refuses lists of one scene.
        if (guideScenes.isNotEmpty()) {
            startAutoSwitch()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoSwitch()
    }

    /**
     * used to update guide's data
     */
    fun setData(scenes: List<LoginRecommendGuideSceneDetailData>?) {
        // Cancels the pending task before replacing the list; null becomes an empty list, and
        // currentIndex is kept while it is still within the new list.
        stopAutoSwitch()
        guideScenes = scenes ?: java.util.ArrayList()
        // A shorter list resets the index to 0.
        if (currentIndex >= guideScenes.size) {
            currentIndex = 0
        }
        if (guideScenes.isNotEmpty()) {
            bindGuide(currentView)
            startAutoSwitch()
        }
    }

    private object RecommendAction {
        const val PAGE: String = "page"
        const val TOAST: String = "toast"
    }

    companion object
}
