package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * The look of a plain item of a list dialog: text in the common text colour.
 */
public class DefaultItemStyle implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return UiColorRes.ui_common_level1_base_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return UiColorRes.ui_common_level3_base_color;
    }
}
