/*
 * Shows a settings screen of up to three auto-summary switches, each tied to an "im" config key
 * and to a feature flag. When a card's flag is on, its switch is bound through the base class
 * helpers, which load the stored value and save each toggle. When the flag is off, the card is
 * hidden. The link-reading card uses the string-valued helper, so its key is stored as "1" or "0".
 * The other two use boolean config with a default of true.
 */
package com.alibaba.android.dingtalkim.activities

import android.view.View
import com.alibaba.android.dingtalkim.views.DtCardSettingItem
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.FeatureFlags
import unnamed.ImSettingDefaults
import unnamed.IdRes5
import unnamed.LayoutRes3

class AutoSpeedReadingSettingsActivity : IMSettingBaseActivity() {
    override fun initSettingItems() {
        val change = `$ipChange`
        // When a replacement is registered for this method id, the call is passed to it with this
        // activity and the rest of the body is skipped; the same guard opens every method here.
        if (AndroidInstantRuntime.support(change, "2132150456")) {
            change!!.`ipc$dispatch`("2132150456", this)
            return
        }
        val linkReadingView = findViewById<DtCardSettingItem>(IdRes5.item_link_reading)
        val speedReadingView = findViewById<DtCardSettingItem>(IdRes5.item_chat_speed_reading)
        val imageIdentificationView = findViewById<DtCardSettingItem>(IdRes5.item_auto_image_identification)

        if (FeatureFlags.isLinkReadingSettingEnabled()) {
            bindDataToCardString(
                linkReadingView, CardAutoSummaryKey, ImSettingDefaults.getLinkReadingDefaultValue()
            )
        } else {
            linkReadingView.visibility = View.GONE
        }

        if (FeatureFlags.isChatListDetailAiEnabled()) {
            bindDataToCard(speedReadingView, ChatListAutoSpeedReadingKey, true)
        } else {
            speedReadingView.visibility = View.GONE
        }

        if (FeatureFlags.isDelegatedFeatureEnabled()) {
            bindDataToCard(imageIdentificationView, PhotoPreviewAutoRecognitionKey, true)
        } else {
            imageIdentificationView.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "1039122883")) change!!.`ipc$dispatch`(
            "1039122883",
            this
        ) as Int else LayoutRes3.activity_auto_speed_reading_settings
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        private const val ChatListAutoSpeedReadingKey = "dt_im_enable_merge_msg_list_auto_req_summary_card"
        private const val PhotoPreviewAutoRecognitionKey = "dt_im_enable_photo_browser_auto_req_summary_card"
        private const val CardAutoSummaryKey = "dt_im_enable_link_card_auto_summary"
    }
}
