package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/**
 * A component of the in-meeting media client: told when the client has connected, and when it is
 * destroyed.
 */
public abstract class BaseComponent {
    protected McsClientInternal client;

    public void onConnected(@NonNull McsClientInternal client) {
        this.client = client;
    }

    public void onDestroy() {
        client = null;
    }
}
