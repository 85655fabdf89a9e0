package com.alibaba.alimei.sdk.push.handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the mail pushes on: the listeners of folders that are not mail folders.
 */
public class PushDispatcher {

    private static final List<OnFolderChangeListener> FOLDER_CHANGE_LISTENERS = new CopyOnWriteArrayList<>();

    /** The listeners, as a live list: a listener added to it is told of the next pushes. */
    public static List<OnFolderChangeListener> getFolderChangeListeners() {
        return FOLDER_CHANGE_LISTENERS;
    }
}
