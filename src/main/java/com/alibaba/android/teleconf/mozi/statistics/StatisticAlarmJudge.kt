/*
 * Picks, by statistic name, a judge that decides whether a statistic item should raise an alarm,
 * and with what type and reason. The factory returns a TimeoutAlarmJudge whose limit comes from
 * RemoteConfig. Names it does not list give null, so callers must handle having no judge.
 */
package com.alibaba.android.teleconf.mozi.statistics

import com.alibaba.android.teleconf.operation.TeleConfAlarmHelper
import unnamed.RemoteConfig
import unnamed.StatisticItem
import unnamed.TimeoutAlarmJudge

interface StatisticAlarmJudge {

    fun needAlarm(statisticItem: StatisticItem): Boolean

    fun getAlarmType(statisticItem: StatisticItem): TeleConfAlarmHelper.AlarmType

    fun getAlarmReason(statisticItem: StatisticItem): String


    class AlarmJudgeFactory {
        companion object {
            @JvmStatic
            fun create(statisticName: String): StatisticAlarmJudge? {
                // The five app_ names share one key with a default of 10000. The mcs join names
                // and the publish/subscribe names each read their own key, with a default of 5000.
                when (statisticName) {
                    "app_join", "app_create", "app_add_member", "app_get_token", "app_mix_stream" -> return TimeoutAlarmJudge(
                        RemoteConfig.getLong("alarm_rpc_timeout", 10000L)
                    )
                    "mcs_join" -> return TimeoutAlarmJudge(
                        RemoteConfig.getLong("alarm_mcs_join_timeout", 5000L)
                    )
                    "mcs_publish", "mcs_subscribe_mcu" -> return TimeoutAlarmJudge(
                        RemoteConfig.getLong("alarm_msc_pub_sub_timeout", 5000L)
                    )
                    else -> return null
                }
            }
        }
    }
}
