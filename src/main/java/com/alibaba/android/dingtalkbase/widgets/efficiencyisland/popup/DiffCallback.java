package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandRecord;

import java.util.List;

/**
 * Compares two lists of island records: a record is the same item when its biz id is the same,
 * and its content is unchanged when its title, content and biz ids are the same.
 */
public class DiffCallback extends DiffUtil.Callback {
    private final List<EfficiencyIslandRecord> oldList;
    private final List<EfficiencyIslandRecord> newList;

    public DiffCallback(List<EfficiencyIslandRecord> oldList, List<EfficiencyIslandRecord> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return TextUtils.equals(oldList.get(oldPosition).getBizId(), newList.get(newPosition).getBizId());
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        EfficiencyIslandRecord oldRecord = oldList.get(oldPosition);
        EfficiencyIslandRecord newRecord = newList.get(newPosition);
        return TextUtils.equals(oldRecord.getAggregationTitle(), newRecord.getAggregationTitle())
                && TextUtils.equals(oldRecord.getContent(), newRecord.getContent())
                && oldRecord.getBizIds().equals(newRecord.getBizIds());
    }
}
