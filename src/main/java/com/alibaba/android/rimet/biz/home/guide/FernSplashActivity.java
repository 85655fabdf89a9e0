/*
 * Full-screen onboarding screen that first plays a splash entrance on splashView and then fades in
 * a skip label, which reveals the guide container when tapped or after three seconds. A ViewPager2
 * pages through six guide items. Under it sits a row of pill indicators whose violet fill slides
 * in as the pages scroll, plus previous and next buttons whose widths spring between half and full
 * width. The fields currentPage, buttonWidth and bottomWidth are shared between the page callbacks
 * and adjustButtonWidths. The guide preference is written false only after the guide fades in, so
 * shouldShowGuide keeps returning true until that happens once.
 */
package com.alibaba.android.rimet.biz.home.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.rimet.tab.widgetv2.home.FernHomeLayout;
import com.dingtalk.nest.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureSwitch;
import unnamed.MainHandler3;
import unnamed.ToastUtils;
import unnamed.DeviceStatusConfig;
import unnamed.SpringAnimator;
import unnamed.DeviceModeUtils;
import unnamed.PrefUtils2;

/**
 * 蕨引导页
 */
public class FernSplashActivity extends DingtalkBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // itemWidth has to be set before initView, because buildIndicators sizes each indicator
        // with it and translates each fill by it.
        itemWidth = ToastUtils.dp2px(this, 24f);
        setContentView(com.dingtalk.nest.R.layout.activity_fern_splash);
        hideToolbar();

        // In pad mode the window keeps its system bars and its default cutout handling.
        if (!DeviceModeUtils.isPadMode()) {
            hideSystemUI();
            enableNotchMode();
            setupImmersiveStatusBar();
        }

        initView();
    }

    /**
     * The back key does nothing here; the activity closes only through skipView or the next button
     * on the last page, both of which call finishGuide.
     */
    @Override
    public void onBackPressed() {
        // Don't allow back button dismissal
    }

    /**
     * Passing zero for both transition resources suppresses the default activity enter and exit
     * animations.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FernSplashActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * All three conditions must hold, and && short-circuits, so the remote config is read only
     * when the feature switch and the preference pass. The preference defaults to true and is set
     * false only at the end of fadeOutGuide.
     */
    public static boolean shouldShowGuide() {
        return FeatureSwitch.isFernEnabled() && PrefUtils2.getBoolean("pref_key_fern_guide_show", true) &&
                GaeaConfigInterface.getInstance().getBooleanConfig("general", "enable_ferns_guide_android", true, false);
    }

    public boolean hasNavigated = false;

    /**
     * Runs either from the handler three seconds after the skip label fades in, or directly on
     * tap. The alive check covers a delayed run after the activity has gone. Disabling skipText
     * also stops showSkipText from posting this runnable again.
     */
    public Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ToastUtils.isActivityAlive(FernSplashActivity.this)) {
                return;
            }
            skipText.setEnabled(false);
            fadeOutGuide();
        }
    };

    public GuidePagerAdapter pagerAdapter;
    public FrameLayout guideContainer;
    public LinearLayout indicatorLayout;
    public TextView nextButton, prevButton;
    public TextView skipText;
    public View skipView;
    public View splashView;
    /**
     * buttonWidth is half the bottom bar minus a 16dp gap, and bottomWidth is the full bar width.
     * Both stay zero until adjustButtonWidths first runs.
     */
    public int itemWidth, buttonWidth, bottomWidth;

    public final void initView() {
        splashView = findViewById(R.id.splash_view);
        skipText = findViewById(R.id.skip_text);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel the pending automatic run so a tap cannot trigger fadeOutGuide a second
                // time when the timer fires.
                MainHandler3.getHandler().removeCallbacks(skipRunnable);
                skipRunnable.run();
            }
        });

        // In large-text mode the skip label is widened to a dimension resource. If it has no
        // layout params yet, new ones are created with that width and a 44dp height.
        if (DeviceStatusConfig.isLargeTextMode()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) skipText.getLayoutParams();
            int skipWidth = getResources().getDimensionPixelSize(R.dimen.dt_mob_fern_splash_skip_guide_regard_total_width);
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(skipWidth, ToastUtils.dp2px(this, 44f));
            } else {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dt_mob_fern_splash_skip_guide_regard_total_width);
            }
            skipText.setLayoutParams(layoutParams);
        }
        // This view closes the activity straight away through finishGuide, without passing through
        // fadeOutGuide.
        skipView = findViewById(com.alipay.android.app.app.R.id.tv_skip);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        });
        viewPager = findViewById(com.taobao.tao.log.R.id.view_pager);
        indicatorLayout = findViewById(R.id.indicator_layout);
        nextButton = findViewById(com.taobao.tao.log.R.id.btn_next);
        prevButton = findViewById(R.id.btn_prev);
        guideContainer = findViewById(R.id.guide_container);
        bottomLayout = findViewById(com.taobao.tao.log.R.id.bottom_layout);
        // Order matters: initData fills guideItems, which setupPager and buildIndicators read. The
        // listeners are attached only after the indicators exist, because their callbacks walk
        // indicatorLayout's children.
        initData();
        setupPager();
        buildIndicators();
        setupListeners();
        playEntranceAnimation();
    }

    /**
     * Holds the running width spring on nextButton so updateButtons can cancel it before starting
     * the next one; otherwise two springs would fight over the width.
     */
    public SpringAnimation springAnimation;
    public View bottomLayout;

    /**
     * Six items, each with an image, a title string and a subtitle string. Their count drives the
     * pager, the indicators and the first- and last-page checks.
     */
    public final void initData() {
        guideItems = new ArrayList<>();
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img1, R.string.ms_mob_ui_fern_guide_msg1, R.string.ms_mob_ui_fern_guide_msg_sub1));
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img2, R.string.ms_mob_ui_fern_guide_msg2, R.string.ms_mob_ui_fern_guide_msg_sub2));
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img3, R.string.ms_mob_ui_fern_guide_msg3, R.string.ms_mob_ui_fern_guide_msg_sub3));
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img4, R.string.ms_mob_ui_fern_guide_msg4, R.string.ms_mob_ui_fern_guide_msg_sub4));
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img5, R.string.ms_mob_ui_fern_guide_msg5, R.string.ms_mob_ui_fern_guide_msg_sub5));
        guideItems.add(new FernGuideItem(R.drawable.ms_mob_ui_fern_guide_img6, R.string.ms_mob_ui_fern_guide_msg6, R.string.ms_mob_ui_fern_guide_msg_sub6));
    }

    public ViewPager2 viewPager;
    public List<FernGuideItem> guideItems;
    /**
     * Mirrors the pager's selected page; it is updated in onPageSelected and read by
     * adjustButtonWidths.
     */
    public int currentPage = 0;

    public final void setupPager() {
        pagerAdapter = new GuidePagerAdapter(this, guideItems);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * The cast truncates the result. For example, 6dp at density 2.75 is 16.5, which becomes 16px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds one pill per guide item: a FrameLayout holding a grey track and a violet fill. The
     * fill is tagged foreground_i so the highlight methods can find it by index. The corner radius
     * is half the height, so a 4dp bar gets 2dp rounded ends.
     */
    public final void buildIndicators() {
        indicatorLayout.removeAllViews();
        int margin = dpToPx(6);
        int width = itemWidth;
        int height = dpToPx(4);

        for (int i = 0; i < guideItems.size(); i++) {
            FrameLayout item = new FrameLayout(this);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(width, height);
            itemParams.setMargins(margin, 0, margin, 0);
            item.setLayoutParams(itemParams);

            View greyBackground = new View(this);
            greyBackground.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            greyBackground.setBackgroundResource(R.drawable.item_grey_background);

            View violetForeground = new View(this);
            FrameLayout.LayoutParams violetParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            violetParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            violetForeground.setLayoutParams(violetParams);
            violetForeground.setBackgroundResource(R.drawable.item_violet_background);

            item.addView(greyBackground);
            item.addView(violetForeground);

            // Shifting the fill left by its full width puts it outside the clipped outline, so
            // only the grey track shows.
            violetForeground.setTranslationX(-width);
            violetForeground.setTag("foreground_" + i);

            // Clipping to the rounded outline both shapes the pill and hides the part of the
            // translated fill that lies outside it.
            item.setClipToOutline(true);
            item.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), height / 2);
                }
            });
            indicatorLayout.addView(item);
        }
        highlightIndicator(0);
    }

    public final void setupListeners() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                updateIndicatorsOnScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The old page is captured before currentPage is overwritten, so updateButtons can
                // tell which page was left.
                int LastPosition = currentPage;
                currentPage = position;
                super.onPageSelected(position);
                highlightIndicator(position);
                updateButtons(LastPosition, position);
            }
        });

        nextButton.setOnClickListener(v -> goNext(v));
        prevButton.setOnClickListener(v -> goPrevious(v));
    }

    /**
     * Fills every indicator up to and including the given page. For example, position 2 fills
     * indicators 0, 1 and 2 and empties 3 to 5.
     */
    public final void highlightIndicator(int currentPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) indicatorLayout.getChildAt(i);
            View violetForeground = item.findViewWithTag("foreground_" + i);

            if (i <= currentPosition) {
                violetForeground.setTranslationX(0);
            } else {
                violetForeground.setTranslationX(-itemWidth);
            }
        }
    }

    /**
     * ViewPager2 reports the left-hand page plus an offset from 0 to 1 toward the next page, so
     * the next indicator fills in proportion to the offset. For example, with itemWidth 66px and
     * offset 0.25 the fill sits at -66 × 0.75 = -49.5px, a quarter visible.
     */
    public final void updateIndicatorsOnScroll(int position, float positionOffset) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            FrameLayout item = (FrameLayout) indicatorLayout.getChildAt(i);
            View violetForeground = item.findViewWithTag("foreground_" + i);

            if (i < position) {
                violetForeground.setTranslationX(0);
            } else if (i == position) {
                violetForeground.setTranslationX(0);
            } else if (i == position + 1 && positionOffset > 0) {
                violetForeground.setTranslationX(-itemWidth * (1 - positionOffset));
            } else {
                violetForeground.setTranslationX(-itemWidth);
            }
        }
    }

    /**
     * Sets the button labels and the next button's style, which uses the complete text, background
     * and white text on the last page, then resizes the next button. Leaving page 0 or the last
     * page springs it to buttonWidth, and arriving at page 0 or the last page springs it to
     * bottomWidth. Other moves set the width directly. With six pages: 0→1 springs to half, 1→0
     * and 4→5 spring to full, and 5→4 springs to half.
     */
    public final void updateButtons(int lastPage, int currentPage) {
        if (lastPage == currentPage) {
            return;
        }

        boolean isLastPage = (currentPage == guideItems.size() - 1);
        boolean isFirstPage = (currentPage == 0);
        // True when the page being left is the first page.
        boolean isLastPageTransition = (lastPage == 0);
        // True when the page being left is the last page.
        boolean isFirstPageTransition = (lastPage == guideItems.size() - 1);
        ViewGroup.LayoutParams nextBtnParams = nextButton.getLayoutParams();


        if (isFirstPage) {
            prevButton.setText(R.string.ms_mob_ui_fern_guide_pre_step);
            nextButton.setText(R.string.ms_mob_ui_fern_next_step);
            nextButton.setBackgroundResource(R.drawable.bg_next_btn_customize);
            nextButton.setTextColor(getResources().getColor(R.color.ui_theme_primary1_color));
        } else if (isLastPage) {
            prevButton.setText(R.string.ms_mob_ui_fern_guide_pre_step);
            nextButton.setText(R.string.ms_mob_ui_fern_complete);
            nextButton.setBackgroundResource(R.drawable.bg_complete_btn);
            nextButton.setTextColor(getResources().getColor(R.color.ui_common_white1_color));
        } else {
            prevButton.setText(R.string.ms_mob_ui_fern_guide_pre_step);
            nextButton.setText(R.string.ms_mob_ui_fern_next_step);
            nextButton.setBackgroundResource(R.drawable.bg_next_btn_customize);
            nextButton.setTextColor(getResources().getColor(R.color.ui_theme_primary1_color));
        }

        if (springAnimation != null) {
            springAnimation.cancel();
        }

        // This leaving check is tested before the arriving check, so a jump from page 0 straight
        // to the last page springs to buttonWidth.
        if (isLastPageTransition || isFirstPageTransition) {
            SpringAnimator springAnimator = new SpringAnimator(0.4f, 0.1f);
            springAnimation = FernHomeLayout.createWidthSpring(nextButton, springAnimator.getStiffness(), springAnimator.getDampingRatio());
            springAnimation.animateToFinalPosition(buttonWidth);
        } else if (isFirstPage || isLastPage) {
            SpringAnimator springAnimator = new SpringAnimator(0.4f, 0.1f);
            springAnimation = FernHomeLayout.createWidthSpring(nextButton, springAnimator.getStiffness(), springAnimator.getDampingRatio());
            springAnimation.animateToFinalPosition(bottomWidth);
        } else {
            // 中间页之间切换, 宽度不对时直接置为buttonWidth
            if (nextBtnParams.width != buttonWidth) {
                nextBtnParams.width = buttonWidth;
                nextButton.setLayoutParams(nextBtnParams);
            }
        }
    }

    /**
     * Reads the pager's own current item rather than currentPage. On the last page the button
     * finishes the guide instead of advancing.
     */
    private void goNext(View v) {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < guideItems.size() - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            finishGuide();
        }
    }

    /**
     * On the first page there is nothing earlier to show, so the tap is ignored.
     */
    private void goPrevious(View v) {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem > 0) {
            viewPager.setCurrentItem(--currentItem);
        }
    }

    /**
     * Closes the activity with no enter animation for the screen underneath and a fade-out
     * resource for this one.
     */
    public final void finishGuide() {
        finish();
        overridePendingTransition(0, R.anim.ms_mob_fern_disappear_fade_out);
    }

    /**
     * Fades the guide container in from transparent while the skip label fades out, both over
     * 400ms. The show-guide preference is cleared only when this set reports its end.
     */
    public void fadeOutGuide() {
        guideContainer.setVisibility(View.VISIBLE);
        guideContainer.setAlpha(0);

        ObjectAnimator guideFadeIn = ObjectAnimator.ofFloat(guideContainer, "alpha", 0f, 1f);
        ObjectAnimator skipFadeOut = ObjectAnimator.ofFloat(skipText, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(guideFadeIn, skipFadeOut);
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PrefUtils2.putBoolean("pref_key_fern_guide_show", false);
            }
        });
        animatorSet.start();
    }

    /**
     * Runs alpha 0→1, translationY and scale 0.7→1 together over 1400ms. For example, on a
     * 2400px-high screen the view moves from 1320px down the screen up to 576px. Both end values
     * are truncated to int before being passed as floats.
     */
    public final void playEntranceAnimation() {
        float screenHeight = ToastUtils.getScreenHeight(this);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                splashView.setAlpha((Float) animation.getAnimatedValue());
            }
        });

        // 从屏幕高度的55%位置上移到24%位置
        ValueAnimator translationAnimator = ValueAnimator.ofFloat((int) (screenHeight * 0.55f), (int) (0.24f * screenHeight));
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                splashView.setTranslationY((Float) animation.getAnimatedValue());
            }
        });

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.7f, 1f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                splashView.setScaleX((Float) animation.getAnimatedValue());
                splashView.setScaleY((Float) animation.getAnimatedValue());
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationAnimator, scaleAnimator);
        animatorSet.setDuration(1400);
        // The cancel case is handled as well, so the skip label and button widths are still set up
        // if the animation is cancelled.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onEntranceAnimationEnd();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onEntranceAnimationEnd();
            }
        });
        animatorSet.start();
    }

    /**
     * The 200ms delay lets layout settle so bottomLayout has a measured width for
     * adjustButtonWidths. The alive check covers the activity finishing during the wait.
     */
    public final void onEntranceAnimationEnd() {
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ToastUtils.isActivityAlive(FernSplashActivity.this)) {
                    return;
                }
                adjustButtonWidths();
                showSkipText();
            }
        }, 200);
    }

    /**
     * The auto-advance timer is posted only if skipText is still enabled, meaning the user has not
     * already tapped skip during the 400ms fade.
     */
    public final void showSkipText() {
        ObjectAnimator skipFadeIn = ObjectAnimator.ofFloat(skipText, "alpha", 0f, 1f);
        skipFadeIn.setDuration(400);
        skipFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 3秒后自动进入引导
                if (skipText.isEnabled()) {
                    MainHandler3.getHandler().postDelayed(skipRunnable, 3000);
                }
            }
        });
        skipFadeIn.start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Measured widths are stale right after a configuration change, so the widths are
        // recomputed on the next layout pass. The listener removes itself so it runs once per
        // change.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustButtonWidths();
            }
        });
    }

    /**
     * Example: a 1000px bottom bar with a 16dp gap of 44px at density 2.75 gives buttonWidth (1000
     * − 44) / 2 = 478. The next button is full width on the first and last pages and half width
     * elsewhere, matching the targets in updateButtons. The casts require both buttons to sit
     * inside a ConstraintLayout.
     */
    public final void adjustButtonWidths() {
        if (bottomLayout == null) {
            return;
        }
        bottomWidth = bottomLayout.getMeasuredWidth();
        int space = ToastUtils.dp2px(FernSplashActivity.this, 16f);
        buttonWidth = (bottomWidth - space) / 2;
        // prevButton
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) prevButton.getLayoutParams();
        params.width = buttonWidth;
        prevButton.setLayoutParams(params);
        ViewGroup.MarginLayoutParams nextParams = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
        if (currentPage > 0 && currentPage < guideItems.size() - 1) {
            nextParams.width = buttonWidth;
        } else {
            nextParams.width = bottomWidth;
        }
        nextButton.setLayoutParams(nextParams);
    }

    public final void hideSystemUI() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // These flags hide the status and navigation bars in sticky immersive mode and lay content
        // out beneath them, so the splash fills the whole screen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

    }

    /**
     * Display cutout modes exist only from API 28. SHORT_EDGES lets the window draw into the
     * cutout area, and any failure while setting it is only logged.
     */
    public final void enableNotchMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int getRootContentViewLayoutRes() {
        return 0;
    }

    @Override
    public int getImmersiveStatusBarPlaceholderId() {
        return 0;
    }

    @Override
    public int getImmersiveStatusBarPlaceholderColor() {
        return 0;
    }

}
