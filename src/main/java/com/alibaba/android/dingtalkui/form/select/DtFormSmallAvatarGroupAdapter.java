/*
 * RecyclerView adapter base for the small avatar row of a contact select form. onCreateViewHolder
 * inflates a frame for each item and fills it with the view from createAvatarView. Subclasses then
 * bind data from getData into that view, which getAvatarView finds again.
 */
package com.alibaba.android.dingtalkui.form.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.LayoutRes4;

/**
 * 小头像列表帮助类
 * 使用方法：
 * 1. create a subclass of DtFormSmallAvatarGroupAdapter;
 * 2. call DtSelectContactFormView.setAvatarAdapter to initialize the group;
 * 3. implement createAvatarView
 * */
public abstract class DtFormSmallAvatarGroupAdapter<T> extends RecyclerView.Adapter {

    /**
     * Avatar可以支持自定义
     * @return avatar view placed inside each item
     */
    public abstract View createAvatarView(ViewGroup parent);

    /**
     * Returns the frame's first child, which is the avatar added in onCreateViewHolder.
     */
    public View getAvatarView(RecyclerView.ViewHolder holder) {
        FrameLayout item = (FrameLayout) holder.itemView;
        return item.getChildAt(0);
    }

    public List<T> items;

    public List<T> getData() {
        return items;
    }

    public DtFormSmallAvatarGroupAdapter(List<T> data) {
        items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout item = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes4._ui_private_util_image_avatar_item_small_layout, parent, false);
        View avatar = createAvatarView(item);
        // The avatar is stretched to fill the whole frame, so the inflated item layout decides the
        // avatar's size.
        item.addView(avatar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return new Holder(item);
    }

    @Override
    public int getItemCount() {
        // at most 5 avatars are shown
        int size = items.size();
        // Caps the row length, e.g. 8 items give 5 rows and 3 items give 3; items must not be
        // null.
        return size > 5 ? 5 : size;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
        }
    }
}
