/*
 * Builds its views in code: a row holding the code field and the history icon, then the history
 * list and the name field, both hidden at first. Each edit of the code field is reported to the
 * RoomCodeEventListener. The icon opens and closes the history list, which is rebuilt from
 * RoomIdHistory each time it opens, and each open or close is reported to the same listener. The
 * parent page drives focus, the keyboard and which parts show through the public methods.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.RoomIdHistory;

/**
 * The room code entry of the pre-join page: the code field, the icon that opens the list of the
 * room codes joined before (a tap on one fills it in), and the field for the name to join under
 * (shown when the user has none).
 */
public class TelePreRoomCodeView extends LinearLayout {
    public interface RoomCodeEventListener {
        void onRoomCodeInputChange(String code);

        void onRoomHistoryVisibleChange(boolean visible);
    }

    private final EditText input;
    private final TextView historyIcon;
    private final LinearLayout historyList;
    private final EditText nickInput;
    /**
     * Null until setInputListener is called; every use checks it first, so edits made before then
     * are not reported.
     */
    private RoomCodeEventListener listener;

    public TelePreRoomCodeView(Context context) {
        this(context, null);
    }

    public TelePreRoomCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setSingleLine(true);
        // The phone input type brings up a digits keyboard for the code.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        // Zero width with weight 1 lets the code field take whatever width of the row the icon
        // leaves.
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        historyIcon = new TextView(context);
        historyIcon.setText("\u25BE");
        row.addView(historyIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        historyList = new LinearLayout(context);
        historyList.setOrientation(VERTICAL);
        historyList.setVisibility(GONE);
        addView(historyList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nickInput = new EditText(context);
        nickInput.setSingleLine(true);
        nickInput.setHint(unnamed.ConfStringRes.dt_conf_pre_join_enter_self_name);
        nickInput.setVisibility(GONE);
        addView(nickInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onRoomCodeInputChange(s.toString());
                }
            }
        });
        // Each tap flips the list: an open list closes, a closed list opens.
        historyIcon.setOnClickListener(v -> setHistoryVisible(historyList.getVisibility() != VISIBLE));
    }

    public void setInputListener(RoomCodeEventListener listener) {
        this.listener = listener;
    }

    public String getInputRoomCode() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    public void setRoomCode(String roomCode) {
        // setText fires the text watcher, so a filled-in code, including one picked from the
        // history, reaches the listener as a change.
        input.setText(roomCode == null ? "" : roomCode);
        // Moves the cursor past the last character; for a code of four digits it lands at position
        // 4.
        input.setSelection(input.getText().length());
    }

    public void setHistoryIconShow(boolean show) {
        historyIcon.setVisibility(show ? VISIBLE : GONE);
        // Hiding the icon also closes an open list, so the list never stays open without its
        // toggle; unlike setHistoryVisible, this does not tell the listener.
        if (!show) {
            historyList.setVisibility(GONE);
        }
    }

    /** Focus goes to the code field (digits keyboard). */
    public void prepareRoomCodeInput() {
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.requestFocus();
    }

    /** The field is ready to type in, without focus. */
    public void prepareDefaultInput() {
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.clearFocus();
    }

    public void showNickInput() {
        nickInput.setVisibility(VISIBLE);
    }

    public void hideNickInput() {
        nickInput.setVisibility(GONE);
    }

    public boolean isNickInputShown() {
        return nickInput.getVisibility() == VISIBLE;
    }

    public String getUserNickInput() {
        // Spaces at either end are trimmed, so a name of only spaces reads as an empty string.
        return nickInput.getText() == null ? "" : nickInput.getText().toString().trim();
    }

    public void showKeyboard() {
        input.requestFocus();
        // When no input service is returned, the field still gets focus but no keyboard is asked
        // for.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window that holds the code field.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** A touch ended somewhere on the page: the history list closes. */
    public void handleTouchUp() {
        // Only an open list is closed, so the listener hears of no close for a list that was
        // already hidden.
        if (historyList.getVisibility() == VISIBLE) {
            setHistoryVisible(false);
        }
    }

    private void setHistoryVisible(boolean visible) {
        // Old rows are cleared first, so each opening lists the current history and a closed list
        // holds no rows.
        historyList.removeAllViews();
        if (visible) {
            List<RoomIdHistory> histories = RoomIdHistory.loadHistory();
            for (final RoomIdHistory history : histories) {
                TextView item = new TextView(getContext());
                // A row shows the room id, followed by two spaces and the room name when a name is
                // stored.
                item.setText(history.roomName == null ? history.roomId : history.roomId + "  " + history.roomName);
                // A tap fills in that room id and closes the list, which tells the listener of the
                // close.
                item.setOnClickListener(v -> {
                    setRoomCode(history.roomId);
                    setHistoryVisible(false);
                });
                historyList.addView(item);
            }
        }
        historyList.setVisibility(visible ? VISIBLE : GONE);
        if (listener != null) {
            listener.onRoomHistoryVisibleChange(visible);
        }
    }
}
