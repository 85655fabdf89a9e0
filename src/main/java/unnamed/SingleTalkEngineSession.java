/*
 * Engine session that accepts only the business type "single_talk", so null fails. It passes the
 * engine type and config unchanged to its base.
 */
package unnamed;

import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;

public class SingleTalkEngineSession extends EngineSessionBase {

  public SingleTalkEngineSession(EngineType engineType, SessionConfig sessionConfig) {
    super(engineType, sessionConfig);
  }

  @Override
  public boolean checkBizType(String bizType) {
    return "single_talk".equals(bizType);
  }
}
