/*
 * Hands out photo ids that do not clash with ids already seen, renumbering clashing photos in
 * place. lastId and usedIds persist across calls: nextId scans upward from lastId past used ids,
 * and both merge methods first raise lastId to the largest incoming id so fresh ids lie above the
 * batch. A renumbered photo keeps its old id in its extension under relation_msg_id.
 */
package unnamed

import com.alibaba.laiwang.photokit.browser.PhotoObject

class PhotoIdTracker {
    companion object {
    }

    private var lastId: Long = 0
    private val usedIds = mutableSetOf<Long>()

    /**
     * Example: lastId 5 and usedIds {6, 7} return 8 and set lastId to 8; the result is not added
     * to usedIds, so callers add it.
     */
    fun nextId(): Long {
        // 查找下一个可用ID
        var candidate = lastId
        do {
            candidate++
        } while (usedIds.contains(candidate))

        return candidate.also { lastId = it }
    }

    /**
     * The sending photo's id is marked used first, so that photo, matched by id and equality,
     * keeps its id while other photos with a used id, including repeats within the batch, are
     * renumbered. Example: usedIds {3}, lastId 2, ids [3, 4], no sending photo: lastId becomes 4,
     * the first photo becomes 5, and 4 is marked used.
     */
    fun mergeNewPhotos(newPhotos: List<PhotoObject>, sending: PhotoObject?) {
        // 合并新照片的ID
        lastId = maxOf(lastId, newPhotos.maxOfOrNull { it.id } ?: 0L)
        sending?.id?.let { usedIds.add(it) }
        newPhotos.forEach { photo ->
            if (photo.id in usedIds) {
                val oldId = photo.id
                // 正在发送的同一张照片保留原ID，其余重复的重新分配
                if (sending == null || oldId != sending.id || photo != sending) {
                    val newId = nextId()
                    updatePhotoId(photo, oldId, newId)
                    usedIds.add(newId)
                }
            } else {
                usedIds.add(photo.id)
            }
        }
    }

    /**
     * Same renumbering as mergeNewPhotos, without a sending photo exception or logging.
     */
    fun assignNewIds(newPhotos: List<PhotoObject>) {
        // 分配新ID
        lastId = maxOf(lastId, newPhotos.maxOfOrNull { it.id } ?: 0L)
        newPhotos.forEach { photo ->
            if (photo.id in usedIds) {
                val oldId = photo.id
                val newId = nextId()
                photo.id = newId
                val extension = photo.extension ?: HashMap()
                if (!extension.containsKey("relation_msg_id")) {
                    extension["relation_msg_id"] = oldId.toString()
                }
                photo.extension = extension
                usedIds.add(newId)
            } else {
                usedIds.add(photo.id)
            }
        }
    }

    private fun updatePhotoId(photo: PhotoObject, oldId: Long, newId: Long) {
        LogEnvironment.INSTANCE.prepare()
        LogUtil.log("PhotoProcessor", "update photo: $oldId to $newId")
        photo.id = newId
        val extension = photo.extension ?: HashMap()
        // An existing relation_msg_id is never overwritten, so a photo renumbered twice still
        // points to its first id.
        if (!extension.containsKey("relation_msg_id")) {
            extension["relation_msg_id"] = oldId.toString()
        }
        photo.extension = extension
    }
}
