package unnamed;

import com.alibaba.android.dingtalkim.adapters.systemmsg.ISystemMsgContentSpanPlugin;

/**
 * Base of the system message content span plugins (found in the registry by their keys).
 */
public abstract class SystemMsgContentSpanPlugin implements ISystemMsgContentSpanPlugin {
}
