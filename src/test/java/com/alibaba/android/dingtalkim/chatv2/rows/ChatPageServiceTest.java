package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.laiwang.photokit.picker.PhotoPickResult;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.MessageContent;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

/**
 * The chat page's service for what comes back to the page from other screens: local broadcasts
 * (a place picked for the chat, the request to close the chat) and the album's picked pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPageServiceTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aPlacePickedForTheChatIsSentAsALocationButAnotherMenusPickIsNot() {
        ChatRows chat = new ChatRows().open();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(chat.page);
        PoiItem place = new PoiItem("poi-1", new LatLonPoint(30.25, 120.16), "West Lake", "Hangzhou");

        broadcasts.sendBroadcast(new Intent("com.workapp.action.poi_info").putExtra("intent_key_seed", Long.MAX_VALUE)
                .putExtra("poi_info_key", place).putExtra("location_image", "/maps/lake.png"));
        ShadowLooper.idleMainLooper();
        assertNull(chat.group.latestMessage());

        broadcasts.sendBroadcast(new Intent("com.workapp.action.poi_info").putExtra("poi_info_key", place)
                .putExtra("location_image", "/maps/lake.png"));
        ShadowLooper.idleMainLooper();
        MessageContent.GeoContent sent = (MessageContent.GeoContent) chat.group.latestMessage().messageContent();
        assertEquals("West Lake", sent.locationName());
        assertEquals("/maps/lake.png", sent.url());
    }

    @Test
    public void theFinishChatBroadcastClosesTheOpenChat() {
        ChatRows chat = new ChatRows().open();
        assertFalse(chat.page.isFinishing());

        LocalBroadcastManager.getInstance(chat.page).sendBroadcast(new Intent("finish_chat"));
        ShadowLooper.idleMainLooper();

        assertTrue(chat.page.isFinishing());
    }

    @Test
    public void picturesPickedInTheAlbumComeBackToThePageAndAreSentToTheChat() throws Exception {
        ChatRows chat = new ChatRows().open();
        RichInputPanel input = chat.page.getPage().getMsgContext().getService(ChatMsgInputService.class).getRichInputPanel();
        input.getToolbarButton(RichEditButtonTypeEnum.IMAGE).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat.page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = File.createTempFile("lake", ".jpg");
        ArrayList<PhotoPickResult> picked = new ArrayList<>();
        picked.add(new PhotoPickResult(picture.getPath(), false, 0));
        Shadows.shadowOf(chat.page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.workapp.choose.pictire.from.album.results", picked));
        ShadowLooper.idleMainLooper();

        MessageContent.ImageContent sent = (MessageContent.ImageContent) chat.group.latestMessage().messageContent();
        assertEquals(picture.getPath(), sent.url());
        // Sent, so not put in the input as well.
        assertEquals("", input.getText().toString());
    }
}
