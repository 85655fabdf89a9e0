package com.alicloud.backup.api

import android.content.Context

/**
 * Stands in for the cloud-backup SDK's service: holds the configuration it was started with
 * (none until the app sets one).
 */
class BackupService private constructor() {

    /** What the service was started with: the app's context. */
    class Config(val context: Context?)

    var config: Config? = null

    companion object {
        @JvmStatic
        val instance: BackupService = BackupService()
    }
}
