package com.alibaba.android.flash.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import unnamed.R;

/**
 * Records the user's voice print, so the minutes can tell the user's speech from others'. No
 * voice print service runs here, so the screen says it is not available and closes.
 */
public class FlashVoicePrintRecordActivity extends Activity {
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FlashVoicePrintRecordActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setMessage(R.string.flash_voice_print_unavailable)
                .setPositiveButton(android.R.string.ok, (d, w) -> finish())
                .setOnCancelListener(d -> finish()).show();
    }
}
