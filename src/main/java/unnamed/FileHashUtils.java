/*
 * md5 hands the algorithm name to digest, which streams the file through a MessageDigest in 8 KB
 * chunks and then turns the digest into hex text.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 of a file's content, in hex; null when it cannot be read. */
public final class FileHashUtils {
    private FileHashUtils() {
    }

    public static String md5(File file) {
        return digest(file, "MD5");
    }

    static String digest(File file, String algorithm) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two hex digits, so MD5's 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // An unknown algorithm name also ends in null, as an unreadable file does.
            return null;
        }
    }
}
