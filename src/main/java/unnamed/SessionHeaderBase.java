/*
 * Base for a session header view: it picks its layout by a feature flag, binds an icon, a title
 * and a close button from mRootView, and sends clicks on to subclass callbacks. bindViews must run
 * before setupViews, because setupViews uses the fields that bindViews fills. A click on the close
 * button first asks mHeaderManager, if set, to remove this header type, and then calls
 * onCloseClicked.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

public abstract class SessionHeaderBase extends SessionHeaderManager implements View.OnClickListener {

    public IconFontTextView iconView;
    public TextView titleView;
    public IconFontTextView closeView;

    @Override
    public int getLayoutId() {
        // bindViews looks up the same three ids whichever layout is chosen here.
        return FeatureFlags.isSessionHeadOptEnabled() ? R.layout.layout_session_header_agg_notification_setting
                : R.layout.layout_session_header_deprecated;
    }

    @Override
    public void bindViews() {
        iconView = (IconFontTextView) mRootView.findViewById(R.id.tv_icon);
        titleView = (TextView) mRootView.findViewById(R.id.tv_title);
        closeView = (IconFontTextView) mRootView.findViewById(R.id.icft_close);
    }

    @Override
    public void setupViews() {
        iconView.setText(R.string.icon_tips);
        // The same listener serves the close button and the whole root, and onClick tells them
        // apart by view id.
        closeView.setOnClickListener(this);
        mRootView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // This branch runs only if the root view's id is R.id.container, because mRootView is the
        // listener's other registered view.
        if (v.getId() == R.id.container) {
            onContainerClicked();
        } else if (v.getId() == R.id.icft_close) {
            if (mHeaderManager != null) {
                // The header is asked to go before the subclass callback runs, so onCloseClicked
                // comes after removal.
                mHeaderManager.removeHeaderView(getHeaderType());
            }
            onCloseClicked();
        }
    }

    public abstract void onContainerClicked();

    /**
     * 点击页头「关闭」按钮的回调。
     */
    public abstract void onCloseClicked();
}
