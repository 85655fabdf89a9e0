package unnamed;

import android.content.Context;
import android.text.TextUtils;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.wukong.auth.AuthService;
import java.util.List;

/** Roles in a conference (role 1 host, 2 co-host) and the user's joins from other devices. */
public final class ConfPermissionUtils {
    public static final int ROLE_HOST = 1;
    public static final int ROLE_COHOST = 2;

    private ConfPermissionUtils() {
    }

    public static String getSelfUid() {
        return String.valueOf(ContactManager.getCurrentUid());
    }

    public static boolean isHost(Integer role) {
        return role != null && role == ROLE_HOST;
    }

    public static boolean isCohost(Integer role, boolean includeHost) {
        return role != null && (role == ROLE_COHOST || (includeHost && role == ROLE_HOST));
    }

    /** The host among the conference's users, or null. */
    public static MoziConfUserModel getHost(MoziConfInfoModel confInfo) {
        if (confInfo == null || confInfo.userList == null) {
            return null;
        }
        for (MoziConfUserModel user : confInfo.userList) {
            if (user != null && isHost(user.role)) {
                return user;
            }
        }
        return null;
    }

    public static MoziConfUserModel getUserModel(MoziConfInfoModel confInfo) {
        return getHost(confInfo);
    }

    /** The user's own entry among the joined, when it joined from another device; null otherwise. */
    public static MoziConfUserModel findSelfInOtherClient(List<MoziConfUserModel> joinList, Context context) {
        if (joinList == null) {
            return null;
        }
        String self = getSelfUid();
        String device = AuthService.getInstance().getDeviceId();
        for (MoziConfUserModel user : joinList) {
            if (user != null && TextUtils.equals(self, user.userId) && !TextUtils.equals(device, user.deviceId)) {
                return user;
            }
        }
        return null;
    }

    public static boolean supportMultiClient(MoziConfInfoModel confInfo, MoziConfUserModel user) {
        return confInfo != null && confInfo.confSettingModel != null
                && Boolean.TRUE.equals(confInfo.confSettingModel.multiClientEnabled);
    }

    /** Whether everyone but the translators is muted on joining: never when no conference runs. */
    public static boolean isMuteRequiredExcludeTranslator(IConfSession session) {
        return session != null && session.getSelf() != null && !session.getSelf().isHost(true);
    }
}
