/*
 * Hosts the flash minutes home screen: a header view in the title container and a
 * FlashHomeFragment added as a child fragment. onActivityCreated builds the header before the
 * child fragment, and the header's more-menu callback reaches the child's presenter through
 * homeFragment. When the voice print flag is on, a one-time guide bubble is anchored to the
 * header's more button. Tapping that button or the guide's action text hides the guide and opens
 * the same more menu. onDestroyView releases the header and the guide.
 */
package com.alibaba.android.flash.home.tabapp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment
import com.ut.mini.UTPageHitHelper
import owt.base.utils.StringUtils
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.FlashLogger
import unnamed.NewerGuider
import unnamed.ResourceUtils
import unnamed.StringRes4
import unnamed.TooltipLayoutRes
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.ViewIds4

class FlashMinutesHomeContainerFragment : BaseTeleEmbeddedFragment() {

    private var titleContainer: FrameLayout? = null
    private var header: HomeFlashMinutesHeader? = null
    private var homeFragment: FlashHomeFragment? = null
    private var guider: NewerGuider? = null

    /**
     * Guards reportGuideExpose so the exposure event is sent at most once per fragment instance,
     * even if showGuiderIfNeed runs again.
     */
    private var exposeReported = false
    /**
     * Read once when the fragment is created, so later flag changes do not affect this instance.
     */
    private val voicePrintEnabled = ConferenceFlags.isVoicePrintEnabled()

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.fragment_flash_minutes_home_container
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b15424464"
    }

    override fun getPageName(): String {
        return "FlashMinutes_List_New"
    }

    /**
     * Reloads the child list along with this container; does nothing if showContent has not run
     * yet.
     */
    override fun refreshContent() {
        super.refreshContent()
        homeFragment?.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initHeader()
        showContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        header?.release()
        dismissGuider()
    }

    fun showContent() {
        // Copies the host's arguments into a new Bundle, so adding is_ding_home leaves this
        // fragment's own arguments unchanged; with no arguments the child still gets the flag.
        val args = arguments ?: Bundle()
        val fragment = FlashHomeFragment()
        val bundle = Bundle(args)
        bundle.putBoolean("is_ding_home", true)
        fragment.arguments = bundle
        this.homeFragment = fragment
        val fragmentManager = childFragmentManager
        // After a restore, the child fragment manager may already hold a fragment under TAG. In
        // that case the new fragment is dropped and the existing one is kept, falling back to the
        // new instance only if the tagged fragment is of another type.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager
                .beginTransaction()
                .replace(ViewIds4.container, fragment, TAG)
                .commitAllowingStateLoss()
        } else {
            this.homeFragment = fragmentManager.findFragmentByTag(TAG) as? FlashHomeFragment ?: fragment
        }
    }

    private fun initHeader() {
        titleContainer = rootView.findViewById(ViewIds4.title_container)
        header = HomeFlashMinutesHeader(context).also { it.initView() }
        // Hides and releases the guide before opening the more menu, so the bubble does not stay
        // over the menu.
        header?.setFlashHomeHeaderListener {
            hideGuider()
            homeFragment?.presenter?.showMoreMenu(header?.moreView)
        }
        titleContainer?.addView(header)
        titleContainer?.run{
            val lp = layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                // Places the title below the status bar; if that height reads as 0 or less, 44dp
                // is used instead, e.g. 132px at a density of 3.
                val statusBarHeight = ToastUtils.getStatusBarHeight(activity).run {
                    if (this > 0) this else ToastUtils.dp2px(activity, 44f)
                }
                lp.topMargin = statusBarHeight
            }
        }

        if(voicePrintEnabled) {
            header?.moreView?.let {
                // Waits until the more button is about to draw, so its visibility and position are
                // final before the guide anchors to it.
                it.doOnPreDraw { showGuiderIfNeed() }
            }
        }
    }

    /**
     * Shows the guide only while NewerGuider still allows it for this preference key and the more
     * button is visible; the guider is built once and reused until dismissGuider clears it.
     */
    fun showGuiderIfNeed() {
        if(!NewerGuider.shouldShow(PREF_KEY_MINUTE_HOME_MORE_TIP)) {
            return
        }
        val more = header?.moreView ?: return
        if (more.visibility != View.VISIBLE) {
            return
        }
        if (guider == null) {
            guider = NewerGuider(
                more, PREF_KEY_MINUTE_HOME_MORE_TIP,
                buildGuideText(), 5
            )
        }
        guider?.show()

        reportGuideExpose()
        FlashLogger.info(TAG, "showNewerGuiderIfNeed")
    }

    private fun reportGuideExpose() {
        // expose should called only once.
        if (exposeReported) {
            return
        }
        exposeReported = true
        val pageName = UTPageHitHelper.getInstance().currentPageName
        if (!pageName.isNullOrEmpty()) {
            val eventName = StringUtils.getAppendString(pageName, "_Expose-voicePrint_recognition")
            TrackUtils.commitExpose(pageName, eventName, null)
        }
    }

    /**
     * Hides the guide if it is on screen, then releases it and clears the reference, so a later
     * showGuiderIfNeed builds a new one.
     */
    private fun hideGuider() {
        guider?.run {
            if (isShowing()) {
                hide()
            }
            dismissGuider()
        }
    }

    private fun dismissGuider() {
        FlashLogger.info(TAG, "dismissNewerGuider")
        guider?.run {
            release()
        }
        guider = null
    }

    private fun buildGuideText(): CharSequence {
        val prefix = "\uD83D\uDC4B ${ResourceUtils.getString(context, StringRes4.dt_flash_voice_print_guide_tip)}"
        val action = ResourceUtils.getString(context, StringRes4.dt_flash_voice_print_guide_action)
        val text = SpannableStringBuilder(prefix).append(" ").append(action)
        // The span starts after the prefix and the joining space. For a tip of n chars, the prefix
        // is n+3 chars: the emoji takes 2 UTF-16 units, plus one space. With the joining space,
        // the action starts at n+4.
        val start = prefix.length + 1
        // Continuing the example, a 10-char tip and a 4-char action give a span from 14 to 18, the
        // end of the text.
        val end = start + action.length
        text.setSpan(object : ClickableSpan() {
            private val color = ResourceUtils.getColor(context, ColorRes5.ui_theme_primary1_color)
            // Same effect as tapping the more button: the guide closes and the more menu opens.
            override fun onClick(widget: View) {
                FlashLogger.info("FlashHomeTitleFragment", "click go try")
                hideGuider()
                homeFragment?.presenter?.showMoreMenu(header?.moreView)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return text
    }

    companion object {
        private const val TAG = "FlashMinutesHomeContainerFragment"
        private const val PREF_KEY_MINUTE_HOME_MORE_TIP = "sp_key_flash_home_more_voice_print_guide"
    }
}
