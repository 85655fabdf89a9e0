/*
 * The caller creates the dialog with newInstance and must call setConfig before showing it,
 * because onCreateDialog builds the whole view from that Config. Two lists drive the view. The
 * list all holds the config's items. The list shown is the filtered copy that the adapter mirrors
 * row for row, and each search edit rebuilds both shown and the adapter together.
 */
package com.alibaba.android.dingtalkim.org;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalkim.adapters.chooseorgholder.model.BaseChooseOrgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择组织的弹窗：列出组织名称，可按名称搜索；点选一项后交给监听并关闭。
 * 回调里的位置是该组织在完整列表中的位置，不受搜索过滤影响。
 */
public class ChooseOrgDialogFragment extends DialogFragment {

    /**
     * Kept only in this field and never put into the fragment's arguments or saved state.
     */
    private Config config;

    public static ChooseOrgDialogFragment newInstance() {
        return new ChooseOrgDialogFragment();
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (config == null) {
            // Recreated (rotation, process restore) without its config: nothing to choose from, so it goes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            // onCreateDialog must not return null, so an empty dialog is returned while the
            // dismissal goes ahead.
            return new AlertDialog.Builder(requireContext()).create();
        }
        // A null item list is treated as empty, so the dialog opens with no rows instead of
        // failing.
        final List<BaseChooseOrgItem> all = config.items == null
                ? new ArrayList<>() : config.items;
        // A separate copy, so filtering never changes the caller's list, and all keeps its
        // original order.
        final List<BaseChooseOrgItem> shown = new ArrayList<>(all);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_single_choice, names(shown));
        final ListView listView = new ListView(requireContext());
        if (config.showSearchBar) {
            EditText search = new EditText(requireContext());
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    shown.clear();
                    for (BaseChooseOrgItem item : all) {
                        // A case-sensitive substring match on the name: the query "Ali" keeps
                        // "Alibaba" but not "alibaba". An empty query restores every item, and
                        // that is the only time items with null names are shown.
                        if (TextUtils.isEmpty(s) || (item.name != null && item.name.contains(s))) {
                            shown.add(item);
                        }
                    }
                    adapter.clear();
                    adapter.addAll(names(shown));
                    // The old checked position belongs to the previous filter, so it is cleared
                    // before the row is marked again.
                    listView.clearChoices();
                    // The preselected item is taken from all by its index, then found in shown
                    // with indexOf. For example, with selectedIndex 3 and a query that leaves
                    // items 1 and 3 of all, row 1 is checked; if the item is filtered out, nothing
                    // is checked.
                    if (config != null && config.selectedIndex >= 0 && config.selectedIndex < all.size()) {
                        int checked = shown.indexOf(all.get(config.selectedIndex));
                        if (checked >= 0) {
                            listView.setItemChecked(checked, true);
                        }
                    }
                }
            });
            content.addView(search);
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // At first shown equals all, so selectedIndex points into both lists; out-of-range values
        // such as -1 leave no row checked.
        if (config.selectedIndex >= 0 && config.selectedIndex < shown.size()) {
            listView.setItemChecked(config.selectedIndex, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position counts rows in the filtered list, so the item is read from shown, and
            // all.indexOf turns it back into its full-list position.
            BaseChooseOrgItem item = shown.get(position);
            if (config != null && config.listener != null) {
                config.listener.onItemClick(item, all.indexOf(item));
            }
            // The dialog closes even when no listener is set.
            dismissAllowingStateLoss();
        });
        content.addView(listView);
        return new AlertDialog.Builder(requireContext()).setView(content).create();
    }

    /**
     * Null names become empty strings, so the adapter keeps exactly one row per item and row
     * positions stay aligned with shown.
     */
    private static List<String> names(List<BaseChooseOrgItem> items) {
        List<String> names = new ArrayList<>();
        for (BaseChooseOrgItem item : items) {
            names.add(item.name == null ? "" : item.name);
        }
        return names;
    }

    /**
     * 弹窗的内容：组织列表、当前选中的位置与点选监听
     */
    public static class Config {
        /**
         * These three are final and package-private, so only the dialog reads them and only
         * showSearchBar can change after construction.
         */
        final List<BaseChooseOrgItem> items;
        final int selectedIndex;
        final OnChooseOrgItemClickerListener listener;
        /**
         * Defaults to false; it must be set before the dialog is created, since onCreateDialog
         * reads it only once.
         */
        boolean showSearchBar;

        public Config(List<BaseChooseOrgItem> items, int selectedIndex, OnChooseOrgItemClickerListener listener) {
            this.items = items;
            this.selectedIndex = selectedIndex;
            this.listener = listener;
        }

        public void setShowSearchBar(boolean showSearchBar) {
            this.showSearchBar = showSearchBar;
        }
    }
}
