package unnamed;

import com.alibaba.obuf.android.scheme.Scheme;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A short signature of a scheme: the SHA-256 digest of its description. */
public final class SchemeSignatureUtil {
    private SchemeSignatureUtil() {
    }

    public static byte[] signature(Scheme scheme) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(SchemeSerializer.serialize(scheme));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
