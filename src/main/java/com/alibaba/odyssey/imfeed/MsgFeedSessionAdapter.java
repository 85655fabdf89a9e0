/*
 * Feeds a RecyclerView of message-feed sessions from a list of feed item models and tracks one
 * selected session by uuid. updateData replaces the list. getItemViewType maps each item's feed
 * info class to a view type, which onCreateViewHolder turns into a holder and layout.
 * onBindViewHolder then fills the holder, marking it selected when its uuid matches selectedUuid.
 * Clicks go through handleItemClick to the registered OnItemClickListener with the holder's
 * current position, and any change of selection or data triggers a full redraw.
 */
package com.alibaba.odyssey.imfeed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.odyssey.bean.BaseFeedItemModel;
import com.alibaba.odyssey.bean.BaseMsgFeedInfo;
import com.alibaba.odyssey.bean.CardFeedInfo;
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo;
import com.alibaba.odyssey.bean.UnImportMsgFeedInfo;
import com.alibaba.odyssey.bean.WebFeedItemModel;
import com.alibaba.odyssey.datacenter.FeedDataCenter;
import com.alibaba.odyssey.imfeed.viewholder.AgentFeedSessionViewHolder;
import com.alibaba.odyssey.imfeed.viewholder.BaseFeedSessionViewHolder;
import com.alibaba.odyssey.imfeed.viewholder.ImportantImFeedSessionViewHolder;
import com.alibaba.odyssey.imfeed.viewholder.UnImportantIMFeedSessionViewHolder;
import com.alibaba.odyssey.imfeed.viewholder.UnknownIMFeedSessionViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import unnamed.CidTracker;
import unnamed.CollectionUtils4;
import unnamed.LayoutIds;
import unnamed.Logger8;
import unnamed.ViewClickHook;

public class MsgFeedSessionAdapter extends  RecyclerView.Adapter<BaseFeedSessionViewHolder> {
    // Patch hook checked through AndroidInstantRuntime before each method body.
    private static transient IpChange $ipChange;

    /**
     * Uuid of the highlighted session; comparisons use TextUtils.equals, so a null selection
     * matches only a model whose uuid is also null.
     */
    public  String selectedUuid;


