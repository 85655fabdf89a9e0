package com.alibaba.android.dingtalkim.sticker.objects

import com.alibaba.android.dingtalkim.sticker.rpc.idl.StickerSyncParam

/**
 * A pushed sticker package as the app keeps it.
 */
class StickerSyncObject private constructor(val packageId: String?, val abilityVersion: Int) {
    /** The app can show the package: it needs no newer ability than the app has. */
    fun compareAbilityVersion(): Boolean = abilityVersion <= SUPPORTED_ABILITY_VERSION

    companion object {
        const val SUPPORTED_ABILITY_VERSION = 1

        @JvmStatic
        fun fromParam(param: StickerSyncParam): StickerSyncObject = StickerSyncObject(param.packageId, param.abilityVersion)
    }
}
