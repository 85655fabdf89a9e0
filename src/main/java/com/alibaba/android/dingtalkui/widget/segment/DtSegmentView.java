/*
 * A horizontal segmented selector that builds SegmentItem children from a text list, from
 * caller-supplied SegmentItem views or from SegmentData entries, and tracks one selected index, or
 * -1 for none. Each builder removes the old children, gives every item layout params and a click
 * listener, then applies initialSelection. Clicks and selectItem both go through dispatchSelect,
 * which checks a sequence token, refuses disabled indices and notifies the listener. It then flips
 * selected states directly, or, when the new-style toggle is on, runs a ValueAnimator that drives
 * updateIndicator and drawIndicator. The sequence counter is shared state: each selection or clear
 * increments it, so delayed runnables and animator callbacks from an older request see a stale
 * token and stop.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractLinearLayout;

import java.util.List;
import java.util.Set;

import unnamed.ResourceUtils;
import unnamed.SelectFormStyleables;
import unnamed.DimenRes2;
import unnamed.SegmentData;
import unnamed.UiColorRes;
import unnamed.FeatureToggles2;

/**
 * 分段选择器 View
 * <p>
 * 支持文本列表（{@link #setItems(List)}）、自定义 SegmentItem（{@link #setCustomItems(List)}）
 * 与 SegmentData（{@link #setItems(SegmentData...)}）三种配置方式；新版样式下切换时带滑块动画，
 * 非撑满宽度时按 {@link #getV8MinItemWidth()} / {@link #getV8MaxItemWidth()} 限制项目宽度。
 * </p>
 */
public class DtSegmentView extends AbstractLinearLayout {
    /**
     * Applied as the minimum height in init, in pixels for 32dp, whichever style is active.
     */
    public final int minHeight = getResources().getDimensionPixelOffset(DimenRes2.dp32);

    /**
     * Fill paint for the sliding indicator. Only setupAnimator creates it, so it stays null when
     * the new-style toggle is off at construction.
     */
    public Paint paint;
    /**
     * A single animator reused for every switch; animateSelection replaces its duration and
     * listeners before each start. It is null when the toggle was off at construction, hence the
     * null check in onDetachedFromWindow.
     */
    public ValueAnimator animator;
    /**
     * Read only by addTextItems. setItems(List) stores the list here before rebuilding the
     * children.
     */
    public List<String> itemTexts;

    /**
     * Index of the selected child, or -1 for no selection. In the animated path it moves to the
     * target when the animation starts, not when it ends.
     */
    public int selectedIndex = 0;
    /**
     * dispatchSelect refuses the indices in this set and reports them to
     * onDisabledItemClickedListener instead; null means no item is disabled.
     */
    public Set<Integer> disabledItems;

    /**
     * 初始选中索引（用于外部设置）
     * null表示使用默认（第一个）
     * -1表示初始无选中
     * 其他值表示指定索引
     */
    public Integer initialSelection = null;
    /**
     * Called with the old and new index before the visual switch; the old value may be -1.
     */
    public OnSelectListener onSelectListener = null;
    public OnDisabledItemClicked onDisabledItemClickedListener = null;
    // ========== 宽度控制相关字段 ==========
    public int minItemWidth = -1;
    /**
     * Upper bound used by clampWidth. Any value of 0 or below, such as the default -1, means no
     * bound; the same rule holds for minItemWidth above.
     */
    public int maxItemWidth = -1;
    // ========== 滑动动画相关字段 ==========
    public float animationFraction = 0f;     // 动画进度 0.0 - 1.0
    /**
     * fromIndex and toIndex stay -1 while idle. updateIndicator and drawIndicator do nothing
     * unless both are valid child indices.
     */
    public int fromIndex = -1;               // 起始 Item 索引
    public int toIndex = -1;                 // 目标 Item 索引

    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; onDraw paints the indicator only
     * while it is true.
     */
    public boolean animating = false;        // 是否正在滑动动画中
    /**
     * Reused on every frame, so drawing the indicator allocates no new rectangle.
     */
    public RectF indicatorRect = new RectF(); // 滑块区域

    /**
     * 触发序号（Version Token）
     * 用于防止并发点击和 Runnable 执行时序错乱
     * 每次选中或清除选中时递增，延迟恢复 Runnable 和动画回调检查时验证
     */
    public long sequence = 0;


    /**
     * 构造函数
     *
     * @param context Context
     */
    public DtSegmentView(final Context context) {
        super(context);
        // Every constructor runs init after the superclass constructor, so the context and
        // resources are available.
        init(null);
    }

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public DtSegmentView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * 构造函数
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr int
     */
    public DtSegmentView(final Context context, @Nullable final AttributeSet attrs,
                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The new-style setup depends on the toggle at construction time; turning the toggle on later
     * does not create the paint, the animator or the width bounds. readAttributes runs last, and
     * because there are no children yet, each item builder later copies isEnabled() onto every new
     * item.
     */
    private void init(final AttributeSet attrs) {
        // 最小高度
        setMinimumHeight(minHeight);
        // 新版样式开启新功能
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            // 内边距、背景
            setupBackground();
            // 滑块画笔与滑动动画
            setupAnimator();
            // 最小/最大项目宽度
            loadItemWidths();
        }

        readAttributes(attrs);
    }

