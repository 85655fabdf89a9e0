/*
 * Lets the user choose between keeping and hiding muted conversations, shown as two mutually
 * exclusive selectors. dndEnabled holds the choice and is stored inverted in the
 * dt_im_enable_msg_category_dnd_setting config flag, so true here means the flag is false. Tapping
 * the unselected item calls updateDndSetting, which shows a loading dialog and writes the flag.
 * DndConfigListener then dismisses the dialog and, on success only, updates dndEnabled and calls
 * refreshSelectors.
 */
package com.alibaba.android.dingtalkim.categoryv2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;

import unnamed.IdRes5;
import unnamed.LayoutRes3;

public class MessageCategoryManagerFragment extends BaseCategoryFragment {
    public DtCommonListItemView keepMuteItem;
    public DtCommonListItemView hideMuteItem;
    /**
     * True selects the keep-muted item and false selects the hide-muted item. initView reads it
     * from config, and DndConfigListener sets it after a successful save.
     */
    public boolean dndEnabled = true;

    public static MessageCategoryManagerFragment newInstance() {
        return new MessageCategoryManagerFragment();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes3.fragment_message_category_manager;
    }

    @Override
    public void initView(View root) {
        this.keepMuteItem = (DtCommonListItemView) root.findViewById(IdRes5.item_keep_mute_convs);
        this.hideMuteItem = (DtCommonListItemView) root.findViewById(IdRes5.item_hide_mute_convs);
        // The read is inverted, so an unset flag with its default false gives dndEnabled true and
        // selects keep-muted.
        this.dndEnabled = !GaeaConfigInterface.getInstance().getBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", false);
        refreshSelectors();
        this.keepMuteItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Tapping the item that is already selected does nothing, so no config write is
                // made.
                if (!MessageCategoryManagerFragment.this.dndEnabled) {
                    MessageCategoryManagerFragment.this.updateDndSetting(true);
                }
            }
        });
        this.hideMuteItem.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (MessageCategoryManagerFragment.this.dndEnabled) {
                    MessageCategoryManagerFragment.this.updateDndSetting(false);
                }
            }
        });
    }

    public final void refreshSelectors() {
        if (this.dndEnabled) {
            this.keepMuteItem.setSelectorChecked(true);
            this.hideMuteItem.setSelectorChecked(false);
            return;
        }
        this.keepMuteItem.setSelectorChecked(false);
        this.hideMuteItem.setSelectorChecked(true);
    }

    /**
     * The flag is written as the inverse of enabled, matching the read in initView. The selectors
     * stay unchanged until the listener reports success.
     */
    public final void updateDndSetting(final boolean enabled) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) activity).showLoadingDialogDelay(500L);
        }
        GaeaConfigInterface.getInstance().setBooleanValue("im", "dt_im_enable_msg_category_dnd_setting", !enabled, new DndConfigListener(this, activity, enabled));
    }
}
