/*
 * Wraps the platform WebSettings given at construction and forwards each setter to it. Text size
 * and layout algorithm are the exceptions: they first map this class's own enums onto the
 * platform's values. The wrapper keeps no state besides that reference, so every change lands
 * directly on the platform settings.
 */
package com.alibaba.alimei.cmail.widget.webview;

import android.webkit.WebSettings;

/**
 * The settings of an {@link APWebView}: each call goes to the settings of the platform web view
 * that the view holds.
 */
public class APWebSettings {

    public enum TextSize {
        /**
         * Each constant carries the percentage passed to setTextZoom: NORMAL at 100 keeps the
         * default text size, and LARGEST at 200 doubles it.
         */
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int percent;

        TextSize(int percent) {
            this.percent = percent;
        }
    }

    public enum LayoutAlgorithm {
        /**
         * The names must match the platform WebSettings.LayoutAlgorithm names, because
         * setLayoutAlgorithm converts by name with valueOf, which throws IllegalArgumentException
         * for a name the platform lacks.
         */
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    private final WebSettings settings;

    public APWebSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public void setSavePassword(boolean save) {
        settings.setSavePassword(save);
    }

    public void setTextSize(TextSize size) {
        // Passes the constant's percent, so LARGER becomes setTextZoom(150).
        settings.setTextZoom(size.percent);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        // Maps by enum name, so SINGLE_COLUMN becomes WebSettings.LayoutAlgorithm.SINGLE_COLUMN. A
        // null algorithm throws NullPointerException at name().
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }
}
