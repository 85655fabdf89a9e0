package unnamed;

import com.alibaba.android.dingtalk.userbase.enums.ChooseContactTarget;
import com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel;

import java.util.Map;

/** The recommendation request of a picker that picks people for the given target. */
public final class RecommendRequestBuilder {
    private RecommendRequestBuilder() {
    }

    /** Null for no target; the extras may name the scene ("scene"). */
    public static RecommendRequestModel build(ChooseContactTarget target, Map<String, String> extras) {
        if (target == null) {
            return null;
        }
        RecommendRequestModel request = new RecommendRequestModel();
        request.bizType = "contact.generalContacts";
        request.scene = extras != null && extras.get("scene") != null ? extras.get("scene") : target.name().toLowerCase(java.util.Locale.ROOT);
        request.recommendType = "recommend";
        return request;
    }
}
