/*
 * Holds one task shown on the efficiency island as a ViewModel whose fields are MutableLiveData
 * holders, so views can observe its icon, text, action and expiry. Tasks are put together with the
 * nested TaskBuilder, whose plain fields the task constructor copies into the holders. toBuilder
 * goes the other way: it copies the current held values into a new builder so a changed task can
 * be rebuilt. When no media id, drawable or resource id is given, the constructor picks an icon
 * from the category. The extension map is copied at each hand-off between builder and task and on
 * each read. Most methods first offer the call to a static IpChange dispatcher before running
 * their own body.
 */
package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import unnamed.EfficiencyIslandUtils;

/**
 * Tasks that are displayed on the efficient island consist of a small icon, a task description, and an associated action.
 */
public class EfficiencyIslandTask extends ViewModel {
    /**
     * Static dispatcher checked by most methods. When AndroidInstantRuntime.support reports that
     * it handles a method's key, the method returns ipc$dispatch's result for that key and its
     * arguments, and skips its own body. Being static, it is shared by all instances and is not
     * part of any task's state.
     */
    private static transient IpChange $ipChange;
    /**
     * Task ID
     */
    public final MutableLiveData<String> bizId = new MutableLiveData<>();
    /**
     * The category of task, defined in `EfficiencyIslandCategory`
     */
    public final MutableLiveData<EfficiencyIslandCategory> category = new MutableLiveData<>();
    /**
     * The mediaId associated to the icon
     */
    public final MutableLiveData<String> bizMediaId = new MutableLiveData<>();
    /**
     * The Drawable object of the icon
     */
    public final MutableLiveData<Drawable> bizDrawable = new MutableLiveData<>();
    /**
     * Icon resource ID
     */
    public final MutableLiveData<Integer> bizIconResId = new MutableLiveData<>();
    /**
     * Task description
     */
    public final MutableLiveData<SpannableString> content = new MutableLiveData<>();
    /**
     * Description of the Action button
     */
    public final MutableLiveData<String> action = new MutableLiveData<>();
    /**
     * Click of the Action button
     */
    public final MutableLiveData<View.OnClickListener> actionListener = new MutableLiveData<>();
    /**
     * The expiration time
     */
    public final MutableLiveData<Long> expireTime = new MutableLiveData<>(0L);
    /**
     * Extended fields, looked up by key
     */
    public final MutableLiveData<Map<String, Object>> extension = new MutableLiveData<>(new HashMap<>());
    /**
     * Task builder
     */
    public TaskBuilder builder;

    /**
     * Copies each non-null builder field into its LiveData holder. A null builder field is
     * skipped, so its holder keeps its initial value: null for most holders, 0L for expireTime and
     * an empty map for extension. Because setValue is used, this must run on the main thread,
     * which MutableLiveData.setValue enforces.
     */
    public EfficiencyIslandTask(TaskBuilder taskBuilder) {
        this.builder = taskBuilder;
        if (TaskBuilder.bizIdOf(taskBuilder) != null) {
            this.bizId.setValue(TaskBuilder.bizIdOf(taskBuilder));
        }
        if (TaskBuilder.categoryOf(taskBuilder) != null) {
            this.category.setValue(TaskBuilder.categoryOf(taskBuilder));
        }
        if (TaskBuilder.bizMediaIdOf(taskBuilder) != null) {
            this.bizMediaId.setValue(TaskBuilder.bizMediaIdOf(taskBuilder));
        }
        if (TaskBuilder.bizDrawableOf(taskBuilder) != null) {
            this.bizDrawable.setValue(TaskBuilder.bizDrawableOf(taskBuilder));
        }
        if (TaskBuilder.bizIconResIdOf(taskBuilder) != null) {
            this.bizIconResId.setValue(TaskBuilder.bizIconResIdOf(taskBuilder));
        }
        // Runs only after category and all three icon sources are copied, because both the check
        // and the fallback read them through the getters. If category was never set, getIconRes
        // receives null. Example: a builder with only a category set yields bizIconResId =
        // getIconRes(category), while one with a drawable leaves bizIconResId null.
        if (StringUtils.isEmpty(getBizMediaId()) && getBizDrawable() == null && getBizIconResId() == null) {
            // Set the default icon if no icon is set
            setBizIconResId(EfficiencyIslandUtils.getIconRes(getCategory()));
        }
        if (TaskBuilder.contentOf(taskBuilder) != null) {
            this.content.setValue(TaskBuilder.contentOf(taskBuilder));
        }
        if (TaskBuilder.actionOf(taskBuilder) != null) {
            this.action.setValue(TaskBuilder.actionOf(taskBuilder));
        }
        if (TaskBuilder.actionListenerOf(taskBuilder) != null) {
            this.actionListener.setValue(TaskBuilder.actionListenerOf(taskBuilder));
        }
        // A null builder expireTime leaves the holder at its default 0L instead of null.
        if (TaskBuilder.expireTimeOf(taskBuilder) != null) {
            this.expireTime.setValue(TaskBuilder.expireTimeOf(taskBuilder));
        }
        if (TaskBuilder.extensionOf(taskBuilder) != null) {
            // Copies the builder's map, so later edits to the builder's extension do not reach
            // this task. A null builder map leaves the default empty map in place.
            this.extension.setValue(new HashMap<>(TaskBuilder.extensionOf(taskBuilder)));
        }
    }

