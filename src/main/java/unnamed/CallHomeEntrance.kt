/*
 * Supplies the phone-call entry of the meetings home screen. The base item reads its visibility,
 * icons, background, title and text from these overrides. A click logs an analytics event and then
 * opens TeleConfHomeFragmentActivity with BizCallFragmentProvider.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.alibaba.android.teleconf.activities.TeleConfHomeFragmentActivity

/**
 * 会议频道-电话 入口.
 *
 * @see TeleConfHomeFragmentActivity.BizCallFragmentProvider
 */
class CallHomeEntrance : HomeEntryItem() {
    /**
     * False while no activity is on top; otherwise shown only when the personal feature is
     * unavailable.
     */
    override fun isVisible(): Boolean =
        if (ActivityUtils.getTopActivity() == null) {
            false
        } else !PersonalFeatureGate.isPersonalAvailable()

    /**
     * The active UI style switches to the alternate icon; the collapsed icon does not depend on
     * it.
     */
    override fun getIconResId(): Int =
        if (ConferenceFlags.isUiStyleActive()) {
            R.drawable.conf_home_entrance_icon_biz_call_ui_8_0
        } else {
            R.drawable.conf_home_entrance_icon_biz_call
        }

    override fun onEntranceClick(activity: Activity) {
        Analytics.trackClick("Meetings_HomeV2", "telephone")
        TeleConfHomeFragmentActivity.start(activity, TeleConfHomeFragmentActivity.BizCallFragmentProvider::class.java, null)
    }

    override fun getBackgroundResId(): Int =
        R.drawable.bg_shape_home_entrance_blue_selector

    override fun getBackgroundColor(context: Context): Int {
        return Color.parseColor("#1F75BE89")
    }

    override fun getCollapsedIconResId(): Int =
        R.drawable.conf_home_entrance_icon_biz_call_collapsed

    override fun getTitleResId(): Int {
        return ResourceIds.dt_conf_tab_call_title
    }

    override fun getEntryTextResId(): Int {
        return R.string.conf_home_entry_biz_call
    }
}
