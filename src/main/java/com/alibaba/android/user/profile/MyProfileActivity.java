/*
 * Opens the profile fragment for the signed-in user, or hands off to another user's page when the
 * profile extra belongs to someone else.
 */
package com.alibaba.android.user.profile;

import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.model.SWPersonObject;
import com.alibaba.android.user.profile.fragment.MyProfileFragmentV2;

/**
 * The signed-in user's profile page (at the user profile address). Handed another user's profile
 * there, it opens that user's page instead.
 */
public class MyProfileActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object profile = getIntent().getSerializableExtra("profile");
        // A missing extra, or one of another type, gives 0, which counts as the user's own page.
        long uid = profile instanceof UserProfileObject ? ((UserProfileObject) profile).uid
                : profile instanceof SWPersonObject ? ((SWPersonObject) profile).uid : 0;
        if (uid != 0 && uid != ContactInterface.getInstance().getCurrentUid()) {
            // The same extras go on to the other user's page, and the return skips setting up the
            // fragment.
            ContactInterface.getInstance().openUserProfile(this, uid, getIntent().getExtras());
            finish();
            return;
        }
        showFragmentPage(savedInstanceState, R.string.contact_profile_title, MyProfileFragmentV2.class);
    }
}
