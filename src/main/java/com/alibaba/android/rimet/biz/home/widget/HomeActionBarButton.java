package com.alibaba.android.rimet.biz.home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.rimet.R;

import unnamed.AppContextHolder2;
import unnamed.DrawableSource;
import unnamed.ResourceUtils;

/**
 * A button of the home header's action row: an icon (an icon-font glyph in the header's tint, or a
 * picture), an animation that can stand in for it, and a badge (a dot or a count).
 */
public class HomeActionBarButton extends FrameLayout {
    public final ImageView iconView;
    public final LottieAnimationView lottieView;
    public final DtRedView redView;
    public String iconGlyph;
    public Drawable iconDrawable;
    public String tintKey;
    public ColorStateList tint;
    public boolean redCountNumberShow = true;

    public HomeActionBarButton(Context context) {
        this(context, null);
    }

    public HomeActionBarButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActionBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = ResourceUtils.dp2px(context, 24f);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
        lottieView = new LottieAnimationView(context);
        lottieView.setVisibility(GONE);
        addView(lottieView, new LayoutParams(size, size, Gravity.CENTER));
        redView = new DtRedView(context);
        redView.setVisibility(GONE);
        addView(redView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tint = ColorStateList.valueOf(getDefaultColor());
    }

    /** The icons' colour when the header has no theme. */
    public static int getDefaultColor() {
        return ResourceUtils.getColor(AppContextHolder2.getInstance().getContext(), R.color.ui_common_level1_base_color);
    }

    public void setIcon(String glyph) {
        iconGlyph = glyph;
        iconDrawable = null;
        renderIcon();
    }

    public void setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        iconGlyph = null;
        renderIcon();
    }

    /** Colours the icon; the key names where the colour comes from (the organisation's theme, a skin...). */
    public void setTintColor(String key, ColorStateList color) {
        tintKey = key;
        tint = color;
        renderIcon();
    }

    public void setRedCountNumberShow(boolean show) {
        redCountNumberShow = show;
    }

    /** A count above zero shows the badge (the number, or a dot when numbers are off); zero or null hides it. */
    public void setRedCount(Integer count) {
        setRedCount(count == null ? 0 : count.intValue());
    }

    public void setRedCount(int count) {
        if (count <= 0) {
            redView.setVisibility(GONE);
            return;
        }
        if (redCountNumberShow) {
            redView.setTextType(DtRedView.TYPE_NUMBER);
            redView.setText(String.valueOf(count));
        } else {
            redView.setTextType(DtRedView.TYPE_DOT);
        }
        redView.setVisibility(VISIBLE);
    }

    /** Shows the first frame of the animation in place of the icon. */
    public void showLottieStatic(int rawRes) {
        lottieView.setAnimation(rawRes);
        lottieView.setProgress(0f);
        lottieView.setVisibility(VISIBLE);
        iconView.setVisibility(INVISIBLE);
    }

    /** Plays the animation in place of the icon. */
    public void playLottie(int rawRes) {
        lottieView.setAnimation(rawRes);
        lottieView.setVisibility(VISIBLE);
        iconView.setVisibility(INVISIBLE);
        lottieView.playAnimation();
    }

    /** Stops the animation and shows the icon again. */
    public void stopAnimation() {
        lottieView.cancelAnimation();
        resetIcon();
    }

    public void resetIcon() {
        lottieView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        renderIcon();
    }

    private void renderIcon() {
        if (iconGlyph != null) {
            DrawableSource glyph = new DrawableSource(iconGlyph, tint);
            int size = ResourceUtils.dp2px(getContext(), 24f);
            glyph.setWidth(size);
            glyph.setHeight(size);
            iconView.setImageDrawable(glyph);
        } else if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        } else {
            iconView.setImageDrawable(null);
        }
    }
}
