/*
 * Extends an avatar image view so that avatars whose media resolves to a URL ending in ".gif" are
 * loaded and played as animations. Gray-config switches, read once per instance, gate this
 * behaviour. displayAvatar chooses between GIF and normal loading. When the drawable arrives,
 * setImageDrawable reports exposure once per process and starts playback for loopCount loops. The
 * inner listener, bound only when lifecycle awareness is on, reloads the fallback avatar after the
 * last loop and detaches; a lifecycle observer also detaches it when the host page is destroyed.
 * Rounded corners come either from the base view's radius or from a RoundCornerHelper applied in
 * dispatchDraw.
 */
package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.dingtalkbase.performance.preload.BaseLifecycleObserverWrapper;
import com.alibaba.doraemon.impl.MediaIdManagerWrapper;
import com.alibaba.doraemon.impl.image.MagicianDrawable;
import com.laiwang.protocol.media.MediaIdEncodingException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import unnamed.R;
import unnamed.RoundCornerHelper;
import unnamed.ToastUtils;
import unnamed.GrayConfigUtil;
import unnamed.SpmTracker;
import unnamed.MediaParser;

/**
 * 展示支持动态头像的ImageView
 */

public class DynamicAvatarImageView extends AvatarImageView {
    // 动态头像的主开关
    public final boolean gifEnabled = GrayConfigUtil.isDynamicAvatarEnabled();
    // 页面销毁时释放GIF监听的开关
    public final boolean lifecycleAware = GrayConfigUtil.isDynamicAvatarResetFixEnabled();
    // 头像曝光的开关
    public final boolean exposureEnabled = GrayConfigUtil.isDynamicAvatarExposeStatEnabled();
    // 默认循环播放的圈数
    public final int defaultLoopCount = GrayConfigUtil.getDynamicAvatarLoopCount();
    /**
     * Static, so the exposure report is shared by all instances in the process and is sent at most
     * once.
     */
    public static boolean exposed;
    /**
     * Passed as the media argument when the avatar is reloaded after the GIF finishes.
     */
    public String fallbackUrl;
    // 循环播放的圈数
    public int loopCount;
    // 圆角处理
    public RoundCornerHelper roundCornerHelper;
    // GIF动画播放完毕的监听
    public final AvatarAnimationListener animationListener = new AvatarAnimationListener();


    public DynamicAvatarImageView(Context context) {
        this(context, null);
    }

