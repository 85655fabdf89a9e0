/*
 * Abstract base for a mail-list fragment that turns row taps, long presses, swipe actions and
 * edit-mode menu picks into mail operations: delete, move, read-state changes and tag edits.
 * Subclasses supply the layout, list view, adapter, account name, current folder and snackbar
 * placement. onCreateView inflates the layout, fills actionCodeMap and calls initViews;
 * onActivityCreated then runs initData and initListInteractions, which wires click listeners, the
 * item animator and the swipe helper onto the adapter. Edit mode is shared state: a long press
 * enters it, taps then select rows instead of opening them, swipes are refused, and most bulk
 * actions leave it afterwards. Mail changes go through the account's DefaultMailLoader with SDK
 * listeners that skip their toasts once the fragment is destroyed.
 */
package com.alibaba.alimei.mail.fragment.maillist;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.model.AbsBaseModel;
import com.alibaba.alimei.mail.SelectListener;
import com.alibaba.alimei.mail.account.MailDialogManager;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.adapter.CMailRecyclerListAdapterV6;
import com.alibaba.alimei.mail.fragment.MailBaseFragment;
import com.alibaba.alimei.mail.fragment.maillist.swip.MailListSwipeCallback;
import com.alibaba.alimei.mail.fragment.maillist.swip.animator.MailListAnimator;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.mail.widget.CommonRecyclerView;
import com.alibaba.alimei.mail.widget.recyclerview.adapter.BaseRecyclerAdapter;
import com.alibaba.alimei.mail.widget.recyclerview.adapter.HFRecyclerAdapter;
import com.alibaba.alimei.mail.widget.recyclerview.base.ViewHelperHolder;
import com.alibaba.alimei.menu.OnMenuItemClickListener;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.displayer.DefaultMailLoader;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.Colors;
import unnamed.ContactUtils;
import unnamed.Integers;
import unnamed.MailLog;
import unnamed.MailNavigator;
import unnamed.MailStatistics;
import unnamed.MenuAction;
import unnamed.PerfTrace;
import unnamed.ResourceUtils;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * The swipe callback built in initListInteractions receives this fragment, and the overriding
 * isItemCanSwip and doAction methods below are what it consults to decide whether a row may swipe
 * and what a finished swipe does.
 */
