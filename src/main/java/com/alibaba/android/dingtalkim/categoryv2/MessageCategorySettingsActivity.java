package com.alibaba.android.dingtalkim.categoryv2;

import android.os.Bundle;

import com.alibaba.android.dingtalkim.IMBaseActivity;

/**
 * The message category settings page ({@code ChatNavigator.CATEGORY_SETTINGS_URL}, opened from the
 * category editor's settings button): it shows {@link MessageCategoryManagerFragment}.
 */
public class MessageCategorySettingsActivity extends IMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MessageCategoryManagerFragment.newInstance())
                    .commitNow();
        }
    }
}
