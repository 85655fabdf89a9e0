package com.alibaba.android.flash.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.flash.record.biz.audio.fragment.FlashRecordControlFragment;

/**
 * The screen of the minutes recording that is going on: it holds the recording control (timer,
 * volume wave, pause/resume and complete).
 */
public class FlashRecordActivity extends FragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FlashRecordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FlashRecordControlFragment())
                    .commitNow();
        }
    }
}
