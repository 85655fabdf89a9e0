/*
 * Lays out a flat list in which String entries are date headers and ConfRecordItem entries are
 * conference rows. getItemViewType assigns 1 to ConfRecordItem entries and 0 to anything else, and
 * onCreateViewHolder picks the matching holder. Record rows show the time range, duration and
 * attendee count, and register the adapter as their click listener. A click opens the record
 * detail with this adapter's sourcePage. Every row hides its divider when it is the last item.
 */
package com.alibaba.android.teleconf.home.video.record;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.adapters.AbstractBaseRecyclerViewAdapter;
import com.alibaba.android.teleconf.data.ConfRecordItem;

import java.util.List;

import unnamed.ViewIds;
import unnamed.ResourceUtils;
import unnamed.CollectionUtils4;
import unnamed.ViewDelayUtils;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringUtils;
import unnamed.ConfRecordNavigator;

public class TeleConfReserveRecordAdapter extends AbstractBaseRecyclerViewAdapter<Object> implements AbstractBaseRecyclerViewAdapter.OnItemClickListener<ConfRecordItem> {

    /**
     * Passed unchanged to ConfRecordNavigator on each row click.
     */
    public final String sourcePage;

    public TeleConfReserveRecordAdapter(Activity context, String sourcePage) {
        super(context);
        this.sourcePage = sourcePage;
        setOnItemClickListener(this);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a date header; any other type inflates a record row.
        return viewType == 0 ? new ReserveDateItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.layout_conf_reserve_date_item, parent, false), this) : new ReserveConfItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.layout_conf_reserve_record_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The divider is shown on every row except the final one, whichever holder type it is.
        boolean isNotLast = position != getItemCount() - 1;
        if (holder instanceof ReserveDateItemViewHolder) {
            ((ReserveDateItemViewHolder) holder).bind((String) dataList.get(position), isNotLast);
        } else if (holder instanceof ReserveConfItemViewHolder) {
            ((ReserveConfItemViewHolder) holder).bind((ConfRecordItem) dataList.get(position), isNotLast);
        }
    }

    @Override
    public void onItemClick(View view, BaseViewHolder<ConfRecordItem> holder) {
        // Only record rows set item and register a click listener, so a holder without an item
        // opens nothing.
        if (null != holder.item) {
            DDLog.e("TeleConfReserveRecordAdapter", "gotoConfRecordDetail: " + holder.item.callSessionId);
            ConfRecordNavigator.openConfRecordDetail((Activity) context, sourcePage,  holder.item);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must be a String or a ConfRecordItem, because onBindViewHolder casts type-0
        // entries to String.
        return dataList.get(position) instanceof ConfRecordItem ? 1 : 0;
    }

    public static class ReserveDateItemViewHolder extends BaseViewHolder {

        public TextView dateText;
        public View divider;

        public ReserveDateItemViewHolder(View itemView, TeleConfReserveRecordAdapter adapter) {
            super(itemView, adapter);
            dateText = itemView.findViewById(ViewIds.tv_reserve_date);
            divider = itemView.findViewById(ViewIds.reserve_record_divider);
        }

        public void bind(String dateText, boolean showDivider) {
            this.dateText.setText(dateText);
            ViewDelayUtils.setVisibleOrGone(divider, showDivider);
        }

    }

    public static class ReserveConfItemViewHolder extends BaseViewHolder {

        public TextView periodText;
        public TextView durationText;
        public TextView attendCountText;
        public View divider;

        public ReserveConfItemViewHolder(View itemView, TeleConfReserveRecordAdapter adapter) {
            super(itemView, adapter);
            periodText = itemView.findViewById(ViewIds.tv_reserve_period);
            durationText = itemView.findViewById(ViewIds.tv_reserve_duration);
            attendCountText = itemView.findViewById(ViewIds.tv_reserve_attend_count);
            divider = itemView.findViewById(ViewIds.reserve_record_divider);
            // Clicks on the whole row reach the adapter, which was registered as the item click
            // listener in its constructor.
            itemView.setOnClickListener(adapter);
        }

        public void bind(ConfRecordItem item, boolean showDivider) {
            this.item = item;
            // beginTime and lastTime are in seconds and are multiplied by 1000 for DateUtils. Both
            // ends are formatted as 24-hour times.
            long t = item.beginTime * 1000L;
            long end = t + item.lastTime * 1000L;
            String format = StringUtils.concat(DateUtils.formatDateTime(itemView.getContext(), t, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR), " - ",
                DateUtils.formatDateTime(itemView.getContext(), end, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR));
            periodText.setText(format);

            String durationText;
            // The values come from lastTime in seconds: day = lastTime/3600, hour =
            // (lastTime/60)%60, minute = lastTime%60. For 3725 this gives day 1, hour 2 and minute
            // 5, so the text is "1" duration_hour "2" duration_minute. For 125 the day value is 0,
            // so the text is "2" duration_minute "5" duration_second.
            long day = item.lastTime / 60 / 60;
            long hour = item.lastTime / 60;
            long minute = item.lastTime % 60;
            hour %= 60;
            if (day > 0) {
                durationText = StringUtils.concat(String.valueOf(day), itemView.getContext().getString(ResourceIds.duration_hour), String.valueOf(hour),
                    itemView.getContext().getString(ResourceIds.duration_minute));

            } else {
                durationText = StringUtils.concat(String.valueOf(hour), itemView.getContext().getString(ResourceIds.duration_minute),
                    String.valueOf(minute), itemView.getContext().getString(ResourceIds.duration_second));
            }
            this.durationText.setText(durationText);

            // Adds the external users to userNum; for example, userNum 3 plus 2 external users
            // shows 5. An empty or null external list adds 0.
            int attendCount = (int) item.userNum + (CollectionUtils4.isEmpty(item.externalUsers) ? 0 : item.externalUsers.size());
            attendCountText.setText(attendCount + " " + ResourceUtils.getString(ResourceIds.dt_conf_detail_member_total));

            ViewDelayUtils.setVisibleOrGone(divider, showDivider);
        }

    }

    /**
     * Delegates to the base class without change.
     */
    @Override
    public void setList(List<Object> list) {
        super.setList(list);
    }

}
