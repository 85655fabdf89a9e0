package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

import com.alibaba.android.rimet.R;

/**
 * The look of an action-sheet row whose action destroys something (delete, leave): red text. A
 * drop menu shows such a row in red as well.
 */
public class DangerItemHandler implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_red1_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return R.color.ui_common_red1_color;
    }
}
