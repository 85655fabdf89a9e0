/*
 * Stand-in for the mini-app engine's tab view: the title with its icon above, the number badge
 * and the small badge dot.
 */
package dingtalk.alipay.mobile.nebula.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dingtalk.alipay.mobile.nebula.R;

public class H5TabbarItem {
    private final FrameLayout rootView;
    private final TextView iconAreaView;

    public H5TabbarItem(Context context) {
        rootView = new FrameLayout(context);
        iconAreaView = new TextView(context);
        iconAreaView.setId(R.id.h5_tabbaritem_txticon);
        iconAreaView.setGravity(Gravity.CENTER);
        rootView.addView(iconAreaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setId(R.id.h5_tabbaritem_badge);
        badge.setVisibility(View.GONE);
        rootView.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ImageView dot = new ImageView(context);
        dot.setId(R.id.h5_tabbaritem_badge_small);
        dot.setVisibility(View.GONE);
        rootView.addView(dot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getIconAreaView() {
        return iconAreaView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setTag(String tag) {
        rootView.setTag(tag);
    }
}
