/*
 * Reads a maps file line by line into MapsEntry objects and adds up their lengths. Lines that fail
 * to parse are logged and skipped, and reading stops at the first empty line or at end of file.
 * I/O errors are logged rather than thrown, so a partial list and total can be returned.
 */
package unnamed

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

/**
 * Description: maps 文件解析
 */
object MapsFileParser {
    /**
     * 逐行解析文件，遇到空行或文件结束时停止，返回总大小与解析出的条目
     */
    fun parseFile(file: File): Pair<Long, List<MapsEntry>> {
        val list = ArrayList<MapsEntry>()
        var br: BufferedReader? = null
        var totalVssInBytes: Long = 0
        try {
            br = BufferedReader(FileReader(file))
            var line = br.readLine()
            while (line != null && line.isNotEmpty()) {
                val mapsEntry: MapsEntry
                try {
                    mapsEntry = MapsEntry(line)
                } catch (e: Exception) {
                    TraceLogger2.log("MapsParser", e.localizedMessage ?: "")
                    // Advance before continue, or the loop would parse the same bad line forever.
                    line = br.readLine()
                    continue
                }
                totalVssInBytes += mapsEntry.length()
                list.add(mapsEntry)
                line = br.readLine()
            }
        } catch (e: IOException) {
            TraceLogger2.log("MapsParser", e.localizedMessage ?: "")
        } finally {
            try {
                // Runs in finally so the reader is closed even after an I/O error.
                br?.close()
            } catch (e: IOException) {
                TraceLogger2.log("MapsParser", e.localizedMessage ?: "")
            }
        }
        return ContextStateHolder.pairOf(totalVssInBytes, list)
    }
}
