/*
 * Defines a conference home entrance that opens flash minutes; it supplies the HomeEntryItem base
 * with its icons, background, color and title, and it hides itself when the personal feature is
 * available.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

class FlashMinutesHomeEntry : HomeEntryItem() {
    /**
     * The icon is picked on each call, depending on whether the UI style flag is active at that
     * moment.
     */
    override fun getIconResId(): Int = if (ConferenceFlags.isUiStyleActive()) DrawableRes.conf_home_entrance_icon_flash_minutes_ui_8_0 else DrawableRes.conf_home_entrance_icon_flash_minutes_v2
    override fun onEntranceClick(activity: Activity) {
        SpmTracker.getInstance().ctrlClicked("clickDingTalkFlashMinutes")
        // The from extra marks the launch as coming from the conference home button.
        FlashMinutesInterface.getInstance().openFlashMinutes(activity, Bundle().apply { putString("from", "conf_home_btn") })
    }

    override fun isVisible(): Boolean {
        return !PersonalFeatureGate.isPersonalAvailable()
    }

    override fun getBackgroundResId(): Int {
        return DrawableRes.bg_shape_home_entrance_blue_selector
    }

    override fun getBackgroundColor(context: Context): Int {
        return context.resources.getColor(ColorRes.tele_home_entry_bg_color_minutes)
    }

    override fun getCollapsedIconResId(): Int {
        return DrawableRes.conf_home_entrance_icon_ai_minutes_collapsed
    }
    override fun getTitleResId(): Int = StringRes.dt_conf_ai_minutes_title
}
