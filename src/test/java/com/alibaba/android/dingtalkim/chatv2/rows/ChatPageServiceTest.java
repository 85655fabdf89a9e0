/*
 * Checks how the chat page reacts to what comes back from other screens. It covers local
 * broadcasts carrying a picked place, a request to close or picked files, and the album's answer
 * after the image button is pressed. Each test opens a chat through ChatRows, then either sends a
 * broadcast or plays through the album and device picker with Robolectric shadows. It idles the
 * main looper so queued work runs, and then checks the group's latest message or the page's state.
 * PickedFiles acts as the device's document provider for the file test, and answerAlbum carries
 * the two nested activity results from the device picker back to the page.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.laiwang.photokit.picker.AlbumActivity;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The chat page's service for what comes back to the page from other screens: local broadcasts
 * (a place picked for the chat, the request to close the chat) and the album's picked pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPageServiceTest {
    @After
    public void signOut() {
        // Signs out after each test so the shared AuthService state starts fresh for the next one.
        AuthService.getInstance().logout();
    }

    @Test
    public void aPlacePickedForTheChatIsSentAsALocationButAnotherMenusPickIsNot() {
        ChatRows chat = new ChatRows().open();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(chat.page);
        PoiItem place = new PoiItem("poi-1", new LatLonPoint(30.25, 120.16), "West Lake", "Hangzhou");

        // This pick carries a seed of Long.MAX_VALUE and, per the assertion below, sends nothing;
        // the next broadcast has no seed and is sent.
        broadcasts.sendBroadcast(new Intent("com.workapp.action.poi_info").putExtra("intent_key_seed", Long.MAX_VALUE)
                .putExtra("poi_info_key", place).putExtra("location_image", "/maps/lake.png"));
        ShadowLooper.idleMainLooper();
        // The group still has no message at all, so latestMessage is null.
        assertNull(chat.group.latestMessage());

        broadcasts.sendBroadcast(new Intent("com.workapp.action.poi_info").putExtra("poi_info_key", place)
                .putExtra("location_image", "/maps/lake.png"));
        ShadowLooper.idleMainLooper();
        // The sent location takes its name from the place's title and its url from the broadcast's
        // map image path.
        MessageContent.GeoContent sent = (MessageContent.GeoContent) chat.group.latestMessage().messageContent();
        assertEquals("West Lake", sent.locationName());
        assertEquals("/maps/lake.png", sent.url());
    }

    @Test
    public void theFinishChatBroadcastClosesTheOpenChat() {
        ChatRows chat = new ChatRows().open();
        assertFalse(chat.page.isFinishing());

        // The broadcast carries only its action; no extras are needed for the page to finish.
        LocalBroadcastManager.getInstance(chat.page).sendBroadcast(new Intent("finish_chat"));
        ShadowLooper.idleMainLooper();

        assertTrue(chat.page.isFinishing());
    }

    @Test
    public void picturesPickedInTheDevicesPickerGoThroughTheAlbumAndAreSentToTheChat() throws Exception {
        ChatRows chat = new ChatRows();
        // The question is kept so it can be compared with the latest message after the cancelled
        // pick.
        Message asked = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("Photos of the lake?"));
        chat.open();
        RichInputPanel input = chat.page.getPage().getMsgContext().getService(ChatMsgInputService.class).getRichInputPanel();

        // The picker closed with nothing picked: the album closes too and nothing is sent.
        input.getToolbarButton(RichEditButtonTypeEnum.IMAGE).performClick();
        // A null pick means the device picker was cancelled.
        answerAlbum(chat.page, null);
        // The latest message is still the question, so nothing was sent.
        assertEquals(asked.messageId(), chat.group.latestMessage().messageId());

        // The picked uri's content is registered with the shadow resolver, so reading it gives
        // these bytes.
        Uri picked = Uri.parse("content://media.example/pictures/lake");
        Shadows.shadowOf(chat.page.getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream("lake pixels".getBytes("UTF-8")));
        input.getToolbarButton(RichEditButtonTypeEnum.IMAGE).performClick();
        answerAlbum(chat.page, picked);

        MessageContent.ImageContent sent = (MessageContent.ImageContent) chat.group.latestMessage().messageContent();
        // The sent picture's url is a local file path that holds the picked bytes, so the picture
        // was copied from the resolver into a file.
        assertEquals("lake pixels", new String(Files.readAllBytes(new File(sent.url()).toPath()), "UTF-8"));
        // Two rows are awaited: the question and the picture.
        chat.settle(() -> chat.count() == 2);
        assertEquals(2, chat.count());
        // Sent, so not put in the input as well.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aFilePickedByItsDocumentIdIsSentUnderItsNameOnTheDevice() throws Exception {
        ChatRows chat = new ChatRows().open();
        // Registers PickedFiles under this authority so that queries on the document uri reach it
        // and get its display name.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files.example");
        Uri document = Uri.parse("content://picked.files.example/document/4711");
        Shadows.shadowOf(chat.page.getContentResolver())
                .registerInputStream(document, new ByteArrayInputStream("the minutes".getBytes("UTF-8")));
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(document);

        // The action ends with this chat's conversation id, and the picked uris travel as a
        // parcelable list.
        LocalBroadcastManager.getInstance(chat.page).sendBroadcast(
                new Intent("ChatMsgPageServiceImpl_filepicker/" + chat.group.conversationId())
                        .putParcelableArrayListExtra("choose_files_uris", picked));
        ShadowLooper.idleMainLooper();

        MessageContent.FileContent sent = (MessageContent.FileContent) chat.group.latestMessage().messageContent();
        // The name and type come from the provider's display name, not from the uri's last
        // segment, 4711.
        assertEquals("minutes.pdf", sent.fileName());
        assertEquals("pdf", sent.fileType());
        assertEquals("the minutes", new String(Files.readAllBytes(new File(sent.url()).toPath()), "UTF-8"));
    }

    /** The device's document provider: its addresses end in a number, the file's name is its display name. */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one row holding only the display name, whatever uri, projection or
            // selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"minutes.pdf"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the PDF MIME type.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The album the page started hands on to the device's picker, which answers with the item at
     * picked (none: the user backed out); the album's answer comes back to the page.
     */
    private static void answerAlbum(Activity page, Uri picked) {
        // The page's request to start the album; its intent is used both to build the album and to
        // route the answer back to the page.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), open.intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open.intent).setup().get();
        ShadowActivity.IntentForResult device = Shadows.shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, device.intent.getAction());
        // The answer is cancelled with no data when nothing was picked, otherwise OK with the uri
        // as the data.
        Shadows.shadowOf(album).receiveResult(device.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        // The album must finish after the device picker's answer, so its own result is set.
        assertTrue(album.isFinishing());
        // The album's recorded result code and intent are handed to the page as the answer to its
        // own request.
        Shadows.shadowOf(page).receiveResult(open.intent, Shadows.shadowOf(album).getResultCode(),
                Shadows.shadowOf(album).getResultIntent());
        // Idles the main looper so the work the page posts on the answer runs before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }
}
