/*
 * Checks the tar archive that TarUtils.createTar writes from a folder: which files go in, under
 * which entry names, and the message it returns, where an empty string means success. Each test
 * works in its own temporary folder, and the entries reader parses the written archive back into a
 * name-to-text map to compare.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class TarUtilsTest {

    /**
     * Walks 512-byte headers: the name sits in the first 100 bytes with its NUL padding cut, the
     * size is 11 octal digits at byte 124, and the data follows the header. It stops at a zero
     * first byte or when no full header is left.
     */
    private fun entries(tar: File): Map<String, String> {
        val bytes = tar.readBytes()
        val result = LinkedHashMap<String, String>()
        var offset = 0
        while (offset + 512 <= bytes.size && bytes[offset] != 0.toByte()) {
            val name = String(bytes, offset, 100).trimEnd('\u0000')
            val size = String(bytes, offset + 124, 11).toLong(8).toInt()
            result[name] = String(bytes, offset + 512, size)
            // Data is padded to whole blocks: a 5-byte body gives (5 + 511) / 512 * 512 = 512, so
            // the next header starts 1024 bytes on.
            offset += 512 + (size + 511) / 512 * 512
        }
        return result
    }

    @Test
    fun packsOnlyTheFilesWhosePathHoldsAnIncludedName() {
        val root = Files.createTempDirectory("tar").toFile()
        val logs = File(root, "logs").apply { mkdirs() }
        File(logs, "app.log").writeText("hello")
        File(logs, "notes.txt").writeText("skip")
        File(logs, "sub").mkdirs()
        File(logs, "sub/net.log").writeText("net")
        val tar = File(root, "out/logs.tar")

        assertEquals("", TarUtils.createTar(logs.path, tar.path, listOf(".log")))
        // Exactly these two entries: notes.txt is left out, and the sub folder gets no entry of
        // its own.
        assertEquals(mapOf("logs/app.log" to "hello", "logs/sub/net.log" to "net"), entries(tar))
    }

    @Test
    fun namesAFileWhosePathRepeatsTheParentFolderFromTheTopFolderOn() {
        val root = Files.createTempDirectory("tar").toFile()
        val logs = File(root, "logs").apply { mkdirs() }
        // root.path is absolute, so this folder is logs followed by the whole temp path, and the
        // file's path holds the root path twice.
        val nested = File(logs, root.path).apply { mkdirs() }
        File(nested, "a.log").writeText("a")
        val tar = File(root, "out/logs.tar")

        assertEquals("", TarUtils.createTar(logs.path, tar.path, emptyList()))
        assertEquals(mapOf("logs" + root.path + "/a.log" to "a"), entries(tar))
    }

    @Test
    fun refusesAnArchiveInsideTheFolderAndReportsWhenNothingMatches() {
        val root = Files.createTempDirectory("tar").toFile()
        val logs = File(root, "logs").apply { mkdirs() }
        File(logs, "a.txt").writeText("a")

        assertEquals("can't create tar file under folder!",
            TarUtils.createTar(logs.path, File(logs, "x.tar").path, emptyList()))
        assertEquals("tar folder not exists!",
            TarUtils.createTar(File(root, "none").path, File(root, "y.tar").path, emptyList()))
        assertEquals("no match files", TarUtils.createTar(logs.path, File(root, "z.tar").path, listOf(".log")))
        assertTrue(TarUtils.shouldTar(listOf("log"), "/x/a.txt"))
    }
}
