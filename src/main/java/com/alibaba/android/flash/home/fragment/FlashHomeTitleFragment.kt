/*
 * Builds the title bar of the flash home screen: a back button, an upload entrance whose
 * visibility follows the upload count, and a more button that opens the parent presenter's more
 * menu. initView runs from onActivityCreated and wires the views. The fragment then registers with
 * UploadManager and unregisters in onDestroyView, so onUploadCountChanged arrives only between
 * those two calls. With the voice print flag on, attaching the more button schedules a NewerGuider
 * tooltip, and detaching cancels and releases it. Otherwise banner and rights data are taken from
 * the parent presenter.
 */
package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.flash.home.guide.FlashGuideMenuItemData
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.home.upload.FlashUploadEntranceView
import com.alibaba.android.flash.home.upload.IUploadChangeListener
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.ut.mini.UTPageHitHelper
import owt.base.utils.StringUtils
import unnamed.ConferenceFlags
import unnamed.ColorRes5
import unnamed.FlashLogger
import unnamed.GuideMenuFactory
import unnamed.ResourceUtils
import unnamed.StringRes4
import unnamed.TooltipLayoutRes
import unnamed.TrackUtils
import unnamed.UploadManager
import unnamed.ViewIds4
import unnamed.NewerGuider

// 首页标题栏Fragment，含上传入口与更多菜单
open class FlashHomeTitleFragment : DingtalkBaseFragment(), IUploadChangeListener {

    /**
     * Read once at construction; it chooses the layout and which branch of initView runs.
     */
    private val isDarkThemeEnabled: Boolean = ConferenceFlags.isVoicePrintEnabled() // 更多菜单声纹引导开关
    private val isRightsEnabled: Boolean = ConferenceFlags.isFlashRightsViewEnabled() // 权益模块开关

    private var uploadEntranceView: FlashUploadEntranceView? = null // 上传入口
    private var moreView: View? = null // 更多按钮
    private var banner: AdContentRspModel? = null // 运营位数据
    private var myRightsData: FlashRightsData? = null // 权益数据
    private var voicePrintGuide: NewerGuider? = null // 声纹入口引导
    private var guideExposed = false // 引导曝光去重
    private val menuItems = ArrayList<FlashGuideMenuItemData>() // 菜单数据

    /**
     * Either flag being on selects the _0626 layout, and only when both are off is _0605 used.
     */
    override fun getLayoutId(): Int = if (isRightsEnabled || isDarkThemeEnabled) {
        TooltipLayoutRes.fragment_flash_home_title_0626
    } else {
        TooltipLayoutRes.fragment_flash_home_title_0605
    }

    /**
     * When this returns false, neither the back listener nor the tv_org text is set up.
     */
    open fun isBackEnabled(): Boolean = true

