/*
 * Keeps the ordered list of conversation feeds shown in the message feed and turns it into display
 * items. On creation it registers with FeedDataCenter and seeds currentFeeds from the center's
 * cache. Each batch sent to onConversationFeedChange is merged into that list, either by a full
 * re-rank or by keeping the items up to the selection in place and ranking only the rest. Ranking
 * sorts conversations into four tiers: tiers 1 to 3 become one display item per conversation, and
 * tier 4 is folded into a single grouped item. After each rebuild, updateCaches stores the new
 * important and unimportant lists and the OnDataChangeListener receives the display items; release
 * must be called to detach from FeedDataCenter.
 */
package com.alibaba.odyssey.imfeed.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo;
import com.alibaba.odyssey.bean.SessionSimpleInfo;
import com.alibaba.odyssey.bean.UnImportMsgFeedInfo;
import com.alibaba.odyssey.bean.WebFeedItemModel;
import com.alibaba.odyssey.datacenter.FeedDataCenter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConversationFeedHelper;
import unnamed.ConversationItem;
import unnamed.FeedCollectionUtils;
import unnamed.FeedLogger;
import unnamed.LogFormatter;
import unnamed.OdysseyGrayConfig;
import unnamed.RankingUtils;
import unnamed.ScoreContext;
import unnamed.UnimportantListManager;

/**
 * the help of local display conversation data
 */
public class MsgFeedsShowController implements IMsgFeedsChangeListener {

    /**
     * When $ipChange supports a method's key string, that method forwards its arguments to
     * ipc$dispatch and skips its own body; otherwise the body below runs.
     */
    private static transient IpChange $ipChange;

    /**
     * The last ordered feed list; after updateCaches it is the important list followed by the
     * unimportant list. Copy-on-write lists give each iterator a snapshot, so a clear in
     * updateCaches does not disturb a loop already walking the old contents.
     */
    public final List<ConversationItem> currentFeeds = new CopyOnWriteArrayList<>();
    /**
     * The split of currentFeeds as stored by the last updateCaches; both stay empty until the
     * first rebuild, since the constructor fills only currentFeeds.
     */
    public final List<ConversationItem> importantFeeds = new CopyOnWriteArrayList<>();
    public final List<ConversationItem> unimportantFeeds = new CopyOnWriteArrayList<>();
    public OnDataChangeListener dataChangeListener;
    /**
     * Set together with selectedConversationId through setSelection; isUnimportantMode reads this
     * value, and the incremental merge pins the conversation whose id matches
     * selectedConversationId.
     */
    public String selectedUuid;
    public String selectedConversationId;

    public MsgFeedsShowController() {
        FeedDataCenter dataCenter = FeedDataCenter.INSTANCE;
        // The registration must be matched by release, or the data center keeps delivering changes
        // to this controller.
        dataCenter.addMsgFeedsListener(this);
        Map<String, ConversationItem> feedCache = dataCenter.getFeedCache();
        // Seeds currentFeeds in the cache map's value order, with no ranking; a null cache leaves
        // it empty.
        if (feedCache != null) {
            currentFeeds.addAll(feedCache.values());
        }
    }

