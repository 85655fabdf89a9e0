/*
 * Lets the user pick which mail folders of one account send push notifications, and turn push on
 * or off for the whole account. onCreate reads the account name from the intent, builds the views,
 * binds listeners and then loads the pushable folders asynchronously. Switch changes only edit the
 * in-memory FolderModel objects. Nothing is saved until onDestroy, which pushes the folder flags
 * to the folder API, sends them to the server for alimail accounts, and stores the account-level
 * setting. The inbox model, the custom folder list and the changedFolders map share the same
 * FolderModel instances, so an edit made through any one of them is seen by the others.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.CmailSubscribeInfo;
import com.alibaba.alimei.idl.model.CmailThirdAccountsSubscribeInfo;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.api.FolderApi;
import com.alibaba.alimei.sdk.api.MailAdditionalApi;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FolderPushSetting;
import unnamed.ImService;
import unnamed.Logger;
import unnamed.AddressUtils;
import unnamed.BaseListAdapter;
import unnamed.ContactUtils;
import unnamed.LayoutIds2;
import unnamed.MailApiProvider;
import unnamed.PermissionChecker2;
import unnamed.StackTraces;
import unnamed.StringRes3;
import unnamed.StringUtils;
import unnamed.ViewHolder;
import unnamed.ViewIds2;

/**
 * @description: 选择哪些邮件文件夹推送
 * @className: CMailSettingsFolderPushV6Activity
 */
public class CMailSettingsFolderPushV6Activity extends MailBaseActivity implements View.OnClickListener, DtSwitchView.OnCheckedChangeListener {

    private static final String TAG = "CMailSettingsFolderPushV6Activity";

    public DtCommonListItemView inboxToggleItem;

    public DtCommonListItemView accountToggleItem;

    public View innerAccountSettingsLayout;

    public View selfFolderLabel;

    public TextView selfFoldersControl;

    public ListView folderList;

    /**
     * Holds only the custom folders shown in the list. The inbox is kept apart in inboxFolder, and
     * folders of any other kind are not listed.
     */
    public List<FolderModel> folders;

    public FolderAdapter folderAdapter;

    public String accountName;

    public FolderModel inboxFolder;

    /**
     * Despite the name, this holds every non-null folder the query returned, keyed by serverId,
     * whether or not it was toggled. If two folders share a serverId, the later one wins.
     */
    public ArrayMap<String, FolderModel> changedFolders;

    /**
     * 初始化数据
     */
    public final void initData() {
        // These are created before the API lookup, so saveChanges in onDestroy still finds empty
        // collections when the lookup or the query fails.
        folders = new ArrayList<>();
        changedFolders = new ArrayMap<>();
        folderAdapter = new FolderAdapter(this);
        folderList.setAdapter(folderAdapter);

        accountToggleItem.getSwitch().setChecked(PermissionChecker2.isPushEnabled(accountName));

        innerAccountSettingsLayout.setVisibility(!accountToggleItem.getSwitch().g() ? View.GONE : View.VISIBLE);

        FolderApi folderApi = MailApiProvider.getFolderApi(accountName);
        if (folderApi == null) {
            Logger.info(TAG, "initData fail for folderApi is null");
            return;
        }
        folderApi.queryAllMailPushableFolders(new SDKListener<List<FolderModel>>() {
            @Override
            public void onSuccess(List<FolderModel> result) {
                // The callback can arrive after the activity is destroyed, and saving has already
                // run by then, so late results are dropped. An empty result leaves the switches
                // and the list in their default state.
                if (isDestroyed() || CollectionUtils.isEmpty(result)) {
                    return;
                }

                // This flag only tracks custom folders. For example, custom folders with push on,
                // off, on end with isAllPush false, so the control offers "open all".
                boolean isAllPush = true;

                for (FolderModel folder : result) {
                    if (folder == null) {
                        continue;
                    }
                    if (folder.isInboxFolder()) {
                        inboxFolder = folder;
                    } else if (folder.isCustomMailFolder()) {
                        folders.add(folder);

                        if (!isAllPush || !folder.isPush) {
                            isAllPush = false;
                        }
                    }
                    // Folders that are neither inbox nor custom still go into the map, so they are
                    // sent back unchanged when the screen saves.
                    changedFolders.put(folder.serverId, folder);
                }

                if (inboxFolder != null) {
                    inboxToggleItem.getSwitch().setChecked(inboxFolder.isPush);
                }
                folderAdapter.setData(folders);
                // Without custom folders the section label is hidden, while the "all" control
                // keeps its text.
                if (CollectionUtils.isEmpty(folders)) {
                    selfFolderLabel.setVisibility(View.GONE);
                }
                // The text names the action a tap will take: "close all" when every custom folder
                // pushes, otherwise "open all".
                selfFoldersControl.setText(isAllPush ? StringRes3.dt_mail_close_all : StringRes3.dt_mail_open_all);
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                Logger.logException(TAG, exception);
            }
        });
    }

