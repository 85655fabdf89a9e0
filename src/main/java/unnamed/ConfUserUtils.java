package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

import java.util.ArrayList;
import java.util.List;

/** Picks conference users out of a server's user list. */
public final class ConfUserUtils {
    private ConfUserUtils() {
    }

    /** The users that are in the conference now (attending). */
    public static List<MoziConfUserModel> filterUsers(List<MoziConfUserModel> users, Context context) {
        List<MoziConfUserModel> result = new ArrayList<>();
        if (users != null) {
            for (MoziConfUserModel user : users) {
                if (user != null && user.attendStatus != null && user.attendStatus == 1) {
                    result.add(user);
                }
            }
        }
        return result;
    }
}
