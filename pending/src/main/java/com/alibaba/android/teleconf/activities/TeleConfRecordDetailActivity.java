package com.alibaba.android.teleconf.activities;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.teleconf.fragment.TeleConfRecordDetailFragment;

/**
 * Hosts the detail page of a call or meeting record; the record list comes in the intent
 * ("conf_records_item_list").
 */
public class TeleConfRecordDetailActivity extends DingtalkBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, TeleConfRecordDetailFragment.newInstance(getIntent(), false, null))
                    .commitAllowingStateLoss();
        }
    }
}
