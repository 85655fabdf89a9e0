/*
 * Builds and shows the confirmation dialog for forwarding messages or shares to one or more
 * recipients. It also provides helpers that turn MessageRecipientDataObject lists into ids,
 * conversations, contact identities, names and avatars. Each dialog method ends in
 * showForwardDialogImpl, which inflates the layout, shows a single recipient with name and avatar
 * or several in a grid, fills a preview or tip area, and wires up an append-text box capped at 300
 * characters. An OnDialogListener provides the preview and tip and receives send or cancel. A
 * shared one-element flag makes a close without either button report a cancel exactly once. Dialog
 * and share events go out as local broadcasts.
 */
package com.alibaba.android.dingtalkim.forward.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.NameInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.android.dingtalkim.forward.AtInputTextWatcher;
import com.alibaba.android.dingtalkim.forward.BaseForwardHandler;
import com.alibaba.android.dingtalkim.forward.ForwardAppendInfo;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.plugininterface.IChatTextPreSendCheckPlugin;
import com.alibaba.android.dingtalkim.views.ExpandableGridView;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AbSwitches;
import unnamed.AppContextHolder2;
import unnamed.ChatPluginRegistry;
import unnamed.ConversationGroupChecker;
import unnamed.CollectionUtils4;
import unnamed.DrawableIds3;
import unnamed.FeatureFlags;
import unnamed.IdRes5;
import unnamed.LayoutRes3;
import unnamed.Logger;
import unnamed.PreSendCheckResult;
import unnamed.PreviewHolder;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.UiDimens;

public class ForwardUtils {
    /**
     * Read at the top of most methods. When the runtime supports a method's key, the call goes
     * through it and the body is skipped, returning the dispatched result where the method has
     * one.
     */
    private static transient IpChange $ipChange;

    /**
     * Callbacks the forward dialog makes. getPreviewHolder, and onFillTipInfo when no preview is
     * used, run while the dialog is built. onResetAppendHint runs after the append box is set up.
     * Then either onPositiveClick, with the typed text or null, or onNegativeClick runs when it
     * closes.
     */
    @Keep
    public interface OnDialogListener {
        PreviewHolder getPreviewHolder();

        void onFillTipInfo(TextView textView);

        void onNegativeClick();

        /**
         * Receives null when the append box was left empty. Otherwise it receives the full
         * untrimmed text together with any mention maps.
         */
        void onPositiveClick(ForwardAppendInfo forwardAppendInfo);

        void onResetAppendHint(EditText editText);
    }

    /**
     * Single-action callback for showConfirmDialog. It runs on confirm, or at once when there is
     * no message to confirm.
     */
    public interface OnDDAlertDialogPositiveClickListener {
        void onPositiveClick();
    }

