/*
 * Drives the home header's search box between two states. The wide state is 112dp, with the search
 * text visible, a rounded background and the level3 icon color. The narrow state is 32dp, with the
 * text gone, an oval background and the level1 color. Five LiveData streams of a
 * HomeHeaderViewModel feed it: readiness toggles visibility, click-listener changes rebind clicks,
 * loading and dot changes snap the layout through updateSearchLayout, and foreground-task changes
 * run an animated transition. Only one AnimatorSet is tracked at a time, and a new transition
 * strips and cancels the previous one. The other methods dereference the views and pixel widths
 * that initView sets up.
 */
package com.alibaba.android.dingtalkbase.widgets.header.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import unnamed.EfficiencyIslandTaskManager;
import unnamed.EventTracker;
import unnamed.GrayConfigUtil;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.ViewUtils2;
import unnamed.ColorRes3;
import unnamed.IdRes4;
import unnamed.DrawableRes2;

public class SearchHeaderItemView extends BaseHeaderItemView {
    private static final String TAG = "SearchHeaderItemView";
    
    /** 灵动岛几何缩放变量 */
    public int collapsedWidth;    // 缩放后的宽度
    public int expandedWidth;      // 展开的原始宽度
    
    /** UI 组件 */
    public View searchLayout;
    /**
     * The icon color encodes the state, level1 when narrow and level3 when wide; setSearchWidth,
     * the animations and fallbackToDirectTransition all set it.
     */
    public DtIconFontTextView searchIcon;
    /**
     * The search text is shown only in the wide state; the animations fade its alpha and switch it
     * between VISIBLE and GONE.
     */
    public TextView searchButton;

    /** 当前正在执行的过渡动画 */
    private AnimatorSet runningAnimator;
    
