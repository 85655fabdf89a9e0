package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.io.FilesKt;

/**
 * Stands in for the Kotlin standard library's file read/write helpers (the part
 * {@code kotlin.io.FilesKt__FileReadWriteKt} of {@code kotlin.io.FilesKt}, which the library keeps
 * package-private, so no class can extend it). Each method hands on to {@link FilesKt}.
 */
public class FilesKt__FileReadWriteKt {

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static void writeBytes(File file, byte[] array) {
        FilesKt.writeBytes(file, array);
    }

    public static void appendBytes(File file, byte[] array) {
        FilesKt.appendBytes(file, array);
    }

    public static String readText(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }

    public static void writeText(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }

    public static void appendText(File file, String text, Charset charset) {
        FilesKt.appendText(file, text, charset);
    }

    public static List<String> readLines(File file, Charset charset) {
        return FilesKt.readLines(file, charset);
    }
}
