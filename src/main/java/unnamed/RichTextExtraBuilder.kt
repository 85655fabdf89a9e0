package unnamed

/** The thread creator builds the rich text extension under this name. */
object RichTextExtraBuilder {
    @JvmStatic
    fun build(desc: String?, timingOrMute: Boolean, translateExtension: Map<String, String>?): Map<String, String> =
        RichTextExtraUtils.buildExtra(desc, timingOrMute, translateExtension)
}
