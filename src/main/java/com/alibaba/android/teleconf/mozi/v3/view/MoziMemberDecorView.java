package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.moziapp.ui.BaseMemberDecorView;
import com.alibaba.android.mozisdk.conf.MemberNode;

/**
 * The meeting's decor of a member tile: the member's name at the bottom corner. In the floating
 * window the tile is small, so the name is left out there, and its label is small.
 */
public class MoziMemberDecorView extends BaseMemberDecorView {
    private TextView nameView;
    private boolean floating;

    public MoziMemberDecorView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        nameView = new TextView(getContext());
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    @Override
    public void bindMember(MemberNode node) {
        super.bindMember(node);
        nameView.setText(null);
    }

    @Override
    public void setMemberName(CharSequence name) {
        nameView.setText(name);
    }

    /** In the floating window the name is not shown. */
    public void setFloating(boolean floating) {
        this.floating = floating;
        nameView.setVisibility(floating ? GONE : VISIBLE);
    }

    public boolean isFloating() {
        return floating;
    }

    /** The small label of the floating window's tile, or the full one. */
    public void setDecorViewIconStyle(boolean isFloating) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isFloating ? 10 : 14);
    }
}
