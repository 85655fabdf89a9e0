package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * Look of a title row in an action sheet: secondary text colours.
 */
public class ActionSheetStyle implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return R.color.ui_common_level3_base_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return R.color.ui_common_level3_base_color;
    }
}
