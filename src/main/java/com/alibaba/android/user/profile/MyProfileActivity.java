package com.alibaba.android.user.profile;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.profile.fragment.MyProfileFragmentV2;

/** The signed-in user's profile page (at the user profile address). */
public class MyProfileActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setTitle(R.string.contact_profile_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MyProfileFragmentV2())
                    .commit();
        }
    }
}
