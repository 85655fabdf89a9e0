/*
 * Plain JUnit tests of StreamUtils and FileIoUtils. They run on in-memory streams and a temporary
 * directory, without Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class StreamAndFileIoTest {

    @Test
    public void streamUtilsDecodesWithTheGivenCharset() throws Exception {
        // The bytes are GBK-encoded, so they read back as the same two characters only if the
        // given charset is used to decode them.
        byte[] gbk = "\u6587\u4ef6".getBytes("GBK");
        assertEquals("\u6587\u4ef6", StreamUtils.readStreamToString(new ByteArrayInputStream(gbk), "GBK"));

        StringWriter writer = new StringWriter();
        char[] big = new char[10000];
        Arrays.fill(big, 'x');
        // copyReaderToWriter returns the number of characters copied, here all 10000.
        assertEquals(10000, StreamUtils.copyReaderToWriter(new StringReader(new String(big)), writer));
        assertEquals(10000, writer.toString().length());
    }

    @Test
    public void fileIoUtilsWritesAppendsAndReadsFiles() throws Exception {
        File file = new File(Files.createTempDirectory("fileio").toFile(), "notes.txt");
        FileIoUtils.writeText(file, "first", StandardCharsets.UTF_8);
        // The appended text starts with a newline, so readLines splits the file into two lines.
        FileIoUtils.appendText(file, "\nsecond", StandardCharsets.UTF_8);
        assertEquals(Arrays.asList("first", "second"), FileIoUtils.readLines(file, StandardCharsets.UTF_8));
        // "first" is 5 bytes and "\nsecond" is 7 bytes in UTF-8, giving 12.
        assertEquals(12, FileIoUtils.readBytes(file).length);
    }
}
