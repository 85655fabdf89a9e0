/*
 * Robolectric tests of ClassroomInteractions. It writes raise-hand, chalk and classroom-version
 * values per classroom and member, and lists them as an InteractResultModel whose data maps each
 * kind to a map from member id to value. The first test writes with OnlineClassInteractSwitch on
 * and then off, and reads both sets of writes back through the same listing. The second expects
 * "param empty" for a non-numeric member or an empty classroom. restoreSwitch turns the switch
 * back on after each test.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractResultModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRpcCallback;
import unnamed.ClassroomInteractions;
import unnamed.OnlineClassInteractSwitch;

@RunWith(RobolectricTestRunner.class)
public class ClassroomInteractionsTest {

    /**
     * values gathers every success in order. error keeps only the reason of the last failure, not
     * its code.
     */
    private static final class Answer<T> extends BaseRpcCallback<T> {
        final List<T> values = new ArrayList<>();
        String error;

        @Override
        public void onLoadSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason, Throwable e) {
            error = reason;
        }
    }

    @After
    public void restoreSwitch() {
        OnlineClassInteractSwitch.getInstance().setEnabled(true);
    }

    private static InteractResultModel list(String classroomId) {
        Answer<InteractResultModel> listed = new Answer<>();
        ClassroomInteractions.listClassroomInteractions(classroomId, listed);
        // get(0) throws unless the listing answered synchronously with a success.
        return listed.values.get(0);
    }

    @Test
    public void aRaisedHandAndTheChalkAreServedBackOnEitherService() {
        Answer<Boolean> raised = new Answer<>();
        ClassroomInteractions.raiseHand("room-1", "42", raised);
        // Member ids are passed as strings. The listing returns them as Long keys, so "42" is read
        // back under 42L.
        ClassroomInteractions.setChalkReadonly("room-1", "7", new Answer<>());
        assertEquals(Boolean.TRUE, raised.values.get(0));

        InteractResultModel model = list("room-1");
        assertEquals("up", model.data.get("raisehand").get(42L));
        assertEquals("readonly", model.data.get("chalk").get(7L));
        // No version has been written yet, yet the key is present with an empty map.
        assertTrue(model.data.get("classroom_version").isEmpty());

        // The writes from here on are made with the switch off. The listing below must show them
        // next to the values kept from before.
        OnlineClassInteractSwitch.getInstance().setEnabled(false);
        ClassroomInteractions.lowerRaisedHand("room-1", "42", new Answer<>());
        // The version is written as the number 3 and listed as the string "3".
        ClassroomInteractions.setClassroomVersion("room-1", 42L, 3, new Answer<>());
        model = list("room-1");
        assertEquals("down", model.data.get("raisehand").get(42L));
        assertEquals("3", model.data.get("classroom_version").get(42L));
    }

    @Test
    public void aMissingClassroomOrMemberSendsNothing() {
        Answer<Boolean> noMember = new Answer<>();
        // "not a number" cannot become a member id, so the call reports "param empty" and, as
        // checked below, nothing is stored.
        ClassroomInteractions.enableChalkEdit("room-2", "not a number", noMember);
        assertEquals("param empty", noMember.error);

        Answer<InteractResultModel> noRoom = new Answer<>();
        ClassroomInteractions.listClassroomInteractions("", noRoom);
        assertEquals("param empty", noRoom.error);
        assertTrue(list("room-2").data.get("chalk").isEmpty());
        // An unknown member reads as null from the empty map.
        assertNull(list("room-2").data.get("chalk").get(0L));
    }
}
