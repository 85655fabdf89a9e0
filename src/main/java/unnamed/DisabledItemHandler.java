package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * The look of an action-sheet row that cannot be chosen: greyed text. A drop menu leaves such a
 * row out.
 */
public class DisabledItemHandler implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return UiColorRes.ui_common_level4_base_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return UiColorRes.ui_common_level4_base_color;
    }
}
