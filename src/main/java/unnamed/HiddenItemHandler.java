package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * Marks an action-sheet row that a drop menu does not show; where it is shown, it looks like a
 * plain row.
 */
public class HiddenItemHandler implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return UiColorRes.ui_common_level1_base_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return UiColorRes.ui_common_level3_base_color;
    }
}
