package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** The name a contact list shows for a user: the alias the signed-in user gave, else the nick. */
public final class NickFormatter {
    private NickFormatter() {
    }

    public static String format(UserProfileObject profile) {
        return !TextUtils.isEmpty(profile.alias) ? profile.alias : profile.nick;
    }
}
