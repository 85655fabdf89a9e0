/*
 * Turns a pushed JSON alert description into a conference dialog, shows it at an absolute
 * elapsedRealtime time, and carries out what its buttons ask for. showMessage parses the text and
 * showMessageObject wraps one object as a one-entry sequence. showSequenceMessage reads the ui
 * block, parses buttons, may take a conference-page hold, and picks a multi-action list, an image
 * dialog fed by an ad banner query, or an app-compat alert. Builders are filled at once, but
 * dialogs are created or shown by runnables that runDelayed runs now or posts. Clicks go through
 * handleClickAction, then release the hold; dialogs with an alertScene are tracked by the
 * session's DialogSceneTracker until dismissed.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziUpgradeLicenseResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.data.TeleRemindItem;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.mozi.biz.adoperation.AdOperationResourceType;
import com.alibaba.android.teleconf.mozi.biz.purchase.DingPhoneBizUtils;
import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdOperationManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AttrIds;
import unnamed.ColorRes5;
import unnamed.ConfBizHelper;
import unnamed.ConfHoldManager;
import unnamed.ConfSessionUtils;
import unnamed.ConfShareUtils;
import unnamed.ConferenceFlags;
import unnamed.DialogBuilders;
import unnamed.DialogSceneTracker;
import unnamed.LicenseCodec;
import unnamed.MainHandler3;
import unnamed.MultiActionItem;
import unnamed.NumberUtils2;
import unnamed.CommonNotifier;
import unnamed.RemoteDialogConfig;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.TeleLogger;
import unnamed.TeleRemindManager;
import unnamed.ThemeResolver;
import unnamed.ToastUtils;

public class ConfPushNotificationDialog {
    private static transient IpChange $ipChange;

    /**
     * Dialog slot a button lands in. Every add*Buttons method maps Positive, Negative and Neutral
     * to the builder's matching setter, and parseButtons keeps at most one Positive and one
     * Negative per message.
     */
    public enum Type {
        Positive,
        Neutral,
        Negative
    }

    /**
     * One parsed button, immutable after parseButtons builds it. clickAction is clamped to 0..5,
     * url is set only for actions 1 and 2, and nextSeqNum only for action 4. popUpMap is the same
     * sequence map for every button of a message, so a chained click can find its next entry.
     */
    public static class ButtonItem {
        public final Map<String, String> attributes;
        public final int clickAction;
        /**
         * Null when the JSON has no eventName; logButtonClick then only logs the action.
         */
        public final String eventName;
        public final String label;
        public final Integer nextSeqNum;
        public final Map<Integer, JSONObject> popUpMap;
        public final String rpcName;
        /**
         * Raw style string, defaulting to primary when absent; it drives coloring and multi-action
         * sorting, while type decides the slot.
         */
        public final String style;
        public final Type type;
        public final String url;

        public ButtonItem(Type type2, String style2, String label2, int clickAction2, String url2, String eventName2, Map<Integer, JSONObject> popUpMap2, Integer nextSeqNum2, String rpcName2, Map<String, String> attributes2) {
            this.type = type2;
            this.style = style2;
            this.label = label2;
            this.clickAction = clickAction2;
            this.url = url2;
            this.eventName = eventName2;
            this.popUpMap = popUpMap2;
            this.nextSeqNum = nextSeqNum2;
            this.rpcName = rpcName2;
            this.attributes = attributes2;
        }
    }

    /**
     * Dismiss hook set by bindDismissListener; it drops the scene's registration so the tracker no
     * longer holds the closed dialog. A null tracker makes it a no-op, and the dialog argument is
     * not used.
     */
    public static void onSceneDialogDismissed(DialogSceneTracker dialogTracker, String alertScene, DialogInterface dialog) {
        if (dialogTracker != null) {
            dialogTracker.unregister(alertScene);
        }
    }

    /**
     * Same as onSceneDialogDismissed, attached to the wrapper that showCustomDialog builds around
     * a tele dialog.
     */
    public static void onCustomSceneDialogDismissed(DialogSceneTracker dialogTracker, String alertScene, DialogInterface dialog) {
        if (dialogTracker != null) {
            dialogTracker.unregister(alertScene);
        }
    }

    /**
     * Hands the tip to the session's remind manager; when getInstance returns null the item is
     * dropped without notice.
     */
    public static void showRemindItem(IConfSession session, TeleRemindItem item) {
        if (TeleRemindManager.getInstance(session) != null) {
            TeleRemindManager.getInstance(session).addRemind(item);
        }
    }

    /**
     * Shows the tele dialog through its builder at once, then lets showCustomDialog track it by
     * scene. It is the body of buildTeleRunnable's runnable, so it runs at the scheduled time.
     */
    private void showBuilderDialog(TeleCommonAlertDialog.Builder teleDialogBuilder, IConfSession session, String alertScene, Activity activity) {
        showCustomDialog(session, teleDialogBuilder.show(), alertScene, activity);
    }

    /**
     * Registers a shown dialog under its alertScene so the session's tracker can find or close it,
     * and unregisters it on dismiss. An empty scene skips tracking entirely. The dismiss listener
     * set here replaces any earlier one on the same dialog.
     */
    public void bindDismissListener(IConfSession session, AppCompatDialog dialog, String alertScene) {
        // Like many methods here, a registered $ipChange handler for this id takes over the call
        // and the body is skipped.
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1493445663")) {
            ipChange2.ipc$dispatch("-1493445663", new Object[]{this, session, dialog, alertScene});
            return;
        }
        if (!TextUtils.isEmpty(alertScene)) {
            DialogSceneTracker dialogTracker = DialogSceneTracker.getInstance(session);
            // The listener is set even when the tracker is null; it then does nothing on dismiss.
            dialog.setOnDismissListener(di -> onSceneDialogDismissed(dialogTracker, alertScene, di));
            if (dialogTracker != null) {
                dialogTracker.register(alertScene, dialog);
            }
        }
    }

    /**
     * Wraps the tele dialog in an AppCompatDialog so the scene tracker can control it.
     */
    public void showCustomDialog(IConfSession session, final TeleCommonAlertDialog dialog, final String alertScene, Activity activity) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "979362498")) {
            ipChange2.ipc$dispatch("979362498", new Object[]{this, session, dialog, alertScene, activity});
        } else if (!TextUtils.isEmpty(alertScene)) {
            DialogSceneTracker dialogTracker = DialogSceneTracker.getInstance(session);
            // The wrapper itself is never shown. dismiss, isShowing, setOnDismissListener and show
            // all forward to the tele dialog, which showBuilderDialog has already shown, so the
            // tracker can treat it like any AppCompatDialog.
            AppCompatDialog trackedOuterDialog = new AppCompatDialog(activity) {
                private static transient IpChange $ipChange;

                @Override
                public void dismiss() {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "-1813381240")) {
                        ipChange3.ipc$dispatch("-1813381240", new Object[]{this});
                        return;
                    }
                    dialog.dismiss();
                }

                @Override
                public boolean isShowing() {
                    IpChange ipChange3 = $ipChange;
                    return AndroidInstantRuntime.support(ipChange3, "1089019") ? ((Boolean) ipChange3.ipc$dispatch("1089019", new Object[]{this})).booleanValue() : dialog.isShowing();
                }

                @Override
                public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "972663312")) {
                        ipChange3.ipc$dispatch("972663312", new Object[]{this, listener});
                        return;
                    }
                    dialog.setOnDismissListener(listener);
                }

                @Override
                public void show() {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "1184112027")) {
                        ipChange3.ipc$dispatch("1184112027", new Object[]{this});
                    } else {
                        dialog.show();
                    }
                }
            };
            // Because setOnDismissListener is overridden, this listener lands on the tele dialog,
            // so its real dismissal unregisters the scene.
            trackedOuterDialog.setOnDismissListener(di -> onCustomSceneDialogDismissed(dialogTracker, alertScene, di));
            if (dialogTracker != null) {
                dialogTracker.register(alertScene, trackedOuterDialog);
            }
        }
    }

    /**
     * Records a button press. An analytics event is sent only for a non-blank eventName; otherwise
     * only the action number is logged.
     */
    public final void logButtonClick(@Nullable String eventName, int clickAction) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-719776253")) {
            ipChange2.ipc$dispatch("-719776253", new Object[]{this, eventName, Integer.valueOf(clickAction)});
        } else if (StringUtils.isBlank(eventName)) {
            TeleLogger.log("ConfPushNotificationDialog", "logButtonClick eventName empty action: " + clickAction);
        } else {
            TeleLogger.log("ConfPushNotificationDialog", "logButtonClick eventName=" + eventName + " action=" + clickAction);
            Analytics.trackEvent(eventName);
        }
    }

    /**
     * Sort key for commercial multi-action lists: primary sorts last (key = list size), hyperlink
     * just before it (size - 1), and every other style first (0). With three buttons styled
     * primary, secondary and hyperlink, the keys are 3, 0 and 2, so sortedBy yields secondary,
     * hyperlink, primary. Equal keys keep their original order.
     */
    public static Integer sortKey(List buttons, ButtonItem buttonItem) {
        if ("primary".equals(buttonItem.style)) {
            return buttons.size();
        }
        if ("hyperlink".equals(buttonItem.style)) {
            return buttons.size() - 1;
        }
        return 0;
    }

    /**
     * Runs the task at the given elapsedRealtime time, or at once if that time has passed.
     */
    public static void runDelayed(long uptimeMillis, Runnable runnable) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-25511392")) {
            ipChange2.ipc$dispatch("-25511392", new Object[]{Long.valueOf(uptimeMillis), runnable});
            return;
        }
        // With timing 0 or any past value, postDelay is zero or negative and the task runs
        // synchronously on the calling thread. With elapsedRealtime at 10000 and timing 13000, it
        // is posted with a 3000 ms delay.
        long postDelay = uptimeMillis - SystemClock.elapsedRealtime();
        if (postDelay <= 0) {
            runnable.run();
        } else {
            MainHandler3.getHandler().postDelayed(runnable, postDelay);
        }
    }

    /**
     * Converts ui.buttons into ButtonItems in array order. It skips entries with a blank label
     * and, in upgrade (commercial) mode, entries whose attributes set is_mobile_hidden to 1. A
     * null array gives an empty list. A non-object element or a non-integer nextPopUpSequenceNum
     * throws JSONException, which showSequenceMessage catches after releasing its hold.
     */
    public final List<ButtonItem> parseButtons(JSONArray jButtons, JSONObject msgObject, Map<Integer, JSONObject> popUp, boolean isUpgrade) throws JSONException {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "728758478")) {
            return (List) ipChange2.ipc$dispatch("728758478", new Object[]{this, jButtons, msgObject, popUp, Boolean.valueOf(isUpgrade)});
        }
        List<ButtonItem> buttons = new ArrayList<>();
        if (jButtons == null) {
            DDLog.debug("ConfPushNotificationDialog", "parse buttons is null");
            return buttons;
        }
        // sceneName is read only under the new alert style; otherwise resolveButtonType gets null
        // and its close_conf rule cannot apply.
        String sceneName = ConferenceFlags.isNewAlertStyleEnabled() ? msgObject.optString("alertScene", "") : null;
        boolean hasPositiveButton = false;
        boolean hasNegativeButton = false;
        for (int btnIndex = 0; btnIndex < jButtons.length(); btnIndex++) {
            JSONObject jb = jButtons.getJSONObject(btnIndex);
            Map<String, String> attributes = null;
            // In upgrade mode attributes are parsed first, so hidden buttons are dropped before
            // they can claim the Positive or Negative slot. Otherwise attributes are parsed after
            // the other fields.
            if (isUpgrade) {
                attributes = LicenseCodec.parseAttributes(jb.optString("attributes"));
                if ("1".equals(attributes.get("is_mobile_hidden"))) {
                    continue;
                }
            }
            String l = jb.optString("label", "");
            // A blank label skips the whole entry, so no button is shown for it.
            if (StringUtils.isBlank(l)) {
                TeleLogger.log("ConfPushNotificationDialog", "buildDialogButtons button label is empty");
            } else {
                int clickAction = jb.optInt("clickAction", 0);
                // An out-of-range action is logged and downgraded to 0, which handleClickAction
                // treats as doing nothing, so the button still appears but has no action.
                if (clickAction < 0 || clickAction > 5) {
                    TeleLogger.log("ConfPushNotificationDialog", "buildDialogButtons clickAction not valid");
                    clickAction = 0;
                }
                boolean containsStyle = jb.has("style");
                // A missing style is recorded as primary, but containsStyle stays false, so
                // resolveButtonType decides the type from clickAction instead.
                String style = containsStyle ? jb.getString("style") : "primary";
                Type type = resolveButtonType(containsStyle, style, clickAction, sceneName);
                // only the first positive and the first negative button keep their type
                if (type == Type.Positive) {
                    // Example: styles primary, primary, secondary give Positive, Neutral,
                    // Negative; a fourth, secondary button would also become Neutral.
                    if (hasPositiveButton) {
                        type = Type.Neutral;
                    } else {
                        hasPositiveButton = true;
                    }
                } else if (type == Type.Negative) {
                    if (hasNegativeButton) {
                        type = Type.Neutral;
                    } else {
                        hasNegativeButton = true;
                    }
                }
                String url = null;
                // Only the link actions carry a URL. mobileUrl wins, and url is the fallback when
                // mobileUrl is absent or empty.
                if (clickAction == 1 || clickAction == 2) {
                    if (jb.has("mobileUrl")) {
                        url = jb.getString("mobileUrl");
                    }
                    if (TextUtils.isEmpty(url) && jb.has("url")) {
                        url = jb.getString("url");
                    }
                }
                Integer nextSeqNum = null;
                // A sequence number is kept only for action 4, the chaining action, and ignored
                // for every other action.
                if (jb.has("nextPopUpSequenceNum") && clickAction == 4) {
                    nextSeqNum = Integer.valueOf(jb.getInt("nextPopUpSequenceNum"));
                }
                String eventName = jb.has("eventName") ? jb.getString("eventName") : null;
                String rpcName = jb.optString("rpcName");
                if (!isUpgrade) {
                    attributes = LicenseCodec.parseAttributes(jb.optString("attributes"));
                }
                buttons.add(new ButtonItem(type, style, l, clickAction, url, eventName, popUp, nextSeqNum, rpcName, attributes));
            }
        }
        return buttons;
    }

    /**
     * Scheme test for action 1: accepts dingtalk and both web schemes, ignoring case. A null
     * scheme matches nothing, since equalsIgnoreCase(null) is false.
     */
    public final boolean isDingtalkScheme(String scheme) {
        IpChange ipChange2 = $ipChange;
        return AndroidInstantRuntime.support(ipChange2, "-778397611") ? ((Boolean) ipChange2.ipc$dispatch("-778397611", new Object[]{this, scheme})).booleanValue() : "dingtalk".equalsIgnoreCase(scheme) || isWebScheme(scheme);
    }

    /**
     * Scheme test for action 2: only http or https, ignoring case; null gives false.
     */
    public final boolean isWebScheme(String scheme) {
        IpChange ipChange2 = $ipChange;
        return AndroidInstantRuntime.support(ipChange2, "-1624361037") ? ((Boolean) ipChange2.ipc$dispatch("-1624361037", new Object[]{this, scheme})).booleanValue() : "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Recolors a button only for the secondary style, using the level-2 theme color under the new
     * alert style and level-1 otherwise. Any other style, primary included, leaves the button as
     * it is. A null button, such as an unused slot, is ignored.
     */
    public final void applyButtonStyle(Button button, String style) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1151753127")) {
            ipChange2.ipc$dispatch("1151753127", new Object[]{this, button, style});
            return;
        }
        if (button == null) {
            return;
        }
        if ("secondary".equals(style)) {
            button.setTextColor(ConferenceFlags.isNewAlertStyleEnabled() ? ThemeResolver.resolveColor(button.getContext(), AttrIds.tele_ui_attr_common_level2_base, ColorRes5.final_common_level2_base_color) : ThemeResolver.resolveColor(button.getContext(), AttrIds.tele_ui_attr_common_level1_base, ColorRes5.final_common_level1_base_color));
        }
    }

    /**
     * Defers styling to a show listener because AlertDialog.getButton returns null until the
     * dialog is shown; buildAlertRunnable therefore binds before calling show.
     */
    public final void bindButtonStyles(AlertDialog dialog, List<ButtonItem> buttons) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1101074720")) {
            ipChange2.ipc$dispatch("-1101074720", new Object[]{this, dialog, buttons});
            return;
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                IpChange ipChange3 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange3, "-1422983187")) {
                    ipChange3.ipc$dispatch("-1422983187", new Object[]{this, dialogInterface});
                    return;
                }
                // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
                // BUTTON_NEUTRAL.
                Button positiveButton = dialog.getButton(-1);
                Button negativeButton = dialog.getButton(-2);
                Button neutralButton = dialog.getButton(-3);
                // Several Neutral items all target the single neutral button, so any secondary one
                // among them recolors it.
                for (ButtonItem item : buttons) {
                    if (item.type == Type.Positive) {
                        ConfPushNotificationDialog.this.applyButtonStyle(positiveButton, item.style);
                    } else if (item.type == Type.Negative) {
                        ConfPushNotificationDialog.this.applyButtonStyle(negativeButton, item.style);
                    } else {
                        ConfPushNotificationDialog.this.applyButtonStyle(neutralButton, item.style);
                    }
                }
            }
        });
    }

    /**
     * Styles the image dialog's two buttons on show, whatever the parsed items are. The negative
     * one always gets the secondary color, while the primary call leaves the positive one
     * unchanged.
     */
    public final void bindImageButtonStyles(ImageAlertDialog dialog) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1238224910")) {
            ipChange2.ipc$dispatch("1238224910", new Object[]{this, dialog});
            return;
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onShow(DialogInterface dialogInterface) {
                IpChange ipChange3 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange3, "1171243630")) {
                    ipChange3.ipc$dispatch("1171243630", new Object[]{this, dialogInterface});
                    return;
                }
                Button cancelButton = dialog.getNegativeButton();
                Button positiveButton = dialog.getPositiveButton();
                ConfPushNotificationDialog.this.applyButtonStyle(cancelButton, "secondary");
                ConfPushNotificationDialog.this.applyButtonStyle(positiveButton, "primary");
            }
        });
    }

    /**
     * Attaches each item to the builder slot named by its type. Clicks go to
     * onAppCompatButtonClicked together with the builder, so the dialog can be dismissed.
     * parseButtons leaves at most one Positive and one Negative item, but several Neutral items
     * may be set in turn on the one neutral slot.
     */
    public final void addAppCompatButtons(Activity activity, ConfHoldManager.HoldHandle holdHandle, final DDAppCompatAlertDialog.Builder builder, List<ButtonItem> buttons, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-763631265")) {
            ipChange2.ipc$dispatch("-763631265", new Object[]{this, activity, holdHandle, builder, buttons, session, popUp});
            return;
        }
        for (final ButtonItem item : buttons) {
            if (item.type == Type.Positive) {
                builder.setPositiveButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-1787557272")) {
                            ipChange3.ipc$dispatch("-1787557272", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, builder, item, session, popUp);
                    }
                });
            } else if (item.type == Type.Negative) {
                builder.setNegativeButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "183382185")) {
                            ipChange3.ipc$dispatch("183382185", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "negative button clicked");
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, builder, item, session, popUp);
                    }
                });
            } else {
                builder.setNeutralButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-2140645654")) {
                            ipChange3.ipc$dispatch("-2140645654", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "neutral button clicked");
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, builder, item, session, popUp);
                    }
                });
            }
        }
    }

    /**
     * Uses the same slot mapping as addAppCompatButtons, but the handlers pass a null builder.
     * onAppCompatButtonClicked then skips dismissDialog; it only runs the action and releases the
     * hold.
     */
    public final void addImageButtons(Activity activity, ConfHoldManager.HoldHandle holdHandle, final ImageAlertDialog.Builder builder, List<ButtonItem> buttons, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1313428522")) {
            ipChange2.ipc$dispatch("-1313428522", new Object[]{this, activity, holdHandle, builder, buttons, session, popUp});
            return;
        }
        for (final ButtonItem item : buttons) {
            if (item.type == Type.Positive) {
                builder.setPositiveButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-312828444")) {
                            ipChange3.ipc$dispatch("-312828444", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "positive button clicked");
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, null, item, session, popUp);
                    }
                });
            } else if (item.type == Type.Negative) {
                builder.setNegativeButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "1658111013")) {
                            ipChange3.ipc$dispatch("1658111013", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "negative button clicked");
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, null, item, session, popUp);
                    }
                });
            } else {
                builder.setNeutralButton(item.label, new DialogInterface.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-665916826")) {
                            ipChange3.ipc$dispatch("-665916826", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "neutral button clicked");
                        ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, null, item, session, popUp);
                    }
                });
            }
        }
    }

    /**
     * Makes the banner image open jumpLink, and a blank link leaves the click without effect. The
     * action passed is -2, which matches none of handleClickAction's numbered cases and is neither
     * 1 nor 2. The link therefore skips the scheme checks and opens through the conference URL
     * helper or SpmTracker; with null attributes the end-page rule is skipped too.
     */
    public final void bindImageClick(final Activity activity, ImageAlertDialog.Builder builder, final IConfSession session, final String jumpLink) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1992928891")) {
            ipChange2.ipc$dispatch("1992928891", new Object[]{this, activity, builder, session, jumpLink});
        } else {
            builder.setImageClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "96093000")) {
                        ipChange3.ipc$dispatch("96093000", new Object[]{this, v});
                    } else if (!StringUtils.isBlank(jumpLink)) {
                        ConfPushNotificationDialog.this.handleClickAction(activity, -2, jumpLink, session, null, null, null, null);
                    }
                }
            });
        }
    }

    /**
     * Builds one action row per button in the given order, which showSequenceMessage has already
     * sorted with sortKey. Each row runs onAppCompatButtonClicked without a builder, so it
     * performs the action and releases the hold but does not dismiss anything itself.
     */
    public final void addMultiActions(Activity activity, ConfHoldManager.HoldHandle holdHandle, MultiActionDialog.Builder builder, List<ButtonItem> buttons, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1666197090")) {
            ipChange2.ipc$dispatch("1666197090", new Object[]{this, activity, holdHandle, builder, buttons, session, popUp});
            return;
        }
        List<MultiActionItem> actions = new ArrayList<>();
        for (int iSeq = 0; iSeq < buttons.size(); iSeq++) {
            final ButtonItem item = buttons.get(iSeq);
            MultiActionItem action = new MultiActionItem();
            action.text = item.label;
            // Only the first row after sorting gets the blue text; with keys 0, 2, 3 that is the
            // lowest-keyed button.
            if (iSeq == 0) {
                action.textColor = ResourceUtils.getColor(ColorRes5.ui_common_blue1_color);
            }
            action.action = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "-673030680")) {
                        ipChange3.ipc$dispatch("-673030680", new Object[]{this});
                        return;
                    }
                    ConfPushNotificationDialog.this.onAppCompatButtonClicked(activity, holdHandle, null, item, session, popUp);
                }
            };
            actions.add(action);
        }
        // The list is handed over whole, and an empty button list gives an empty action list.
        builder.setActions(actions);
    }

    /**
     * With no parsed buttons, the dialog gets a single I-know positive button that dismisses it
     * and releases the hold, so a non-cancelable dialog can still be closed. Otherwise each item
     * goes to its typed slot, and clicks go through onTeleButtonClicked.
     */
    public final void addTeleButtons(Activity activity, ConfHoldManager.HoldHandle holdHandle, final TeleCommonAlertDialog.Builder builder, List<ButtonItem> buttons, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-989017677")) {
            ipChange2.ipc$dispatch("-989017677", new Object[]{this, activity, holdHandle, builder, buttons, session, popUp});
        } else if (buttons == null || buttons.isEmpty()) {
            builder.setPositiveButton(ResourceUtils.getString(StringRes4.dt_common_i_know), new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange3 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange3, "-169706197")) {
                        ipChange3.ipc$dispatch("-169706197", new Object[]{this, dialog, Integer.valueOf(which)});
                        return;
                    }
                    // Dismissal goes through the builder, which holds the dialog it showed.
                    builder.dismiss();
                    if (holdHandle != null) {
                        holdHandle.release();
                    }
                }
            });
        } else {
            for (final ButtonItem item : buttons) {
                if (item.type == Type.Positive) {
                    builder.setPositiveButton(item.label, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-1930679519")) {
                                ipChange3.ipc$dispatch("-1930679519", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            ConfPushNotificationDialog.this.onTeleButtonClicked(activity, holdHandle, builder, item, session, popUp);
                        }
                    });
                } else if (item.type == Type.Negative) {
                    builder.setNegativeButton(item.label, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "40259938")) {
                                ipChange3.ipc$dispatch("40259938", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            TeleLogger.log("ConfPushNotificationDialog", "negative button clicked");
                            ConfPushNotificationDialog.this.onTeleButtonClicked(activity, holdHandle, builder, item, session, popUp);
                        }
                    });
                } else {
                    builder.setNeutralButton(item.label, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "2011199395")) {
                                ipChange3.ipc$dispatch("2011199395", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            TeleLogger.log("ConfPushNotificationDialog", "neutral button clicked");
                            ConfPushNotificationDialog.this.onTeleButtonClicked(activity, holdHandle, builder, item, session, popUp);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs a tele-dialog button press in a fixed order: log, perform the action, dismiss through
     * the builder, release the hold. Because the action runs first, a chained popup (action 4) is
     * set up before this dialog's hold is released, and it takes its own hold first if its JSON
     * asks for one.
     */
    public final void onTeleButtonClicked(Activity activity, ConfHoldManager.HoldHandle holdHandle, TeleCommonAlertDialog.Builder builder, ButtonItem buttonItem, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1347259660")) {
            ipChange2.ipc$dispatch("-1347259660", new Object[]{this, activity, holdHandle, builder, buttonItem, session, popUp});
            return;
        }
        logButtonClick(buttonItem.eventName, buttonItem.clickAction);
        handleClickAction(activity, buttonItem.clickAction, buttonItem.url, session, popUp, buttonItem.nextSeqNum, buttonItem.rpcName, buttonItem.attributes);
        if (builder != null) {
            builder.dismiss();
        }
        if (holdHandle != null) {
            holdHandle.release();
        }
    }

    /**
     * Same order as onTeleButtonClicked. The builder is null for image and multi-action dialogs,
     * and then no dismissDialog call is made.
     */
    public final void onAppCompatButtonClicked(Activity activity, ConfHoldManager.HoldHandle holdHandle, DDAppCompatAlertDialog.Builder builder, ButtonItem buttonItem, IConfSession session, Map<Integer, JSONObject> popUp) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "340911078")) {
            ipChange2.ipc$dispatch("340911078", new Object[]{this, activity, holdHandle, builder, buttonItem, session, popUp});
            return;
        }
        logButtonClick(buttonItem.eventName, buttonItem.clickAction);
        handleClickAction(activity, buttonItem.clickAction, buttonItem.url, session, popUp, buttonItem.nextSeqNum, buttonItem.rpcName, buttonItem.attributes);
        if (builder != null) {
            builder.dismissDialog();
        }
        if (holdHandle != null) {
            holdHandle.release();
        }
    }

    /**
     * Dispatches a click by action. 0 does nothing, 3 opens the upgrade-check scheme, 4 shows the
     * next popup of the same sequence, and 5 runs a named RPC. Any other value, including 1, 2 and
     * the -2 used by image clicks, opens url. Before any non-zero action, with the end-page flag
     * on, an is_not_display_end_page attribute of 1 disables the session's end page.
     */
    public final void handleClickAction(final Activity activity, int clickAction, String url, final IConfSession session, Map<Integer, JSONObject> popUp, Integer nextSeqNum, String rpcName, final Map<String, String> attributes) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "702329574")) {
            ipChange2.ipc$dispatch("702329574", new Object[]{this, activity, Integer.valueOf(clickAction), url, session, popUp, nextSeqNum, rpcName, attributes});
            return;
        }
        if (clickAction == 0) {
            TeleLogger.log("ConfPushNotificationDialog", "openUrlInDingtalk do nothing");
            return;
        }
        if (ConferenceFlags.isEndPageControlEnabled() && attributes != null && "1".equals(attributes.get("is_not_display_end_page"))) {
            ConfSessionUtils.disableEndPage(session);
        }
        if (clickAction == 3) {
            SpmTracker.from(activity).to("dingtalk://qr.dingtalk.com/about.html?conf_action=conf_action_check_upgrade");
        } else if (clickAction == 4) {
            if (nextSeqNum == null) {
                TeleLogger.log("ConfPushNotificationDialog", "no seq number for next in chain");
            } else {
                // Re-enters showSequenceMessage with the shared map; if nextSeqNum has no entry
                // there, it returns false and nothing is shown.
                showSequenceMessage(activity, session, popUp, nextSeqNum.intValue());
            }
        } else if (clickAction == 5) {
            TeleLogger.log("ConfPushNotificationDialog", "perform rpc action: " + rpcName);
            // Only upgradeLicense and getShareInfo are acted on; any other rpcName is only logged.
            if ("upgradeLicense".equals(rpcName)) {
                ConfBizHelper.upgradeLicense(session, attributes, new DDCallback<MoziUpgradeLicenseResultModel>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSuccess(MoziUpgradeLicenseResultModel model) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "178988583")) {
                            ipChange3.ipc$dispatch("178988583", new Object[]{this, model});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "updateLicenseInfo success: " + JSON.toJSONString(model));
                    }

                    @Override
                    public void onFail(ApiError error) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-51291165")) {
                            ipChange3.ipc$dispatch("-51291165", new Object[]{this, error});
                            return;
                        }
                        TeleLogger.log("ConfPushNotificationDialog", "updateLicenseInfo failed: " + ApiError.stringify(error));
                        String errorCode = error.getCode();
                        boolean used = false;
                        // The remote dialog is tried only for the two accepted codes and a usable
                        // activity. If it is not shown, or for any other code, the generic failure
                        // notice appears instead.
                        boolean isHandled = isAcceptedCode(errorCode) && ToastUtils.isActivitySafe(activity);
                        if (isHandled) {
                            used = RemoteConfigDialog.show(activity, new RemoteDialogConfig(error.getDetail()), null, null, null);
                        }
                        if (!used) {
                            CommonNotifier.getInstance().commonNotify(StringRes4.dt_conf_limit_card_use_failed);
                        }
                    }

                    // True only for the two literal codes; a null code matches neither.
                    public final boolean isAcceptedCode(String errorCode) {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "-1957283320")) {
                            return ((Boolean) ipChange3.ipc$dispatch("-1957283320", new Object[]{this, errorCode})).booleanValue();
                        } else if ("50488".equals(errorCode)) {
                            return true;
                        } else {
                            return "50489".equals(errorCode);
                        }
                    }
                });
            } else if ("getShareInfo".equals(rpcName) && !ConfShareUtils.isShareDisabled(session)) {
                DingPhoneBizUtils.showShareInfo(activity, session);
            }
        } else {
            // A null url gives a null scheme. Surrounding spaces are trimmed from a non-blank
            // scheme before matching.
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if (!StringUtils.isBlank(scheme)) {
                scheme = scheme.trim();
            }
            // Action 1 requires dingtalk, http or https, and action 2 requires http or https; a
            // failed check only logs a warning. Every other action skips both checks.
            if (clickAction != 1 || isDingtalkScheme(scheme)) {
                if (clickAction != 2 || isWebScheme(scheme)) {
                    // With the conf-URL flag on and a conference id that NumberUtils2.toLong turns
                    // into a non-zero number, the URL opens with that id. Otherwise SpmTracker
                    // navigates to it directly.
                    if (ConferenceFlags.isConfUrlEnabled() && NumberUtils2.toLong(session.getConfInfo().getConfId()) != 0) {
                        ConfBizHelper.openUrlWithConfId(url, String.valueOf(session.getConfInfo().getConfId()));
                    } else {
                        SpmTracker.from(activity).to(url);
                    }
                } else {
                    DDLog.warn("ConfPushNotificationDialog", "openUrlInSystem url not valid");
                }
            } else {
                DDLog.warn("ConfPushNotificationDialog", "openUrlInDingtalk url not valid");
            }
        }
    }

    /**
     * With an explicit style, a close_conf scene under the new alert style makes only primary
     * Positive and every other style Negative. In every other case only secondary is Negative and
     * every other style, hyperlink included, is Positive. Without a style, action 0 is Negative
     * and 1 to 5 are Positive. Example: a hyperlink button in close_conf becomes Negative;
     * elsewhere it is Positive.
     */
    public final Type resolveButtonType(boolean containsStyle, String style, int clickAction, String sceneName) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1618857902")) {
            return (Type) ipChange2.ipc$dispatch("-1618857902", new Object[]{this, Boolean.valueOf(containsStyle), style, Integer.valueOf(clickAction), sceneName});
        } else if (containsStyle) {
            if (ConferenceFlags.isNewAlertStyleEnabled() && "close_conf".equals(sceneName)) {
                return "primary".equals(style) ? Type.Positive : Type.Negative;
            }
            return "secondary".equals(style) ? Type.Negative : Type.Positive;
        } else if (clickAction == 0) {
            return Type.Negative;
        } else {
            return Type.Positive;
        }
    }

    /**
     * Entry point for a raw JSON string. Blank input returns false and a parse failure is logged.
     * Any other input returns true whether or not a dialog is shown, since showMessageObject's
     * result is not passed back.
     */
    public boolean showMessage(Activity activity, IConfSession session, String jsonMessage) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1270885925")) {
            return ((Boolean) ipChange2.ipc$dispatch("1270885925", new Object[]{this, activity, session, jsonMessage})).booleanValue();
        }
        TeleLogger.log("ConfPushNotificationDialog", "show message=" + jsonMessage);
        if (StringUtils.isBlank(jsonMessage)) {
            TeleLogger.log("ConfPushNotificationDialog", "show message is blank");
            return false;
        }
        try {
            showMessageObject(activity, session, new JSONObject(jsonMessage));
        } catch (JSONException e) {
            DDLog.warn("ConfPushNotificationDialog", "show JSONException: " + e.getMessage());
        }
        return true;
    }

    /**
     * Wraps one message as entry 0 of a fresh sequence map. A chained button in it can reach only
     * entry 0, and any other sequence number finds no entry.
     */
    public boolean showMessageObject(Activity activity, IConfSession session, JSONObject msgObject) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1635698165")) {
            return ((Boolean) ipChange2.ipc$dispatch("-1635698165", new Object[]{this, activity, session, msgObject})).booleanValue();
        }
        Map<Integer, JSONObject> tmpPopUp = new HashMap<>();
        tmpPopUp.put(0, msgObject);
        return showSequenceMessage(activity, session, tmpPopUp, 0);
    }

    /**
     * Shows entry seqNum of popUpMap. It returns false only when the entry is missing or the
     * activity is not usable, and true otherwise, even after a JSONException. A missing ui object,
     * a non-numeric timing or a malformed button throws into the catch, which releases any hold
     * taken so far.
     */
    public boolean showSequenceMessage(final Activity activity, final IConfSession session, final Map<Integer, JSONObject> popUpMap, final int seqNum) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1438135865")) {
            return ((Boolean) ipChange2.ipc$dispatch("1438135865", new Object[]{this, activity, session, popUpMap, Integer.valueOf(seqNum)})).booleanValue();
        }
        final JSONObject msgObject = popUpMap.get(Integer.valueOf(seqNum));
        if (msgObject == null || !ToastUtils.isActivitySafe(activity)) {
            TeleLogger.log("ConfPushNotificationDialog", "show activity not safe or msgObject is null");
            return false;
        }
        TeleLogger.log("ConfPushNotificationDialog", "show message=" + msgObject.toString());
        ConfHoldManager.HoldHandle holdHandle = null;
        try {
            // Handed to runDelayed as an absolute elapsedRealtime value; 0 when absent, meaning
            // show as soon as possible.
            final long timing = msgObject.has("timing") ? msgObject.getLong("timing") : 0;
            final JSONObject ui = msgObject.getJSONObject("ui");
            final boolean holdOnAfterClosed = msgObject.has("holdOnAfterConfClosed") ? msgObject.getBoolean("holdOnAfterConfClosed") : false;
            final String title = ui.has("title") ? ui.getString("title") : null;
            final String message = ui.has("content") ? ui.getString("content") : null;
            // A hold is taken only when holdOnAfterConfClosed is true and the session has a
            // manager. It is released by a button click, the I-know button or the catch below.
            ConfHoldManager holdManager = holdOnAfterClosed ? ConfHoldManager.getInstance(session) : null;
            holdHandle = holdManager != null ? holdManager.hold("hold_conf_page") : null;
            // Parsing after the hold is taken means a bad button still reaches the catch that
            // releases it; commercial messages parse in upgrade mode.
            final List<ButtonItem> buttons = parseButtons(ui.has("buttons") ? ui.getJSONArray("buttons") : null, msgObject, popUpMap, "commercial".equals(msgObject.optString("alertStyle")));
            final String alertScene = msgObject.optString("alertScene");
            // With end-page control on, a close_conf alert marks the conference as closing as soon
            // as it is parsed, before the dialog appears.
            if (ConferenceFlags.isEndPageControlEnabled() && "close_conf".equals(alertScene)) {
                ConfSessionUtils.markConfClosing(session);
            }
            Runnable runnable;
            // Three or more buttons in a commercial message use the sorted multi-action list;
            // fewer buttons fall through to the other branches.
            if ("commercial".equals(msgObject.optString("alertStyle")) && buttons.size() >= 3) {
                final MultiActionDialog.Builder multiDialogBuilder = DialogBuilders.newMultiActionBuilder(activity);
                if (!StringUtils.isBlank(title)) {
                    multiDialogBuilder.setTitle(title);
                }
                if (!StringUtils.isBlank(message)) {
                    multiDialogBuilder.setMessage(message);
                }
                addMultiActions(activity, holdHandle, multiDialogBuilder, CollectionsKt.sortedBy(buttons, item -> sortKey(buttons, item)), session, popUpMap);
                runnable = new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange3 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange3, "733222244")) {
                            ipChange3.ipc$dispatch("733222244", new Object[]{this});
                            return;
                        }
                        // Created and shown only when due, then tracked by scene.
                        ConfirmDialog dialog = multiDialogBuilder.show();
                        ConfPushNotificationDialog.this.bindDismissListener(session, dialog, alertScene);
                    }
                };
            } else if (ConferenceFlags.isNewAlertStyleEnabled()) {
                // Made non-cancelable and filled with title and message now; the callback adds the
                // image and buttons.
                final ImageAlertDialog.Builder imageDialogBuilder = DialogBuilders.newImageBuilder(activity);
                imageDialogBuilder.setCancelable(false);
                if (!StringUtils.isBlank(title)) {
                    imageDialogBuilder.setTitle(title);
                }
                if (!StringUtils.isBlank(message)) {
                    imageDialogBuilder.setMessage(message);
                }
                // the dialog is shown from the ad banner callback
                AdOperationManager.INSTANCE.queryPersonalAdBanner(AdOperationResourceType.CONF_DURATION_BLOCK, String.valueOf(session.getConfInfo().getConfId()), null,
                        new AdBannerCallback(this, msgObject, activity, session, popUpMap, title, message, holdHandle, buttons, alertScene, timing, imageDialogBuilder));
                // Null tells the code below not to schedule; AdBannerCallback posts with the same
                // timing once the query answers.
                runnable = null;
            } else {
                // Default path: a non-cancelable app-compat alert.
                runnable = buildAlertRunnable(activity, session, popUpMap, title, message, holdHandle, buttons, alertScene);
            }
            if (runnable != null) {
                runDelayed(timing, runnable);
            }
            return true;
        } catch (JSONException e) {
            if (holdHandle != null) {
                holdHandle.release();
            }
            DDLog.warn("ConfPushNotificationDialog", "show JSONException: " + e.getMessage());
            return true;
        }
    }

    /**
     * Builds a bottom tip with duration 0 that carries only the message; the title and buttons are
     * not used. The item is made now and handed to the session's remind manager when the runnable
     * runs.
     */
    @NonNull
    public final Runnable buildToastRunnable(final IConfSession session, final String message) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-2111832859")) {
            return (Runnable) ipChange2.ipc$dispatch("-2111832859", new Object[]{this, session, message});
        }
        final TeleRemindItem item = new TeleRemindItem.Builder().setText(message).setStyle(TeleRemindItem.Style.BottomTip).setDuration(0).build();
        return () -> showRemindItem(session, item);
    }

    /**
     * Chooses a bottom tip for alertStyle toast and a tele dialog for anything else.
     * AdBannerCallback uses it when the banner result is unusable and the toast-alert flag is on.
     */
    @NonNull
    public final Runnable buildRunnable(JSONObject msgObject, Activity activity, IConfSession session, Map<Integer, JSONObject> popUp, String title, String message, ConfHoldManager.HoldHandle holdHandle, List<ButtonItem> buttons, String alertScene) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1799118868")) {
            return (Runnable) ipChange2.ipc$dispatch("1799118868", new Object[]{this, msgObject, activity, session, popUp, title, message, holdHandle, buttons, alertScene});
        } else if ("toast".equals(msgObject.optString("alertStyle"))) {
            return buildToastRunnable(session, message);
        } else {
            return buildTeleRunnable(activity, session, popUp, title, message, holdHandle, buttons, alertScene);
        }
    }

    /**
     * Fills a non-cancelable tele builder now, including its buttons, and returns a runnable that
     * shows and tracks it when due.
     */
    @NonNull
    public final Runnable buildTeleRunnable(Activity activity, IConfSession session, Map<Integer, JSONObject> popUp, String title, String message, ConfHoldManager.HoldHandle holdHandle, List<ButtonItem> buttons, String alertScene) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1403509558")) {
            return (Runnable) ipChange2.ipc$dispatch("-1403509558", new Object[]{this, activity, session, popUp, title, message, holdHandle, buttons, alertScene});
        }
        TeleCommonAlertDialog.Builder teleDialogBuilder = DialogBuilders.newTeleBuilder(activity);
        teleDialogBuilder.setCancelable(false);
        if (!StringUtils.isBlank(title)) {
            teleDialogBuilder.setTitle(title);
        }
        if (!StringUtils.isBlank(message)) {
            teleDialogBuilder.setMessage(message);
        }
        addTeleButtons(activity, holdHandle, teleDialogBuilder, buttons, session, popUp);
        return () -> showBuilderDialog(teleDialogBuilder, session, alertScene, activity);
    }

    /**
     * Fills a non-cancelable app-compat builder now, but the dialog is created only inside the
     * returned runnable. An empty button list gets a single I-know positive button that releases
     * the hold; otherwise the dialog would have no way to close.
     */
    @NonNull
    public final Runnable buildAlertRunnable(Activity activity, IConfSession session, Map<Integer, JSONObject> popUp, String title, String message, ConfHoldManager.HoldHandle holdHandle, List<ButtonItem> buttons, String alertScene) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-373214994")) {
            return (Runnable) ipChange2.ipc$dispatch("-373214994", new Object[]{this, activity, session, popUp, title, message, holdHandle, buttons, alertScene});
        }
        final DDAppCompatAlertDialog.Builder alertDialogBuilder = DialogBuilders.newAlertBuilder(activity);
        alertDialogBuilder.setCancelable(false);
        if (!StringUtils.isBlank(title)) {
            alertDialogBuilder.setTitle(title);
        }
        if (!StringUtils.isBlank(message)) {
            alertDialogBuilder.setMessage(message);
        }
        addAppCompatButtons(activity, holdHandle, alertDialogBuilder, buttons, session, popUp);
        if (buttons.isEmpty()) {
            alertDialogBuilder.setPositiveButton(ResourceUtils.getString(StringRes4.dt_common_i_know), (dialog, which) -> {
                if (holdHandle != null) {
                    holdHandle.release();
                }
            });
        }
        // Styles and scene tracking are bound to the dialog the runnable creates and shows.
        return new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange3 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange3, "1413280614")) {
                    ipChange3.ipc$dispatch("1413280614", new Object[]{this});
                    return;
                }
                // The show listener must be set before show so that styling runs once the buttons
                // exist; scene tracking follows once the dialog is showing.
                AlertDialog dialog = alertDialogBuilder.create();
                ConfPushNotificationDialog.this.bindButtonStyles(dialog, buttons);
                dialog.show();
                ConfPushNotificationDialog.this.bindDismissListener(session, dialog, alertScene);
            }
        };
    }

    /**
     * Static forwarder that AdBannerCallback uses to reach buildRunnable on a given instance;
     * arguments pass through unchanged.
     */
    public static Runnable buildRunnableFor(ConfPushNotificationDialog dialog, JSONObject msgObject, Activity activity,
            IConfSession session, Map popUp, String title, String message, ConfHoldManager.HoldHandle holdHandle, List buttons, String alertScene) {
        return dialog.buildRunnable(msgObject, activity, session, popUp, title, message, holdHandle, buttons, alertScene);
    }

    /**
     * Forwards to buildAlertRunnable; AdBannerCallback uses it on its fallback paths.
     */
    public static Runnable buildAlertRunnableFor(ConfPushNotificationDialog dialog, Activity activity, IConfSession session, Map popUp,
            String title, String message, ConfHoldManager.HoldHandle holdHandle, List buttons, String alertScene) {
        return dialog.buildAlertRunnable(activity, session, popUp, title, message, holdHandle, buttons, alertScene);
    }

    /**
     * Same as runDelayed, so uptimeMillis is an absolute elapsedRealtime time, not a delay.
     */
    public static void postRunnable(long uptimeMillis, Runnable runnable) {
        runDelayed(uptimeMillis, runnable);
    }

    /**
     * Forwards to bindImageClick, so a blank jumpLink gives an image click with no effect.
     */
    public static void addImageLink(ConfPushNotificationDialog dialog, Activity activity, ImageAlertDialog.Builder builder,
            IConfSession session, String jumpLink) {
        dialog.bindImageClick(activity, builder, session, jumpLink);
    }

    /**
     * Forwards to addImageButtons, whose handlers do not dismiss through a builder.
     */
    public static void addImageButtonsFor(ConfPushNotificationDialog dialog, Activity activity, ConfHoldManager.HoldHandle holdHandle,
            ImageAlertDialog.Builder builder, List buttons, IConfSession session, Map popUp) {
        dialog.addImageButtons(activity, holdHandle, builder, buttons, session, popUp);
    }

    /**
     * Forwards to bindImageButtonStyles; call it after create and before the dialog is shown.
     */
    public static void bindImageDialog(ConfPushNotificationDialog dialog, ImageAlertDialog imageDialog) {
        dialog.bindImageButtonStyles(imageDialog);
    }

    /**
     * Forwards to handleClickAction with the arguments unchanged.
     */
    public static void handleClickActionFor(ConfPushNotificationDialog dialog, Activity activity, int clickAction, String url, IConfSession session,
            Map popUp, Integer nextSeqNum, String rpcName, Map attributes) {
        dialog.handleClickAction(activity, clickAction, url, session, popUp, nextSeqNum, rpcName, attributes);
    }

    /**
     * Forwards to onAppCompatButtonClicked; a null builder skips dismissal.
     */
    public static void onAppCompatButtonClickedFor(ConfPushNotificationDialog dialog, Activity activity, ConfHoldManager.HoldHandle holdHandle,
            DDAppCompatAlertDialog.Builder builder, ButtonItem buttonItem, IConfSession session, Map popUp) {
        dialog.onAppCompatButtonClicked(activity, holdHandle, builder, buttonItem, session, popUp);
    }

    /**
     * Forwards to onTeleButtonClicked; a null builder skips dismissal.
     */
    public static void onTeleButtonClickedFor(ConfPushNotificationDialog dialog, Activity activity, ConfHoldManager.HoldHandle holdHandle,
            TeleCommonAlertDialog.Builder builder, ButtonItem buttonItem, IConfSession session, Map popUp) {
        dialog.onTeleButtonClicked(activity, holdHandle, builder, buttonItem, session, popUp);
    }

    /**
     * Forwards to applyButtonStyle; only the secondary style changes the button.
     */
    public static void applyButtonStyleFor(ConfPushNotificationDialog dialog, Button button, String style) {
        dialog.applyButtonStyle(button, style);
    }
}
