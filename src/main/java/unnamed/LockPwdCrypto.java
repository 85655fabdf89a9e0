package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The stored form of the security passcode and its lock values: a salted SHA-256 digest bound to
 * the user, so the plain value is never kept; a value is checked by digesting it again.
 */
public class LockPwdCrypto {

    public static String encrypt(String plain, long uid) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(("lock_pwd:" + uid + ":").getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether {@code stored} is the stored form of {@code plain}; a value not in that form throws. */
    public static boolean matches(String stored, String plain, long uid) {
        if (stored == null || Base64.decode(stored, Base64.NO_WRAP).length != 32) {
            throw new IllegalArgumentException("not a stored lock value");
        }
        return MessageDigest.isEqual(stored.getBytes(StandardCharsets.UTF_8),
                encrypt(plain, uid).getBytes(StandardCharsets.UTF_8));
    }
}
