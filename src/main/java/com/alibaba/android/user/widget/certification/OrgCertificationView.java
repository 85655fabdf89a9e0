/*
 * Shows one organization certification badge on a LinearLayout, as an icon plus an optional label.
 * The CertificationStyle chosen at construction decides which layout is inflated. Later,
 * updateLevel or setLevel maps a numeric level to a StyleSpec through pickStyle, then either
 * paints it with applyStyle or hides the whole view. focusDark and style are plain fields read on
 * each update, so set them before the level call they should affect.
 */
package com.alibaba.android.user.widget.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import unnamed.IdRes3;

/**
 * 组织认证标识
 * 调用方可通过 setStyle 方法设置不同认证徽章样式
 * 暗黑模式下，可通过 setFocusDark(true) 来设定使用暗黑主题的样式
 */
public class OrgCertificationView extends LinearLayout {

    public IconFontTextView iconView;
    public TextView descView;
    /**
     * This is the fallback when style is null. As a field initializer it is already set when the
     * constructor body calls initViews.
     */
    public CertificationStyle defaultStyle = new DefaultCertificationStyle();
    public CertificationStyle.StyleSpec currentStyle;

    public CertificationStyle style;

    /**
     * 认证等级对应选取样式
     *
     * @param defaultStyle 样式来源，为空时使用默认样式
     * @param level 认证等级
     * @param allowNoAuth 等级为 0 时是否返回未认证样式
     * @return null if the level doesn't need to show
     */
    public static CertificationStyle.StyleSpec pickStyle(CertificationStyle defaultStyle, int level, boolean allowNoAuth) {
        // A null source falls back to a fresh DefaultCertificationStyle, so callers may pass null.
        if (defaultStyle == null) {
            defaultStyle = new DefaultCertificationStyle();
        }
        CertificationStyle.StyleSpec styleSpec = null;
        // Levels 1 to 3 exist on every style. Levels 4 and 5 exist only when the source is a
        // SceneCertificationStyle, and level 0 only with allowNoAuth. Anything else stays null:
        // for example, level 4 with the RoundTag default returns null, and updateLevel then hides
        // the view.
        if (level == 1) {
            styleSpec = defaultStyle.getAdvanceStyle();
        } else if (level == 2) {
            styleSpec = defaultStyle.getMiddleStyle();
        } else if (level == 3) {
            styleSpec = defaultStyle.getPrimaryStyle();
        } else if (level == 4 && defaultStyle instanceof SceneCertificationStyle) {
            styleSpec = ((SceneCertificationStyle) defaultStyle).getCommonStyle();
        } else if (level == 5 && defaultStyle instanceof SceneCertificationStyle) {
            styleSpec = ((SceneCertificationStyle) defaultStyle).getYearStyle();
        } else if (level == 0 && allowNoAuth) {
            styleSpec = defaultStyle.getNoAuthStyle();
        }
        return styleSpec;
    }

    public void initViews() {
        // Inflating with this as the parent attaches the layout, so the id lookups search the new
        // children, and each style's layout needs both ids. It runs only from the constructor, so
        // a later setStyle keeps this layout.
        View root = LayoutInflater.from(getContext()).inflate(getViewStyle().getLayout(), this);
        iconView = root.findViewById(IdRes3.if_icon);
        descView = root.findViewById(IdRes3.tv_des);
    }

    /**
     * 暗黑模式下，显示暗黑样式
     */
    public boolean focusDark = false;
    /**
     * This is read only inside applyStyle, so it changes nothing already drawn; call it before
     * setLevel or updateLevel.
     */
    public void setFocusDark(boolean focusDark) {
        this.focusDark = focusDark;
    }

    public final void applyStyle(@NonNull CertificationStyle.StyleSpec spec, boolean showTag) {
        setVisibility(View.VISIBLE);
        // Each dark resource is used only when focusDark is on and its id is above zero; otherwise
        // the spec's normal resource is kept.
        setBackgroundResource(focusDark && spec.darkBackground > 0 ? spec.darkBackground : spec.background);

        iconView.setText(getContext().getText(spec.icon));
        iconView.setTextColor(getContext().getResources().getColor(focusDark && spec.darkIconColor > 0 ? spec.darkIconColor : spec.iconColor));

        if (showTag) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(spec.text);
            descView.setTextColor(getContext().getResources().getColor(focusDark && spec.darkTextColor > 0 ? spec.darkTextColor: spec.textColor));
        } else {
            // With the label hidden, the label string moves to the icon's content description so
            // screen readers still announce the level.
            descView.setVisibility(View.GONE);
            iconView.setContentDescription(getContext().getString(spec.text));
        }

        setContentDescription(getContext().getString(spec.text));
    }

    public void updateLevel(int level, boolean showTag, boolean allowNoAuth) {
        // The spec is stored before the null check, so currentStyle becomes null whenever the view
        // is hidden.
        CertificationStyle.StyleSpec spec = pickStyle(getViewStyle(), level, allowNoAuth);
        currentStyle = spec;
        if (spec != null) {
            applyStyle(spec, showTag);
        } else {
            setVisibility(View.GONE);
        }
    }

    public OrgCertificationView(Context context) {
        this(context, null);
    }

    public OrgCertificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrgCertificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Constructors without an explicit style use RoundTagCertificationStyle; only a null style
        // passed to the four-argument form falls back to defaultStyle.
        this(context, attrs, defStyleAttr, new RoundTagCertificationStyle());
    }

    public OrgCertificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, CertificationStyle style) {
        super(context, attrs, defStyleAttr);

        this.style = style;

        initViews();
    }

    private CertificationStyle getViewStyle() {
        return style == null ? defaultStyle : style;
    }

    public void setLevel(int level) {
        updateLevel(level, true, true);
    }

    public CertificationStyle.StyleSpec getCertificationViewStyle() {
        return currentStyle;
    }

    public IconFontTextView getIconFontTextView() {
        return iconView;
    }

    public TextView getTagTextView() {
        return descView;
    }

    public String getTalkBackDescription() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    public void setStyle(CertificationStyle style) {
        // A null style is ignored. A new style affects only the next updateLevel and never
        // re-inflates the layout.
        if (style != null) {
            this.style = style;
        }
    }
}
