package unnamed;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;

/**
 * The text of an option of the history new members see: none (type 0), or the given scope of
 * the latest messages.
 */
public final class HistoryOptionFormatter {
    private HistoryOptionFormatter() {
    }

    public static String format(ShowHistoryMsgOptionModel option) {
        if (option == null) {
            return "";
        }
        if (option.type == 0) {
            return ResourceUtils.getString(R.string.dt_im_show_history_none);
        }
        return ResourceUtils.getAppContext().getString(R.string.dt_im_show_history_scope, option.scope);
    }
}