    /**
     * Reads only android:enabled, defaulting to true when the attribute is absent, and recycles
     * the TypedArray before applying the value.
     */
    public final void readAttributes(final AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, SelectFormStyleables.DtSegmentView);
        final boolean enabled = typedArray.getBoolean(SelectFormStyleables.DtSegmentView_android_enabled, true);
        typedArray.recycle();
        setEnabled(enabled);
    }

    /**
     * 滑动动画控制
     */
    public final void setupAnimator() {
        // 初始化滑块 Paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The indicator color comes from the shared foreground color resource. The fill style
        // makes drawRoundRect paint a solid pill.
        paint.setColor(ResourceUtils.getColor(getContext(), UiColorRes.ui_common_fg_z2_color));
        paint.setStyle(Paint.Style.FILL);
        // 滑动动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Initial duration only; animateSelection overwrites it with a distance-based value before
        // every start.
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        // 动画更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // On each frame the fraction is stored, the items under the indicator are
                // recomputed, and a redraw is requested so onDraw paints the indicator at its new
                // position.
                animationFraction = (Float) animation.getAnimatedValue();
                updateIndicator();
                invalidate();
            }
        });
    }

    public final void setupBackground() {
        // 设置内边距
        int margins = getResources().getDimensionPixelOffset(DimenRes2.dp2);
        // The 2dp padding on every side is the gap between the track background and the indicator,
        // which drawIndicator bounds by paddingTop and by the height minus paddingBottom.
        setPadding(margins, margins, margins, margins);
        // 背景设置
        GradientDrawable drawable = new GradientDrawable();
        // A radius far beyond half the height rounds both ends fully, giving a pill shape at any
        // height.
        drawable.setCornerRadius(999f);
        drawable.setColor(ResourceUtils.getColor(getContext(), UiColorRes.ui_common_overlay_area_color));
        setBackground(drawable);
    }

    /**
     * 加载项目宽度
     */
    public final void loadItemWidths() {
        // Adaptive-width bounds in pixels for 72dp and 120dp. They replace the -1 defaults only
        // when the toggle is on.
        int minDp = getResources().getDimensionPixelOffset(DimenRes2.dp72);
        int maxDp = getResources().getDimensionPixelOffset(DimenRes2.dp120);
        this.minItemWidth = minDp;
        this.maxItemWidth = maxDp;
    }

    /**
     * 添加字符串形式的子项
     */
    public final void addTextItems() {
        final List<String> items = itemTexts;
        // Old children are removed before the null check, so a null list leaves the view empty and
        // applies no selection.
        removeAllViews();
        if (items == null) return;
        // enabled状态
        final boolean enabled = isEnabled();
        // 只有 1 个子项
        final int listSize = items.size();
        // The third createItem argument is the position kind handed to SegmentItem: 0 for the
        // first or only item, 1 for middle items, 2 for the last. Example: four texts give 0, 1,
        // 1, 2.
        if (listSize == 1) {
            final SegmentItem item = createItem(0, items.get(0), 0, false);
            item.setEnabled(enabled);
            addView(item);
            applyInitialSelection();
            return;
        }

        // 处理最左侧项
        final SegmentItem leftItem = createItem(0, items.get(0), 0, false);
        leftItem.setEnabled(enabled);
        addView(leftItem);

        // 处理中间项
        for (int i = 1; i < items.size() - 1; i++) {
            final SegmentItem middleItem = createItem(i, items.get(i), 1, false);
            middleItem.setEnabled(enabled);
            addView(middleItem);
        }

        // 处理最右侧项
        if (items.size() > 1) {
            final SegmentItem rightItem = createItem(items.size() - 1, items.get(items.size() - 1), 2, false);
            rightItem.setEnabled(enabled);
            addView(rightItem);
        }
        // Items are created unselected, so the selection state comes only from
        // applyInitialSelection.
        applyInitialSelection();
    }

    /**
     * Layout params depend on the toggle and on isMatchParent at the moment the item is built.
     * Items created before this view has MATCH_PARENT params therefore get adaptive params.
     */
    public final SegmentItem createItem(final int index, final String text, final int position, final boolean selected) {
        // Item 布局参数
        LinearLayout.LayoutParams lp;
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            // In fill mode, width 0 with weight 1 splits the width evenly. In adaptive mode the
            // item wraps its content at a fixed 28dp height, and measureItems clamps the width
            // later.
            if (isMatchParent()) {
                // 撑满模式：weight 等分
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
            } else {
                // 自适应模式：固定高度
                int dp28 = getResources().getDimensionPixelOffset(DimenRes2.dp28);
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp28);
            }
            // In the new style, every item after the first gets a 1dp left margin.
            if (index > 0) {
                int margins = getResources().getDimensionPixelOffset(DimenRes2.dp1);
                lp.leftMargin = margins;
            }
        } else {
            // The old style always uses equal weights, whatever this view's own width.
            lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
        }

        // 创建 Item
        SegmentItem item = new SegmentItem(getContext(), position);
        item.setLayoutParams(lp);
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            // Fill mode sets the text with setText and adaptive mode with setOriginalText. The
            // old-style branch below also limits the item to one line.
            if (isMatchParent()) {
                item.setText(text);
            } else {
                // 自适应模式：直接设置原始文字
                item.setOriginalText(text);
            }
            item.setSelected(selected);
        } else {
            // 旧版
            item.setMaxLines(1);
            item.setSelected(selected);
            item.setText(text);
        }

        // item 点击：暂停按压效果并选中
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Press effects on all items are off for 150ms around a click. This re-enable does
                // not check the sequence token, unlike the one in selectItem.
                if (FeatureToggles2.getInstance().isV8Enabled()) {
                    disablePressEffects();
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enablePressEffects();
                        }
                    }, 150L);
                }
                // index is the creation-time position captured by this listener, so it matches the
                // child only while the children keep their order.
                selectItemWithToken(index);
            }
        });
        return item;
    }

    /**
     * 选中指定项（公开方法，外部调用）
     *
     * @param index 选中索引
     */
    public void selectItem(int index) {
        // An empty view or an out-of-range index is ignored silently: no new token is taken and no
        // callback runs.
        int itemCount = getItemCount();
        if (itemCount == 0) {
            // 0个Item状态
            return;
        }
        // 有效性检查
        if (index < 0 || index >= itemCount) {
            return;
        }

        // Taking a token here makes earlier pending re-enable runnables and animation callbacks
        // stale.
        long token = nextSequence();
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            disablePressEffects();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the latest request re-enables press effects. If another selection or
                    // clearSelection happened within the 150ms, that newer request owns the
                    // re-enable.
                    if (isCurrentSequence(token)) {
                        enablePressEffects();
                    }
                }
            }, 150L);
        }
        // dispatchSelect checks the token again, and it still matches here because nothing ran in
        // between.
        dispatchSelect(index, token);
    }

    /**
     * 选中指定项（内部入口，供子项点击使用）
     */
    public final void selectItemWithToken(int index) {
        // Click path: a fresh token is taken and checked at once. It therefore passes the first
        // check in dispatchSelect while still making older pending work stale.
        dispatchSelect(index, nextSequence());
    }

    /**
     * The order matters. The disabled check comes before the repeat check, so tapping a disabled
     * item that is already selected is still reported. Repeating the selected index produces no
     * callback and no animation.
     */
    public final void dispatchSelect(int index, long token) {
        // 防并发点击： 校验 token
        if (!isCurrentSequence(token)) return;
        // 禁用项拦截
        if (disabledItems != null && disabledItems.contains(index)) {
            if (onDisabledItemClickedListener != null) {
                onDisabledItemClickedListener.onDisabledItemClick(index);
            }
            return;
        }
        // 重复选中直接返回
        if (index == selectedIndex) return;

        // 回调旧、新选中
        if (onSelectListener != null) {
            // The listener sees the state before the change: in both paths selectedIndex is
            // updated only after this call, so getChecked() inside the listener returns the old
            // index.
            onSelectListener.onSelect(selectedIndex, index);
        }

        // 选中
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            // 选中动画
            animateSelection(index, token);
        } else {
            // 直接切换 是否选中
            applySelection(index);
        }
    }

    /**
     * Casts children to SegmentItem and expects index to be a valid child. An out-of-range old
     * index, such as -1, is skipped.
     */
    public final void applySelection(int index) {
        // 取消旧选中
        if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
            SegmentItem oldItem = (SegmentItem) getChildAt(selectedIndex);
            oldItem.setSelected(false);
        }

        // 设置新选中
        SegmentItem newItem = (SegmentItem) getChildAt(index);
        newItem.setSelected(true);

        // Used directly by the old style, and by animateSelection when nothing was selected
        // before.
        selectedIndex = index;
    }

    /**
     * 添加自定义子项
     */
    public final void addCustomItems(List<SegmentItem> items) {
        // As in the text path, a null list leaves the view emptied.
        removeAllViews();
        if (items == null) return;

        boolean enabled = isEnabled();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // A copy of the loop index, because the click listener needs a final value.
            final int position = i;
            SegmentItem item = items.get(i);

            // Item 布局参数
            ViewGroup.LayoutParams params = item.getLayoutParams();
            LinearLayout.LayoutParams lp;

            // 已有非 LinearLayout 的 LayoutParams 时转换后使用
            if (params != null) {
                // Existing LinearLayout params are reused as they are, keeping weight and margins.
                // Other params are rebuilt with only their width and height carried over.
                if (params instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams customLp = (LinearLayout.LayoutParams) params;
                    lp = customLp;
                } else {
                    lp = new LinearLayout.LayoutParams(params.width, params.height);
                }
            } else if (FeatureToggles2.getInstance().isV8Enabled()) {
                if (isMatchParent()) {
                    // 撑满模式：weight 等分
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                } else {
                    // 自适应模式：固定高度
                    int height = getResources().getDimensionPixelOffset(DimenRes2.dp28);
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
                }
                // Default params follow the same rules as createItem: weight in fill mode,
                // otherwise wrap width at a 28dp height, and a 1dp left margin after the first
                // item.
                if (i > 0) {
                    int margins = getResources().getDimensionPixelOffset(DimenRes2.dp1);
                    lp.leftMargin = margins;
                }

            } else {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                lp.weight = 1;
            }

            // The caller's item receives this view's enabled state. setOnClickListener replaces
            // any click listener the caller had set on it.
            item.setLayoutParams(lp);
            item.setEnabled(enabled);

            // item 点击：暂停按压效果并选中
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeatureToggles2.getInstance().isV8Enabled()) {
                        disablePressEffects();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enablePressEffects();
                            }
                        }, 150L);
                    }
                    selectItemWithToken(position);
                }
            });

            addView(item);
        }

        // 恢复初始选中状态
        applyInitialSelection();
    }

    /**
     * 通过 SegmentData 数组设置子项
     * <ul>
     *   <li>自动根据位置设置 position 属性</li>
     *   <li>支持使用方自定义的 SegmentItem 与布局参数</li>
     * </ul>
     *
     * @param dataArray SegmentData 数组
     */
    public final void addItemsFromData(SegmentData[] dataArray) {
        // Same build sequence as addCustomItems, except that each entry supplies either a ready
        // SegmentItem or the text and number for a new one.
        removeAllViews();

        if (dataArray == null) return;

        boolean enabled = isEnabled();
        int count = dataArray.length;

        for (int i = 0; i < count; i++) {
            final int position = i;
            SegmentData data = dataArray[i];

            // 计算 SegmentItem 的位置类型（根据索引自动判断）
            int labelPosition;
            // Position kind: a single item and the first item get 0, the last gets 2, and the rest
            // get 1. Example: with three entries, indexes 0, 1 and 2 map to kinds 0, 1 and 2.
            if (count == 1) {
                labelPosition = 0;
            } else if (i == 0) {
                labelPosition = 0;
            } else if (i == count - 1) {
                labelPosition = 2;
            } else {
                labelPosition = 1;
            }

            // 创建或获取 SegmentItem
            SegmentItem item;
            // A supplied SegmentItem keeps the position kind it was built with; labelPosition
            // applies only to newly created items.
            if (data.hasSegmentItem()) {
                // 使用用户自定义的 SegmentItem
                item = data.getSegmentItem();
            } else {
                // 新建 SegmentItem
                item = new SegmentItem(getContext(), labelPosition);

                // 应用文本与角标
                item.setBadge(data.getText(), data.getNumber());
            }

            // 布局参数，使用用户自定义的，或者使用默认的布局参数
            ViewGroup.LayoutParams customLayoutParams = data.getLayoutParams();

            LinearLayout.LayoutParams params;
            // Params from SegmentData take precedence over the defaults and use the same
            // conversion rule as addCustomItems.
            if (customLayoutParams != null) {
                if (customLayoutParams instanceof LinearLayout.LayoutParams) {
                    params = (LinearLayout.LayoutParams) customLayoutParams;
                } else {
                    // 转换为 LinearLayout.LayoutParams
                    params = new LinearLayout.LayoutParams(
                            customLayoutParams.width,
                            customLayoutParams.height);
                }
            } else if (FeatureToggles2.getInstance().isV8Enabled()) {
                if (isMatchParent()) {
                    // 撑满模式：weight 等分
                    params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                } else {
                    // 自适应模式：固定高度
                    int height = getResources().getDimensionPixelOffset(DimenRes2.dp28);
                    params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
                }
                if (i > 0) {
                    int margins = getResources().getDimensionPixelOffset(DimenRes2.dp1);
                    params.leftMargin = margins;
                }

            } else {
                params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;
            }


            item.setLayoutParams(params);

            // 设置启用状态
            item.setEnabled(enabled);
            // item 点击：暂停按压效果并选中
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeatureToggles2.getInstance().isV8Enabled()) {
                        disablePressEffects();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enablePressEffects();
                            }
                        }, 150L);
                    }
                    selectItemWithToken(position);
                }
            });
            // 添加到父容器
            addView(item);
        }

        // 恢复初始选中状态
        applyInitialSelection();
    }

    /**
     * 滑动动画 更新
     */
    public final void updateIndicator() {
        // Skips the frame when either index is unset or no longer names a child, for example after
        // the children were rebuilt during an animation.
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= getChildCount() || toIndex >= getChildCount())
            return;
        // 参与滑动的子项
        View fromView = getChildAt(fromIndex);
        View toView = getChildAt(toIndex);
        // 滑块位置
        float fromLeft = fromView.getLeft();
        float fromRight = fromView.getRight();
        float toLeft = toView.getLeft();
        float toRight = toView.getRight();
        // fraction 从 0 到 1，动态更新
        float currentLeft = fromLeft + (toLeft - fromLeft) * animationFraction;
        // Both edges are interpolated linearly. Example: from [0,100] to [200,320] at fraction 0.5
        // gives [100,210], so the indicator also changes width when the items differ in size.
        float currentRight = fromRight + (toRight - fromRight) * animationFraction;

        // 逐 Item 对比滑块矩形，重叠则刷新颜色
        float movingLeft = currentLeft;
        float movingRight = currentRight;
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            View child = getChildAt(childIndex);
            if (child instanceof SegmentItem) {
                SegmentItem item = (SegmentItem) child;
                float itemLeft = child.getLeft();
                float itemRight = child.getRight();
                // Two ranges overlap unless one ends at or before the start of the other, so
                // touching edges do not count. Example: item [100,200] overlaps indicator
                // [150,250] but not indicator [200,300].
                boolean overlap = !(itemRight <= movingLeft || itemLeft >= movingRight);
                // Each item under the indicator is forced to the selected text color, because all
                // selected states are cleared while the animation runs.
                item.setForceSelectedTextColor(overlap);
            }
        }
    }

    /**
     * 更新指定项的文本和角标
     *
     * @param index    更新的下标
     * @param newText  文本
     * @param newIcons 角标数据，可为 null
     * @return true 更新成功
     */
    public boolean updateItem(int index, String newText, Integer newIcons) {
        // Returns false for an empty view, an out-of-range index or a child that is not a
        // SegmentItem. Otherwise it forwards the text and badge to updateBadge.
        int count = getItemCount();
        if (count == 0) return false;
        if (index < 0 || index >= count) return false;

        View child = getChildAt(index);
        if (child instanceof SegmentItem) {
            SegmentItem item = (SegmentItem) child;

            item.updateBadge(newText, newIcons);

            return true;
        }
        return false;
    }

    /**
     * Casts every child to SegmentItem, so every child must be a SegmentItem instance.
     */
    public final void disablePressEffects() {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            ((SegmentItem) getChildAt(childIndex)).setEnablePressEffect(false);
        }
    }

    public final void enablePressEffects() {
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            ((SegmentItem) getChildAt(childIndex)).setEnablePressEffect(true);
        }
    }

    /**
     * Only the new style with an adaptive width uses custom measuring; the other cases keep
     * LinearLayout's weight-based measuring.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            if (isMatchParent()) {
                // 撑满模式
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // 自适应项目
                measureItems(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops frame updates to a view that is gone. The cancel also runs
        // the current listener's onAnimationEnd.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }


    /**
     * onDraw runs before the children are drawn, so the indicator appears beneath the item views.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            if (animating) {
                drawIndicator(canvas);
            }
        }
    }

    /**
     * 绘制滑块
     */
    public final void drawIndicator(Canvas canvas) {
        // Uses the same bounds guard and edge interpolation as updateIndicator, so the painted
        // indicator matches that frame's overlap colors.
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= getChildCount() || toIndex >= getChildCount())
            return;
        // 参与滑动的子项
        View fromView = getChildAt(fromIndex);
        View toView = getChildAt(toIndex);
        // 滑块位置
        float fromLeft = fromView.getLeft();
        float fromRight = fromView.getRight();
        float toLeft = toView.getLeft();
        float toRight = toView.getRight();
        // fraction 从 0 到 1，动态更新
        float currentLeft = fromLeft + (toLeft - fromLeft) * animationFraction;
        float currentRight = fromRight + (toRight - fromRight) * animationFraction;
        // 计算滑块位置（随 fraction 变化）
        float top = getPaddingTop();
        // The vertical extent is the content area inside the padding; the horizontal extent comes
        // from the interpolated edges.
        float bottom = getHeight() - getPaddingBottom();
        // 滑块绘制区域
        indicatorRect.set(currentLeft, top, currentRight, bottom);
        canvas.drawRoundRect(indicatorRect, 999f, 999f, paint);
    }

    /**
     * 滑动动画展示
     *
     * @param toIndex 目标索引
     * @param token 序号
     */
    public final void animateSelection(final int toIndex, final long token) {
        // A request that was overtaken before reaching this point does nothing.
        if (!isCurrentSequence(token)) return;
        // 正在动画：立即取消当前动画
        if (animator != null && animator.isRunning()) {
            // Cancelling while the old listener is still attached runs its onAnimationEnd with a
            // stale token, which resets fromIndex and toIndex to -1. That is why the new indices
            // are assigned only after this step.
            animator.cancel();
        }

        int oldIndex = selectedIndex;
        // 无选中状态：直接设置
        if (oldIndex < 0) {
            // With nothing selected there is no edge to slide from, so the target is selected
            // instantly without animation.
            applySelection(toIndex);
            return;
        }
        // 设置起始和目标索引
        fromIndex = oldIndex;
        this.toIndex = toIndex;
        // selectedIndex moves to the target now. A tap on the same target during the slide counts
        // as a repeat, and getChecked already reports the target.
        selectedIndex = toIndex;

        // 计算动画时长（滑动越远越久）
        int distance = Math.abs(toIndex - oldIndex);
        // 300ms for neighbours plus 100ms for each extra step. Distance 1 gives 300 and distance 3
        // gives 500; the max keeps distance 0 at 300.
        int duration = Math.max(300, 300 + (distance - 1) * 100);
        animator.setDuration(duration);

        // 清除旧监听避免叠加
        animator.removeAllListeners();
        // Old listeners are removed first, so only this request's callbacks run, and each callback
        // compares its captured token with the current sequence.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The start callback stops a stale request by cancelling the animator.
                if (!isCurrentSequence(token)) {
                    animation.cancel();
                    return;
                }
                animating = true;
                // 动画期间取消所有子项选中并禁用按压效果
                for (int i = 0; i < getChildCount(); i++) {
                    // Every item loses its selected state and its press effect, so during the
                    // slide the indicator alone shows the choice.
                    SegmentItem child = (SegmentItem) getChildAt(i);
                    child.setSelected(false);
                    child.setEnablePressEffect(false);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Read once, so the reset and the final selection rely on the same answer.
                final boolean current = isCurrentSequence(token);
                animating = false;
                animationFraction = 0f;

                // 恢复按压效果并清除强制选中文字颜色
                for (int i = 0; i < getChildCount(); i++) {
                    SegmentItem child = (SegmentItem) getChildAt(i);
                    if (current) {
                        // Press effects come back only for the current request; a stale end leaves
                        // them to whichever newer request owns them.
                        child.setEnablePressEffect(true);
                    }
                    child.setForceSelectedTextColor(false);
                }
                invalidate();
                // A stale end only resets the indices and does not select toIndex, because the
                // newer selection or clearSelection decides the selected state.
                if (!current) {
                    fromIndex = -1;
                    DtSegmentView.this.toIndex = -1;
                    return;
                }

                // Guards against the children having been rebuilt since the animation started.
                if (DtSegmentView.this.toIndex >= 0 && DtSegmentView.this.toIndex < getChildCount()) {
                    SegmentItem finalItem = (SegmentItem) getChildAt(DtSegmentView.this.toIndex);
                    finalItem.setSelected(true);
                }
                fromIndex = -1;
                DtSegmentView.this.toIndex = -1;
            }
        });

        animator.start();
    }

    /**
     * 设置禁用状态
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled view is drawn at 40% opacity, and existing children get the same enabled
        // state. Items added later receive isEnabled() from the builders.
        if (!enabled) {
            // 禁用时：整体透明度降低
            setAlpha(0.4f);

        } else {
            // 启用时：恢复透明度
            setAlpha(1.0f);
        }

        // 同步子项的启用状态
        for (int i = 0; i < getChildCount(); i++) {
            final View childView = getChildAt(i);
            if (childView != null) {
                childView.setEnabled(enabled);
            }
        }
    }

    /**
     * 宽度是否为 MATCH_PARENT（撑满模式）
     *
     * @return true 为撑满模式，false 为自适应模式
     */
    public final boolean isMatchParent() {
        // Null params, as before the view has a parent, count as adaptive mode.
        ViewGroup.LayoutParams params = getLayoutParams();
        return params != null && params.width == LayoutParams.MATCH_PARENT;
    }

    /**
     * 自适应模式下测量所有 Item，宽度限制在最小/最大宽度之间
     */
    public final void measureItems(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty view measures as 0 by 0, ignoring padding and the parent spec.
        int itemCount = getChildCount();
        if (itemCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // This 4dp gap matches the one layoutItems puts between items, so the measured total
        // equals the laid-out width when no leftover space is added.
        int dividerWidth = getResources().getDimensionPixelOffset(DimenRes2.dp4);
        int paddingH = getPaddingLeft() + getPaddingRight();

        // 让每个 Item 测量并获取自身宽度
        int totalWidth = paddingH;

        for (int childIndex = 0; childIndex < itemCount; childIndex++) {
            View child = getChildAt(childIndex);
            // GONE children take no width and no gap.
            if (child.getVisibility() == GONE) continue;

            // 测量子项
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                                                             getPaddingTop() + getPaddingBottom(),
                                                             child.getLayoutParams().height);
            // 使用自定义的宽度设置测量子项
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidth;
            // A positive explicit width is used exactly and is not clamped. WRAP_CONTENT,
            // MATCH_PARENT (both negative) and 0 take the measure-and-clamp path.
            if (lp != null && lp.width > 0) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                              childHeightMeasureSpec);
                childWidth = lp.width;
            } else {
                // WRAP_CONTENT: 测量子项（不设约束，获得实际文本宽度）
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // Measured without a width limit, then clamped. Example with 72dp and 120dp
                // bounds: a 40dp label becomes 72dp and a 150dp label becomes 120dp.
                int measuredWidth = measureItemWidth(child, childHeightMeasureSpec);
                // 对测量结果进行 clamp
                childWidth = clampWidth(measuredWidth);
                // 使用 clamped 后的宽度重新测量子项，确保子项实际布局大小正确
                int clampedWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                // Measuring again with EXACTLY makes the child's measured width equal the clamped
                // value that layoutItems reads.
                child.measure(clampedWidthSpec, childHeightMeasureSpec);
            }
            totalWidth += childWidth;
            // The gap is counted by child index. Example: 4px of total padding, children of 150
            // and 180 px and an 8px gap give 4 + 150 + 8 + 180 = 342.
            if (childIndex > 0) {
                totalWidth += dividerWidth;
            }

        }

        // 高度固定为 dp28 加上下内边距
        int width = View.resolveSize(totalWidth, widthMeasureSpec);
        // resolveSize keeps the wanted size unless the parent spec limits it: AT_MOST caps it and
        // EXACTLY replaces it. The height is 28dp plus vertical padding, whatever the children's
        // heights.
        int height = View.resolveSize(getResources().getDimensionPixelOffset(DimenRes2.dp28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    /**
     * 测量 Item 宽度
     * <p>
     * 对 SegmentItem 分别测量常规与粗体两种状态的宽度并取最大值，
     * 避免选中后字体变粗导致宽度变化；其他 View 直接按不限宽度测量。
     * </p>
     *
     * @param item 要测量的 Item View
     * @param heightMeasureSpec 父容器要求的高度约束
     * @return Item 宽度
     */
    public final int measureItemWidth(View item, int heightMeasureSpec) {
        // Children that are not SegmentItem get a single unconstrained measurement.
        if (!(item instanceof SegmentItem)) {
            // 其他类型使用默认测量
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            return item.getMeasuredWidth();
        }

        SegmentItem v8Item = (SegmentItem) item;
        boolean wasSelected = v8Item.isSelected();

        // 1. 测量 Normal 状态宽度
        Typeface originalTypeface = v8Item.getTypeface();
        // The restore below pairs the selected state with bold. Taking the wider of the normal and
        // bold widths keeps the item width stable when the selection changes.
        v8Item.setTypeface(null, Typeface.NORMAL);
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        item.measure(widthSpec, heightMeasureSpec);
        int normalWidth = item.getMeasuredWidth();

        // 2. 测量 Bold 状态宽度
        v8Item.setTypeface(null, Typeface.BOLD);
        item.measure(widthSpec, heightMeasureSpec);
        int boldWidth = item.getMeasuredWidth();

        // 3. 恢复状态
        if (wasSelected) {
            // Restores the typeface captured above, with the style that matches the selection
            // state.
            v8Item.setTypeface(originalTypeface, Typeface.BOLD);
        } else {
            v8Item.setTypeface(originalTypeface, Typeface.NORMAL);
        }

        // 4. 返回较大值确保稳定
        int maxWidth = Math.max(normalWidth, boldWidth);

        return maxWidth;
    }

    /**
     * Clamp 宽度到 [minWidth, maxWidth] 范围
     */
    public final int clampWidth(int width) {
        // The minimum is applied first and the maximum second, so the maximum wins if the two
        // conflict. Example with min 72 and max 120: 50 becomes 72, 100 stays 100, and 200 becomes
        // 120.
        if (minItemWidth > 0 && width < minItemWidth) {
            width = minItemWidth;
        }
        if (maxItemWidth > 0 && width > maxItemWidth) {
            return maxItemWidth;
        }
        return width;
    }

    /**
     * 获取自适应模式项目最小宽度
     *
     * @return 最小宽度 px，-1 表示未启用新版样式
     */
    public int getV8MinItemWidth() {
        // Reports the bound only while the toggle is on now, and -1 otherwise.
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            return minItemWidth;
        }
        return -1;
    }

    /**
     * 获取自适应模式项目最大宽度
     *
     * @return 最大宽度 px，-1 表示未启用新版样式
     */
    public int getV8MaxItemWidth() {
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            return maxItemWidth;
        }
        return -1;
    }

    /**
     * Layout makes the same choice as onMeasure, so measureItems and layoutItems are used
     * together.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            if (isMatchParent()) {
                // 撑满模式：使用父类默认布局（weight 等分）
                super.onLayout(changed, left, top, right, bottom);
            } else {
                // 自适应模式：使用自定义布局逻辑（均分剩余空间）
                layoutItems();
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * 手动布局所有 Item（自适应模式）
     * <p>
     * 可见 Item 之间留 dp4 间距，剩余空间均分给每个可见 Item。
     * </p>
     */
    public final void layoutItems() {
        int itemCount = getChildCount();
        if (itemCount == 0) {
            return;
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The same 4dp gap that measureItems counted.
        int dividerWidth = getResources().getDimensionPixelOffset(DimenRes2.dp4);
        // 计算实际占用宽度
        int actualContentWidth = 0;
        int visibleCount = 0;
        // The first pass sums the measured widths of the visible items.
        for (int childIndex = 0; childIndex < itemCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) continue;
            actualContentWidth += child.getMeasuredWidth();
            visibleCount++;
        }
        // 均分
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // With no visible items this goes negative, but extraPerItem is then 0 and the second loop
        // places nothing.
        int spaceForDividers = (visibleCount - 1) * dividerWidth;

        int l = actualContentWidth + spaceForDividers;
        int splitWidth = Math.max(0, availableWidth - l);
        // Leftover width is split evenly with integer division. Example: 400 available, widths
        // 100, 120 and 80, and a 4px gap give 300 + 8 = 308 used and 92 leftover, so each item
        // grows by 30 and 2px stay unused. When the content is wider than the space, nothing is
        // added or taken away.
        int extraPerItem = visibleCount > 0 ? splitWidth / visibleCount : 0;


        for (int childIndex = 0; childIndex < itemCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) continue;

            // 分配后的最终宽度
            int finalWidth = child.getMeasuredWidth() + extraPerItem;
            int childHeight = child.getMeasuredHeight();

            // 只为第2个及以后的 Item 添加间距
            int dividerOffsetX = (childIndex > 0) ? dividerWidth : 0;

            // 布局
            int childLeft = left + dividerOffsetX;
            // Each item starts at the previous item's right edge plus the gap, and the gap applies
            // whenever childIndex is above 0.
            int childRight = childLeft + finalWidth;
            // Items are top-aligned at paddingTop and keep their own measured height.
            child.layout(childLeft, top, childRight, top + childHeight);
            // 更新位置偏移
            left = childRight;
        }

    }

    /**
     * 选中项监听
     *
     * @param listener 监听器
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * 初始选中项设置
     *
     * @param index 初始选中项
     */
    public void setInitialSelection(int index) {
        // Only stored; it takes effect the next time items are built, not immediately.
        initialSelection = index;
    }

    /**
     * 恢复初始选中状态
     */
    public final void applyInitialSelection() {
        // Rules: null selects index 0, -1 selects nothing, an index in range selects that item,
        // and any other value falls back to 0. Example: 7 with three items selects index 0.
        int itemCount = getChildCount();
        if (itemCount == 0) return;

        if (initialSelection == null) {
            // 默认：选中第一个
            if (itemCount > 0) {
                View firstItem = getChildAt(0);
                firstItem.setSelected(true);
                selectedIndex = 0;
            }
        } else if (initialSelection == -1) {
            // -1 leaves every item unselected.
            selectedIndex = -1;
        } else if (initialSelection >= 0 && initialSelection < itemCount) {
            // 指定索引选中
            View targetItem = getChildAt(initialSelection);
            targetItem.setSelected(true);
            selectedIndex = initialSelection;
        } else {
            // 索引越界：回退到第一个
            if (itemCount > 0) {
                View firstItem = getChildAt(0);
                firstItem.setSelected(true);
                selectedIndex = 0;
            }
        }
    }

    /**
     * 清除当前选中，变为无选中状态
     */
    public void clearSelection() {
        // The new token makes pending re-enables and the running animation's callbacks stale, so a
        // cancelled slide does not select its target again.
        long token = nextSequence();
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            disablePressEffects();
        }
        // 取消当前选中项
        if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
            SegmentItem currentItem = (SegmentItem) getChildAt(selectedIndex);
            currentItem.setSelected(false);
        }
        // Clearing notifies no listener.
        selectedIndex = -1;
        if (FeatureToggles2.getInstance().isV8Enabled()) {
            {
                // The cancel comes after the token increment, so the end callback it triggers sees
                // a stale token.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
            }

            // Press effects return after 100ms, but only if no newer request came in.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isCurrentSequence(token)) {
                        enablePressEffects();
                    }
                }
            }, 100L);
        }
    }

    /**
     * 禁用项目点击回调器
     *
     * @param listener 禁用项目点击回调器
     */
    public void setOnDisabledItemClickedListener(OnDisabledItemClicked listener) {
        this.onDisabledItemClickedListener = listener;
    }

    /**
     * 获取选中索引
     *
     * @return 选中索引，-1表示无选中
     */
    public int getChecked() {
        // During a slide this is already the animation's target.
        return selectedIndex;
    }

    /**
     * 获取在父容器中的排版方向
     *
     * @return 布局方向，0=HORIZONTAL
     */
    @Override
    public int getOrientationInParent() {
        // Reports horizontal orientation, 0, to the base class.
        return 0;
    }

    /**
     * 选中项监听
     */
    public interface OnSelectListener {
        /**
         * 选中项监听
         *
         * @param oldValue      oldValue
         * @param selectedIndex selectedIndex
         */
        void onSelect(int oldValue, int selectedIndex);
    }

    /**
     * 禁用项目点击回调器
     */
    public interface OnDisabledItemClicked {
        /**
         * 禁用项目被点击
         *
         * @param index index
         */
        void onDisabledItemClick(int index);
    }

    /**
     * 子项数量
     *
     * @return 子项数量
     */
    private int getItemCount() {
        // Counts every child, including GONE ones.
        return getChildCount();
    }

    public final long nextSequence() {
        // Pre-increment, so the first token is 1 and each call makes every earlier token stale.
        return ++sequence;
    }

    public final boolean isCurrentSequence(long token) {
        // Only the most recently issued token matches.
        return token == sequence;
    }

    /**
     * 设置文本列表，数量需在 1～5 之间
     *
     * @param items 文本列表
     */
    @Deprecated
    public void setItems(@NonNull List<String> items) {
        if (items == null) return;
        itemTexts = items;
        int listSize = items.size();
        // Accepts 1 to 5 items inclusive. Any other size is logged, and the current children are
        // kept.
        if (listSize < 1 || listSize > 5) {
            Log.e("SegmentView", "setItems: ItemList's size must be less than [5] and more than [1]!");
            return;
        }
        addTextItems();

    }

    /**
     * 获取指定位置的 SegmentItem
     *
     * @param index Item 位置
     * @return SegmentItem，不存在返回 null
     */
    public SegmentItem getItemAt(int index) {
        // Returns null for an empty view, an out-of-range index or a child that is not a
        // SegmentItem.
        int N = getItemCount();
        if (N == 0) return null;

        if (index < 0 || index >= N) return null;
        View view = getChildAt(index);
        if (view instanceof SegmentItem) {
            return (SegmentItem) view;
        }
        return null;
    }


    /**
     * 获取当前选中的 SegmentItem
     *
     * @return 选中的 SegmentItem，无选中返回 null
     */
    public SegmentItem getSelectedItemView() {
        // -1 means no selection, so there is no item to return.
        if (selectedIndex < 0) {
            return null;
        }
        return getItemAt(selectedIndex);

    }

    /**
     * 更新 Item 文本
     *
     * @param mainloopIndex 更新的下标
     * @param textnew 新文本
     * @return true 更新成功
     */
    public boolean updateItemText(int mainloopIndex, String textnew) {
        // Forwards to updateItem with null for the badge.
        return updateItem(mainloopIndex, textnew, null);
    }

    /**
     * 设置 Segment 数据列表
     */
    public void setItems(@NonNull SegmentData... dataArray) {
        // A null or empty array is ignored without logging; only more than five entries are
        // logged.
        if (dataArray == null || dataArray.length == 0) return;
        int listSize = dataArray.length;
        if (listSize < 1 || listSize > 5) {
            Log.e("SegmentView", "setItems(SegmentData...): ItemList's size must be less than [5] and more than [1]!");
            return;
        }
        // 添加到父容器
        addItemsFromData(dataArray);
    }

    /**
     * 设置自定义子项
     *
     * @param items 使用方自定义的View，且该View必须也是继承自SegmentItem
     */
    public void setCustomItems(@NonNull List<SegmentItem> items) {
        if (items == null) return;
        int listSize = items.size();
        // The same 1-to-5 rule as the other setters; a rejected list leaves the current children
        // in place.
        if (listSize < 1 || listSize > 5) {
            Log.e("SegmentView", "setCustomItems: ItemList's size must be less than [5] and more than [1]!");
            return;
        }
        addCustomItems(items);
    }
}
