package com.alibaba.android.moziapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.conf.MemberNode;

/**
 * What a member tile shows over the member's picture (name, controls); it builds its views in
 * {@link #initView()} and is told the member node the tile shows.
 */
public abstract class BaseMemberDecorView extends FrameLayout {

    /** Makes the decor of each new member tile. */
    public interface ViewFactory {
        BaseMemberDecorView create(Context context);
    }

    /** The member node the tile shows, or null before one is bound. */
    protected MemberNode memberModel;

    public BaseMemberDecorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseMemberDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseMemberDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** Builds the decor's views. */
    public abstract void initView();

    /** The tile shows the node now. */
    public void bindMember(MemberNode node) {
        memberModel = node;
    }

    /** The tile has fetched the bound member's name. */
    public void setMemberName(CharSequence name) {
    }
}