    /**
     * Default title, no prefilled text, and the append box requested visible. It passes straight
     * through to showForwardDialogWithFlag with the flag false.
     */
    public static void showSimpleForwardDialog(Activity activity, List<MessageRecipientDataObject> list, OnDialogListener onDialogListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784062581")) {
            ipChange.ipc$dispatch("-1784062581", new Object[]{activity, list, onDialogListener});
            return;
        }
        showForwardDialogWithFlag(activity, list, false, onDialogListener);
    }

    /**
     * An empty title falls back to the one-or-many default. The append box is shown unless a
     * restricted group is among the recipients.
     */
    public static void showForwardDialogWithTitle(Activity activity, List<MessageRecipientDataObject> list, String str, ForwardAppendInfo forwardAppendInfo, OnDialogListener onDialogListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1166403285")) {
            ipChange.ipc$dispatch("1166403285", new Object[]{activity, list, str, forwardAppendInfo, onDialogListener});
            return;
        }
        showForwardDialogImpl(activity, list, str, forwardAppendInfo, false, onDialogListener);
    }

    /**
     * A true flag hides the append-text box. Title and prefill are left at their defaults, null
     * here.
     */
    public static void showForwardDialogWithFlag(Activity activity, List<MessageRecipientDataObject> list, boolean z, OnDialogListener onDialogListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1166372163")) {
            ipChange.ipc$dispatch("1166372163", new Object[]{activity, list, Boolean.valueOf(z), onDialogListener});
            return;
        }
        showForwardDialogImpl(activity, list, null, null, z, onDialogListener);
    }

    /**
     * Wraps a BaseForwardHandler in an anonymous listener that shares to every recipient on
     * confirm. Nothing is shown when the activity, list or handler is null, or when the list is
     * empty.
     */
    public static void showForwardDialog(Activity activity, List<MessageRecipientDataObject> list, ForwardAppendInfo forwardAppendInfo, BaseForwardHandler baseForwardHandler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-398090948")) {
            ipChange.ipc$dispatch("-398090948", new Object[]{activity, list, forwardAppendInfo, baseForwardHandler});
            return;
        }
        if (activity != null && list != null && !list.isEmpty() && baseForwardHandler != null) {
            showForwardDialogWithTitle(activity, list, null, forwardAppendInfo, new OnDialogListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onPositiveClick(ForwardAppendInfo forwardAppendInfo) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-880855524")) {
                        ipChange.ipc$dispatch("-880855524", new Object[]{this, forwardAppendInfo});
                        return;
                    }
                    // The share runs first. The click event then records the recipient count:
                    // three recipients give chat_count "3".
                    baseForwardHandler.share2Conversations(activity, list, forwardAppendInfo);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("chat_count", String.valueOf(list.size()));
                    SpmTracker.getTracker().ctrlClicked("chat_forward_alert_send_clicked", hashMap);
                }

                @Override
                public void onNegativeClick() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "333023148")) {
                        ipChange.ipc$dispatch("333023148", new Object[]{this});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("chat_forward_alert_cancel_clicked");
                }

                @Override
                public void onFillTipInfo(TextView textView) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-190745173")) {
                        ipChange.ipc$dispatch("-190745173", new Object[]{this, textView});
                    } else if (textView != null) {
                        baseForwardHandler.fillForwardTip(textView);
                    }
                }

                @Override
                public void onResetAppendHint(EditText editText) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-383238352")) {
                        ipChange.ipc$dispatch("-383238352", new Object[]{this, editText});
                        return;
                    }
                    baseForwardHandler.resetAppendHint(editText);
                }

                @Override
                public PreviewHolder getPreviewHolder() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "427425866")) {
                        return (PreviewHolder) ipChange.ipc$dispatch("427425866", new Object[]{this});
                    }
                    // With no preview holder, the dialog hides the preview frame and the handler
                    // fills the tip line instead.
                    return null;
                }
            });
        }
    }

    /**
     * str is the channel and str2 the share URL; they are swapped into ForwardSendListener's
     * URL-first constructor. The same null and empty checks as showForwardDialog apply before
     * anything is shown.
     */
    public static void showShareForwardDialog(Activity activity, List<MessageRecipientDataObject> list, ForwardAppendInfo forwardAppendInfo, BaseForwardHandler baseForwardHandler, String str, String str2, DingtalkConversation dingtalkConversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1289513365")) {
            ipChange.ipc$dispatch("-1289513365", new Object[]{activity, list, forwardAppendInfo, baseForwardHandler, str, str2, dingtalkConversation});
            return;
        }
        if (activity != null && list != null && !list.isEmpty() && baseForwardHandler != null) {
            showForwardDialogWithTitle(activity, list, null, forwardAppendInfo, new ForwardSendListener(str2, str, activity, dingtalkConversation, baseForwardHandler));
        }
    }

    /**
     * str is only checked for emptiness and is not displayed; the title comes from a string
     * resource and str2 is the message. An empty str does nothing at all. An empty str2 skips the
     * dialog and runs the listener at once.
     */
    public static void showConfirmDialog(Activity activity, String str, String str2, final OnDDAlertDialogPositiveClickListener onDDAlertDialogPositiveClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686356305")) {
            ipChange.ipc$dispatch("1686356305", new Object[]{activity, str, str2, onDDAlertDialogPositiveClickListener});
            return;
        }
        if (activity != null && !TextUtils.isEmpty(str)) {
            if (TextUtils.isEmpty(str2)) {
                if (onDDAlertDialogPositiveClickListener != null) {
                    onDDAlertDialogPositiveClickListener.onPositiveClick();
                }
            } else {
                // The positive handler tolerates a null listener, so the dialog simply closes on
                // confirm when none was given.
                new DDAppCompatAlertDialog.Builder(activity).setTitle(StringRes6.chat_forward_dialog_title).setPositiveButton(StringRes6.chat_forward_yes, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    public void onClick(DialogInterface dialogInterface, int i) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1968368016")) {
                            ipChange.ipc$dispatch("-1968368016", new Object[]{this, dialogInterface, Integer.valueOf(i)});
                            return;
                        }
                        OnDDAlertDialogPositiveClickListener listener = onDDAlertDialogPositiveClickListener;
                        if (listener != null) {
                            listener.onPositiveClick();
                        }
                    }
                }).setNegativeButton(StringRes6.chat_forward_no, null).setMessage(str2).show();
            }
        }
    }

    /**
     * Does nothing for a null activity or a null or empty list. Otherwise it builds and wires the
     * dialog in this order: title, recipient area, preview or tip, append box, buttons, dismiss
     * handling, show, then window size and the show broadcast. The listener may be null, in which
     * case no callbacks run.
     */
    public static void showForwardDialogImpl(Activity activity, List<MessageRecipientDataObject> list, String str, ForwardAppendInfo forwardAppendInfo, boolean z, OnDialogListener onDialogListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1858466503")) {
            ipChange.ipc$dispatch("-1858466503", new Object[]{activity, list, str, forwardAppendInfo, Boolean.valueOf(z), onDialogListener});
            return;
        }
        if (activity != null && list != null && !list.isEmpty()) {
            // Restricted group recipients get no append-text input
            if (hasRestrictedConversation(list)) {
                z = true;
            }
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity, StyleRes.DtTheme_Widget_Dialog_Forward);
            String str2 = null;
            // An explicit non-empty title wins. Otherwise the default wording follows the list
            // size: two or more recipients pick dt_im_trans_to_multiple, one picks
            // dt_im_trans_to_single.
            if (!TextUtils.isEmpty(str)) {
                builder.setTitle(str);
            } else if (list.size() > 1) {
                builder.setTitle(StringRes6.dt_im_trans_to_multiple);
            } else {
                builder.setTitle(StringRes6.dt_im_trans_to_single);
            }
            final View inflate = LayoutInflater.from(activity).inflate(LayoutRes3.box_msg_forward, null);
            builder.setView(inflate);
            ExpandableGridView expandableGridView = (ExpandableGridView) inflate.findViewById(IdRes5.gv_content);
            // In landscape the grid is fully expanded.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                expandableGridView.setExpanded(true);
            }
            View relativeLayout = inflate.findViewById(IdRes5.rl_single_parent);
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(IdRes5.fl_custom_view);
            // One recipient gets the large avatar-and-name row. Two or more get the grid, whose
            // adapter reads the caller's list directly by index, so its count and items follow
            // that list while the dialog is open.
            if (list.size() == 1) {
                relativeLayout.setVisibility(View.VISIBLE);
                expandableGridView.setVisibility(View.GONE);
                AvatarImageView avatarImageView = (AvatarImageView) relativeLayout.findViewById(IdRes5.aiv_head);
                TextView textView = (TextView) relativeLayout.findViewById(IdRes5.tv_name);
                bindRecipientAvatar(avatarImageView, list.get(0), activity);
                setRecipientName(textView, list.get(0));
                // Fetches the profile only when setRecipientName left the name empty. It fills in
                // the name and avatar when the reply arrives.
                bindContactProfile(activity, textView, avatarImageView, list.get(0));
            } else {
                relativeLayout.setVisibility(View.GONE);
                expandableGridView.setVisibility(View.VISIBLE);
                expandableGridView.setAdapter(new BaseAdapter() {
                    private static transient IpChange $ipChange;

                    public int getCount() {
                        IpChange ipChange = $ipChange;
                        return AndroidInstantRuntime.support(ipChange, "-2060968030") ? ((Integer) ipChange.ipc$dispatch("-2060968030", new Object[]{this})).intValue() : list.size();
                    }

                    public MessageRecipientDataObject getItem(int i) {
                        IpChange ipChange = $ipChange;
                        return AndroidInstantRuntime.support(ipChange, "1154881980") ? (MessageRecipientDataObject) ipChange.ipc$dispatch("1154881980", new Object[]{this, Integer.valueOf(i)}) : list.get(i);
                    }

                    public long getItemId(int i) {
                        IpChange ipChange = $ipChange;
                        return AndroidInstantRuntime.support(ipChange, "-2120140775") ? ((Long) ipChange.ipc$dispatch("-2120140775", new Object[]{this, Integer.valueOf(i)})).longValue() : (long) i;
                    }

                    public View getView(int i, View view, ViewGroup viewGroup) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "418520215")) {
                            return (View) ipChange.ipc$dispatch("418520215", new Object[]{this, Integer.valueOf(i), view, viewGroup});
                        }
                        AvatarHolder avatarHolder;
                        // A new row stores its avatar view in an AvatarHolder tag, and a recycled
                        // row reads it back, so findViewById runs once per row view.
                        if (view == null) {
                            view = LayoutInflater.from(activity).inflate(LayoutRes3.box_msg_fowward_item, viewGroup, false);
                            avatarHolder = new AvatarHolder();
                            view.setTag(avatarHolder);
                            AvatarHolder.setAvatarView(avatarHolder, (AvatarImageView) view.findViewById(IdRes5.aiv_head));
                        } else {
                            avatarHolder = (AvatarHolder) view.getTag();
                        }
                        ForwardUtils.bindRecipientAvatar(AvatarHolder.getAvatarView(avatarHolder), getItem(i), activity);
                        return view;
                    }
                });
            }
            TextView textView2 = (TextView) inflate.findViewById(IdRes5.tv_tip_info);
            // With no listener, neither the preview frame nor the tip line has its visibility
            // changed here, so both keep what the layout sets.
            if (onDialogListener != null) {
                PreviewHolder previewHolder;
                View previewView = null;
                // A preview is used only when the feature flag is on and the listener returns a
                // holder whose view is non-null. In every other case the tip line is shown and the
                // listener fills it.
                if (FeatureFlags.isForwardDialogPreviewEnabled() && (previewHolder = onDialogListener.getPreviewHolder()) != null) {
                    previewView = previewHolder.getView();
                }
                if (previewView != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.GONE);
                    frameLayout.addView(previewView);
                } else {
                    frameLayout.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                    onDialogListener.onFillTipInfo(textView2);
                }
            }
            final EditText editText = (EditText) inflate.findViewById(IdRes5.et_content);
            // The hint uses the group wording only for a single group recipient, and the single
            // wording otherwise; see getLeaveMsgTip.
            editText.setHint(getLeaveMsgTip(list));
            if (forwardAppendInfo != null) {
                str2 = forwardAppendInfo.appendText;
            }
            if (!TextUtils.isEmpty(str2)) {
                editText.setText(str2);
                // The cursor moves to the end of the prefilled text: a 5-character prefill places
                // it at 5.
                editText.setSelection(str2.length());
            }
            // @-mention support is attached only for a single recipient whose data is a
            // DingtalkConversation, and only when the activity is a DingtalkBaseActivity. In every
            // other case the watcher is null, and a send carries null mention maps.
            final AtInputTextWatcher atInputTextWatcher = (list.size() != 1 || !(list.get(0).getData() instanceof DingtalkConversation) || !(activity instanceof DingtalkBaseActivity)) ? null : new AtInputTextWatcher((DingtalkBaseActivity) activity, (DingtalkBaseActivity) activity, ((DingtalkConversation) list.get(0).getData()).mConversation, editText);
            if (atInputTextWatcher != null) {
                editText.addTextChangedListener(atInputTextWatcher);
            }
            // Hiding affects only visibility. Any prefilled text stays in the box and is still
            // read by the positive handler.
            editText.setVisibility(z ? View.GONE : View.VISIBLE);
            editText.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1490119864")) {
                        ipChange.ipc$dispatch("1490119864", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getTracker().ctrlClicked("Button-chat_forward_alert_content_clicked");
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                private static transient IpChange $ipChange;

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-767738461")) {
                        ipChange.ipc$dispatch("-767738461", new Object[]{this, charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
                    }
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "584399811")) {
                        ipChange.ipc$dispatch("584399811", new Object[]{this, charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
                    }
                }

                // Runs after each edit. Above 300 characters a limit toast appears and the excess
                // is cut: 320 characters lose the last 20. The delete fires this watcher again,
                // which then sees exactly 300 and stops.
                public void afterTextChanged(Editable editable) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1954209120")) {
                        ipChange.ipc$dispatch("-1954209120", new Object[]{this, editable});
                    } else if (editable.length() > 300) {
                        // Cut the append text down to the 300-character limit
                        ToastUtils.showToast(activity.getString(StringRes6.dt_append_text_send_limit, 300));
                        ((SpannableStringBuilder) editable).delete(300, editable.length());
                    }
                }
            });
            if (onDialogListener != null) {
                // Called after the hint, prefill, watchers and visibility are all set, so it works
                // on the box in its final state.
                onDialogListener.onResetAppendHint(editText);
            }
            // Set once the dialog is closed through one of its buttons
            final boolean[] zArr = {false};
            // One recipient gets the plain send label. More recipients get a count: 4 recipients
            // format "4" into the label. The null listener is replaced after show() by a direct
            // button listener, so the dialog does not close on its own when a send check fails.
            builder.setPositiveButton(list.size() == 1 ? AppContextHolder2.getInstance().getContext().getString(StringRes6.dt_im_trans_to_multiple_action_send) : AppContextHolder2.getInstance().getContext().getString(StringRes6.dt_im_trans_to_multiple_send_with_count, String.valueOf(list.size())), null);
            // Reports the cancel itself and sets the flag, so the dismiss listener does not report
            // it a second time.
            builder.setNegativeButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(DialogInterface dialogInterface, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1397815609")) {
                        ipChange.ipc$dispatch("1397815609", new Object[]{this, dialogInterface, Integer.valueOf(i)});
                        return;
                    }
                    OnDialogListener listener = onDialogListener;
                    if (listener != null) {
                        listener.onNegativeClick();
                    }
                    ToastUtils.hideSoftInput(null, inflate);
                    zArr[0] = true;
                    SpmTracker.getTracker().ctrlClicked("Button-chat_forward_alert_cancel_clicked");
                }
            });
            // Runs on every close. It releases the mention watcher, and reports a cancel only when
            // neither button set the flag, as with the back key.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                private static transient IpChange $ipChange;

                public void onDismiss(DialogInterface dialogInterface) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1767810901")) {
                        ipChange.ipc$dispatch("-1767810901", new Object[]{this, dialogInterface});
                        return;
                    }
                    AtInputTextWatcher watcher = atInputTextWatcher;
                    if (watcher != null) {
                        watcher.destroy();
                    }
                    if (!zArr[0]) {
                        OnDialogListener listener = onDialogListener;
                        if (listener != null) {
                            listener.onNegativeClick();
                        }
                    }
                }
            });
            final AlertDialog show = builder.show();
            // Touches outside the dialog do not close it. The same setting is applied again after
            // the window setup.
            show.setCanceledOnTouchOutside(false);
            // The positive button exists only after show(). If it is missing, the method returns
            // here and skips the width setup and the show broadcast.
            View button = show.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button == null) {
                Logger.warn("ForwardUtils", "positiveButton == null, so ignore it!");
                return;
            }
            button.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2039639092")) {
                        ipChange.ipc$dispatch("2039639092", new Object[]{this, view});
                        return;
                    }
                    // This broadcast goes out before any check. Receivers hear of the click even
                    // when the send check below keeps the dialog open.
                    if (AbSwitches.isForwardConfigDialogEnabled()) {
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("intent_action_forward_config_dialog_click_ok"));
                    }
                    if (onDialogListener != null) {
                        ForwardAppendInfo forwardAppendInfo = null;
                        // Empty text skips the send check, and onPositiveClick receives null
                        // append info.
                        if (!TextUtils.isEmpty(editText.getText())) {
                            IChatTextPreSendCheckPlugin plugin = ChatPluginRegistry.getInstance().getPreSendCheckPlugin();
                            if (plugin != null) {
                                PreSendCheckResult preSendCheck = plugin.preSendCheck(editText.getText().toString());
                                // A failed check shows its title and message and returns before
                                // the flag is set and before dismiss. The dialog stays open for
                                // editing.
                                if (preSendCheck != null && !preSendCheck.passed) {
                                    ToastUtils.showCheckFailTip(preSendCheck.title, preSendCheck.message);
                                    return;
                                }
                            }
                            HashMap atUserMap = atInputTextWatcher == null ? null : atInputTextWatcher.getAtUserMap();
                            HashMap atNameMap = atInputTextWatcher == null ? null : atInputTextWatcher.getAtNameMap();
                            String appendText = editText.getText().toString();
                            forwardAppendInfo = new ForwardAppendInfo(appendText, atUserMap, atNameMap);
                            // Only the trimmed length is logged: "  hi " logs 2. The text placed
                            // in ForwardAppendInfo is untrimmed.
                            Logger.infoConcat("ForwardUtils", "showForwardDialog etContent is not empty, trim length=", Integer.valueOf(appendText != null ? appendText.trim().length() : 0));
                        }
                        onDialogListener.onPositiveClick(forwardAppendInfo);
                    }
                    ToastUtils.hideSoftInput(null, inflate);
                    // The flag is set before dismiss() so the dismiss listener does not also
                    // report a cancel.
                    zArr[0] = true;
                    show.dismiss();
                }
            });
            Window window = show.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                int screenWidth = ToastUtils.getScreenWidth(activity);
                // Width is the screen minus one margin on each side. A 1080-pixel screen with a
                // margin of 48 gives 1080 - 96 = 984.
                int width = screenWidth - (UiDimens.dialogHorizontalMargin * 2);
                attributes.width = width;
                Logger.infoConcat("ForwardUtils", "showForwardDialog width=", Integer.valueOf(width), ",screen width=", Integer.valueOf(screenWidth));
                // No fractional horizontal margin is applied on top, so the computed width alone
                // sets the dialog's size.
                attributes.horizontalMargin = 0.0f;
                window.setAttributes(attributes);
                if (window.getDecorView() != null) {
                    // Padding is cleared so the content spans the full computed width, and the
                    // rounded background resource replaces the default frame.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.getDecorView().setBackgroundResource(DrawableIds3.bg_corner_8_fg_z1);
                }
            }
            show.setCanceledOnTouchOutside(false);
            // The show broadcast is sent only while the config-dialog switch is off. With the
            // switch on, only the click broadcast in the positive handler is sent.
            if (!AbSwitches.isForwardConfigDialogEnabled()) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("intent_action_dialog_show"));
            }
        }
    }

    /**
     * Delegates to sendShareSuccessBroadcast. ForwardSendCallback calls it after a share send
     * succeeds.
     */
    public static void notifyShareSuccess(Activity activity, String str) {
        sendShareSuccessBroadcast(activity, str);
    }

    /**
     * Reads the feedId query parameter from the share URL and broadcasts it as feed_id. An empty
     * URL sends nothing, and a URL without feedId still broadcasts with a null extra. An opaque
     * URI makes getQueryParameter throw, and the catch absorbs that along with any other
     * exception.
     */
    public static void sendShareSuccessBroadcast(Activity activity, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-573075526")) {
            ipChange.ipc$dispatch("-573075526", new Object[]{activity, str});
            return;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                String queryParameter = Uri.parse(str).getQueryParameter("feedId");
                Intent intent = new Intent("com.alibaba.odyssey.action.SHARE_SUCCESS");
                intent.putExtra("feed_id", queryParameter);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                Logger.info("ForwardUtils", "sendShareSuccessBroadcast com.alibaba.odyssey.action.SHARE_SUCCESS; feedId: " + queryParameter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wraps one conversation in a single-element recipient list. It returns null when the
     * conversation is null or cannot be converted, and never returns an empty list.
     */
    public static List<MessageRecipientDataObject> toRecipients(DingtalkConversation dingtalkConversation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1657447829")) {
            return (List) ipChange.ipc$dispatch("-1657447829", new Object[]{dingtalkConversation});
        } else if (dingtalkConversation == null) {
            return null;
        } else {
            MessageRecipientDataObject fromConversation = MessageRecipientDataObject.fromConversation(dingtalkConversation);
            if (fromConversation != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(fromConversation);
                return arrayList;
            }
            return null;
        }
    }

    /**
     * A contact first shows its nick and media id. Outside the personal sub-domain the avatar is
     * then overridden by the single chat held in memory, if one is found. A group uses the group
     * avatar. Other types, and null arguments, leave the view untouched.
     */
    public static void bindAvatar(AvatarImageView avatarImageView, MessageRecipientDataObject messageRecipientDataObject, Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1084097300")) {
            ipChange.ipc$dispatch("-1084097300", new Object[]{avatarImageView, messageRecipientDataObject, activity});
            return;
        }
        if (avatarImageView != null && messageRecipientDataObject != null) {
            if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.CONTACT && (messageRecipientDataObject.getData() instanceof UserIdentityObject)) {
                UserIdentityObject userIdentityObject = (UserIdentityObject) messageRecipientDataObject.getData();
                avatarImageView.showAvatar(userIdentityObject.nick, userIdentityObject.mediaId);
                if (SubDomain.PERSONAL != DDDomain.getSubDomain(activity)) {
                    String cid = AbSwitches.isRecipientCidEnabled() ? messageRecipientDataObject.getCid() : null;
                    // An empty cid, or one left null because the switch is off, falls back to the
                    // id built from the contact's uid and the current user's uid.
                    if (TextUtils.isEmpty(cid)) {
                        cid = ConversationUtils.getSingleConversationId(userIdentityObject.uid, UserEngineInterface.getInstance().getCurrentUid());
                    }
                    Conversation conversationFromMemory = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid);
                    if (conversationFromMemory != null) {
                        ConversationUtils.bindConversationAvatar(conversationFromMemory, avatarImageView);
                    }
                }
            } else if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION && (messageRecipientDataObject.getData() instanceof DingtalkConversation)) {
                ConversationUtils.bindGroupAvatar(avatarImageView, (DingtalkConversation) messageRecipientDataObject.getData(), null);
            }
        }
    }

    /**
     * A contact shows displayName, or nick when that is empty. A group shows the conversation
     * title. Other types leave the text as it was, which bindContactProfile relies on to decide
     * whether to fetch.
     */
    public static void setRecipientName(TextView textView, MessageRecipientDataObject messageRecipientDataObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1952925130")) {
            ipChange.ipc$dispatch("-1952925130", new Object[]{textView, messageRecipientDataObject});
        } else if (textView != null && messageRecipientDataObject != null) {
            if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.CONTACT && (messageRecipientDataObject.getData() instanceof UserIdentityObject)) {
                UserIdentityObject userIdentityObject = (UserIdentityObject) messageRecipientDataObject.getData();
                String str = userIdentityObject.displayName;
                if (TextUtils.isEmpty(str)) {
                    str = userIdentityObject.nick;
                }
                textView.setText(str);
            } else if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION && (messageRecipientDataObject.getData() instanceof DingtalkConversation)) {
                textView.setText(ConversationUtils.getConversationTitle((DingtalkConversation) messageRecipientDataObject.getData()));
            }
        }
    }

    /**
     * Delegates to bindAvatar with no extra work. Both the single-recipient row and the grid rows
     * use it.
     */
    public static void bindRecipientAvatar(AvatarImageView avatarImageView, MessageRecipientDataObject messageRecipientDataObject, Activity activity) {
        bindAvatar(avatarImageView, messageRecipientDataObject, activity);
    }

    /**
     * Acts only for a contact with a uid above zero whose name is still empty after
     * setRecipientName. It fetches the profile, and when the reply arrives it sets the display
     * name built from alias and nick, unless that is empty, and the avatar. With an activity, the
     * listener is first wrapped by SpmTracker.bindToActivity.
     */
    public static void bindContactProfile(Activity activity, TextView textView, AvatarImageView avatarImageView, MessageRecipientDataObject messageRecipientDataObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-511433157")) {
            ipChange.ipc$dispatch("-511433157", new Object[]{activity, textView, avatarImageView, messageRecipientDataObject});
            return;
        }
        long uid = 0;
        if (textView != null && avatarImageView != null && messageRecipientDataObject != null && messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.CONTACT && (messageRecipientDataObject.getData() instanceof UserIdentityObject) && TextUtils.isEmpty(textView.getText())) {
            UserIdentityObject userIdentityObject = (UserIdentityObject) messageRecipientDataObject.getData();
            if (userIdentityObject != null) {
                uid = userIdentityObject.uid;
            }
            if (uid > 0) {
                ApiEventListener<UserProfileObject> apiEventListener = new ApiEventListener<UserProfileObject>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataReceived(UserProfileObject userProfileObject) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-322184991")) {
                            ipChange.ipc$dispatch("-322184991", new Object[]{this, userProfileObject});
                            return;
                        }
                        if (userProfileObject != null) {
                            String displayName = NameInterface.getInstance().getDisplayName(userProfileObject.alias, userProfileObject.nick, null, null);
                            if (!TextUtils.isEmpty(displayName)) {
                                textView.setText(displayName);
                            }
                            // The avatar is updated even when the display name is empty, using the
                            // profile's media id.
                            avatarImageView.showAvatar(displayName, userProfileObject.avatarMediaId);
                        }
                    }

                    @Override
                    public void onException(String str, String str2) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-860260788")) {
                            ipChange.ipc$dispatch("-860260788", new Object[]{this, str, str2});
                        }
                    }

                    @Override
                    public void onProgress(Object obj, int i) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1476493169")) {
                            ipChange.ipc$dispatch("1476493169", new Object[]{this, obj, Integer.valueOf(i)});
                        }
                    }
                };
                ApiEventListener<UserProfileObject> apiEventListener2 = apiEventListener;
                if (activity != null) {
                    apiEventListener2 = SpmTracker.bindToActivity(apiEventListener, ApiEventListener.class, activity);
                }
                ContactInterface.getInstance().fetchUserProfile(userIdentityObject.uid, apiEventListener2);
            }
        }
    }

    /**
     * A contact gives its uid followed by a colon: uid 42 gives "42:". A group gives its
     * conversation id. Null entries, uids of 0 or below, empty ids and other types are skipped, so
     * the result can be empty. It is null only for a null or empty input.
     */
    public static List<String> toRecipientIds(List<MessageRecipientDataObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1197737845")) {
            return (List) ipChange.ipc$dispatch("1197737845", new Object[]{list});
        } else if (list == null || list.isEmpty()) {
            return null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (MessageRecipientDataObject messageRecipientDataObject : list) {
                if (messageRecipientDataObject != null) {
                    if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.CONTACT && (messageRecipientDataObject.getData() instanceof UserIdentityObject)) {
                        UserIdentityObject userIdentityObject = (UserIdentityObject) messageRecipientDataObject.getData();
                        if (userIdentityObject.uid > 0) {
                            arrayList.add(String.valueOf(userIdentityObject.uid) + ":");
                        }
                    } else if (messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION && (messageRecipientDataObject.getData() instanceof DingtalkConversation)) {
                        String conversationId = ConversationUtils.getConversationId((DingtalkConversation) messageRecipientDataObject.getData());
                        if (!TextUtils.isEmpty(conversationId)) {
                            arrayList.add(conversationId);
                        }
                    }
                }
            }
            return arrayList;
        }
    }

    /**
     * Keeps the group entries that hold a DingtalkConversation, in list order. It returns null for
     * a null or empty input, and possibly an empty list otherwise.
     */
    public static ArrayList<DingtalkConversation> getGroupConversations(List<MessageRecipientDataObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-48538552")) {
            return (ArrayList) ipChange.ipc$dispatch("-48538552", new Object[]{list});
        } else if (list == null || list.isEmpty()) {
            return null;
        } else {
            ArrayList<DingtalkConversation> arrayList = new ArrayList<>();
            for (MessageRecipientDataObject messageRecipientDataObject : list) {
                if (messageRecipientDataObject != null && messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION && (messageRecipientDataObject.getData() instanceof DingtalkConversation)) {
                    arrayList.add((DingtalkConversation) messageRecipientDataObject.getData());
                }
            }
            return arrayList;
        }
    }

    /**
     * Returns the group hint only when the list holds exactly one entry whose type is a group. An
     * empty list, several recipients, a null entry or a contact all give the single hint.
     */
    public static String getLeaveMsgTip(List<MessageRecipientDataObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1571835545")) {
            return (String) ipChange.ipc$dispatch("1571835545", new Object[]{list});
        }
        String tip = ResourceUtils.getString(StringRes6.dt_im_trans_to_multiple_select_leave_msg_tip_single);
        if (CollectionUtils4.isEmpty(list)) {
            return tip;
        }
        if (list.size() != 1) {
            return tip;
        }
        MessageRecipientDataObject messageRecipientDataObject = list.get(0);
        if (messageRecipientDataObject == null || messageRecipientDataObject.getType() != MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION) {
            return tip;
        }
        return ResourceUtils.getString(StringRes6.dt_im_trans_to_multiple_select_leave_msg_tip_group);
    }

    /**
     * Keeps the contact entries that hold a UserIdentityObject, in list order. It returns null for
     * a null or empty input, and possibly an empty list otherwise.
     */
    public static ArrayList<UserIdentityObject> getContactIdentities(List<MessageRecipientDataObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-17286174")) {
            return (ArrayList) ipChange.ipc$dispatch("-17286174", new Object[]{list});
        } else if (list == null || list.isEmpty()) {
            return null;
        } else {
            ArrayList<UserIdentityObject> arrayList = new ArrayList<>();
            for (MessageRecipientDataObject messageRecipientDataObject : list) {
                if (messageRecipientDataObject != null && messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.CONTACT && (messageRecipientDataObject.getData() instanceof UserIdentityObject)) {
                    arrayList.add((UserIdentityObject) messageRecipientDataObject.getData());
                }
            }
            return arrayList;
        }
    }

    /**
     * Always false while the restricted-check switch disables the check; otherwise true at the
     * first group whose conversation is restricted. Contacts, null entries and groups without an
     * underlying conversation never count. The list itself must not be null, because the loop
     * reads it directly.
     */
    public static boolean hasRestrictedConversation(@NonNull List<MessageRecipientDataObject> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1255453025")) {
            return ((Boolean) ipChange.ipc$dispatch("-1255453025", new Object[]{list})).booleanValue();
        } else if (AbSwitches.isRestrictedCheckDisabled()) {
            return false;
        } else {
            for (MessageRecipientDataObject messageRecipientDataObject : list) {
                if (messageRecipientDataObject != null && messageRecipientDataObject.getType() == MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION && (messageRecipientDataObject.getData() instanceof DingtalkConversation)) {
                    Conversation conversation = ((DingtalkConversation) messageRecipientDataObject.getData()).mConversation;
                    if (conversation != null && ConversationGroupChecker.isRestricted(conversation)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Row tag for the recipient grid. It keeps the avatar view so a recycled row skips the lookup.
     * Its private constructor limits creation to ForwardUtils and its inner classes.
     */
    public static class AvatarHolder {
        public AvatarImageView avatarView;

        private AvatarHolder() {
        }

        /**
         * Returns the view it stores, so the store can be used inside an expression.
         */
        public static AvatarImageView setAvatarView(AvatarHolder avatarHolder, AvatarImageView avatarImageView) {
            avatarHolder.avatarView = avatarImageView;
            return avatarImageView;
        }

        public static AvatarImageView getAvatarView(AvatarHolder avatarHolder) {
            return avatarHolder.avatarView;
        }
    }
}
