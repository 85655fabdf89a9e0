/*
 * Starts itself from any Context. On creation it shows the stored voice-call poster address in a
 * TextView built in code, with no layout resource.
 */
package com.alibaba.android.teleconf.mozi.biz.talkposter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The call poster screen: it shows the address of the poster set for voice calls. */
public class TeleAudioTalkPosterSettingActivity extends AppCompatActivity {
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeleAudioTalkPosterSettingActivity.class);
        // A Context that is not an Activity has no task to start into, so startActivity needs the
        // new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        String poster = AudioTalkPosterHelper.getTalkPoster();
        // With no poster stored, the getter returns null, which shows as empty text.
        view.setText(poster == null ? "" : poster);
        setContentView(view);
    }
}
