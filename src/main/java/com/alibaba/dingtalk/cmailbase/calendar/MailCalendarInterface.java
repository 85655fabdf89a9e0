package com.alibaba.dingtalk.cmailbase.calendar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** A mail account was removed: its folders leave the calendar. */
    public void onMailAccountRemoved() {
        for (FolderListener listener : folderListeners) {
            listener.onFolderChanged(null);
        }
    }
}
