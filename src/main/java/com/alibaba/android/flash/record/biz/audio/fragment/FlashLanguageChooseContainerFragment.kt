/*
 * Builds a dialog whose view is a vertical LinearLayout with one TextView per language, read when
 * the view is created from the FlashLanguageSettingBehavior of CallStateManager's current session.
 * show() adds the dialog under a fixed tag only if no fragment holds that tag yet.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import unnamed.CallStateManager

/**
 * The language panel of a recording: lists the languages of the current recording's language
 * setting, one line each.
 */
class FlashLanguageChooseContainerFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // A null anywhere in this chain (no session, no behavior, or a list not yet loaded) leaves
        // the panel empty. The rows are read once, so languages loaded later appear only when the
        // view is built again.
        CallStateManager.instance().currentSession()
            ?.findBehavior(FlashLanguageSettingBehavior::class.java)
            ?.languageList()
            ?.forEach { model ->
                list.addView(TextView(inflater.context).apply { text = model.langText })
            }
        return list
    }

    companion object {
        private const val TAG = "FlashLanguageChooseContainerFragment"

        fun show(fragmentManager: FragmentManager) {
            // The tag check keeps a second tap from stacking a second panel over the first.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                FlashLanguageChooseContainerFragment().show(fragmentManager, TAG)
            }
        }
    }
}
