package com.alibaba.android.dingtalkim.imtools.media

import unnamed.AlbumDownloadProgressListener

/**
 * The downloads of the pictures of album messages: which rows (by page and message) show the
 * progress of which message.
 */
class AlbumDownloadManager private constructor() {
    private val listeners = HashMap<Long, MutableList<Pair<Int, AlbumDownloadProgressListener>>>()

    @Synchronized
    fun registerProgressListener(ownerKey: Int, messageId: Long, listener: AlbumDownloadProgressListener) {
        val list = listeners.getOrPut(messageId) { ArrayList() }
        if (list.none { it.first == ownerKey && it.second === listener }) {
            list.add(ownerKey to listener)
        }
    }

    @Synchronized
    fun unregisterProgressListener(ownerKey: Int, messageId: Long, listener: AlbumDownloadProgressListener) {
        val list = listeners[messageId] ?: return
        list.removeAll { it.first == ownerKey && it.second === listener }
        if (list.isEmpty()) {
            listeners.remove(messageId)
        }
    }

    /** Stops the album's download; its rows are told the download ended. */
    fun cancelDownload(messageId: Long) {
        val toTell: List<AlbumDownloadProgressListener>
        synchronized(this) {
            toTell = listeners[messageId]?.map { it.second } ?: emptyList()
        }
        toTell.forEach { it.onCancelled() }
    }

    companion object {
        private val INSTANCE = AlbumDownloadManager()

        @JvmStatic
        fun getInstance(): AlbumDownloadManager = INSTANCE
    }
}
