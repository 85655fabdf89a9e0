package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The panel for writing by hand in the mail editor; tells its callback when it shows or hides. */
public class HWHandWritingLayout extends FrameLayout {

    /** Told once a hand-written page was handled: true when it was added to the mail. */
    public interface OnHandWritingAddToAttachmentsCallback {
        void onDone(boolean added);
    }

    public interface OnHandWritingCallback {
        void onVisibilityChange(int visibility);

        void onHandWritingEditDone(boolean isCanceled, Bitmap bitmap, Uri fileUri, OnHandWritingAddToAttachmentsCallback callback);

        void onRemoveToolBox(View removeToolBox);
    }

    private OnHandWritingCallback onHandWritingCallback;

    public HWHandWritingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHandWritingCallback(OnHandWritingCallback callback) {
        this.onHandWritingCallback = callback;
    }

    public OnHandWritingCallback getOnHandWritingCallback() {
        return onHandWritingCallback;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && onHandWritingCallback != null) {
            onHandWritingCallback.onVisibilityChange(visibility);
        }
    }
}
