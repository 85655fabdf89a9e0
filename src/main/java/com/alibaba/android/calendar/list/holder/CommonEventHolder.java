/*
 * Base row holder for common calendar events. It shows a title, a date summary, a location, a
 * folder name, a merge entry, the connecting lines around the icon, and a stripe. In the card
 * layout, chosen by useV8Layout, it also draws a side bar and tinted card colours. bindData resets
 * dividers, title colour, merge visibility and margins on each bind. The summary, location, folder
 * and stripe helpers are not called from bindData and are left to callers.
 */
package com.alibaba.android.calendar.list.holder;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.calendar.data.object.InstanceShowObject;
import com.alibaba.android.calendar.widget.FolderEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import unnamed.CalendarColors;
import unnamed.CalendarDimens;
import unnamed.CalendarEventObject;
import unnamed.CalendarLayouts;
import unnamed.CalendarResIds;
import unnamed.CalendarStrings;
import unnamed.CalendarUtils;
import unnamed.EventDayUtils;
import unnamed.EventTimeFormatter;
import unnamed.MergedEventNavigator;
import unnamed.ResourceUtils;
import unnamed.StripeDecorator;
import unnamed.TextChecks;
import unnamed.ThemeColorUtils;
import unnamed.UiDimens;

public abstract class CommonEventHolder extends AbsEventHolder {

    public View iconLayout;
    public IconFontTextView iconView;
    public View lineUpView;
    public View lineDownView;
    public View sideBar;
    public View infoLayout;
    public TextView titleView;
    public LinearLayout mergeLayout;
    public View summaryLayout;
    public TextView summaryView;
    public TextView fromView;
    public View locationLayout;
    public IconFontTextView locationIcon;
    public TextView locationView;

    public StripeDecorator decorator;

    @Override
    public int getLayoutId() {
        // The layout chosen here decides the parent type of infoLayout. setTopMargin and
        // applyDefaultMargin cast its layout params to FrameLayout for the card layout and
        // LinearLayout otherwise, so the two must stay in step.
        if (useV8Layout) {
            return CalendarLayouts.calendar_layout_event_common_v8;
        }

        return CalendarLayouts.calendar_layout_event_common;
    }

    @Override
    public void findViews() {
        infoLayout = itemView.findViewById(CalendarResIds.ll_info);
        decorator = new StripeDecorator(itemView);
        iconLayout = itemView.findViewById(CalendarResIds.layout_icon);
        iconView = itemView.findViewById(CalendarResIds.iv_icon);
        lineUpView = itemView.findViewById(CalendarResIds.v_icon_line_up);
        lineDownView = itemView.findViewById(CalendarResIds.v_icon_line_down);
        sideBar = itemView.findViewById(CalendarResIds.side_bar);
        titleView = itemView.findViewById(CalendarResIds.tv_title);
        mergeLayout = itemView.findViewById(CalendarResIds.ll_merge);
        summaryLayout = itemView.findViewById(CalendarResIds.ll_summary);
        summaryView = itemView.findViewById(CalendarResIds.tv_summary);
        fromView = itemView.findViewById(CalendarResIds.tv_from);
        locationLayout = itemView.findViewById(CalendarResIds.ll_location);
        locationIcon = itemView.findViewById(CalendarResIds.iv_location);
        locationView = itemView.findViewById(CalendarResIds.tv_location);
    }

    @Override
    public void applyStyle() {
        super.applyStyle();
        applyColors();
    }

    @Override
    public void bindData() {
        updateDividers();
        // This default colour is overwritten afterwards by applyColors when the card style
        // applies, because applyStyle runs after bindData.
        titleView.setTextColor(ThemeColorUtils.getColor(CalendarColors.ui_common_level1_base_color));
        updateMergeVisibility();

        // Margins are reset on every bind, so a margin set through setTopMargin on a recycled row
        // does not carry over to the next event.
        applyDefaultMargin();
    }

    public final GradientDrawable createCardBackground(ICalendarViewEvent event) {
        // 设置非 pressed 状态的背景颜色
        int nonPressedColor = event.getCardStyleBodyColor();

        // 设置主题背景色
        int themeColor = event.getColor();

        // 创建 ColorStateList 实例
        int[][] colorStates = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        // ColorStateList uses the first state set that matches. Pressed rows get the theme colour,
        // and the empty set catches every other state with the body colour; swapping the order
        // would mean the pressed colour is never used.
        int[] colors = new int[]{themeColor, nonPressedColor};
        ColorStateList colorStateList = new ColorStateList(colorStates, colors);

        // 创建 GradientDrawable 实例并设置 ColorStateList
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorStateList);
        drawable.setCornerRadius(UiDimens.cardCornerRadius);