    public void setAnimationEndListener(com.alibaba.android.dingtalkbase.widgets.header.item.SearchHeaderItemView.OnSearchAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * Optional callback that may be null, so every notification checks it first; it receives true
     * after shrink paths and false after expand paths.
     */
    public com.alibaba.android.dingtalkbase.widgets.header.item.SearchHeaderItemView.OnSearchAnimationEndListener animationEndListener;

    /**
     * One-shot sync from the current model state, where observeLiveData reacts to later changes.
     * When not ready the box is only hidden, and it keeps its previous click listener and width.
     */
    @Override
    public void bindData(HomeHeaderViewModel headerState) {
        if (headerState == null) {
            return;
        }
        setSearchVisible(headerState.isReady());
        if (headerState.isReady()) {
            // 更新点击监听器
            updateSearchClickListener(headerState.getSecondaryClickListener());
            // 更新搜索框布局（根据任务状态和有效头像）
            updateSearchLayout(headerState);
        }
    }

    /**
     * Removes observers from the same five streams that observeLiveData registers, using the owner
     * it stored; removeObservers drops every observer tied to that owner on each stream.
     */
    @Override
    public void clearObservers(HomeHeaderViewModel headerState) {
        if (headerState != null && lifecycleOwner != null) {
            headerState.getReadyLiveData().removeObservers(lifecycleOwner);
            headerState.getSecondaryClickListenerLiveData().removeObservers(lifecycleOwner);
            headerState.getForegroundTaskLiveData().removeObservers(lifecycleOwner);
            headerState.getLoadingLiveData().removeObservers(lifecycleOwner);
            headerState.getDotVisibleLiveData().removeObservers(lifecycleOwner);
        }
    }

    @Override
    public void initView(View rootView) {
        // Kept for hasAvatarBitmap, which looks up the bitmap with this context.
        context = rootView.getContext();
        searchLayout = rootView.findViewById(IdRes4.view_header_search_layout);
        searchIcon = (DtIconFontTextView) rootView.findViewById(IdRes4.header_icon_search);
        searchButton = (TextView) rootView.findViewById(IdRes4.header_search_btn);

        // 初始化灵动岛几何缩放参数
        collapsedWidth = ToastUtils.dp2px(searchLayout.getContext(), 32);
        // Converted to pixels once, so at density 3.0, 32dp gives 96px and 112dp gives 336px.
        // These exact values are compared with the layout width to decide whether a transition can
        // be skipped.
        expandedWidth = ToastUtils.dp2px(searchLayout.getContext(), 112);

    }

    /**
     * Loading and dot changes snap the layout without animation, while task changes animate it.
     * LiveData delivers an already-set value on registration, so each observer can fire right
     * away.
     */
    @Override
    public void observeLiveData(HomeHeaderViewModel headerState, LifecycleOwner lifecycleOwner) {
        if (headerState == null || lifecycleOwner == null) {
            return;
        }
        // Stored so clearObservers can remove these observers later.
        this.lifecycleOwner = lifecycleOwner;
        
        // 监听搜索框可见性变化
        headerState.getReadyLiveData().observe(lifecycleOwner, ready -> setSearchVisible(ready));
        // 监听搜索框点击监听器变化
        headerState.getSecondaryClickListenerLiveData().observe(lifecycleOwner, listener -> updateSearchClickListener(listener));
        // 监听灵动岛前台任务变化，触发搜索框布局变化
        headerState.getForegroundTaskLiveData().observe(lifecycleOwner, task -> onForegroundTaskChanged(headerState, task));
        // 监听 Loading 状态变化，更新搜索框布局
        headerState.getLoadingLiveData().observe(lifecycleOwner, loading -> onPrimaryChanged(headerState, loading));
        // 监听圆点可见性变化，更新搜索框布局
        headerState.getDotVisibleLiveData().observe(lifecycleOwner, visible -> onSecondaryChanged(headerState, visible));
    }

    /**
     * The shared header background is applied first. Under the gray flag with a theme navigation
     * bar, theme text colors and a no-theme round-16 background override it, until
     * updateSearchLayout or a transition sets round-20 or oval again.
     */
    @Override
    public void renderTheme(CustomThemeObject customThemeObject) {
        // 应用通用背景
        applyHeaderBackground(searchLayout);
        
        // 自定义主题适配：根据主题设置文字颜色和背景
        if (GrayConfigUtil.isCustomThemeSearchBarFixEnabled() && customThemeObject != null && customThemeObject.navigationBar != null) {
            setTextColors(customThemeObject.navigationBar.textColorValue);
            // 应用自定义主题背景
            if (searchLayout != null) {
                searchLayout.setBackgroundResource(DrawableRes2.bg_x_home_header_no_theme_round_16);
            }
        }
    }
    
    /**
     * Reapplies only the shared background and leaves the text colors as they are.
     */
    public void refreshTheme() {
        // 刷新主题时重新应用背景
        applyHeaderBackground(searchLayout);
    }
    
    /** 过渡动画：扩展分支 */
    public final void animateExpand() {
        // Width is read from the layout params because setSearchWidth and the width animators
        // write there; the measured width is used only when there are no params.
        int currentWidth = (searchLayout.getLayoutParams() != null) ? searchLayout.getLayoutParams().width : searchLayout.getWidth();
        // When the box is already wide, no animation is built, yet the icon color and the listener
        // are updated the same way a finished expand would update them.
        if (currentWidth == expandedWidth) {
            searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color));
            if (animationEndListener != null) {
                animationEndListener.onSearchAnimationEnd(false);
            }
            return;
        }
        
        // The background swap is driven by this 0 to 1 value, not by elapsed time;
        // updateRoundBackground applies the round drawable once the value reaches 0.1.
        ValueAnimator backgroundAnimator = ValueAnimator.ofFloat(0f, 1f);
        backgroundAnimator.setDuration(300);
        backgroundAnimator.addUpdateListener(SearchHeaderItemView.this::updateRoundBackground);

        // Width frames go through updateWidth, which leaves the icon color alone, so the level3
        // color is set only when the whole set ends.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(currentWidth, expandedWidth);
        widthAnimator.addUpdateListener(SearchHeaderItemView.this::updateWidth);
        widthAnimator.setDuration(300);

