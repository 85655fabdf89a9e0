/*
 * Builds a horizontal row of ten equal-width text items, each an icon glyph or label from
 * resources, and routes each tap to the matching listener method. Taps before a listener is set
 * are dropped. The page toggles the security, hand-writing, sticking-to-top and keyboard-switch
 * items through the show and set methods, and can change the keyboard item's text.
 */
package com.alibaba.alimei.cmail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.alimei.cmail.richeditor.RichEditor;
import com.alibaba.alimei.mail.widget.HWHandWritingLayout;

import com.alibaba.android.rimet.R;

import unnamed.StringRes3;

/**
 * The bar under the mail editor: settings, mention, the attachment sources (space, camera,
 * images, files), sticking to the top and the keyboard switch; each tap goes to the listener.
 */
public class EditorToolBar extends LinearLayout {

    public interface OnEditorToolBarItemClickListener {
        void onSecurityIconClick(View item);

        void onSettingIconClick(View item);

        void onTopIconClick(View item);

        void onAtIconClick(View item);

        void onAttachSpaceIconClick(View item);

        void onAttachCameraIconClick(View item);

        void onAttachImgIconClick(View item);

        void onAttachFileIconClick(View item);

        void onCheckHandWritingIconClick(View item);

        void onKeyboardSwitchClick(View item);

        void checkHandWritingBeforeAction(HWHandWritingLayout.OnHandWritingAddToAttachmentsCallback callback);
    }

    private OnEditorToolBarItemClickListener listener;
    private RichEditor richEditor;
    /**
     * Kept as fields because later calls change their visibility or text; the other six items are
     * not referenced after construction.
     */
    private final TextView securityIcon;
    private final TextView handWritingIcon;
    private final TextView topIcon;
    private final TextView keyboardSwitch;

    public EditorToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The order of these calls is the left-to-right order of the items, since item appends
        // each view at the end. The lambdas call listener without a check because item's wrapper
        // runs them only when it is set.
        securityIcon = item(context.getString(StringRes3.ding_icons_Warning_L_outlined), v -> listener.onSecurityIconClick(v));
        item(context.getString(StringRes3.ding_icons_Setting_L_outlined), v -> listener.onSettingIconClick(v));
        item(context.getString(R.string.cmail_editor_at), v -> listener.onAtIconClick(v));
        item(context.getString(R.string.cmail_editor_space), v -> listener.onAttachSpaceIconClick(v));
        item(context.getString(R.string.cmail_editor_camera), v -> listener.onAttachCameraIconClick(v));
        item(context.getString(R.string.cmail_editor_image), v -> listener.onAttachImgIconClick(v));
        item(context.getString(R.string.cmail_editor_file), v -> listener.onAttachFileIconClick(v));
        handWritingIcon = item(context.getString(StringRes3.ding_icons_Edit_L_outlined), v -> listener.onCheckHandWritingIconClick(v));
        topIcon = item(context.getString(StringRes3.ding_icons_TopMessage_L_outlined), v -> listener.onTopIconClick(v));
        keyboardSwitch = item(context.getString(StringRes3.ding_icons_Keyboard_L_outlined), v -> listener.onKeyboardSwitchClick(v));
        // the security and hand-writing entries show only when the page asks for them
        securityIcon.setVisibility(GONE);
        handWritingIcon.setVisibility(GONE);
    }

    /**
     * Wraps onClick in a check of the listener read at tap time, so the listener can be set or
     * replaced after construction. Width 0 with weight 1 gives every visible item an equal share
     * of the row, and an item set to GONE gives up its share.
     */
    private TextView item(String text, View.OnClickListener onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setOnClickListener(v -> {
            if (listener != null) {
                onClick.onClick(v);
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setOnEditorToolBarItemClickListener(OnEditorToolBarItemClickListener listener) {
        this.listener = listener;
    }

    public void setRichEditor(RichEditor richEditor) {
        this.richEditor = richEditor;
    }

    public void setTopIconVisible(boolean visible) {
        topIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setKeyboardSwitchVisible(boolean visible) {
        keyboardSwitch.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSecurityIcon(boolean show) {
        securityIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void showHandWritingIcon(boolean show) {
        handWritingIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Same as setTopIconVisible; showKeyboardSwitch likewise mirrors setKeyboardSwitchVisible.
     */
    public void showTopIcon(boolean show) {
        setTopIconVisible(show);
    }

    public void showKeyboardSwitch(boolean show) {
        setKeyboardSwitchVisible(show);
    }

    /**
     * Only the text changes; the item keeps its click handler and visibility.
     */
    public void setKeyboardIcon(String icon) {
        keyboardSwitch.setText(icon);
    }
}
