package com.alibaba.android.dingtalkim.categoryv2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionTab;

/**
 * The full-screen list of the conversation list's categories, opened from the side panel's edit
 * button.
 */
public class CategorySettingFullScreenDialogFragment extends DialogFragment {
    private final List<SessionTab> tabs = new ArrayList<>();

    public static CategorySettingFullScreenDialogFragment newInstance() {
        return new CategorySettingFullScreenDialogFragment();
    }

    public void setTabs(ArrayList<SessionTab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> titles = new ArrayList<>();
        for (SessionTab tab : tabs) {
            titles.add(tab.getTitle());
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
