/*
 * Holds a mutable width and height with orientation-independent short and long sides, plus shared
 * presets from 4K to 90P, label lookup, "WxH" parsing and a comparator by short side then long
 * side.
 */
package unnamed

/**
 * Resolution
 * 视频分辨率封装，包含宽高信息。
 */
open class Resolution(
    @JvmField var width: Int,
    @JvmField var height: Int
) {
    val shortSide: Int
        get() = minOf(width, height)

    val longSide: Int
        get() = maxOf(width, height)

    override fun toString(): String {
        return "${width}x${height}"
    }

    companion object {
        @JvmField
        val UHD_4K: Resolution = Resolution(3840, 2160) // 超高清

        @JvmField
        val QHD_2K: Resolution = Resolution(2560, 1440) // 2K

        @JvmField
        val FHD_1080P: Resolution = Resolution(1920, 1080) // 全高清

        @JvmField
        val HD_720P: Resolution = Resolution(1280, 720) // 高清

        @JvmField
        val SD_360P: Resolution = Resolution(640, 360) // 标清

        @JvmField
        val LOW_180P: Resolution = Resolution(320, 180) // 低质量

        @JvmField
        val LOW_90P: Resolution = Resolution(160, 90) // 最低质量

        /**
         * Null on either side compares as equal; otherwise 1280x720 vs 1920x1080 gives 720-1080 =
         * -360, and 1920x1080 vs 1080x1920 gives 0 because only side lengths, not orientation,
         * count.
         */
        @JvmStatic
        fun compareResolutions(r1: Resolution?, r2: Resolution?): Int {
            if (r1 == null || r2 == null) {
                return 0
            }
            // 比较较短边
            if (r1.shortSide != r2.shortSide) {
                return r1.shortSide - r2.shortSide
            }
            // 若较短边相同，则比较较长边
            return r1.longSide - r2.longSide
        }

        @JvmStatic
        fun fromLabel(label: String?): Resolution? {
            if (label.isNullOrEmpty()) {
                return null
            }
            // Matching is exact and case-sensitive, so "1080p" returns null; a hit returns the
            // shared preset instance, whose fields are mutable.
            return when (label) {
                "4K" -> UHD_4K
                "2K" -> QHD_2K
                "1080P" -> FHD_1080P
                "720P" -> HD_720P
                "360P" -> SD_360P
                "180P" -> LOW_180P
                "90P" -> LOW_90P
                else -> null
            }
        }

        /**
         * 从分辨率字符串解析分辨率
         * @param resolution 分辨率字符串，如 "1920x1080"
         * @return 分辨率对象，解析失败返回 null
         */
        @JvmStatic
        fun parseResolution(resolution: String?): Resolution? {
            if (resolution.isNullOrEmpty()) {
                return null
            }
            // Splits on lowercase "x" only and toInt does not trim, so "1920X1080" fails the size
            // check and "1920 x 1080" throws NumberFormatException, both giving null.
            val parts = resolution.split("x")
            if (parts.size != 2) {
                return null
            }
            return try {
                val width = parts[0].toInt()
                val height = parts[1].toInt()
                Resolution(width, height)
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
