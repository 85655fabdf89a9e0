/*
 * Supplies a clickable icon view that opens the beautify page and can show a beautify guide and a
 * virtual background tooltip. createView must run before attach, because attach calls
 * refreshVisibility and posts a delayed check that both read the lateinit rootView. attach
 * registers this component as a beauty filter config observer on the session, and onDestroy
 * unregisters it and dismisses any tooltip. Race config changes re-run the visibility check. When
 * the session has a virtual background setting, a tooltip anchored to the icon is shown after 500
 * ms and the session's local extension records that it appeared.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.mozisdk.conf.beauty.BeautyFilterConfigService
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService
import com.alibaba.android.mozisdk.mozi.client.beautify.BeautyFilterConfigObserver
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType
import com.alibaba.android.teleconf.widget.guide.TeleNewerGuideController
import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup

import owt.conference.videoeffect.beautify.BeautyFilterFeature
import owt.conference.videoeffect.beautify.BeautyFilterOption

import unnamed.Analytics
import unnamed.ApiError
import unnamed.BeautyUtils
import unnamed.ConfSessionUtils
import unnamed.ConfStringRes
import unnamed.LayoutRes2
import unnamed.MainHandler4
import unnamed.ToastUtils

internal class ConfBeautifyUiComponent(context: Context) : ConfUiComponent(context),
    BeautyFilterConfigObserver {
    /**
     * Set only in createView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    private var tooltipPopup: TeleToolTipPopup? = null
    /**
     * Nothing in this class sets this to false, so only guideShown limits the guide to one showing
     * per instance.
     */
    private var guideEnabled = true
    private var guideShown = false

    override fun attach(uiContext: UiContext) {
        super.attach(uiContext)
        val service = session?.getAPI(BeautyFilterConfigService::class.java)
        service?.addBeautyFilterConfigObserver(this)
        val virtualBackgroundService = session?.getAPI(VirtualBackgroundService::class.java)
        if (virtualBackgroundService?.confVBSetting != null) {
            // The tip is skipped if the icon has left the window during the 500 ms delay, so the
            // popup never anchors to a detached view.
            MainHandler4.getHandler().postDelayed({
                if (rootView.isAttachedToWindow) {
                    showVirtualBgTip()
                }
            }, 500L)
        }
        refreshVisibility()
        showGuide()
    }

    override fun onDestroy() {
        session?.getAPI(BeautyFilterConfigService::class.java)?.removeBeautyFilterConfigObserver(this)
        super.onDestroy()
        tooltipPopup?.dismiss()
    }


    /**
     * This only hides the icon and never shows it again, so once GONE it stays GONE even if
     * beautify later becomes enabled.
     */
    private fun refreshVisibility() {
        if (!BeautyUtils.isBeautifyEnabled(session)) {
            rootView.visibility = View.GONE
        }
    }

    fun showGuide() {
        if (!guideShown && guideEnabled) {
            guideShown = true
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            ConfSessionUtils.showBeautifyGuide(context as Activity, session)
        }
    }

    fun createView(context: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(
            LayoutRes2.layout_conf_pre_conf_beautify_icon, parent,
            false
        )
        rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onFaceBeautyClick(v)
            }
        })
        return rootView
    }

    override fun onRaceConfigChange(
        filterOption: BeautyFilterOption,
        value: Any?
    ) {
        // Changes to any other filter option are ignored.
        if (filterOption == BeautyFilterFeature.Race) {
            refreshVisibility()
        }
    }

    private fun onFaceBeautyClick(v: View) {
        Analytics.track("setFaceBeauty")
        openBeautyPage()
    }

    private fun openBeautyPage() {
        val activity = context
        // With any other context type, a click only records the analytics event.
        if (activity is TeleVideoConfActivity) {
            activity.showBeautifyPage(
                false, VideoEffectType.Beautify, object : DDCallback<Any?> {
                    override fun onFail(error: ApiError) {
                    }

                    override fun onSuccess(result: Any?) {
                        // The guide is marked shown only on success; onFail leaves the guide state
                        // unchanged.
                        TeleNewerGuideController.Companion.getInstance(context).markBeautifyGuideShown()
                    }
                })
        }
    }

    private fun showVirtualBgTip() {
        // setAnchorView's result is cast back to TeleToolTipPopup so setOffsetY can be chained;
        // the Y offset is minus 5 dp converted to pixels.
        tooltipPopup = (TeleToolTipPopup(context)
            .setText2(context.getString(ConfStringRes.dt_conf_global_virtual_bg_set))
            .setPosition(5)
            .setAnchorView(rootView) as TeleToolTipPopup)
            .setOffsetY(
                -ToastUtils.dp2px(
                    context,
                    5f
                )
            )
        tooltipPopup?.show()
        // Remember that the virtual background tip was shown in this session
        session?.getLocalExtension()
            ?.put("conf_vb_alerted", "1")
    }

}
