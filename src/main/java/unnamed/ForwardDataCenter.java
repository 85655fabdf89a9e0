/*
 * Keeps, per sub-domain, a newest-first list of recently forwarded conversation ids, capped at
 * MAX_CACHED_SIZE, in the static cidsByDomain map, and persists it as JSON in PreferenceStore.
 * addRecentCid moves an id to the front, trims the list and saves it.
 * getRecentForwardConversations copies the cached ids, may drop the self chat, caps the count and
 * passes them to getConversationsByCids. That method fetches the conversations, prunes ids the
 * service no longer returns, filters, converts, and has fillUserAvatars add peer avatars before
 * calling back. getRecentConversations runs the same filter, convert and avatar steps on the
 * service's recent list. loadCids fills the cache lazily, migrating the legacy key first for
 * STANDARD.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIconObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.forward.datacenter.FilterConversationParam;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 负责管理最近转发会话数据
 *
 */
public class ForwardDataCenter {
    /**
     * A missing entry means the domain is not loaded yet; callers check for null to decide whether
     * to call loadCids. addRecentCid, removeCid and trimCids change the lists in place, and
     * saveCids writes them back.
     */
    @NonNull
    public final static Map<SubDomain, List<String>> cidsByDomain = new HashMap<>();

    /**
     * Read once when the singleton is built, so it fixes how loadCids builds lists for the life of
     * the process.
     */
    public final boolean useCompatMode = AbSwitches.isForwardCompatMode();

    /**
     * The instance is created when this holder class is first used, which in practice happens
     * through ForwardDataCenter.getInstance.
     */
    public static class SingletonHolder {
        public static final ForwardDataCenter INSTANCE = new ForwardDataCenter();

        private SingletonHolder() {
        }

        public static ForwardDataCenter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A null sub-domain maps to the STANDARD storage key, so null and STANDARD share one stored
     * list, though in cidsByDomain they are still separate entries.
     */
    public final String getCacheKey(SubDomain subDomain) {
        if (subDomain == null) {
            return PRE_KEY_RECENT_FORWARD_CIDS_ + SubDomain.STANDARD.getName().toUpperCase();
        }
        return PRE_KEY_RECENT_FORWARD_CIDS_ + subDomain.getName().toUpperCase();
    }

    @NonNull
    public final List<String> loadCids(SubDomain subDomain) {
        // Migration runs before the read, so on the first STANDARD load a value stored under the
        // legacy key is found under the new key.
        if (subDomain == SubDomain.STANDARD) {
            //1 迁移
            migrateLegacyCids();
        }
        //2 读取cids
        String json = PreferenceStore.getString(getCacheKey(subDomain), "");
        List<String> cids;
        // In compat mode the cached list is always a fresh ArrayList, whatever
        // JsonUtils.parseObject returned. Later remove and add(0, ...) calls therefore work on a
        // list this class owns.
        if (useCompatMode) {
            cids = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                List<String> preCids = JsonUtils.parseObject(json, new TypeReference<List<String>>() {
                });
                if (!ListUtils.isEmpty(preCids)) {
                    cids.addAll(preCids);
                }
            }
        } else {
            if (!TextUtils.isEmpty(json)) {
                cids = JsonUtils.parseObject(json, new TypeReference<List<String>>() {
                });
            } else {
                cids = new ArrayList<>();
            }
        }
        // The cached list is the returned instance itself, so callers that modify the result
        // change the cache directly.
        cidsByDomain.put(subDomain, cids);
        return cids;
    }

