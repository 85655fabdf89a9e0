package unnamed;

import android.net.Uri;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.Map;

/** The paid functions of a meeting: licence upgrades, and links opened for the meeting. */
public final class ConfBizHelper {
    private ConfBizHelper() {
    }

    /** Asks the meeting server to upgrade the session's conference with what the attributes name. */
    public static void upgradeLicense(IConfSession session, Map<String, String> attributes,
                                      final DDCallback<MoziUpgradeLicenseResultModel> callback) {
        MoziConfFunctionService service = ServiceLocator.getService(MoziConfFunctionService.class);
        if (service == null || session == null) {
            callback.onFail(new ApiError("-1", "no meeting"));
            return;
        }
        service.upgradeLicense(session.getConfId(), attributes, new RequestCallback<MoziUpgradeLicenseResultModel>() {
            @Override
            public void onLoadSuccess(MoziUpgradeLicenseResultModel result) {
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onFail(new ApiError(code, reason));
            }
        });
    }

    /** Opens the link with the conference's id added to it (as "confId"). */
    public static void openUrlWithConfId(String url, String confId) {
        String withId = Uri.parse(url).buildUpon().appendQueryParameter("confId", confId).build().toString();
        SpmTracker.getNavigator(ResourceUtils.getAppContext()).to(withId);
    }
}
