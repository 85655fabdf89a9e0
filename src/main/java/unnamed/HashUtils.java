package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Digests of texts, for cache keys. */
public final class HashUtils {
    private HashUtils() {
    }

    /** The MD5 digest of the text's UTF-8 bytes in lower-case hex; null for a null text. */
    public static String digest(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
