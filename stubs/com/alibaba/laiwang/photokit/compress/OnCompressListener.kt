package com.alibaba.laiwang.photokit.compress

import unnamed.CompressResult

/**
 * Stands in for the photo kit's compression listener: told as each picture starts, is being
 * compressed, is done, fails, or is cancelled.
 */
interface OnCompressListener {
    fun onStart(source: String)
    fun onCompress(source: String)
    fun onSuccess(uriInfo: CompressResult)
    fun onError(source: String, e: Throwable)
    fun onCancel(source: String)
}
