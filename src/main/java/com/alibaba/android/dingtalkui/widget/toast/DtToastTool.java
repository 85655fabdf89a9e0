/*
 * Builds each toast from a layout inflated on the app context, sets the message and an optional
 * coloured mark, and shows it at once when called on the main looper, otherwise posting the work
 * through MainHandler. Every public method funnels into v; the private show fixes gravity to the
 * centre with no offsets and always replaces the previous toast. sLastToast is the only shared
 * state, and it is read and written only inside that runnable.
 */
package com.alibaba.android.dingtalkui.widget.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.rimet.R;

import unnamed.MainHandler;
import unnamed.ResourceUtils;

/**
 * The UI kit's toasts: a dark box with the message and, for success, warning and error, a mark in
 * green, orange or red before it. A duration of 0 is short, 1 is long.
 */
public final class DtToastTool {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    /**
     * The last toast this class showed, kept so a replacing call can cancel it; it is overwritten
     * after each show and never cleared.
     */
    private static Toast sLastToast;

    private DtToastTool() {
    }

    /**
     * Shows {@code text} with the mark of {@code type} at {@code gravity} plus the offsets;
     * {@code replace} cancels the toast this class showed before, so the new one is seen at once.
     */
    public static void v(final int type, final String text, final int gravity, final int xOffset, final int yOffset,
                         final int duration, final boolean replace) {
        // A null or empty message shows nothing and leaves any earlier toast running.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            Context context = ResourceUtils.getAppContext();
            View view = LayoutInflater.from(context).inflate(R.layout.dt_toast_tool, null);
            ((TextView) view.findViewById(R.id.dt_toast_text)).setText(text);
            TextView icon = view.findViewById(R.id.dt_toast_icon);
            // TYPE_TEXT and any unknown type set nothing on the mark, so it keeps whatever the
            // inflated layout gives it.
            if (type == TYPE_SUCCESS) {
                icon.setText("\u2713");
                icon.setTextColor(0xFF15BC83);
                icon.setVisibility(View.VISIBLE);
            } else if (type == TYPE_WARNING) {
                icon.setText("!");
                icon.setTextColor(0xFFFF943E);
                icon.setVisibility(View.VISIBLE);
            } else if (type == TYPE_ERROR) {
                icon.setText("\u2715");
                icon.setTextColor(0xFFF25643);
                icon.setVisibility(View.VISIBLE);
            }
            // Cancelling before showing makes the new toast appear at once instead of waiting
            // behind the old one.
            if (replace && sLastToast != null) {
                sLastToast.cancel();
            }
            Toast toast = new Toast(context);
            toast.setView(view);
            // Only 1 means long; 0, 2 or any other value gives a short toast.
            toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
            sLastToast = toast;
        };
        // On the main looper the toast is shown before v returns; from other threads it is shown
        // later, when the posted runnable runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MainHandler.post(show);
        }
    }

    private static void show(int type, String text, int duration) {
        // Centre, no offsets, and replace set to true for every call that comes through here.
        v(type, text, Gravity.CENTER, 0, 0, duration, true);
    }

    public static void show(String text, int duration) {
        show(TYPE_TEXT, text, duration);
    }

    /**
     * Same as show(String, int).
     */
    public static void showToast(String text, int duration) {
        show(TYPE_TEXT, text, duration);
    }

    public static void showSuccessToast(String text, int duration) {
        show(TYPE_SUCCESS, text, duration);
    }

    /**
     * Success toast with a fixed short duration.
     */
    public static void l(String text) {
        show(TYPE_SUCCESS, text, 0);
    }

    public static void showWarning(String text, int duration) {
        show(TYPE_WARNING, text, duration);
    }

    /**
     * Same as showWarning.
     */
    public static void w(String text, int duration) {
        show(TYPE_WARNING, text, duration);
    }

    /**
     * Warning toast with a fixed short duration.
     */
    public static void j(String text) {
        show(TYPE_WARNING, text, 0);
    }

    public static void showError(String text, int duration) {
        show(TYPE_ERROR, text, duration);
    }

    /**
     * showError, showErrorToast and h all show the same error toast.
     */
    public static void showErrorToast(String text, int duration) {
        show(TYPE_ERROR, text, duration);
    }

    public static void h(String text, int duration) {
        show(TYPE_ERROR, text, duration);
    }
}
