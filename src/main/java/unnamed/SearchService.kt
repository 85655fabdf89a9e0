package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.idl.model.QueryKeywordRequest
import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * The search in the text of a minutes (the original text of its paragraphs, ignoring case): the
 * places found, in time order, the current one and the moves between them, and the minutes'
 * keywords from the server.
 */
class SearchService(private val detailData: () -> DetailData?) {

    var result: SearchResultData? = null
        private set

    fun search(text: String, callback: DDCallback<SearchResultData>) {
        val found = mutableListOf<SearchResult>()
        detailData()?.textData?.paragraphs?.values?.forEach { paragraph ->
            val content = paragraph.content ?: return@forEach
            var start = content.indexOf(text, ignoreCase = true)
            while (start >= 0 && text.isNotEmpty()) {
                val word = paragraph.words?.values?.lastOrNull { it.index <= start }
                found.add(SearchResult(paragraph.startTime, start, text.length, word?.startTime ?: paragraph.startTime))
                start = content.indexOf(text, start + text.length, ignoreCase = true)
            }
        }
        val data = SearchResultData(found, 0, -1)
        result = data
        callback.onSuccess(data)
    }

    /** Moves to the place before (previous) or after the current one; the ends stay where they are. */
    fun navigate(previous: Boolean, callback: DDCallback<SearchResultData>) {
        val current = result ?: return
        val index = (current.currentIndex + if (previous) -1 else 1).coerceIn(0, (current.results.size - 1).coerceAtLeast(0))
        val data = SearchResultData(current.results, index, current.currentIndex)
        result = data
        callback.onSuccess(data)
    }

    fun clear() {
        result = null
    }

    fun queryKeywords(callback: DDCallback<QueryKeywordResponse>) {
        val request = QueryKeywordRequest()
        request.uuid = detailData()?.uuid
        FlashExportApi.queryKeywords2(request, callback)
    }
}
