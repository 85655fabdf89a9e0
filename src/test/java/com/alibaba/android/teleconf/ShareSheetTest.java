/*
 * Checks the conference share sheet that TelConfInterface.confInvite opens. A small listener
 * records every answer in arrival order. One test picks the copy item and checks the clipboard and
 * the selection answer. The other cancels the sheet and checks that it answers "cancel".
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ShareConfRequest;
import unnamed.ShareConfSelection;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    /**
     * Records data answers and error codes in one list, in the order they arrive; progress updates
     * are dropped.
     */
    private static final class Answers implements ApiEventListener<Object> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onDataReceived(Object data) {
            got.add(data);
        }

        @Override
        public void onException(String code, String reason) {
            got.add(code);
        }

        @Override
        public void onProgress(Object data, int progress) {
        }
    }

    private static ShareConfRequest request() {
        ShareConfRequest request = new ShareConfRequest();
        request.confId = "conf1";
        // An 11-digit room code, which the copy item is expected to put on the clipboard as is.
        request.roomCode = "12345678901";
        request.title = "Weekly";
        return request;
    }

    @Test
    public void theShareSheetCopiesTheRoomCodeAndOffersTheCalendar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Answers answers = new Answers();
        TelConfInterface.getInstance().confInvite(activity, request(), answers);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(sheet);
        ListView items = sheet.getListView();
        // The sheet offers two items, with the calendar item second.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals(activity.getString(R.string.and_tele_share_item_calendar), items.getAdapter().getItem(1));

        // Item 0 is the copy item: it copies the room code and answers with a ShareConfSelection.
        shadowOf(items).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678901", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The selection's channel is the localized "copy room code" string.
        assertEquals(activity.getString(R.string.dt_conf_share_copy_room_code), ((ShareConfSelection) answers.got.get(0)).channel);
    }

    @Test
    public void cancellingTheSheetAnswersCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Answers answers = new Answers();
        TelConfInterface.getInstance().confInvite(activity, request(), answers);
        shadowOf(Looper.getMainLooper()).idle();

        // Cancelling the dialog rather than picking an item.
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded answer is the string "cancel".
        assertEquals("cancel", answers.got.get(0));
    }
}
