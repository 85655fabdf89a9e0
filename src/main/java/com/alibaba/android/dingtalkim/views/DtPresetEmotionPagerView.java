package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.mgr.emotion.EmotionPackageMgr;

/**
 * The emotion board's page of one preset emotion package: the package it shows, under its name.
 */
public class DtPresetEmotionPagerView extends FrameLayout {
    private final TextView title;
    private EmotionPackageMgr.PresetPackage presetPackage;

    public DtPresetEmotionPagerView(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void bindPackage(EmotionPackageMgr.PresetPackage pkg) {
        this.presetPackage = pkg;
        title.setText(pkg == null ? "" : pkg.name);
    }

    public EmotionPackageMgr.PresetPackage getPresetPackage() {
        return presetPackage;
    }
}
