/*
 * A provider that answers every stream with the one config given at construction.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.framework.provider.Provider;

/** Gives one stream config for any stream. */
public class ProviderWrapper implements Provider<ConfStream, StreamConfig> {
    private final StreamConfig config;

    public ProviderWrapper(StreamConfig config) {
        this.config = config;
    }

    /**
     * The stream is ignored; whatever config was stored, null included, is returned.
     */
    @Override
    public StreamConfig provide(ConfStream stream) {
        return config;
    }
}
