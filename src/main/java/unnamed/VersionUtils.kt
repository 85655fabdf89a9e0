/*
 * Compares dot-separated numeric version strings segment by segment and returns -1, 0 or 1.
 */
package unnamed

object VersionUtils {
    /**
     * @return 小于:-1,等于:0,大于:1
     */
    @JvmStatic
    fun compareVersions(
        version1: String?,
        version2: String?
    ): Int {
        // Null sorts lowest: a null version1 returns -1, even against a null version2.
        if (version1 == null) {
            return -1
        }
        if (version2 == null) {
            return 1
        }
        if (version1 == version2) {
            return 0
        }

        val versionArr1 = version1.split(".").toTypedArray()
        val versionArr2 = version2.split(".").toTypedArray()

        val n1 = versionArr1.size
        val n2 = versionArr2.size
        val minNum = Math.min(n1, n2)

        var diff = 0
        for (i in 0 until minNum) {
            val front: Int
            val back: Int

            // A non-numeric segment makes its own version the smaller one; if both are bad at the
            // same index, version1 is checked first and loses.
            try {
                front = versionArr1[i].toInt()
            } catch (e: Exception) {
                return -1
            }

            try {
                back = versionArr2[i].toInt()
            } catch (e: Exception) {
                return 1
            }

            diff = front - back
            if (diff != 0) {
                break
            }
        }

        // When the shared segments are equal, the longer version is larger: "1.2.1" vs "1.2" gives
        // 1, and "1.2" vs "1.2.0" gives -1.
        if (diff == 0) {
            if (n1 == n2) {
                return 0
            } else if (n1 > n2) {
                return 1
            }
        } else if (diff > 0) {
            return 1
        }

        return -1
    }
}
