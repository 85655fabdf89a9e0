package unnamed

/**
 * The row of an album (several pictures in one rich text).
 */
class RichTextAlbumViewModel(param: MsgParam) : UserMsgViewModel(param)
