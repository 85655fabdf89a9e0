/*
 * Gathers the sender, to and cc addresses and looks each one up for an app user id. Each hit
 * becomes a profile holding that id and the address's name. The list, possibly empty, is posted to
 * the listener.
 */
package unnamed;

import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app users among a mail's people (sender, to and cc): those whose mail account holds one of
 * the mail's addresses.
 */
public final class MailContactHelper {

    private MailContactHelper() {
    }

    public static void getUserProfiles(MailDetailModel mail, ApiEventListener<List<UserProfileObject>> listener) {
        List<UserProfileObject> profiles = new ArrayList<>();
        if (mail != null) {
            List<AddressModel> people = new ArrayList<>();
            // Added even when null; the loop below skips a null entry by taking its id as 0.
            people.add(mail.from);
            if (mail.to != null) {
                people.addAll(mail.to);
            }
            if (mail.cc != null) {
                people.addAll(mail.cc);
            }
            for (AddressModel person : people) {
                long uid = person == null ? 0 : AccountApi.get().findUserId(person.address);
                // An id of 0 means no app user; an address listed twice yields two profiles.
                if (uid != 0) {
                    UserProfileObject profile = new UserProfileObject();
                    profile.uid = uid;
                    profile.nick = person.getName();
                    profiles.add(profile);
                }
            }
        }
        // A null mail still delivers an empty list.
        if (listener != null) {
            SdkCalls.post(() -> listener.onDataReceived(profiles));
        }
    }
}
