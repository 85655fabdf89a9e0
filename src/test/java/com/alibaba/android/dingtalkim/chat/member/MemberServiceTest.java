/*
 * Tests the member service singleton obtained from its companion object. A single insert notifies
 * a registered listener, the members become readable from memory and countable, and a delete
 * removes one. Because the instance is shared, clear empties its cache after each test.
 */
package com.alibaba.android.dingtalkim.chat.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChatMember;

/** The conversation member data source: what is written is served back and heard by listeners. */
public class MemberServiceTest {
    private final MemberService service = MemberService.Companion.getService();

    @After
    public void clear() {
        service.clearCache();
    }

    @Test
    public void insertedMembersAreQueriedAndListenersHearOfThem() {
        List<String> heard = new ArrayList<>();
        MemberDataSourceListener listener = new MemberDataSourceListener() {
            @Override
            public void onMemberChange(String cid) {
                heard.add(cid);
            }
        };
        service.registerListener(listener);
        // The listener is registered only around this insert. Two members in one insert give one
        // notification for the conversation id, not one per member.
        service.insert("group:1", Arrays.asList(new ChatMember(7), new ChatMember(8)), null);
        service.unregisterListener(listener);

        assertEquals(Arrays.asList("group:1"), heard);
        assertEquals(8, service.queryFromMemory("group:1", 8).getUid());
        final int[] count = new int[1];
        // The count is read through an array from the callback; the assertion right after relies
        // on getCount calling back before it returns.
        service.getCount("group:1", false, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                count[0] = result;
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        assertEquals(2, count[0]);

        // delete takes Long ids, and afterwards querying member 7 from memory returns null.
        service.delete("group:1", Arrays.asList(7L), null);
        assertNull(service.queryFromMemory("group:1", 7));
    }
}
