/*
 * Holds the label, optional count and optional layout parameters for one segment entry, with
 * factory methods for the text-only and text-plus-number cases. The constructor leaves segmentItem
 * null, so it is set only through the public field, which hasSegmentItem and getSegmentItem report
 * on.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.segment.SegmentItem;

public class SegmentData {
    public String text;
    public Integer number;

    public SegmentItem segmentItem;
    public ViewGroup.LayoutParams layoutParams;

    public SegmentData(@NonNull String text, @Nullable Integer number, @Nullable ViewGroup.LayoutParams layoutParams) {
        this.text = text;
        this.number = number;
        this.layoutParams = layoutParams;
        this.segmentItem = null;
    }

    public static SegmentData ofText(@NonNull String text) {
        return new SegmentData(text, null, null);
    }

    public static SegmentData ofTextAndNumber(@NonNull String text, @Nullable Integer number) {
        return new SegmentData(text, number, null);
    }

    @Nullable
    public SegmentItem getSegmentItem() {
        return segmentItem;
    }

    @Nullable
    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Nullable
    public Integer getNumber() {
        return number;
    }

    /**
     * Falls back to an empty string because the public text field can still be set to null despite
     * the constructor's NonNull annotation.
     */
    @NonNull
    public String getText() {
        return text == null ? "" : text;
    }

    public boolean hasSegmentItem() {
        return segmentItem != null;
    }

    /**
     * Reports only whether layoutParams and segmentItem are set, not what they contain.
     */
    @Override
    public String toString() {
        return "SegmentData{" +
                "text='" + text + '\'' +
                ", number=" + number +
                ", hasCustomLayoutParams=" + (layoutParams != null) +
                ", hasCustomSegmentItem=" + (segmentItem != null) +
                '}';
    }
}
