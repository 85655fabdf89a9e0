package unnamed;

import com.alibaba.android.dingtalkim.models.messageselecthandler.MessageSelectHandler;

/**
 * A multi-select handler that a restricted conversation still offers.
 */
public interface RestrictedMessageHandler extends MessageSelectHandler {
}
