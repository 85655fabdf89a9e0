/*
 * Hosts one fragment chosen at launch. start puts an IFragmentProvider class into the intent.
 * onCreate creates that class by reflection, takes the title from it and places its fragment in
 * the container. It then resolves the conversation id and runs initView and initData. A lifecycle
 * callback registered in initView copies the title of any resumed fragment that implements
 * IFragmentTitleProvider onto the title bar, and onDestroy removes it. nav2BizCall swaps in the
 * biz-call management fragment on the back stack, and the remaining overrides answer the base
 * class with fixed values, the raw config or intent extras.
 */
package com.alibaba.android.teleconf.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.android.teleconf.fragment.TeleConfBizCallManageFragment;
import com.alibaba.android.teleconf.fragment.TeleConfHomeBizCallFragment;
import com.alibaba.android.teleconf.fragment.TeleConfHomeManageFragmentV2;
import com.alibaba.android.teleconf.mozi.fragment.IFragmentTitleProvider;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.presenters.conf.ConfRecordContract;
import com.alibaba.dingtalk.dingtalkframework.api.activity.RegisterActivityPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;

import unnamed.Analytics;
import unnamed.ViewIds;
import unnamed.TeleLogger;
import unnamed.Layouts;
import unnamed.ResourceIds;
import unnamed.IntentExtras;
import unnamed.ConferenceFlags;
import unnamed.ConfigCenter3;
import unnamed.Colors;
import unnamed.Styles;

@RegisterActivityPlugin("tele_confHomeFragment_page")
public class TeleConfHomeFragmentActivity extends TeleConfHomeBaseActivity implements ConfRecordContract.BizCallNavigator {

    private static final String TAG = "TeleConfHomeFragmentActivity";

    /**
     * Read once when the activity is constructed. It is null when ConfigCenter3 has no instance,
     * and setRawConfig can replace it later.
     */
    public RawConfig rawConfig = ConfigCenter3.getInstance() == null ? null :
            ConfigCenter3.getInstance().getRawConfig("tele_confHomeFragment_page");

    public String conversationId;