    /**
     * 初始化view
     */
    public final void initView() {
        accountToggleItem = (DtCommonListItemView) retrieveView(ViewIds2.account_toggle_item);
        innerAccountSettingsLayout = retrieveView(ViewIds2.inner_account_settings_layout);
        inboxToggleItem = (DtCommonListItemView) retrieveView(ViewIds2.inbox_toggle_item);
        selfFolderLabel = retrieveView(ViewIds2.self_folder_label);
        selfFoldersControl = (TextView) retrieveView(ViewIds2.self_folders_control);
        folderList = (ListView) retrieveView(ViewIds2.list);
    }

    @Override
    public void onCheckChanged(View view, boolean isChecked) {
        // The inbox switch writes straight into the shared inbox model. If no inbox was loaded,
        // the event falls through to the account check, which does not match this view.
        if (inboxToggleItem.getSwitch() == view && inboxFolder != null) {
            inboxFolder.isPush = isChecked;
            return;
        }
        // The account switch only shows or hides the per-folder section here. Its state is read
        // again when the screen saves.
        if (accountToggleItem.getSwitch() == view && innerAccountSettingsLayout != null) {
            innerAccountSettingsLayout.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (selfFoldersControl == v) {
            toggleAllFolders();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView leaves every view field null, and onDestroy relies on
        // that to skip saving.
        if (!initArgs()) {
            Logger.info(TAG, "initArgs fail for accountName is empty");
            finish();
            return;
        }
        setContentView(LayoutIds2.alm_cmail_settings_push_folders_activity_v6);

        // Views must exist before listeners are bound and before initData writes into them.
        initView();
        bindListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // views are only set up when onCreate got a valid account name
        if (accountToggleItem != null) {
            // Saving runs on every destroy with a valid account, even when nothing was edited. It
            // sends the current state of all loaded folders.
            saveChanges();
        }
    }

    /**
     * 保存帐号设置
     */
    public final void saveAccountSetting() {
        // Third-party accounts also get a subscribe update through ImService with one entry for
        // this address. The null callback means the outcome is not observed. The local push flag
        // below is stored for every account.
        if (AddressUtils.isThirdAccount(accountName)) {
            CmailThirdAccountsSubscribeInfo accountsSubscribeInfo = new CmailThirdAccountsSubscribeInfo();
            accountsSubscribeInfo.subscribeList = new ArrayList<CmailSubscribeInfo>();
            final CmailSubscribeInfo subscribeInfo = new CmailSubscribeInfo();
            subscribeInfo.isOpen = accountToggleItem.getSwitch().g();
            subscribeInfo.email = accountName;
            accountsSubscribeInfo.subscribeList.add(subscribeInfo);
            ImService.getInstance().updateThirdAccountsSubscribe(accountsSubscribeInfo, null);
        }

        PermissionChecker2.setPushEnabled(accountName, accountToggleItem.getSwitch().g());
    }

    /**
     * 帐号-文件夹数据适配器
     */
    public class FolderAdapter extends BaseListAdapter<FolderModel> {

        public FolderAdapter(Context context) {
            super(context, LayoutIds2.alm_cmail_mail_folder_notification_list_item_v6);
        }

        @Override
        public void bindView(ViewHolder helper, final FolderModel item) {

            DtCommonListItemView commonListItemView = (DtCommonListItemView)helper.getConvertView();
            commonListItemView.k0(ContactUtils.getFolderDisplayName(CMailSettingsFolderPushV6Activity.this, item));
            // The listener is replaced on every bind, before the state is set, because row views
            // are recycled. Each row must write to its own item.
            commonListItemView.getSwitch().setOnCheckedChangeListener((v, isChecked) -> setFolderPush(item, v, isChecked));
            commonListItemView.getSwitch().setChecked(item.isPush);

            // With 3 rows, positions 0, 1 and 2 get CORNER_TOP, CORNER_NONE and CORNER_BOTTOM. A
            // single row gets CORNER_ALL.
            if (getCount() == 1) {
                commonListItemView.setCornerMode(DtCommonListItemView.CORNER_ALL);
            } else {
                if (getCount() > 1) {
                    if (helper.getPosition() == 0) {
                        commonListItemView.setCornerMode(DtCommonListItemView.CORNER_TOP);
                    } else if (getCount() - 1 == helper.getPosition()) {
                        commonListItemView.setCornerMode(DtCommonListItemView.CORNER_BOTTOM);
                    } else {
                        commonListItemView.setCornerMode(DtCommonListItemView.CORNER_NONE);
                    }
                }
            }
        }

        /**
         * Updates the row's own model and refreshes the "all" control, so a single change can flip
         * it between "open all" and "close all".
         */
        private void setFolderPush(FolderModel item, View v, boolean isChecked) {
            item.isPush = isChecked;
            updateToggleAllText();
        }
    }

    /**
     * 全部打开或者关闭Push
     */
    public final void toggleAllFolders() {
        // With no custom folders the control does nothing.
        if (CollectionUtils.isEmpty(folders)) {
            return;
        }

        // If every folder pushes, all are turned off. Otherwise all are turned on. For example,
        // on, off, on becomes on, on, on.
        boolean isAllPush = isAllFoldersPushed();

        for (FolderModel folder : folders) {
            folder.isPush = !isAllPush;
        }

        // Redraws the rows so each recycled switch is set again from its updated model.
        folderAdapter.notifyDataSetChanged();
        updateToggleAllText();
    }

    /**
     * 同步 文件夹的变化
     */
    public final void handleFolderChanges() {
        final FolderApi folderApi = MailApiProvider.getFolderApi(accountName);
        if (folderApi == null) {
            Logger.info(TAG, "handleFolderChanges fail for folderApi is null");
            return;
        }

        // A copy of every loaded folder, including the inbox and its current flag, goes to the
        // folder API. The outcome is only logged.
        folderApi.updateMailPushFolders(new ArrayList<FolderModel>(changedFolders.values()), new SDKListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Logger.info(TAG, "updateMailPushFolders success");
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                Logger.error(TAG, "updateMailPushFolders fail", StackTraces.getStackTrace(exception));
            }
        });

        /*============================== server-side push folder list ==========================*/
        if (!AccountNameUtils.isAlimailAccount(accountName)) {
            Logger.info(TAG, StringUtils.concat("accountName: ", accountName, " is not alimail, so do not sync to server"));
            return;
        }

        MailAdditionalApi mailAdditionalApi = MailApiProvider.getMailAdditionalApi(accountName);
        if (mailAdditionalApi == null) {
            Logger.info(TAG, StringUtils.concat("handleFolderChanges to server fail for mailAdditionalApi is null, accountName: ", accountName));
            return;
        }

        // The setting carries the account switch state plus a serverId-to-isPush map for each
        // non-null folder. The map is left unset when no folders were loaded.
        FolderPushSetting setting = new FolderPushSetting();
        setting.setAccountPush(accountToggleItem.getSwitch().g());
        if (!CollectionUtils.isEmpty(changedFolders)) {
            Map<String, Boolean> map = new HashMap<>();
            for (FolderModel model : changedFolders.values()) {
                if (model == null) {
                    continue;
                }
                map.put(model.serverId, model.isPush);
            }
            setting.setFolderPushMap(map);
        }

        // The null listener makes this fire-and-forget, so a server failure is not reported on
        // this screen.
        mailAdditionalApi.setFoldersPushSetting(setting, null);
    }

