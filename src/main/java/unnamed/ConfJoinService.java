package unnamed;

import android.app.Activity;
import android.os.Bundle;
import com.alibaba.wukong.Callback;

/** Joins a conference described by a bundle ("room_code"). */
public interface ConfJoinService {
    void join(Activity activity, Bundle bundle, Callback callback);
}
