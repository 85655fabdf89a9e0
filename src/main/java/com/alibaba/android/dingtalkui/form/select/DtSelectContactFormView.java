/*
 * Contact picker form row showing a label, a required mark, small avatars, a member count text and
 * an arrow. initViews binds the avatar group and count text after the base views. The getXInParent
 * overrides hand the base class the arrow, required mark and label by id from the layout named by
 * getLayoutId. Enabling or disabling passes through the base class to the arrow, then to the
 * avatar group.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.form.privatewidget.FormContentTextView;
import com.alibaba.android.dingtalkui.form.privatewidget.FormSmallAvatarGroup;
import com.alibaba.android.dingtalkui.interfaces.HasArrow;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

import unnamed.DialogIds;
import unnamed.LayoutRes4;

public class DtSelectContactFormView extends AbstractSelectFormView implements HasArrow {

    public FormSmallAvatarGroup avatarGroup;
    public FormContentTextView countText;

    /**
     * Total member count, kept apart from how many avatars are shown.
     */
    public int count = 0;
    public DtSelectContactFormView(@NonNull Context context) {
        super(context);
    }

    public DtSelectContactFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSelectContactFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        avatarGroup = findViewById(DialogIds.sag_smallAvatars);
        countText = findViewById(DialogIds.stv_count);
    }

    /**
     * 设置成员头像，以及头像的样式
     * @param avatarAdapter adapter of smallAvatarGroup
     * @see DtFormSmallAvatarGroupAdapter
     */
    public void setAvatarAdapter(DtFormSmallAvatarGroupAdapter avatarAdapter) {
        // Only logs when the adapter reports more than 5 items; the adapter is installed either
        // way.
        if (avatarAdapter.getItemCount() > 5) {
            Log.e("SelectContactFormView",
                    "setAvatars: Avatar size is larger than THRESHOLD, which is 5! It's unnecessary and will cause memory waste!");
        }
        avatarGroup.setAvatarAdapter(avatarAdapter);
    }
    /**
     * 获取当前成员总数.
     */
    public int getCount() {
        return count;
    }
    /**
     * 设置成员总数，不一定是当前头像的数目.
     */
    public void setCount(int count) {
        this.count = count;
        // 0 clears the text instead of showing a count, e.g. 0 gives an empty label and 12 gives
        // "12人".
        if (count == 0) {
            countText.setText("");
        } else {
            String text = count + "人";
            countText.setText(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super.setEnabled already updates the arrow; the avatar group has to be updated here.
        avatarGroup.setEnabled(enabled);
    }

    @Override
    public AbstractImageView getIndicatorInParent() {
        return findViewById(DialogIds.av_arrow);
    }

    @Override
    public AbstractImageView getMustFillIndicatorViewInParent() {
        return findViewById(DialogIds.rav_must_fill);
    }

    @Override
    public AbstractTextView getLabelViewInParent() {
        return findViewById(DialogIds.label_float);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes4._ui_private_form_select_contact_layout;
    }
}
