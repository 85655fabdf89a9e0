package com.alibaba.android.dingtalkim.models;

import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.viewmodel.ChatViewModel;

/**
 * Switches the chat's bottom between the input and the menu view (the menu bar of a service
 * account), and back to the one shown last.
 */
public class InputSwitchManager {

    /** Hides the input's boards (keyboard, emotions) when the menu takes the bottom. */
    public interface InputSwitchListener {
        void hideInputBoard(boolean ime);
    }

    private final InputSwitchListener listener;
    private final RichInputPanel inputPanel;
    private final View menuView;
    private final View bottomMenu;
    private final ChatViewModel chatViewModel;
    private boolean menuShown;
    private boolean lastMenuShown;

    public InputSwitchManager(InputSwitchListener listener, RichInputPanel inputPanel, View menuView, View bottomMenu,
            ChatViewModel chatViewModel) {
        this.listener = listener;
        this.inputPanel = inputPanel;
        this.menuView = menuView;
        this.bottomMenu = bottomMenu;
        this.chatViewModel = chatViewModel;
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    /** Shows the input in place of the menu. */
    public void switchToInput(boolean imeOpened) {
        show(false, imeOpened);
    }

    /** Shows the menu in place of the input; the input's boards are hidden first. */
    public void switchToBottomMenuView(boolean imeOpened) {
        show(true, imeOpened);
    }

    /** Shows again what was shown before the last switch. */
    public void switchToLastView(boolean imeOpened) {
        show(lastMenuShown, imeOpened);
    }

    private void show(boolean menu, boolean imeOpened) {
        lastMenuShown = menuShown;
        menuShown = menu;
        if (menu && listener != null) {
            listener.hideInputBoard(imeOpened);
        }
        if (inputPanel != null) {
            inputPanel.setVisible(!menu);
        }
        if (menuView != null) {
            menuView.setVisibility(menu ? View.VISIBLE : View.GONE);
        }
        if (bottomMenu != null) {
            bottomMenu.setVisibility(menu ? View.VISIBLE : View.GONE);
        }
        if (chatViewModel != null) {
            chatViewModel.getInputPanelHidden().setValue(menu);
        }
    }
}
