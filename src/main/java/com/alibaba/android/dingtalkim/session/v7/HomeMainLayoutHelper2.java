/*
 * Drives the nested scrolling of the session home screen. A header strip and a second panel move
 * with the outer scroll, a pull-down area can be revealed above the list, and a guide can open
 * that area by itself. The constructor resolves hint strings and pixel thresholds, then registers
 * listeners on the NestedFrameLayout, the SessionHomeDropDownLayout and three SLinearLayout size
 * changes. All of these read and write shared fields such as dropDownConfig, clipRect,
 * dropDownActive and dropDownSuspended. While a finger drags, handleDropDownScroll moves the
 * pull-down area; when the drag stops, settleDropDown collapses it, holds it partly open or
 * expands it by comparing the pulled distance with the thresholds. Whenever any of the three strip
 * heights change, updateLayoutMargins recomputes the margins and the maximum scroll.
 */
package com.alibaba.android.dingtalkim.session.v7;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalkim.base.fragments.ISessionListPageDropDownScrollListener;
import com.alibaba.android.dingtalkim.base.fragments.ISessionListPageScrollListener;
import com.alibaba.android.dingtalkim.session.SessionFragmentImplV7;
import com.alibaba.android.dingtalkim.session.v7.view.IAnimationListener;
import com.alibaba.android.dingtalkim.session.v7.view.NestedFrameLayout;
import com.alibaba.android.dingtalkim.session.v7.view.OnSizeChangeListener;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;
import com.alibaba.android.dingtalkim.session.v7.view.SessionHomeDropDownLayout;
import com.alibaba.android.dingtalkim.viewmodel.SessionViewModel;
import com.alibaba.android.dingtalkim.views.DropDownMinisiteGuideView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AbSwitches;
import unnamed.ChatFeatureFlags;
import unnamed.ColorRes4;
import unnamed.DisplayUtils;
import unnamed.FeatureFlags;
import unnamed.IdRes5;
import unnamed.MainHandler3;
import unnamed.PrefUtils2;
import unnamed.StringRes6;
import unnamed.TimeTextUtils;

/**
 * The constructor supplies every view reference, and they are kept for the helper's lifetime.
 * inflateGuideView fills dropDownBgView, dropDownAnimationView and dropDownTextView together on
 * first use, so code that touches the last two only checks dropDownBgView for null.
 */
public class HomeMainLayoutHelper2 {
    /**
     * Each method except onGuideClicked reads this field first. When AndroidInstantRuntime.support
     * accepts it for the method's id string, the call goes to ipc$dispatch and the body after it
     * is skipped; each anonymous listener keeps its own copy.
     */
    private static transient IpChange $ipChange;
    /**
     * This is half the platform's scaled touch slop in pixels, floored by integer division (a slop
     * of 15 gives 7). The orientation listener ignores movements shorter than this.
     */
    public final int halfTouchSlop;
    public final View translatedView;
    public View dropDownBgView;
    public LottieAnimationView dropDownAnimationView;
    public TextView dropDownTextView;
    /**
     * scheduleAutoTasks(true) posts this 3000 ms later. cancelAutoTasks or
     * scheduleAutoTasks(false) removes it, and expandDropDown itself does nothing once
     * dropDownSuspended is set.
     */
    public final Runnable autoExpandTask = this::expandDropDown;
    public final Context context;
    public final NestedFrameLayout scrollLayout;
    public final SessionHomeDropDownLayout dropDownLayout;
    /**
     * expandDropDown and openDropDown set this and hideGuide clears it. It only counts while
     * shouldShowGuide is true, which is what isDropDownActive combines.
     */
    public boolean dropDownActive;
    /**
     * cancelAutoTasks sets this on the first user drag while the guide is eligible, and nothing in
     * this class resets it. Once set, it blocks expandDropDown, openDropDown, hideGuide and any
     * guide progress update.
     */
    public boolean dropDownSuspended;
    /**
     * These five hint strings are chosen by initHintTexts, rewritten by refreshHintTexts, and
     * releaseUpHint also by showCountHint. In non-fold mode the first four are the same mini-site
     * string and doingFoldHint stays unset.
     */
    public String pullDownFoldHint;
    public String pullDownSiteHint;
    public String releaseFoldHint;
    public String releaseUpHint;
    public String doingFoldHint;
    public final boolean foldMode;
    public final boolean clearBackgroundOnScroll;
    public final SessionFragmentImplV7 fragment;
    /**
     * When true, handleDropDownScroll refuses to pull the area down while the fragment reports
     * that its page can still scroll up.
     */
    public final boolean skipScrollCheck = AbSwitches.isPageScrollCheckEnabled();
    /**
     * initDropDownConfig builds this once. Its pixel thresholds always keep foldOffset <
     * siteHintOffset < openOffset (60 dp, then 80 or 140 dp, then 120 or 220 dp), and it also
     * carries the header and bottom layouts that expandDropDown reuses.
     */
    public ISessionListPageDropDownScrollListener.DropDownConfig dropDownConfig;
    public final SessionViewModel viewModel;

    /**
     * settleDropDown notifies this once the fold-mode partial-hold animation finishes, before the
     * Lottie animation starts playing.
     */
    public interface IRefreshDataObserver {
        void onRefreshData();
    }

    /**
     * updateGuidePosition posts this 7000 ms after the guide appears and removes it on each later
     * progress update while the guide is showing.
     */
    public final Runnable autoOpenTask = this::openDropDown;

    public IRefreshDataObserver refreshDataObserver;
    public DropDownMinisiteGuideView minisiteGuideView;
    /**
     * This one Rect is reused for every dropDownBgView clip, with its height set to the distance
     * pulled so far, so the background paints only the strip above the pulled content.
     */
    public final Rect clipRect = new Rect();
    public final boolean guideEnabled = FeatureFlags.isDropDownGuideEnabled();
    /**
     * When true, the preference key includes this object's hashCode, so a "guide shown" flag
     * written by one helper instance is not seen by another.
     */
    public final boolean keyPerInstance = FeatureFlags.isDingkitMinisiteDropDownGuideAlways();
    /**
     * When true together with foldMode, shouldShowGuide returns false and updateLayoutMargins
     * limits the outer layout's downward scroll to maxScrollDownY.
     */
    public final boolean isSpecialLayout;
    public final boolean isLargeScreen = ChatFeatureFlags.isLargeScreen();
    /**
     * This is 90 dp in pixels when isSpecialLayout is set, otherwise 0. It is handed to
     * scrollLayout only in the special fold case.
     */
    public int maxScrollDownY = 0;

