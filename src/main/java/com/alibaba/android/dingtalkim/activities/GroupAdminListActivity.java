/*
 * Reads the admin ids from the intent, asks ContactInterface for their profiles and appends one
 * row per returned profile to a vertical layout. Until the answer comes, or if it fails, the page
 * is blank.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list of a group's admins (the "admin_ids" extra): one row with each admin's name.
 */
public class GroupAdminListActivity extends IMBaseActivity {
    LinearLayout listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        setContentView(listView);
        // The extra must be a Long[]; a missing one yields an empty id list, so the request asks
        // for no profiles.
        Long[] ids = (Long[]) getIntent().getSerializableExtra("admin_ids");
        List<Long> uids = ids == null ? new ArrayList<>() : Arrays.asList(ids);
        ContactInterface.getInstance().fetchUserProfiles(true, uids, new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                // The answer can arrive after the page has closed; such an answer, like a null
                // one, is dropped.
                if (profiles == null || isDestroyed()) {
                    return;
                }
                // Rows follow the order in which the profiles arrive.
                for (UserProfileObject profile : profiles) {
                    TextView row = new TextView(GroupAdminListActivity.this);
                    row.setText(profile.nick);
                    listView.addView(row);
                }
            }

            // Failures and progress are ignored, leaving the page empty.
            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
