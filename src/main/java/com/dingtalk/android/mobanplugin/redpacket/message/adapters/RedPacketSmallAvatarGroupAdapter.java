/*
 * createAvatarView makes each avatar as an AvatarImageView, and onBindViewHolder fills it with the
 * nick and avatar media id of the profile at the row's position.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkui.form.select.DtFormSmallAvatarGroupAdapter;

import java.util.List;

/** The small overlapping avatars of those who opened a themed red packet. */
public class RedPacketSmallAvatarGroupAdapter extends DtFormSmallAvatarGroupAdapter<UserProfileObject> {

    public RedPacketSmallAvatarGroupAdapter(List<UserProfileObject> data) {
        super(data);
    }

    @Override
    public View createAvatarView(ViewGroup parent) {
        return new AvatarImageView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds only while createAvatarView keeps building AvatarImageView; a
        // position past the end of items throws.
        UserProfileObject profile = items.get(position);
        ((AvatarImageView) getAvatarView(holder)).setAvatar(profile.nick, profile.avatarMediaId);
    }
}