    public DynamicAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRoundCorner(context, attrs, defStyleAttr);
    }

    /**
     * 初始化圆角
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认的属性
     */
    public final void initRoundCorner(Context context, AttributeSet attrs,
        int defStyleAttr) {
        // In view-radius mode, -1 means no radius given; otherwise the default is 8 dp.
        int _corner = useViewCornerRadius ? -1 : ToastUtils.dp2px(context, 8F);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.DynamicAvatarImageView, defStyleAttr, 0);
            // If reading the attributes throws, the exception is printed and the default radius is
            // kept.
            _corner = ta.getDimensionPixelSize(R.styleable.DynamicAvatarImageView_corner_radius, _corner);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        // A radius is set on the view only when a real value (>= 0) was found; otherwise the base
        // view's setting stays as it is.
        if (useViewCornerRadius) {
            if (_corner >= 0) {
                setViewCornerRadius(_corner);
            }
        } else {
            this.roundCornerHelper = new RoundCornerHelper();
            this.roundCornerHelper.setRadius(this, _corner);
        }

        loopCount = defaultLoopCount;
        // Registered only when the switch is on and the context is a LifecycleOwner; other
        // contexts get no destroy-time release.
        if (lifecycleAware && context instanceof LifecycleOwner) {
            // 页面销毁时，释放GIF监听
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new BaseLifecycleObserverWrapper() {
                @Override public void onDestroy(@NonNull LifecycleOwner owner) {
                    animationListener.releaseGif();
                }
            });
        }
    }

    /**
     * 如果是媒体ID，则转换成http url
     *
     * @param url mediaId或者http url
     * @return 返回http url
     */
    public final String toHttpUrl(String url) {
        String finalUrl = url;
        if (MediaParser.isMediaId(url)) {
            try {
                finalUrl = MediaIdManagerWrapper.transferToHttpUrl(url);
            } catch (MediaIdEncodingException e) {
                e.printStackTrace();
            }
        }
        return finalUrl;
    }

    /**
     * 是否是Gif素材
     *
     * @param media 媒体ID或者URL
     * @return 媒体ID或者URL转成真实的HTTP URL后，以gif结尾，则返回True，否则返回False
     */
    public final boolean isGifMedia(String media) {
        if (TextUtils.isEmpty(media)) {
            return false;
        }
        String httpUrl = toHttpUrl(media);
        return isGifUrl(httpUrl);
    }

    /**
     * 是否是Gif的链接URL
     *
     * @param httpUrl http url
     * @return 以gif结尾，则返回True，否则返回False
     */
    public final boolean isGifUrl(String httpUrl) {
        // The suffix check is case-sensitive and covers the whole string, so "a.GIF" or
        // "a.gif?w=1" count as not GIF.
        return !TextUtils.isEmpty(httpUrl) && httpUrl.endsWith(".gif");
    }

    /**
     * 获取当前可动画播放的头像的Animatable对象
     *
     * @return 返回可动画播放头像的Animatable对象
     */
    private Animatable getAnimatableAvatar() {
        Drawable drawable = getDrawable();
        // A MagicianDrawable is unwrapped to its current drawable before the type check.
        if (drawable instanceof MagicianDrawable) {
            drawable = ((MagicianDrawable) drawable).getCurrent();
        }
        if (drawable instanceof Animatable) {
            return (Animatable) drawable;
        } else {
            return null;
        }
    }

    /**
     * 获取GIF动图的动画
     *
     * @return GIF的动画Drawable
     */
    private GifDrawable getGifAvatar() {
        Drawable drawable = getDrawable();
        if (drawable instanceof MagicianDrawable) {
            drawable = ((MagicianDrawable) drawable).getCurrent();
        }
        // Returns the GIF directly, or through a() for the wrapper type, and null for any other
        // drawable.
        if (drawable instanceof GifDrawable) {
            return (GifDrawable) drawable;
        } else if (drawable instanceof pl.droidsonroids.gif.a_2) {
            return ((pl.droidsonroids.gif.a_2) drawable).a();
        } else {
            return null;
        }
    }

    /**
     * 播放完毕后重新加载静态头像
     */
    public final void reloadAvatarIfNeeded() {
        // Uses the base implementation, so the fallback is loaded as a normal avatar even when it
        // ends in ".gif".
        super.displayAvatar(avatarUrl, fallbackUrl, null);
    }

    /**
     * 重置头像
     */
    public void resetAvatar() {
        // The dynamic flag is cleared first, so a late completion callback returns early, and
        // setImageDrawable(null) below does not try to play.
        isDynamicAvatar = false;
        animationListener.releaseGif();
        setImageDrawable(null);
        clearAvatarState();
        setBurnChat(false);
    }

    /**
     * 设置URL信息
     *
     * @param url         URL
     * @param media       媒体ID
     * @param fallbackUrl 动画播放完毕后重新加载的媒体ID或者URL
     * @param absListView 如果是在列表中使用的
     */
    public void setAvatarUrl(String url, String media, String fallbackUrl, AbsListView absListView) {
        // Stored before binding, so the fallback is already in place when playback later
        // completes.
        this.fallbackUrl = fallbackUrl;
        super.bindAvatar(url, media, absListView);
    }

    @Override public void setImageDrawable(Drawable drawable) {
        // The drawable is set first, so that getGifAvatar in playGif sees the new one.
        super.setImageDrawable(drawable);
        if (!gifEnabled) {
            return;
        }
        // Playback starts here when a dynamic avatar's drawable arrives. A null drawable and
        // non-dynamic avatars are skipped.
        if (drawable != null && isDynamicAvatar) {
            exposeOnShow();
            playGif(loopCount);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override public void displayAvatar(String url, String media, AbsListView listView) {
        if (!gifEnabled) {
            super.displayAvatar(url, media, listView);
            return;
        }
        // 不是GIF的头像按普通头像加载
        if (!isGifMedia(media)) {
            // When the switch is off or the media is not a GIF, the avatar loads through the base
            // path.
            super.displayAvatar(url, media, listView);
            return;
        }
        // Marks the view as dynamic before loading, so that the later setImageDrawable call starts
        // playback.
        isDynamicAvatar = true;
        if (useViewCornerRadius) {
            setRoundRect(true);
            setRect(false);
        }
        // 以GIF方式加载
        displayAvatarWithType(url, media, listView, 2);
    }

    /**
     * 加载头像，reloadGif为true时按动态头像加载，否则按普通头像加载
     *
     * @param url         HTTP URL
     * @param media       媒体ID
     * @param reloadGif   是否按动态头像加载
     */
    public void loadAvatar(String url, String media, boolean reloadGif) {
        // True goes through the GIF-aware override; false bypasses it and always loads the avatar
        // normally.
        if (reloadGif) {
            displayAvatar(url, media, null);
        } else {
            super.displayAvatar(url, media, null);
        }
    }

    /**
     * 播放GIF动图
     *
     * @param loopCount 播放的圈数
     */
    public void playGif(int loopCount) {
        GifDrawable gif = getGifAvatar();
        if (gif == null) {
            return;
        }
        // Without this switch no completion listener is attached, so the fallback is never
        // reloaded after playback.
        if (lifecycleAware) {
            // 若没有启动配置开关，则不进行下面的监听
            // 两个约束：
            // 1. GIF的动画监听，监听完毕后主动释放
            // 2. 页面的销毁监听，在销毁时释放GIF的监听
            animationListener.bindGif(gif);
        }
        // loopCount is read when playback starts, so setLoopCount affects the next playback. A
        // value of 0 is endless in the GIF library and never triggers the reload below.
        gif.setLoopCount(loopCount);
        gif.start();
    }

    /**
     * 停止头像动画
     */
    public void stopGif() {
        // Works on any Animatable, not only GIF drawables.
        Animatable gifAvatar = getAnimatableAvatar();
        if (gifAvatar != null) {
            gifAvatar.stop();
        }
    }

    /**
     * 动态头像播放时上报曝光埋点，只上报一次
     */
    public final void exposeOnShow() {
        if (!exposureEnabled) {
            return;
        }
        // This first check avoids taking the lock once exposure is done; the check inside the lock
        // keeps two threads from both reporting.
        if (exposed) {
            return;
        }
        synchronized (DynamicAvatarImageView.class) {
            if (exposed) {
                return;
            }
            exposed = true;
            SpmTracker.getInstance().exposureManual("Avatar", "dt_im_live_avatar_play_on_show", null);
        }
    }

    @Override public void dispatchDraw(Canvas canvas) {
        // In view-radius mode, or with no helper, drawing is left entirely to the base view.
        if (useViewCornerRadius || roundCornerHelper == null) {
            super.dispatchDraw(canvas);
        } else {
            try {
                // 仅对动态头像做圆角处理
                if (!gifEnabled || !isDynamicAvatar) {
                    super.dispatchDraw(canvas);
                    return;
                }
                // Rounding is applied only to a dynamic avatar while GIFs are enabled and the
                // helper is active; everything else is drawn plainly.
                if (roundCornerHelper.isDisabled()) {
                    super.dispatchDraw(canvas);
                    return;
                }
                roundCornerHelper.beforeDispatchDraw(this, canvas);
                super.dispatchDraw(canvas);
                roundCornerHelper.afterDispatchDraw(this, canvas);
            } catch (Throwable e) {
                // Any failure in the rounded path falls back to a plain draw, so the avatar is
                // still shown.
                super.dispatchDraw(canvas);
            }
        }
    }

    public void setCornerRadius(int corner) {
        // Follows the same mode choice as initRoundCorner, then invalidates so the new radius is
        // drawn.
        if (useViewCornerRadius || roundCornerHelper == null) {
            setViewCornerRadius(corner);
        } else {
            roundCornerHelper.setRadius(this, corner);
        }
        invalidate();
    }

    /**
     * 设置循环播放的圈数
     *
     * @param loopCount 播放的圈数
     */
    public void setLoopCount(int loopCount) {
        // The completion check reads this live, so changing it mid-playback moves the end point.
        this.loopCount = loopCount;
    }

    /**
     * GIF动画播放监听，播放到指定圈数后恢复加载静态头像并释放监听
     */
    public class AvatarAnimationListener implements AnimationListener {
        /**
         * At most one GIF is observed at a time; null means no listener is attached.
         */
        @Nullable public GifDrawable gifDrawable;

        /**
         * Detaches from any earlier GIF first, so a reused view never stays attached to an old
         * drawable.
         */
        public void bindGif(@NonNull GifDrawable gifDrawable) {
            releaseGif();
            this.gifDrawable = gifDrawable;
            gifDrawable.addAnimationListener(this);
        }

        /**
         * Safe to call repeatedly: the second call finds no GIF and does nothing.
         */
        public void releaseGif() {
            if (gifDrawable != null) {
                gifDrawable.removeAnimationListener(this);
                gifDrawable = null;
            }
        }

        /**
         * Loop numbers count from 0. With loopCount 3, loops 0, 1 and 2 complete, and at 2 (2 >= 3
         * - 1) the fallback is reloaded and the listener detached. A loopCount of 0 or less never
         * ends this way.
         */
        @Override public void onAnimationCompleted(int loopNumber) {
            if (!isDynamicAvatar) {
                return;
            }
            // 当前循环播放已达到指定的圈数
            if (loopCount > 0 && loopNumber >= loopCount - 1) {
                // 恢复静态图
                reloadAvatarIfNeeded();
                // 释放GIF监听
                releaseGif();
            }
        }
    }
}
