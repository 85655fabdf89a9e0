package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.biz.adoperation.AdOperationResourceType;
import com.alibaba.android.teleconf.mozi.biz.adoperation.content.AdOperationPresentContent;

/**
 * The operation banners of the user. No ad service runs here (the ad slots are refused), so every
 * query fails and the callers show their notice without a banner.
 */
public final class AdOperationManager {
    public static final AdOperationManager INSTANCE = new AdOperationManager();

    private AdOperationManager() {
    }

    public void queryPersonalAdBanner(AdOperationResourceType type, String confId, Object extra,
                                      DDCallback<AdOperationPresentContent> callback) {
        callback.onFail(new ApiError("-1", "no ad service"));
    }
}