    /**
     * 保存修改
     */
    public final void saveChanges() {
        // Folder flags are sent first, then the account-level setting.
        handleFolderChanges();
        saveAccountSetting();
    }

    /**
     * 初始化参数
     */
    public final boolean initArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        // The screen cannot work without an "account_name" extra. A null or empty value makes
        // onCreate finish the activity.
        accountName = intent.getStringExtra("account_name");
        return !TextUtils.isEmpty(accountName);
    }

    /**
     * 绑定 点击与开关监听器
     */
    public final void bindListeners() {
        selfFoldersControl.setOnClickListener(this);
        inboxToggleItem.getSwitch().setOnCheckedChangeListener(this);
        accountToggleItem.getSwitch().setOnCheckedChangeListener(this);
    }

    /**
     * 是否所有文件夹都打开 push
     *
     * @return 是否所有文件夹都打开 push
     */
    public final boolean isAllFoldersPushed() {
        // This returns true for an empty list and stops at the first folder with push off. For
        // example, on, off, on stops at the second folder and returns false.
        boolean isAllPush = true;
        for (FolderModel model : folders) {
            if (isAllPush && model.isPush) {
                isAllPush = true;
            } else {
                isAllPush = false;
            }
            if (!isAllPush) {
                break;
            }
        }
        return isAllPush;
    }

    /**
     * 更新全部设置文本
     */
    public final void updateToggleAllText() {
        boolean isAllPush = isAllFoldersPushed();
        // This applies the same text rule initData uses, recomputed from the current models.
        selfFoldersControl.setText(isAllPush ? StringRes3.dt_mail_close_all : StringRes3.dt_mail_open_all);
    }
}
