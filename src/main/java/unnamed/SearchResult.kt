package unnamed

/**
 * A place of a search in the minutes text: the paragraph (by its start time), the start and length
 * of the found text in it, and the time the player goes to for it.
 */
data class SearchResult(val paragraphStartTime: Long, val start: Int, val length: Int, val selectTime: Long)
