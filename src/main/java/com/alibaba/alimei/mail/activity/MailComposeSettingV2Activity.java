/*
 * Lets the user set three compose options for a mail (separated send, emergency and a timed send)
 * and returns them to the caller as intent extras. onCreate finds the list cells and wires
 * listeners, then initData reads the caller's values from the launching intent and builds the
 * picker option lists. Turning on the timing switch shows a dialog of preset send times, and its
 * last entry opens a three-column date, hour and minute picker. Both paths check the chosen time
 * with isValidSendTime, store it in sendTime and enable or disable the complete menu item. Tapping
 * that item runs finishWithResult, which writes the extras and finishes.
 */
package com.alibaba.alimei.mail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.alimei.cmail.adapter.ArrayListAdapter;
import com.alibaba.alimei.component.picker.PickerView;
import com.alibaba.alimei.component.picker.PickerViewDataSource;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.CustomDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ColorRes;
import unnamed.LayoutIds;
import unnamed.MailStore;
import unnamed.PickerViewCallback;
import unnamed.StringRes;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewIds;

public class MailComposeSettingV2Activity
        extends MailBaseActivity {

    public DtCommonListItemView timingSendCell;
    public DtCommonListItemView separatedSendCell;
    public DtCommonListItemView emergencyCell;
    public DtCommonListItemView timingSettingCell;

    public MenuItem completeMenuItem;

    /**
     * The chosen send time, shown in timingSettingCell and returned when timed send is on; it
     * starts at the creation time unless the intent supplies a positive time.
     */
    public Date sendTime = new Date();
    /**
     * Reference "now" for the preset options and the picker; showTimingOptionsDialog refreshes it,
     * and applyPickedTime adds the picked day offset to it.
     */
    public Date now = new Date();
    /**
     * Holds sendTime during initData so the picker's default hour can be read from it.
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * 31 labels once initData runs: today, then the next 30 days; a row index is the day offset
     * from now.
     */
    public List<String> dateOptions = new ArrayList<String>();
    /**
     * Zero-padded "00" to "23", so a row index equals the hour value.
     */
    public List<String> hourOptions = new ArrayList<String>(24);
    public List<String> minuteOptions = new ArrayList<String>(60);

    /**
     * Picker state: read as the initial rows and overwritten by onRowSelected as the user scrolls.
     */
    public int selectedDayOffset = 0;
    public int selectedHour = 0;
    public int selectedMinute = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any cell lookup, and initData must follow the lookups because it sets
        // switches and action titles on those cells.
        setContentView(LayoutIds.activity_mail_compose_setttingv2);

        timingSendCell = (DtCommonListItemView) ViewFinder.findView(this, ViewIds.timing_send_cell);
        separatedSendCell = (DtCommonListItemView) ViewFinder.findView(this, ViewIds.separated_send_cell);
        emergencyCell = (DtCommonListItemView) ViewFinder.findView(this, ViewIds.emergency);

        timingSettingCell = (DtCommonListItemView) ViewFinder.findView(this, ViewIds.timing_setting_layout);
        timingSettingCell.setOnClickListener(timingSettingClickListener);

        timingSendCell.getSwitch().setOnCheckedChangeListener(switchCheckListener);
        separatedSendCell.getSwitch().setOnCheckedChangeListener(switchCheckListener);

        initData();
    }

    public class OptionViewHolder {

        public TextView titleView;
        public TextView descView;
    }

    public class SendOption {

        public String title;
        public String summary;
        public Date sendTime;

        public SendOption(String title, String summary, Date sendTime) {
            this.title = title;
            this.summary = summary;
            this.sendTime = sendTime;
        }

        // Whether this option's send time has already passed.
        public boolean isExpired() {
            return sendTime.before(new Date());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected matches to finish with the result.
        MenuItem item = menu.add(0, 1, 0, getString(StringRes.create_complete));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        completeMenuItem = item;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // After finishWithResult this breaks instead of returning, so the superclass still
            // receives the event.
            case 1:
                finishWithResult();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gates timingSettingClickListener: a click is ignored while this reports busy, and each
     * accepted click marks it busy before the dialog opens.
     */
    public MailStore busyGuard = new MailStore();

    public View.OnClickListener timingSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (busyGuard.isBusy()) {
                return;
            }
            busyGuard.markBusy();

            if (view == timingSettingCell) {
                showTimingOptionsDialog();
            }
        }
    };

    /**
     * Runs from the timing switch and from initData, so turning timing on always opens the preset
     * dialog straight away.
     */
    public final void updateTimingVisibility(boolean isTimingSend) {
        if (isTimingSend) {
            timingSettingCell.setVisibility(View.VISIBLE);
            showTimingOptionsDialog();
        } else {
            timingSettingCell.setVisibility(View.GONE);
        }
    }

    public DtSwitchView.OnCheckedChangeListener switchCheckListener = new DtSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckChanged(View view, boolean isChecked) {
            if (view == timingSendCell.getSwitch()) {
                updateTimingVisibility(isChecked);
            } else if (view == separatedSendCell.getSwitch()) {
                onSeparatedSendChanged(isChecked);
            }
        }
    };

    // Nothing to do when the separated-send switch changes.
    public final void onSeparatedSendChanged(boolean isChecked) {

    }

    public final void showTimingOptionsDialog() {
        // Refreshed on each opening so the presets, and a later custom pick, count from the moment
        // the dialog was shown.
        now.setTime(System.currentTimeMillis());

        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setTitle(getString(StringRes.dt_mail_timing_send_option_title));

        final ArrayList<SendOption> options = new ArrayList<SendOption>();

        // A local calendar that shadows the field, so this dialog leaves the field's hour, which
        // initData used, untouched.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Worked example: if now is 14:25, this option is 15:25 today. If now is 23:30, it is
        // 00:30 the next day, while the following options still count from today.
        calendar.add(Calendar.HOUR_OF_DAY, 1);

        String title = formatTimeOption(getString(StringRes.dt_mail_send_at_today), calendar.getTime());
        options.add(new SendOption(getString(StringRes.dt_mail_send_1hour_later), title, calendar.getTime()));

        // Tonight means 20:00 today; seconds and milliseconds stay as in now because only the hour
        // and minute are set.
        calendar.setTime(now);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);

        title = formatTimeOption(getString(StringRes.dt_mail_send_at_tonight), calendar.getTime());
        options.add(new SendOption(getString(StringRes.dt_mail_send_tonight), title, calendar.getTime()));

        // Setting the day of month one past its value relies on the lenient Calendar to roll over,
        // so 31 January becomes 1 February at 09:00.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);

        title = formatTimeOption(getString(StringRes.dt_mail_send_at_tomorrow_morning), calendar.getTime());
        options.add(new SendOption(getString(StringRes.dt_mail_send_tomorrow_morning), title, calendar.getTime()));
        // The custom entry carries tomorrow morning's time only to fill the field; selecting it
        // opens the picker instead of using that time.
        options.add(new SendOption(getString(StringRes.dt_mail_send_custom), getString(StringRes.dt_mail_send_custom),
                calendar.getTime()));

        final LayoutInflater inflater = LayoutInflater.from(this);
        final ArrayListAdapter<SendOption> adapter = new ArrayListAdapter<SendOption>(this, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SendOption option = items.get(position);
                OptionViewHolder holder;
                // The usual view-holder reuse: a row is inflated and tagged once, and recycled
                // rows read their holder back from the tag.
                if (convertView == null) {
                    holder = new OptionViewHolder();
                    convertView = inflater.inflate(LayoutIds.quick_reply_option_layout, parent, false);
                    holder.titleView = (TextView) convertView.findViewById(ViewIds.option_title);
                    holder.descView = (TextView) convertView.findViewById(ViewIds.option_desc);
                    convertView.setTag(holder);
                } else {
                    holder = (OptionViewHolder) convertView.getTag();
                }

                if (holder.titleView != null) {
                    holder.titleView.setText(option.title);
                }

                if (holder.descView != null) {
                    holder.descView.setText(option.summary);
                }

                if (option.isExpired()) {
                    convertView.setBackgroundResource(ColorRes.ui_common_red3_color);
                    convertView.setEnabled(true);
                    convertView.setClickable(true);
                } else {
                    convertView.setBackgroundColor(0);
                    convertView.setEnabled(false);
                    convertView.setClickable(false);
                }

                return convertView;
            }
        };

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Index 3 is the fourth entry added above, the custom option.
                if (i == 3) {
                    showTimePicker();
                } else {
                    SendOption option = (SendOption) adapter.getItem(i);
                    Date sendTime = option.sendTime;
                    // On an invalid time the dialog from isValidSendTime appears and the complete
                    // item is disabled, while sendTime keeps its earlier value.
                    if (isValidSendTime(sendTime)) {
                        updateCompleteButton(true);
                        MailComposeSettingV2Activity.this.sendTime = sendTime;
                        timingSettingCell.setActionTitle(DateFormat.format(
                                getString(StringRes.dt_mail_send_time_format),
                                MailComposeSettingV2Activity.this.sendTime.getTime()).toString());
                    } else {
                        updateCompleteButton(false);
                    }
                }
            }
        });
        builder.show();
    }

    public final void showTimePicker() {
        // Three columns (day offset, hour, minute), each backed by a list built in initData, with
        // the current selection as the initial row.
        final PickerViewDataSource dataSource = new PickerViewDataSource() {
            @Override
            public int numberOfComponents() {
                return 3;
            }

            @Override
            public List<String> dataInComponent(int component) {
                if (component == 0) {
                    return dateOptions;
                } else if (component == 1) {
                    return hourOptions;
                }

                return minuteOptions;
            }

            @Override
            public int initSelectedRowInComponent(int component) {
                if (component == 0) {
                    return selectedDayOffset;
                } else if (component == 1) {
                    return selectedHour;
                }

                return selectedMinute;
            }
        };

        final PickerViewCallback callback = new PickerViewCallback() {
            @Override
            public void onRowSelected(int value, int component) {
                // The value is stored as a row index; because the hour and minute lists are
                // indexed by value, applyPickedTime can use it directly.
                if (component == 0) {
                    selectedDayOffset = value;
                } else if (component == 1) {
                    selectedHour = value;
                } else {
                    selectedMinute = value;
                }
            }

            @Override
            public int getComponentWidth(int component) {
                // The date column gets 180 dp for its longer labels; the hour and minute columns
                // keep the default width.
                if (component == 0) {
                    return ToastUtils.dp2px(MailComposeSettingV2Activity.this, 180.0F);
                }

                return super.getComponentWidth(component);
            }
        };

        PickerView picker = new PickerView(this, dataSource, callback);

        // Any dismissal applies the picked time, so closing the picker counts as confirming it.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                applyPickedTime();
            }
        });
        picker.show();
    }

    /**
     * Builds the time from now plus the picked values: with offset 2, hour 9 and minute 5 the
     * result is two days after now at 09:05, keeping now's seconds.
     */
    public final void applyPickedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, selectedDayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);

        Date date = calendar.getTime();
        // As in the preset dialog, an invalid time shows the warning and disables the complete
        // item but leaves sendTime as it was.
        if (isValidSendTime(date)) {
            updateCompleteButton(true);
            sendTime = date;
            timingSettingCell.setActionTitle(DateFormat.format(
                    getString(StringRes.dt_mail_send_time_format), sendTime.getTime()).toString());
        } else {
            updateCompleteButton(false);
        }
    }

    public final void initData() {
        now = new Date();

        Intent intent = getIntent();
        if (intent != null) {
            separatedSendCell.getSwitch().setChecked(intent.getBooleanExtra("mail_separated_send", false));
            emergencyCell.getSwitch().setChecked(intent.getBooleanExtra("mail_emergency", false));

            // 0 is the default, so a missing or non-positive extra leaves timed send off and
            // sendTime at the creation time.
            long timingSendTime = intent.getLongExtra("mail_timing_send", 0L);
            if (timingSendTime > 0L) {
                sendTime = new Date(timingSendTime);

                timingSendCell.getSwitch().setChecked(true);
                updateTimingVisibility(timingSendCell.getSwitch().isSwitchOn());
            }
        }

        // Shown even when timed send is off, so the hidden cell already holds a time if the switch
        // is turned on later.
        timingSettingCell.setActionTitle(DateFormat.format(
                getString(StringRes.dt_mail_send_time_format), sendTime.getTime()).toString());

        Calendar todayDate = Calendar.getInstance();
        todayDate.setTime(now);
        calendar.setTime(sendTime);

        dateOptions.add(getString(StringRes.and_calendar_today));

        // Each pass advances todayDate by one day, so entry i is the date i days after now.
        for (int i = 1; i <= 30; i++) {
            todayDate.add(Calendar.DAY_OF_MONTH, 1);
            dateOptions.add(DateFormat.format(getString(StringRes.dt_mail_send_time_format2), todayDate.getTime()).toString());
        }

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourOptions.add(StringUtils.concat("0", String.valueOf(i)));
            } else {
                hourOptions.add(String.valueOf(i));
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteOptions.add(StringUtils.concat("0", String.valueOf(i)));
            } else {
                minuteOptions.add(String.valueOf(i));
            }
        }

        // Capped at 30 by dayOffsetFrom, which keeps the index inside the 31 date rows.
        this.selectedDayOffset = dayOffsetFrom(now, sendTime);
        // The picker defaults to the hour after sendTime, at minute 0. For example, 14:10 today
        // gives hour 15 with offset 0. At 23:40 the hour wraps to 0 and the day offset grows by one.
        this.selectedHour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        if (calendar.get(Calendar.HOUR_OF_DAY) == 23) {
            selectedHour = 0;
            this.selectedDayOffset = Math.min(this.selectedDayOffset + 1, 30);
        }
        this.selectedMinute = 0;
    }

    /**
     * Counts whole calendar days from base to target, stopping at 30. Each date becomes the key
     * year*1000 plus day of year, and day of year never exceeds 366, so the keys order correctly
     * across years: 31 Dec 2023 gives 2023365 and 1 Jan 2024 gives 2024001, one step apart. A
     * target on or before base's day gives 0.
     */
    private int dayOffsetFrom(Date base, Date target) {
        Calendar from = Calendar.getInstance();
        from.setTime(base);
        Calendar to = Calendar.getInstance();
        to.setTime(target);
        int offset = 0;
        while (offset < 30 && from.get(Calendar.YEAR) * 1000 + from.get(Calendar.DAY_OF_YEAR)
                < to.get(Calendar.YEAR) * 1000 + to.get(Calendar.DAY_OF_YEAR)) {
            from.add(Calendar.DAY_OF_MONTH, 1);
            offset++;
        }
        return offset;
    }

    public final boolean isValidSendTime(Date sendTime) {
        // A time equal to the current moment also counts as invalid; the warning dialog is shown
        // here as a side effect, so callers only react to the returned flag.
        if (sendTime.compareTo(new Date()) <= 0) {
            final CustomDialog customDialog = new CustomDialog(this);
            customDialog.setTitleVisible(false);
            customDialog.setMessageText(getString(StringRes.dt_mail_timing_send_date_invalid));
            customDialog.setConfirmText(getString(StringRes.mail_guide_text_i_know_that));
            customDialog.setCancelButtonVisible(false);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setCloseVisible(false);
            customDialog.show();
            return false;
        }
        return true;
    }

    /**
     * format is a localized string with one placeholder that receives the time as 24-hour "HH:mm";
     * a null time fills in "00:00".
     */
    public final String formatTimeOption(String format, Date sendTime) {
        if (sendTime != null) {
            CharSequence time = DateFormat.format("HH:mm", sendTime);
            return String.format(format, time);
        }

        return String.format(format, "00:00");
    }

    /**
     * Uses completeMenuItem, which is set only once onCreateOptionsMenu has run.
     */
    public final void updateCompleteButton(boolean success) {
        if (success) {
            completeMenuItem.setEnabled(true);
        } else {
            completeMenuItem.setEnabled(false);
        }
    }

    /**
     * Separated and emergency flags are always returned, while the timing extra is added only when
     * its switch is on.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("mail_separated_send", separatedSendCell.getSwitch().isSwitchOn());
        data.putExtra("mail_emergency", emergencyCell.getSwitch().isSwitchOn());

        if (timingSendCell.getSwitch().isSwitchOn()) {
            long sendTime = this.sendTime.getTime();
            // Checks the time again at submit, because a time that was valid when picked may have
            // passed while the screen stayed open; in that case a toast shows and the screen stays
            // open with no result set.
            if (sendTime < System.currentTimeMillis()) {
                ToastUtils.showToast(StringRes.dt_cmail_timing_send_before_now);
                return;
            }
            data.putExtra("mail_timing_send", sendTime);
        }

        setResult(RESULT_OK, data);
        finish();
    }
}
