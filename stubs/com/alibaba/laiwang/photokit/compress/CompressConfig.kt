package com.alibaba.laiwang.photokit.compress

/**
 * Stands in for the photo kit's compression settings: the JPEG quality and the longest side a
 * compressed picture may have.
 */
class CompressConfig(
    @JvmField var quality: Int = 80,
    @JvmField var maxSide: Int = 1920
)
