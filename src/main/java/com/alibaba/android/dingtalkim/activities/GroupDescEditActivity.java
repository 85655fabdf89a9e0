/*
 * The edit field starts with the passed description. Only the button returns a result, so leaving
 * any other way gives the caller RESULT_CANCELED and no text.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/**
 * Edits a group's description: starts from the "intent_key_group_desc" extra and hands the edited
 * text back under the same key.
 */
public class GroupDescEditActivity extends IMBaseActivity {
    EditText descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        descView = new EditText(this);
        // A missing extra leaves the field empty.
        descView.setText(getIntent().getStringExtra("intent_key_group_desc"));
        layout.addView(descView);
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> {
            // The text is returned whole, even when it is empty or unchanged.
            setResult(RESULT_OK, new Intent().putExtra("intent_key_group_desc", descView.getText().toString()));
            finish();
        });
        layout.addView(save);
        setContentView(layout);
    }
}