        // The text fade starts 100ms in and lasts 200ms, so it finishes at 300ms together with the
        // width and background animators.
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(searchButton, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(200);
        fadeInAnimator.setStartDelay(100);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is forced to 0 before the text becomes visible, so it never shows at a
                // leftover alpha, such as one left by updateSearchLayout hiding it without a fade.
                searchButton.setAlpha(0f);
                ViewUtils2.setVisibility(searchButton, View.VISIBLE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAnimator, widthAnimator, fadeInAnimator);
        // Stored so the next animateSearchLayoutTransition can cancel it.
        runningAnimator = animatorSet;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Snaps to the full wide state, so a cancelled expand does not leave a half-width box.
            @Override
            public void onAnimationCancel(Animator animator) {
                // 动画被取消，直接设置到最终状态
                fallbackToDirectTransition(false);

                if (animationEndListener != null) {
                    animationEndListener.onSearchAnimationEnd(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The color is set here because updateWidth never changes it during the expand.
                searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color));
                if (animationEndListener != null) {
                    animationEndListener.onSearchAnimationEnd(false);
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Runs on each frame, and at every value from 0.1 upward it sets the round-20 drawable again,
     * so the wide background appears early in the expand.
     */
    private void updateRoundBackground(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        if (progress >= 0.1f) {
            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_round_20));
        }
    }
    
    /** 过渡动画：收缩分支（短图标+渐变） */
    public final void animateShrink() {
        // Mirror of animateExpand's check: a box already at collapsedWidth gets the level1 color
        // and a true notification with no animation.
        int currentWidth = (searchLayout.getLayoutParams() != null) ? searchLayout.getLayoutParams().width : searchLayout.getWidth();
        if (currentWidth == collapsedWidth) {
            searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
            if (animationEndListener != null) {
                animationEndListener.onSearchAnimationEnd(true);
            }
            return;
        }
        
        // The text fades over the full 300ms and is set GONE only at the end, so it keeps its
        // space in the layout while fading.
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(searchButton, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils2.setVisibility(searchButton, View.GONE);
            }
        });

        // Unlike the expand, these frames go through setSearchWidth, which picks the color per
        // frame. Going from 336px to 96px, every intermediate width gives level3 and only the
        // final frame at exactly 96px gives level1.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(currentWidth, collapsedWidth);
        widthAnimator.setDuration(300);
        widthAnimator.addUpdateListener(SearchHeaderItemView.this::updateCollapsedWidth);