    /**
     * updateData clears and refills this list; the field and getItems expose the live list, so
     * changes made elsewhere must be followed by a notify call to show.
     */
    public final List<BaseFeedItemModel> items = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedUuid(String uuid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1475208926")){
            change.ipc$dispatch("1475208926", new Object[]{this, uuid});
            return;
        }
        // Only a change of selection touches the tracker: when the tracker is available and the
        // newly selected uuid maps to a non-empty cid, that cid is removed from CidTracker.
        // Re-selecting the same uuid skips this but still redraws below.
        if (!TextUtils.equals(uuid, selectedUuid)) {
            CidTracker cidTracker = CidTracker.INSTANCE;
            if (cidTracker.isAvailable()) {
                String cidByFeedUuid = FeedDataCenter.INSTANCE.getCidByFeedUuid(uuid);
                if (!TextUtils.isEmpty(cidByFeedUuid)) {
                    cidTracker.removeCid(cidByFeedUuid);
                }
            }
            
        }
        this.selectedUuid = uuid;
        // A full refresh is needed because both the old and the new selected rows change their
        // selected state.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseFeedSessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1804410255")){
            return (BaseFeedSessionViewHolder) change.ipc$dispatch("1804410255", new Object[]{this, parent, viewType});
        }
        // 0 重要消息模板
        // 1 收纳模板
        // 2 未知Item, 占位
        View itemView;
        // Type 3 (CardFeedInfo) reuses the important-item layout with an agent holder; any type
        // other than 0, 1 and 3 gets the unknown placeholder.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.session_list_avatar_item, parent, false);
            return new ImportantImFeedSessionViewHolder(itemView);
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.session_list_avatar_more_item, parent, false);
            return new UnImportantIMFeedSessionViewHolder(itemView);
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.session_list_avatar_item, parent, false);
            return new AgentFeedSessionViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.session_list_avatar_unknown_item, parent, false);
            return new UnknownIMFeedSessionViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFeedSessionViewHolder holder, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-432203897")){
            change.ipc$dispatch("-432203897", new Object[]{this, holder, position});
            return;
        }
        BaseFeedItemModel feedItemModel = items.get(position);
        // Items that fail either check are logged and left unbound, with no click listener set in
        // this call.
        if (!( feedItemModel instanceof WebFeedItemModel)){
            logMessage("onBindViewHolder item not WebFeedItemModel");
            return;
        }
        WebFeedItemModel model = (WebFeedItemModel) feedItemModel;
        BaseMsgFeedInfo feedInfo = model.getMsgFeedInfo();
        if (feedInfo == null) {
            logMessage("onBindViewHolder msgFeedInfo is null");
            return;
        }
        // Selection is decided per bind by comparing uuids, which is why setSelectedUuid redraws
        // everything rather than one row.
        holder.bind(feedInfo, TextUtils.equals(model.getUuid(), selectedUuid), model.getRead());
        // The lambda captures holder rather than position, so the click handler can read the
        // holder's current position when the click happens.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, model, v));
    }

    @Override
    public int getItemViewType(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1496125687")){
            return (Integer) change.ipc$dispatch("1496125687", new Object[]{this, position});
        }
        BaseFeedItemModel feedItemModel = items.get(position);
        if (!( feedItemModel instanceof WebFeedItemModel)){
            logMessage("onBindViewHolder item not WebFeedItemModel");
            return 2;
        }
        WebFeedItemModel model = (WebFeedItemModel) feedItemModel;
        BaseMsgFeedInfo feedInfo = model.getMsgFeedInfo();
        // Example: a WebFeedItemModel whose info is UnImportMsgFeedInfo gives 1; a null info
        // matches no instanceof check and falls through to 2, the placeholder type, which
        // onBindViewHolder then skips.
        if (feedInfo instanceof ImportantMsgFeedInfo){
            return 0;
        } else if (feedInfo instanceof UnImportMsgFeedInfo){
            return 1;
        } else if (feedInfo instanceof CardFeedInfo){
            return 3;
        }
        logMessage("onBindViewHolder feedInfo invalid");
        return 2;
    }

    @SuppressLint("NotifyDataSetChanged")
    public  void updateData(List<BaseFeedItemModel> feedItemModels) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2100165983")){
            change.ipc$dispatch("-2100165983", new Object[]{this, feedItemModels});
            return;
        }
        logMessage("updateData, size:", String.valueOf(CollectionUtils4.size(feedItemModels)));
        // Clearing first means a null or empty argument leaves the adapter empty; addAll copies
        // the element references, so later changes to the caller's list do not reach items.
        items.clear();
        if (CollectionUtils4.isEmpty(feedItemModels)) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(feedItemModels);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-793264560")){
            return (Integer) change.ipc$dispatch("-793264560", new Object[]{this});
        }
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "222092705")){
            change.ipc$dispatch("222092705", new Object[]{this, listener});
            return;
        }
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WebFeedItemModel item);
    }

    private void handleItemClick(BaseFeedSessionViewHolder holder, WebFeedItemModel model, View v) {
        // The hook runs on every click, even when no listener is set.
        ViewClickHook.INSTANCE.onClick(v);
        if (itemClickListener != null) {
            int pos = holder.getAdapterPosition();
            // A negative position means the holder is no longer tied to an adapter position, so
            // the click is dropped instead of reporting a stale index.
            if (pos < 0) {
                return;
            }
            itemClickListener.onItemClick(pos, model);
        }
    }

    public static void logMessage(String... params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1259028035")){
            change.ipc$dispatch("-1259028035", new Object[]{params});
            return;
        }
        // All parameters are passed to Logger8 under this class's tag.
        Logger8.log("MsgFeedSessionAdapter", params);
    }


    public String getSelectedUuid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1727081468")){
            return (String) change.ipc$dispatch("-1727081468", new Object[]{this});
        }
        return selectedUuid;
    }

    public List<BaseFeedItemModel> getItems() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "515187682")){
            return (List) change.ipc$dispatch("515187682", new Object[]{this});
        }
        return items;
    }
}
