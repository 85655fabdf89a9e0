package unnamed;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface;

/**
 * The look of the item that goes ahead (the dialog's main choice): text in the theme colour.
 */
public class ForwardItemStyle implements DtActionSheetItemStyleInterface {
    @Override
    public int getContentTextColorRes() {
        return UiColorRes.ui_theme_primary1_color;
    }

    @Override
    public int getFootnoteTextColorRes() {
        return UiColorRes.ui_common_level3_base_color;
    }
}
