/*
 * Hosts a mini app list screen: onCreate styles the toolbar and status bar, then showHomePage adds
 * a home fragment built by HomeMiniAppInterface into the content container. When that fragment
 * reports a "more" click, showMorePage adds a second fragment on top of it and puts it on the back
 * stack, so back and the toolbar's up item pop it off before the activity can close. A fragment
 * lifecycle callback registered in showHomePage trims the root view of either fragment down to its
 * list once that view exists. Every method first checks the $ipChange hook and, when it claims the
 * method's key, hands the call and arguments to it and skips the body.
 */
package com.alibaba.android.rimet.biz.home.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.HomeMiniAppInterface;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.MiniAppMoreType;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnMoreClickListener;
import com.alibaba.android.dingtalk.homeminiapp.miniappinterface.OnTitleBarBackPressedListener;
import com.alibaba.android.rimet.BaseActivity;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.nest.R;

import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.UiDimens;

public class HomeMiniAppActivity extends BaseActivity {
    /**
     * Stays null unless set from outside this class; while null or not claiming a key, each method
     * runs its own body.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean hasToolbarDivide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-546513338")) {
            return ((Boolean) ipChange.ipc$dispatch("-546513338", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isSupportSkin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1513646384")) {
            return ((Boolean) ipChange.ipc$dispatch("-1513646384", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049681170")) {
            ipChange.ipc$dispatch("1049681170", new Object[]{this});
            return;
        }
        // Back pops the top back stack entry, which can only be a more page, so leaving it shows
        // the home list again; with an empty stack or no manager the base class handles back.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null || supportFragmentManager.getBackStackEntryCount() <= 0) {
            super.onBackPressed();
        } else {
            supportFragmentManager.popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1549109747")) {
            ipChange.ipc$dispatch("1549109747", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_mini_app);
        setTitle(R.string.home_tab_name_mini_app);
        // The toolbar background, status bar background and navigation bar are coloured, and the
        // toolbar title and back icon use the white colour so they stay readable.
        int color = ResourceUtils.getColor(R.color.ui_common_primary_color);
        int textColor = ResourceUtils.getColor(R.color.ui_common_white1_color);
        View view = this.mToolbar;
        if (view != null) {
            view.setBackgroundColor(color);
        }
        setToolbarTextColor(textColor);
        setToolbarBackIconColor(textColor);
        setImmersiveStatusBarBackgroundColor(color);
        getWindow().setNavigationBarColor(-16777216);
        // Runs on every onCreate and puts a new home fragment in place of any restored one.
        showHomePage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-105642360")) {
            return ((Boolean) ipChange.ipc$dispatch("-105642360", new Object[]{this, menuItem})).booleanValue();
        } else if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds the home fragment with a listener whose onMoreClick opens the more page for the
     * clicked type; its scrolledToBottom does nothing past the hook check.
     */
    public final void showHomePage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933754899")) {
            ipChange.ipc$dispatch("933754899", new Object[]{this});
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        Logger4.info("HomeMiniAppActivity", "", "showMiniAppHomePage");
        Fragment homeFragment = HomeMiniAppInterface.getInstance().createHomeFragment(new OnMoreClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void scrolledToBottom() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "297065821")) {
                    ipChange.ipc$dispatch("297065821", new Object[]{this});
                }
            }

            @Override
            public void onMoreClick(MiniAppMoreType miniAppMoreType) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "963664985")) {
                    ipChange.ipc$dispatch("963664985", new Object[]{this, miniAppMoreType});
                    return;
                }
                HomeMiniAppActivity.this.showMorePage(miniAppMoreType);
            }
        });
        // commitAllowingStateLoss does not throw if state was already saved, but then the add can
        // be lost on restore.
        // A home fragment restored after recreation has lost its more listener, so the new one
        // takes its place instead of being stacked over it.
        Fragment restoredHome = supportFragmentManager.findFragmentByTag("HomeMiniAppFragment");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (restoredHome != null) {
            transaction.remove(restoredHome);
        }
        // The home fragment is added without a back stack entry, so when only it is showing, back
        // finishes the activity.
        transaction.add(R.id.content_view_container, homeFragment, "HomeMiniAppFragment").commitAllowingStateLoss();
        // The false argument limits the callback to fragments held directly by this manager, and
        // the tag check limits it further to the home and more fragments, so both pages get the
        // same trimmed layout.
        supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            private static transient IpChange $ipChange;

            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle bundle) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "261962269")) {
                    ipChange.ipc$dispatch("261962269", new Object[]{this, fragmentManager, fragment, view, bundle});
                } else if ("HomeMiniAppFragment".equals(fragment.getTag()) || "MoreMiniAppFragment".equals(fragment.getTag())) {
                    // Keep only the mini app list inside the fragment's root view
                    ViewGroup viewGroup = (ViewGroup) view;
                    // The root view must be a ViewGroup or this cast throws; the top padding is
                    // applied even when no list is found.
                    viewGroup.setPadding(0, UiDimens.topPadding, 0, 0);
                    // Only when the list is found are the root's other children dropped:
                    // removeAllViews detaches the list from its old parent, which lets addView
                    // make it the root's single child, now with side padding and no touch
                    // listener.
                    RecyclerView recyclerView = (RecyclerView) viewGroup.findViewById(com.taobao.tao.log.R.id.recycler_view);
                    if (recyclerView != null) {
                        int sidePadding = UiDimens.sidePadding;
                        recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
                        recyclerView.setOnTouchListener(null);
                        viewGroup.removeAllViews();
                        viewGroup.addView(recyclerView);
                    }
                }
            }
        }, false);
    }

    /**
     * Adds a more fragment for the given type over the home fragment; its title bar back button
     * calls onBackPressed, which pops this very entry.
     */
    public final void showMorePage(MiniAppMoreType miniAppMoreType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1251296355")) {
            ipChange.ipc$dispatch("1251296355", new Object[]{this, miniAppMoreType});
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        Logger4.info("HomeMiniAppActivity", "", "showMiniAppMorePage");
        Fragment moreFragment = HomeMiniAppInterface.getInstance().createMoreFragment(new OnTitleBarBackPressedListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onTitleBarBackPressed() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "290788956")) {
                    ipChange.ipc$dispatch("290788956", new Object[]{this});
                    return;
                }
                HomeMiniAppActivity.this.onBackPressed();
            }

            @Override
            public void scrolledToBottom() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "515920539")) {
                    ipChange.ipc$dispatch("515920539", new Object[]{this});
                }
            }
        });
        // The type is attached to the fragment before the transaction is committed.
        HomeMiniAppInterface.getInstance().setMoreType(moreFragment, miniAppMoreType);
        // The four animations are enter, exit, pop enter and pop exit, so the page slides in from
        // the right and slides back out to the right when popped; add keeps the home fragment
        // underneath, and addToBackStack gives onBackPressed an entry to pop.
        supportFragmentManager.beginTransaction().setCustomAnimations(com.taobao.tao.log.R.anim.right_in, com.taobao.tao.log.R.anim.left_out, com.taobao.tao.log.R.anim.left_in, com.taobao.tao.log.R.anim.right_out).add(R.id.content_view_container, moreFragment, "MoreMiniAppFragment").addToBackStack(null).commitAllowingStateLoss();
    }
}
