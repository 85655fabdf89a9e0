package unnamed

/**
 * A compressed picture: where it came from, where it was written, its size in pixels and bytes.
 */
data class CompressResult(
    val sourcePath: String,
    val outputPath: String,
    val width: Int,
    val height: Int,
    val length: Long
)
