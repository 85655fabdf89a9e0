package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.text.SpannableString;

import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;

import java.util.List;

import unnamed.ImageSource;
import unnamed.WwTabModel;

/** The provider of the emotion set that the emotion manager asks (its pictures, skins and tab). */
public interface IDynamicDefaultCallback {
    List<ImageSource> getEmotionIdentifierList();

    WwTabModel getDefaultWwTabModel();

    String getEmotionDefaultSkinNameByName(String name);

    EmotionGridView.EmotionUIModel getEmotionUIModelByName(String name);

    SpannableString handleEmotions(Context context, CharSequence text, float size, boolean animated, boolean skin);

    boolean isDynamicDefaultReady();

    void updateEmotionSkin(String name, String skin);
}