    /**
     * The order of steps matters: hint texts and dropDownConfig must exist before any listener
     * fires, because the listeners read both. disableSpace is extra top offset added to the view
     * pager and used as the largest downward translation of translatedView. The final
     * updateLayoutMargins call applies the current heights, which may still be zero before the
     * first layout pass; the size-change listeners correct them later.
     */
    public HomeMainLayoutHelper2(
        @NonNull final SessionFragmentImplV7 fragment,
        @NonNull final NestedFrameLayout scrollLayout,
        @NonNull final SessionHomeDropDownLayout dropDownLayout,
        @NonNull final ViewPager viewPager,
        @NonNull final View translatedView,
        @NonNull final SLinearLayout headerLayout,
        @NonNull final SLinearLayout bottomLayout,
        @NonNull final SLinearLayout headerLayoutNew,
        @NonNull final View pageSlidingIndicator,
        final boolean hasFoldOption,
        final float waterMark,
        final int disableSpace,
        final boolean showMinisiteTab,
        final boolean showMailServiceTab,
        final boolean enableImMiddleModify,
        final ISessionListPageScrollListener sessionListPageScrollListener,
        ISessionListPageDropDownScrollListener sessionListPageDropDownScrollListener,
        SessionViewModel viewModel, boolean isTransType) {
        this.fragment = fragment;
        this.clearBackgroundOnScroll = isTransType;
        // For example, a scaled touch slop of 16 px gives 8, so a movement of 8 px or more counts
        // as a deliberate scroll.
        this.halfTouchSlop = ViewConfiguration.get(translatedView.getContext()).getScaledTouchSlop() / 2;
        this.translatedView = translatedView;
        this.context = scrollLayout.getContext();
        this.scrollLayout = scrollLayout;
        this.dropDownLayout = dropDownLayout;
        this.foldMode = hasFoldOption;
        this.viewModel = viewModel;

        this.isSpecialLayout = FeatureFlags.isDropDownMinisiteInSessionDisabled();
        if (isSpecialLayout) {
            maxScrollDownY = DisplayUtils.dp2px(this.context, 90.0f);
        }


        // prepare config
        initHintTexts(scrollLayout.getContext(), waterMark);

        // Reports the current scroll position once so the page listener starts in sync; later
        // changes arrive through the scrollLayout listener further down.
        int scrollY = scrollLayout.getScrollY();
        if (sessionListPageScrollListener != null) {
            sessionListPageScrollListener.onScrollChange(0, scrollY);
        }

        // The field has no initializer, so it is still null during construction and the config is
        // always built here.
        if (this.dropDownConfig == null) {
            initDropDownConfig(scrollLayout.getContext(), headerLayout, bottomLayout);
        }

        // init scroll listener
        if (sessionListPageDropDownScrollListener != null) {
            // Listens to the drop-down layout's own scrolling and only reacts when the horizontal
            // value is 0 and t is positive.
            dropDownLayout.setCustomScrollListener(
                new SessionHomeDropDownLayout.ICustomScrollListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onScrollChanged(int l, int t, int oldT) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1594825769")) {
                            ipChange.ipc$dispatch("1594825769",
                                new Object[] {this, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldT)});
                            return;
                        }

                        if (l == 0 && t > 0) {
                            // Because l is 0 here, this matches either an unchanged t or an oldT
                            // of 0. Both cases hide the background and stop its animation.
                            if (t == oldT || l == oldT) {
                                if (dropDownBgView != null) {
                                    dropDownAnimationView.cancelAnimation();
                                    dropDownBgView.setVisibility(View.INVISIBLE);
                                }
                            }

                            boolean dropActive = isDropDownActive();
                            // The clip follows oldT only below openOffset, or at any depth while
                            // the guide is active. Past openOffset with the guide inactive, the
                            // last clip stays in place.
                            if (dropDownBgView != null && oldT > 0 && (oldT < dropDownConfig.openOffset || dropActive)) {
                                clipRect.set(0, 0, scrollLayout.getWidth(), oldT);
                                dropDownBgView.setClipBounds(clipRect);
                            }

                            // While the guide is active, the pulled distance drives its progress,
                            // show and hide logic.
                            if (dropActive) {
                                updateGuidePosition(oldT);
                            }

                            // The page listener receives the thresholds together with the offsets,
                            // so it can place its own effects against the same bands.
                            sessionListPageDropDownScrollListener.onDropDownScroll(l, t, oldT, dropDownConfig);
                        }
                    }
                }
            );

            // The outer layout reports three things through this listener: stop of a drop-down
            // drag, whether an animation is running, and each vertical delta.
            scrollLayout.setDropDownScrollListener(new NestedFrameLayout.IDropDownScrollListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onDropDownScrollStop() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-938999480")) {
                        ipChange.ipc$dispatch("-938999480", new Object[]{this});
                    } else {
                        // Behind this flag, any running scroll animation is stopped before the
                        // settle decision, so the two animations do not compete.
                        if (FeatureFlags.isHomeDropDownAnimFixEnabled()) {
                            dropDownLayout.stopScrollAnimation();
                        }
                        settleDropDown(dropDownLayout);
                    }
                }

                @Override
                public boolean onDropDownAnimation() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "358277267")) {
                        return ((Boolean) ipChange.ipc$dispatch("358277267", new Object[]{this})).booleanValue();
                    }
                    // Reports whether the drop-down layout is animating, read directly from it.
                    return dropDownLayout.isAnimating();
                }

                @Override
                public boolean onDropDownScrollY(int diffY) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-462542720")) {
                        return ((Boolean) ipChange.ipc$dispatch("-462542720", new Object[]{
                            this, Integer.valueOf(diffY)
                        })).booleanValue();
                    }

                    // The boolean from handleDropDownScroll goes straight back to scrollLayout.
                    return handleDropDownScroll(scrollLayout, dropDownLayout, headerLayout, bottomLayout, diffY);
                }
            });
        }
        // Only in the transparent variant does translatedView get pushed down by disableSpace and
        // pulled back on later scrolls.
        if (isTransType) {
            scrollLayout.setScrollOrientationListener(new NestedFrameLayout.IScrollOrientationListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onScrollOrientation(int orientation, int oldY) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2144679296")) {
                        ipChange.ipc$dispatch("2144679296", new Object[]{
                            this, Integer.valueOf(orientation), Integer.valueOf(oldY)
                        });
                    } else {
                        // With orientation 2 and the view at rest, a movement of at least
                        // halfTouchSlop in either sign shifts it down and makes its background
                        // opaque. Any other orientation restores it, but only for a positive oldY
                        // of at least halfTouchSlop.
                        if (orientation == 2) {
                            if (translatedView.getTranslationY() == 0 && Math.abs(oldY) >= halfTouchSlop) {
                                translatedView.setTranslationY(disableSpace);
                                clearTranslatedBackground();
                            }
                        } else {
                            if (translatedView.getTranslationY() > 0 && oldY >= halfTouchSlop) {
                                translatedView.setTranslationY(0);
                                // Restores translatedView to its layout position with no
                                // background, the same rest state updateLayoutMargins sets.
                                com.alibaba.wireless.security.aopsdk.replace.android.view.View
                                    .setBackground(translatedView, null);
                            }
                        }
                    }
                }
            });
        }

        // Runs on every outer scroll change. It shrinks the translatedView offset, updates the tab
        // index, pins the header strips and toggles the sliding indicator.
        scrollLayout.setCustomScrollListener(new NestedFrameLayout.ICustomScrollListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrollChanged(int scrollY, int maxScrollY) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1340512803")) {
                    ipChange.ipc$dispatch("-1340512803", new Object[]{
                        this, Integer.valueOf(scrollY), Integer.valueOf(maxScrollY)
                    });
                } else {
                    if (isTransType && translatedView.getTranslationY() > 0) {
                        // The offset shrinks as the scroll moves away from its maximum. With
                        // disableSpace 40 and maxScrollY 300: scrollY 280 gives 20, scrollY 300
                        // gives 40, and scrollY 200 gives -60, which is clamped to 0 and also
                        // clears the background.
                        int translationY = disableSpace - (maxScrollY - scrollY);
                        if (translationY <= 0) {
                            translationY = 0;
                        }
                        translatedView.setTranslationY(translationY);
                        if (translationY == 0) {
                            com.alibaba.wireless.security.aopsdk.replace.android.view.View
                                .setBackground(translatedView, null);
                        }
                    }

                    if (viewModel != null && FeatureFlags.isTopConvStickyFooterEnabled()) {
                        // The tab index is the remaining distance to the maximum scroll, which is
                        // 0 when the layout is fully scrolled.
                        viewModel.setTabIndex(maxScrollY - scrollY);
                    }

                    // Clamps the value to 0..maxScrollY, so overscroll in either direction never
                    // moves the strips past their ends.
                    int top = scrollY;
                    if (top < 0) {
                        top = 0;
                    }
                    if (top > maxScrollY) {
                        top = maxScrollY;
                    }
                    // Without a minisite tab the mail panel uses the special variant, which only
                    // starts moving after the header height has been scrolled past.
                    if (showMinisiteTab) {
                        updateMinisiteTop(top);
                    }
                    if (showMailServiceTab) {
                        if (showMinisiteTab) {
                            updateMailServiceTop(top);
                        } else {
                            updateMailServiceTopSpecial(top);
                        }
                    }
                    // The sliding indicator is visible only at exactly the maximum scroll.
                    pageSlidingIndicator.setVisibility(scrollY == maxScrollY ? View.VISIBLE : View.INVISIBLE);
                    if (sessionListPageScrollListener != null) {
                        sessionListPageScrollListener.onScrollChange(0, scrollY);
                    }
                }
            }

            // Moves the header down by the clamped offset. At 0 it returns to its layout position
            // and, when enableImMiddleModify is set, drops its background.
            public final void updateMinisiteTop(int top) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "670973579")) {
                    ipChange.ipc$dispatch("670973579", new Object[]{
                        this, Integer.valueOf(top)
                    });
                } else {
                    if (top == 0) {
                        if (headerLayout.getBackground() != null && enableImMiddleModify) {
                            headerLayout.setBackground(null);
                        }
                        headerLayout.setTranslationY(0);
                    } else {
                        // A background is only added when none exists, so a background set
                        // elsewhere is kept.
                        if (headerLayout.getBackground() == null) {
                            //without transparent background
                            headerLayout.setBackgroundColor(
                                ContextCompat.getColor(headerLayout.getContext(), ColorRes4.im_chat_list_bg_z1_color));
                        }
                        headerLayout.setTranslationY(top);
                    }
                }
            }

            public final void updateMailServiceTop(int top) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1484873754")) {
                    ipChange.ipc$dispatch("-1484873754", new Object[]{
                        this, Integer.valueOf(top)
                    });
                } else {
                    if (top == 0) {
                        if (bottomLayout.getBackground() != null && enableImMiddleModify) {
                            bottomLayout.setBackground(null);
                        }
                        bottomLayout.setTranslationY(0);
                    } else {
                        // Behind this flag the panel background fades in with the offset through
                        // computeBackgroundColor; otherwise it becomes fully opaque the first time
                        // it moves.
                        if (FeatureFlags.isSecondHeaderPanelBackgroundFixEnabled()) {
                            int backgroundColor = computeBackgroundColor(top);
                            bottomLayout.setBackgroundColor(backgroundColor);
                        }

                        else {
                            if (bottomLayout.getBackground() == null) {
                                //without transparent background
                                bottomLayout.setBackgroundColor(
                                    ContextCompat.getColor(bottomLayout.getContext(), ColorRes4.im_chat_list_bg_z1_color));
                            }
                        }

                        bottomLayout.setTranslationY(top);
                    }
                }
            }

            // background color whose alpha grows with the offset, up to the layout's height
            public final int computeBackgroundColor(int top) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1296697644")) {
                    return ((Integer) ipChange.ipc$dispatch("1296697644", new Object[]{
                        this, Integer.valueOf(top)
                    })).intValue();
                } else {
                    // Example: with a height of 100 and top 50, the alpha is (int)(0.5 × 255) =
                    // 127. Any top of 100 or more gives 255. A height of 0, before layout, returns
                    // the resource colour with its own alpha. The cast binds before the shift, so
                    // the alpha lands in the top byte and the colour bits are kept.
                    final int backgroundColor = ContextCompat.getColor(bottomLayout.getContext(), ColorRes4.im_chat_list_bg_z1_color);
                    final int bottomLayoutHeight = bottomLayout.getHeight();
                    if (bottomLayoutHeight > 0) {
                        return (int) (Math.min(1f, top / (float) bottomLayoutHeight) * 255) << 24
                            | backgroundColor & 0x00FFFFFF;
                    }
                    return backgroundColor;
                }
            }

            // Used when the minisite tab is hidden. The panel stays put until the scroll passes
            // the header height; after that it moves by the excess. Example: a header of 120 and
            // top 150 give a translation of 30.
            public final void updateMailServiceTopSpecial(int top) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-377522817")) {
                    ipChange.ipc$dispatch("-377522817", new Object[]{
                        this, Integer.valueOf(top)
                    });
                } else {
                    int offset = headerLayout.getHeight();
                    if (top <= offset) {
                        if (bottomLayout.getBackground() != null && enableImMiddleModify) {
                            bottomLayout.setBackground(null);
                        }
                        bottomLayout.setTranslationY(0);
                    } else {
                        if (FeatureFlags.isSecondHeaderPanelBackgroundFixEnabled()) {
                            int backgroundColor = computeBackgroundColor(top);
                            bottomLayout.setBackgroundColor(backgroundColor);
                        }

                        else {
                            if (bottomLayout.getBackground() == null) {
                                //without transparent background
                                bottomLayout.setBackgroundColor(
                                    ContextCompat.getColor(bottomLayout.getContext(), ColorRes4.im_chat_list_bg_z1_color));
                            }
                        }

                        bottomLayout.setTranslationY(top - offset);
                    }
                }
            }
        });


        // Each of the three size listeners passes its own new height and reads the other two
        // current heights. A change to any strip therefore recomputes all the margins.
        headerLayout.addSizeChangeListener(new OnSizeChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSizeChangeListener(int w, int h, int oldw, int oldh) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2491936")) {
                    ipChange.ipc$dispatch("-2491936", new Object[]{
                        this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)
                    });
                } else {
                    int bottomLayoutHeight = bottomLayout.getHeight();
                    int headerLayoutNewHeight = headerLayoutNew.getHeight();
                    updateLayoutMargins(scrollLayout, dropDownLayout,
                        h, bottomLayout, bottomLayoutHeight, headerLayoutNewHeight,
                        translatedView, disableSpace, viewPager,
                        showMinisiteTab, showMailServiceTab, isTransType
                    );
                }
            }
        });
        bottomLayout.addSizeChangeListener(new OnSizeChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSizeChangeListener(int w, int h, int oldw, int oldh) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "8824191")) {
                    ipChange.ipc$dispatch("8824191", new Object[]{
                        this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)
                    });
                } else {
                    int headerLayoutHeight = headerLayout.getHeight();
                    int headerLayoutNewHeight = headerLayoutNew.getHeight();
                    updateLayoutMargins(scrollLayout, dropDownLayout,
                        headerLayoutHeight, bottomLayout, h, headerLayoutNewHeight,
                        translatedView, disableSpace, viewPager,
                        showMinisiteTab, showMailServiceTab, isTransType
                    );
                }
            }
        });
        headerLayoutNew.addSizeChangeListener(new OnSizeChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSizeChangeListener(int w, int h, int oldw, int oldh) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "20140318")) {
                    ipChange.ipc$dispatch("20140318", new Object[]{
                        this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)
                    });
                } else {
                    int headerLayoutHeight = headerLayout.getHeight();
                    int bottomLayoutHeight = bottomLayout.getHeight();
                    updateLayoutMargins(scrollLayout, dropDownLayout,
                        headerLayoutHeight, bottomLayout, bottomLayoutHeight, h,
                        translatedView, disableSpace, viewPager,
                        showMinisiteTab, showMailServiceTab, isTransType);
                }
            }
        });
        // Applies the geometry once with whatever heights exist now; zeros before the first layout
        // are corrected by the listeners above.
        updateLayoutMargins(scrollLayout, dropDownLayout,
            headerLayout.getHeight(), bottomLayout, bottomLayout.getHeight(), headerLayoutNew.getHeight(),
            translatedView, disableSpace, viewPager,
            showMinisiteTab, showMailServiceTab, isTransType
        );
    }

    /**
     * In fold mode a waterMark of 0 selects the "immediately" strings. Any other value formats
     * them with TimeTextUtils' fold time text and reuses releaseFoldHint as doingFoldHint. Outside
     * fold mode, all four hints are the mini-site string.
     */
    public final void initHintTexts(final Context context, final float waterMark) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-917579841")) {
            ipChange.ipc$dispatch("-917579841", new Object[]{this, context, Float.valueOf(waterMark)});
        } else {
            if (foldMode) {
                if (waterMark == 0) {
                    pullDownFoldHint =
                        context.getString(StringRes6.dt_im_pull_down_fold_chats_immediately);
                    releaseFoldHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_immediately);
                    doingFoldHint =
                        context.getString(StringRes6.dt_im_doing_fold_chats_immediately);
                } else {
                    String timeText = TimeTextUtils.getFoldTimeText(context, waterMark);
                    pullDownFoldHint =
                        context.getString(StringRes6.dt_im_pull_down_fold_chats_after_AT, timeText);
                    releaseFoldHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_after_AT, timeText);
                    doingFoldHint = releaseFoldHint;
                }
                pullDownSiteHint = context.getString(StringRes6.dt_im_pull_down_enter_mini_site);
                releaseUpHint = context.getString(StringRes6.dt_im_release_up_fold_chats_immediately);
            } else {
                pullDownFoldHint = context.getString(StringRes6.dt_im_pull_down_enter_mini_site);
                releaseFoldHint = pullDownFoldHint;
                pullDownSiteHint = pullDownFoldHint;
                releaseUpHint = pullDownFoldHint;
            }
        }
    }

    /**
     * Converts dp thresholds to pixels. On a density of 3, a normal screen gives fold 180,
     * site-hint 240 and open 360 px. A large screen in fold mode gives 180, 420 and 660 px.
     */
    public final void initDropDownConfig(@NonNull Context context, @NonNull SLinearLayout headerLayout, @NonNull SLinearLayout bottomLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-936650459")) {
            ipChange.ipc$dispatch("-936650459", new Object[]{this, context, headerLayout, bottomLayout});
        } else {
            dropDownConfig = new ISessionListPageDropDownScrollListener.DropDownConfig();
            dropDownConfig.headerLayout = headerLayout;
            dropDownConfig.bottomLayout = bottomLayout;
            dropDownConfig.foldOffset = DisplayUtils.dp2px(context, 60.0f);
            if ((this.isLargeScreen)) {
                dropDownConfig.siteHintOffset =
                    DisplayUtils.dp2px(context, foldMode ? 140.0f : 80.0f);
                dropDownConfig.openOffset =
                    DisplayUtils.dp2px(context, foldMode ? 220.0f : 120.0f);
            } else {
                dropDownConfig.siteHintOffset = DisplayUtils.dp2px(context, 80.0f);
                dropDownConfig.openOffset = DisplayUtils.dp2px(context, 120.0f);
            }

        }
    }

    /**
     * currY is the distance pulled down, the negated scroll of the drop-down layout. On a density
     * of 3 and a normal screen: a pull of 100 px collapses, 250 px animates to a hold at 180 px in
     * fold mode (or collapses otherwise), and 400 px expands. An active guide overrides this and
     * goes to openDropDown.
     */
    public final void settleDropDown(@NonNull SessionHomeDropDownLayout dropDownLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "538892619")) {
            ipChange.ipc$dispatch("538892619", new Object[]{this, dropDownLayout});
        } else {
            int currY = -dropDownLayout.getScrollY();
            if (isDropDownActive()) {
                openDropDown();
                return;
            }

            // cancel task
            cancelAutoTasks();
            if (currY == 0) {
                return;
            }

            if (currY < dropDownConfig.foldOffset) {
                dropDownLayout.collapse();
            } else if (currY < dropDownConfig.openOffset) {
                if (foldMode) {
                    int dropHeight = dropDownLayout.getHeight();
                    int duration = SessionHomeDropDownLayout.computeDuration(-dropDownLayout.getScrollY(),
                        dropDownConfig.foldOffset, dropHeight, 130);
                    // The hold target is exactly foldOffset. The refresh observer and the Lottie
                    // animation start only after the scroll finishes.
                    dropDownLayout.smoothScrollTo(-dropDownConfig.foldOffset, duration, new IAnimationListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onAnimationFinish() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "302968626")) {
                                ipChange.ipc$dispatch("302968626", new Object[]{this});
                            } else {
                                if (refreshDataObserver != null) {
                                    refreshDataObserver.onRefreshData();
                                }
                                if (dropDownBgView != null) {
                                    dropDownAnimationView.setVisibility(View.VISIBLE);
                                    dropDownAnimationView.playAnimation();
                                }
                            }
                        }
                    });
                } else {
                    dropDownLayout.collapse();
                }
            } else {
                dropDownLayout.expand();
            }
        }
    }

    /**
     * Returns true when the delta was taken by the drop-down. The drop-down's scrollY is negative
     * while pulled. For example, scrollY -50 with diffY -10 becomes -60 and pulls further. scrollY
     * -50 with diffY +60 would pass 0, so the layout snaps to 0, hides the background and returns
     * true. scrollY 0 with diffY +5 returns false.
     */
    public final boolean handleDropDownScroll(
        @NonNull final NestedFrameLayout scrollLayout,
        @NonNull final SessionHomeDropDownLayout dropDownLayout,
        @NonNull final SLinearLayout headerLayout,
        @NonNull final SLinearLayout bottomLayout,
        int diffY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1542161299")) {
            return ((Boolean) ipChange.ipc$dispatch("1542161299", new Object[]{
                this,
                scrollLayout,
                dropDownLayout,
                headerLayout,
                bottomLayout,
                Integer.valueOf(diffY)
            }
            )).booleanValue();
        }
        // The drop-down is left alone when it has not been laid out or when the outer content is
        // scrolled away from its top.
        if (dropDownLayout.getHeight() == 0 || scrollLayout.getScrollY() != 0) {
            return false;
        }
        if (this.skipScrollCheck && fragment.canPageScrollUp(-1)) {
            return false;
        }
        // Deltas during an animation are swallowed, so a drag cannot fight the running scroll.
        if (dropDownLayout.isAnimating()) {
            return true;
        }

        int scrollY = dropDownLayout.getScrollY();
        boolean scrollDownAction = scrollY + diffY < 0;
        if (scrollY < 0 && !scrollDownAction) {
            dropDownLayout.scrollTo(0, 0);
            if (dropDownBgView != null) {
                dropDownBgView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // if drop down is activated, don't cancel auto tasks
        if (!isDropDownActive()) {
            cancelAutoTasks();
        }
        /* ---------------------
         * scroll down
         * --------------------- */
        if (scrollDownAction) {
            dropDownLayout.scrollBy(0, diffY);
            int currY = -dropDownLayout.getScrollY();
            //inflate when on first scroll down
            inflateGuideView(scrollLayout, headerLayout, bottomLayout, currY);
            // When the guide handles the offset, it owns the background, and the text bands below
            // are skipped.
            if (updateGuidePosition(currY)) {
                return scrollDownAction;
            }

            // On a density of 3: 100 px shows pullDownFoldHint, 200 px shows releaseFoldHint, 300
            // px shows pullDownSiteHint, and 400 px hides the background. inflateGuideView above
            // makes sure the views exist here.
            if (currY < dropDownConfig.foldOffset) {
                dropDownBgView.setVisibility(View.VISIBLE);
                dropDownAnimationView.cancelAnimation();
                dropDownAnimationView.setVisibility(View.GONE);
                dropDownTextView.setText(pullDownFoldHint);
            } else if (currY < dropDownConfig.siteHintOffset) {
                dropDownBgView.setVisibility(View.VISIBLE);
                dropDownAnimationView.cancelAnimation();
                dropDownAnimationView.setVisibility(View.GONE);
                dropDownTextView.setText(releaseFoldHint);
            } else if (currY < dropDownConfig.openOffset) {
                dropDownBgView.setVisibility(View.VISIBLE);
                dropDownAnimationView.cancelAnimation();
                dropDownAnimationView.setVisibility(View.GONE);
                dropDownTextView.setText(pullDownSiteHint);
            } else {
                dropDownBgView.setVisibility(View.INVISIBLE);
                dropDownAnimationView.cancelAnimation();
            }
        }

        return scrollDownAction;
    }

    /**
     * Does nothing unless the guide is eligible. The first call sets dropDownSuspended and removes
     * both posted tasks; later calls are no-ops because the flag is never cleared here.
     */
    public final void cancelAutoTasks() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-313022932")) {
            ipChange.ipc$dispatch("-313022932", new Object[]{this});
            return;
        }
        if (!shouldShowGuide()) {
            return;
        }

        if (!dropDownSuspended) {
            dropDownSuspended = true;
            MainHandler3.getHandler().removeCallbacks(autoExpandTask);
            MainHandler3.getHandler().removeCallbacks(autoOpenTask);
        }
    }

    /**
     * False in the special fold layout. Otherwise it needs the feature flag and the stored
     * preference, which defaults to true until hideGuide writes false under the same key.
     */
    public final boolean shouldShowGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2146783112")) {
            return ((Boolean) ipChange.ipc$dispatch("2146783112", new Object[]{this})).booleanValue();
        }

        if (isSpecialLayout && foldMode) {
            return false;
        }

        return guideEnabled &&
            PrefUtils2.getBoolean(getGuideKey(), true);
    }

    /**
     * Builds releaseUpHint from the count or the fold time, shows doingFoldHint, and animates to
     * foldOffset over 500 ms. It then shows releaseUpHint and animates to the same offset again
     * before collapsing.
     */
    public void showCountHint(int closedUnreadConversationCount, float waterMark) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-366305173")) {
            ipChange.ipc$dispatch("-366305173", new Object[]{this, Integer.valueOf(closedUnreadConversationCount), Float.valueOf(waterMark)});
        } else {
            // A count of 0 or less falls back to the fold message. A count such as 3 is formatted
            // into the count message as the string "3".
            if (closedUnreadConversationCount <= 0) {
                Context context = this.context;
                if (waterMark == 0) {
                    releaseUpHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_immediately);
                } else {
                    releaseUpHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_after_AT, TimeTextUtils.getFoldTimeText(context, waterMark));
                }
            } else {
                releaseUpHint = this.context.getString(
                    StringRes6.dt_im_effective_mode_close_count_read_conversation_AT, String.valueOf(closedUnreadConversationCount));
            }
            // The icon string and a space are prefixed in every branch, so the text set in the
            // first callback always starts with the icon.
            releaseUpHint = this.context.getString(StringRes6.icon_right_circle) + " " + releaseUpHint;
            if (dropDownBgView != null) {
                dropDownTextView.setText(doingFoldHint);
            }
            dropDownLayout.animateScrollTo(-dropDownConfig.foldOffset, 500, false, new IAnimationListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onAnimationFinish() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-941795855")) {
                        ipChange.ipc$dispatch("-941795855", new Object[]{this});
                    } else {
                        if (dropDownBgView != null) {
                            dropDownAnimationView.cancelAnimation();
                            dropDownAnimationView.setVisibility(View.GONE);
                            dropDownTextView.setText(releaseUpHint);
                        }
                        dropDownLayout.animateScrollTo(-dropDownConfig.foldOffset, 500, false, new IAnimationListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onAnimationFinish() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1319134718")) {
                                    ipChange.ipc$dispatch("1319134718", new Object[]{this});
                                } else {
                                    dropDownLayout.collapse();
                                }
                            }

                            @Override
                            public void onAnimationCancel() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1204364983")) {
                                    ipChange.ipc$dispatch("1204364983", new Object[]{this});
                                } else {
                                    if (FeatureFlags.isHomeDropDownAnimFixEnabled()) {
                                        dropDownLayout.resetScrollState();
                                    }
                                }
                            }
                        });
                    }
                }

                // If the first animation is cancelled, the flag-guarded path resets the scroll
                // state and shows the final hint without collapsing.
                @Override
                public void onAnimationCancel() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1056565590")) {
                        ipChange.ipc$dispatch("-1056565590", new Object[]{this});
                    } else {
                        if (FeatureFlags.isHomeDropDownAnimFixEnabled()) {
                            dropDownLayout.resetScrollState();
                            if (dropDownBgView != null) {
                                dropDownAnimationView.cancelAnimation();
                                dropDownAnimationView.setVisibility(View.GONE);
                                dropDownTextView.setText(releaseUpHint);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Repeats initHintTexts' fold-mode branch. It also resets releaseUpHint, overwriting any count
     * text from showCountHint; in non-fold mode nothing depends on waterMark, so nothing changes.
     */
    public void refreshHintTexts(float waterMark) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1835883852")) {
            ipChange.ipc$dispatch("1835883852", new Object[]{this, Float.valueOf(waterMark)});
        } else {
            if (foldMode) {
                Context context = this.context;
                if (waterMark == 0) {
                    pullDownFoldHint =
                        context.getString(StringRes6.dt_im_pull_down_fold_chats_immediately);
                    releaseFoldHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_immediately);
                    doingFoldHint =
                        context.getString(StringRes6.dt_im_doing_fold_chats_immediately);
                } else {
                    String timeText = TimeTextUtils.getFoldTimeText(context, waterMark);
                    pullDownFoldHint =
                        context.getString(StringRes6.dt_im_pull_down_fold_chats_after_AT, timeText);
                    releaseFoldHint =
                        context.getString(StringRes6.dt_im_release_up_fold_chats_after_AT, timeText);
                    doingFoldHint = releaseFoldHint;
                }
                pullDownSiteHint = context.getString(StringRes6.dt_im_pull_down_enter_mini_site);
                releaseUpHint = context.getString(StringRes6.dt_im_release_up_fold_chats_immediately);
            }
        }
    }

    /**
     * Replaces any earlier observer; null disables the refresh callback in settleDropDown.
     */
    public void setRefreshDataObserver(IRefreshDataObserver refreshDataObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "807680962")) {
            ipChange.ipc$dispatch("807680962", new Object[]{this, refreshDataObserver});
        } else {
            this.refreshDataObserver = refreshDataObserver;
        }
    }

    /**
     * Visible posts autoExpandTask after 3000 ms. Repeated true calls post more copies, since
     * Handler does not deduplicate, and removeCallbacks removes them all. Hidden removes both
     * tasks.
     */
    public void scheduleAutoTasks(boolean isVisible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1758737104")) {
            ipChange.ipc$dispatch("1758737104", new Object[]{this, Boolean.valueOf(isVisible)});
        } else {
            if (!shouldShowGuide()) {
                return;
            }
            if (isVisible) {
                MainHandler3.getHandler().postDelayed(autoExpandTask, 3000L);
            } else {
                MainHandler3.getHandler().removeCallbacks(autoExpandTask);
                MainHandler3.getHandler().removeCallbacks(autoOpenTask);
            }
        }

    }

    /**
     * In the transparent variant, makes translatedView opaque only while it sits below its layout
     * position.
     */
    public void clearTranslatedBackground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1583005723")) {
            ipChange.ipc$dispatch("-1583005723", new Object[]{this});
        } else {
            if (!clearBackgroundOnScroll) {
                return;
            }
            if (translatedView.getTranslationY() > 0) {
                //without transparent background
                translatedView.setBackgroundColor(
                    ContextCompat.getColor(translatedView.getContext(), ColorRes4.im_chat_list_bg_z1_color));
            }
        }
    }

    /**
     * Marks the guide active, inflates the background with an empty clip, and pulls the drop-down
     * by openOffset. It only moves when scrollDropDown's guards pass, that is when the outer
     * layout is at its top and nothing is animating.
     */
    public final void expandDropDown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1721322393")) {
            ipChange.ipc$dispatch("-1721322393", new Object[]{this});
        } else {
            if (dropDownSuspended) {
                return;
            }
            dropDownActive = true;
            inflateGuideView(scrollLayout, (SLinearLayout) dropDownConfig.headerLayout,
                (SLinearLayout) dropDownConfig.bottomLayout, 0);
            scrollDropDown(scrollLayout, dropDownLayout, -dropDownConfig.openOffset);
        }
    }

    /**
     * Marks the guide active and collapses the drop-down; settleDropDown also takes this path on
     * release while the guide is active.
     */
    public final void openDropDown() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1424395436")) {
            ipChange.ipc$dispatch("1424395436", new Object[]{this});
        } else {
            if (dropDownSuspended) {
                return;
            }
            dropDownActive = true;
            dropDownLayout.collapse();
        }
    }

    /**
     * Inflation happens once. Later calls return without touching the clip or margins, and the
     * guide view is only looked up if shouldShowGuide was true at that moment.
     */
    public final void inflateGuideView(
        @NonNull final NestedFrameLayout scrollLayout,
        @NonNull final SLinearLayout headerLayout,
        @NonNull final SLinearLayout bottomLayout,
        int currentClip) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1977311406")) {
            ipChange.ipc$dispatch("1977311406", new Object[]{
                this,
                scrollLayout,
                headerLayout,
                bottomLayout,
                Integer.valueOf(currentClip)
            }
            );
        } else {
            if (dropDownBgView == null) {
                dropDownBgView = ((ViewStub) scrollLayout.findViewById(IdRes5.drop_down_bg_view_id)).inflate();
                dropDownAnimationView =
                    dropDownBgView.findViewById(IdRes5.drop_down_animation_view_id);
                dropDownTextView = dropDownBgView.findViewById(IdRes5.drop_down_text_view_id);
                if (shouldShowGuide()) {
                    minisiteGuideView = dropDownBgView.findViewById(IdRes5.drop_down_guide_view);
                    // The guide's lower threshold is a third of foldOffset (180 px gives 60) and
                    // its upper one is openOffset.
                    minisiteGuideView.setThresholds(dropDownConfig.foldOffset / 3.0f, dropDownConfig.openOffset);
                    minisiteGuideView.setOnClickListener(this::onGuideClicked);
                }

                FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) dropDownBgView.getLayoutParams();
                // Places the background just below both strips, the same sum that
                // updateLayoutMargins uses as dropDownTop.
                int showUpHeight = headerLayout.getHeight() + bottomLayout.getHeight();
                lp.topMargin = showUpHeight;
                // The clip starts at the current pull. expandDropDown passes 0, so nothing shows
                // until the drop-down scroll listener widens the clip.
                clipRect.set(0, 0, scrollLayout.getWidth(), currentClip);
                dropDownBgView.setClipBounds(clipRect);
            }
        }
    }

    private void onGuideClicked(View v) {
        if (dropDownLayout != null) {
            dropDownLayout.expand();
        }
    }

    public final boolean isDropDownActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1286544459")) {
            return ((Boolean) ipChange.ipc$dispatch("-1286544459", new Object[]{this})).booleanValue();
        }
        return shouldShowGuide() && dropDownActive;
    }

    /**
     * Returns true whenever the guide is eligible, active, unsuspended and inflated, even if
     * nothing visible changes. handleDropDownScroll then skips its text bands. While showing, each
     * update cancels the auto-open task and hides the guide outside its thresholds. While hidden,
     * reaching the show threshold displays it and posts autoOpenTask.
     */
    public final boolean updateGuidePosition(int offset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-306546206")) {
            return ((Boolean) ipChange.ipc$dispatch("-306546206", new Object[]{this, Integer.valueOf(offset)})).booleanValue();
        }
        if (!shouldShowGuide()) {
            return false;
        }

        if (dropDownSuspended || !dropDownActive || minisiteGuideView == null) {
            return false;
        }

        if (minisiteGuideView.isGuideShowing()) {
            // cancel
            MainHandler3.getHandler().removeCallbacks(autoOpenTask);
            minisiteGuideView.updateProgress(offset);
            if (offset <= minisiteGuideView.getShowThreshold() ||
                offset >= minisiteGuideView.getHideThreshold()) {
                hideGuide();
            }
        } else {
            if (offset >= minisiteGuideView.getShowThreshold()) {
                dropDownBgView.setVisibility(View.VISIBLE);
                minisiteGuideView.showGuide();
                MainHandler3.getHandler().postDelayed(autoOpenTask, 7000L);
            }
        }

        return true;
    }

    /**
     * The guide view here has already passed updateGuidePosition's null check. Writing false to
     * the preference makes shouldShowGuide return false from then on for this key.
     */
    public final void hideGuide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "817719284")) {
            ipChange.ipc$dispatch("817719284", new Object[]{this});
        } else {
            if (dropDownSuspended) {
                return;
            }
            dropDownActive = false;
            minisiteGuideView.hideGuide();
            dropDownBgView.setVisibility(View.INVISIBLE);
            // mark as showed
            PrefUtils2.putBoolean(getGuideKey(), false);
        }
    }

    public final String getGuideKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-729329032")) {
            return (String) ipChange.ipc$dispatch("-729329032", new Object[]{this});
        } else {
            return keyPerInstance ?
                "is_should_show_drop_down_guide_" + this.hashCode()
                : "is_should_show_drop_down_guide";
        }
    }

    /**
     * Example with the flag off: header 100, bottom 60, new header 200 and disableSpace 40 give
     * dropDownTop 160 and height 360. The drop-down margins become 160 top and -360 bottom, the
     * bottom panel's top becomes 100, the pager's 240 and translatedView's 200, and the maximum
     * scroll becomes 360. With the sticker flag and both tabs, height is 360 + 40 - 160 = 240.
     */
    public final void updateLayoutMargins(
        @NonNull final NestedFrameLayout scrollLayout,
        @NonNull final SessionHomeDropDownLayout dropDownLayout,
        int headerLayoutHeight,
        @NonNull final View bottomLayout,
        int bottomLayoutHeight,
        int headerLayoutNewHeight,
        View translatedView,
        int disableSpace,
        @NonNull final ViewPager viewPager,
        final boolean showMinisiteTab,
        final boolean showMailServiceTab,
        final boolean isTransType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "356140667")) {
            ipChange.ipc$dispatch("356140667", new Object[]{
                this,
                scrollLayout,
                dropDownLayout,
                Integer.valueOf(headerLayoutHeight),
                bottomLayout,
                Integer.valueOf(bottomLayoutHeight),
                Integer.valueOf(headerLayoutNewHeight),
                translatedView,
                Integer.valueOf(disableSpace),
                viewPager,
                Boolean.valueOf(showMinisiteTab),
                Boolean.valueOf(showMailServiceTab),
                Boolean.valueOf(isTransType)
            }
            );
        } else {
            int dropDownTop = headerLayoutHeight + bottomLayoutHeight;
            int height = dropDownTop + headerLayoutNewHeight;
            if (FeatureFlags.isDingkitBarStickerEnabled()) {
                height = height + disableSpace - ((showMinisiteTab ? headerLayoutHeight : 0)
                    + (showMailServiceTab ? bottomLayoutHeight : 0));
            }
            // The geometry just changed, so any scroll-driven offset and background on
            // translatedView are dropped.
            if (isTransType) {
                translatedView.setTranslationY(0);
                com.alibaba.wireless.security.aopsdk.replace.android.view.View
                    .setBackground(translatedView, null);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dropDownLayout.getLayoutParams();
            lp.topMargin = dropDownTop;
            lp.bottomMargin = -height;

            FrameLayout.LayoutParams bottomLayoutLp = (FrameLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutLp.topMargin = headerLayoutHeight;
            bottomLayout.setLayoutParams(bottomLayoutLp);

            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            lp1.topMargin = headerLayoutNewHeight + disableSpace;
            viewPager.setLayoutParams(lp1);

            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) translatedView.getLayoutParams();
            lp2.topMargin = headerLayoutNewHeight;
            translatedView.setLayoutParams(lp2);
            // The outer scroll range equals the combined height, so scrolling by it moves the
            // strips fully away.
            scrollLayout.setMaxScrollValue(height);
            if (viewModel != null && FeatureFlags.isTopConvStickyFooterEnabled()) {
                viewModel.setTabIndex(height - scrollLayout.getScrollY());
            }
            if (isSpecialLayout && foldMode) {
                scrollLayout.setMaxScrollDownY(maxScrollDownY);
            }
            /* ---------------------
             * adjust guide view position
             * --------------------- */
            if (dropDownBgView != null) {
                // Keeps the background aligned with the drop-down's new top after a strip resizes.
                lp = (FrameLayout.LayoutParams) dropDownBgView.getLayoutParams();
                lp.topMargin = dropDownTop;
            }
        }
    }

    /**
     * A reduced form of handleDropDownScroll, used by expandDropDown. It has no page-scroll check,
     * no background or hint updates and no task cancelling, but the same guards and snap back to
     * 0.
     */
    public boolean scrollDropDown(@NonNull NestedFrameLayout scroll, @NonNull SessionHomeDropDownLayout dropDown, int diffY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2063808717")) {
            return ((Boolean) ipChange.ipc$dispatch("2063808717", new Object[]{this, scroll, dropDown, Integer.valueOf(diffY)})).booleanValue();
        } else {
            if (dropDown.getHeight() == 0 || scroll.getScrollY() != 0) {
                return false;
            }
            if (dropDown.isAnimating()) {
                return true;
            }

            int scrollY = dropDown.getScrollY();
            boolean scrollDownAction = scrollY + diffY < 0;
            if (scrollY < 0 && !scrollDownAction) {
                dropDown.scrollTo(0, 0);
                return true;
            }
            /* ---------------------
             * scroll down
             * --------------------- */
            if (scrollDownAction) {
                dropDown.scrollBy(0, diffY);
            }
            return scrollDownAction;
        }
    }

    /**
     * A two-way settle: strictly beyond openOffset expands, anything else collapses. A pull of
     * exactly openOffset collapses here, while settleDropDown would expand it.
     */
    public void settleOnRelease(@NonNull SessionHomeDropDownLayout dropDownLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-884432895")) {
            ipChange.ipc$dispatch("-884432895", new Object[]{this, dropDownLayout});
        } else {
            int currY = -dropDownLayout.getScrollY();
            if (currY != 0) {
                if (currY > dropDownConfig.openOffset) {
                    dropDownLayout.expand();
                } else {
                    dropDownLayout.collapse();
                }
            }
        }

    }

    /**
     * In the transparent variant, moves translatedView back to its layout position and shifts the
     * outer scroll by the same amount. For example, scrollY 300 with translation 40 becomes
     * scrollTo(0, 260).
     */
    public void restoreScrollPosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1685160898")) {
            ipChange.ipc$dispatch("1685160898", new Object[]{this});
            return;
        }
        if (!clearBackgroundOnScroll) {
            return;
        }
        float translationY = translatedView.getTranslationY();
        if (translationY > 0) {
            translatedView.setTranslationY(0);
            com.alibaba.wireless.security.aopsdk.replace.android.view.View
                .setBackground(translatedView, null);
            int offset = (int) (scrollLayout.getScrollY() - translationY);
            scrollLayout.scrollTo(0, offset);
        }
    }
}
