/*
 * A dialog that lists the category titles in the order the tabs were set, and tells a listener the
 * category id of the one tapped. Set the tabs and the listener before the dialog is shown, because
 * onCreateDialog builds the titles from the tabs at that point.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionTab;

/**
 * The list of the conversation list's categories: a tap picks one, which the listener hears.
 */
public class CategoryManagerFragment extends DialogFragment {

    public interface OnCategorySelectedListener {
        void onCategorySelected(long categoryId);
    }

    private final List<SessionTab> tabs = new ArrayList<>();
    private OnCategorySelectedListener listener;

    public static CategoryManagerFragment newInstance() {
        return new CategoryManagerFragment();
    }

    /**
     * Copies the tabs into this fragment's own list, so later changes to the caller's list do not
     * reach the dialog.
     */
    public void setTabs(ArrayList<SessionTab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTitle();
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    if (listener != null) {
                        // The value of which is the tapped row's index. That index matches the
                        // tab's index because the titles were built in the order of the tabs. With
                        // no listener, a tap only closes the dialog.
                        listener.onCategorySelected(tabs.get(which).getCategoryId());
                    }
                })
                .create();
    }
}
