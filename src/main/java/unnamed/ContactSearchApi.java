/*
 * Static entry points for contact and task searches. Each search is forwarded to
 * SearchTaskDispatcher, and results come back through the SearchTaskListener the caller supplies.
 * searchContacts is the only method with its own logic: it rejects empty text, runs the time-based
 * search, and turns each batch of result maps into a ContactSearchResultModel for an
 * ApiEventListener. A few wrappers pin both paging values to 0. The others pass their arguments
 * through unchanged, and the class keeps no state between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.search.base.SearchTaskListener;
import com.alibaba.android.dingtalk.search.base.model.ContactSearchResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;
import java.util.Map;

/**
 * 搜索通讯录相关api
 */
public class ContactSearchApi {

    /**
     * 搜索本地通讯录(联机搜索)
     */
    public static void searchContacts(final String searchTxt, final int startIndex, final int fetchLimit,
                                      final ApiEventListener<ContactSearchResultModel> eventListener) {
        // 过滤输入内容
        if (TextUtils.isEmpty(searchTxt)) {
            // Null or empty text ends the call at once: the listener, if given, receives null
            // rather than an empty model, and the dispatcher is never reached. Callers must
            // therefore treat a null model as "no results".
            if (eventListener != null) {
                eventListener.onDataReceived(null);
            }
            return;
        }

        // The contact search reuses the time-ordered task search path. startIndex and fetchLimit
        // are passed here and also captured by the callback, so the model reports the same paging
        // values that were requested.
        searchTasksByTime(startIndex, fetchLimit, searchTxt, new SearchTaskListener() {
            // The aggregate and load-more callbacks are ignored, so the ApiEventListener only
            // learns about results through each onNewDataCome batch and gets no signal about
            // further pages.
            @Override
            public void onAllDataCome(Map<String, List<Map<String, String>>> allData) {
                // 不需要处理
            }

            @Override
            public void canLoadMore(boolean canLoadMore) {
                // 不需要处理
            }

            @Override
            public void onNewDataCome(String keyWord, List<Map<String, String>> newData) {
                // 通讯录搜索
                final ContactSearchResultModel contactSearchResultModel;
                // The model is built from the captured searchTxt, not from the keyWord the
                // dispatcher passes back, and is always tagged with the Friend source. If the
                // dispatcher calls onNewDataCome several times, the listener receives one model
                // per batch.
                contactSearchResultModel = ContactSearchResultFactory.createFromMaps(searchTxt, startIndex, fetchLimit, newData, ContactSearchResultModel.ContactSource.Friend);
                // The listener is optional, so a null listener still lets the search run, but its
                // results are dropped.
                if (eventListener != null) {
                    eventListener.onDataReceived(contactSearchResultModel);
                }
            }
        });
    }

    public static void onSearchEvent(SearchEvent searchEvent) {
    }

