/*
 * Channel group type whose getGroupType reports StringRes6.dt_im_group_type_channel_lite.
 */
package unnamed

class ChannelGroupType : BaseChannelType() {
    override fun getGroupType(): Int {
        return StringRes6.dt_im_group_type_channel_lite
    }
}
