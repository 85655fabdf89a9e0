package com.alibaba.android.user.profile;

import android.os.Bundle;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.profile.fragment.MyProfileFragmentV2;

/** The signed-in user's profile page (at the user profile address). */
public class MyProfileActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentPage(savedInstanceState, R.string.contact_profile_title, MyProfileFragmentV2.class);
    }
}
