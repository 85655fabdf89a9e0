package com.alibaba.android.user.contact.organization.friendcontact;

import android.os.Bundle;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;

/** The user's friends list page (at the my-friends address the contacts tab's friends entry opens). */
public class MyFriendsActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragmentPage(savedInstanceState, R.string.tab_friends, FriendFragment.class);
    }
}
