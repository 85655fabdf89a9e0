package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.IMBaseActivity;

import unnamed.StringRes6;

/**
 * A group's announcement page, opened from the group settings' announcement entry with the group's
 * "conversation_id" and "conversation_title": shows the page title and the group it is for.
 */
public class GroupAnnouncementActivity extends IMBaseActivity {
    TextView groupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringRes6.announce_group);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        groupView = new TextView(this);
        groupView.setText(getIntent().getStringExtra("conversation_title"));
        layout.addView(groupView);
        setContentView(layout);
    }
}
