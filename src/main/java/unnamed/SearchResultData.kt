package unnamed

/** The places a search found in the minutes text, the current one and the one shown before it (-1: none). */
class SearchResultData(val results: List<SearchResult>, val currentIndex: Int, val previousIndex: Int)
