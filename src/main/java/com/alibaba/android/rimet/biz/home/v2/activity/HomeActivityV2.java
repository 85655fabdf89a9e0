package com.alibaba.android.rimet.biz.home.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.R;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;

/**
 * The launcher's home screen: a content area above a bottom tab bar. Each tab shows the main screen
 * of one part of the app.
 */
public class HomeActivityV2 extends AppCompatActivity {
    private static final int[] TAB_IDS = {R.id.home_tab_conversation, R.id.home_tab_calendar, R.id.home_tab_mail,
            R.id.home_tab_meeting, R.id.home_tab_minutes, R.id.home_tab_contact, R.id.home_tab_me};

    private ViewGroup mTabBar;
    private boolean mTabSwitchEnabled = true;
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_v2);
        mTabBar = findViewById(R.id.home_tab_bar);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> switchTab(index));
        }
        switchTab(0);
    }

    public void setTabSwitchEnabled(boolean enabled) {
        mTabSwitchEnabled = enabled;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void switchTab(int index) {
        if (index == mCurrentTab || (!mTabSwitchEnabled && mCurrentTab >= 0)) {
            return;
        }
        mCurrentTab = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabBar.findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        Fragment fragment = createTabFragment(TAB_IDS[index]);
        View empty = findViewById(R.id.home_tab_empty);
        empty.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        if (fragment == null) {
            ((TextView) empty).setText(((TextView) mTabBar.findViewById(TAB_IDS[index])).getText());
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_content);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            }
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commitNowAllowingStateLoss();
    }

    /**
     * The main screen of a tab, or null while its part has none.
     */
    protected Fragment createTabFragment(int tabId) {
        if (tabId == R.id.home_tab_meeting) {
            return new ConfHomeEmbeddedFragment();
        }
        return null;
    }
}