        ValueAnimator backgroundAnimator = ValueAnimator.ofFloat(0f, 1f);
        backgroundAnimator.setDuration(300);
        // The oval is applied late, once the value reaches 0.8, near the end of the narrowing.
        backgroundAnimator.addUpdateListener(SearchHeaderItemView.this::updateOvalBackground);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOutAnimator, widthAnimator, backgroundAnimator);
        runningAnimator = animatorSet;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Snaps to the narrow end state: text gone, oval background, level1 color.
            @Override
            public void onAnimationCancel(Animator animator) {
                // 动画被取消，直接设置到最终状态
                fallbackToDirectTransition(true);

                if (animationEndListener != null) {
                    animationEndListener.onSearchAnimationEnd(true);
                }
            }
            
            // No color is set here, because the last width frame already set level1 through
            // setSearchWidth.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.onSearchAnimationEnd(true);
                }
            }
        });

        animatorSet.start();
    }

    private void updateOvalBackground(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        if (progress >= 0.8f) {
            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_oval));
        }
    }


    /** 过渡直达兜底（不按动画编排，直接到位） */
    public final void fallbackToDirectTransition(boolean shrink) {
        // Applies a transition's final state in one step and is used on cancel and when starting
        // an animation throws. It recomputes 32dp, the same value initView stores in
        // collapsedWidth, so setSearchWidth also picks level1 before the explicit color below.
        Logger.log(TAG, "fallbackToDirectTransition: performing direct " + (shrink ? "shrink" : "expand") + " transition");
        if (shrink) {
            // 直接到几何驱动态
            int targetWidth = ToastUtils.dp2px(searchLayout.getContext(), 32);
            ViewUtils2.setVisibility(searchButton, View.GONE);

            setSearchWidth(targetWidth);

            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_oval));
            // 设置文字颜色为原始状态
            searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
        } else {
            // 直接展开到加宽态
            int targetWidth = expandedWidth;

            setSearchWidth(targetWidth);
            ViewUtils2.setVisibility(searchButton, View.VISIBLE);

            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_round_20));
            // 设置文字颜色为展开状态
            searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color));
        }
    }


    /**
     * Loading 状态变化时更新搜索框布局
     */
    private void onPrimaryChanged(HomeHeaderViewModel headerState, Boolean loading) {
        // The loading value is not read; the whole layout is recomputed from headerState and the
        // task manager.
        updateSearchLayout(headerState);
    }

    /**
     * 圆点可见性变化时更新搜索框布局
     */
    private void onSecondaryChanged(HomeHeaderViewModel headerState, Boolean dotVisible) {
        // As with loading, the dot value is unused and only the recomputation matters.
        updateSearchLayout(headerState);
    }

    /**
     * 前台任务变化时执行搜索框过渡动画
     */
    private void onForegroundTaskChanged(HomeHeaderViewModel headerState, EfficiencyIslandForegroundTask task) {
        // An avatar already forces the narrow state in updateSearchLayout, so task changes cannot
        // animate the box wider while one is shown.
        if (hasAvatarBitmap(headerState)) {
            return; // 有头像时不执行搜索框动画
        }
        // A non-null task means shrink and null means expand.
        animateSearchLayoutTransition(task != null);
    }

    /**
     * 执行搜索框收缩/展开过渡动画，出错时直接切换到最终状态
     */
    public final void animateSearchLayoutTransition(boolean shrink) {
        // A GONE box is left untouched and no listener is notified.
        if (searchLayout != null && searchLayout.getVisibility() != View.GONE) {
            try {
                Logger.log(TAG, "animateSearchLayoutTransition: starting " + (shrink ? "shrink" : "expand") + " transition");
                // Listeners are removed before cancel so the superseded set's cancel handler does
                // not snap to its own end state or report the old direction. Cancel stops at the
                // current width, and the new animation starts from there.
                if (runningAnimator != null) {
                    runningAnimator.removeAllListeners();
                    runningAnimator.cancel();
                    runningAnimator = null;
                }
                if (shrink) {
                    animateShrink();
                } else {
                    animateExpand();
                }
            } catch (Exception e) {
                // Any exception while building or starting the animations falls back to the direct
                // end state and still notifies with the requested direction.
                Logger.log(TAG, "animateSearchLayoutTransition error: " + e.getMessage());
                fallbackToDirectTransition(shrink);
                if (animationEndListener != null) {
                    animationEndListener.onSearchAnimationEnd(shrink);
                }
            }
        }
    }
    
    /**
     * 更新搜索框布局，根据灵动岛任务状态和有效头像决定是缩放还是展开
     */
    public final void updateSearchLayout(HomeHeaderViewModel headerState) {
        if (searchLayout == null) {
            return;
        }
        
        // 有有效头像时收缩搜索框
        boolean hasAvatar = hasAvatarBitmap(headerState);
        
        // 检查是否有任务
        boolean hasTask = (EfficiencyIslandTaskManager.getInstance().getForegroundTask() != null);
        // 无任务且无有效头像，执行展开，显示搜索按钮及搜索文字和背景色
        if (!hasTask && !hasAvatar) {
            // Task presence comes from the EfficiencyIslandTaskManager singleton rather than
            // headerState. A task or an avatar picks the narrow state, so no task while not
            // loading gives the wide box.
            setSearchWidth(expandedWidth);
            ViewUtils2.setVisibility(searchButton, View.VISIBLE);
            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_round_20));
        } else {// 有任务或有有效头像，执行缩放，隐藏搜索按钮及搜索背景色
            setSearchWidth(collapsedWidth);
            ViewUtils2.setVisibility(searchButton, View.GONE);
            searchLayout.setBackground(ResourceUtils.getDrawable(DrawableRes2.bg_x_home_header_oval));
        }
    }
    
    /**
     * 判断是否有可显示的头像
     */
    public final boolean hasAvatarBitmap(HomeHeaderViewModel headerState) {
        // The avatar counts only when the bitmap for the current uid exists, is not recycled, and
        // headerState reports loading; a null headerState always yields false.
        long myRealmId = ContactInterface.getInstance().getCurrentUid();
        Bitmap localBitmap = getRealmLogoBitmap(this.context, myRealmId);
        boolean hasAvatar = (localBitmap != null && !localBitmap.isRecycled());

        // 集中判断头像是否可显示
        return hasAvatar && headerState != null && headerState.isLoading();
    }

    /**
     * 设置文本颜色
     */
    public final void setTextColors(@ColorInt int textColor) {
        // Any exception while setting either color is logged instead of thrown.
        try {
            searchIcon.setTextColor(textColor);
            searchButton.setTextColor(textColor);
        } catch (Exception e) {
            Logger.error(TAG, "setTextColor error", e);
        }
    }
    
    /**
     * 统一的几何设置接口
     */
    public final void setSearchWidth(int width) {
        // Does nothing, color included, when the layout has no params. The color depends on exact
        // equality with collapsedWidth, so any other width, mid-animation ones included, gets
        // level3.
        ViewGroup.LayoutParams lp = searchLayout.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            searchLayout.setLayoutParams(lp);
            searchLayout.invalidate();

            // 根据宽度调整文字颜色
            if (width == collapsedWidth) {
                // 缩放状态：设置默认颜色
                searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level1_base_color));
            } else {
                searchIcon.setTextColor(ResourceUtils.getColor(ColorRes3.ui_common_level3_base_color));
            }
        }
    }
    
    /**
     * 更新整条搜索框的宽度，同时同步图标颜色
     */
    private void updateCollapsedWidth(ValueAnimator animator) {
        // The value is a width in pixels from the shrink animator; passing it to setSearchWidth
        // lets the color follow each frame.
        int frac = (int) animator.getAnimatedValue();
        setSearchWidth(frac);
    }
    
    /**
     * 仅更新搜索框展开宽度动画的宽度
     */
    private void updateWidth(ValueAnimator animator) {
        // Writes only the width, with no invalidate and no color change; animateExpand's end
        // listener sets the color.
        int width = (int) animator.getAnimatedValue();
        
        ViewGroup.LayoutParams lp = searchLayout.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            searchLayout.setLayoutParams(lp);
        }
    }
    
    /**
     * 更新搜索框点击监听，未提供自定义监听时使用默认搜索跳转
     */
    public final void updateSearchClickListener(View.OnClickListener listener) {
        // Each call replaces the previous click listener. Both branches report the same click
        // event: the custom branch after the custom listener runs, and the default branch through
        // navigateToSearch after search starts.
        if (searchLayout != null) {
            if (listener != null) {
                Logger.log(TAG, "updateSearchClickListener: using custom click listener");
                searchLayout.setOnClickListener(new View.OnClickListener() {// 自定义逻辑+埋点
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                        EventTracker.track("search_input_bok_click");
                    }
                });
            } else {
                Logger.log(TAG, "updateSearchClickListener: using default search navigation");
                searchLayout.setOnClickListener((v) -> {
                    navigateToSearch(v);
                });
            }
        }
    }
    
    /**
     * 控制搜索框显示/隐藏（包含搜索按钮和文字）
     */
    public final void setSearchVisible(boolean visible) {
        // GONE also makes animateSearchLayoutTransition skip, so no animation or callback happens
        // while the box is hidden.
        if (searchLayout != null) {
            searchLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * 打开搜索并上报点击埋点
     */
    public static void navigateToSearch(View heanderView) {
        // Static, so it needs only the clicked view to reach a Context.
        SearchInterface.getInstance().startSearch(heanderView.getContext());
        EventTracker.track("search_input_bok_click");
    }

    /**
     * shrunk is true after any shrink path and false after any expand path, whether animated,
     * skipped, cancelled or handled by the fallback.
     */
    public interface OnSearchAnimationEndListener {
        void onSearchAnimationEnd(boolean shrunk);
    }
}
