/*
 * Shows the title of the session that FlashConfManager holds as current, and tells the manager
 * through setShowing whether this page is in front. launch starts the page from any context.
 * onCreate finishes at once when there is no current session. onResume and onPause set and clear
 * the showing session, so it is set only while the page is resumed.
 */
package com.alibaba.android.webconf.audio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.ConfSessionUtils;
import unnamed.FlashConfManager;

/** The page of the flash conference going on: its title; it closes when no flash conference goes on. */
public class FlashConfActivity extends Activity {

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FlashConfActivity.class);
        // A context that is not an activity has no task to start into, so NEW_TASK is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        setContentView(title);
        IConfSession session = FlashConfManager.INSTANCE.getCurrent();
        if (session == null) {
            finish();
            return;
        }
        title.setText(ConfSessionUtils.getConfTitle(session));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current session is read again on each resume, not taken from onCreate.
        FlashConfManager.INSTANCE.setShowing(FlashConfManager.INSTANCE.getCurrent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        FlashConfManager.INSTANCE.setShowing(null);
    }
}
