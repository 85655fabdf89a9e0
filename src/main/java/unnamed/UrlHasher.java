/*
 * Always gives 32 lowercase hex characters, the 16 MD5 bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A file-name-safe hash of a URL (its MD5 in hex).
 */
public final class UrlHasher {

    private UrlHasher() {
    }

    public static String hash(String url) {
        try {
            // A null URL becomes the text "null", so it hashes like that string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a negative byte as unsigned, so -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