    /**
     * 过滤条件
     *
     * @param conversations  最近的消息会话列表
     * @param filterConParam 过滤条件
     * @return 过滤后的最近信息会话列表
     */
    public final List<Conversation> filterConversations(List<Conversation> conversations, @Nullable FilterConversationParam filterConParam) {
        // A conversation is kept only if it is non-null, not closed, and not an excluded thread
        // for filterConParam. It must also not be refused by ConversationRules and must not be one
        // for which BlacklistManager.a().c returns true for its id.
        List<Conversation> filteredConversations = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (conversation == null) continue;
            if (ConversationFilter.isClosed(conversation)) {
                continue;
            }
            if (ConversationFilter.isExcludedThread(conversation, filterConParam)) {
                continue;
            }
            if (ConversationRules.getInstance().refusesForward(conversation)) {
                continue;
            }
            if (BlacklistManager.a().c(conversation.conversationId())) {
                continue;
            }
            filteredConversations.add(conversation);
        }
        return filteredConversations;
    }


    /**
     * 获取最近会话数据
     * @param count
     * @param subDomain
     * @param filterConParam 过滤条件
     * @param callback
     */
    public void getRecentConversations(int count, SubDomain subDomain, FilterConversationParam filterConParam, @NonNull Callback<List<DingtalkConversation>> callback) {
        // A non-positive count fails through the callback with code -1 before any service call.
        if (count <= 0) {
            String msg = "count <= 0";
            CallbackUtils.onException(callback, "-1", msg);
            Logger.e("ForwardDataCenterV2", "get recent conversations warning, " + msg);
            return;
        }
        ListConvParams params = new ListConvParams.Builder()
                .setCount(count)
                .setSubDomain(subDomain)
                .setTypeMask(3)
                .build();
        IMEngine.getIMService(ConversationService.class).listConversations(params, new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                ArrayList<DingtalkConversation> dingConversations = new ArrayList<>();
                Map<Long, DingtalkConversation> singleChats = new HashMap<>();
                List<Long> singleUidList = new ArrayList<>();
                List<Conversation> filteredConversations = filterConversations(conversations, filterConParam);
                // A display type of -1 leaves each converted item's display type unchanged, unlike
                // the 3 used for recent forwards.
                convertConversations(filteredConversations, dingConversations, singleChats, singleUidList, -1);
                fillUserAvatars(dingConversations, singleUidList, singleChats, callback);
            }

            @Override
            public void onException(String code, String reason) {
                Logger.g("ForwardDataCenterV2", "list conversations fail, code=", code, ",reason=", reason);
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(List<Conversation> conversations, int progress) {

            }
        });
    }


    /**
     *
     * 根据指定cid获取会话数据
     *
     * @param cids 会话列表
     * @param subDomain
     * @param filterConParam
     * @param callback
     */
    public final void getConversationsByCids(List<String> cids, SubDomain subDomain, @Nullable FilterConversationParam filterConParam, @NonNull Callback<List<DingtalkConversation>> callback) {
        // A null or empty id list fails through the callback with code -1 without querying the
        // service.
        if (ListUtils.isEmpty(cids)) {
            Logger.e("ForwardDataCenterV2", "get recent conversations warning, param cids is null or empty");
            CallbackUtils.onException(callback, "-1", "cids invalid");
            return;
        }
        IMEngine.getIMService(ConversationService.class).getConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                ArrayList<DingtalkConversation> dingConversations = new ArrayList<>();
                Map<Long, DingtalkConversation> singleChats = new HashMap<>();
                List<Long> singleUidList = new ArrayList<>();
                if (conversations == null) {
                    conversations = new ArrayList<>();
                }
                // Both branches prune stale ids against the unfiltered result, so a conversation
                // hidden only by the filter keeps its stored id. The switch decides only whether
                // filterConversations runs before conversion.
                if (AbSwitches.isRecentForwardFilterEnabled()) {
                    removeStaleCids(conversations, subDomain, cids);
                    List<Conversation> filteredConversations = filterConversations(conversations, filterConParam);
                    convertConversations(filteredConversations, dingConversations, singleChats, singleUidList, 3);
                    fillUserAvatars(dingConversations, singleUidList, singleChats, callback);
                } else {
                    convertConversations(conversations, dingConversations, singleChats, singleUidList, 3);
                    removeStaleCids(conversations, subDomain, cids);
                    fillUserAvatars(dingConversations, singleUidList, singleChats, callback);
                }
            }

            @Override
            public void onException(String code, String reason) {
                Logger.g("ForwardDataCenterV2", "getRecentForwardConversations exception code=", code, ",reason=", reason);
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(List<Conversation> conversations, int progress) {

            }
        }, cids);
    }

    /**
     * 获取最近转发会话
     *
     * @param includeSelfChat 是否包含自己
     * @param subDomain
     * @param filterConParam
     * @param callback
     */
    public void getRecentForwardConversations(boolean includeSelfChat, SubDomain subDomain, @Nullable FilterConversationParam filterConParam, @NonNull Callback<List<DingtalkConversation>> callback) {
        // Loads from storage on first use for this sub-domain.
        List<String> cids = cidsByDomain.get(subDomain);
        if (cids == null) {
            cids = loadCids(subDomain);
        }
        if (ListUtils.isEmpty(cids)) {
            String msg = "no recorded cid for subdomain:" + subDomain.getName();
            Logger.e("ForwardDataCenterV2", "get recent forward conversations " + msg);
            CallbackUtils.onException(callback, "-1", "no recorded cid");
            return;
        }
        // Copied so that dropping the self chat or taking a sub-list leaves the cache untouched.
        // Pruning later edits the cached list through removeCid, not this copy.
        cids = new ArrayList<>(cids);
        final List<String> newCids = cids;
        ConversationQuery.getSelfConversation(subDomain, false, new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation means no self chat was found, and the ids are used as they
                // are.
                if (!includeSelfChat && conversation != null) {
                    newCids.remove(conversation.conversationId());
                }
                // With 12 ids and a maximum of 10, only the first 10, which are the newest, are
                // requested; subList is a view of newCids.
                int max = getMaxCount(subDomain);
                if (newCids.size() > max) {
                    List<String> loadCids = newCids.subList(0, max);
                    getConversationsByCids(loadCids, subDomain, filterConParam, callback);
                } else {
                    getConversationsByCids(newCids, subDomain, filterConParam, callback);
                }
            }

            @Override
            public void onException(String code, String reason) {
                Logger.e("ForwardDataCenterV2", "get recent forward conversations failed to get self chat");
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onProgress(Conversation conversation, int progress) {
            }
        });
    }

    private static final String PRE_KEY_RECENT_FORWARD_CIDS = "PRE_KEY_RECENT_FORWARD_CIDS";
    private static final String PRE_KEY_RECENT_FORWARD_CIDS_ = "PRE_KEY_RECENT_FORWARD_CIDS_";

    //存储的key变更了，需要把之前已存的数据迁移到新key上，兼容老版本
    public final void migrateLegacyCids() {
        // Copies the legacy value to the STANDARD key and then deletes the legacy key. After that
        // the contains check fails, so the migration happens once.
        if (PreferenceStore.contains(AppContextHolder2.getInstance().getContext(), PRE_KEY_RECENT_FORWARD_CIDS)) {
            String cacheCids = PreferenceStore.getString(PRE_KEY_RECENT_FORWARD_CIDS);
            String cacheKey = getCacheKey(SubDomain.STANDARD);
            PreferenceStore.putString(cacheKey, cacheCids);
            PreferenceStore.remove(PRE_KEY_RECENT_FORWARD_CIDS);
        }
    }

    /**
     * Appends to collections the caller owns. Conversations for which castToDisplay returns null
     * are dropped, and displayType is applied only when positive. Each single chat's peer id goes
     * into singleUidList and singleChatMap so fillUserAvatars can find its conversation; a peer
     * seen twice appears twice in the list, but the map keeps only the last conversation.
     */
    public final void convertConversations(@NonNull List<Conversation> notFilter,
                                      @NonNull List<DingtalkConversation> dingConversations,
                                      @NonNull Map<Long, DingtalkConversation> singleChatMap,
                                      @NonNull List<Long> singleUidList,
                                      int displayType) {
        for (Conversation conversation : notFilter) {
            if (conversation == null) {
                continue;
            }
            DingtalkConversation dingtalkConversation = DingtalkConversation.castToDisplay(conversation, false);
            if (dingtalkConversation != null) {
                if (displayType > 0) {
                    dingtalkConversation.setDisplayType(displayType);
                }
                dingConversations.add(dingtalkConversation);
                if (ConversationHelper.isSingleChat(conversation)) {
                    long uid = conversation.getPeerId();
                    singleUidList.add(uid);
                    singleChatMap.put(uid, dingtalkConversation);
                }
            }
        }
    }

    /**
     * 删除已不存在的会话 cid
     *
     * @param conversations
     * @param subDomain
     * @param localCids
     */
    public final void removeStaleCids(List<Conversation> conversations, SubDomain subDomain, @NonNull List<String> localCids) {
        // Pruning runs only when the result is null or its size differs from the requested ids.
        // Example: local [a,b,c] and returned [a,c] give netCids [a,c], so b is removed from the
        // cache and the list is saved.
        if (conversations == null || conversations.size() != localCids.size()) {
            List<String> netCids = new ArrayList<>();
            for (Conversation conversation : conversations == null ? new ArrayList<Conversation>() : conversations) {
                if (conversation == null) {
                    continue;
                }
                netCids.add(conversation.conversationId());
            }
            for (String localCid : localCids) {
                if (!netCids.contains(localCid)) {
                    removeCid(localCid, subDomain);
                }
            }
            // Saved after any size mismatch, even if no id turned out to be missing.
            saveCids(subDomain);
        }
    }

    public final void fillUserAvatars(@NonNull List<DingtalkConversation> dingConversations, @NonNull List<Long> singleUidList, @NonNull Map<Long, DingtalkConversation> chatMap, @NonNull Callback<List<DingtalkConversation>> callback) {
        // With no single chats the callback gets the list at once. Otherwise profiles are fetched,
        // and the callback gets the same list whether the fetch succeeds or fails, so avatars are
        // filled only when the fetch works.
        if (ListUtils.isEmpty(singleUidList)) {
            CallbackUtils.onSuccess(callback, dingConversations);
        } else {
            ContactInterface.getInstance().fetchUserProfiles(singleUidList, new ApiEventListener<List<UserProfileObject>>() {
                @Override
                public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                    if (!ListUtils.isEmpty(userProfileObjects)) {
                        for (UserProfileObject profile : userProfileObjects) {
                            long uid = profile.uid;
                            // Profiles whose uid matches no single chat are ignored. A match
                            // replaces mediaIdList with one icon holding the profile's avatar
                            // media id, with its nick set to l0(profile).
                            DingtalkConversation dingtalkConversation = chatMap.get(uid);
                            if (dingtalkConversation != null) {
                                ArrayList<UserIconObject> avatars = new ArrayList<>();
                                UserIconObject icon = new UserIconObject();
                                icon.mediaId = profile.avatarMediaId;
                                icon.nick = ContactInterface.getInstance().l0(profile);
                                avatars.add(icon);
                                dingtalkConversation.mediaIdList = avatars;
                            }
                        }
                    }
                    CallbackUtils.onSuccess(callback, dingConversations);
                }

                @Override
                public void onException(String code, String reason) {
                    Logger.g("ForwardDataCenterV2", "processSingleChatConversations getUserProfileList exception code=", code, ",reason=", reason);
                    // A failed profile fetch still reports success, with the list left without
                    // avatars.
                    CallbackUtils.onSuccess(callback, dingConversations);
                }

                @Override
                public void onProgress(Object data, int progress) {

                }
            });
        }
    }

    public static ForwardDataCenter getInstance() {
        return SingletonHolder.getInstance();
    }

    private ForwardDataCenter() {
    }

    /**
     * Clears only the in-memory lists; stored JSON stays, and the next access reloads it through
     * loadCids.
     */
    public void clearCache() {
        cidsByDomain.clear();
    }

    /**
     * 添加最近转发的缓存
     *
     * @param cid
     * @param subDomain
     */
    public void addRecentCid(String cid, SubDomain subDomain) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        List<String> recentCids = cidsByDomain.get(subDomain);
        if (recentCids == null) {
            recentCids = loadCids(subDomain);
        }
        // Removing the id first keeps it unique: cached [b,a] plus a gives [a,b]. A new id added
        // to a full list of 10 goes first, and trimCids drops the last one.
        recentCids.remove(cid);
        recentCids.add(0, cid);
        trimCids(recentCids, subDomain);
        saveCids(subDomain);
    }

    /**
     * Writes whatever is cached for the domain; it does not load first.
     */
    public final void saveCids(SubDomain domain) {
        String json = JsonUtils.toJson(cidsByDomain.get(domain));
        String cacheKey = getCacheKey(domain);
        PreferenceStore.putString(cacheKey, json);
    }

    /**
     * Does nothing if the domain is not loaded, and changes only memory until saveCids runs.
     */
    public final void removeCid(String cid, SubDomain domain) {
        List<String> recentCids = cidsByDomain.get(domain);
        if (recentCids == null) {
            return;
        }
        recentCids.remove(cid);
    }

    public final void trimCids(List<String> recentCids, SubDomain subDomain) {
        if (recentCids == null) {
            return;
        }
        int size = recentCids.size();
        int maxCount = getMaxCount(subDomain);
        // Removes from the end until the size equals maxCount: size 12 with a maximum of 10
        // removes index 11 and then index 10. Lists at or under the limit are left as they are.
        for (int i = size; i > maxCount; i--) {
            recentCids.remove(i - 1);
        }
    }

    /**
     * The sub-domain is ignored, so every domain shares the same limit of 10.
     */
    public final int getMaxCount(SubDomain subDomain) {
        return MAX_CACHED_SIZE;
    }

    private static final int MAX_CACHED_SIZE = 10;
}
