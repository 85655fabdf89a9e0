/*
 * Records which devices recently logged in, based on pushed new-device reminders. It keeps a
 * device-id-to-timestamp map that is persisted in preferences. handleNewDeviceReminders adds
 * timestamps, refreshes the efficiency island task and saves the map. markNewDevices drops records
 * older than 24 hours and flags matching devices in a DeviceLoginInfoObject. Clicking the island
 * opens the login-status page and clears the task.
 */
package com.alibaba.android.user.service

import android.text.SpannableString
import android.view.View

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.userbase.model.DeviceLoginInfoObject
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask
import com.alibaba.android.user.idl.models.NewDeviceReminderModel
import com.alibaba.wukong.auth.AuthService
import com.google.gson.reflect.TypeToken

import unnamed.ChatNavigator
import unnamed.ColorRes2
import unnamed.DrawableSource
import unnamed.EfficiencyIslandTaskManager
import unnamed.GsonUtils
import unnamed.LongParser
import unnamed.MainHandler
import unnamed.PrefUtils2
import unnamed.ResourceUtils
import unnamed.ServerUrlConfig
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.ToastUtils
import unnamed.UiDimens

object NewDeviceLoginRemindManager {
    /**
     * Loaded from preferences on first access, then changed in place by handleNewDeviceReminders
     * and removeExpiredData. Changes persist only when savePushRecord runs.
     */
    val newDevicePushRecord: MutableMap<String, Long> by lazy { loadPushRecord() }

    @JvmStatic
    fun onEfficiencyIslandClicked(view: View?) {
        // With no view there is no context to open the page with, so the click is ignored.
        if (view == null) {
            return
        }
        ChatNavigator.openUrl(view.context, ServerUrlConfig.DEVICE_LOGIN_STATUS_URL)
        // Clears the island once the user has opened the status page.
        EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS)
        SpmTracker.getStatistics().ctrlClicked("newDeviceLogin_EffIslandClicked")
    }

    fun receiveNewDeviceReminders(newDeviceReminders: List<NewDeviceReminderModel?>?) {
        // Posting moves the record update and island refresh onto the main handler's thread.
        MainHandler.get().post {
            handleNewDeviceReminders(newDeviceReminders)
        }
    }

    fun handleNewDeviceReminders(newDeviceReminders: List<NewDeviceReminderModel?>?) {
        // Reminders about the current device are ignored
        newDeviceReminders?.filter { it?.did != AuthService.getInstance().deviceId }
                ?.forEach {
                    // Reminders with a null did are skipped. A repeated did overwrites its
                    // timestamp with the latest receive time.
                    it?.did?.let { deviceId ->
                        newDevicePushRecord[deviceId] = ToastUtils.currentTimeMillis()
                        // One statistics event is sent per recorded reminder.
                        SpmTracker.getStatistics().ctrlClicked("newDeviceLogin_PushReceived")
                    }
                }
        // Runs even when nothing new was recorded. No island task is posted while no records are
        // stored.
        updateEfficiencyIsland(newDevicePushRecord.keys)
        savePushRecord()
    }

    fun getExpireTime(): Long {
        // The config value is in seconds and is converted to milliseconds. For example, "300"
        // gives 300000. When parsing yields null, the default is 10 minutes (600000 ms).
        return LongParser.parse(GaeaConfigInterface.getInstance().getConfigValue("contact",
                "device_login_remind_expire_time_common", ""))?.toLong()
                ?.times(1000) ?: (10 * 60 * 1000L)
    }

    private fun loadPushRecord(): MutableMap<String, Long> {
        val pushRecord = PrefUtils2.getString("contact_new_device_login_status_push_record")
        return if (pushRecord.isNullOrEmpty()) {
            linkedMapOf()
        } else {
            // Matches the list-of-entries form that savePushRecord writes.
            val type = object : TypeToken<List<Map.Entry<String, Long>>>() {}.type
            try {
                // A null parse result or any parse exception falls back to an empty map. Duplicate
                // keys keep their last value.
                val entryList = GsonUtils.fromJson(pushRecord, type) as List<Map.Entry<String, Long>>?
                entryList?.associate { it.key to it.value }?.toMutableMap() ?: linkedMapOf()
            } catch (e: Exception) {
                linkedMapOf()
            }
        }
    }

    fun savePushRecord() {
        // Stored as a list of map entries, which loadPushRecord reads back with the matching
        // TypeToken.
        PrefUtils2.putString("contact_new_device_login_status_push_record", GsonUtils.toJson(newDevicePushRecord.entries.toList()))
    }

    fun removeExpiredData(): Boolean {
        val beforeSize = newDevicePushRecord.entries.size
        // Drop push records older than 24h
        newDevicePushRecord.entries.removeAll {
            // For example, with now = 100000000 the cutoff is 100000000 - 86400000 = 13600000, so
            // a record stamped 10000000 is removed.
            it.value < ToastUtils.currentTimeMillis() - 24 * 60 * 60 * 1000L /* 24h */
        }
        val afterSize = newDevicePushRecord.entries.size
        // True only when something was removed, so callers can skip saving otherwise.
        return beforeSize != afterSize
    }

    fun markNewDevices(data: DeviceLoginInfoObject?): DeviceLoginInfoObject? {
        // Prunes records first, so devices older than 24 hours are no longer flagged.
        if (removeExpiredData()) {
            savePushRecord()
        }
        data?.run {
            deviceList?.forEach {
                // Sets the flag to true or false on every device, so stale flags from earlier
                // calls are overwritten.
                it.newDevice = newDevicePushRecord.contains(it.deviceId)
            }
        }
        return data
    }

    fun updateEfficiencyIsland(pushRecords: MutableSet<String>) {
        // With no records, any existing island task is left as it is.
        if (pushRecords.isEmpty()) {
            return
        }
        // Removes the current task before posting, so each refresh replaces the task and restarts
        // its expiry.
        EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS)
        EfficiencyIslandTaskManager.getInstance().postTask(EfficiencyIslandTask.newBuilder()
                .setBizDrawable(
                        DrawableSource(ResourceUtils.getString(StringRes5.ding_icons_Multidevice_S_outlined), ResourceUtils.getColor(ColorRes2.ui_common_red1_color))
                                .apply {
                                    setWidth(UiDimens.ICON_SIZE)
                                    setHeight(UiDimens.ICON_SIZE)
                                }
                )
                .setCategory(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS)
                .setBizId("contact_${EfficiencyIslandCategory.DEVICE_LOGIN_STATUS.name}")
                .setContent(SpannableString(ResourceUtils.getString(StringRes5.dt_new_device_login_broadcast)))
                .setExpireTime(ToastUtils.currentTimeMillis() + getExpireTime())
                .setActionListener { onEfficiencyIslandClicked(it) }
                .build())
    }

}
