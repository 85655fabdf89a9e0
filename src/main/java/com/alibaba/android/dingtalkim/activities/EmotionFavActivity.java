package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;

/**
 * The user's favourite (own) emotions, opened from the last cell of the emotion board's own tab:
 * how many the user keeps.
 */
public class EmotionFavActivity extends DingtalkBaseActivity {
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countView = new TextView(this);
        setContentView(countView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countView.setText(String.valueOf(CustomEmotionMgr.getInstance().getCustomEmotions().size()));
    }
}
