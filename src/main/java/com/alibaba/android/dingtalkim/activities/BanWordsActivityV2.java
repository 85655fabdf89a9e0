package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.wukong.im.Conversation;

/**
 * The group's mute page, opened from the group manager settings with the "conversation" extra.
 * Its mute rules are not in this build: it shows which group it is for.
 */
public class BanWordsActivityV2 extends IMBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        TextView title = new TextView(this);
        title.setText(conversation == null ? null : conversation.title());
        setContentView(title);
    }
}
