/*
 * Serves the meeting home's history list. Each refresh asks MoziCdrAppI for the full record list,
 * then filters it on the main thread with matches for the filter that was requested. The filtered
 * list is stored in records and given to the view, but only if the presenter is alive and that
 * filter is still the current one. Most lifecycle and list actions simply refresh. The missed
 * voice calls are read from the stored records, and the assistant conversation's unread count is
 * cleared through the IM service.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.home.history.ConfHistoryType;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryPresenter;
import com.alibaba.android.teleplugin.home.video.history.IConfHistoryView;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the history of the meeting home from the meeting server's call records, keeps the records
 * of the chosen filter, and opens a record's detail page.
 */
public class ConfHistoryPresenterImpl implements IConfHistoryPresenter {
    private final IConfHistoryView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null: a null constructor argument becomes ALL.
     */
    private ConfHistoryType historyType;
    /**
     * Holds only the last list for the current filter. Under VIDEO_CALL it holds no callType 2
     * records, so getVoipMissedRecords then returns an empty list.
     */
    private List<ConfRecordItem> records = new ArrayList<>();
    private boolean destroyed;

    public ConfHistoryPresenterImpl(IConfHistoryView view, ConfHistoryType historyType) {
        this.view = view;
        this.historyType = historyType == null ? ConfHistoryType.ALL : historyType;
    }

    @Override
    public ConfHistoryType getHistoryType() {
        return historyType;
    }

    @Override
    public void setHistoryType(ConfHistoryType type) {
        // Choosing the same filter again does not reload.
        if (type == null || type == historyType) {
            return;
        }
        historyType = type;
        refreshHistory(type);
    }

    /**
     * Whether a record belongs under a filter. Call types: 0 meeting, 2 voice call, 4 video call,
     * 6 business call, 7 system call.
     */
    static boolean matches(ConfHistoryType type, ConfRecordItem item) {
        // Besides 0, call types 1, 3 and 5 also count as meetings. ALL, and any type not listed,
        // keeps every record. Example: callType 7 is kept under BIZ_CALL and ALL but dropped under
        // CONF.
        switch (type) {
            case CONF:
                return item.callType == 0 || item.callType == 1 || item.callType == 3 || item.callType == 5;
            case AUDIO_CALL:
                return item.callType == 2;
            case VIDEO_CALL:
                return item.callType == 4;
            case BIZ_CALL:
                return item.callType == 6 || item.callType == 7;
            default:
                return true;
        }
    }

    @Override
    public void refreshHistory(final ConfHistoryType type) {
        MoziCdrAppI service = ServiceLocator.get(MoziCdrAppI.class);
        // Without the service, or after onDestroy, nothing is requested and the view keeps its
        // current list.
        if (service == null || destroyed) {
            return;
        }
        service.listRecords(new RequestCallback<List<ConfRecordItem>>() {
            @Override
            public void onLoadSuccess(final List<ConfRecordItem> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the answers of an earlier filter. Example: switching from CONF to
                        // AUDIO_CALL quickly, the CONF answer arrives later, sees CONF !=
                        // AUDIO_CALL and is ignored.
                        if (destroyed || type != historyType) {
                            return;
                        }
                        List<ConfRecordItem> shown = new ArrayList<>();
                        if (result != null) {
                            for (ConfRecordItem item : result) {
                                // Null entries of the server list are skipped.
                                if (item != null && matches(type, item)) {
                                    shown.add(item);
                                }
                            }
                        }
                        records = shown;
                        // The view gets a read-only wrapper around the same list that records now
                        // holds.
                        view.refreshHistoryList(Collections.unmodifiableList(shown));
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // A failed load is only logged; the view keeps its previous list.
                TeleLogger.error("ConfHistoryPresenter", "list records failed: " + code + " " + reason);
            }
        });
    }

    @Override
    public void loadRecordMore() {
        // Reloads the whole list for the current filter, the same as a refresh.
        refreshHistory(historyType);
    }

    @Override
    public void removeRecord(ConfRecordItem record) {
        MoziCdrAppI service = ServiceLocator.get(MoziCdrAppI.class);
        if (record == null || service == null) {
            return;
        }
        // On success the list is reloaded whatever the Boolean says; refreshHistory posts its own
        // result to the main thread.
        service.deleteRecord(record.recordId, new RequestCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean result) {
                refreshHistory(historyType);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // A failed delete is only logged and the list is not reloaded.
                TeleLogger.error("ConfHistoryPresenter", "delete record failed: " + code + " " + reason);
            }
        });
    }

    @Override
    public void gotoRecordDetail(ConfRecordItem record) {
        ConfRecordNavigator.openConfRecordDetail(view.getActivity(), null, record);
    }

    @Override
    public void gotoRecordCall(ConfRecordItem record) {
        // A call record opens the same detail page as a tap on the record.
        gotoRecordDetail(record);
    }

    @Override
    public void invalidate() {
        refreshHistory(historyType);
    }

    @Override
    public void onActivityCreated() {
        refreshHistory(historyType);
    }

    @Override
    public void onResume() {
        refreshHistory(historyType);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Removes answers that are already posted; answers arriving later are stopped by the
        // destroyed check in refreshHistory.
        handler.removeCallbacksAndMessages(null);
    }

    /** Leaving the list, the missed calls' notices are read. */
    @Override
    public void viewLastMessage() {
        Conversation conversation = getConversationObject();
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    /** The signed-in user's chat with the communication assistant, where missed calls leave their notices. */
    @Override
    public Conversation getConversationObject() {
        String cid = TeleConfConfigCenter.getConversationId();
        // With no configured conversation id, returns null without asking the IM service.
        return cid == null ? null : IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
    }

    @Override
    public List<ConfRecordItem> getVoipMissedRecords() {
        List<ConfRecordItem> missed = new ArrayList<>();
        for (ConfRecordItem item : records) {
            // A missed voice call is a record with isMissedCall set and callType 2.
            if (item.isMissedCall && item.callType == 2) {
                missed.add(item);
            }
        }
        return missed;
    }
}