    /**
     * 按时间搜索
     */
    public static void searchTasksByTime(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByTime(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksDefault(String searchKey, String ownerId, String cursor, int version, boolean shouldSupportEntity, SearchTaskListener listener) {
        // Both paging values are fixed at 0, so this is searchTasksWithFilters with only the key,
        // owner, cursor, version and entity flag varying.
        searchTasksWithFilters(0, 0, searchKey, ownerId, cursor, version, shouldSupportEntity, listener);
    }

    public static void searchTasksWithFilters(int startIndex, int fetchLimit, String searchKey, String ownerId, String cursor, int version, boolean shouldSupportEntity, SearchTaskListener listener) {
        SearchTaskDispatcher.searchWithFilters(startIndex, fetchLimit, searchKey, ownerId, cursor, version, shouldSupportEntity, listener);
    }

    public static void searchTasksByType(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByType(start, count, searchKey, listener);
    }

    /**
     * 按范围搜索
     */
    public static void searchTasksByRange(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByRange(start, count, searchKey, listener);
    }

    public static void searchTasksByScope(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByScope(start, count, searchKey, listener);
    }

    public static void searchTasksByCreator(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByCreator(start, count, searchKey, listener);
    }

    public static void searchTasksByOwner(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByOwner(start, count, searchKey, listener);
    }

    public static void searchTasksByLabel(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByLabel(start, count, searchKey, listener);
    }

    public static void searchTasksByGroup(int start, int count, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByGroup(start, count, searchKey, listener);
    }

    /**
     * 无条件搜索
     *
     * @param searchKey 搜索关键字
     * @param listener  回调
     */
    public static void searchTasksByText(String searchKey, SearchTaskListener listener) {
        // Paging is fixed at 0 for start and count, so callers cannot page through results with
        // this wrapper.
        SearchTaskDispatcher.searchByText(0, 0, searchKey, listener);
    }

    /**
     * 按组搜索
     *
     * @param param    搜索关键字
     * @param listener 回调
     */
    public static void searchTasksByGroupText(String param, SearchTaskListener listener) {
        // This is the same call as searchTasksByGroup(0, 0, param, listener); only the paging
        // values are pinned.
        SearchTaskDispatcher.searchByGroup(0, 0, param, listener);
    }

    /**
     * 执行人搜索
     *
     * @param searchKey 搜索关键字
     * @param listener  回调
     */
    public static void searchTasksByUser(final int limit, final int searchScope, final String searchKey,
                                         final SearchTaskListener listener) {
        // limit and searchScope fill the dispatcher's first two positions, which
        // searchTasksByIdAndCount fills with groupId and start. The task id and entity count are
        // passed as null.
        SearchTaskDispatcher.searchByIdAndCount(limit, searchScope, searchKey, null, null, listener);
    }

    public static void searchTasksByPriority(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByPriority(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksByProject(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByProject(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksByFolder(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByFolder(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksByDate(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByDate(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksByStatusFilter(int startIndex, int fetchLimit, String searchKey, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByStatusFilter(startIndex, fetchLimit, searchKey, listener);
    }

    public static void searchTasksPaged(String searchKey,
                                        List<String> familyIdList,
                                        List<Long> entityIdList,
                                        long startTime,
                                        long endTime,
                                        String taskSearchType,
                                        int taskStatus,
                                        int startIndex,
                                        int fetchLimit,
                                        int pageRes,
                                        boolean hasNoMore,
                                        SearchTaskListener listener) {
        // All twelve arguments go through in declaration order, so a new parameter must be added
        // at the same position here and in the dispatcher.
        SearchTaskDispatcher.searchPaged(searchKey, familyIdList, entityIdList, startTime, endTime, taskSearchType, taskStatus, startIndex, fetchLimit, pageRes, hasNoMore, listener);
    }

    public static void searchTasksByIds(String param,
                                        List<String> ids,
                                        List<Long> longIds,
                                        long version,
                                        long variation,
                                        int limit,
                                        int offset,
                                        SearchTaskListener listener) {
        // limit comes before offset in this call; swapping them would silently change which page
        // is returned.
        SearchTaskDispatcher.searchByIds(param, ids, longIds, version, variation, limit, offset, listener);
    }

    public static void searchTasksByCategory(int offset,int page, String param, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByCategory(offset, page, param, listener);
    }

    public static void searchTasksByIdAndCount(int groupId, int start, String title, Long taskId, Integer entityCount, SearchTaskListener listener) {
        // taskId and entityCount are boxed so that null can be passed, as searchTasksByUser does.
        SearchTaskDispatcher.searchByIdAndCount(groupId, start, title, taskId, entityCount, listener);
    }

    public static void searchTasksById(String searchKey, long id, int limit, SearchTaskListener listener) {
        SearchTaskDispatcher.searchById(searchKey, id, limit, listener);
    }

    public static void searchTasksByIdList(int groupCategory, int start, String title, List<Long> idList, SearchTaskListener listener) {
        SearchTaskDispatcher.searchByIdList(groupCategory, start, title, idList, listener);
    }

}
