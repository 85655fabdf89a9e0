/*
 * Reads a list of options from its arguments and turns each into a row whose text comes from
 * HistoryOptionFormatter. A tap posts that option object to the activity-scoped
 * GroupManageOperationViewModel, where the settings page observes it, and closes the sheet.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;

import java.util.List;

import unnamed.HistoryOptionFormatter;

/**
 * The sheet where the group manager picks how much history new members see, from the options of
 * the "history_select_items" argument; the choice goes to the page's GroupManageOperationViewModel.
 */
public class NewGroupMemberShowHistoryBottomSheetFragment extends DialogFragment {

    public static NewGroupMemberShowHistoryBottomSheetFragment newInstance(Bundle args) {
        NewGroupMemberShowHistoryBottomSheetFragment fragment = new NewGroupMemberShowHistoryBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The Bundle returns a Serializable, hence the unchecked cast; the stored list must itself
        // be serializable, such as an ArrayList.
        List<ShowHistoryMsgOptionModel> options = (List<ShowHistoryMsgOptionModel>) requireArguments().getSerializable("history_select_items");
        // Without the argument, the sheet shows no rows.
        if (options != null) {
            for (final ShowHistoryMsgOptionModel option : options) {
                TextView choice = new TextView(requireContext());
                choice.setText(HistoryOptionFormatter.format(option));
                choice.setOnClickListener(v -> {
                    // The posted option is the same object the arguments hold; the activity scope
                    // makes every observer in that activity see it.
                    new ViewModelProvider(requireActivity()).get(GroupManageOperationViewModel.class)
                            .getShowHistoryOptionLiveData().setValue(option);
                    dismiss();
                });
                layout.addView(choice);
            }
        }
        return layout;
    }
}
