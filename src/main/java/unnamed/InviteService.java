package unnamed;

import android.content.Context;
import com.alibaba.wukong.Callback;

/** Sends a conference invitation to the people of the request. */
public interface InviteService {
    void send(Context context, ConfInviteRequest request, Callback<String> callback);
}
