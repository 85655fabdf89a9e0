package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;

/**
 * A component that belongs to one media client: attached to it before each connection,
 * and told of its connection and its end as every component is.
 */
public abstract class ClientComponent extends BaseComponent {
    protected McsClientInternal owner;

    public void attachClient(@NonNull McsClientInternal client) {
        owner = client;
    }
}
