/*
 * Holds the state of a foreground efficiency-island task in LiveData fields, so views can observe
 * changes to the title, collapsed state and more-flag. A Builder wraps the parent task builder
 * together with the extra fields. build passes the Builder to the constructor, which hands the
 * parent builder to the superclass and then writes each field with setValue. toBuilder reads a
 * finished task back into a Builder, so a changed copy can be made. The boolean getters turn an
 * unset value into that field's default.
 */
package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 高效岛前台任务实体类
 * <p>
 * 使用构建器模式创建，并以 LiveData 保存数据。
 * 提供聚合标题、任务类型、折叠状态、动画展示和是否有更多等属性。
 */
public class EfficiencyIslandForegroundTask extends EfficiencyIslandTask {
    private static transient IpChange $ipChange;

    /** 聚合标题（支持富文本格式） */
    public final MutableLiveData<SpannableString> aggregationTitle = new MutableLiveData<>();
    /** 任务类型 */
    public final MutableLiveData<EfficiencyIslandTaskType> taskType = new MutableLiveData<>();

    /** 是否折叠 */
    public final MutableLiveData<Boolean> isCollapsed = new MutableLiveData<>(false);

    /** 是否展示动画 */
    public final MutableLiveData<Boolean> showAnimation = new MutableLiveData<>(true);

