package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;

/** A meeting code found in a shared password text: it is joined once the user is signed in. */
public final class DingPasswordNavigator {
    private DingPasswordNavigator() {
    }

    public static void open(AppCompatActivity activity, String confCode) {
        if (ContactManager.getCurrentUid() > 0) {
            TelConfInterface.getInstance().joinByCode(activity, confCode, null);
        }
    }
}
