/*
 * Keeps a set of punch event ids for each attendance type, and uses that set to pick matching
 * models out of a larger map. addRules merges new id sets into the stored ones, removeRules drops
 * one type's set, and clearRules empties everything. Adding and clearing pass the whole map to
 * onRulesChanged, while removal passes only the number of ids dropped to onRulesRemoved. Each
 * change is logged under the "punch_event" tag. The outer map is a ConcurrentHashMap, but each
 * inner set is a plain HashSet that addRules fills in place.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PunchEventModel;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 打卡方式规则数据
 */
public class CheckWayRuleCache extends BaseRuleManager {

    //保存rule
    @NonNull
    public final Map<Integer, Set<String>> rules = new ConcurrentHashMap<Integer, Set<String>>();

    public void clearRules() {
        rules.clear();
        // Listeners are told even after a clear, so they receive the now empty map.
        onRulesChanged(rules);
        Logger4.log("punch_event", "CheckWayCheckRule", "[CCR] clearData");
    }

    public Map<String, PunchEventModel> filterModels(Integer attendanceType, Map<String, PunchEventModel> originModels) {
        // Null input gives null, not an empty map, so callers must treat null as "no filtering
        // possible" and an empty map as "rules exist but nothing matched".
        if (originModels == null || attendanceType == null) {
            return null;
        }

        Set<String> rules = this.rules.get(attendanceType);
        if (CollectionUtils4.isEmpty(rules)) {
            return null;
        }

        Map<String, PunchEventModel> filterModels = new HashMap<String, PunchEventModel>();
        // 只处理规则内的 eventId
        for (String eventId : rules) {
            if (TextUtils.isEmpty(eventId)) {
                continue;
            }
            PunchEventModel data = originModels.get(eventId);
            if (data != null) {
                filterModels.put(eventId, data);
            }
        }
        return filterModels;
    }

    /**
     * 添加校验规则
     *
     * @param checkRuleMap 新的规则
     */
    public void addRules(Map<Integer, Set<String>> checkRuleMap) {
        if (checkRuleMap == null || checkRuleMap.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, Set<String>> entry : checkRuleMap.entrySet()) {
            if (entry == null) {
                continue;
            }
            Integer attendanceType = entry.getKey();
            Set<String> attendanceRules = entry.getValue();
            // A null key or an empty set is skipped, so no empty set is ever stored by this
            // method.
            if (attendanceType == null || CollectionUtils4.isEmpty(attendanceRules)) {
                continue;
            }
            Set<String> attendanceEventIds = this.rules.get(attendanceType);
            // The set is created on first use, and later ids merge into it with duplicates
            // collapsing. For example, stored {1:{"a"}} plus input {1:{"a","b"},2:{}} becomes
            // {1:{"a","b"}}, and type 2 is ignored.
            if (attendanceEventIds == null) {
                attendanceEventIds = new HashSet<String>();
                this.rules.put(attendanceType, attendanceEventIds);
            }
            attendanceEventIds.addAll(attendanceRules);
        }

        // This runs for any non-empty input, even when every entry was skipped.
        onRulesChanged(rules);
        Logger4.log("punch_event", "CheckWayCheckRule", CommonUtils.getAppendString("[CCR] addData rule=", JsonUtils.toJson(this.rules)));
    }

    public void removeRules(Integer attendanceType) {
        if (attendanceType != null) {
            Set<String> set = rules.remove(attendanceType);
            // The removal callback fires only when a non-empty set was actually removed. The log
            // line below runs in every case, including a null type.
            if (!CollectionUtils4.isEmpty(set)) {
                onRulesRemoved(set.size());
            }
        }
        Logger4.log("punch_event", "CheckWayCheckRule", CommonUtils.getAppendString("[CCR] removeData key=", attendanceType));
    }

    public boolean hasRules(Integer type) {
        if (type == null) {
            return false;
        }
        Set<String> rules = this.rules.get(type);
        return !CollectionUtils4.isEmpty(rules);
    }
}
