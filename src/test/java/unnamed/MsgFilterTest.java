/*
 * Checks MsgFilter.isForwardModeAllowed for forward modes 2, 4 and 1. Mode 2 allows a built text
 * message and a link but not a system card or null. Mode 4 allows a system card and even null.
 * Mode 1 refuses a text message.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Which messages the chat rows may forward, by forward mode and message kind.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgFilterTest {

    /**
     * Builds a message from a lambda that returns only the given type, so the filter sees that
     * type and nothing else.
     */
    private static Message messageOf(int type) {
        return new MessageImpl(() -> type);
    }

    @Test
    public void modeTwoForwardsOnlyTheListedKinds() {
        assertTrue(MsgFilter.isForwardModeAllowed(2, MessageImpl.BUILDER.buildTextMessage("hi")));
        assertTrue(MsgFilter.isForwardModeAllowed(2, messageOf(MessageContent.TYPE_LINK)));
        assertFalse(MsgFilter.isForwardModeAllowed(2, messageOf(MessageContent.TYPE_SYSTEM_CARD)));
        assertFalse(MsgFilter.isForwardModeAllowed(2, null));
    }

    @Test
    public void modeFourForwardsAnyMessageAndOtherModesNone() {
        assertTrue(MsgFilter.isForwardModeAllowed(4, messageOf(MessageContent.TYPE_SYSTEM_CARD)));
        assertTrue(MsgFilter.isForwardModeAllowed(4, null));
        assertFalse(MsgFilter.isForwardModeAllowed(1, MessageImpl.BUILDER.buildTextMessage("hi")));
    }
}
