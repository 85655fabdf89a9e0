/*
 * Reads the group's Conversation from the "conversation" extra and closes at once if it is
 * missing. Otherwise it shows the title, and on confirm sends the trimmed text to
 * ConversationService.applyJoinGroup. Success sets RESULT_OK and finishes; failure shows the error
 * and keeps the screen open.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.IntentExtras;
import unnamed.ToastUtils;

/**
 * Applies to join a group that only its owner adds members to: the user writes the owner a few
 * words and sends the application; the screen then closes with RESULT_OK.
 */
public class ApplyJoinGroupActivity extends DingtalkBaseActivity {
    private Conversation conversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join_group);
        conversation = IntentExtras.getSerializableExtra(getIntent(), "conversation", Conversation.class);
        // Returning before the button is wired means apply never runs with a null conversation.
        if (conversation == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(conversation.title());
        final EditText reasonView = findViewById(R.id.et_content);
        // The text is read and trimmed at tap time; an empty reason is sent as it is.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> apply(reasonView.getText().toString().trim()));
    }

    private void apply(String reason) {
        IMEngine.getIMService(ConversationService.class).applyJoinGroup(conversation.conversationId(), reason, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onException(String code, String reason) {
                // The screen stays open with its text, so the user can tap confirm again.
                ToastUtils.showError(code, reason);
            }
        });
    }
}
