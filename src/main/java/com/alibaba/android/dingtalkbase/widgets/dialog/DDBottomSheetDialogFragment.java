package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.ToastUtils;

/**
 * A bottom sheet of a fixed height ({@link #getHeight()}) that shows {@link #getLayoutId()},
 * handed to {@link #initView(View)} once inflated. While {@link #canScrollTop()} holds, a drag
 * does not pull the sheet down, so the content scrolls back to its top first.
 */
public abstract class DDBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private int mHeight;

    public abstract int getLayoutId();

    public abstract int getHeight();

    public abstract void initView(View view);

    public boolean canScrollTop() {
        return false;
    }

    /** The sheet's background: white with rounded top corners; null keeps the theme's. */
    public Drawable getBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        float r = ToastUtils.dp2px(getContext(), 12f);
        drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        return drawable;
    }

    /** Sets the sheet's height in pixels, now if it is showing, else when it shows. */
    public void setHeight(int height) {
        mHeight = height;
        applyHeight();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mHeight == 0) {
            mHeight = getHeight();
        }
        View sheet = sheet();
        if (sheet == null) {
            return;
        }
        Drawable background = getBackgroundDrawable();
        if (background != null) {
            sheet.setBackground(background);
        }
        applyHeight();
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(mHeight);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING && canScrollTop()) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private View sheet() {
        Dialog dialog = getDialog();
        return dialog == null ? null : dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }

    private void applyHeight() {
        View sheet = sheet();
        if (sheet == null || mHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = mHeight;
        sheet.setLayoutParams(lp);
        BottomSheetBehavior.from(sheet).setPeekHeight(mHeight);
    }
}
