package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.api.SimpleEventListener;
import com.alibaba.android.user.interconnect.model.InterconnectExtensionModel;

/**
 * The interconnect details of users who come from a partner network. No partner network is
 * connected here, so a user has none: the answer is an empty success.
 */
public final class InterconnectService {
    private static final InterconnectService INSTANCE = new InterconnectService();

    public static InterconnectService getInstance() {
        return INSTANCE;
    }

    public void requestExtension(UserProfileObject profile, SimpleEventListener<InterconnectExtensionModel> listener) {
        listener.onDataReceived(null);
    }
}
