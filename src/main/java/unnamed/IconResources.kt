package unnamed

/** The icon-font glyphs of the Me entries. */
object IconResources {
    val icon_ding_guagua: String
        get() = ResourceUtils.getString(R.string.icon_ding_guagua)
}
