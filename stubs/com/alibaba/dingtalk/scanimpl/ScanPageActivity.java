/*
 * Stand-in for the scanner module's page (the camera is a device that is not here): a field for
 * what the camera reads, given by the user, and the buttons that read it as a code or, when the
 * page that started the scan named itself ("activity_identify"), as a card. Nothing is read while
 * the field is empty. A code is handled by ScannerModuleStandIn; a card's text is broadcast
 * ("com.workapp.recognize.card.from.camera") to the page that started the scan.
 */
package com.alibaba.dingtalk.scanimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.rimet.R;

public class ScanPageActivity extends Activity {
    private EditText mInput;
    private Button mReadCode;
    private Button mReadCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_friend_scan_qr_code);
        final String identify = getIntent().getStringExtra("activity_identify");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mInput = new EditText(this);
        mInput.setHint(R.string.scan_what_the_camera_reads);
        root.addView(mInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mReadCode = new Button(this);
        mReadCode.setText(R.string.scan_read_code);
        mReadCode.setOnClickListener(v -> {
            String code = read();
            if (code != null) {
                ScannerModuleStandIn.handleCode(this, code);
                finish();
            }
        });
        root.addView(mReadCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mReadCard = new Button(this);
        mReadCard.setText(R.string.scan_read_card);
        mReadCard.setVisibility(TextUtils.isEmpty(identify) ? View.GONE : View.VISIBLE);
        mReadCard.setOnClickListener(v -> {
            String card = read();
            if (card != null) {
                Intent result = new Intent("com.workapp.recognize.card.from.camera")
                        .putExtra("activity_identify", identify)
                        .putExtra("recognize_card_result", card);
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                finish();
            }
        });
        root.addView(mReadCard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** What the user gave, trimmed; null when it is empty. */
    private String read() {
        String text = mInput.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    public EditText getInput() {
        return mInput;
    }

    public Button getReadCodeButton() {
        return mReadCode;
    }

    public Button getReadCardButton() {
        return mReadCard;
    }
}
