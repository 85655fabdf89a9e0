package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserCommonVideoToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFileFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFileToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserPictureFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserPictureToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpacePictureFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVoiceFromRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Picture, video, voice, file and cloud-space rows on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** A voice message as the IM server delivers it. */
    static final class Voice implements MessageContent.AudioContent {
        @Override
        public List<Integer> volumns() {
            return Arrays.asList(1, 5, 3);
        }

        @Override
        public long duration() {
            return 7000;
        }

        @Override
        public String url() {
            return "https://example.org/voice.amr";
        }

        @Override
        public long size() {
            return 900;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        @Override
        public int type() {
            return TYPE_AUDIO;
        }
    }

    private static SpaceDo spaceFile(String name, String type) {
        SpaceDo file = new SpaceDo();
        file.spaceId = "7";
        file.fileId = name;
        file.fileName = name;
        file.fileType = type;
        file.fileSize = 1234;
        return file;
    }

    @Test
    public void picturesShowInTheirOwnSidesRowWithThePicture() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, ChatRows.builder().buildImageMessage("https://example.org/a.png",
                "https://example.org/a.png", "a.png", 1000, false));
        chat.send(ChatRows.BOB, ChatRows.builder().buildImageMessage("https://example.org/b.png",
                "https://example.org/b.png", "b.png", 1000, false));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserPictureToRVViewHolder);
        assertTrue(chat.holder(1) instanceof UserPictureFromRVViewHolder);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, chat.row(i).findViewById(R.id.chatting_content_image).getVisibility());
        }
    }

    @Test
    public void filesShowTheirNameAndSize() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, ChatRows.builder().buildFileMessage("/sdcard/plan.pdf", "plan.pdf", 2048));
        chat.send(ChatRows.BOB, ChatRows.builder().buildFileMessage("/sdcard/list.xlsx", "list.xlsx", 2048));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserFileToRVViewHolder);
        assertEquals("plan.pdf", chat.text(0, R.id.tv_file_name));
        assertTrue(chat.holder(1) instanceof UserFileFromRVViewHolder);
        assertEquals("list.xlsx", chat.text(1, R.id.tv_file_name));
        assertEquals("2.0 KB", chat.text(1, R.id.tv_file_desc));
    }

    @Test
    public void aVideoShowsItsLength() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, ChatRows.builder().buildVideoMessage("/sdcard/v.mp4", "v.mp4", 4096, 65,
                320, 240, "https://example.org/v.png"));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserCommonVideoToRVViewHolder);
        String length = chat.text(0, R.id.video_duration);
        assertTrue(length, length.endsWith("1:05"));
    }

    @Test
    public void aVoiceMessageShowsItsPlayer() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Voice()));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserVoiceFromRVViewHolder);
        assertEquals(View.VISIBLE, chat.row(0).findViewById(R.id.voice_play_view).getVisibility());
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).toString().contains("7"));
    }

    @Test
    public void cloudSpaceFilesShowAsFileOrPictureByTheirType() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, new MessageImpl(spaceFile("report.docx", "docx")));
        chat.send(ChatRows.BOB, new MessageImpl(spaceFile("photo.png", "png")));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserSpaceToRVViewHolder);
        assertEquals("report.docx", chat.text(0, R.id.tv_file_name));
        assertTrue(chat.holder(1) instanceof UserSpacePictureFromRVViewHolder);
        assertEquals(View.VISIBLE, chat.row(1).findViewById(R.id.chatting_content_image).getVisibility());
    }
}
