package com.alibaba.android.teleconf.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The call settings screen: it shows the call settings page in the container its sub-pages
 * replace it in.
 */
public class TeleConfSettingActivityV2 extends AppCompatActivity {
    static final String SETTINGS_PAGE = "com.alibaba.android.teleconf.fragment.TeleConfHomeManageFragmentV2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setPageContainer(this);
        } else if (!showPage(this, SETTINGS_PAGE, getIntent().getExtras())) {
            finish();
        }
    }

    /** Shows the named page in this screen, when the page is in the app. */
    public static boolean showPage(androidx.fragment.app.FragmentActivity activity, String pageClass, Bundle args) {
        setPageContainer(activity);
        try {
            androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), pageClass);
            page.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().replace(unnamed.R.id.fl_conf_home_container, page).commitNow();
            return true;
        } catch (androidx.fragment.app.Fragment.InstantiationException e) {
            return false;
        }
    }

    /** Gives the screen the empty container its pages are shown in (a restored page finds it again). */
    public static void setPageContainer(android.app.Activity activity) {
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        container.setId(unnamed.R.id.fl_conf_home_container);
        activity.setContentView(container);
    }
}
