/*
 * Each factory builds a MiniAppListFragment in one of its two modes: the home page keeps the
 * OnMoreClickListener and lists every kind, and the more page keeps the back listener and starts
 * on RECENT.
 */
package com.alibaba.android.dingtalk.homeminiapp;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.HomeMiniAppInterface;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.MiniAppMoreType;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnMoreClickListener;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnTitleBarBackPressedListener;

/**
 * The mini-app module's implementation of {@link HomeMiniAppInterface}: the pages of the user's
 * mini apps ({@link MiniAppListFragment}).
 */
public class HomeMiniAppInterfaceImpl extends HomeMiniAppInterface {
    @Override
    public Fragment createHomeFragment(OnMoreClickListener listener) {
        return MiniAppListFragment.home(listener);
    }

    @Override
    public Fragment createMoreFragment(OnTitleBarBackPressedListener listener) {
        return MiniAppListFragment.more(listener);
    }

    @Override
    public void setMoreType(Fragment moreFragment, MiniAppMoreType type) {
        // Any other fragment is left as it is; on a MiniAppListFragment a null type is ignored,
        // and a new kind shows from its next onStart.
        if (moreFragment instanceof MiniAppListFragment) {
            ((MiniAppListFragment) moreFragment).setMoreType(type);
        }
    }
}
