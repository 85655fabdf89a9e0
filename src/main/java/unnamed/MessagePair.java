/*
 * Holds two messages as a pair, set once through the constructor and read through the getters.
 */
package unnamed;

import com.alibaba.wukong.im.Message;

public class MessagePair {
    public Message first;
    public Message second;

    public MessagePair(Message message1, Message message2) {
        first = message1;
        second = message2;
    }

    public Message getSecond() {
        return second;
    }

    public Message getFirst() {
        return first;
    }
}
