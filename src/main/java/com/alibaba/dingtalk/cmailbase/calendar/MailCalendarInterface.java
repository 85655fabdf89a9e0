package com.alibaba.dingtalk.cmailbase.calendar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import unnamed.AccountListener;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * What the calendar learns from mail: the calendar's views of the mail folders are told when the
 * mail accounts change.
 */
public class MailCalendarInterface extends BaseInterface {

    /** Told when the mail folders the calendar shows may have changed. */
    public interface FolderListener {
        void onFolderChanged(String accountName);
    }

    private final List<FolderListener> folderListeners = new CopyOnWriteArrayList<>();
    private final List<AccountListener> accountListeners = new CopyOnWriteArrayList<>();

    public static MailCalendarInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(MailCalendarInterface.class);
    }

    public void addFolderListener(FolderListener listener) {
        if (listener != null && !folderListeners.contains(listener)) {
            folderListeners.add(listener);
        }
    }

    public void removeFolderListener(FolderListener listener) {
        folderListeners.remove(listener);
    }

    public void addAccountListener(AccountListener listener) {
        if (listener != null && !accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    public void removeAccountListener(AccountListener listener) {
        accountListeners.remove(listener);
    }

    /** Answers whether the calendar server holds calendar folders (of a signed-in mail account) to load. */
    public void checkMailAccount(ApiEventListener<Boolean> listener) {
        if (listener != null) {
            listener.onDataReceived(!CalendarServer.getInstance().listFolders().isEmpty());
        }
    }

    /** A mail account was removed: its folders leave the calendar. */
    public void onMailAccountRemoved() {
        for (FolderListener listener : folderListeners) {
            listener.onFolderChanged(null);
        }
    }
}
