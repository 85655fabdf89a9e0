/*
 * Shows the intelligent-assistance settings hub, whose entries open further settings pages.
 * onCreate hides or shows each entry according to feature flags. onClick uses the navigator
 * artifact to open the page that matches the tapped entry's id.
 */
package com.alibaba.android.dingtalkim.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ChatFeatureFlags
import unnamed.ColorRes4
import unnamed.ContactFeatureFlags
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.ResourceUtils
import unnamed.SpmTracker

class IntelligentAssistanceSettingsActivity : IMBaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1533180909")) {
            change!!.`ipc$dispatch`("1533180909", this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes3.activity_intelligent_assistance_settings)
        setStatusBarColor(ResourceUtils.getColor(this, ColorRes4.ui_common_bg_color))
        mToolbar?.setBackgroundColor(Color.TRANSPARENT)
        hideToolbarDivide()
        // The input panel entry is hidden when its flag is off, whereas the voice entry is only
        // ever made visible here, when its flag is on.
        if (!ChatFeatureFlags.isIntelligentInputPanelEnabled()) {
            findViewById<View>(IdRes5.intelligent_input_panel).visibility = View.GONE
        }
        if (ContactFeatureFlags.isAutoVoiceMessageToTextEnabled()) {
            findViewById<View>(IdRes5.intelligent_voice_input).visibility = View.VISIBLE
        }
        // These three flags match the three cards on the auto speed reading screen, so this entry
        // is hidden only when that screen would show none of them.
        if (!FeatureFlags.isChatListDetailAiEnabled()
            && !FeatureFlags.isDelegatedFeatureEnabled()
            && !FeatureFlags.isLinkReadingSettingEnabled()) {
            findViewById<View>(IdRes5.auto_speed_reading).visibility = View.GONE
        }
    }

    fun onClick(v: View?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1543711699")) {
            change!!.`ipc$dispatch`("1543711699", this, v)
            return
        }
        if (v == null) {
            return
        }
        // Ids other than the three entries fall through with no action.
        val id = v.id
        if (id == IdRes5.intelligent_input_panel) {
            (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(this)
                .to("https://nav.example/intelligent_input_panel_settings.html")
        } else if (id == IdRes5.intelligent_voice_input) {
            (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(this)
                .to("https://nav.example/intelligent_voice_settings.html")
            // Only the voice entry records a click event, and it does so after navigating.
            SpmTracker.getInstance().ctrlClicked("dt_im_ai_auto_voice_to_text_setting_click")
        } else if(id == IdRes5.auto_speed_reading) {
            (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(this)
                .to("https://nav.example/auto_speed_reading_settings.html")
        }
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
