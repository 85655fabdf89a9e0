package com.alibaba.android.teleconf.mozi.v3.conf.pre.roomcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ConfStringRes;

/**
 * The input area of the older pre-join page, where the user may change the name to join under:
 * the title (the meeting's, or the user's), the meeting's host, the room code entry (while no
 * meeting is known) and the name field.
 */
public class TelePreJoinInputAreaView extends LinearLayout {
    private final TextView titleView;
    private final TextView hostView;
    private final TelePreRoomCodeView roomCodeView;
    private final EditText nickInput;

    public TelePreJoinInputAreaView(Context context) {
        this(context, null);
    }

    public TelePreJoinInputAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hostView = new TextView(context);
        hostView.setVisibility(GONE);
        addView(hostView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        roomCodeView = new TelePreRoomCodeView(context);
        addView(roomCodeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nickInput = new EditText(context);
        nickInput.setSingleLine(true);
        nickInput.setHint(ConfStringRes.dt_conf_pre_join_enter_self_name);
        addView(nickInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRoomCodeInputListener(TelePreRoomCodeView.RoomCodeEventListener listener) {
        roomCodeView.setInputListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A known meeting (it has a topic) needs no room code: the code entry hides. The history icon
     * shows as asked; the host's name shows when there is one.
     */
    public void updateInputState(boolean hasTopic, boolean showHistoryIcon, String roomHost) {
        roomCodeView.setVisibility(hasTopic ? GONE : VISIBLE);
        roomCodeView.setHistoryIconShow(showHistoryIcon);
        hostView.setText(roomHost);
        hostView.setVisibility(TextUtils.isEmpty(roomHost) ? GONE : VISIBLE);
    }

    public boolean isRoomCodeInputShown() {
        return getVisibility() == VISIBLE && roomCodeView.getVisibility() == VISIBLE;
    }

    public void setRoomCode(String roomCode) {
        roomCodeView.setRoomCode(roomCode);
    }

    public String getInputRoomCode() {
        return roomCodeView.getInputRoomCode();
    }

    public void setNick(String nick) {
        nickInput.setText(nick == null ? "" : nick);
    }

    public String getInputNick() {
        return nickInput.getText() == null ? "" : nickInput.getText().toString().trim();
    }

    /** The keyboard opens on the room code while it is asked for, else on the name. */
    public void showKeyboard() {
        if (roomCodeView.getVisibility() == VISIBLE) {
            roomCodeView.showKeyboard();
        } else {
            nickInput.requestFocus();
        }
    }

    public void hideKeyboard() {
        roomCodeView.hideKeyboard();
    }

    public void handleTouchUp() {
        roomCodeView.handleTouchUp();
    }
}
