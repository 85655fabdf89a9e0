/*
 * Hosts the embedded meeting home list in the meetings tab: onCreateView builds a bare FrameLayout
 * with a fixed id, and onViewCreated places a ConfHomeEmbeddedFragment into it as a child
 * fragment.
 */
package com.alibaba.android.teleconf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.alibaba.android.teleconf.home.ui.ConfHomeEmbeddedFragment;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;

/** The meetings tab where the meeting home is turned off: it shows the user's meeting list. */
public class TeleMyConfMiniAppFragment extends BaseTeleEmbeddedFragment {
    @Override
    public int getLayoutId() {
        // No layout resource is used, because onCreateView builds the view itself.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(android.R.id.widget_frame);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on first creation. After a restore, the child fragment manager brings the
        // child back by itself, and replacing again would recreate it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(android.R.id.widget_frame, new ConfHomeEmbeddedFragment()).commit();
        }
    }
}
