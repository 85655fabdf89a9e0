package com.alibaba.android.dingtalkim.sticker.rpc.idl

import java.io.Serializable

/**
 * A sticker package as the sync topic "sticker.doc" pushes it: its id and the ability version the
 * app needs to show it.
 */
class StickerSyncParam : Serializable {
    var packageId: String? = null
    var abilityVersion: Int = 0
}
