package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;

/** The agreements a user accepts when signing in, shown as links in one line of text. */
public final class AgreementLinks {
    private AgreementLinks() {
    }

    /** One agreement: its kind (1 privacy policy, 2 service terms, 4 the carrier's terms), name and page. */
    public static class LinkItem extends ClickableSpan {
        public final int type;
        public final String name;
        public String url;
        private boolean visible = true;
        private boolean checked;

        public LinkItem(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }

        /** Whether the user has accepted it. */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Set over its name in a text, it opens its page when tapped. */
        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(url) && widget.getContext() instanceof android.app.Activity) {
                Bundle params = new Bundle();
                params.putString("url", url);
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView((android.app.Activity) widget.getContext(), params);
            }
        }
    }

    /**
     * Opens the page of an agreement (1 the privacy policy, 2 the service terms) under the given
     * title; showAdsEntry asks the page to offer the personalized-ads choice too.
     */
    public static void openAgreement(android.app.Activity activity, int type, String title, boolean showAdsEntry) {
        Bundle params = new Bundle();
        params.putString("url", type == 2 ? ContactFeatureFlags.getPrivacyServiceUrl() : ContactFeatureFlags.getNoLoginPrivacyUrl());
        params.putString("title", title);
        params.putBoolean("show_ads_entry", showAdsEntry);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, params);
    }

    /** The visible links as text, each opening its page when tapped. */
    static CharSequence toText(final Context context, LinkItem[] links) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (links == null) {
            return text;
        }
        for (final LinkItem link : links) {
            if (link == null || !link.isVisible() || TextUtils.isEmpty(link.name)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            int start = text.length();
            text.append(link.name);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(link.url) && context instanceof android.app.Activity) {
                        Bundle params = new Bundle();
                        params.putString("url", link.url);
                        LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView((android.app.Activity) context, params);
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
