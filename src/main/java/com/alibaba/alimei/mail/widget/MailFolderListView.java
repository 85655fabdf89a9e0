/*
 * Shows an account's folders in a single-choice ListView, keeping two parallel lists: folders
 * holds the models, and the adapter holds their names at the same positions. A row tap maps its
 * position back to the model and selects it. The checked row is then recomputed by folder id after
 * each load and each selection. Folder queries run per account, and a reply for an account that is
 * no longer current is dropped.
 */
package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.model.AbsBaseModel;
import com.alibaba.alimei.sdk.api.FolderApi;
import com.alibaba.alimei.sdk.model.FolderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the current account, one a row; a tap selects a folder and tells the listener.
 */
public class MailFolderListView extends LinearLayout {

    /** Told of the folders' loading failing and of a folder picked. */
    public interface MailFolderListListener {
        void onFolderLoaderError(AlimeiSdkException error);

        void onFolderSelected(AbsBaseModel model);
    }

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final List<FolderModel> folders = new ArrayList<>();
    private String accountName;
    private FolderModel currentFolder;
    private MailFolderListListener listener;

    public MailFolderListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Has to run before any folder load completes, since onSuccess fills the adapter created here
     * and markCurrent does nothing while listView is null.
     */
    public void initViews(Context context) {
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The position indexes folders directly, which lines up because the ListView has no header
        // rows and both lists are filled together.
        listView.setOnItemClickListener((parent, view, position, id) -> setCurrentFolder(folders.get(position), true));
        addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMailFolderListListener(MailFolderListListener listener) {
        this.listener = listener;
    }

    /** Shows the account's folders. */
    public void setCurrentAccount(String accountName) {
        this.accountName = accountName;
        // Clears the selection so a folder of the previous account is not checked in the new list.
        currentFolder = null;
        reloadFolders();
    }

    public void refresh() {
        reloadFolders();
    }

    /** Loads the account's folders again. */
    public void reloadFolders() {
        if (accountName == null) {
            return;
        }
        // Captured so the reply can be checked against the account current when it arrives.
        final String requestedAccount = accountName;
        new FolderApi(accountName).queryAllFolders(new SDKListener<List<FolderModel>>() {
            @Override
            public void onSuccess(List<FolderModel> result) {
                // A reply for an account replaced in the meantime is ignored, so switching
                // accounts twice quickly cannot show the first account's folders.
                if (!requestedAccount.equals(accountName)) {
                    return;
                }
                folders.clear();
                adapter.clear();
                if (result != null) {
                    for (FolderModel folder : result) {
                        folders.add(folder);
                        adapter.add(folder.name);
                    }
                }
                // Restores the check mark on the current folder in the rebuilt list, or clears it
                // if that folder is no longer there.
                markCurrent();
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                if (listener != null) {
                    listener.onFolderLoaderError(exception);
                }
            }
        });
    }

    public AbsBaseModel getCurrentFolderModel() {
        return currentFolder;
    }

    /** Selects the folder; the listener hears of it when notify. */
    public void setCurrentFolder(AbsBaseModel folder, boolean notify) {
        // Anything that is not a FolderModel, null included, clears the selection, and a notified
        // listener then receives null.
        currentFolder = folder instanceof FolderModel ? (FolderModel) folder : null;
        markCurrent();
        if (notify && listener != null) {
            listener.onFolderSelected(currentFolder);
        }
    }

    /**
     * Compares by id, not by reference, so the current folder stays checked after a reload brings
     * new model objects.
     */
    private void markCurrent() {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < folders.size(); i++) {
            // With no current folder nothing matches, and the loop falls through to clear any
            // checked row.
            if (currentFolder != null && folders.get(i).id == currentFolder.id) {
                listView.setItemChecked(i, true);
                return;
            }
        }
        listView.clearChoices();
    }
}
