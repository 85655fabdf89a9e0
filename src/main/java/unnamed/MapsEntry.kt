package unnamed

/**
 * One line of a process's memory map ("start-end perms offset dev inode [path]"), e.g.
 * "7f00000000-7f00001000 r-xp 00000000 fd:01 42 /system/lib64/libc.so". The line is parsed
 * when built and a malformed one throws.
 */
class MapsEntry(line: String) {
    val start: Long
    val end: Long
    val permissions: String
    val path: String

    init {
        val parts = line.trim().split(Regex("\\s+"), limit = 6)
        require(parts.size >= 5) { "not a maps line: $line" }
        val range = parts[0].split('-')
        require(range.size == 2) { "not an address range: ${parts[0]}" }
        start = range[0].toLong(16)
        end = range[1].toLong(16)
        permissions = parts[1]
        path = if (parts.size == 6) parts[5] else ""
    }

    /** The size of the mapping in bytes. */
    fun length(): Long = end - start
}