public abstract class AbsCMailFragmentV6 extends MailBaseFragment implements SelectListener, IActionCallback {
    public View rootView;
    /**
     * setEditMode is the path that records the statistic and fires onEditModeChanged; writing this
     * public field directly changes the mode without either.
     */
    public boolean editMode;
    /**
     * Shared between the item click listener, which locks it before opening a mail, and outside
     * code that reaches it through getClickGuard.
     */
    public ClickGuard clickGuard = new ClickGuard();
    /**
     * Handles the bulk menu built by buildMenuItems; its ids match the ids used there. The
     * selection is read at click time, so it reflects rows picked after the menu was built. Case 0
     * does not leave edit mode itself because deleteMails does so on its undo path and
     * performDelete does on the confirm path.
     */
    public OnMenuItemClickListener<View> menuItemClickListener = new OnMenuItemClickListener<View>() {
        @Override
        public void onMenuItemClick(MenuAction menuItem, View view) {
            List<MailSnippetModel> list = getSelectedMails();
            switch (menuItem.getId()) {
                case 0:
                    deleteMails(list, null);
                    break;
                case 17://mark read
                    markMailsRead(list, true);
                    setEditMode(false);
                    break;
                case 18://mark unread
                    markMailsRead(list, false);
                    setEditMode(false);
                    break;
                // When follow is supported the choice is deferred to the mark dialog, which leaves
                // edit mode itself after a pick; otherwise token "1" is added at once, skipping
                // mails that already carry it.
                case 52:
                    if (AccountNameUtils.isFollowSupported(getAccountName())) {
                        showMarkDialog();
                    } else {
                        applyMailTag(list, "1", true);
                        setEditMode(false);
                    }
                    break;
                case 54:
                    applyMailTag(list, "1", false);
                    setEditMode(false);
                    break;
                case 2:
                    moveMails(list);
                    setEditMode(false);
                    break;
                case 46:
                    MailStatistics.trackFollow();
                    applyMailTag(list, "6", true);
                    setEditMode(false);
                    break;
                case 47:
                    applyMailTag(list, "6", false);
                    setEditMode(false);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keys are localized action titles, so the add and remove variants of one action share a code:
     * both important titles map to 1, both read-state titles map to 3. Two titles with the same
     * text would collapse into one entry.
     */
    public HashMap<String, Integer> actionCodeMap = new HashMap<>();


    public abstract String getAccountName();

    public abstract void initViews(View rootView);

    public abstract CommonRecyclerView getListView();

    public abstract CMailRecyclerListAdapterV6 getListAdapter();

    public abstract boolean isMultiAccount();

    /**
     * Collects the server ids of every row the adapter currently holds, skipping null rows and
     * empty ids, and hands them to MultiMailManager just before a mail detail screen is opened. A
     * null adapter or an empty list leaves the manager's list unchanged.
     */
    private void reportDisplayedMails() {
        HFRecyclerAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        List<MailSnippetModel> mailSnippetModels = adapter.getDataList();
        if (CollectionUtils.isEmpty(mailSnippetModels)) {
            return;
        }
        ArrayList<String> displayMailList = new ArrayList<>();
        for (MailSnippetModel mailSnippetModel : mailSnippetModels) {
            if (mailSnippetModel != null) {
                if (!TextUtils.isEmpty(mailSnippetModel.serverId)) {
                    displayMailList.add(mailSnippetModel.serverId);
                }
            }
        }
        MultiMailManager.getInstance().setDisplayMailList(displayMailList);
    }

    /**
     * Takes one of two routes by the current folder. For ordinary folders the rows vanish at once
     * behind an undo snackbar; in trash, drafts and outbox a confirm dialog comes first and
     * performDelete does the work. A null or empty list does nothing, not even the statistic.
     */
    private void deleteMails(List<MailSnippetModel> list, final Consumer<Boolean> afterDeleteAction) {
        if (list == null || list.isEmpty()) {
            return;
        }
        MailStatistics.trackDelete();
        final CMailRecyclerListAdapterV6 adapter = getListAdapter();
        AbsBaseModel currentFolder = getCurrentModel();
        //在未发送和草稿箱里面删除邮件放开确认弹框
        boolean isTrashFolder = false;
        boolean isDraftFolder = false;
        boolean isOutBoxFolder = false;
        if (currentFolder instanceof FolderModel) {
            isTrashFolder = ((FolderModel) currentFolder).isTrashFolder();
            isDraftFolder = ((FolderModel) currentFolder).isDraftFolder();
            isOutBoxFolder = ((FolderModel) currentFolder).isOutgoingFolder();
        }
        // markForRemoval runs before removeMails so the adapter can restore the rows later: the
        // undo action calls mergeAndSort, a snackbar timeout calls flushDelayedRemoval, and any
        // other dismiss reason leaves the rows pending until onDestroy flushes them.
        // afterDeleteAction is not called on this route.
        if (!isTrashFolder && !isDraftFolder && !isOutBoxFolder) {
            adapter.markForRemoval(list);
            adapter.removeMails(list);
            final Snackbar snackbar = Snackbar.make(getSnackbarAnchor(), Strings.dt_cmail_delete_mail_desc,
                    getResources().getInteger(Integers.cmail_config_snackbar_interval));
            View snackView = snackbar.getView();
            // The cast assumes the snackbar view's layout params are margin params; the subclass
            // margin keeps the bar above its bottom UI.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) snackView.getLayoutParams();
            lp.bottomMargin = getSnackbarBottomMargin();
            snackView.setLayoutParams(lp);
            snackbar.setActionTextColor(ResourceUtils.getColor(Colors.ui_common_blue1_color))
                    .addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            if (event == DISMISS_EVENT_TIMEOUT) {
                                adapter.flushDelayedRemoval();
                            }
                        }
                    })
                    .setAction(Strings.dt_collaborative_image_mark_undo, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MailStatistics.trackUndoDelete();
                            adapter.mergeAndSort();
                            snackbar.dismiss();
                        }
                    }).show();
            if (isEditMode()) {
                setEditMode(false);
            }
        } else {
            // Confirming runs performDelete with the chosen list; any dismissal of the dialog
            // calls onDeleteDialogDismissed, which reports false to afterDeleteAction.
            DDAppCompatAlertDialog.Builder deleteDialog = MailDialogManager.getInstance().showConfirmDialog(
                    getActivity(),
                    getString(Strings.alm_cmail_mail_delete),
                    getString(Strings.dt_cmail_complete_delete_mail_desc),
                    getString(Strings.dt_cspace_recycle_file_delete),
                    getString(Strings.cancel),
                    view -> performDelete(afterDeleteAction, adapter, list, view),
                    null
            );
            // If the dialog manager returns no builder, no dismiss listener is set and
            // afterDeleteAction hears nothing from a dismissal.
            if (deleteDialog != null) {
                deleteDialog.setOnDismissListener(
                        dialog -> onDeleteDialogDismissed(afterDeleteAction, dialog)
                );
            }
        }
    }

    /**
     * Called from the confirm dialog: leaves edit mode, reports true to afterDeleteAction before
     * any server result, removes the rows from the adapter right away, then asks the account's
     * loader to delete by server id. Success and failure only show a toast, and only while the
     * fragment is alive.
     */
    private void performDelete(final Consumer<Boolean> afterDeleteAction, CMailRecyclerListAdapterV6 adapter, List<MailSnippetModel> list, View view) {
        if (isEditMode()) {
            setEditMode(false);
        }
        if (afterDeleteAction != null)
            afterDeleteAction.accept(true);
        adapter.removeMails(list);
        SDKListener mailListener = new SDKListener<SDKListener.VoidResult>() {
            @Override
            public void onSuccess(SDKListener.VoidResult result) {
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(Strings.dt_common_delete_success);
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showToast(Strings.and_delete_error);
            }
        };

        // The id array keeps the list's size and order, one entry per mail, including any null
        // serverId.
        String[] serverIds = new String[list.size()];
        int index = 0;
        for (MailSnippetModel mailListModel : list) {
            serverIds[index++] = mailListModel.serverId;
        }
        ContactUtils.getMailLoader(getAccountName()).deleteMailByServerId(isMultiAccount(), mailListener, serverIds);
    }

    /**
     * Does not touch the list itself; it opens the folder picker with the selected server ids and
     * the current folder as the source, which is null when the current model is not a FolderModel.
     */
    private void moveMails(List<MailSnippetModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        MailStatistics.trackMove();
        MailStatistics.trackMoveEntry();

        AbsBaseModel currentFolder = getCurrentModel();
        FolderModel fromFolderModel = null;
        if (currentFolder instanceof FolderModel) {
            fromFolderModel = (FolderModel) currentFolder;
        }
        String[] serverMailIds = new String[list.size()];
        int index = 0;
        for (MailSnippetModel mailListModel : list) {
            serverMailIds[index++] = mailListModel.serverId;
        }
        MailNavigator.navigateToMoveToFolder(getContext(), null, getAccountName(), fromFolderModel, isMultiAccount(), serverMailIds);
    }

    /**
     * Bulk path from the menu, so results are shown as toasts; swipes call changeReadStatus
     * directly with toasts off.
     */
    private void markMailsRead(List<MailSnippetModel> list, boolean isRead) {
        changeReadStatus(list, isRead, true);
    }

    /**
     * Sends only the mails whose read flag differs from the target. Example: three selected mails,
     * two unread, marked read, give an array of two ids. If every mail already has the target
     * state, an empty array is still passed to the loader and the statistic is still recorded.
     */
    private void changeReadStatus(List<MailSnippetModel> list, boolean isRead, final boolean showToast) {
        if (list == null || list.isEmpty()) {
            return;
        }
        MailStatistics.trackChangeReadStatus();
        ArrayList<String> unreadServerIds = new ArrayList<>(list.size());
        for (MailSnippetModel mailSnippetModel : list) {
            if (mailSnippetModel.isRead != isRead) {
                unreadServerIds.add(mailSnippetModel.serverId);
            }
        }
        String[] serverMailIds = unreadServerIds.toArray(new String[unreadServerIds.size()]);
        SDKListener sdkListener = new SDKListener<SDKListener.VoidResult>() {
            @Override
            public void onSuccess(SDKListener.VoidResult result) {
                if (isDestroyed()) {
                    return;
                }
                if (!showToast) {
                    return;
                }
                ToastUtils.showToast(Strings.dd_cmail_token_success);
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                if (isDestroyed()) {
                    return;
                }
                if (!showToast) {
                    return;
                }
                ToastUtils.showToast(Strings.dd_cmail_token_fail);
            }
        };
        getMailLoader().changeMailReadStatus(isMultiAccount(), isRead, sdkListener, serverMailIds);
    }

    /**
     * Skips mails that already match the request, because override is false.
     */
    private void applyMailTag(List<MailSnippetModel> list, final String token, final boolean add) {
        updateMailTags(list, token, add, false, true);
    }

    /**
     * With override true every mail in the list is sent, whatever its current tags.
     */
    private void applyMailTagOption(List<MailSnippetModel> list, final String token, final boolean add, final boolean override) {
        updateMailTags(list, token, add, override, true);
    }

    /**
     * Builds the id list, then issues a single addAndRemoveTag call. Tokens "1" and "2" exclude
     * each other: adding one removes the other, and removing "1" removes both. Example: add "2" on
     * two mails sends add ["2"], delete ["1"]; remove "1" sends add null, delete ["1","2"]. Token
     * "6" touches only itself.
     */
    private void updateMailTags(List<MailSnippetModel> list, final String token, final boolean add, final boolean override, final boolean showToast) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<String> unreadServerIds = new ArrayList<>(list.size());
        for (MailSnippetModel mailSnippetModel : list) {
            // Without override a mail is skipped when ContactUtils.hasTag already equals the
            // requested add state, so adding skips tagged mails and removing skips untagged ones.
            if (!override && ContactUtils.hasTag(getAccountName(), mailSnippetModel, token) == add)
                continue;
            unreadServerIds.add(mailSnippetModel.serverId);
        }
        String[] serverMailIds = unreadServerIds.toArray(new String[unreadServerIds.size()]);
        SDKListener changeTagListener = new SDKListener<SDKListener.VoidResult>() {
            @Override
            public void onSuccess(SDKListener.VoidResult result) {
                if (isDestroyed()) {
                    return;
                }
                if (!showToast) {
                    return;
                }
                // Token "6" gets its own follow or unfollow message; every other token shares the
                // generic success toast.
                if (TextUtils.equals("6", token)) {
                    if (add) {
                        ToastUtils.showToast(Strings.dt_mail_follow_success);
                    } else {
                        ToastUtils.showToast(Strings.dt_mail_unfollow_success);
                    }
                } else {
                    ToastUtils.showToast(Strings.dd_cmail_token_success);
                }
            }

            @Override
            public void onException(AlimeiSdkException exception) {
                if (isDestroyed()) {
                    return;
                }
                if (!showToast) {
                    return;
                }
                ToastUtils.showToast(Strings.dd_cmail_token_fail);
            }
        };
        // Capacity 1 fits the single opposite token; for tokens other than "1" and "2" the delete
        // list stays empty.
        if (add) {
            ArrayList<String> labelsToDelete = new ArrayList<>(1);
            if (TextUtils.equals(token, "1")) {
                labelsToDelete.add("2");
            } else if (TextUtils.equals(token, "2")) {
                labelsToDelete.add("1");
            }
            getMailLoader().addAndRemoveTag(isMultiAccount(), Arrays.asList(token), labelsToDelete, changeTagListener, serverMailIds);
        } else {
            ArrayList<String> labelsToDelete = new ArrayList<>(2);
            labelsToDelete.add(token);
            if (TextUtils.equals(token, "1")) {
                labelsToDelete.add("2");
            } else if (TextUtils.equals(token, "2")) {
                labelsToDelete.add("1");
            }
            getMailLoader().addAndRemoveTag(isMultiAccount(), null, labelsToDelete, changeTagListener, serverMailIds);
        }
    }

    /**
     * Shows three choices whose labels and action codes are kept in two parallel lists, so the
     * tapped index maps straight to a code. Each choice calls applyMailTagOption with override
     * true, so every selected mail is sent, and edit mode ends after any pick, including one that
     * matches no case. Returns early once the fragment is destroyed.
     */
    private void showMarkDialog() {
        if (isDestroyed()) {
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(getActivity());
        builder.setTitle(Strings.dt_cmail_mark);
        final ArrayList<String> list = new ArrayList<>(3);
        final ArrayList<Integer> actionCodes = new ArrayList<>(3);
        Resources r = getActivity().getResources();
        list.add(r.getString(Strings.dt_cmail_follows_tag));
        actionCodes.add(53);
        list.add(r.getString(Strings.dt_cmail_complete_tag));
        actionCodes.add(55);
        list.add(r.getString(Strings.dt_cmail_cancel_flag_tag));
        actionCodes.add(54);
        builder.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int code = actionCodes.get(which);
                List<MailSnippetModel> selectedMails = getSelectedMails();
                switch (code) {
                    case 53:
                        MailStatistics.trackFlagFollow();
                        applyMailTagOption(selectedMails, "1", true, true);
                        break;
                    case 55:
                        applyMailTagOption(selectedMails, "2", true, true);
                        break;
                    case 54:
                        applyMailTagOption(selectedMails, "1", false, true);
                        break;
                    default:
                        break;
                }
                setEditMode(false);
            }
        });
        builder.show();
    }

    /**
     * Final so every subclass gets the same order: layout inflated from getLayoutResId, action
     * codes filled, then initViews with the new root. The root is kept in rootView for later use.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), null);
        initActionCodes();
        initViews(rootView);
        return rootView;
    }

    public abstract int getSnackbarBottomMargin();

    public abstract int getLayoutResId();

    public abstract View getSnackbarAnchor();

    public void onEditModeChanged(boolean editMode) {
    }

    public void initData() {
    }

    /**
     * The base version returns null; each action method and each has* check treats null like an
     * empty selection and does nothing or returns false.
     */
    public List<MailSnippetModel> getSelectedMails() {
        return null;
    }

    public abstract AbsBaseModel getCurrentModel();

    /**
     * Looked up by account name on every call instead of being cached, so a changed account name
     * is picked up on the next call.
     */
    public final DefaultMailLoader getMailLoader() {
        return ContactUtils.getMailLoader(getAccountName());
    }

    /**
     * Uses getString, so it needs an attached fragment; onCreateView calls it before initViews.
     */
    public void initActionCodes() {
        actionCodeMap.put(getString(Strings.alm_cmail_tag_important_remove), 1);
        actionCodeMap.put(getString(Strings.alm_cmail_tag_important), 1);
        actionCodeMap.put(getString(Strings.alm_cmail_mail_delete), 2);
        actionCodeMap.put(getString(Strings.dt_mail_action_markunread_title), 3);
        actionCodeMap.put(getString(Strings.dt_mail_action_markread_title), 3);
        actionCodeMap.put(getString(Strings.dt_mail_action_moveto_title), 4);
    }

    public void resetSwipeState() {
    }

    public void onMailSelected(MailSnippetModel mailDetail) {
    }

    /**
     * Returns null once destroyed. Outbox and drafts get a single delete item. Otherwise the order
     * is read toggle, follow item when follow is supported, flag item, delete, move. Example:
     * follow supported, one selected mail unread and one followed gives ids 17, 47, 52, 0, 2.
     */
    public List<MenuAction> buildMenuItems() {
        if (isDestroyed()) {
            return null;
        }
        Resources resources = getResources();
        List<MenuAction> items = null;
        AbsBaseModel currentFolder = getCurrentModel();
        FolderModel fromFolderModel = null;
        if (currentFolder instanceof FolderModel) {
            fromFolderModel = (FolderModel) currentFolder;
        }
        items = new ArrayList<>();
        if (fromFolderModel != null && fromFolderModel.isOutgoingFolder()) {
            MenuAction it = MenuAction.create(0, Strings.ding_icons_Delete_L_outlined, resources.getString(Strings.dt_mail_delete));
            items.add(it);
            return items;
        }
        if (fromFolderModel != null && fromFolderModel.isDraftFolder()) {
            MenuAction it = MenuAction.create(0, Strings.ding_icons_Delete_L_outlined, resources.getString(Strings.dt_mail_delete));
            items.add(it);
            return items;
        }
        MenuAction itemDelete = MenuAction.create(0, Strings.ding_icons_Delete_L_outlined, resources.getString(Strings.dt_mail_delete));

        MenuAction itemMarkRead = null;
        // One read item only: 17 when any selected mail is unread, 18 when all are read.
        if (hasUnreadMail()) {
            itemMarkRead = MenuAction.create(17, Strings.ding_icons_ReadEmail_L_outlined, resources.getString(Strings.dt_mail_mark_read));
        } else {
            itemMarkRead = MenuAction.create(18, Strings.ding_icons_Mail_L_outlined, resources.getString(Strings.dt_mail_mark_unread));
        }

        MenuAction itemFollow = null;
        MenuAction itemFlag = null;
        // With follow support the flag item always uses id 52 and opens the mark dialog. Without
        // it, the id and icon depend on hasAnyFlagged: 52 with a filled icon when it returns true,
        // 54 otherwise.
        if (AccountNameUtils.isFollowSupported(getAccountName())) {
            itemFlag = MenuAction.create(52, Strings.ding_icons_Task_L_outlined, resources.getString(Strings.dt_cmail_follows_tag));
            if (hasFollowedMail()) {
                itemFollow = MenuAction.create(47, Strings.ding_icons_Follow_L_filled, resources.getString(Strings.dt_mail_unfollow));
                itemFollow.setIconColor(ResourceUtils.getColorStateList(getActivity(), Colors.cmail_icon_yellow_selector));
            } else {
                itemFollow = MenuAction.create(46, Strings.ding_icons_Follow_L_outlined, resources.getString(Strings.dt_mail_follow));
                itemFollow.setIconColor(ResourceUtils.getColorStateList(getActivity(), Colors.cmail_icon_color_selector));
            }
        } else if (hasAnyFlagged()) {
            itemFlag = MenuAction.create(52, Strings.ding_icons_Task_filled, resources.getString(Strings.dt_cmail_follows_tag));
        } else {
            itemFlag = MenuAction.create(54, Strings.ding_icons_Task_L_outlined, resources.getString(Strings.dt_cmail_cancel_flag_tag));
        }
        MenuAction itemMove = MenuAction.create(2, Strings.ding_icons_MoveFolder_L_outlined, resources.getString(Strings.dt_mail_move_to));

        items.add(itemMarkRead);
        if (itemFollow != null)
            items.add(itemFollow);
        if (itemFlag != null)
            items.add(itemFlag);
        items.add(itemDelete);
        items.add(itemMove);
        return items;
    }

    /** A tap on the blank part of a row's attachment strip counts as a tap on the row. */
    public void onBlankAreaClick(MailSnippetModel mailDetail) {
        // A null row is ignored; in edit mode the tap selects the row instead of opening it.
        if (mailDetail == null) {
            return;
        }
        if (isEditMode()) {
            onMailSelected(mailDetail);
        } else {
            handleItemClick(mailDetail);
        }
    }

    /**
     * Opens a mail by its kind and folder: conversations go to the session screen, outbox rows
     * with statusCode 1 are not opened, drafts go to the draft editor, and everything else goes to
     * the detail screen after the displayed list is reported. Both the sender fallback and the
     * open statistic run before any of these branches.
     */
    public void handleItemClick(MailSnippetModel mailDetail) {
        MailStatistics.trackItemClick();
        // Falls back from fromAddress to from.address and then to an empty string, so the open
        // statistic never gets a null sender.
        String fromAddress = mailDetail.fromAddress;
        if (fromAddress == null) {
            if (mailDetail.from != null) {
                fromAddress = mailDetail.from.address;
            } else {
                fromAddress = "";
            }
        }
        MailStatistics.trackOpenMail(fromAddress, mailDetail.messageId);
        if (mailDetail.isConversation) {
            AbsBaseModel currentFolder = getCurrentModel();
            FolderModel fromFolderModel = null;
            if (currentFolder instanceof FolderModel) {
                fromFolderModel = (FolderModel) currentFolder;
            }
            MailNavigator.navToSession(getActivity(), getAccountName(), mailDetail.conversationId, mailDetail.subject, fromFolderModel, mailDetail.itemCount, null);
        } else {
            AbsBaseModel currentFolder = getCurrentModel();
            if (currentFolder instanceof FolderModel) {
                FolderModel folderModel = (FolderModel) currentFolder;
                if (folderModel != null) {
                    if (folderModel.isOutgoingFolder()) {
                        // Only a log line is written for such a row; the click guard is not
                        // released here.
                        if (mailDetail.statusCode == 1) {
                            MailLog.info("AbsCMailFragmentV2", "[handleItemClick] outgoing folder onSending");
                            return;
                        }
                    }

                    if (folderModel.isDraftFolder()) {
                        MailNavigator.navToDraft(getActivity(), mailDetail.getId(), null);
                        return;
                    }
                }
            }
            reportDisplayedMails();
            PerfTrace.mark("mailDetailsclick");
            MailNavigator.navToMailDetailV2(getActivity(), getAccountName(), mailDetail.serverId, null);
            // The read change is sent without a listener, so no toast appears, and with false as
            // its first argument instead of isMultiAccount().
            if (!mailDetail.isRead) {
                getMailLoader().changeMailReadStatus(false, true, null, mailDetail.serverId);
            }
        }
    }

    /**
     * Returns 0; the view comes from getLayoutResId through the final onCreateView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isViewSwiping(View view) {
        return false;
    }

    /**
     * Returns early when the state is unchanged, so the statistic and onEditModeChanged fire only
     * on real transitions; the statistic is recorded only when entering.
     */
    public void setEditMode(boolean enable) {
        if (this.editMode == enable) {
            return;
        }
        if (enable) {
            MailStatistics.trackEnterEditMode();
        }
        this.editMode = enable;
        onEditModeChanged(this.editMode);
    }

    /**
     * initListInteractions dereferences getListAdapter() without a null check, so the subclass
     * must have its adapter ready once initViews and initData have run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListInteractions();
    }


    /**
     * Swiping is refused in edit mode, where rows are being selected.
     */
    @Override
    public boolean isItemCanSwip() {
        if (isEditMode()) {
            return false;
        }
        return true;
    }

    /**
     * True when at least one selected mail is not flagged according to ContactUtils.isFlagged. False
     * for a null or empty selection.
     */
    public boolean hasAnyFlagged() {
        // Returns on the first unflagged mail, so a long selection is not scanned further.
        List<MailSnippetModel> selectes = getSelectedMails();
        if (selectes != null && selectes.size() > 0) {
            for (MailSnippetModel mailSnippetModel : selectes) {
                if (!ContactUtils.isFlagged(getAccountName(), mailSnippetModel)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * True as soon as any selected mail is followed, which switches the menu to the unfollow item
     * 47; false for a null or empty selection.
     */
    public boolean hasFollowedMail() {
        List<MailSnippetModel> mail = getSelectedMails();
        if (mail != null && mail.size() > 0) {
            for (MailSnippetModel mailSnippetModel : mail) {
                if (ContactUtils.isFollowed(getAccountName(), mailSnippetModel)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * True as soon as any selected mail is unread; false for a null or empty selection, which
     * makes the menu offer mark unread.
     */
    public boolean hasUnreadMail() {
        List<MailSnippetModel> list = getSelectedMails();
        if (list != null && list.size() > 0) {
            for (MailSnippetModel mailDetail : list) {
                if (!mailDetail.isRead) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Wires taps, long presses, the item animator and swipe handling onto the subclass's adapter
     * and list. The listeners read edit mode on each event, so switching modes needs no re-wiring.
     * With no list view, only the listeners and the delete-on-server flag are set.
     */
    public void initListInteractions() {
        final CMailRecyclerListAdapterV6 adapter = getListAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int dataPosition) {
                // In edit mode a mail row is selected and nothing opens; a row that is not a
                // MailSnippetModel falls through to the guarded path below.
                if (isEditMode()) {
                    Object model = adapter.getItem(dataPosition);
                    if (model instanceof MailSnippetModel) {
                        MailSnippetModel mailDetail = (MailSnippetModel) model;
                        onMailSelected(mailDetail);
                        return;
                    }
                }

                // The guard blocks a second open while the first is under way. It is released here
                // for a swipe reset or a time divider; after handleItemClick it lets go by itself a
                // moment later, and getClickGuard gives other code access to it.
                if (clickGuard.isLocked()) {
                    return;
                }

                clickGuard.lock();
                if (isViewSwiping(view)) {
                    resetSwipeState();
                    clickGuard.unlock();
                    return;
                }
                Object model = adapter.getItem(dataPosition);
                if (model instanceof MailSnippetModel) {
                    MailSnippetModel mailDetail = (MailSnippetModel) model;
                    if (mailDetail.isTimeDivider) {
                        clickGuard.unlock();
                        return;
                    }
                    handleItemClick(mailDetail);
                }
            }
        });


        // In edit mode the long press is consumed without changing the selection. During a swipe
        // it returns false so the event is not consumed. Otherwise it enters edit mode first, so
        // onEditModeChanged runs before onMailSelected selects the pressed row.
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int dataPosition) {
                if (isEditMode()) {
                    return true;
                }

                if (isViewSwiping(view)) {
                    return false;
                }
                MailStatistics.trackLongClick();
                setEditMode(true);

                Object model = adapter.getItem(dataPosition);
                if (model instanceof MailSnippetModel) {
                    MailSnippetModel mailDetail = (MailSnippetModel) model;
                    onMailSelected(mailDetail);
                }

                return true;
            }
        });

        // The adapter's server-delete flag follows the multi-account setting.
        adapter.setDeleteOnServer(isMultiAccount());
        CommonRecyclerView listView = getListView();
        if (listView != null) {
            RecyclerView recyclerView = listView.getRecyclerView();
            // Removals and moves both take 200 ms, and change animations are off, so rebinding a
            // row does not cross-fade it.
            MailListAnimator mailListAnimator = new MailListAnimator();
            recyclerView.setItemAnimator(mailListAnimator);
            mailListAnimator.setRemoveDuration(200);
            mailListAnimator.setMoveDuration(200);
            mailListAnimator.setSupportsChangeAnimations(false);

            // The callback gets the list, the adapter and this fragment; it is given its own
            // ItemTouchHelper before the helper is attached to the RecyclerView.
            MailListSwipeCallback swiperCallback = new MailListSwipeCallback(listView, getListAdapter(), this);
            ItemTouchHelper touchHelper = new ItemTouchHelper(swiperCallback);
            swiperCallback.setItemTouchHelper(touchHelper);
            touchHelper.attachToRecyclerView(listView.getRecyclerView());
        }
    }

    /**
     * Flushes removals still waiting on an undo snackbar, so rows hidden by deleteMails are not
     * left pending after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CMailRecyclerListAdapterV6 adapter = getListAdapter();
        if (adapter != null) {
            adapter.flushDelayedRemoval();
        }
    }

    @Override
    public boolean isItemCanSwip(@Nullable RecyclerView.ViewHolder viewHolder, @NonNull MotionEvent event) {
        if (!isItemCanSwip()) {
            return false;
        }
        boolean can = true;
        if (viewHolder != null) {
            can = false;
            if (!(viewHolder instanceof ViewHelperHolder)) {
                return false;
            }
            View horizontalScrollView = viewHolder.itemView.findViewById(ViewIds.hsvAttachmentView);
            if (horizontalScrollView == null) {
                can = true;
            } else {
                // a touch on the attachment strip scrolls it instead of swiping the item
                can = !ViewUtils.isPointInView(horizontalScrollView, event.getRawX(), event.getRawY());
            }
        }
        return can;
    }

    @Override
    public void doAction(int actionCode, Object item, Consumer<Boolean> afterDeleteAction) {
        if (item == null) {
            return;
        }

        if (!(item instanceof MailSnippetModel)) {
            return;
        }

        MailSnippetModel mailDetail = (MailSnippetModel) item;
        switch (actionCode) {
            case 0:
                MailStatistics.trackSwipeDelete();
                deleteMails(Collections.singletonList(mailDetail), afterDeleteAction);
                break;
            case 2:
                MailStatistics.trackSwipeMove();
                moveMails(Collections.singletonList(mailDetail));
                break;
            case 17:
                MailStatistics.trackSwipeMarkRead();
                changeReadStatus(Collections.singletonList(mailDetail), true, false);
                break;
            case 18:
                MailStatistics.trackSwipeMarkUnread();
                changeReadStatus(Collections.singletonList(mailDetail), false, false);
                break;
            case 19: {
                MailStatistics.trackSwipeFlag();
                updateMailTags(Collections.singletonList(mailDetail), "1", true, true, false);
            }
            break;
            case 20: {
                MailStatistics.trackSwipeUnflag();
                updateMailTags(Collections.singletonList(mailDetail), "1", false, true, false);
            }
            break;
            case 55:
                MailStatistics.trackSwipeComplete();
                updateMailTags(Collections.singletonList(mailDetail), "2", true, true, false);
                break;
            default:
                break;
        }
    }

    /**
     * Static entry points that let code holding a fragment reference call its private actions;
     * each forwards its arguments unchanged, raw lists and consumers included.
     */
    public static void invokeMarkRead(AbsCMailFragmentV6 absCMailFragmentV6, List list, boolean isRead) {
        absCMailFragmentV6.markMailsRead(list, isRead);
    }

    public static void invokeDelete(AbsCMailFragmentV6 absCMailFragmentV6, List list, Consumer consumer) {
        absCMailFragmentV6.deleteMails(list, consumer);
    }

    public static void invokeMove(AbsCMailFragmentV6 absCMailFragmentV6, List list) {
        absCMailFragmentV6.moveMails(list);
    }

    public static void invokeApplyTag(AbsCMailFragmentV6 absCMailFragmentV6, List list, String token, boolean add) {
        absCMailFragmentV6.applyMailTag(list, token, add);
    }

    public static void invokeMarkDialog(AbsCMailFragmentV6 absCMailFragmentV6) {
        absCMailFragmentV6.showMarkDialog();
    }

    /**
     * Hands out the same guard the item click listener locks, so code outside can release it.
     */
    public static ClickGuard getClickGuard(AbsCMailFragmentV6 absCMailFragmentV6) {
        return absCMailFragmentV6.clickGuard;
    }

    public static void invokeApplyTagOption(AbsCMailFragmentV6 absCMailFragmentV6, List list, String token, boolean add, boolean override) {
        absCMailFragmentV6.applyMailTagOption(list, token, add, override);
    }

    /**
     * Runs on any dismissal of the delete confirm dialog and reports false to a non-null consumer.
     */
    public static void onDeleteDialogDismissed(Consumer consumer, DialogInterface dialogInterface) {
        if (consumer != null) {
            consumer.accept(false);
        }
    }
}