    /**
     * Reads rootView directly, so it must run after the view exists; it ends by syncing the
     * current upload count because the listener is registered only afterwards.
     */
    fun initView() {
        if (isBackEnabled()) {
            rootView.findViewById<TextView>(ViewIds4.tv_back)?.setOnClickListener {
                FlashLogger.debug("FlashHomeTitleFragment", "close FlashHomeActivity")
                activity?.finish()
            }
            rootView.findViewById<TextView>(ViewIds4.tv_org)?.run {
                visibility = View.VISIBLE
                text = ResourceUtils.getString(this@FlashHomeTitleFragment.context, StringRes4.dt_flash_home_title_guide_tips)
            }
        }

        if (isDarkThemeEnabled) {
            moreView = rootView.findViewById(ViewIds4.view_more)
            moreView?.isVisible = true
            moreView?.setOnClickListener { view: View? ->
                hideGuide()
                val parentFragment: Fragment? = this.parentFragment
                if (parentFragment is IFlashHomeFragment) {
                    (parentFragment as IFlashHomeFragment).presenter?.showMoreMenu(view)
                }
            }
            moreView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // One Runnable instance is kept so removeCallbacks on detach cancels the exact
                // pending post.
                private val showRunnable = Runnable {
                    showGuideIfNeeded()
                }

                override fun onViewAttachedToWindow(v: View) {
                    FlashLogger.debug("FlashHomeTitleFragment", "onViewAttachedToWindow")
                    // showGuideIfNeeded runs 200 ms after attach and rechecks then that the button
                    // is still visible.
                    v.postDelayed(showRunnable, 200L)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    FlashLogger.debug("FlashHomeTitleFragment", "onViewDetachedFromWindow")
                    v.removeCallbacks(showRunnable)
                    // Releasing on detach drops the guider, so reattaching creates a new one.
                    dismissGuide()
                }
            })
        } else {
            moreView = rootView.findViewById(ViewIds4.view_more)
            moreView?.setOnClickListener { view: View? ->
                (parentFragment as IFlashHomeFragment).presenter?.showMoreMenu(view)
            }
            // Data the presenter already holds is applied in order: setBanner may hide the more
            // button when the banner yields no menu items, and setMyRights, called after it, makes
            // it visible again if rights exist.
            val parentFragment: Fragment? = this.parentFragment
            if (parentFragment is IFlashHomeFragment) {
                val presenterInterface = parentFragment.presenter
                presenterInterface?.run {
                    this@FlashHomeTitleFragment.setBanner(this.banner)
                    if (isRightsEnabled) {
                        this.myRightsData?.run {
                            this@FlashHomeTitleFragment.setMyRights(this)
                        }
                    }
                }
            }
        }

        uploadEntranceView = rootView.findViewById(ViewIds4.view_upload)
        uploadEntranceView?.setOnClickListener { view: View? ->
            FlashLogger.debug("FlashHomeTitleFragment", "go to upload")
            FlashLogger.startUpload(activity)
        }
        onUploadCountChanged(UploadManager.Companion.instance.uploadCount()) // 同步上传数
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
        // Registration follows initView so count callbacks never arrive before uploadEntranceView
        // is looked up.
        registerUploadListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onActivityCreated so count callbacks stop once the view
        // is destroyed.
        unregisterUploadListener()
    }

    private fun registerUploadListener() {
        UploadManager.Companion.instance.addListener(this)
    }

    private fun unregisterUploadListener() {
        UploadManager.Companion.instance.removeListener(this)
    }

    override fun onUploadCountChanged(count: Int) {
        // A count of 0 or below hides the entrance; for example 3 shows it and passes 3 to
        // setUploadCount.
        uploadEntranceView?.visibility = if (count <= 0) View.GONE else View.VISIBLE
        uploadEntranceView?.setUploadCount(count)
    }

    fun setMyRights(rightsData: FlashRightsData) {
        // When the rights flag is off, the data is not stored and nothing changes.
        if (!isRightsEnabled) {
            return
        }
        this.myRightsData = rightsData
        moreView?.setVisibility(View.VISIBLE)
        // The icon matches the current theme, dark or light, at the time of the call.
        val url: String? = if (ThemeHelper.isDarkMode()) rightsData.iconDarkUrl else rightsData.iconLightUrl
        loadRightsIcon(url)
    }

    private fun loadRightsIcon(rawUrl: String?) {
        val pictureUrl = FlashLogger.toImageUrl(rawUrl)
        val ivRights = rootView?.findViewById<ImageView>(ViewIds4.iv_my_rights)
        // The icon view is hidden when FlashLogger.toImageUrl gives null or empty, and loading
        // starts only with a non-empty URL.
        ivRights?.isVisible = !pictureUrl.isNullOrEmpty()
        if (ivRights != null && !pictureUrl.isNullOrEmpty()) {
            val magician = Doraemon.getArtifact("IMAGE") as ImageMagician
            magician.setImageDrawable(ivRights, pictureUrl, null)
        }
    }

    fun setBanner(banner: AdContentRspModel?) {
        this.banner = banner
        // Whatever GuideMenuFactory.fromBanner returns replaces the previous items, and an empty
        // result hides the more button.
        menuItems.clear()
        menuItems.addAll(GuideMenuFactory.fromBanner(banner))
        moreView?.setVisibility(if (menuItems.isEmpty()) View.GONE else View.VISIBLE)
    }

    private fun showGuideIfNeeded() {
        // The guide is skipped when NewerGuider.shouldShow declines this preference key, when the
        // button is absent, or when it is not visible.
        if (!NewerGuider.shouldShow("sp_key_flash_home_more_voice_print_guide")) {
            return
        }
        val target = moreView ?: return
        if (target.visibility != View.VISIBLE) {
            return
        }
        // The guider is reused while it exists; hideGuide and dismissGuide set it to null so the
        // next call builds one with fresh text.
        if (voicePrintGuide == null) {
            voicePrintGuide = NewerGuider(target, "sp_key_flash_home_more_voice_print_guide", buildGuideText(), 5)
        }
        voicePrintGuide?.show()
        // Called after each show, but only the first call per fragment instance reports.
        reportVoicePrintExpose()
    }

    private fun hideGuide() {
        val localGuide = voicePrintGuide
        if (localGuide != null) {
            // hide runs only if the guider is showing, but release runs either way.
            if (localGuide.isShowing) {
                localGuide.hide()
            }
            dismissGuide()
        }
    }

    private fun dismissGuide() {
        voicePrintGuide?.release()
        voicePrintGuide = null
    }

    private fun buildGuideText(): CharSequence {
        val main = "👋 " + ResourceUtils.getString(context, StringRes4.dt_flash_voice_print_guide_tip)
        val action = ResourceUtils.getString(context, StringRes4.dt_flash_voice_print_guide_action)
        val spannable = SpannableStringBuilder(main).append(" ").append(action)
        // The action starts right after main and the space. For example, a tip "Hi" gives main "👋 Hi" of length 5
        // (the emoji is two chars), so "Try" spans 6 to 9.
        val start = main.length + 1
        val end = start + action.length
        val clickSpan = object : ClickableSpan() {
            // The color is resolved once, when the span is created.
            private val linkColor: Int = ResourceUtils.getColor(context, ColorRes5.ui_theme_primary1_color)

            override fun onClick(widget: View) {
                FlashLogger.debug("FlashHomeTitleFragment", "click go try")
                // Tapping the action does what the more button does: it releases the guide and
                // opens the menu anchored on the more button.
                hideGuide()
                val target = moreView
                val parentFragment = this@FlashHomeTitleFragment.parentFragment
                if (target != null && parentFragment is IFlashHomeFragment) {
                    (parentFragment as IFlashHomeFragment).presenter?.showMoreMenu(target)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }
        // The span covers start to end, which is the end of the text; with EXCLUSIVE_INCLUSIVE,
        // text appended right after would also join it.
        spannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannable
    }

    private fun reportVoicePrintExpose() {
        // guideExposed is set before the page check and never reset, so an empty page name still
        // uses up the single report.
        if (guideExposed) {
            return
        }
        guideExposed = true
        val page = UTPageHitHelper.getInstance().getCurrentPageName()
        if (page.isNullOrEmpty()) {
            return
        }
        // The spm joins the current page name with a fixed voice print exposure suffix.
        val spm = StringUtils.getAppendString(page, "_Expose-voicePrint_recognition")
        TrackUtils.trackExpose(page, spm, null)
    }

    companion object
}
