package unnamed;

import android.app.Activity;

/**
 * Records the taps on search results: the kind of result and its click log.
 */
public class SearchClickDispatcher {
    private static final SearchClickDispatcher INSTANCE = new SearchClickDispatcher();

    public static SearchClickDispatcher getInstance() {
        return INSTANCE;
    }

    public void searchResultClick(Activity activity, int resultType, ItemLogModel logModel) {
        Logger.info("search_result_click", resultType, logModel == null ? null : logModel.getLogMap(),
                logModel == null ? null : logModel.args);
    }
}
