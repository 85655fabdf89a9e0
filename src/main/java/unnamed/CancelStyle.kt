package unnamed

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface

/**
 * The look of a cancel row in an action sheet: its content and footnote text colours.
 */
open class CancelStyle : DtActionSheetItemStyleInterface {
    override fun getContentTextColorRes(): Int = UiColorRes.ui_common_level1_base_color

    override fun getFootnoteTextColorRes(): Int = UiColorRes.ui_common_level3_base_color
}
