/*
 * Stand-in for the mini-app engine's tab bar: the tabs side by side, equally wide.
 */
package dingtalk.alipay.mobile.nebula.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class H5TabbarLayout extends LinearLayout {
    /** Told which tab was tapped. */
    public interface H5TabListener {
        void onTabItemClicked(int index, View tabView);
    }

    public H5TabbarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addTab(View tab) {
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
