/*
 * Binds a list of call or meeting members to name rows in a RecyclerView. setData copies the
 * members, refreshes the list, then fetches missing profiles so a later refresh can show nicks.
 * getItemCount caps the rows at maxCount, and onBindViewHolder turns the last visible row into a
 * +N counter when members are hidden and showMore is on.
 */
package com.alibaba.android.teleconf.home.video.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfCallHelper;
import unnamed.ContactManager;
import unnamed.LayoutIds;
import unnamed.ConfMainHandler;
import unnamed.NumberUtils2;
import unnamed.ViewIds;

/**
 * The members of a call or meeting record (user ids, then outside people by name): each row shows
 * the member's name (the profiles not known yet are fetched). At most maxCount rows show when it
 * is set; with showMore the last of them tells how many more there are. With actions on, a tap on
 * a colleague calls them.
 */
public class TeleConfMemberAdapter extends RecyclerView.Adapter<TeleConfMemberAdapter.MemberViewHolder> {

    private final Context context;
    /**
     * Each entry is read through String.valueOf and converted to a uid; a uid of 0 is treated as
     * having no uid.
     */
    private final List<Object> members = new ArrayList<>();
    private int itemLayoutId = LayoutIds.layout_conf_record_detail_member_item;
    /**
     * A value of 0 (the default) or less means every member gets a row.
     */
    private int maxCount;
    private boolean showMore = true;
    private boolean actionEnabled = true;

    public TeleConfMemberAdapter(Context context) {
        this.context = context;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setActionEnabled(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
    }

    /**
     * The caller's list is copied, so later changes to it do not reach the adapter. A null list
     * clears the rows.
     */
    public void setData(List members) {
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        notifyDataSetChanged();
        fetchUnknownProfiles();
    }

    /** The profiles of the members not known yet are fetched; the rows then show their names. */
    private void fetchUnknownProfiles() {
        List<Long> unknown = new ArrayList<>();
        for (Object member : members) {
            long uid = NumberUtils2.toLong(String.valueOf(member));
            // Only nonzero uids with no profile from ContactManager are fetched, all in one batch.
            if (uid != 0 && ContactManager.getUserProfile(uid) == null) {
                unknown.add(uid);
            }
        }
        if (unknown.isEmpty()) {
            return;
        }
        ContactManager.fetchUserProfiles(unknown, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                // A successful fetch only triggers a full refresh posted through ConfMainHandler,
                // and bind then looks the profiles up again. If the fetch fails, the rows keep
                // showing the raw member value.
                ConfMainHandler.post(() -> notifyDataSetChanged());
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    public void setMembers(List members) {
        setData(members);
    }

    @Override
    public int getItemCount() {
        // For example, 10 members with maxCount 5 give 5 rows, while maxCount 0 gives 10.
        return maxCount > 0 ? Math.min(maxCount, members.size()) : members.size();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        int hidden = members.size() - getItemCount();
        // Continuing the example: hidden is 5, and row 4 shows +6. The count includes the member
        // that row would have shown as well as the five beyond it.
        if (showMore && hidden > 0 && position == getItemCount() - 1) {
            holder.nameView.setText("+" + (hidden + 1));
            // Listeners are cleared on every path because holders are recycled and would otherwise
            // keep another member's tap.
            holder.itemView.setOnClickListener(null);
            return;
        }
        String member = String.valueOf(members.get(position));
        final long uid = NumberUtils2.toLong(member);
        UserProfileObject profile = uid == 0 ? null : ContactManager.getUserProfile(uid);
        // Falls back to the raw value when there is no uid, no profile yet or no nick.
        holder.nameView.setText(profile != null && profile.nick != null ? profile.nick : member);
        // No call is offered for the current user, for members without a uid, or when actions are
        // turned off.
        if (actionEnabled && uid != 0 && uid != ContactManager.getCurrentUid()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIdentityObject user = new UserIdentityObject();
                    user.uid = uid;
                    ConfCallHelper.startCall(context, Collections.singletonList(user), null);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        MemberViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.tv_name);
        }
    }
}
