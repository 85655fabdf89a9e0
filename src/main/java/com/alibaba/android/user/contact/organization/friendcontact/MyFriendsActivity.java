package com.alibaba.android.user.contact.organization.friendcontact;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;

/** The user's friends list page (at the my-friends address the contacts tab's friends entry opens). */
public class MyFriendsActivity extends UserBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        setTitle(R.string.tab_friends);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new FriendFragment())
                    .commit();
        }
    }
}