    /**
     * Because it is registered recursively in initView, nested fragments fire it too. The last
     * resumed fragment's title replaces the provider title set during onCreate.
     */
    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f instanceof IFragmentTitleProvider) {
                        // use the resumed fragment's title
                        if (oneBoxView != null) {
                            oneBoxView.setTitle(((IFragmentTitleProvider) f).getFragmentTitle());
                        }
                    }
                }
            };

    /**
     * A Class object is Serializable, so it can travel as an intent extra. The caller's extras are
     * merged after it, so a key with the same name in them would replace the provider class.
     */
    public static void start(Context context, @NonNull Class<? extends IFragmentProvider> fragmentProvider, @Nullable Bundle extras) {
        Intent intent = new Intent(context, TeleConfHomeFragmentActivity.class);
        intent.putExtra("tele_conf_fragment_provider", fragmentProvider);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * The intent's "conversation_id" is used first. When it is null or empty, the config center is
     * initialised before its conversation id is read as the fallback.
     */
    public final void loadConversationId(Intent intent) {

        conversationId = IntentExtras.getStringExtra(intent, "conversation_id");
        if (TextUtils.isEmpty(conversationId)) {
            TeleConfConfigCenter.init();
            conversationId = TeleConfConfigCenter.getConversationId();
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        super.initView();

        // The title is the string resource that onCreate set from the provider just before calling
        // initView, so it stays in place until a fragment supplies its own.
        if (oneBoxView != null) {
            oneBoxView.setTitle(getTitle().toString());
            oneBoxView.setBackOnClickListener(this::onBackClicked);
            final TextView tv = oneBoxView.findViewById(ViewIds.tv_title);
            if (tv != null) {
                tv.setTextSize(17);
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            }
            View divider = oneBoxView.findViewById(ViewIds.divider_title);
            if (divider != null) {
                divider.setVisibility(View.GONE);    //不显示顶部实线
            }
        }

        // With a transparent title the title bar shows the theme set in onCreate through it;
        // otherwise the content view gets the common foreground colour instead.
        if (ConferenceFlags.isTransparentTitleEnabled()) {
            ((OneBoxView) findViewById(ViewIds.ll_onebox_view)).setBgColor(Color.TRANSPARENT);
        } else {
            if (contentView != null) {
                contentView.setBackgroundResource(Colors.ui_common_fg_z1_color);
            }
        }

        // Registering this per call to initView means each call adds one more registration;
        // onDestroy removes it.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    /**
     * 跳转到业务通话界面
     */
    @Override
    public void nav2BizCall() {
        TeleLogger.d(TAG, "Goto biz call page");
        // The current fragment is replaced and the change is put on the back stack, so back
        // returns to the provider's fragment. commitAllowingStateLoss avoids an exception after
        // state is saved, but the change can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fl_conf_home_container, TeleConfBizCallManageFragment.newInstance(), TeleConfBizCallManageFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * @param savedInstanceState 系统内存被回收时传递数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that inflating the layout uses it.
        if (ConferenceFlags.isTransparentTitleEnabled()) {
            setTheme(Styles.DtTheme_NoTitle_TransparentStatusBar);
        }
        setUseBaseUt(false);
        setContentView(Layouts.activity_teleconf_home_fragment_v3);
        final Intent intent = getIntent();
        // Without an intent only the empty layout is shown: no fragment, no title setup and no
        // data.
        if (intent == null) {
            return;
        }

        // When no provider class was passed, none of the steps below run, so conversationId stays
        // null and initView and initData are skipped.
        final Class cls = (Class) intent.getSerializableExtra("tele_conf_fragment_provider");
        if (cls != null) {
            try {
                // newInstance needs a public no-argument constructor, which the two nested
                // providers have implicitly. On any exception the title and fragment are not set,
                // but the conversation id, view and data steps still run.
                IFragmentProvider ffProvider = (IFragmentProvider) cls.newInstance();
                setTitle(ffProvider.getTitle());
                final Fragment fragment = ffProvider.getFragment();

                // The fragment's class name is used as its tag. No back-stack entry is added, so
                // back from here leaves the activity.
                getSupportFragmentManager().beginTransaction()
                        .replace(ViewIds.fl_conf_home_container, fragment, fragment.getClass().getName())
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                TeleLogger.d(TAG, "instance fragment failed: " + e.getMessage());
            }

            // This runs after the fragment transaction is queued but before initView and initData,
            // which can then read conversationId.
            loadConversationId(intent);

            initView();

            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) button is tracked as "close" and handled the same way as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            Analytics.track("close");
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Implementations must keep a public no-argument constructor, because onCreate creates them
     * from the class object.
     */
    public interface IFragmentProvider {
        Fragment getFragment();

        @StringRes
        int getTitle();
    }

    /**
     * Opens the conference settings screen under the conference-setting title.
     */
    public static class ManageFragmentProvider implements IFragmentProvider {

        @Override
        public Fragment getFragment() {
            return createManageFragment();
        }

        public final Fragment createManageFragment() {
            return TeleConfHomeManageFragmentV2.newInstance();
        }

        @Override
        public int getTitle() {
            return ResourceIds.dt_conference_setting;
        }
    }

    /**
     * The fragment gets the config-center conversation id when it is created, not the intent's
     * "conversation_id".
     */
    public static class BizCallFragmentProvider implements IFragmentProvider {
        @Override
        public Fragment getFragment() {
            return TeleConfHomeBizCallFragment.newInstance(TeleConfConfigCenter.getConversationId(), null);
        }

        @Override
        public int getTitle() {
            return ResourceIds.dt_conf_tab_call_title;
        }
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public boolean showAddressBook() {
        // The flag defaults to false when the intent or the extra is missing.
        final Intent intent = getIntent();
        if (intent != null) {
            return intent.getBooleanExtra("tele_conf_fragment_show_address_book", false);
        } else {
            return false;
        }
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getCreateCallSource() {
        // A fixed source tag that identifies calls created from this activity.
        return "BIZ_RECORD_ACTIVITY_CREATE_CALL";
    }

    @Override
    public boolean shouldShowExtraEntry() {
        return false;
    }
}
