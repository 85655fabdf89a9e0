package unnamed

import com.bumptech.glide.Glide

/**
 * Loads the next cards of a video feed ahead. Each source (a feed) names the items it will show
 * next; preloading fetches their cover images into the image cache once, so a card shows its
 * cover at once when it is paged to. Video data itself is fetched by the player when it starts.
 */
object PreloadManager {
    private val sources = LinkedHashMap<String, List<PreloadItem>>()
    private val loaded = HashSet<String>()

    /**
     * The items a source will show next; they replace that source's earlier ones, and covers no
     * source lists any more are forgotten (they are loaded again if listed later).
     */
    @JvmStatic
    @Synchronized
    fun updateSource(source: String, items: List<PreloadItem>) {
        sources[source] = ArrayList(items)
        val listed = sources.values.flatten().map { it.coverImg }.toSet()
        loaded.retainAll(listed)
    }

    @JvmStatic
    fun preload(items: List<PreloadItem>) {
        val context = AppContextHolder.appContext
        for (item in items) {
            val cover = item.coverImg
            if (cover.isEmpty() || !synchronized(this) { loaded.add(cover) }) {
                continue
            }
            try {
                Glide.with(context).load(cover).preload()
            } catch (e: Exception) {
                Log3.w("PreloadManager", "preload cover failed: ", e.message)
            }
        }
    }
}
