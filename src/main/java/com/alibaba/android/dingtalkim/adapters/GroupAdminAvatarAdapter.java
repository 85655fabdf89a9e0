/*
 * Backs an adapter view with one text cell per admin profile, showing its nick, followed by up to
 * two action cells. setData replaces the profiles and the role and refreshes the view. getCount
 * adds the action cells from actionCount. getView decides each cell's kind by comparing its
 * position with the admin count, and sends taps to whichever listener setItemListener last set.
 */
package com.alibaba.android.dingtalkim.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of a group's admins on the group manager settings: one cell with each admin's name,
 * then, for the owner, a cell to add admins and (with admins) one to remove them.
 */
public class GroupAdminAvatarAdapter extends BaseAdapter {
    public interface GroupAdminManageItemListener {
        void onAddAdminAction();

        void onRemoveAdminAction();

        void onAvatarClickAction(UserProfileObject profile);
    }

    private final List<UserProfileObject> admins = new ArrayList<>();
    private Member.RoleType role = Member.RoleType.NORMAL;
    private Conversation conversation;
    private GroupAdminManageItemListener itemListener;

    /**
     * getData and getItems both return the adapter's own list rather than a copy, so edits made
     * through it appear only after a notifyDataSetChanged.
     */
    public List<UserProfileObject> getData() {
        return admins;
    }

    public List<UserProfileObject> getItems() {
        return admins;
    }

    /**
     * Copies the profiles, so later changes to the caller's list do not reach the grid; null
     * leaves the grid with no admins. A null role counts as not MASTER.
     */
    public void setData(List<UserProfileObject> profiles, Member.RoleType role) {
        admins.clear();
        if (profiles != null) {
            admins.addAll(profiles);
        }
        this.role = role;
        notifyDataSetChanged();
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setItemListener(GroupAdminManageItemListener listener) {
        itemListener = listener;
    }

    /**
     * For MASTER with 3 admins this gives 2, so there are 5 cells: positions 0–2 are admins, 3 is
     * "+" and 4 is "-". With no admins only "+" remains.
     */
    private int actionCount() {
        if (role != Member.RoleType.MASTER) {
            return 0;
        }
        return admins.isEmpty() ? 1 : 2;
    }

    @Override
    public int getCount() {
        return admins.size() + actionCount();
    }

    @Override
    public Object getItem(int position) {
        // Action cells have no item behind them, so they give null.
        return position < admins.size() ? admins.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each bind resets both the text and the click listener, so a recycled cell never keeps
        // another position's action.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        if (position < admins.size()) {
            final UserProfileObject profile = admins.get(position);
            cell.setText(profile.nick);
            cell.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onAvatarClickAction(profile);
                }
            });
        } else if (position == admins.size()) {
            cell.setText("+");
            cell.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onAddAdminAction();
                }
            });
        } else {
            cell.setText("-");
            cell.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onRemoveAdminAction();
                }
            });
        }
        return cell;
    }
}
