package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.moziapp.ui.BaseMemberDecorView;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import unnamed.ApiError;
import unnamed.UserProfileFetcher;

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
    public void bindMember(final MemberNode node) {
        super.bindMember(node);
        nameView.setText(null);
        if (node == null) {
            return;
        }
        UserProfileFetcher.fetch(node.getMember(), new DDCallback<McsUserInfo>() {
            @Override
            public void onSuccess(McsUserInfo user) {
                if (user != null && memberModel == node) {
                    nameView.setText(user.getNick());
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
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
