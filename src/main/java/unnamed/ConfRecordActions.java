package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.List;

/** What the user can do with a call or meeting record: delete it, or start it again. */
public final class ConfRecordActions {
    private ConfRecordActions() {
    }

    /** Deletes the record from the user's history on the meeting server. */
    public static void deleteRecord(ConfRecordItem item, final Callback<Void> callback) {
        MoziCdrAppI service = ServiceLocator.getService(MoziCdrAppI.class);
        if (service == null) {
            callback.onException("-1", "no record service");
            return;
        }
        service.deleteRecord(item.recordId, new RequestCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean removed) {
                if (Boolean.TRUE.equals(removed)) {
                    callback.onSuccess(null);
                } else {
                    callback.onException("404", "record not found");
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onException(code, reason);
            }
        });
    }

    /** Calls the people of the record again (everyone in it but the user), in a meeting of the same chat. */
    public static void startAgain(Activity activity, ConfRecordItem item) {
        List<UserIdentityObject> users = new ArrayList<>();
        long self = ContactManager.getCurrentUid();
        if (!TextUtils.isEmpty(item.targetUids)) {
            for (String uid : item.targetUids.split(",")) {
                long id = NumberUtils2.toLong(uid);
                if (id != 0 && id != self) {
                    UserIdentityObject user = new UserIdentityObject();
                    user.uid = id;
                    users.add(user);
                }
            }
        }
        Bundle args = new Bundle();
        args.putString("conversation_id", item.mChatConversationId);
        ConfCallHelper.startConfCall(activity, users, args);
    }
}
