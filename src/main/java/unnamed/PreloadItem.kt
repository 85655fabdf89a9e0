package unnamed

/** A video card to load ahead: its cover image and its video resource id. */
class PreloadItem {
    var coverImg: String = ""
    var resourceId: String = ""
}
