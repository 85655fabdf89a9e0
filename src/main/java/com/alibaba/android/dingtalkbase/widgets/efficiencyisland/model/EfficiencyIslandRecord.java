/*
 * Represents one aggregated island record: a task plus a title and an ordered, duplicate-free list
 * of business IDs. A Builder turns an existing task into a parent builder, and setClickListener
 * and setSubTitle write to it. build hands the Builder to the constructor, which passes the parent
 * builder to the superclass and copies the ID list. After that, addBizId grows the list, and the
 * count methods and getBizIds read it. getBizIds hands out copies, so callers cannot change the
 * record's own list through them.
 */
package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 高效岛聚合记录类，用于存储聚合标题和业务ID列表
 * 提供构建器模式创建实例
 */
public class EfficiencyIslandRecord extends EfficiencyIslandTask {
    private static transient IpChange $ipChange;
    /**
     * Keeps the builder that produced this record; it is null when the no-arg constructor was
     * used.
     */
    public EfficiencyIslandRecord.Builder recordBuilder;
    public SpannableString aggregationTitle;
    public List<String> bizIds;

    /**
     * 使用构建器创建实例
     *
     * @param builder 构建器实例
     */
    public EfficiencyIslandRecord(EfficiencyIslandRecord.Builder builder) {
        super(builder.getTask());
        this.recordBuilder = builder;
        this.aggregationTitle = EfficiencyIslandRecord.Builder.getAggregationTitle(builder);
        // The list is copied, so later changes to the builder's list do not reach this record, and
        // a null list becomes an empty one.
        this.bizIds = EfficiencyIslandRecord.Builder.getBizIds(builder) != null ?
                new ArrayList<>(EfficiencyIslandRecord.Builder.getBizIds(builder)) : new ArrayList<>();
    }

    /**
     * Starts with an empty ID list; recordBuilder and the title stay null.
     */
    public EfficiencyIslandRecord() {
        this.bizIds = new ArrayList<>();
    }

