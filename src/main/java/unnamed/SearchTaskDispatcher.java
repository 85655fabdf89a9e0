package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.SearchTaskListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs searches over the local search index: each entry is a map of fields (uid, nick, orgName...)
 * and matches when one of its text values contains the keyword (not its address, id, tab or the
 * flags the search filters read, see {@link #NOT_SEARCHED}). The index holds what was put in it and
 * starts empty. Every kind of search (by time, type, owner...) searches the same fields here; the
 * results are paged by start and count (a count of 0 gives all).
 */
public final class SearchTaskDispatcher {
    static final List<Map<String, String>> INDEX = new CopyOnWriteArrayList<>();
    /** The fields that are not matched against the keyword. */
    public static final java.util.Set<String> NOT_SEARCHED = java.util.Collections.unmodifiableSet(new java.util.HashSet<>(
            java.util.Arrays.asList("id", "url", "tab", "joined", "unread", "inOrg", "mine", "cid")));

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

    static void search(String keyword, int start, int count, SearchTaskListener listener) {
        if (listener == null) {
            return;
        }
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
