/*
 * Declares storage operations for ReferEntity records keyed by URL: read all or one, merge,
 * delete, and clear.
 */
package com.alibaba.lightapp.runtime.webview.offline.database

import unnamed.ReferEntity

interface IReferDataSource {

    fun queryAll(): List<ReferEntity>

    fun query(url: String?): ReferEntity?

    fun merge(referList: List<ReferEntity?>?): Long

    fun merge(referObject: ReferEntity?): Long

    fun deleteByUrl(url: String?): Int

    fun clear()
}
