package com.alibaba.android.dingtalkui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.rimet.R;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * Base of the app's screens. The content set with setContentView is placed below a status-bar
 * placeholder, a toolbar (the support action bar) and its divider, unless
 * {@link #getRootContentViewLayoutRes()} returns 0. Phones stay in portrait unless
 * {@link #isFixedOrientation()} says otherwise. The theme must have no action bar of its own.
 */
public class BaseUIActivity extends AppCompatActivity {
    protected Toolbar mToolbar;
    protected ActionBar mActionBar;
    private int mStatusBarColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFixedOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The layout that frames each screen's content; 0 puts the content in the window alone. */
    public int getRootContentViewLayoutRes() {
        return R.layout.base_ui_activity;
    }

    public int getToolbarId() {
        return R.id.base_toolbar;
    }

    public int getImmersiveStatusBarPlaceholderId() {
        return R.id.base_status_bar_placeholder;
    }

    /** The placeholder's colour; 0 leaves it transparent. */
    public int getImmersiveStatusBarPlaceholderColor() {
        return 0;
    }

    /** Whether an immersive screen keeps a bar-high space above its content. */
    public boolean needImmersiveStatusBarPlaceholder() {
        return true;
    }

    /** Large screens may follow the device's rotation. */
    public boolean allowAutoFitLargeScreen() {
        return true;
    }

    public boolean isFixedOrientation() {
        return !(allowAutoFitLargeScreen() && ToastUtils.isLargeScreen(this));
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getRootContentViewLayoutRes() == 0) {
            super.setContentView(layoutResID);
            return;
        }
        setContentView(getLayoutInflater().inflate(layoutResID, new android.widget.FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        int rootRes = getRootContentViewLayoutRes();
        if (rootRes == 0) {
            super.setContentView(view, params);
            return;
        }
        View root = getLayoutInflater().inflate(rootRes, null);
        ViewGroup container = root.findViewById(R.id.base_content_container);
        container.addView(view, params);
        super.setContentView(root);
        mToolbar = findViewById(getToolbarId());
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(true);
            }
            mToolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        }
    }

    /**
     * The activity hands its title to the action bar after onCreate; a title that the page has put
     * on its toolbar itself stands.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        CharSequence title = mToolbar != null ? mToolbar.getTitle() : null;
        super.onPostCreate(savedInstanceState);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public void hideToolbar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
        hideToolbarDivide();
    }

    public void hideToolbarDivide() {
        View divider = findViewById(R.id.base_toolbar_divider);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public int getStatusBarHeight() {
        return ResourceUtils.getStatusBarHeight(this);
    }

    /**
     * Lets the content reach under a transparent status bar; the placeholder, when kept, takes the
     * bar's height so the content below it starts where the bar ends.
     */
    public void setupImmersiveStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        View placeholder = statusBarPlaceholder();
        if (placeholder != null) {
            if (needImmersiveStatusBarPlaceholder()) {
                ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
                lp.height = getStatusBarHeight();
                placeholder.setLayoutParams(lp);
                int color = mStatusBarColor != 0 ? mStatusBarColor : getImmersiveStatusBarPlaceholderColor();
                placeholder.setBackgroundColor(color);
                placeholder.setVisibility(View.VISIBLE);
            } else {
                placeholder.setVisibility(View.GONE);
            }
        }
    }

    /** Colours the space behind the status bar: the placeholder when shown, else the bar itself. */
    public void setImmersiveStatusBarBackgroundColor(int color) {
        mStatusBarColor = color;
        View placeholder = statusBarPlaceholder();
        if (placeholder != null && placeholder.getVisibility() == View.VISIBLE) {
            placeholder.setBackgroundColor(color);
        } else {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarColor(int color) {
        setImmersiveStatusBarBackgroundColor(color);
    }

    private View statusBarPlaceholder() {
        int id = getImmersiveStatusBarPlaceholderId();
        return id == 0 ? null : findViewById(id);
    }
}
