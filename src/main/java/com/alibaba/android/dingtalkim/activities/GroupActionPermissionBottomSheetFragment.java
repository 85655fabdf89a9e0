/*
 * Builds a sheet of one title and two choices from its arguments. Each choice posts the operation
 * and the chosen status as one GroupPermissionChange to the GroupManageOperationViewModel scoped
 * to the host activity, so a page of that activity observing it receives the pick; then the sheet
 * closes.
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

import unnamed.GroupPermissionChange;
import unnamed.StringRes6;

/**
 * The sheet where the group manager picks who may do one group operation (the "group_action_title"
 * and "group_action_permission" arguments): every member, or the owner and the admins. The choice
 * goes to the page's GroupManageOperationViewModel.
 */
public class GroupActionPermissionBottomSheetFragment extends DialogFragment {

    public static GroupActionPermissionBottomSheetFragment newInstance(Bundle args) {
        GroupActionPermissionBottomSheetFragment fragment = new GroupActionPermissionBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The enum travels as a Serializable argument and is passed on unchanged in each choice's
        // change.
        final GroupOperationPermission permission = (GroupOperationPermission) args.getSerializable("group_action_permission");
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(args.getString("group_action_title"));
        layout.addView(title);
        addChoice(layout, permission, GroupOperationPermissionStatus.ALL_MEMBERS, StringRes6.dt_im_conv_setting_admin_all_group_member);
        addChoice(layout, permission, GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN, StringRes6.dt_im_conv_setting_admin_only_owner_admins);
        return layout;
    }

    /**
     * Both rows share the same permission; only the status and the label differ, and nothing marks
     * which status is current.
     */
    private void addChoice(LinearLayout layout, final GroupOperationPermission permission,
            final GroupOperationPermissionStatus status, int textId) {
        TextView choice = new TextView(requireContext());
        choice.setText(textId);
        choice.setOnClickListener(v -> {
            // Scoping to requireActivity rather than this fragment makes the provider return the
            // activity's one instance, the same one the settings page holds. setValue runs on the
            // main thread here, since this is a click handler.
            new ViewModelProvider(requireActivity()).get(GroupManageOperationViewModel.class)
                    .getGroupPermissionLiveData().setValue(new GroupPermissionChange(permission, status));
            dismiss();
        });
        layout.addView(choice);
    }
}
