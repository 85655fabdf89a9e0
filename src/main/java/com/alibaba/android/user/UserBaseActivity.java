package com.alibaba.android.user;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.rimet.R;

/**
 * Base of the account, profile and settings screens.
 */
public class UserBaseActivity extends DingtalkBaseActivity {

    /** Makes the screen one fragment's page under the title; the fragment is added on the first create only. */
    protected void showFragmentPage(Bundle savedInstanceState, int titleId, Class<? extends Fragment> page) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setTitle(titleId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, page, null)
                    .commit();
        }
    }
}