    public List<WebFeedItemModel> getDisplayFeeds() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "837613928")) {
            return (List<WebFeedItemModel>) ipChange.ipc$dispatch("837613928", new Object[]{this});
        }

        // Ranks a copy, so updateCaches can clear and refill currentFeeds while the snapshot is
        // being ranked; buildDisplayItems also notifies the listener.
        List<ConversationItem> allConversationFeeds = new ArrayList<>(this.currentFeeds);
        return buildDisplayItems(allConversationFeeds);
    }

    /**
     * Only stores the two values; nothing is rebuilt until the next feed change or display
     * request.
     */
    public void setSelection(String uuid, String conversationId) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1553422647")) {
            ipChange.ipc$dispatch("-1553422647", new Object[]{this, uuid, conversationId});
            return;
        }

        this.selectedUuid = uuid;
        this.selectedConversationId = conversationId;
    }

    public void release() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2129536314")) {
            ipChange.ipc$dispatch("-2129536314", new Object[]{this});
            return;
        }

        // When the unimportant-list flag is on, the shared UnimportantListManager is released too,
        // matching the syncList calls made during rebuilds.
        FeedDataCenter.INSTANCE.removeMsgFeedsListener(this);
        if (OdysseyGrayConfig.isMsgFeedUnimportantListFix()) {
            UnimportantListManager.getInstance().release();
        }
    }

    /**
     * Merges a batch of changed conversations into the shown list. An empty or null batch is
     * ignored, and with no current feeds the batch is ranked from scratch. Otherwise the merge
     * depends on whether the unimportant group is selected.
     */
    @Override
    public void onConversationFeedChange(List<ConversationItem> newConversationFeeds) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1443205662")) {
            ipChange.ipc$dispatch("1443205662", new Object[]{this, newConversationFeeds});
            return;
        }

        if (FeedCollectionUtils.isEmpty(newConversationFeeds)) {
            return;
        }
        if (FeedCollectionUtils.isEmpty(currentFeeds)) {
            logDebug("onUnreadConversationUpdate", "current is empty: ", LogFormatter.format(newConversationFeeds));
            List<WebFeedItemModel> displayData = buildDisplayItems(newConversationFeeds);
            if (dataChangeListener != null) {
                dataChangeListener.onDataChange(displayData);
            }
            return;
        }
        logDebug("onUnreadConversationUpdate", "newConversationFeeds: ", LogFormatter.format(newConversationFeeds));
        // index new feeds by cid
        Map<String, ConversationItem> cidMap = new HashMap<>();
        for (ConversationItem item : newConversationFeeds) {
            if (item == null) {
                continue;
            }
            // Keyed by getCid(), so when two batch items share a cid the later one wins.
            cidMap.put(item.getCid(), item);
        }
        // Unimportant group selected: with the flag on, no ranking runs and the existing split
        // keeps its positions, with only items swapped for their new versions.
        if (isUnimportantMode()) {
            if (OdysseyGrayConfig.isMsgFeedUnimportantListFix()) {
                // Each old important item is replaced in place by its batch version when one
                // exists, keeping the old order; oldImportantFeeds records which cids were already
                // important.
                List<ConversationItem> resultImportant = new ArrayList<>();
                Map<String, ConversationItem> oldImportantFeeds = new HashMap<>();
                for (ConversationItem oldItem : importantFeeds) {
                    if (oldItem == null) {
                        continue;
                    }
                    ConversationItem newItem = cidMap.get(oldItem.getCid());
                    if (newItem != null) {
                        resultImportant.add(newItem);
                    } else {
                        resultImportant.add(oldItem);
                    }
                    oldImportantFeeds.put(oldItem.getCid(), oldItem);
                }
                Map<String, ConversationItem> oldUnimportantFeeds = new HashMap<>();
                for (ConversationItem oldItem : unimportantFeeds) {
                    if (oldItem != null) {
                        oldUnimportantFeeds.put(oldItem.getCid(), oldItem);
                    }
                }
                // Batch items with no old important or unimportant slot are appended at the end,
                // unranked.
                for (ConversationItem item : newConversationFeeds) {
                    if (item == null) {
                        continue;
                    }
                    if (!oldImportantFeeds.containsKey(item.getCid())
                            && !oldUnimportantFeeds.containsKey(item.getCid())) {
                        resultImportant.add(item);
                    }
                }
                // The same in-place replacement is applied to the unimportant list. Unlike the
                // other paths, the group item is added even when this list is empty, and
                // UnimportantListManager is not synced.
                List<ConversationItem> resultUnimportant = new ArrayList<>();
                for (ConversationItem oldItem : unimportantFeeds) {
                    if (oldItem == null) {
                        continue;
                    }
                    ConversationItem newItem = cidMap.get(oldItem.getCid());
                    if (newItem != null) {
                        resultUnimportant.add(newItem);
                    } else {
                        resultUnimportant.add(oldItem);
                    }
                }
                List<WebFeedItemModel> resultDisplayItems = new ArrayList<>();
                resultDisplayItems.addAll(buildImportantItems(resultImportant));
                resultDisplayItems.add(buildUnimportantItem(resultUnimportant));
                updateCaches(resultImportant, resultUnimportant);
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChange(resultDisplayItems);
                }
            } else {
                // Without the flag, the current list is patched in place and then fully re-ranked
                // by buildDisplayItems. Batch items whose cid is not already in currentFeeds are
                // not included in this path.
                List<ConversationItem> conversationFeedsToSort = new ArrayList<>();
                for (ConversationItem item : currentFeeds) {
                    if (item == null) {
                        continue;
                    }
                    ConversationItem newItem = cidMap.get(item.getCid());
                    if (newItem != null) {
                        conversationFeedsToSort.add(newItem);
                    } else {
                        conversationFeedsToSort.add(item);
                    }
                }
                logDebug("onUnreadConversationUpdate", "current select is unimportant: ", LogFormatter.format(conversationFeedsToSort));
                List<WebFeedItemModel> data = buildDisplayItems(conversationFeedsToSort);
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChange(data);
                }
            }
            return;
        }
        // add select first
        List<ConversationItem> conversationFeedsToSort = new ArrayList<>();
        ConversationItem conversationItem = null;
        int index = 0;
        // Walks currentFeeds up to the selected conversation, matched by conversationId. Earlier
        // items not in the batch keep their positions, while earlier items that are in the batch
        // are left for the ranked tail. Example: with current [A, B, C, D], C selected and batch
        // {B', E}, A is kept, B is skipped, and the loop stops at C with index 2.
        if (!TextUtils.isEmpty(selectedConversationId)) {
            for (int i = 0; i < currentFeeds.size(); i++) {
                ConversationItem item = currentFeeds.get(i);
                if (item == null) {
                    continue;
                }
                if (TextUtils.equals(item.conversation.conversationId(), selectedConversationId)) {
                    index = i;
                    // use old if there has
                    conversationItem = item;
                    break;
                }
                if (!cidMap.containsKey(item.getCid())) {
                    conversationFeedsToSort.add(item);
                }
            }
            // Selection not found: nothing is kept, every current item goes to the ranked tail.
            if (conversationItem == null) {
                conversationFeedsToSort.clear();
                index = -1;
            }
        } else if (!FeedCollectionUtils.isEmpty(currentFeeds)) {
            conversationItem = currentFeeds.get(0);
        }
        logDebug("onUnreadConversationUpdate", "add before select: ", LogFormatter.format(conversationFeedsToSort));

        // add select second
        if (conversationItem != null) {
            // If the pinned item is in the batch, its new version takes the slot, and its cid is
            // removed from cidMap so it is not added again with the new items. In the example C is
            // not in the batch, which gives [A, C].
            ConversationItem newItem = cidMap.get(conversationItem.getCid());
            if (newItem != null) {
                cidMap.remove(newItem.getCid());
                conversationItem = newItem;
            }
            conversationFeedsToSort.add(conversationItem);
        }
        logDebug("onUnreadConversationUpdate", "add select: ", LogFormatter.format(conversationFeedsToSort));

        // old feeds after the selected one that were not updated
        List<ConversationItem> conversationFeedsAfterSelected = new ArrayList<>();
        // Items after the pinned one that are not found in cidMap go to the ranked tail; with
        // index -1 the scan covers the whole list.
        for (int i = index + 1; i < currentFeeds.size(); i++) {
            ConversationItem item = currentFeeds.get(i);
            if (!cidMap.containsKey(item.conversation.conversationId())) {
                conversationFeedsAfterSelected.add(item);
            }
        }
        logDebug("onUnreadConversationUpdate", "conversationFeedsToSort add old before select: ", LogFormatter.format(conversationFeedsAfterSelected));
        // Every batch item still in cidMap joins the tail, including those that sat before the
        // selection; their relative order is the HashMap's.
        conversationFeedsAfterSelected.addAll(cidMap.values());
        logDebug("onUnreadConversationUpdate", "conversationFeedsToSort add new: ", LogFormatter.format(conversationFeedsAfterSelected));

        // ranking
        Map<Integer, List<ConversationItem>> rankMap = RankingUtils.rankItems(conversationFeedsAfterSelected, new ScoreContext(
                String.valueOf(UserEngineInterface.getInstance().getCurrentUid())));
        // Only the tail is ranked. Tiers 1, 2 and 3 are appended in that order after the kept
        // head, so the head never moves; tier 4 goes to the grouped item, and any other key is
        // dropped. In the example the head stays [A, C], and D, B' and E are placed by tier.
        List<ConversationItem> importantA = rankMap.get(1);
        List<ConversationItem> importantB = rankMap.get(2);
        List<ConversationItem> normal = rankMap.get(3);
        List<ConversationItem> unImportant = rankMap.get(4);
        if (importantA != null) {
            conversationFeedsToSort.addAll(importantA);
        }
        if (importantB != null) {
            conversationFeedsToSort.addAll(importantB);
        }
        if (normal != null) {
            conversationFeedsToSort.addAll(normal);
        }
        List<WebFeedItemModel> resultDisplayData = new ArrayList<>(buildImportantItems(conversationFeedsToSort));
        // The grouped item appears only when tier 4 is non-empty; the caches still store the head
        // plus tiers 1 to 3 as important and tier 4 as unimportant.
        if (!FeedCollectionUtils.isEmpty(unImportant)) {
            resultDisplayData.add(buildUnimportantItem(unImportant));
        }
        updateCaches(conversationFeedsToSort, unImportant);
        if (OdysseyGrayConfig.isMsgFeedUnimportantListFix()) {
            UnimportantListManager.getInstance().syncList(unImportant);
        }
        logDebug("onUnreadConversationUpdate", "mCurrentConversationFeeds: ", LogFormatter.format(currentFeeds));
        if (dataChangeListener != null) {
            dataChangeListener.onDataChange(resultDisplayData);
        }
    }

    /**
     * Full rebuild: ranks every given conversation with no position kept, stores the split through
     * updateCaches, syncs UnimportantListManager when the flag is on, and notifies the listener
     * before returning the same list. A null input returns an empty list with no other effect.
     */
    public final List<WebFeedItemModel> buildDisplayItems(List<ConversationItem> allConversationFeeds) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-913767255")) {
            return (List<WebFeedItemModel>) ipChange.ipc$dispatch("-913767255", new Object[]{this, allConversationFeeds});
        }
        if (allConversationFeeds == null) {
            return new ArrayList<>();
        }

        // ranking
        Map<Integer, List<ConversationItem>> rankMap = RankingUtils.rankItems(allConversationFeeds, new ScoreContext(
                String.valueOf(UserEngineInterface.getInstance().getCurrentUid())));
        List<ConversationItem> importantA = rankMap.get(1);
        List<ConversationItem> importantB = rankMap.get(2);
        List<ConversationItem> normal = rankMap.get(3);
        List<ConversationItem> unImportant = rankMap.get(4);

        List<ConversationItem> conversationFeedsToSort = new ArrayList<>();
        if (importantA != null) {
            conversationFeedsToSort.addAll(importantA);
        }
        if (importantB != null) {
            conversationFeedsToSort.addAll(importantB);
        }
        if (normal != null) {
            conversationFeedsToSort.addAll(normal);
        }
        List<WebFeedItemModel> resultDisplayData = new ArrayList<>(buildImportantItems(conversationFeedsToSort));
        // Unlike the incremental path, a non-null but empty tier 4 still yields a grouped item
        // here.
        if (unImportant != null) {
            resultDisplayData.add(buildUnimportantItem(unImportant));
        }
        updateCaches(conversationFeedsToSort, unImportant);
        if (OdysseyGrayConfig.isMsgFeedUnimportantListFix()) {
            UnimportantListManager.getInstance().syncList(unImportant);
        }
        logDebug("buildIMFeedToDisplay", "mCurrentConversationFeeds: ", LogFormatter.format(currentFeeds));
        if (dataChangeListener != null) {
            dataChangeListener.onDataChange(resultDisplayData);
        }
        return resultDisplayData;
    }

    /**
     * Replaces all three caches: currentFeeds becomes the important list followed by the
     * unimportant one, and a null list adds nothing. The parameters shadow the fields, hence the
     * explicit this.
     */
    public final void updateCaches(final List<ConversationItem> importantFeeds, final List<ConversationItem> unimportantFeeds) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "974494058")) {
            ipChange.ipc$dispatch("974494058", new Object[]{this, importantFeeds, unimportantFeeds});
            return;
        }

        currentFeeds.clear();
        this.importantFeeds.clear();
        this.unimportantFeeds.clear();
        if (importantFeeds != null) {
            currentFeeds.addAll(importantFeeds);
            this.importantFeeds.addAll(importantFeeds);
        }
        if (unimportantFeeds != null) {
            currentFeeds.addAll(unimportantFeeds);
            this.unimportantFeeds.addAll(unimportantFeeds);
        }
    }

    /**
     * Builds one display item per non-null conversation, in input order, carrying its unread
     * count, cid, avatar, nickname and category title.
     */
    @NonNull
    public final List<WebFeedItemModel> buildImportantItems(@NonNull List<ConversationItem> conversationFeeds) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1691069484")) {
            return (List<WebFeedItemModel>) ipChange.ipc$dispatch("-1691069484", new Object[]{this, conversationFeeds});
        }

        List<WebFeedItemModel> targetList = new ArrayList<>();
        for (ConversationItem item : conversationFeeds) {
            if (item == null) {
                continue;
            }
            ImportantMsgFeedInfo importantMsgFeedInfo = new ImportantMsgFeedInfo(
                    item.getUnreadCount(), item.getCid(), ConversationFeedHelper.getAvatarUrl(item.conversation),
                    ConversationFeedHelper.getNickName(item.conversation), ConversationFeedHelper.getCategoryTitle(item.conversation));
            targetList.add(ConversationFeedHelper.buildUnreadFeedItem(item.conversation, importantMsgFeedInfo));
        }
        return targetList;
    }

    /**
     * Folds all given conversations into one display item holding every non-null conversation, a
     * name and avatar entry for each, and the sum of their unread counts; counts 3 and 5 give 8.
     * An empty list yields an item with a zero count and no entries.
     */
    @NonNull
    public final WebFeedItemModel buildUnimportantItem(@NonNull List<ConversationItem> conversationFeeds) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2032714509")) {
            return (WebFeedItemModel) ipChange.ipc$dispatch("-2032714509", new Object[]{this, conversationFeeds});
        }

        List cgSessions = new ArrayList<>();
        List<SessionSimpleInfo> sessionSimpleInfos = new ArrayList<>();
        int unreadCount = 0;
        for (ConversationItem item : conversationFeeds) {
            if (item == null) {
                continue;
            }
            cgSessions.add(item.conversation);
            String nickName = ConversationFeedHelper.getNickName(item.conversation);
            String avatar = ConversationFeedHelper.getAvatarUrl(item.conversation);
            sessionSimpleInfos.add(new SessionSimpleInfo(nickName, avatar));
            unreadCount += item.getUnreadCount();
        }
        UnImportMsgFeedInfo unImportMsgFeedInfo = new UnImportMsgFeedInfo(unreadCount, sessionSimpleInfos);
        return ConversationFeedHelper.buildUnimportantFeedItem(cgSessions, unImportMsgFeedInfo);
    }

    /**
     * True only when the selected uuid equals the unimportant group's id exactly; a null selection
     * gives false.
     */
    public boolean isUnimportantMode() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "938129699")) {
            return ((Boolean) ipChange.ipc$dispatch("938129699", new Object[]{this})).booleanValue();
        }

        return "im_feed_uuid_unimportant".equals(selectedUuid);
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1699149026")) {
            ipChange.ipc$dispatch("1699149026", new Object[]{this, dataChangeListener});
            return;
        }

        this.dataChangeListener = dataChangeListener;
    }

    public final void logDebug(String... msg) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1795255977")) {
            ipChange.ipc$dispatch("-1795255977", new Object[]{this, msg});
            return;
        }

        // Every message fragment is passed to FeedLogger under this class's tag.
        FeedLogger.log("MsgFeedsShowController", msg);
    }

    /**
     * Receives the full list of display items after each rebuild, called synchronously on the
     * thread that ran the rebuild.
     */
    public interface OnDataChangeListener {
        void onDataChange(List<WebFeedItemModel> webFeedItemModels);
    }
}
