/*
 * Shows a mail's calendar event as a vertical card with the time range, the place, and a row of
 * three equal answer buttons. Each tap passes the button's action code and the bound event to the
 * listener. setAttendeeStatus keeps the highlighted button and the event's stored status in step.
 * Until bindMail finds an event, taps pass a null event.
 */
package com.alibaba.alimei.calendar.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.alimei.sdk.model.MailCalendarModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import unnamed.StringRes3;

/**
 * The card of the calendar event a mail carries: its time and place, and the reader's answer
 * (accept, tentative, decline), which is told to the listener.
 */
public class EventCardView extends LinearLayout implements View.OnClickListener {

    /** The actions the card tells: accept, tentative, decline. */
    public static final int ACTION_ACCEPT = 8;
    public static final int ACTION_TENTATIVE = 9;
    public static final int ACTION_DECLINE = 10;

    /**
     * Gets the tapped button's action code (8, 9 or 10) and the event last bound. The event is
     * null if no mail was bound or the mail had none.
     */
    public interface OnActionListener {
        void onAction(int action, MailCalendarModel calendar);
    }

    private final TextView timeView;
    private final TextView locationView;
    private final Button acceptButton;
    private final Button tentativeButton;
    private final Button declineButton;
    /**
     * The bound mail's event; setAttendeeStatus writes the answer into it, so the model holds what
     * the buttons show.
     */
    private MailCalendarModel calendar;
    private OnActionListener onActionListener;

    public EventCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeView = new TextView(context);
        locationView = new TextView(context);
        addView(timeView);
        addView(locationView);
        LinearLayout buttons = new LinearLayout(context);
        acceptButton = addButton(buttons, StringRes3.dt_mail_event_accept, ACTION_ACCEPT);
        tentativeButton = addButton(buttons, StringRes3.dt_mail_event_tentative, ACTION_TENTATIVE);
        declineButton = addButton(buttons, StringRes3.dt_mail_event_refuse, ACTION_DECLINE);
        addView(buttons);
    }

    /**
     * The tag carries the action code that onClick reads back; width 0 with weight 1 splits the
     * row equally among the three buttons.
     */
    private Button addButton(LinearLayout parent, int text, int action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(action);
        button.setOnClickListener(this);
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void bindMail(String accountName, MailDetailModel mail) {
        calendar = mail == null ? null : mail.calendar;
        // A missing mail or event clears both texts; the location's visibility and the buttons'
        // highlight stay as they were.
        if (calendar == null) {
            timeView.setText(null);
            locationView.setText(null);
            return;
        }
        timeView.setText(DateUtils.formatDateRange(getContext(), calendar.startTime, calendar.endTime,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY));
        locationView.setText(calendar.location);
        locationView.setVisibility(calendar.location == null || calendar.location.isEmpty() ? GONE : VISIBLE);
        setAttendeeStatus(calendar.eventStatus);
    }

    /** Marks the reader's answer: 1 accepted, 2 declined, 4 tentative, 0 none yet. */
    public void setAttendeeStatus(int status) {
        if (calendar != null) {
            calendar.eventStatus = status;
        }
        // Status codes differ from action codes: accepting is action 8 but status 1. Any other
        // status, such as 0, leaves every button unselected.
        acceptButton.setSelected(status == 1);
        declineButton.setSelected(status == 2);
        tentativeButton.setSelected(status == 4);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onActionListener != null) {
            // The cast holds because addButton gave each button an Integer tag.
            onActionListener.onAction((Integer) v.getTag(), calendar);
        }
    }
}
