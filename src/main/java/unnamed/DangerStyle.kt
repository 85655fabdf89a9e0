package unnamed

/**
 * The look of a destructive row in an action sheet (such as delete): its text in the danger colour.
 */
class DangerStyle : CancelStyle() {
    override fun getContentTextColorRes(): Int = UiColors.ui_theme_danger1_color
}
