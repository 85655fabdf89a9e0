package com.alibaba.odyssey

import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.server.FeedServerStandIn
import unnamed.TestNetwork

/** A feed card as the feed server keeps it. */
fun feedCard(itemId: String, itemName: String, itemType: String, categoryId: String): RecFeedDetail =
    RecFeedDetail().apply {
        this.itemId = itemId
        this.itemName = itemName
        this.itemType = itemType
        this.categoryId = categoryId
    }

/** The device is online (the feed code calls out only then) and the feed server holds just these cards. */
fun onlineWithFeeds(vararg cards: RecFeedDetail) {
    TestNetwork.online()
    FeedServerStandIn.getInstance().clear()
    cards.forEach { FeedServerStandIn.getInstance().publish(it) }
}