    /** 是否有更多 */
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);

    /**
     * Uses setValue, which androidx LiveData allows only on the main thread, so building must
     * happen there. The title falls back to the parent's content when the builder has none.
     */
    public EfficiencyIslandForegroundTask(Builder builder) {
        super(builder.getTask());
        if (Builder.getAggregationTitle(builder) == null) {
            aggregationTitle.setValue(getContent());
        } else {
            aggregationTitle.setValue(Builder.getAggregationTitle(builder));
        }

        // The type is written only when non-null, so an absent type leaves the field with no value
        // and its observers get no emission.
        if (Builder.getTaskType(builder) != null) {
            taskType.setValue(Builder.getTaskType(builder));
        }

        // The three flags are always written, replacing the field defaults with the builder's
        // values, whose own defaults are the same.
        isCollapsed.setValue(Builder.isCollapsed(builder));
        showAnimation.setValue(Builder.isShowAnimation(builder));
        hasMore.setValue(Builder.isHasMore(builder));
    }

    /**
     * Leaves every LiveData at its field default: no title or type, not collapsed, animation on,
     * no more.
     */
    public EfficiencyIslandForegroundTask() {
    }

    /**
     * 构建器类，用于创建 EfficiencyIslandForegroundTask 实例
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        public SpannableString aggregationTitle;
        public EfficiencyIslandTaskType taskType;
        public boolean collapsed = false;
        public boolean showAnimation = true;
        public boolean hasMore = false;
        public boolean enabled = true;
        /**
         * Parent builder holding the common task fields; getTask returns it and the task
         * constructor passes it to super.
         */
        public final EfficiencyIslandTask.TaskBuilder task;

        /**
         * 构造函数，使用父类的构建器
         *
         * @param parentBuilder 父类的构建器
         */
        public Builder(EfficiencyIslandTask.TaskBuilder parentBuilder) {
            this.task = parentBuilder;
        }

        /**
         * Leaves task null, so getTask returns null and only the extra fields of this builder can
         * be set.
         */
        public Builder() {
            this.task = null;
        }

        /**
         * 从现有实例创建构建器
         *
         * @param source 源实例
         */
        public Builder(EfficiencyIslandForegroundTask source) {
            // Copies the parent fields through EfficiencyIslandTask.toBuilder and reads the extra
            // fields through the getters, so unset flags arrive as the getters' defaults.
            this.task = EfficiencyIslandTask.toBuilder(source);
            // A missing title is replaced by the source's content, the same fallback the
            // constructor uses.
            this.aggregationTitle = source.getAggregationTitle() == null ? source.getContent() : source.getAggregationTitle();
            this.taskType = source.getTaskType();
            this.collapsed = source.isCollapsed();
            this.showAnimation = source.isShowAnimation();
            this.hasMore = source.isHasMore();
        }

        public Builder setAggregationTitle(SpannableString title) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1228464662")) {
                return (Builder) ipChange.ipc$dispatch("1228464662", new Object[]{this, title});
            }
            this.aggregationTitle = title;
            return this;
        }

        public Builder setClickListener(View.OnClickListener listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "266224035")) {
                return (Builder) ipChange.ipc$dispatch("266224035", new Object[]{this, listener});
            }
            // Stores the listener on the shared parent builder rather than on this one, so it
            // reaches the task through super(builder.getTask()).
            this.task.setActionListener(listener);
            return this;
        }

        /**
         * 构建 EfficiencyIslandForegroundTask 实例
         *
         * @return 构建的 EfficiencyIslandForegroundTask 实例
         */
        public EfficiencyIslandForegroundTask build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1470795739")) {
                return (EfficiencyIslandForegroundTask) ipChange.ipc$dispatch("-1470795739", new Object[]{this});
            }
            // Each call makes a new task with its own LiveData objects; the SpannableString title
            // is passed by reference, not copied.
            return new EfficiencyIslandForegroundTask(this);
        }

        /**
         * 获取父类的构建器
         *
         * @return 父类的构建器
         */
        public EfficiencyIslandTask.TaskBuilder getTask() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-866497631")) {
                return (EfficiencyIslandTask.TaskBuilder) ipChange.ipc$dispatch("-866497631", new Object[]{this});
            }
            return task;
        }

        public Builder setHasMore(boolean hasMore) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "448564809")) {
                return (Builder) ipChange.ipc$dispatch("448564809", new Object[]{this, hasMore});
            }
            this.hasMore = hasMore;
            return this;
        }

        /**
         * Static accessors the constructor uses to read this builder's fields.
         */
        public static SpannableString getAggregationTitle(Builder builder) {
            return builder.aggregationTitle;
        }

        public static EfficiencyIslandTaskType getTaskType(Builder builder) {
            return builder.taskType;
        }

        public static boolean isCollapsed(Builder builder) {
            return builder.collapsed;
        }

        public static boolean isShowAnimation(Builder builder) {
            return builder.showAnimation;
        }

        public static boolean isHasMore(Builder builder) {
            return builder.hasMore;
        }
    }

    public boolean isHasMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41821090")) {
            return ((Boolean) ipChange.ipc$dispatch("41821090", new Object[]{this})).booleanValue();
        }
        Boolean hasMoreValue = hasMore.getValue();
        // An unset value counts as false.
        return hasMoreValue != null && hasMoreValue;
    }

    public boolean isCollapsed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-275171420")) {
            return ((Boolean) ipChange.ipc$dispatch("-275171420", new Object[]{this})).booleanValue();
        }
        Boolean isCollapsedValue = isCollapsed.getValue();
        // An unset value counts as false.
        return isCollapsedValue != null && isCollapsedValue;
    }

    public boolean isShowAnimation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-149742092")) {
            return ((Boolean) ipChange.ipc$dispatch("-149742092", new Object[]{this})).booleanValue();
        }
        Boolean showAnimationValue = showAnimation.getValue();
        // Unlike the other flags, an unset value counts as true, matching this field's initial
        // value.
        return showAnimationValue == null || showAnimationValue;
    }

    @NonNull
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640662065")) {
            return (String) ipChange.ipc$dispatch("-1640662065", new Object[]{this});
        }
        // Prints the current LiveData values, so fields that were never set appear as null.
        return "EfficiencyIslandForegroundTask{" +
                "parent=" + super.toString() +
                ", mAggregationTitle=" + aggregationTitle.getValue() +
                ", mTaskType=" + taskType.getValue() +
                ", mIsCollapsed=" + isCollapsed.getValue() +
                ", mShowAnimation=" + showAnimation.getValue() +
                ", mHasMore=" + hasMore.getValue() +
                '}';
    }

    /**
     * 从现有任务创建构建器
     *
     * @param task 源任务
     * @return 构建器实例
     */
    public static Builder toBuilder(EfficiencyIslandForegroundTask task) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "747007045")) {
            return (Builder) ipChange.ipc$dispatch("747007045", new Object[]{task});
        }
        // Unlike newBuilder, this carries over the foreground-only fields as well as the parent
        // ones.
        return new Builder(task);
    }

    /**
     * 创建新的构建器
     *
     * @param task 源任务
     * @return 构建器实例
     */
    public static Builder newBuilder(EfficiencyIslandTask task) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "716200290")) {
            return (Builder) ipChange.ipc$dispatch("716200290", new Object[]{task});
        }
        // Starts from the plain task's own builder, so the foreground fields keep their Builder
        // defaults: no title, no type, not collapsed, animation on, no more.
        return new Builder(task.getBuilder());
    }

    /**
     * 设置折叠状态
     *
     * @param isCollapsed 是否折叠
     */
    public void setCollapsed(boolean isCollapsed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2115549858")) {
            ipChange.ipc$dispatch("2115549858", new Object[]{this, isCollapsed});
            return;
        }
        // Goes through setValue, so this must be called on the main thread; active observers of
        // observeCollapsed are notified at once.
        this.isCollapsed.setValue(isCollapsed);
    }

    /**
     * 获取聚合标题
     *
     * @return 聚合标题的 SpannableString
     */
    public SpannableString getAggregationTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-749916233")) {
            return (SpannableString) ipChange.ipc$dispatch("-749916233", new Object[]{this});
        }
        // Null for a task made by the no-arg constructor, or when both the builder title and the
        // content were null.
        return aggregationTitle.getValue();
    }

    /**
     * 观察聚合标题的变化
     *
     * @return 聚合标题的 LiveData
     */
    public LiveData<SpannableString> observeAggregationTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-212094469")) {
            return (LiveData) ipChange.ipc$dispatch("-212094469", new Object[]{this});
        }
        // Returns the mutable field typed as LiveData for observing; the field itself is public
        // and can still be set directly.
        return aggregationTitle;
    }

    /**
     * 观察是否还有更多的变化
     *
     * @return 是否还有更多的 LiveData
     */
    public LiveData<Boolean> observeHasMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "711696990")) {
            return (LiveData) ipChange.ipc$dispatch("711696990", new Object[]{this});
        }
        return hasMore;
    }

    /**
     * 观察折叠状态的变化
     *
     * @return 折叠状态的 LiveData
     */
    public LiveData<Boolean> observeCollapsed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1271630432")) {
            return (LiveData) ipChange.ipc$dispatch("1271630432", new Object[]{this});
        }
        return isCollapsed;
    }

    /**
     * 获取任务类型
     *
     * @return 任务类型
     */
    public EfficiencyIslandTaskType getTaskType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408926292")) {
            return (EfficiencyIslandTaskType) ipChange.ipc$dispatch("-1408926292", new Object[]{this});
        }
        // Null when the builder had no task type; unlike the other fields, taskType has no observe
        // method, though its public field can be observed directly.
        return taskType.getValue();
    }

}
