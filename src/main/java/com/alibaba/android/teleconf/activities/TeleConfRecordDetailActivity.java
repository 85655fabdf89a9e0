package com.alibaba.android.teleconf.activities;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.teleconf.fragment.TeleConfRecordDetailFragment;
import com.alibaba.android.teleconf.home.video.record.SwitchFragmentCallback;
import com.alibaba.android.teleconf.home.video.record.TeleConfRecordMemberFragment;

/**
 * Hosts the detail page of a call or meeting record (the record list comes in the intent,
 * "conf_records_item_list") and its member list, which the detail opens over itself.
 */
public class TeleConfRecordDetailActivity extends DingtalkBaseActivity implements SwitchFragmentCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, TeleConfRecordDetailFragment.newInstance(getIntent(), false, this))
                    .commitAllowingStateLoss();
        }
    }

    /** 0 shows the record detail, 1 its member list. */
    @Override
    public void switchFragment(int index, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, index == 1
                        ? TeleConfRecordMemberFragment.newInstance(getIntent(), false, this)
                        : TeleConfRecordDetailFragment.newInstance(getIntent(), false, this));
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void closeByFragment() {
        finish();
    }
}
