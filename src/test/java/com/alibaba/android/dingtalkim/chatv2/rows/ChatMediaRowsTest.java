/*
 * Checks which view holder the chat page picks for picture, file, voice, video, encrypted, ding,
 * cloud-space, space-link and album messages, and what each row shows or does. Each test queues
 * messages from ANN or BOB in a ChatRows chat, opens it and reads rows by position. ANN's rows are
 * expected on the sent side and BOB's on the received side. The nested MessageContent classes and
 * the spaceFile helper fix the values that the expected durations, sizes and names follow from.
 * The cloud-space tests first save a url into the space module so that the message points at an
 * entry it knows. The voice test drives the long-press menu and the tip under the player, then
 * looks for the voice's text in the row.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserCommonVideoToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFileFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserFileToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserPictureFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserPictureToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpacePictureFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVoiceFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVoiceToRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.ReplyInfoHost;
import com.alibaba.wukong.im.message.MessageImpl;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingUserPictureFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingVoiceFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedAudioFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceVideoFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AlbumFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AlbumToRVViewHolder;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.Callback;
import unnamed.VoiceTranslateService;
import static org.junit.Assert.assertNotNull;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserVideoFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedVideoFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptedVideoToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserEncryptPictureFromRVViewHolder;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserSpaceLinkToRVViewHolder;
import org.junit.After;
import android.content.Intent;
import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.cspace.impl.SpaceInterfaceImpl;
import com.alibaba.lightapp.runtime.container.WebPageActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
        // Signs out after each test so the shared AuthService state starts fresh for the next one.
        AuthService.getInstance().logout();
    }

    /** A voice message as the IM server delivers it. */
    public static final class Voice implements MessageContent.AudioContent {
        @Override
        public List<Integer> volumns() {
            // Three volume samples for the player's bars; no test reads them.
            return Arrays.asList(1, 5, 3);
        }

        @Override
        public long duration() {
            // The rows show 7 for this value, that is 7000 divided by 1000, both beside the player
            // and in the voice's text "[7\" voice: …]".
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
            // TYPE_AUDIO is the number that leads to a voice row; LockedVoice returns the same
            // number and differs only in the interface it implements.
            return TYPE_AUDIO;
        }
    }

    /**
     * Builds a cloud-space file in space 7; the file type is what decides between a file, picture
     * or video row in the tests below.
     */
    private static SpaceDo spaceFile(String name, String type) {
        SpaceDo file = new SpaceDo();
        file.spaceId = "7";
        // The name doubles as the file id, and the open-from-space test replaces both ids with the
        // saved entry's real ones.
        file.fileId = name;
        file.fileName = name;
        file.fileType = type;
        // A size of 1234 bytes shows as "1.2 KB", since 1234 / 1024 is about 1.21.
        file.fileSize = 1234;
        return file;
    }

    @Test
    public void picturesShowInTheirOwnSidesRowWithThePicture() {
        ChatRows chat = new ChatRows();
        // The same picture is sent by ANN and then BOB, and the order of the sends sets the
        // positions: 0 for ANN's row and 1 for BOB's.
        chat.send(ChatRows.ANN, ChatRows.builder().buildImageMessage("https://example.org/a.png",
                "https://example.org/a.png", "a.png", 1000, false));
        chat.send(ChatRows.BOB, ChatRows.builder().buildImageMessage("https://example.org/b.png",
                "https://example.org/b.png", "b.png", 1000, false));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserPictureToRVViewHolder);
        assertTrue(chat.holder(1) instanceof UserPictureFromRVViewHolder);
        // Both sides' rows must show the image view, not merely contain it.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, chat.row(i).findViewById(R.id.chatting_content_image).getVisibility());
        }
    }

    @Test
    public void filesShowTheirNameAndSize() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, ChatRows.builder().buildFileMessage("/sdcard/plan.pdf", "plan.pdf", 2048));
        chat.send(ChatRows.BOB, ChatRows.builder().buildFileMessage("/sdcard/list.xlsx", "list.xlsx", 2048));
        // A voice from ANN comes after the files to check that the voice row also sits on the sent
        // side.
        chat.send(ChatRows.ANN, new MessageImpl(new Voice()));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserFileToRVViewHolder);
        assertEquals("plan.pdf", chat.text(0, R.id.tv_file_name));
        assertTrue(chat.onSentSide(0));
        assertTrue(!chat.onSentSide(1));
        assertTrue(chat.holder(2) instanceof UserVoiceToRVViewHolder);
        assertTrue(chat.onSentSide(2));
        assertTrue(chat.holder(1) instanceof UserFileFromRVViewHolder);
        assertEquals("list.xlsx", chat.text(1, R.id.tv_file_name));
        // 2048 bytes shows as "2.0 KB", that is 2048 / 1024 with one decimal place.
        assertEquals("2.0 KB", chat.text(1, R.id.tv_file_desc));
    }

    @Test
    public void aVideoShowsItsLength() {
        ChatRows chat = new ChatRows();
        // The fourth number, 65, is the length in seconds, shown below as "1:05" (1 × 60 + 5) with
        // the seconds padded to two digits.
        chat.send(ChatRows.ANN, ChatRows.builder().buildVideoMessage("/sdcard/v.mp4", "v.mp4", 4096, 65,
                320, 240, "https://example.org/v.png"));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserCommonVideoToRVViewHolder);
        assertEquals("1:05", chat.text(0, R.id.video_duration));
    }

    @Test
    public void aVoiceMessageShowsItsPlayer() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Voice()));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserVoiceFromRVViewHolder);
        assertEquals(View.VISIBLE, chat.row(0).findViewById(R.id.voice_play_view).getVisibility());
        // The row's shown texts are joined into one string, so any text containing a 7, such as
        // the length from Voice.duration(), passes.
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).toString().contains("7"));
    }

    /**
     * Voice to text, asked for from the voice's menu or from the tip under its player: the speech
     * stand-in's answer (no engine runs) shows in the voice's row.
     */
    @Test
    public void aVoiceMessagesTextIsAskedForInItsMenuAndShowsInItsRow() throws InterruptedException {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Voice()));
        chat.send(ChatRows.BOB, new MessageImpl(new Voice()));
        chat.open();
        // The tip under each voice's player offers the text, and the first voice must show it
        // before anything is asked.
        String tip = chat.page.getString(R.string.dt_im_audio_to_text);
        assertTrue(ChatRows.drawn(ChatRows.withText(chat.row(0), tip)));
        // The text view exists in the row but is not shown until the text has been made.
        assertFalse(chat.row(0).findViewById(R.id.chatting_content_translate_tv).isShown());

        // longPress gives the row's menu popup, whose content view is searched for the entry by
        // its text.
        PopupWindow menu = chat.longPress(0);
        String toText = chat.page.getString(R.string.chat_menu_voice_to_text);
        ChatRows.withText(menu.getContentView(), toText).performClick();
        // The click's effect is awaited through settle with the same condition the next lines
        // check.
        chat.settle(() -> chat.row(0).findViewById(R.id.chatting_content_translate_tv).isShown());

        TextView shown = chat.row(0).findViewById(R.id.chatting_content_translate_tv);
        // isShown alone can hold for a view of zero size, so attachment and a non-zero width and
        // height are checked too.
        assertTrue(shown.isShown() && shown.isAttachedToWindow() && shown.getWidth() > 0 && shown.getHeight() > 0);
        String text = shown.getText().toString();
        // The 7 in the answer comes from Voice.duration()'s 7000.
        assertEquals("[7\" voice: no speech engine ran]", text);
        // Made once, it is no longer offered.
        assertNull(ChatRows.withText(chat.longPress(0).getContentView(), toText));
        assertFalse(ChatRows.drawn(ChatRows.withText(chat.row(0), tip)));

        // The other voice's tip asks for its text.
        View offer = ChatRows.withText(chat.row(1), tip);
        assertTrue(ChatRows.drawn(offer));
        offer.performClick();
        chat.settle(() -> ChatRows.drawn(chat.row(1).findViewById(R.id.chatting_content_translate_tv)));
        assertTrue(ChatRows.drawn(chat.row(1).findViewById(R.id.chatting_content_translate_tv)));
        assertFalse(ChatRows.drawn(ChatRows.withText(chat.row(1), tip)));

        // The older rows' voice service refuses what is not a voice message.
        final List<String> refused = new java.util.ArrayList<>();
        // chat.send returns the message it queued, here a text message, which the service is asked
        // to translate even though it is not a voice message.
        VoiceTranslateService.getInstance().translateVoice(chat.page, chat.send(ChatRows.BOB,
                ChatRows.builder().buildTextMessage("hi")), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                refused.add("answered " + result);
            }

            @Override
            public void onException(String code, String reason) {
                refused.add(code);
            }
        });
        // The answer comes through the main looper, so the list is read only after the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("400"), refused);
    }

    @Test
    public void cloudSpaceFilesShowAsFileOrPictureByTheirType() {
        ChatRows chat = new ChatRows();
        // The docx type gives a file row that shows the name, and the png type below gives a
        // picture row.
        chat.send(ChatRows.ANN, new MessageImpl(spaceFile("report.docx", "docx")));
        chat.send(ChatRows.BOB, new MessageImpl(spaceFile("photo.png", "png")));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserSpaceToRVViewHolder);
        assertEquals("report.docx", chat.text(0, R.id.tv_file_name));
        assertTrue(chat.holder(1) instanceof UserSpacePictureFromRVViewHolder);
        assertEquals(View.VISIBLE, chat.row(1).findViewById(R.id.chatting_content_image).getVisibility());
    }

    /** A tap on a cloud-space file row opens the entry the space keeps for it (the space module's openDentry). */
    @Test
    public void aCloudSpaceFileRowOpensItsEntryFromTheSpace() {
        ChatRows chat = new ChatRows();
        // The saved entry is read at index 0 right after saveUrl2Space returns, so the listener
        // must already have been called by then, or get(0) throws.
        final List<DentryModel> saved = new java.util.ArrayList<>();
        ((SpaceInterfaceImpl) SpaceInterface.getInstance()).saveUrl2Space(RuntimeEnvironment.getApplication(), chat.group,
                "https://files.example/budget.pdf", "budget.pdf", new ApiEventListener<DentryModel>() {
                    @Override
                    public void onDataReceived(DentryModel data) {
                        saved.add(data);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // Any failure to save ends the test at once, with the reason as the
                        // failure message.
                        throw new AssertionError(reason);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
        SpaceDo file = spaceFile("budget.pdf", "pdf");
        // The message points at the saved entry's space and server ids, so the tap can find that
        // entry; orgId is set to "0".
        file.spaceId = saved.get(0).getSpaceId();
        file.fileId = saved.get(0).getServerId();
        file.orgId = "0";
        chat.send(ChatRows.BOB, new MessageImpl(file));
        chat.open();

        // Taps the card's container if the row has one, otherwise the whole row.
        View card = chat.row(0).findViewById(R.id.container);
        (card != null ? card : chat.row(0)).performClick();
        ShadowLooper.idleMainLooper();
        // The tap must start a web page activity whose "url" extra is the address the entry was
        // saved from.
        Intent opened = Shadows.shadowOf(chat.page).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://files.example/budget.pdf", opened.getStringExtra("url"));
    }

    /** An encrypted voice message as the IM server delivers it. */
    static final class LockedVoice implements MessageContent.EncryptAudioContent {
        @Override
        public List<Integer> volumns() {
            return Arrays.asList(2, 4);
        }

        @Override
        public long duration() {
            return 3000;
        }

        @Override
        public String url() {
            return "https://example.org/locked.amr";
        }

        @Override
        public long size() {
            return 300;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        @Override
        public int type() {
            // Same type number as Voice; the encrypted-audio interface is what the test expects to
            // lead to the encrypted voice row.
            return TYPE_AUDIO;
        }
    }

    @Test
    public void dingEncryptedCloudSpaceAndAlbumVariantsShowInTheirOwnRows() {
        ChatRows chat = new ChatRows();
        MessageImpl dingPicture = (MessageImpl) ChatRows.builder().buildImageMessage("https://example.org/d.png",
                "https://example.org/d.png", "d.png", 1000, false);
        // A dingId private extension is what sets this ordinary picture apart as a ding picture
        // row; the voice below gets one as well.
        dingPicture.putPrivateExtension("dingId", "41");
        chat.send(ChatRows.BOB, dingPicture);
        MessageImpl dingVoice = new MessageImpl(new Voice());
        dingVoice.putPrivateExtension("dingId", "42");
        chat.send(ChatRows.BOB, dingVoice);
        chat.send(ChatRows.BOB, new MessageImpl(new LockedVoice()));
        chat.send(ChatRows.BOB, new MessageImpl(spaceFile("clip.mp4", "mp4")));
        // Rich text whose elements are two images; sent with this body, the message shows as an
        // album titled by its first argument.
        String pictures = "{\"elements\":[{\"type\":\"image\",\"url\":\"https://example.org/1.png\"},"
                + "{\"type\":\"image\",\"url\":\"https://example.org/2.png\"}]}";
        chat.send(ChatRows.BOB, ChatRows.builder().buildRichTextMessage("holiday album", pictures, null, null));
        // The same album from ANN goes into the sent-side album row.
        chat.send(ChatRows.ANN, ChatRows.builder().buildRichTextMessage("my album", pictures, null, null));
        chat.open();

        // Six sends give six rows, so none of these messages is folded into another.
        assertEquals(6, chat.count());
        assertTrue(chat.holder(0) instanceof DingUserPictureFromRVViewHolder);
        assertNotNull(chat.row(0).findViewById(R.id.chatting_content_image));
        assertTrue(chat.holder(1) instanceof DingVoiceFromRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.voice_play_view));
        assertTrue(chat.holder(2) instanceof UserEncryptedAudioFromRVViewHolder);
        assertNotNull(chat.row(2).findViewById(R.id.voice_play_view));
        assertTrue(chat.holder(3) instanceof UserSpaceVideoFromRVViewHolder);
        assertNotNull(chat.row(3).findViewById(R.id.chatting_content_image));
        assertTrue(chat.holder(4) instanceof AlbumFromRVViewHolder);
        assertEquals("holiday album", chat.text(4, R.id.chatting_content_tv));
        assertTrue(chat.holder(5) instanceof AlbumToRVViewHolder);
    }

    /** A short chat video as the IM server delivers it. */
    static final class Clip implements MessageContent.VideoContent {
        @Override
        public long duration() {
            // Read as seconds, so the row shows "0:42".
            return 42;
        }

        @Override
        public String picUrl() {
            return "https://example.org/clip.png";
        }

        @Override
        public int getWidth() {
            return 320;
        }

        @Override
        public int getHeight() {
            return 240;
        }

        @Override
        public String url() {
            return "https://example.org/clip.mp4";
        }

        @Override
        public long size() {
            return 4096;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        @Override
        public int type() {
            // TYPE_COMMON_VIDEO from BOB gives the plain incoming video row, while the builder's
            // video from ANN in the earlier test gives the common-video row.
            return TYPE_COMMON_VIDEO;
        }
    }

    /** A picture only the conversation's members can decrypt, as the IM server delivers it. */
    static final class LockedPicture implements MessageContent.EncryptImageContent, ReplyInfoHost {
        /**
         * Kept in a field so that setThumbId can change it; it starts as "thumb-1".
         */
        private String thumbId = "thumb-1";
        /** What the picture answers; null when it answers nothing. */
        MessageContent.ReplyMessageContent replyInfo;

        @Override
        public MessageContent.ReplyMessageContent getReplyInfo() {
            return replyInfo;
        }

        @Override
        public String fileType() {
            return "png";
        }

        @Override
        public String thumbId() {
            return thumbId;
        }

        @Override
        public void setThumbId(String thumbId) {
            this.thumbId = thumbId;
        }

        @Override
        public int getPicWidth() {
            return 200;
        }

        @Override
        public int getPicHeight() {
            return 100;
        }

        @Override
        public int getOrientation() {
            return 0;
        }

        @Override
        public String url() {
            return "https://example.org/locked.png";
        }

        @Override
        public long size() {
            return 2048;
        }

        @Override
        public String getAuthCode() {
            return null;
        }

        @Override
        public int type() {
            // TYPE_ENCRYPT_IMAGE is expected to give the encrypted picture row.
            return TYPE_ENCRYPT_IMAGE;
        }
    }

    @Test
    public void chatVideosEncryptedVideosAndEncryptedPicturesShowInTheirRows() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, new MessageImpl(new Clip()));
        SpaceDo locked = spaceFile("clip.mov", "mov");
        // Setting encrypt moves a space video into the encrypted video row, which shows the name
        // and "1.2 KB" from spaceFile's 1234 bytes.
        locked.encrypt = true;
        chat.send(ChatRows.BOB, new MessageImpl(locked));
        chat.send(ChatRows.BOB, new MessageImpl(new LockedPicture()));
        SpaceDo mine = spaceFile("trip.mov", "mov");
        mine.encrypt = true;
        chat.send(ChatRows.ANN, new MessageImpl(mine));
        chat.open();

        assertEquals(4, chat.count());
        assertTrue(chat.holder(0) instanceof UserVideoFromRVViewHolder);
        assertEquals("0:42", chat.text(0, R.id.video_duration));
        assertTrue(chat.holder(1) instanceof UserEncryptedVideoFromRVViewHolder);
        assertTrue(chat.drawnTexts(1).toString(), chat.drawnTexts(1).containsAll(Arrays.asList("clip.mov", "1.2 KB")));
        assertTrue(chat.holder(2) instanceof UserEncryptPictureFromRVViewHolder);
        assertEquals(View.VISIBLE, chat.row(2).findViewById(R.id.chatting_content_image).getVisibility());
        assertTrue(chat.holder(3) instanceof UserEncryptedVideoToRVViewHolder);
        assertTrue(chat.drawnTexts(3).toString(), chat.drawnTexts(3).containsAll(Arrays.asList("trip.mov", "1.2 KB")));
        // ANN's encrypted video sits on the sent side like every other ANN row.
        assertTrue(chat.onSentSide(3));
    }

    @Test
    public void aCloudSpaceLinkShowsInTheSpaceLinkRow() {
        ChatRows chat = new ChatRows();
        final List<DentryModel> saved = new java.util.ArrayList<>();
        ((SpaceInterfaceImpl) SpaceInterface.getInstance()).saveUrl2Space(RuntimeEnvironment.getApplication(), chat.group,
                "https://files.example/spec.docx", "spec.docx", new ApiEventListener<DentryModel>() {
                    @Override
                    public void onDataReceived(DentryModel data) {
                        saved.add(data);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        throw new AssertionError(reason);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
        // The link carries the ids of the entry just saved, in the same way as the space file in
        // the open-from-space test.
        SpaceLinkDo link = new SpaceLinkDo();
        link.spaceId = saved.get(0).getSpaceId();
        link.fileId = saved.get(0).getServerId();
        link.fileName = "spec.docx";
        link.fileExtension = "docx";
        link.fileType = "docx";
        chat.send(ChatRows.ANN, new MessageImpl(link));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserSpaceLinkToRVViewHolder);
        assertEquals("spec.docx", chat.text(0, R.id.tv_file_name));
        // The description is expected to be "/" followed by the file name.
        assertEquals("/spec.docx", chat.text(0, R.id.tv_file_desc));
    }
}
