package com.alibaba.android.dingtalkim.selectcopy;

import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.SelectionInfo;

/**
 * Told how the text selection in a message's text view goes: made, moved, about to move, left.
 */
public interface OnTextSelectListener {
    void onCreateSelection(@NonNull TextView textView, @NonNull SelectionInfo selection);

    void onSelectionUpdate(@NonNull TextView textView, @NonNull SelectionInfo selection);

    void onDestroySelection(@NonNull TextView textView);

    void onPrepareSelectionUpdate(@NonNull TextView textView);

    /** Whether something over the text hides the selection's handles between these offsets. */
    boolean isCursorCovered(int selectionStart, int selectionEnd);
}
