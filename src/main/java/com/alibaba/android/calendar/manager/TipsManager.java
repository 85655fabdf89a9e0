package com.alibaba.android.calendar.manager;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;

import unnamed.PreferenceStore;
import com.alibaba.android.rimet.R;
import unnamed.ToastUtils;

/**
 * The calendar's one-time tips: the tip that suggests the day mode is shown once (stored), and
 * tips may be hidden all at once.
 */
public final class TipsManager {
    static final String KEY_DAY_MODE_TIP_SHOWN = "pref_key_calendar_day_mode_tip_shown";
    private static final TipsManager INSTANCE = new TipsManager();

    private boolean tipsVisible = true;

    private TipsManager() {
    }

    public static TipsManager getInstance() {
        return INSTANCE;
    }

    public void setTipsVisible(boolean visible) {
        tipsVisible = visible;
    }

    public boolean hasShownDayModeTip() {
        return PreferenceStore.getBoolean(KEY_DAY_MODE_TIP_SHOWN, false);
    }

    /** Shows the day-mode tip, once; its button runs {@code onSwitch}. */
    public void showDayModeTip(Activity activity, final View.OnClickListener onSwitch) {
        if (!tipsVisible || hasShownDayModeTip() || !ToastUtils.isActivityAlive(activity)) {
            return;
        }
        PreferenceStore.putBoolean(KEY_DAY_MODE_TIP_SHOWN, true);
        new DDAppCompatAlertDialog.Builder(activity)
                .setMessage(R.string.dt_calendar_day_mode_tip)
                .setPositiveButton(R.string.dt_calendar_switch_to_day_mode, (dialog, which) -> {
                    if (onSwitch != null) {
                        onSwitch.onClick(null);
                    }
                })
                .show();
    }
}
