/*
 * Feeds a RecyclerView with EfficiencyIslandRecord rows in two layouts: records of category
 * CALENDAR get a holder that also shows location and time read from the record's extension values,
 * and all others get a fixed-height holder with an optional action button. setRecords copies the
 * incoming list, diffs it against the current one and dispatches the changes, and counting, typing
 * and binding all read that copy. Both holders share the adapter's avatar, close-button and
 * item-click binders, which send every click to one listener. Each click handler looks up the
 * row's adapter position when the click happens and drops the click when no listener is set or no
 * position exists.
 */
package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandRecord;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorIdRes;
import unnamed.EfficiencyIslandUtils;
import unnamed.ExceptionUtils;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.Logger;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.StringIdRes;
import unnamed.ToastUtils;
import unnamed.ViewUtils2;

/**
 * 高效岛RecyclerView适配器
 *
 * 核心功能：
 * - 支持普通提醒和大日程两种展示样式
 * - 普通样式显示头像+标题+行为按钮，日程样式显示头像+标题+地点+时间
 * - 使用DiffUtil实现数据差异更新
 * - 支持数据项、行为按钮和关闭按钮的点击事件回调
 * - 自动根据数据类型选择对应的ViewHolder
 */
public class EfficiencyIslandRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; setRecords swaps in a new copy
     * instead of editing this list, and that path is where change notifications are dispatched.
     */
    public List<EfficiencyIslandRecord> records = new ArrayList<>();
    /**
     * Read when a click happens, not when a row binds, so a listener set after binding still
     * receives clicks; while it is null every click is dropped.
     */
    public OnItemClickListener listener;

    /**
     * 数据项点击事件监听器接口
     *
     * 用于处理用户对数据项和操作按钮的点击事件。
     */
    public interface OnItemClickListener {
        /**
         * 数据项点击事件回调
         *
         * @param record   被点击的数据记录
         * @param position 数据项的位置索引
         */
        void onItemClick(EfficiencyIslandRecord record, int position);

        /**
         * 行为按钮点击事件回调
         *
         * <p>点击行为按钮时触发此回调。</p>
         *
         * @param record   被点击的数据记录
         * @param position 数据项的位置索引
         */
        void onActionClick(EfficiencyIslandRecord record, int position);

        /**
         * 关闭按钮点击事件回调
         *
         * <p>点击关闭按钮时触发此回调，用于取消或删除该项。</p>
         *
         * @param record   被点击的数据记录
         * @param position 数据项的位置索引
         */
        void onCloseClick(EfficiencyIslandRecord record, int position);
    }

    /**
     * 普通提醒的ViewHolder
     *
     * <p>缓存视图引用，避免重复findViewById</p>
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView actionView;
        /**
         * Close button drawn as an icon-font glyph whose text and color are set in
         * bindCloseButton.
         */
        public IconFontTextView rightButtonView;

            /**
             * Looks up the four views once per holder; a lookup returns null if the inflated
             * layout lacks that id, and bind skips a null view instead of failing.
             */
            public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(IdRes.ic_biz);
            contentView = itemView.findViewById(IdRes.tv_content);
            actionView = itemView.findViewById(IdRes.tv_biz_action);
            rightButtonView = itemView.findViewById(IdRes.tv_right_btn);
        }

        /**
         * 绑定数据到ViewHolder的UI组件
         *
         * @param record   要绑定的数据记录
         * @param position 数据项的位置索引
         */
        public void bind(EfficiencyIslandRecord record, int position) {
            // With a null record the holder keeps whatever it showed before, including its earlier
            // listeners.
            if (record == null) {
                return;
            }

            bindAvatar(avatarView, record, position);

            // 设置内容文本
            if (contentView != null) {
                // The aggregation title wins over the content; the empty-string fallback clears
                // text left over from a recycled row.
                if (record.getAggregationTitle() != null) {
                    contentView.setText(record.getAggregationTitle());
                } else if (record.getContent() != null) {
                    contentView.setText(record.getContent());
                } else {
                    contentView.setText("");
                }
            }

            // 设置行为按钮
            if (actionView != null) {
                // The action button shows only for a non-empty action; the listener captures this
                // record and the bind-time position, which the handler swaps for the live position
                // on click.
                if (!StringUtils.isEmpty(record.getAction())) {
                    actionView.setText(record.getAction());
                    ViewUtils2.setVisibility(actionView, View.VISIBLE);
                    actionView.setOnClickListener(v -> handleActionClick(record, position, v));
                } else {
                    ViewUtils2.setVisibility(actionView, View.GONE);
                }
            }

            // 设置关闭按钮
            bindCloseButton(rightButtonView, record, position);

            // 设置数据项点击事件
            bindItemClick(itemView, record, position);
        }

        /**
         * The position is the holder's current adapter position at click time.
         */
        private void handleActionClick(EfficiencyIslandRecord record, int position, View view) {
            int current = currentPosition(view, position);
            // NO_POSITION means the holder currently has no adapter position, so the click is
            // ignored rather than reported with an outdated index.
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onActionClick(record, current);
            }
        }
    }

    /**
     * 大日程提醒的ViewHolder，额外显示地点和时间
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatarView;
        public TextView contentView;
        public TextView locationView;
        public TextView timeView;
        public IconFontTextView rightButtonView;

        /**
         * Calendar rows use the same avatar, content and close-button ids as normal rows and add
         * location and time views.
         */
        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(IdRes.ic_biz);
            contentView = itemView.findViewById(IdRes.tv_content);
            locationView = itemView.findViewById(IdRes.tv_location);
            timeView = itemView.findViewById(IdRes.tv_time);
            rightButtonView = itemView.findViewById(IdRes.tv_right_btn);
        }

        /**
         * Same content rules as NormalViewHolder.bind, with location and time shown in place of
         * the action button.
         */
        public void bind(EfficiencyIslandRecord record, int position) {
            if (record == null) {
                return;
            }

            // An exception from any step is logged and swallowed so the list keeps working; steps
            // after the failing one are skipped for this bind.
            try {
                bindAvatar(avatarView, record, position);

                // 设置内容文本
                if (contentView != null) {
                    if (record.getAggregationTitle() != null) {
                        contentView.setText(record.getAggregationTitle());
                    } else if (record.getContent() != null) {
                        contentView.setText(record.getContent());
                    } else {
                        contentView.setText("");
                    }
                }

                // 设置日历地点和时间
                bindLocation(record);
                bindTime(record);

                // 设置关闭按钮
                bindCloseButton(rightButtonView, record, position);

                // 设置数据项点击事件
                bindItemClick(itemView, record, position);
            } catch (Exception e) {
                Logger.error("EfficiencyIslandRecordAdapter", "CalendarViewHolder bind error:",
                    ExceptionUtils.getStackTrace(e));
            }
        }

        public final void bindLocation(EfficiencyIslandRecord record) {
            if (locationView == null) {
                return;
            }

            try {
                // Reads the extension value under the key location as a string with an empty
                // default, so a missing or empty value takes the hidden branch.
                String location = NumberUtils.asString(record.getExtensionValue("location"), "");

                // Text is cleared as well as hidden so a recycled row cannot later reveal an old
                // location.
                if (StringUtils.isEmpty(location)) {
                    ViewUtils2.setVisibility(locationView, View.GONE);
                    locationView.setText("");
                } else {
                    ViewUtils2.setVisibility(locationView, View.VISIBLE);
                    // The localized template is filled via String.format with the location as its
                    // only argument; a template that expects more arguments throws, and the catch
                    // below then hides the view.
                    String locationText = String.format(ResourceUtils.getString(StringIdRes.dt_ding_calendar_list_pos_at),
                        NumberUtils.asString(record.getExtensionValue("location"), ""));
                    locationView.setText(locationText);
                }
            } catch (Exception e) {
                Logger.error("EfficiencyIslandRecordAdapter", "setCalendarLocationInfo error:",
                    ExceptionUtils.getStackTrace(e));
                // On failure the view is hidden but keeps whatever text it had.
                ViewUtils2.setVisibility(locationView, View.GONE);
            }
        }

        public final void bindTime(EfficiencyIslandRecord record) {
            if (timeView == null) {
                return;
            }

            try {
                // Same lookup as location, using the key time with an empty default.
                String time = NumberUtils.asString(record.getExtensionValue("time"), "");

                if (StringUtils.isEmpty(time)) {
                    ViewUtils2.setVisibility(timeView, View.GONE);
                    timeView.setText("");
                } else {
                    ViewUtils2.setVisibility(timeView, View.VISIBLE);
                    // Unlike location, the label is the localized prefix joined directly to the
                    // raw time string with no format step.
                    String timeText = StringUtils.concat(ResourceUtils.getString(StringIdRes.dt_ding_meeting_time_prefix), time);
                    timeView.setText(timeText);
                }
            } catch (Exception e) {
                Logger.error("EfficiencyIslandRecordAdapter", "setCalendarTimeInfo error:",
                    ExceptionUtils.getStackTrace(e));
                ViewUtils2.setVisibility(timeView, View.GONE);
            }
        }
    }

    /**
     * 根据数据类型返回ViewType
     *
     * @param position 数据项位置
     * @return ViewType (0=普通提醒, 1=大日程提醒)
     */
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null records fall back to type 0, so onCreateViewHolder only
        // ever receives 0 or 1.
        if (position >= 0 && position < records.size()) {
            EfficiencyIslandRecord record = records.get(position);
            if (record != null && record.getCategory() == EfficiencyIslandCategory.CALENDAR) {
                return 1; // 大日程ViewType
            }
        }
        return 0; // 默认为普通提醒
    }

    /**
     * 创建ViewHolder
     *
     * <p>普通提醒的条目高度固定为64dp</p>
     *
     * @param parent   父容器View
     * @param viewType 视图类型 (0=普通提醒, 1=大日程提醒)
     * @return 对应类型的ViewHolder实例
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据viewType选择对应布局
        if (viewType == 1) {
            // 大日程提醒：使用日历样式布局
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.x_efficiency_island_calendar_item_layout_popupwindow, parent, false);
            // Calendar rows keep the height from their own layout; only normal rows are forced to
            // 64dp below.
            return new CalendarViewHolder(view);
        } else {
            // 普通提醒：使用标准样式布局
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.x_efficiency_island_item_layout_popupwindow, parent, false);
            // 设置固定高度
            int height = ToastUtils.dpToPx(parent.getContext(), 64.0F);
            // Inflating with the parent usually gives the root layout params, and then only the
            // height is replaced; without params, new ones with match-parent width are created. At
            // a density of 2.0, for example, 64dp comes to roughly 128 pixels.
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                lp.height = height;
            }
            view.setLayoutParams(lp);
            return new NormalViewHolder(view);
        }
    }

    /**
     * 绑定ViewHolder数据
     * 将数据记录的各属性设置到对应的UI组件上
     *
     * @param holder   要绑定数据的ViewHolder实例
     * @param position 数据项在适配器中的位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ignores a bind for a position that no longer exists in records; the holder then keeps
        // its previous content.
        if (position < 0 || position >= records.size()) {
            return;
        }

        EfficiencyIslandRecord record = records.get(position);

        // The holder's class, not the record's category, picks the binder, so the type chosen by
        // getItemViewType and the holder built for it stay paired.
        if (holder instanceof CalendarViewHolder) {
            ((CalendarViewHolder) holder).bind(record, position);
        } else if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bind(record, position);
        }
    }

    /**
     * 获取数据项总数
     *
     * @return 当前适配器中的数据项总数，返回records列表的大小
     */
    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * 设置记录列表并更新RecyclerView
     * 使用DiffUtil计算数据差异，实现平滑的数据更新动画
     *
     * @param newRecords 新的记录列表，为null时按空列表处理
     */
    public void setRecords(List<EfficiencyIslandRecord> newRecords) {
        // A null list is treated as empty, which removes every current row. The diff is calculated
        // synchronously against the old list before records is replaced, and updates are
        // dispatched only after the new copy is in place, because the resulting rebinds and counts
        // read records. Copying the input keeps later edits to the caller's list from changing
        // rows without a notification.
        if (newRecords == null) {
            newRecords = new ArrayList<>();
        }

        // 使用DiffUtil计算差异，实现平滑的数据更新
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(records, newRecords));

        // 更新本地数据
        records = new ArrayList<>(newRecords);

        // 应用差异更新
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * 设置数据项点击事件监听器
     * 用于处理用户对数据项和操作按钮的点击事件
     *
     * @param listener 点击事件监听器，可以为null表示不设置监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定数据项点击事件处理逻辑
     * 为ViewHolder的根布局设置点击监听器，将点击事件转发给外部监听器
     *
     * @param itemView ViewHolder的根视图，用于设置点击监听
     * @param record   要绑定的数据记录
     * @param position 数据项在适配器中的位置索引
     */
    public final void bindItemClick(View itemView, EfficiencyIslandRecord record, int position) {
        // With a null view or record, nothing is set and any earlier listener on the view stays in
        // place.
        if (itemView != null && record != null) {
            // The record is captured at bind time; the position is resolved when the click happens.
            itemView.setOnClickListener(v -> handleItemClick(record, position, v));
        }
    }

    /**
     * 处理数据项点击事件
     * 验证监听器是否存在后，将点击事件转发给外部监听器
     *
     * @param record 被点击的数据记录
     * @param position 数据项的位置索引
     */
    private void handleItemClick(EfficiencyIslandRecord record, int position, View view) {
        int current = currentPosition(view, position);
        if (listener != null && current != RecyclerView.NO_POSITION) {
            listener.onItemClick(record, current);
        }
    }

    /**
     * Climbs the parent chain from the clicked view until the next parent is a RecyclerView, asks
     * it for the holder containing the original view and returns that holder's adapter position.
     * If no RecyclerView ancestor or containing holder is found, the bind-time position is
     * returned. For example, if a row was bound at position 3 and row 0 was removed later, the
     * listener receives 2.
     */
    private int currentPosition(View view, int position) {
        for (View child = view; child != null && child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof RecyclerView) {
                RecyclerView.ViewHolder holder = ((RecyclerView) child.getParent()).findContainingViewHolder(view);
                // getAdapterPosition can itself return NO_POSITION, which every click handler
                // treats as a reason to drop the click.
                return holder != null ? holder.getAdapterPosition() : position;
            }
        }
        return position;
    }

    /**
     * 处理关闭按钮点击事件
     * 验证监听器是否存在后，将关闭事件转发给外部监听器
     *
     * @param record 要关闭的数据记录
     * @param position 数据项的位置索引
     */
    private void handleCloseClick(EfficiencyIslandRecord record, int position, View view) {
        // Same position lookup and listener check as the item and action handlers, routed to
        // onCloseClick.
        int current = currentPosition(view, position);
        if (listener != null && current != RecyclerView.NO_POSITION) {
            listener.onCloseClick(record, current);
        }
    }

    /**
     * 绑定头像显示逻辑
     * 优先级：图片地址 > Drawable > 图片资源 > 按分类取默认图标
     *
     * @param avatarView 头像ImageView组件
     * @param record 数据记录，包含头像相关属性
     * @param position 数据项位置
     */
    public final void bindAvatar(com.alibaba.android.dingtalkbase.widgets.AvatarImageView avatarView, EfficiencyIslandRecord record, int position) {
        // Only the first available image source is applied, so a record carrying both a media id
        // and a drawable shows the media id.
        if (avatarView == null || record == null) {
            return;
        }

        // A non-empty media id is passed as the second argument of setAvatar, with an empty string
        // as the first.
        if (!StringUtils.isEmpty(record.getBizMediaId())) {
            avatarView.setAvatar("", record.getBizMediaId());
        } else if (record.getBizDrawable() != null) {
            avatarView.setImageDrawable(record.getBizDrawable());
        } else if (record.getBizIconResId() != null && record.getBizIconResId() != 0) {
            // A resource id of 0 counts as absent, just like null.
            avatarView.setImageResource(record.getBizIconResId());
        } else {
            int iconRes = EfficiencyIslandUtils.getIconRes(record.getCategory());
            // -1 from getIconRes means the category has no default icon; then no image is set and
            // a recycled view keeps the image from its previous row.
            if (iconRes != -1) {
                avatarView.setImageResource(iconRes);
            }
        }
    }

    /**
     * 绑定关闭按钮显示逻辑
     * 设置图标文本、颜色和点击事件
     *
     * @param closeButton 关闭按钮IconFontTextView组件
     * @param record 数据记录
     * @param position 数据项位置
     */
    public final void bindCloseButton(IconFontTextView closeButton, EfficiencyIslandRecord record, int position) {
        if (closeButton == null || record == null) {
            return;
        }

        // Glyph and color are reset on every bind, so each bound row shows the standard close icon
        // regardless of earlier changes to the view.
        closeButton.setText(ResourceUtils.getString(StringIdRes.ding_icons_CloseCircled_filled));
        closeButton.setTextColor(ResourceUtils.getColor(ColorIdRes.ui_common_level4_base_color));

        // Each bind replaces the previous listener, so the record delivered matches the latest
        // binding; the position is the holder's current adapter position at click time.
        closeButton.setOnClickListener(v -> handleCloseClick(record, position, v));
    }
}
