package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.SearchTaskListener;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkim.impls.IMInterfaceImpl;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs searches over the local search index: each entry is a map of fields (uid, nick, orgName...)
 * and matches when one of its text values contains the keyword (not its address, id, tab or the
 * flags the search filters read, see {@link #NOT_SEARCHED}). The index holds what was put in it and
 * the signed-in user's local data ({@link #indexLocalData()}). Every kind of search (by time, type, owner...) searches the same fields here; the
 * results are paged by start and count (a count of 0 gives all).
 */
public final class SearchTaskDispatcher {
    static final List<Map<String, String>> INDEX = new CopyOnWriteArrayList<>();
    /** The start of the ids of the entries that {@link #indexLocalData()} puts in. */
    private static final String LOCAL = "local_";
    /** The fields that are not matched against the keyword. */
    public static final java.util.Set<String> NOT_SEARCHED = java.util.Collections.unmodifiableSet(new java.util.HashSet<>(
            java.util.Arrays.asList("id", "url", "tab", "joined", "unread", "inOrg", "mine", "cid", "orgId")));

    private SearchTaskDispatcher() {
    }

    /**
     * Puts an entry in the index, in place of the entry with the same "id" when it has one.
     * Entries may name their search tab in "tab" (see the search screen's tab ids).
     */
    public static void index(Map<String, String> entry) {
        if (entry == null) {
            return;
        }
        String id = entry.get("id");
        if (id != null) {
            removeFromIndex(id);
        }
        INDEX.add(entry);
    }

    /** Takes the entries with this "id" out of the index. */
    public static void removeFromIndex(String id) {
        for (Map<String, String> entry : INDEX) {
            if (id != null && id.equals(entry.get("id"))) {
                INDEX.remove(entry);
            }
        }
    }

    /**
     * Puts the signed-in user's local data in the index in place of what was put there before: the
     * conversations of the IM store (groups on the group tab 202; each opens its chat page), the
     * user's organisations (tab 211; each opens its page) and their colleagues (tab 201, as the
     * contact search reads them; each opens their profile). The answers that come on the main thread are in before the search.
     */
    static void indexLocalData() {
        long me = AuthService.getInstance().getOpenId();
        for (Map<String, String> entry : INDEX) {
            String id = entry.get("id");
            if (id != null && id.startsWith(LOCAL)) {
                INDEX.remove(entry);
            }
        }
        if (me == 0) {
            return;
        }
        IMEngine.getIMService(ConversationService.class).listConversations(new ListConvParams.Builder().build(),
                new Callback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        for (Conversation conversation : conversations) {
                            Map<String, String> entry = new HashMap<>();
                            entry.put("id", LOCAL + "conv_" + conversation.conversationId());
                            entry.put("cid", conversation.conversationId());
                            entry.put("title", conversation.title());
                            if (conversation.type() == Conversation.TYPE_GROUP) {
                                entry.put("tab", "202");
                            }
                            entry.put("url", Uri.parse(IMInterfaceImpl.CONVERSATION_PAGE_URL).buildUpon()
                                    .appendQueryParameter("cid", conversation.conversationId()).build().toString());
                            index(entry);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                    }
                });
        ServiceLocator.get(ContactIService.class).getUserProfile(me, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject profile) {
                if (profile == null || profile.orgEmployees == null) {
                    return;
                }
                for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                    Map<String, String> org = new HashMap<>();
                    org.put("id", LOCAL + "org_" + employee.orgId);
                    org.put("tab", "211");
                    org.put("title", employee.orgName);
                    org.put("orgId", String.valueOf(employee.orgId));
                    index(org);
                    indexDept(employee.orgId, employee.orgName, 0);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
    }

    /** Puts the colleagues of a department (0: the organisation's top) and of its departments in the index. */
    private static void indexDept(final long orgId, final String orgName, long deptId) {
        ServiceLocator.get(OrgDeptIService.class).getDeptNodes(orgId, deptId, new RequestHandler<List<OrgNodeItemObject>>() {
            @Override
            public void onLoadSuccess(List<OrgNodeItemObject> nodes) {
                for (OrgNodeItemObject node : nodes == null ? Collections.<OrgNodeItemObject>emptyList() : nodes) {
                    if (node.deptObject != null) {
                        indexDept(orgId, orgName, node.deptObject.deptId);
                    } else if (node.userProfileObject != null) {
                        Map<String, String> entry = new HashMap<>();
                        entry.put("id", LOCAL + "user_" + orgId + "_" + node.userProfileObject.uid);
                        entry.put("tab", "201");
                        entry.put("uid", String.valueOf(node.userProfileObject.uid));
                        entry.put("nick", node.userProfileObject.nick);
                        entry.put("orgId", String.valueOf(orgId));
                        entry.put("orgName", orgName);
                        index(entry);
                    }
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
    }

    static void search(String keyword, int start, int count, SearchTaskListener listener) {
        if (listener == null) {
            return;
        }
        indexLocalData();
        List<Map<String, String>> matches = new ArrayList<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        for (Map<String, String> entry : INDEX) {
            for (Map.Entry<String, String> field : entry.entrySet()) {
                String value = field.getValue();
                if (NOT_SEARCHED.contains(field.getKey())) {
                    continue;
                }
                if (!TextUtils.isEmpty(key) && value != null && value.toLowerCase(Locale.ROOT).contains(key)) {
                    matches.add(entry);
                    break;
                }
            }
        }
        int from = Math.min(Math.max(start, 0), matches.size());
        int to = count > 0 ? Math.min(from + count, matches.size()) : matches.size();
        listener.onNewDataCome(keyword, new ArrayList<>(matches.subList(from, to)));
        listener.onAllDataCome(Collections.singletonMap(keyword == null ? "" : keyword, matches));
        listener.canLoadMore(to < matches.size());
    }

    public static void searchByTime(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchWithFilters(int start, int count, String keyword, String ownerId, String cursor, int version,
                                         boolean shouldSupportEntity, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByType(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByRange(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByScope(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByCreator(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByOwner(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByLabel(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByGroup(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByText(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByPriority(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByProject(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByFolder(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByDate(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByStatusFilter(int start, int count, String keyword, SearchTaskListener listener) {
        search(keyword, start, count, listener);
    }

    public static void searchByCategory(int offset, int page, String keyword, SearchTaskListener listener) {
        search(keyword, offset, page, listener);
    }

    public static void searchById(String keyword, long id, int limit, SearchTaskListener listener) {
        search(keyword, 0, limit, listener);
    }

    public static void searchByIdAndCount(int groupId, int start, String keyword, Long taskId, Integer entityCount,
                                          SearchTaskListener listener) {
        search(keyword, start, entityCount == null ? 0 : entityCount, listener);
    }

    public static void searchByIdList(int groupCategory, int start, String keyword, List<Long> idList, SearchTaskListener listener) {
        search(keyword, start, 0, listener);
    }

    public static void searchByIds(String keyword, List<String> ids, List<Long> longIds, long version, long variation,
                                   int limit, int offset, SearchTaskListener listener) {
        search(keyword, offset, limit, listener);
    }

    public static void searchPaged(String keyword, List<String> familyIdList, List<Long> entityIdList, long startTime,
                                   long endTime, String taskSearchType, int taskStatus, int startIndex, int fetchLimit,
                                   int pageRes, boolean hasNoMore, SearchTaskListener listener) {
        search(keyword, startIndex, fetchLimit, listener);
    }
}
