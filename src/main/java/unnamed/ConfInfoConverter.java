/*
 * Copies the conference id, room code and title into a MoziConfInfoObject and marks it with result
 * code 200. The license map is decoded into extInfo, and the user list becomes active member uids,
 * keeping only those above zero.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import java.util.ArrayList;
import java.util.List;

/** Turns the meeting server's conference model into the one other modules read. */
public final class ConfInfoConverter {
    private ConfInfoConverter() {
    }

    /**
     * A null model gives null.
     */
    public static MoziConfInfoObject toMoziConfInfoObject(MoziConfInfoModel model) {
        if (model == null) {
            return null;
        }
        MoziConfInfoObject info = new MoziConfInfoObject();
        info.confId = model.conferenceId;
        info.roomCode = model.roomCode;
        info.title = model.title;
        // 200 marks success; getJoinConfInfo treats any other non-null code as a failed lookup.
        info.resultCode = 200;
        info.extInfo = LicenseCodec.decode(model.licenseMap);
        List<Long> active = new ArrayList<>();
        if (model.userList != null) {
            for (MoziConfUserModel user : model.userList) {
                // A null user passes a null id to the converter; whatever NumberUtils2.toLong
                // yields, only values above zero become active members.
                long uid = NumberUtils2.toLong(user == null ? null : user.userId);
                if (uid > 0) {
                    active.add(uid);
                }
            }
        }
        info.activeConfMembers = active;
        return info;
    }
}
