package com.alibaba.android.teleconf.mozi.panel.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** The in-meeting panel of the conference's live stream, shown over the meeting. */
public class MoziVideoConfRunningLiveContainerFragment extends Fragment {
    public static final String TAG = "MoziVideoConfRunningLiveContainerFragment";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public void show(FragmentManager fragmentManager) {
            if (fragmentManager == null || fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
                return;
            }
            fragmentManager.beginTransaction().add(android.R.id.content, new MoziVideoConfRunningLiveContainerFragment(), TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
