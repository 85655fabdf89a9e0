/*
 * Derives two pieces of UI state from small inputs: a tab background resource from the tab index,
 * the current conversation id and per-conversation flags, and a visibility flag from a category
 * setting and a remote config switch. Each input is a LiveData added as a MediatorLiveData source.
 * Every source callback ignores its argument and recomputes from the current values of all inputs.
 * The config part is set up only when the feature flag is on, with its listener registered in init
 * and unregistered in onCleared.
 */
package com.alibaba.android.dingtalkim.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import unnamed.ConfigListener
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.MainHandler3

class SessionViewModel: ViewModel() {
    private val tabIndex = MutableLiveData<Int>()
    private val tabIndexData: LiveData<Int> = tabIndex
    private val dndSettings = MutableLiveData<Map<Long, Boolean>>()
    private val conversationId = MutableLiveData<Long>()
    private val tabBgColor = MediatorLiveData<Int>()
    private val categoryDnd = MutableLiveData<Boolean>()
    private val tabBgColorData: LiveData<Int> = tabBgColor

    private val dndEnabled = MutableLiveData<Boolean>()
    private val dndVisible = MediatorLiveData<Boolean>()
    private val dndVisibleData: LiveData<Boolean> = dndVisible

    @JvmField
    val enabled = FeatureFlags.isMessageCategorySettingEnabled()

    private var dndListener: ConfigListener? = null

    init {
        tabBgColor.addSource(tabIndex, ::onTabIndexChanged)
        tabBgColor.addSource(conversationId, ::onConversationChanged)
        tabBgColor.addSource(dndSettings, ::onDndSettingsChanged)
        if (enabled) {
            // dndEnabled holds the inverse of isMsgCategoryDndSettingEnabled, so false here means
            // that setting is on.
            dndEnabled.value = !FeatureFlags.isMsgCategoryDndSettingEnabled()
            if (dndListener == null) {
                dndListener = object : ConfigListener {
                    override fun onChanged(namespace: String?, key: String?) {
                        // The update is posted to the main handler because LiveData.value may only
                        // be set on the main thread.
                        MainHandler3.getHandler().post { dndEnabled.value = !FeatureFlags.isMsgCategoryDndSettingEnabled() }
                    }
                }
            }
            GaeaConfigInterface.Companion.getInstance().registerListener("im", "dt_im_enable_msg_category_dnd_setting", dndListener)

            dndVisible.addSource(categoryDnd, ::onCategoryDndChanged)
            dndVisible.addSource(dndEnabled, ::onDndEnabledChanged)
        }
    }

    private fun onTabIndexChanged(tabIndexInt: Int?) {
        updateTabBackground()
    }

    private fun onConversationChanged(id: Long?) {
        updateTabBackground()
    }

    private fun onDndSettingsChanged(settingsMap: Map<Long, Boolean>?) {
        updateTabBackground()
    }

    private fun onCategoryDndChanged(value: Boolean?) {
        updateDndVisibility()
    }

    private fun onDndEnabledChanged(value: Boolean?) {
        updateDndVisibility()
    }

    /**
     * The category tab background is used only when the current conversation's flag is true and
     * the tab index is non-null and not 0. A missing id, map or entry, a false flag, or tab 0 all
     * give transparent. For example, id 5 with map {5=true} gives the tab background on tab 2 and
     * transparent on tab 0.
     */
    fun updateTabBackground() {
        val tabIndexInt = tabIndex.value
        val id = conversationId.value
        val settingsMap = dndSettings.value

        if (id == null || settingsMap == null) {
            tabBgColor.value = android.R.color.transparent
            return
        }

        val value = settingsMap[id]
        if (value == true) {
            if (tabIndexInt != null && tabIndexInt != 0) {
                tabBgColor.value = DrawableIds3.im_chat_category_tab_bg
            } else {
                tabBgColor.value = android.R.color.transparent
            }
        } else {
            tabBgColor.value = android.R.color.transparent
        }
    }

    /**
     * When dndEnabled is false and categoryDnd is set, visibility becomes the inverse of
     * categoryDnd. It is written only when the current value is null or not yet inverted, so
     * categoryDnd true with visible true gives false. In every other case visibility is forced to
     * true. Values are written only on change, which avoids extra observer notifications.
     */
    fun updateDndVisibility() {
        val visible = dndVisible.value
        val dnd = categoryDnd.value
        val enabled = dndEnabled.value
        if (enabled == false) {
            if (dnd == null) {
                if (visible != true) {
                    dndVisible.value = true
                }
            } else if (visible == null || visible == dnd) {
                dndVisible.value = !dnd
            }
        } else {
            if (visible != true) {
                dndVisible.value = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        dndListener?.let {
            GaeaConfigInterface.Companion.getInstance().unregisterListener("im", "dt_im_enable_msg_category_dnd_setting", it)
        }
    }

    /**
     * Builds a fresh map from the old entries plus this one, so the previously published map is
     * not mutated.
     */
    fun setConversationDnd(id: Long, value: Boolean) {
        val settings = mutableMapOf<Long, Boolean>()
        dndSettings.value?.let { settings.putAll(it) }
        settings[id] = value
        dndSettings.value = settings
    }

    fun getTabBgColor(): LiveData<Int> = tabBgColorData

    fun getDndVisible(): LiveData<Boolean> = dndVisibleData

    fun getTabIndex(): LiveData<Int> = tabIndexData

    fun setConversationId(id: Long) {
        conversationId.value = id
    }

    fun setCategoryDnd(value: Boolean) {
        // postValue may be called from any thread, but the value is delivered later on the main
        // thread, so categoryDnd can still read the old value right after this call.
        categoryDnd.postValue(value)
    }

    fun setTabIndex(tabIndexInt: Int) {
        tabIndex.value = tabIndexInt
    }
}
