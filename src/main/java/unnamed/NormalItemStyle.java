package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/** The look of an ordinary action-sheet row: primary text, secondary footnote. */
public class NormalItemStyle implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_level1_base_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return R.color.ui_common_level3_base_color;
    }
}
