package com.alibaba.odyssey.observer

/** Told when the user picks an item of the work-message feed. */
interface IFeedListener {
    fun onFeedSelected(feedUuid: String, cid: String?)
}