    /**
     * 创建新的构建器
     *
     * @param task 源任务
     * @return 构建器实例
     */
    public static EfficiencyIslandRecord.Builder newBuilder(EfficiencyIslandTask task) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35549129")) {
            return (EfficiencyIslandRecord.Builder) ipChange.ipc$dispatch("35549129", new Object[]{task});
        }
        // Same as calling the Builder constructor directly with this task.
        return new EfficiencyIslandRecord.Builder(task);
    }
    /**
     * 添加业务ID到列表中
     *
     * @param bizId 要添加的业务ID
     */
    public void addBizId(String bizId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709689583")) {
            ipChange.ipc$dispatch("-1709689583", new Object[]{this, bizId});
            return;
        }
        // Null and empty IDs are ignored, an ID already present is not added again, and
        // first-insertion order is kept. Example: adding a, b, a and an empty string leaves [a,
        // b].
        if (bizId != null && !bizId.isEmpty()) {
            // Recreates the list if the public field was set to null.
            if (this.bizIds == null) {
                this.bizIds = new ArrayList<>();
            }
            if (!this.bizIds.contains(bizId)) {
                this.bizIds.add(bizId);
            }
        }
    }

    public int getBizIdCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "409107608")) {
            return ((Integer) ipChange.ipc$dispatch("409107608", new Object[]{this})).intValue();
        }
        // A null list counts as zero.
        return this.bizIds != null ? this.bizIds.size() : 0;
    }

    /**
     * 获取聚合标题
     *
     * @return 聚合标题的SpannableString
     */
    public SpannableString getAggregationTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-505696914")) {
            return (SpannableString) ipChange.ipc$dispatch("-505696914", new Object[]{this});
        }
        return this.aggregationTitle;
    }

    /**
     * 获取业务ID列表
     *
     * @return 业务ID列表的副本
     */
    public List<String> getBizIds() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "915812041")) {
            return (List) ipChange.ipc$dispatch("915812041", new Object[]{this});
        }
        // A null list yields a new empty list, so callers never receive null.
        return this.bizIds != null ? new ArrayList<>(this.bizIds) : new ArrayList<>();
    }

    /**
     * 检查是否有多个业务ID
     *
     * @return 如果有多个业务ID返回true，否则返回false
     */
    public boolean hasMultipleBizIds() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1394085877")) {
            return ((Boolean) ipChange.ipc$dispatch("-1394085877", new Object[]{this})).booleanValue();
        }
        // Example: [a] gives false, [a, b] gives true.
        return this.getBizIdCount() > 1;
    }

    @NonNull
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19292152")) {
            return (String) ipChange.ipc$dispatch("19292152", new Object[]{this});
        }
        return "EfficiencyIslandRecord{" +
                "parent=" + super.toString() +
                ", mAggregationTitle=" + this.aggregationTitle +
                ", mBizIdList=" + this.bizIds +
                "}";
    }

    /**
     * 构建器类，用于创建EfficiencyIslandRecord实例
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        public SpannableString aggregationTitle;
        public List<String> bizIds;
        public final EfficiencyIslandTask.TaskBuilder task;

        /**
         * 构建器构造函数
         *
         * @param task 源任务
         */
        public Builder(EfficiencyIslandTask task) {
            // The task is turned into its parent builder at once; setClickListener and setSubTitle
            // write to that builder.
            this.task = EfficiencyIslandTask.toBuilder(task);
            this.bizIds = new ArrayList<>();
        }

        /**
         * 设置聚合标题
         *
         * @param title 聚合标题的SpannableString
         * @return 当前构建器实例
         */
        public EfficiencyIslandRecord.Builder setAggregationTitle(SpannableString title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1059865092")) {
                return (EfficiencyIslandRecord.Builder) ipChange.ipc$dispatch("1059865092", new Object[]{this, title});
            }
            this.aggregationTitle = title;
            return this;
        }

        /**
         * 设置点击事件监听器
         *
         * @param listener 点击事件监听器
         * @return 当前构建器实例
         */
        public EfficiencyIslandRecord.Builder setClickListener(View.OnClickListener listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2000841155")) {
                return (EfficiencyIslandRecord.Builder) ipChange.ipc$dispatch("2000841155", new Object[]{this, listener});
            }
            // Writes to the parent builder, which the record reads only when build passes
            // getTask() to the superclass.
            this.task.setActionListener(listener);
            return this;
        }

        /**
         * 设置副标题/动作文本
         *
         * @param title 副标题文本
         * @return 当前构建器实例
         */
        public EfficiencyIslandRecord.Builder setSubTitle(String title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-773078756")) {
                return (EfficiencyIslandRecord.Builder) ipChange.ipc$dispatch("-773078756", new Object[]{this, title});
            }
            // Like setClickListener, this goes to the parent builder's action field and not to
            // this builder.
            this.task.setAction(title);
            return this;
        }

        /**
         * 构建EfficiencyIslandRecord实例
         *
         * @return 新创建的EfficiencyIslandRecord实例
         */
        public EfficiencyIslandRecord build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1917162349")) {
                return (EfficiencyIslandRecord) ipChange.ipc$dispatch("-1917162349", new Object[]{this});
            }
            // Each call builds a new record holding a reference to this builder and its own copy
            // of the ID list as it stands at that moment.
            return new EfficiencyIslandRecord(this);
        }

        public EfficiencyIslandTask.TaskBuilder getTask() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2115627382")) {
                return (EfficiencyIslandTask.TaskBuilder) ipChange.ipc$dispatch("-2115627382", new Object[]{this});
            }
            return this.task;
        }

        /**
         * Static accessors the record constructor uses to read this builder's fields.
         */
        public static SpannableString getAggregationTitle(EfficiencyIslandRecord.Builder builder) {
            return builder.aggregationTitle;
        }

        public static List getBizIds(EfficiencyIslandRecord.Builder builder) {
            return builder.bizIds;
        }
    }
}
