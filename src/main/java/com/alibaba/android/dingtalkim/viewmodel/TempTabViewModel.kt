/*
 * Holds the id of a temporary tab. When the remember feature flag is on, the id is persisted in
 * preferences and published as a pair whose Boolean separates a user-set value (true) from one
 * restored at startup (false). Otherwise the id is kept only in memory on a separate LiveData.
 */
package com.alibaba.android.dingtalkim.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.FeatureFlags
import unnamed.PrefUtils2

class TempTabViewModel: ViewModel() {
    private val tempTabId = MutableLiveData<Long?>()
    private val tempTabIdData: LiveData<Long?> = tempTabId
    private val tempTabPair = MutableLiveData<Pair<Long?, Boolean>>()
    private val tempTabPairData: LiveData<Pair<Long?, Boolean>> = tempTabPair

    val enabled = FeatureFlags.isRememberTempTabEnabled()

    init {
        if (enabled) {
            // A restore happens only while the flag is enabled, and a null or empty stored string
            // leaves the pair unset.
            val tempId = PrefUtils2.getString(KEY_TEMP_TAB_ID)
            if (!tempId.isNullOrEmpty()) {
                try {
                    val value = tempId.toLong()
                    tempTabPair.value = Pair(value, false)
                } catch (e: Throwable) {
                    // a stored id that cannot be parsed is ignored
                }
            }
        }
    }

    fun setTempTabId(value: Long?) {
        if (enabled) {
            // Null is published too and clears the stored key, so a later restore finds nothing.
            tempTabPair.value = Pair(value, true)
            if (value != null) {
                PrefUtils2.putString(KEY_TEMP_TAB_ID, value.toString())
            } else {
                PrefUtils2.remove(KEY_TEMP_TAB_ID)
            }
        } else {
            tempTabId.value = value
        }
    }

    fun isEnabled() = enabled

    fun getTempTabIdData() = tempTabIdData

    fun getTempTabPairData() = tempTabPairData

    companion object {
        private const val KEY_TEMP_TAB_ID = "temp_tab_key"
    }
}