        return drawable;
    }


    public void setTopMargin(int margin) {
        // Zero means "use the default", so setTopMargin(0) applies UiDimens.defaultTopMargin to
        // both the stripe and the info block; any other value, including a negative one, is used
        // as given.
        if (margin == 0) {
            margin = UiDimens.defaultTopMargin;
        }
        decorator.setTopMargin(margin);
        if (useV8Layout) {
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
            params1.topMargin = margin;
            infoLayout.setLayoutParams(params1);
        } else {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
            params1.topMargin = margin;
            infoLayout.setLayoutParams(params1);
        }

    }

    public void bindFolderName() {
        // For events without a folder, fromView keeps whatever text and visibility it had from the
        // view's previous bind.
        if (!(currentEvent instanceof FolderEvent)) {
            return;
        }
        FolderEvent folderEvent = (FolderEvent) currentEvent;
        String folderName = folderEvent.getFolderName();
        if (TextUtils.isEmpty(folderName)) {
            setFolderVisible(false);
        } else {
            fromView.setText(folderName);
            setFolderVisible(true);
        }
    }

    public void updateDividers() {
        // The first item hides the upper line and the last hides the lower one, so an event that
        // is both shows neither.
        lineUpView.setVisibility(currentEvent.isFirstItem() ? View.GONE : View.VISIBLE);
        lineDownView.setVisibility(currentEvent.isLastItem() ? View.GONE : View.VISIBLE);
    }

    public void bindLocation(String gpsLocationName, String meetingRoomName) {
        // A meeting room wins over a GPS place when both are set. If both are empty, the whole
        // location row is hidden.
        if (!TextChecks.isEmpty(meetingRoomName)) {
            locationLayout.setVisibility(View.VISIBLE);
            locationIcon.setText(CalendarStrings.icon_meetingroom);
            locationView.setText(meetingRoomName);
        } else if (!TextChecks.isEmpty(gpsLocationName)) {
            locationLayout.setVisibility(View.VISIBLE);
            locationIcon.setText(CalendarStrings.icon_GPS);
            locationView.setText(gpsLocationName);
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }

    public void bindSummary(CalendarEventObject event, InstanceShowObject instance) {
        // summary
        boolean eventStartInThisDay = EventDayUtils.isEventStartDay(event, event.getEventDayStartTime());
        // 事件第一天给titleView设置 middle的省略方式
        if (eventStartInThisDay) {
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
        // The formatted text depends on the instance's own start and end, the event's day start,
        // and the all-day and task flags, together with whether this is the event's first day.
        String dateDescription = EventTimeFormatter.INSTANCE.format(instance.getInstanceStartTimeMillis(), instance.getInstanceEndTimeMillis(),
                event.getEventDayStartTime(), event.isAllDay(), event.isTbTask(), event.isTaskOrTbTask(), eventStartInThisDay);
        summaryView.setText(dateDescription);
    }

    public final void applyColors() {
        // Card colours only apply in the card layout, when the subclass allows a side bar, and for
        // events that expose view colours; otherwise the colours from bindData stay.
        if (!useV8Layout) {
            return;
        }

        if (!canShowSideBar()) {
            return;
        }

        if (!(currentEvent instanceof ICalendarViewEvent)) {
            return;
        }

        ICalendarViewEvent event = (ICalendarViewEvent) currentEvent;
        // The side bar is drawn in the event's indicator colour with rounded corners. When the bar
        // is turned off it is hidden and only the card background and text colours change.
        boolean showSideBar = CalendarUtils.isSideBarEnabled();
        sideBar.setVisibility(showSideBar ? View.VISIBLE : View.GONE);
        if (showSideBar) {
            int color = event.getIndicatorColor();
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setColor(color);
            shapeDrawable.setCornerRadius(ResourceUtils.getDimension(activity, CalendarDimens.calendar_side_bar_corner_radius));
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(sideBar, shapeDrawable);
        }

        com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(infoLayout, createCardBackground(event));
        // One title colour is used for every text and icon in the card so they match the card body
        // colour.
        int color = event.getCardStyleTitleColor();
        titleView.setTextColor(color);
        summaryView.setTextColor(color);
        locationIcon.setTextColor(color);
        locationView.setTextColor(color);
        fromView.setTextColor(color);
    }

    public void updateStripe() {
        // The stripe shows on the last row of a run of rows with the same unique id, or on the
        // first item. For rows A, A, B with B not first, the first A hides it (its next is also
        // A), the second A shows it (its next is B and its previous is A), and B hides it. Ids are
        // compared with TextUtils.equals, so two null ids count as the same.
        if (!isSameAsNext() && (isSameAsPrevious() || currentEvent.isFirstItem())) {
            decorator.show(currentEvent);
        } else {
            decorator.hide();
        }
    }

    public void applyDefaultMargin() {
        // These fixed values undo any custom margin from an earlier setTopMargin call; the params
        // cast follows the same layout split as getLayoutId.
        decorator.setTopMargin(UiDimens.stripeMargin);
        if (useV8Layout) {
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
            params1.topMargin = UiDimens.infoTopMargin;
            infoLayout.setLayoutParams(params1);
        } else {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
            params1.topMargin = UiDimens.infoTopMargin;
            infoLayout.setLayoutParams(params1);
        }

    }

    @Override
    public void initListeners() {
        mergeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mergeInfo is read at click time, so the click acts on the event from the latest
                // bind. Non-merged rows ignore the click, and the adapter's listener is told
                // before the navigator opens.
                if (mergeInfo != null) {
                    if (clickListener != null) {
                        clickListener.onMergeSelectClick();
                    }
                    MergedEventNavigator.open(activity, mergeInfo, null);
                }
            }
        });
    }

    public void updateMergeVisibility() {
        mergeLayout.setVisibility(mergeInfo == null ? View.GONE : View.VISIBLE);
    }

    public void setFolderVisible(boolean visible) {
        int visibility;
        if (!visible) {
            // In the card layout a hidden folder name gives up its space; in the other layout
            // INVISIBLE keeps the space so the row's layout does not shift.
            visibility = useV8Layout ? View.GONE : View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        fromView.setVisibility(visibility);
    }

    public final boolean isSameAsNext() {
        // False whenever there is no next event, so the last row never counts as matching its
        // next.
        return nextEvent != null && TextUtils.equals(currentEvent.getUniqueId(), nextEvent.getUniqueId());
    }

    public final boolean isSameAsPrevious() {
        return previousEvent != null && TextUtils.equals(currentEvent.getUniqueId(), previousEvent.getUniqueId());
    }

    /**
     * Hook for subclasses to turn off the card colouring in applyColors; here it always allows it.
     */
    public boolean canShowSideBar() {
        return true;
    }
}
