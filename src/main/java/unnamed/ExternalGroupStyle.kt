/*
 * Channel type style giving an orange accent color and the external group label string resource.
 */
package unnamed

class ExternalGroupStyle : BaseChannelType() {
    override fun getAccentColor(): Int {
        return ColorRes4.ui_common_orange1_color
    }

    override fun getLabelResId(): Int {
        return StringRes6.dt_lite_im_group_type_external
    }
}
