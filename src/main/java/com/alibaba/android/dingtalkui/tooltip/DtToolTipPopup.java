package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The UI kit's tooltip: a line of text on a coloured bubble, shown under its anchor view. A tap on
 * the bubble closes it and tells the close listener. Made with {@link #builder} (or {@link #with}).
 */
public class DtToolTipPopup extends BasePopup<DtToolTipPopup> {

    /** Told when the user closes the tooltip. */
    public interface OnCloseListener {
        void onClose();
    }

    private final Context mContext;
    private CharSequence mText;
    private int mBackgroundColor = 0xCC000000;
    private View mAnchorView;
    /** Where the arrow points from, as the UI kit numbers it; kept for the bubble's placement. */
    private int mArrowPosition;
    private OnCloseListener mOnCloseListener;
    private PopupWindow mWindow;

    DtToolTipPopup(Context context) {
        mContext = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return builder(context);
    }

    public int getArrowPosition() {
        return mArrowPosition;
    }

    @Override
    public void show() {
        if (mAnchorView == null || mAnchorView.getWindowToken() == null) {
            return;
        }
        TextView bubble = new TextView(mContext);
        bubble.setText(mText);
        bubble.setTextColor(0xFFFFFFFF);
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setBackground(new ColorDrawable(mBackgroundColor));
        bubble.setOnClickListener(v -> {
            dismiss();
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose();
            }
        });
        if (mWindow != null) {
            mWindow.dismiss();
        }
        mWindow = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.showAsDropDown(mAnchorView);
        super.show();
    }

    @Override
    public void onDismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
            mWindow = null;
        }
    }

    /** Sets up a tooltip: its text, colour, anchor, arrow and close listener. */
    public static class Builder {
        private final DtToolTipPopup mPopup;

        Builder(Context context) {
            mPopup = new DtToolTipPopup(context);
        }

        public Builder setText(CharSequence text) {
            mPopup.mText = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mPopup.mBackgroundColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            return setBackgroundColor(color);
        }

        public Builder setAnchorView(View anchor) {
            mPopup.mAnchorView = anchor;
            return this;
        }

        public Builder setArrowPosition(int position) {
            mPopup.mArrowPosition = position;
            return this;
        }

        public Builder setDirection(int position) {
            return setArrowPosition(position);
        }

        public Builder setOnCloseListener(OnCloseListener listener) {
            mPopup.mOnCloseListener = listener;
            return this;
        }

        public DtToolTipPopup build() {
            return mPopup;
        }
    }
}
