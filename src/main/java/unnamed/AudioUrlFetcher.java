package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Asks the speech service for the address of a live transcription stream. No speech service is
 * reachable here, so the request fails.
 */
public final class AudioUrlFetcher {
    private AudioUrlFetcher() {
    }

    public static void fetchStreamUrl(String option, Callback<String> callback) {
        callback.onException("2", "no speech service");
    }
}
