package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The keys of the recording badge's encrypted audio files: by file id, the md5 of the file's
 * secret, as the device handed it over when the file was synced.
 */
public final class AudioSecretProvider {
    private static final AudioSecretProvider INSTANCE = new AudioSecretProvider();

    private final Map<Long, String> mSecrets = new ConcurrentHashMap<>();

    public static AudioSecretProvider getInstance() {
        return INSTANCE;
    }

    public void putSecretMd5(long fileId, String secretMd5) {
        mSecrets.put(fileId, secretMd5);
    }

    /** The md5 of the file's secret, or null when the file's secret is not known. */
    public String getSecretMd5(long fileId) {
        return mSecrets.get(fileId);
    }
}
