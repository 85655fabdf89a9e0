/*
 * Shows the meetings home, whose list comes from a fragment taken from a config slot. The pad
 * flag, read once per instance, picks one of two paths. When it is off, the base class supplies
 * the phone layout and setupLayout runs once. When it is on, onCreateView returns an empty
 * FrameLayout, a layout controller is created and listened to, and rebuildLayout re-inflates the
 * phone or pad layout into it on every reported layout change. setupLayout puts the list fragment
 * into the record container and wires scroll-to-top, which expands the app bar and scrolls the
 * first RecyclerView found.
 */
package com.alibaba.android.teleconf.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.teleconf.layout.ILayoutController
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder
import com.google.android.material.appbar.AppBarLayout
import unnamed.ActivityUtils
import unnamed.ConferenceFlags
import unnamed.ConfigCenter3
import unnamed.LayoutConfig
import unnamed.LayoutControllerFactory
import unnamed.R
import unnamed.RawConfigReader

@RegisterContainer("tele_impl_meeting_home_fragment")
open class ConfHomeFragmentV2 : DingtalkBaseFragment(), ILayoutController.OnLayoutConfigChangeListener,
    RawConfigHolder {

    private var rawConfig: RawConfig? = ConfigCenter3.getInstance()?.getRawConfig("tele_impl_meeting_home_fragment")

    override fun getRawConfig(): RawConfig? = rawConfig

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getPageSpmCnt(): String = "a21hs.b76902301"

    override fun getPageName(): String = "Meetings_HomeV2"

    @Slot(value = "meetingListFragment", defaultValue = SlotDefaultValue.EMPTY, description = "")
    open fun getMeetingListFragment(): Fragment? {
        // setupLayout needs a non-null result here, because it passes the fragment to replace with
        // !!.
        return RawConfigReader.getSlotValue(
            rawConfig,
            "meetingListFragment",
            this,
            "",
            Fragment::class.java,
            false
        )
    }

    /**
     * Because it is read at construction, a flag change only affects fragments created later.
     */
    private val layoutEnabled = ConferenceFlags.isPadUi80Enabled()

    override fun getLayoutId(): Int {
        if (layoutEnabled) {
            // In this mode onCreateView builds its own FrameLayout instead of calling super.
            return 0
        }
        return R.layout.fragment_tele_conf_home
    }

    private var appBarLayout: AppBarLayout? = null

    private var layoutController: ILayoutController? = null

    private fun setupLayout(view: View, isPad: Boolean) {
        appBarLayout = view.findViewById<AppBarLayout>(R.id.tele_conf_home_app_bar)
        val fragment = getMeetingListFragment()
        // The list fragment gets this fragment's arguments, so it also sees "from" and
        // "fragment_embedded", plus whether the layout is for pad.
        fragment?.arguments = this.arguments
        fragment?.arguments?.putBoolean("is_pad_layout", isPad)
        childFragmentManager.beginTransaction()
            .replace(R.id.tele_conf_home_record_container, fragment!!)
            .commit()
        if (this.arguments?.getString("from") == "ding_kit") {
            // 从 ding_kit 进入时，app_bar 折叠
            appBarLayout?.setExpanded(false)
        }
        val scrollToTopBtn = view.findViewById<View>(R.id.scroll_to_top_btn)
        if (this.isEmbedded()) {
            val lp = scrollToTopBtn.layoutParams as ViewGroup.MarginLayoutParams
            // The existing margin grows by 56dp; for example, 16dp becomes 72dp.
            lp.bottomMargin =
                lp.bottomMargin + ActivityUtils.dp2px(getContext(), 56f)

            scrollToTopBtn.setLayoutParams(lp)
        }
        scrollToTopBtn?.setOnClickListener { scrollToTop() }
    }

    private fun scrollToTop() {
        appBarLayout?.setExpanded(true)
        val container =
            view?.findViewById<ViewGroup>(R.id.tele_conf_home_record_container)
        // The search starts at the record container because the RecyclerView sits inside the child
        // list fragment's views.
        val rv = findRecyclerView(container!!)
        rv?.scrollToPosition(0)
    }

    /**
     * The search is depth-first over children in index order, so a RecyclerView nested in an
     * earlier child is found before a later sibling; it returns null if there is none.
     */
    private fun findRecyclerView(viewGroup: ViewGroup): RecyclerView? {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is RecyclerView) {
                return child
            }
            if (child is ViewGroup) {
                val rv = findRecyclerView(child)
                if (rv != null) {
                    return rv
                }
            }
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (layoutEnabled) {
            // This empty root is the ViewGroup that rebuildLayout clears and refills.
            return FrameLayout(container!!.context)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (layoutEnabled) {
            // The controller is created for each view and registered here; onDestroyView
            // unregisters the listener.
            layoutController = LayoutControllerFactory.create(context!!)
            layoutController?.registerLayoutConfigChangeListener(this)
            // The first build runs at once instead of waiting for a change callback.
            rebuildLayout()
        } else {
            setupLayout(view, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutController?.unregisterLayoutConfigChangeListener(this)
    }

    override fun onLayoutConfigChanged(oldCfg: LayoutConfig, newCfg: LayoutConfig) {
        if (newCfg.isLayoutChanged(oldCfg)) {
            rebuildLayout()
        }
    }

    private fun rebuildLayout() {
        val view = view
        if (view != null) {
            (view as ViewGroup).removeAllViews()
            val lc = layoutController
            val window = lc?.layoutSize
            // The pad layout is used only when the size is pad type and the orientation equals 2.
            // A missing controller or size, or any other orientation, gives the phone layout.
            val isPadLayoutType = !(window == null) && window.isPadLayoutType
            var isPadLandscape = if (isPadLayoutType) {
                lc?.layoutOrientation == 2
            } else {
                false
            }
            var layoutId = R.layout.fragment_tele_conf_home
            if (isPadLandscape) {
                layoutId = R.layout.fragment_tele_conf_home_pad
            }
            var inflateView: View =
                LayoutInflater.from(getContext()).inflate(layoutId, (view as ViewGroup))
            this.setupLayout(inflateView, isPadLandscape)
        }

    }

    private fun isEmbedded(): Boolean {
        // This is false when the arguments are null or the key is missing.
        return arguments?.getBoolean("fragment_embedded") == true
    }

    companion object

}
