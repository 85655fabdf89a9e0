/*
 * Launches the minutes home page and hosts it in a page container run by
 * TeleConfSettingActivityV2. start builds the intent and carries the caller's extras. onCreate
 * passes the fragment class named by HOME_PAGE, with those extras, to that container.
 */
package com.alibaba.android.flash.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.android.teleconf.activities.TeleConfSettingActivityV2;

/** The minutes home screen: it shows the minutes home page. */
public class FlashHomeActivity extends AppCompatActivity {
    static final String HOME_PAGE = "com.alibaba.android.flash.home.tabapp.FlashMinutesHomeContainerFragment";

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FlashHomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation only setPageContainer is called and showPage is not. On a first launch, a
        // false result from showPage finishes the activity, leaving nothing shown.
        if (savedInstanceState != null) {
            TeleConfSettingActivityV2.setPageContainer(this);
        } else if (!TeleConfSettingActivityV2.showPage(this, HOME_PAGE, getIntent().getExtras())) {
            finish();
        }
    }
}
