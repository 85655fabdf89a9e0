package com.alibaba.android.dingtalk.search.base;

import java.util.List;
import java.util.Map;

/**
 * Told the results of a local search: a page of new results (each a map of fields), all results
 * by keyword, and whether more can be loaded.
 */
public interface SearchTaskListener {
    void onNewDataCome(String keyword, List<Map<String, String>> newData);

    void onAllDataCome(Map<String, List<Map<String, String>>> allData);

    void canLoadMore(boolean canLoadMore);
}
