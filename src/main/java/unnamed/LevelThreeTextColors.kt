/*
 * A cancel style whose content and footnote text both use the level-3 base color.
 */
package unnamed

/**
 * 三级界面配色.
 */
class LevelThreeTextColors : CancelStyle() {
    override fun getContentTextColorRes(): Int {
        return UiColorRes.ui_common_level3_base_color
    }

    override fun getFootnoteTextColorRes(): Int {
        return UiColorRes.ui_common_level3_base_color
    }
}
