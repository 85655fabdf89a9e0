/*
 * Fallback holder that shows a message as plain text, its type followed by its content, on a
 * bubble background.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.BaseMsgViewModel;
import unnamed.BubbleDrawables;
import unnamed.ViewHolderInitParam;

public class EmptyRVViewHolder extends UserTextRVViewHolder {
    private static transient IpChange $ipChange;

    public final TextView itemTextView;
    public EmptyRVViewHolder(@NonNull ViewHolderInitParam initParam, @NonNull View itemView) {
        super(initParam, itemView);

        // The item view itself must be a TextView; any other view fails this cast.
        itemTextView = (TextView) itemView;
        ViewCompat.setBackground(itemTextView, BubbleDrawables.getBubbleBackground(activity, false, false));
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "-928077108")) {
            return (int) $ipChange.ipc$dispatch("-928077108", new Object[]{this});
        }
        // Zero names no layout resource, since the view is handed to the constructor.
        return 0;
    }

    @Override
    public void bindContent(BaseMsgViewModel viewModel) {
        if (AndroidInstantRuntime.support($ipChange, "-1148669198")) {
            $ipChange.ipc$dispatch("-1148669198", new Object[]{this, viewModel});
            return;
        }
        // Type 3 with content hello gives "3 hello"; getMessage must not return null here.
        String text = viewModel.getType() + " " + viewModel.getMessage().messageContent();
        itemTextView.setText(text);
    }
}
