/*
 * Copies character data from a Reader or an InputStream into a Writer in 4096-char chunks, and
 * reads a whole stream into a String. None of the methods close the stream, reader or writer they
 * are given, nor the InputStreamReader they create.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {

    public static int copyReaderToWriter(final Reader reader, final Writer writer) throws IOException{
        final long count = copyLarge(reader, writer);
        // The copy has already finished here; only the returned count becomes -1 when it does not
        // fit in an int.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(final Reader reader, final Writer writer) throws IOException {
        final char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        // read returns -1 at end of input, and each chunk is written with exactly the n characters
        // it read.
        while (-1 != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void copyStreamToWriter(InputStream inputStream, Writer writer) throws IOException {
        final Reader reader = new InputStreamReader(inputStream);
        copyReaderToWriter(reader, writer);
    }

    public static void copyStreamToWriterWithCharset(InputStream inputStream, Writer writer, String charsetName) throws IOException{
        // A null charset name falls back to InputStreamReader's default charset.
        if (charsetName == null) {
            copyStreamToWriter(inputStream, writer);
        } else {
            final Reader reader = new InputStreamReader(inputStream, charsetName);
            copyReaderToWriter(reader, writer);
        }
    }

    public static String readStreamToString(InputStream inputStream, String charsetName) throws IOException {
        StringWriter writer = new StringWriter();
        copyStreamToWriterWithCharset(inputStream, writer, charsetName);
        return writer.toString();
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private StreamUtils(){}
}
