/*
 * Lists every LayoutMode by its title string and checks the one currently stored for the speaker
 * page. A tap writes the chosen mode straight into the PageLayoutModeSetting and closes the list.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.alibaba.android.teleconf.mozi.setting.data.item.LayoutMode;
import com.alibaba.android.teleconf.mozi.setting.data.item.PageLayoutModeSetting;

import unnamed.SettingsReader;
import unnamed.StringRes4;

/** Chooses the arrangement of the members' pictures on the meeting's speaker page; the choice is stored at once. */
public class LayoutModeSwitchDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final PageLayoutModeSetting setting = (PageLayoutModeSetting) SettingsReader.getSetting(TeleSettingKey.PageLayoutMode);
        final LayoutMode[] modes = LayoutMode.values();
        CharSequence[] titles = new CharSequence[modes.length];
        // Stays 0, the first mode, when the stored value matches none of the modes, for example
        // when it is null.
        int checked = 0;
        LayoutMode current = setting.get(LayoutMode.Speaker);
        for (int i = 0; i < modes.length; i++) {
            // titles is built in values() order, so a tapped index maps back to the same entry in
            // modes.
            titles[i] = getString(modes[i].titleRes);
            if (modes[i] == current) {
                checked = i;
            }
        }
        // The dialog has no buttons; closing it without a tap leaves the setting as it was.
        return new AlertDialog.Builder(requireContext())
                .setTitle(StringRes4.dt_conf_switch_view_mode)
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    // The same LayoutMode.Speaker argument goes to set here as to get above.
                    setting.set(LayoutMode.Speaker, modes[which]);
                    dialog.dismiss();
                })
                .create();
    }
}
