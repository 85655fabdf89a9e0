/*
 * showShareDialog builds a ShareConfRequest from a session and passes it on with a null callback.
 * showShareDialogForResult lists the share functions: copy room code first, then one per
 * IShareFunctionPlugin class the PluginRegistry finds. It shows their names in a list dialog
 * titled with the request's title. A tap runs that function's share with the request and reports
 * its name as a ShareConfSelection. Cancelling reports an exception with code "cancel".
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.moban.interfaces.share.IShareFunctionPlugin;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import java.util.ArrayList;
import java.util.List;
import unnamed.R;
import unnamed.ShareConfRequest;
import unnamed.ShareConfSelection;

/**
 * The share sheet of a conference: copying its room code, and the share functions other modules
 * add. The callback hears the place chosen, or "cancel".
 */
public final class ShareConfSelectDialogV3 {
    private ShareConfSelectDialogV3() {
    }

    /** Shares the running conference of the session. */
    public static void showShareDialog(Activity activity, IConfSession session) {
        if (session == null) {
            return;
        }
        ShareConfRequest request = new ShareConfRequest();
        request.confId = session.getConfId();
        // The room code and title stay unset when the conference info or its model is missing.
        if (session.getConfInfo() != null && session.getConfInfo().getConfInfoModel() != null) {
            request.roomCode = session.getConfInfo().getConfInfoModel().roomCode;
            request.title = session.getConfInfo().getConfInfoModel().title;
        }
        showShareDialogForResult(activity, request, null);
    }

    public static void showShareDialogForResult(final Activity activity, final ShareConfRequest request,
                                                final Callback<ShareConfSelection> callback) {
        // Reports code "400" through the callback instead of showing anything.
        if (activity == null || activity.isFinishing() || request == null) {
            CallbackUtils.onException(callback, "400", "nothing to share");
            return;
        }
        final List<ShareConfSelectDialog.ShareFunction> functions = new ArrayList<>();
        functions.add(new ShareConfSelectDialog.ShareFunction() {
            @Override
            public String getName() {
                return activity.getString(R.string.dt_conf_share_copy_room_code);
            }

            @Override
            public void share(ShareConfRequest req) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the room code as plain text, labelled with the conference title.
                clipboard.setPrimaryClip(ClipData.newPlainText(req.title, req.roomCode));
            }
        });
        PluginRegistry registry = PluginRegistry.getInstance();
        // Plugin functions are appended in the order findClasses returns them; a class with no
        // instance is skipped.
        for (Class<? extends IShareFunctionPlugin> cls : registry.findClasses(IShareFunctionPlugin.class)) {
            IShareFunctionPlugin plugin = (IShareFunctionPlugin) registry.getInstance(cls);
            if (plugin != null) {
                functions.add(plugin.getShareFunction(activity));
            }
        }
        // names shares its indexes with functions, so the tapped which picks the matching
        // function.
        String[] names = new String[functions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = functions.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(request.title)
                .setItems(names, (dialog, which) -> {
                    // The share runs first, then success is reported with the function's display
                    // name.
                    functions.get(which).share(request);
                    CallbackUtils.onSuccess(callback, new ShareConfSelection(names[which]));
                })
                .setOnCancelListener(dialog -> CallbackUtils.onException(callback, "cancel", "share cancelled"))
                .show();
    }
}
