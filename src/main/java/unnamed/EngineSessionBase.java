package unnamed;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;

/**
 * Base of an engine's kind of session: its engine and config, and which business types it takes.
 */
public abstract class EngineSessionBase {
    protected final EngineType engineType;
    protected final SessionConfig sessionConfig;

    protected EngineSessionBase(EngineType engineType, SessionConfig sessionConfig) {
        this.engineType = engineType;
        this.sessionConfig = sessionConfig;
    }

    public abstract boolean checkBizType(String bizType);
}
