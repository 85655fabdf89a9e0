/*
 * Builds chat call menu items and shows them in a start-call dialog on the activity given at
 * construction. Each item is an icon, a text, a tag naming its action and a tap listener. The
 * create methods only build items; showMenu or showActionSheet puts a list of them on screen and
 * passes the quick-start source to the dialog.
 */
package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.content.DialogInterface;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import java.util.List;
import unnamed.ConversationParam;
import unnamed.R;

/** Builds the call menu of a chat (group calls, voice and video calls) and shows it as a sheet. */
public class TeleConfMenuManager {
    /** A menu to show: its title, items, tag and tracking code, and the chat it was opened from. */
    public static class MenuParams {
        public String title;
        public List<MenuDialog.MenuWrapper> items;
        public String tag;
        public String spmCode;
        public ConversationParam handler;
    }

    /**
     * The dialog is built on this activity each time a sheet is shown.
     */
    private final Activity activity;

    public TeleConfMenuManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shared builder for all create methods. The tag is what tells items apart, since voice call
     * and group audio share the same icon and text.
     */
    private static MenuDialog.MenuWrapper item(int icon, int text, String tag, DialogInterface.OnClickListener listener) {
        MenuDialog.MenuWrapper wrapper = new MenuDialog.MenuWrapper(icon, text);
        wrapper.setTag(tag);
        wrapper.setOnClickListener(listener);
        return wrapper;
    }

    public MenuDialog.MenuWrapper createGroupVideoItem(DialogInterface.OnClickListener listener) {
        return item(R.string.icon_conf_video_fill, R.string.dt_conf_video_conf_simplified, "group_video", listener);
    }

    /**
     * When enabled is false, the item is still built but carries a null listener instead of the
     * given one.
     */
    public MenuDialog.MenuWrapper createGroupAudioItem(DialogInterface.OnClickListener listener, boolean isNew, boolean enabled) {
        return item(R.string.icon_voipphone, R.string.dt_conference_start_btntitle_voip_ext, "group_audio", enabled ? listener : null);
    }

    public MenuDialog.MenuWrapper createTeleConfItem(DialogInterface.OnClickListener listener) {
        return item(R.string.icon_mobilephone, R.string.dt_conference_start_btntitle_voipconf, "tele_conf", listener);
    }

    public MenuDialog.MenuWrapper createVoiceCallItem(DialogInterface.OnClickListener listener) {
        return item(R.string.icon_voipphone, R.string.dt_conference_start_btntitle_voip_ext, "voice_call", listener);
    }

    public MenuDialog.MenuWrapper createVideoCallItem(DialogInterface.OnClickListener listener) {
        return item(R.string.icon_video, R.string.dt_conference_menu_video_call, "video_call", listener);
    }

    /**
     * A null params shows nothing; otherwise its title and items go to showActionSheet.
     */
    public void showMenu(MenuParams params, TelQuickStartSource source) {
        if (params != null) {
            showActionSheet(params.title, params.items, source);
        }
    }

    /** Shows the items in the start-call sheet; a tap runs the item's action. */
    public void showActionSheet(String title, List<MenuDialog.MenuWrapper> items, TelQuickStartSource source) {
        StartCallDialog dialog = new StartCallDialog(activity);
        // A null title becomes an empty string, so the dialog never receives null.
        dialog.setTitle(title == null ? "" : title);
        dialog.setItems(items);
        dialog.showWithSource(source);
    }
}
