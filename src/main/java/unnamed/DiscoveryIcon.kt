package unnamed

/** The filled icon of a Me or discovery entry: its glyph and the style of its background. */
class DiscoveryIcon {
    class IconConfig(val iconRes: Int, val style: Int)

    enum class Style(val value: Int) {
        DEFAULT(0)
    }
}
