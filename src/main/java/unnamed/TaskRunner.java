package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.model.SWPersonObject;
import com.alibaba.wukong.auth.AuthService;

/** Loads the signed-in user's records for the pages that show them. */
public final class TaskRunner {
    private TaskRunner() {
    }

    /** The signed-in user's work record; an error while nobody is signed in. */
    public static void fetchPerson(ApiEventListener<SWPersonObject> listener) {
        long uid = AuthService.getInstance().getOpenId();
        if (uid == 0) {
            listener.onException("-1", "not signed in");
            return;
        }
        SWPersonObject person = new SWPersonObject();
        person.uid = uid;
        listener.onDataReceived(person);
    }
}
