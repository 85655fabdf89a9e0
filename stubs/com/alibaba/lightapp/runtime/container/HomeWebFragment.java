/*
 * Stand-in for the mini-app container's page of a home tab: a WebPage (a web view with the JS
 * bridge to the app's plugins) showing the tab's web or mini-app address inside the home screen.
 * The page goes with the fragment's view.
 */
package com.alibaba.lightapp.runtime.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class HomeWebFragment extends Fragment {
    private static final String ARG_URL = "url";

    private WebPage mPage;

    public static HomeWebFragment newInstance(String url) {
        HomeWebFragment fragment = new HomeWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(View.generateViewId());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPage = new WebPage(requireArguments().getString(ARG_URL));
        mPage.commmitView(requireActivity(), view.getId(), getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        if (mPage != null) {
            mPage.destroy();
            mPage = null;
        }
        super.onDestroyView();
    }

    public WebPage getPage() {
        return mPage;
    }
}