    /**
     * Get the extension of the task. This method will return a **snapshot** of the extension map.
     *
     * @return the extension map
     */
    public Map<String, Object> getExtension() {
        IpChange ipChange = $ipChange;
        // If the dispatcher claims this key, its result replaces the whole body. The same pattern
        // opens the other dispatching methods below.
        if (AndroidInstantRuntime.support(ipChange, "-408308372")) {
            return (Map) ipChange.ipc$dispatch("-408308372", new Object[]{this});
        }
        Map<String, Object> value = this.extension.getValue();
        // Copies on each call, so edits to the returned map never change the task; a null held
        // value yields a new empty map.
        return value != null ? new HashMap(value) : new HashMap();
    }

    /**
     * Looks the key up in a fresh copy from getExtension, so each lookup copies the whole map. It
     * returns null both when the key is absent and when it maps to null.
     */
    public Object getExtensionValue(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135745446")) {
            return ipChange.ipc$dispatch("1135745446", new Object[]{this, str});
        }
        return getExtension().get(str);
    }

    /**
     * Leaves every holder at its initial value and builder null. Unlike the builder path, it
     * applies no default icon.
     */
    public EfficiencyIslandTask() {
    }

    /**
     * Construct a TaskBuilder instance
     *
     * @return TaskBuilder instance
     */
    public static TaskBuilder newBuilder() {
        IpChange ipChange = $ipChange;
        // The returned builder has every field null except extension, which starts as an empty
        // HashMap.
        return AndroidInstantRuntime.support(ipChange, "1758488034") ? (TaskBuilder) ipChange.ipc$dispatch("1758488034", new Object[0]) : new TaskBuilder();
    }

    /**
     * Create a TaskBuilder filled with the properties that have been set on the task object.
     *
     * @param task the task instance
     * @return the task builder
     */
    public static TaskBuilder toBuilder(EfficiencyIslandTask task) {
        IpChange ipChange = $ipChange;
        // Delegates to TaskBuilder(task), which copies the current held values; a null task gives
        // an empty builder. Any default icon the constructor chose is copied as well, so a rebuilt
        // task keeps that resource id alongside any media id or drawable set later.
        return AndroidInstantRuntime.support(ipChange, "1336325658") ? (TaskBuilder) ipChange.ipc$dispatch("1336325658", new Object[]{task}) : new TaskBuilder(task);
    }

    public String getAction() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-416479262") ? (String) ipChange.ipc$dispatch("-416479262", new Object[]{this}) : this.action.getValue();
    }

    public View.OnClickListener getActionListener() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1799421715") ? (View.OnClickListener) ipChange.ipc$dispatch("1799421715", new Object[]{this}) : this.actionListener.getValue();
    }

    /**
     * Getters named LiveData return the holder itself, typed read-only, for observing. The plain
     * getters return the holder's current value at the time of the call.
     */
    public LiveData<String> getActionLiveData() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "336148600") ? (LiveData) ipChange.ipc$dispatch("336148600", new Object[]{this}) : this.action;
    }

    public Drawable getBizDrawable() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1371762635") ? (Drawable) ipChange.ipc$dispatch("-1371762635", new Object[]{this}) : this.bizDrawable.getValue();
    }

    public LiveData<Drawable> getBizDrawableLiveData() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1950855201") ? (LiveData) ipChange.ipc$dispatch("-1950855201", new Object[]{this}) : this.bizDrawable;
    }

    public String getBizId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "418233688") ? (String) ipChange.ipc$dispatch("418233688", new Object[]{this}) : this.bizId.getValue();
    }

    public Integer getBizIconResId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1307328428") ? (Integer) ipChange.ipc$dispatch("1307328428", new Object[]{this}) : this.bizIconResId.getValue();
    }

    public LiveData<Integer> getBizIconResIdLiveData() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "54612031") ? (LiveData) ipChange.ipc$dispatch("54612031", new Object[]{this}) : this.bizIconResId;
    }

    public String getBizMediaId() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1510672824") ? (String) ipChange.ipc$dispatch("1510672824", new Object[]{this}) : this.bizMediaId.getValue();
    }

    public LiveData<String> getBizMediaIdLiveData() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1953838366") ? (LiveData) ipChange.ipc$dispatch("-1953838366", new Object[]{this}) : this.bizMediaId;
    }

    /**
     * Returns the builder passed at construction, or null after the no-argument constructor. It is
     * the same object, not a copy, so later builder edits show up here but not in the task's
     * holders.
     */
    public TaskBuilder getBuilder() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-291451028") ? (TaskBuilder) ipChange.ipc$dispatch("-291451028", new Object[]{this}) : this.builder;
    }

    public EfficiencyIslandCategory getCategory() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1677908687") ? (EfficiencyIslandCategory) ipChange.ipc$dispatch("1677908687", new Object[]{this}) : this.category.getValue();
    }

    public SpannableString getContent() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-414115973") ? (SpannableString) ipChange.ipc$dispatch("-414115973", new Object[]{this}) : this.content.getValue();
    }

    /**
     * Tasks built without an expire time return 0 here, from the holder's default.
     */
    public Long getExpireTime() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-16158419") ? (Long) ipChange.ipc$dispatch("-16158419", new Object[]{this}) : this.expireTime.getValue();
    }

    /**
     * Writes straight to the holder, so observers are notified. Like the constructor, it must be
     * called on the main thread. The constructor uses it to set the default icon.
     */
    public void setBizIconResId(@DrawableRes Integer num) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "300086430")) {
            ipChange.ipc$dispatch("300086430", new Object[]{this, num});
        } else {
            this.bizIconResId.setValue(num);
        }
    }

    @Override
    @NonNull
    public String toString() {
        IpChange ipChange = $ipChange;
        // Concatenates the values held by the LiveData holders, so each part shows the value
        // rather than the holder itself.
        return AndroidInstantRuntime.support(ipChange, "-1425880596") ? (String) ipChange.ipc$dispatch("-1425880596", new Object[]{this}) : "EfficiencyIslandTask{mBizId='" + this.bizId.getValue() + "', mCategory=" + this.category.getValue() + ", mBizMediaId='" + this.bizMediaId.getValue() + "', mBizDrawable=" + this.bizDrawable.getValue() + ", mBizIconResId=" + this.bizIconResId.getValue() + ", mContent=" + this.content.getValue() + ", mAction='" + this.action.getValue() + "', mActionListener='" + this.actionListener.getValue() + "', mExpireTime=" + this.expireTime.getValue() + ", mExtension=" + this.extension.getValue() + '}';
    }

    /**
     * Mutable builder with public fields, whose setters return this for chaining. Each build call
     * creates a new task from the builder's current values. Because the task constructor copies
     * the extension map, tasks built from one builder do not share a map.
     */
    public static class TaskBuilder {
        private static transient IpChange $ipChange;
        public String action;
        public View.OnClickListener actionListener;
        public String bizId;
        public Drawable bizDrawable;
        public Integer bizIconResId;
        public String bizMediaId;
        public EfficiencyIslandCategory category;
        public SpannableString content;
        public Long expireTime;
        /**
         * Starts as an empty HashMap. If the field is set to null directly, the built task keeps
         * its own default empty map.
         */
        public Map<String, Object> extension = new HashMap();

        public TaskBuilder() {
        }

        /**
         * Reads the task's current values through its getters. extension comes from getExtension
         * and is therefore a private copy that the builder can edit freely. A null task leaves
         * every field at its default.
         */
        public TaskBuilder(EfficiencyIslandTask task) {
            if (task != null) {
                this.bizId = task.getBizId();
                this.category = task.getCategory();
                this.bizMediaId = task.getBizMediaId();
                this.bizDrawable = task.getBizDrawable();
                this.bizIconResId = task.getBizIconResId();
                this.content = task.getContent();
                this.action = task.getAction();
                this.actionListener = task.getActionListener();
                this.expireTime = task.getExpireTime();
                this.extension = task.getExtension();
            }
        }

        /**
         * Static accessors read builder fields for the task constructor. Each reads the field
         * directly, with no dispatch, and throws NullPointerException if the builder is null.
         */
        public static String bizIdOf(TaskBuilder taskBuilder) {
            return taskBuilder.bizId;
        }

        public static EfficiencyIslandCategory categoryOf(TaskBuilder taskBuilder) {
            return taskBuilder.category;
        }

        public static String bizMediaIdOf(TaskBuilder taskBuilder) {
            return taskBuilder.bizMediaId;
        }

        public static Drawable bizDrawableOf(TaskBuilder taskBuilder) {
            return taskBuilder.bizDrawable;
        }

        public static Integer bizIconResIdOf(TaskBuilder taskBuilder) {
            return taskBuilder.bizIconResId;
        }

        public static SpannableString contentOf(TaskBuilder taskBuilder) {
            return taskBuilder.content;
        }

        public static String actionOf(TaskBuilder taskBuilder) {
            return taskBuilder.action;
        }

        public static View.OnClickListener actionListenerOf(TaskBuilder taskBuilder) {
            return taskBuilder.actionListener;
        }

        public static Long expireTimeOf(TaskBuilder taskBuilder) {
            return taskBuilder.expireTime;
        }

        /**
         * Returns the builder's own map, not a copy; the task constructor makes the copy.
         */
        public static Map extensionOf(TaskBuilder taskBuilder) {
            return taskBuilder.extension;
        }

        /**
         * Each call makes a new task, which stores a reference to this same builder rather than a
         * copy.
         */
        public EfficiencyIslandTask build() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1940324523") ? (EfficiencyIslandTask) ipChange.ipc$dispatch("1940324523", new Object[]{this}) : new EfficiencyIslandTask(this);
        }

        /**
         * Setters store the value as given, null included. A null field is skipped by the task
         * constructor, so that holder keeps its default.
         */
        public TaskBuilder setAction(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "414297140")) {
                return (TaskBuilder) ipChange.ipc$dispatch("414297140", new Object[]{this, str});
            }
            this.action = str;
            return this;
        }

        public TaskBuilder setActionListener(View.OnClickListener onClickListener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1953836797")) {
                return (TaskBuilder) ipChange.ipc$dispatch("-1953836797", new Object[]{this, onClickListener});
            }
            this.actionListener = onClickListener;
            return this;
        }

        /**
         * A drawable set here blocks the category-based default icon, even if no resource id is
         * given.
         */
        public TaskBuilder setBizDrawable(Drawable drawable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-3823671")) {
                return (TaskBuilder) ipChange.ipc$dispatch("-3823671", new Object[]{this, drawable});
            }
            this.bizDrawable = drawable;
            return this;
        }

        public TaskBuilder setBizId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "274070880")) {
                return (TaskBuilder) ipChange.ipc$dispatch("274070880", new Object[]{this, str});
            }
            this.bizId = str;
            return this;
        }

        public TaskBuilder setCategory(EfficiencyIslandCategory effectiveIslandCategory) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1706334601")) {
                return (TaskBuilder) ipChange.ipc$dispatch("-1706334601", new Object[]{this, effectiveIslandCategory});
            }
            this.category = effectiveIslandCategory;
            return this;
        }

        public TaskBuilder setContent(SpannableString spannableString) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "33212819")) {
                return (TaskBuilder) ipChange.ipc$dispatch("33212819", new Object[]{this, spannableString});
            }
            this.content = spannableString;
            return this;
        }

        /**
         * Passing null leaves the built task's expire time at 0.
         */
        public TaskBuilder setExpireTime(Long l) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-452788491")) {
                return (TaskBuilder) ipChange.ipc$dispatch("-452788491", new Object[]{this, l});
            }
            this.expireTime = l;
            return this;
        }

        public TaskBuilder setExtension(Map<String, Object> map) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31464846")) {
                return (TaskBuilder) ipChange.ipc$dispatch("31464846", new Object[]{this, map});
            }
            // Copies the given map, so later edits by the caller do not reach the builder. Null
            // becomes a new empty map instead of leaving the field null.
            this.extension = map != null ? new HashMap(map) : new HashMap();
            return this;
        }
    }
}
