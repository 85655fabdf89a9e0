package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A page of the emotion panel: emotions laid out in a grid.
 */
public class EmotionGridView extends GridView {
    public EmotionGridView(Context context) {
        super(context);
    }

    public EmotionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One cell: its icon, its background, the emotion it stands for, and its panel tab. */
    public static class EmotionItem {
        public int iconResId;
        public int resId;
        public Object data;
        public int tabType;
    }

    /** How an emotion known by name is drawn: the model handed out for that name. */
    public static class EmotionUIModel {
    }

    public interface OnEmotionClickListener {
        void onEmotionClick(EmotionItem item);
    }
}
