package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;

import java.util.HashMap;
import java.util.Map;

/** Where an audio favourite is played from, and the authorisation that goes with it. */
public final class FavAudioHelper {
    private FavAudioHelper() {
    }

    /** The recording's address; one without its own address is played from its media id. */
    public static String buildAudioUrl(String url, String authMediaId) {
        if (!TextUtils.isEmpty(url) || TextUtils.isEmpty(authMediaId)) {
            return url;
        }
        return MediaIdUtils.toUrl(authMediaId);
    }

    /** The authorisation of the favourite's recording: its message and auth code. */
    public static Map<String, String> buildAuthParam(FavViewModel viewModel, String authCode) {
        Map<String, String> params = new HashMap<>();
        if (viewModel != null && viewModel.getContent() != null) {
            params.put("msgId", viewModel.getContent().getMsgId());
        }
        params.put("authCode", authCode);
        return params;
    }
}
