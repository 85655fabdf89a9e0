package com.alibaba.odyssey.viewholder

/** Asked by a feed card to preload the cards that follow it. */
interface IPreloadDelegate {
    fun preload()
}
