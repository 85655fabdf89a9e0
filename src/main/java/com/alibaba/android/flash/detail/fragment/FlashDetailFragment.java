package com.alibaba.android.flash.detail.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.flash.detail.DetailData;
import com.alibaba.android.flash.detail.FlashDetailContract;
import com.alibaba.android.flash.detail.FlashDetailPresenter;
import com.alibaba.android.mozisdk.mozi.idl.models.AskAiExtensionModel;

import unnamed.R;

/**
 * The minutes detail page (the arguments name the minutes by "minutesId"): the detail presenter
 * loads it from the minutes server; the page shows its title and its info tab (title, creator,
 * time, length), or a loading, retry or "not shown here" notice.
 */
public class FlashDetailFragment extends Fragment implements FlashDetailContract.View {
    private final FlashDetailPresenter presenter = new FlashDetailPresenter();
    private View root;
    private static final String INFO_TAG = "FlashDetailInfoFragment";
    private TextView title;
    private TextView notice;
    private FrameLayout tabContainer;

    public FlashDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(inflater.getContext());
        notice = new TextView(inflater.getContext());
        notice.setOnClickListener(v -> presenter.refresh());
        tabContainer = new FrameLayout(inflater.getContext());
        tabContainer.setId(R.id.container);
        layout.addView(title);
        layout.addView(notice);
        layout.addView(tabContainer);
        root = layout;
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        showSkeletonPage();
        presenter.init(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        presenter.detachView();
    }

    private void showNotice(int text) {
        notice.setText(text);
        notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentPage(DetailData data) {
        notice.setVisibility(View.GONE);
        updateTitle();
        if (getChildFragmentManager().findFragmentByTag(INFO_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, new FlashDetailInfoFragment(), INFO_TAG).commitNowAllowingStateLoss();
        }
    }

    /** Shows a new title of the minutes (after a rename). */
    public void setFragmentTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    @Override
    public void showSkeletonPage() {
        showNotice(R.string.flash_detail_loading);
    }

    @Override
    public void showErrorH5Page() {
        showNotice(R.string.flash_detail_not_shown);
    }

    @Override
    public void showRefreshPage() {
        showNotice(R.string.flash_detail_retry);
    }

    /** The page has no tabs of its own whose loading it shows. */
    @Override
    public void onTabLoadingChanged() {
    }

    @Override
    public void refreshTextFragment() {
    }

    @Override
    public void refreshCommerce() {
    }

    @Override
    public void showCommerceAlertMsg(String alertTitle, String alertMsg, String buttonMsg) {
        new AlertDialog.Builder(requireContext()).setTitle(alertTitle).setMessage(alertMsg)
                .setPositiveButton(buttonMsg, null).show();
    }

    @Override
    public void showAiButton(AskAiExtensionModel model) {
    }

    @Override
    public void enterFullVideo() {
    }

    @Override
    public void exitFullVideo() {
    }

    @Override
    public void enterOrExitSearch(boolean isEnterSearch) {
    }

    @Override
    public void onWebPageReady(String result) {
    }

    @Override
    public FragmentManager getCurFragmentManager() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    @Override
    public void switchTab(String tab) {
    }

    @Override
    public void onWebHeightChange(String result, int jsonHeight) {
    }

    @Override
    public void setKeepScreenOn(boolean needKeep) {
        if (root != null) {
            root.setKeepScreenOn(needKeep);
        }
    }

    @Override
    public void updateTitle() {
        DetailData data = presenter.getDetailData();
        if (title != null && data != null && data.getItemData() != null) {
            title.setText(data.getItemData().getTitle());
        }
    }
}
