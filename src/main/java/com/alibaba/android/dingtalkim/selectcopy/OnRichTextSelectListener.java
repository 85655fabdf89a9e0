package com.alibaba.android.dingtalkim.selectcopy;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.SelectionInfo;

/**
 * Told how a selection in a message's rich content view (not a plain text view) goes.
 */
public interface OnRichTextSelectListener {
    void onCreateSelection(@NonNull View view, @NonNull SelectionInfo selection);

    void onSelectionUpdate(@NonNull View view, @NonNull SelectionInfo selection);

    void onDestroySelection(@NonNull View view);

    void onPrepareSelectionUpdate(@NonNull View view);
}
