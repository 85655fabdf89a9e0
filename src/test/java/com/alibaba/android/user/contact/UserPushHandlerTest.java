/*
 * Robolectric test of UserHandler's push path. Notices are built by Java-serialising a model into
 * NoticeModel.content. A batch is handed to onReceived, and the events dispatched on channel 1002
 * and the answers given to the ack callback are recorded. The test also checks how a null batch is
 * answered and what deserialize returns for a class that does not match.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileChangeModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalkbase.models.dos.idl.NoticeListModel;
import com.alibaba.android.dingtalkbase.models.dos.idl.NoticeModel;
import com.laiwang.idl.client.push.ReceiverMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DataEventDispatcher;
import unnamed.UserHandler;

@RunWith(RobolectricTestRunner.class)
public class UserPushHandlerTest {

    /**
     * Records each ack outcome in order, so the test can check that exactly one answer was given
     * per batch.
     */
    private static final class Ack implements ReceiverMessageHandler.AckCallback {
        final List<String> answers = new ArrayList<>();

        @Override
        public void success() {
            answers.add("success");
        }

        @Override
        public void failed(String reason) {
            answers.add("failed");
        }

        @Override
        public String getMid() {
            return "mid";
        }
    }

    /**
     * Writes the content with ObjectOutputStream; the try-with-resources closes the stream, which
     * flushes it before the bytes are copied out.
     */
    private static NoticeModel notice(int type, Serializable content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(out)) {
            stream.writeObject(content);
        }
        NoticeModel notice = new NoticeModel();
        notice.type = type;
        notice.content = out.toByteArray();
        return notice;
    }

    @Test
    public void aPushedProfileIsDecodedAndHandedOnAndTheBatchAcked() throws IOException {
        List<Object> events = new ArrayList<>();
        // Records the data of every event dispatched on 1002; other event types are not seen here.
        DataEventDispatcher.getInstance().register(1002, (type, data, arg, extra) -> events.add(data));
        UserProfileModel profile = new UserProfileModel();
        profile.uid = 4401;
        profile.nick = "Rae";
        UserProfileChangeModel change = new UserProfileChangeModel();
        change.extension = "{}";
        // Three bytes are not a valid serialisation stream, so decoding this notice fails.
        NoticeModel broken = new NoticeModel();
        broken.type = 1;
        broken.content = new byte[]{1, 2, 3};

        NoticeListModel batch = new NoticeListModel();
        batch.pushType = 1;
        // The batch mixes one valid profile, the undecodable notice, a null entry and a type-2
        // change. Only the profile reaches 1002, and the batch is still acked once with success.
        batch.noticeModels = Arrays.asList(notice(1, profile), broken, null, notice(2, change));
        Ack ack = new Ack();
        new UserHandler("user").onReceived(batch, ack);

        assertEquals(1, events.size());
        assertEquals("Rae", ((UserProfileModel) events.get(0)).nick);
        assertEquals(List.of("success"), ack.answers);

        Ack refused = new Ack();
        // A null batch is answered with failed.
        new UserHandler("user").onReceived(null, refused);
        assertEquals(List.of("failed"), refused.answers);
        // Asking deserialize for UserProfileChangeModel from bytes that hold a UserProfileModel
        // gives null.
        assertNull(new UserHandler("user").deserialize(UserProfileChangeModel.class, notice(1, profile).content));
    }
}
