package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * A plug-in that takes over a message before the chat page acts on it (opening it at an anchor, a
 * long press). getInstance gives the chat page's interceptor: with no plug-in installed it takes
 * over nothing.
 */
public interface MessageInterceptor {

    void intercept(Message message);

    /** Whether this interceptor takes over the message; then the page does not act on it. */
    default boolean intercepts(Message message) {
        return false;
    }

    static MessageInterceptor getInstance() {
        return Holder.NONE;
    }

    final class Holder {
        private Holder() {
        }

        static final MessageInterceptor NONE = message -> {
        };
    }
}
