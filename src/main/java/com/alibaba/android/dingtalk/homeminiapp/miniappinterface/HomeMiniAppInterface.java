package com.alibaba.android.dingtalk.homeminiapp.miniappinterface;

import androidx.fragment.app.Fragment;

import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The home mini-app module's interface: the module's implementation extends it and is handed out
 * by the interface manager; with none registered, its pages are empty.
 */
public class HomeMiniAppInterface extends BaseInterface {
    public static HomeMiniAppInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(HomeMiniAppInterface.class);
    }

    /** The page of the user's mini apps; "more" on one of its lists reaches the listener. */
    public Fragment createHomeFragment(OnMoreClickListener listener) {
        return new Fragment();
    }

    /** The page listing all mini apps of one kind; its title bar's back reaches the listener. */
    public Fragment createMoreFragment(OnTitleBarBackPressedListener listener) {
        return new Fragment();
    }

    /** Sets which kind of mini apps a "more" page lists. */
    public void setMoreType(Fragment moreFragment, MiniAppMoreType type) {
    }
}
