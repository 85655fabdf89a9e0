package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * A message text opened full screen (a double tap on a text bubble): the text large and
 * selectable, scrolled when long; a tap closes it. A chat that forbids screenshots forbids them
 * here too.
 */
public class ExpandMsgActivity extends DingtalkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("k_forbiden_screen_shot", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("expand_content"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setGravity(Gravity.CENTER);
        textView.setTextIsSelectable(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(v -> finish());
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(true);
        scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }
}
