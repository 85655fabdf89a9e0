package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;

import java.util.List;

/** The signed-in user's access to the cloud space, and opening its entries. */
public final class CSpaceManager {
    private CSpaceManager() {
    }

    /** The space account of the signed-in user (the user's id), or null when no one is signed in. */
    public static String getAccountName() {
        AuthService auth = AuthService.getInstance();
        return auth.isLogin() ? String.valueOf(auth.getOpenId()) : null;
    }

    /** Answers done when a user is signed in, else the error "not_login". */
    public static void checkToken(ApiVoidCallback callback) {
        if (callback == null) {
            return;
        }
        if (AuthService.getInstance().isLogin()) {
            callback.onDataReceived(null);
        } else {
            callback.onException("not_login", "not signed in");
        }
    }

    /**
     * Opens the entries: the first file's content in the common web page, with where it was
     * opened from.
     */
    public static void transferDentries(Context context, long orgId, List<DentryModel> dentries, Object target, String from,
                                        String statisticKey, Message message, String messageQuery, Bundle extras) {
        if (context == null || dentries == null || dentries.isEmpty() || dentries.get(0) == null) {
            return;
        }
        DentryModel entry = dentries.get(0);
        Bundle params = new Bundle();
        if (extras != null) {
            params.putAll(extras);
        }
        params.putString("url", entry.getUrl());
        params.putString("title", entry.getName());
        params.putLong("orgId", orgId);
        params.putString("space_transfer_src", from);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, params);
    }
}
