/*
 * Builds the voice-to-text panel in code: a loudness line above a row of close, clear,
 * hold-to-talk and send buttons. Each button reaches the OnActionListener of the VoiceInputHelper
 * given to setViewModel, looked up at each event, so with no helper or no listener the taps do
 * nothing. Pressing the talk button starts recording, and lifting or cancelling the touch ends it.
 * mRecording guards both, so start and stop reach the listener at most once per press. setVolume
 * draws marks only while recording.
 */
package com.alibaba.android.dingtalkbase.widgets.views.voicetext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.rimet.R;

/**
 * The voice-to-text panel: hold the talk button to speak into the input, then send or clear the
 * text, or close the panel. While speaking it shows the voice's loudness.
 */
public class VoiceInputPanel extends LinearLayout {
    public interface OnActionListener {
        void requestDismiss();

        /**
         * Taps reach requestSendText and requestClearText only while setHasText(true) has left
         * send and clear enabled, because a disabled view performs no click.
         */
        void requestSendText();

        void requestClearText();

        void onStartVoiceInputting();

        void onStopVoiceInputting();
    }

    private final TextView mVolume;
    private final TextView mTalk;
    private final TextView mSend;
    private final TextView mClear;
    private VoiceInputHelper mViewModel;
    /**
     * True from a press on the talk button until its release, its cancel or stopRecording.
     * startRecording and endRecording each return early when the flag already has the value they
     * would set.
     */
    private boolean mRecording;

    public VoiceInputPanel(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public VoiceInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mVolume = new TextView(context);
        mVolume.setGravity(Gravity.CENTER);
        addView(mVolume, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mClear = button(context, R.string.dt_core_voice_clear);
        mTalk = button(context, R.string.dt_core_voice_hold_to_talk);
        mSend = button(context, R.string.dt_core_voice_send);
        TextView close = button(context, R.string.dt_core_voice_close);
        row.addView(close);
        row.addView(mClear);
        // Width 0 with weight 1 lets the talk button take the row's remaining width.
        row.addView(mTalk, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(mSend);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        close.setOnClickListener(v -> {
            OnActionListener l = listener();
            if (l != null) {
                l.requestDismiss();
            }
        });
        mSend.setOnClickListener(v -> {
            OnActionListener l = listener();
            if (l != null) {
                l.requestSendText();
            }
        });
        mClear.setOnClickListener(v -> {
            OnActionListener l = listener();
            if (l != null) {
                l.requestClearText();
            }
        });
        // Returning true claims the whole gesture, so the button also gets the UP and CANCEL
        // events. Moving off the button does not end recording; only lifting or a cancel does.
        mTalk.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                startRecording();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // byUser is true here, so the listener hears onStopVoiceInputting.
                endRecording(true);
            }
            return true;
        });
        // Starts with send and clear disabled, as for an empty input.
        setHasText(false);
    }

    private TextView button(Context context, int textRes) {
        TextView b = new TextView(context);
        b.setText(textRes);
        b.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for this screen and rounded, e.g. 36 px at density 3.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    private OnActionListener listener() {
        // Null when no helper is set or its listener field is null; each caller checks for this.
        return mViewModel == null ? null : mViewModel.onActionListener;
    }

    public void setViewModel(VoiceInputHelper viewModel) {
        mViewModel = viewModel;
    }

    /** Send and clear are offered only when the input holds text. */
    public void setHasText(boolean hasText) {
        mSend.setEnabled(hasText);
        mClear.setEnabled(hasText);
        // At 0.4 alpha the disabled buttons look dimmed, and enabling restores full opacity.
        mSend.setAlpha(hasText ? 1f : 0.4f);
        mClear.setAlpha(hasText ? 1f : 0.4f);
    }

    private void startRecording() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        // Marks the talk button selected while recording; endRecording clears the mark.
        mTalk.setSelected(true);
        OnActionListener l = listener();
        if (l != null) {
            l.onStartVoiceInputting();
        }
    }

    /** Ends the recording state when the recording was stopped elsewhere. */
    public void stopRecording() {
        // Passes false, so the listener is not told of the stop. Only the view state resets: the
        // talk button is unselected and the loudness is cleared.
        endRecording(false);
    }

    private void endRecording(boolean byUser) {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mTalk.setSelected(false);
        // Clears the loudness marks so that none stay after recording ends.
        mVolume.setText(null);
        OnActionListener l = listener();
        if (byUser && l != null) {
            l.onStopVoiceInputting();
        }
    }

    /** The loudness (0-100) of the voice being recorded, as a bar of marks. */
    public void setVolume(int volume) {
        // Ignored outside recording, so a late volume report cannot redraw marks after
        // endRecording cleared them.
        if (!mRecording) {
            return;
        }
        // One mark per full 10, clamped to 0 through 10. 57 gives 5 marks, 9 gives none, 100 or
        // more gives 10, and a negative volume gives 0.
        int marks = Math.max(0, Math.min(10, volume / 10));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marks; i++) {
            sb.append('\u2588');
        }
        mVolume.setText(sb);
    }
}
