/*
 * Decides whether a timed statistic step needs an alarm by comparing its cost with one fixed
 * limit, and gives the Timeout type and a reason naming both numbers.
 */
package unnamed;

import com.alibaba.android.teleconf.mozi.statistics.StatisticAlarmJudge;
import com.alibaba.android.teleconf.operation.TeleConfAlarmHelper;

/** Raises a timeout alarm for a step that took longer than its limit. */
public class TimeoutAlarmJudge implements StatisticAlarmJudge {
    private final long timeoutMillis;

    public TimeoutAlarmJudge(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public boolean needAlarm(StatisticItem statisticItem) {
        // Strictly greater: with a 3000 ms limit, a cost of 3000 ms raises nothing and 3001 ms
        // does.
        return statisticItem.costMillis > timeoutMillis;
    }

    @Override
    public TeleConfAlarmHelper.AlarmType getAlarmType(StatisticItem statisticItem) {
        return TeleConfAlarmHelper.AlarmType.Timeout;
    }

    @Override
    public String getAlarmReason(StatisticItem statisticItem) {
        return statisticItem.name + " took " + statisticItem.costMillis + " ms, over " + timeoutMillis + " ms";
    }
}
