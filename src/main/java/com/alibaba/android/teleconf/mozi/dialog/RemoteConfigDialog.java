package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Activity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A dialog the server describes (its type, title, message, style and buttons with their actions),
 * shown by the first handler that takes its type.
 */
public final class RemoteConfigDialog {
    private static final List<CommonAlertDialogHandler> HANDLERS =
            Collections.singletonList(new OverUseAlertDialogHandler());

    private RemoteConfigDialog() {
    }

    /**
     * Shows the described dialog; false when no handler takes its type or nothing could be shown.
     */
    public static boolean show(Activity activity, DataProvider provider, Runnable confirmCallback,
            Runnable cancelCallback, Runnable neutralCallback) {
        if (activity == null || provider == null) {
            return false;
        }
        for (CommonAlertDialogHandler handler : HANDLERS) {
            if (handler.canHandle(provider.getDialogType())) {
                return handler.show(activity, provider, confirmCallback, cancelCallback, neutralCallback, null);
            }
        }
        return false;
    }

    /** What a described dialog shows. */
    public interface DataProvider {
        String getDialogType();

        String getTitle();

        String getMessage();

        String getAlertStyle();

        List<ConfigButton> getButtons();

        /** Whether a handler the dialog's user registered took the button's tap. */
        boolean handleCustomButton(ConfigButton button);
    }

    /** A button of a described dialog: its text, slot, style, action and parameters. */
    public static class ButtonConfig {
        private final String text;
        private final int whichButton;
        private final String style;
        private final String action;
        private final Map<String, String> params;

        public ButtonConfig(String text, int whichButton, String style, String action, Map<String, String> params) {
            this.text = text;
            this.whichButton = whichButton;
            this.style = style;
            this.action = action;
            this.params = params;
        }

        public String getText() {
            return text;
        }

        public int getWhichButton() {
            return whichButton;
        }

        public String getStyle() {
            return style;
        }

        public String getAction() {
            return action;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }

    /** A button of a described dialog as the handlers list it. */
    public static class ConfigButton extends ButtonConfig {
        public ConfigButton(String text, int whichButton, String style, String action, Map<String, String> params) {
            super(text, whichButton, style, action, params);
        }
    }
}
