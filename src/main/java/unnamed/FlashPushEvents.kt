package unnamed

/** The minutes events that the app itself posts to the pages through FlashPushEventDispatcher. */
object FlashPushEvents {
    /** A recording ended: the minutes lists reload (type 0). */
    class RecordEnded : FlashEventWrapper(0)
}
