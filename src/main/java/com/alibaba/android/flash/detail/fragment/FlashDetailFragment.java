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

import com.alibaba.android.flash.commerce.FlashCommerceView;
import com.alibaba.android.flash.detail.DetailData;
import com.alibaba.android.flash.detail.DetailTab;
import com.alibaba.android.flash.detail.FlashDetailContract;
import com.alibaba.android.flash.detail.FlashDetailPresenter;
import com.alibaba.android.flash.detail.search.FlashDetailSearchFragment;
import com.alibaba.android.flash.detail.text.FlashDetailTextFragment;
import java.util.ArrayList;
import java.util.List;
import unnamed.SearchResult;
import com.google.android.material.appbar.AppBarLayout;
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel;
import com.alibaba.android.mozisdk.mozi.idl.models.AskAiExtensionModel;
import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.ApiError;
import unnamed.CommerceManager;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * The minutes detail page (the arguments name the minutes by "minutesId"): the detail presenter
 * loads it from the minutes server; the page shows its title, a "More" button (the more sheet:
 * info, translate, export, delete) and two tabs, the text ("content",
 * the transcript that follows playback) and the info (title, creator, time, length), or a
 * loading, retry or "not shown here" notice; under the tab, the paywall banner of an unpaid minutes.
 */
public class FlashDetailFragment extends Fragment implements FlashDetailContract.View, IFlashDetailFragment {
    private final FlashDetailPresenter presenter = new FlashDetailPresenter();
    private View root;
    private static final String INFO_TAG = "FlashDetailInfoFragment";
    private static final String TEXT_TAG = "FlashDetailTextFragment";
    private static final String SEARCH_TAG = "FlashDetailSearchFragment";
    private static final String FULL_VIDEO_TAG = "FlashDetailFullVideoFragment";
    private String currentTab = "content";
    private AppBarLayout appBar;
    private TextView followPlay;
    private TextView title;
    private TextView notice;
    private FrameLayout tabContainer;
    private FlashCommerceView commerceView;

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
        appBar = new AppBarLayout(inflater.getContext());
        appBar.addView(title);
        TextView more = new TextView(inflater.getContext());
        more.setId(R.id.btn_more);
        more.setText(R.string.flash_detail_more);
        more.setPadding(24, 24, 24, 24);
        more.setOnClickListener(v -> FlashDetailMoreFragment.Launcher.show(getChildFragmentManager(),
                getArguments() == null ? new Bundle() : new Bundle(getArguments())));
        appBar.addView(more);
        LinearLayout tabs = new LinearLayout(inflater.getContext());
        tabs.addView(tab(inflater, R.string.flash_detail_tab_text, "content"));
        tabs.addView(tab(inflater, R.string.flash_detail_tab_info, "info"));
        appBar.addView(tabs);
        followPlay = new TextView(inflater.getContext());
        followPlay.setText(R.string.flash_detail_follow_play);
        followPlay.setVisibility(View.GONE);
        layout.addView(appBar);
        layout.addView(notice);
        layout.addView(followPlay);
        layout.addView(tabContainer);
        commerceView = new FlashCommerceView(inflater.getContext());
        commerceView.setVisibility(View.GONE);
        layout.addView(commerceView);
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

    private TextView tab(LayoutInflater inflater, int text, String tabId) {
        TextView tab = new TextView(inflater.getContext());
        tab.setText(text);
        tab.setPadding(24, 24, 24, 24);
        tab.setOnClickListener(v -> switchTab(tabId));
        return tab;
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
            FlashDetailTextFragment text = new FlashDetailTextFragment();
            text.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, text, TEXT_TAG)
                    .add(R.id.container, new FlashDetailInfoFragment(), INFO_TAG).commitNowAllowingStateLoss();
        }
        switchTab(currentTab);
    }

    /** The tab shown: "content" (the text) or "info". */
    public String getCurrentTab() {
        return currentTab;
    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    @Override
    public FlashDetailFragment getDetailFragment() {
        return this;
    }

    @Override
    public FlashDetailPresenter getDetailPresenter() {
        return presenter;
    }

    /** The text tab has loaded its original text; nothing on this page waits for it. */
    public void onOriginTextComplete() {
    }

    /** The text list moved; the search page does not follow it. */
    public void notifySearchFragment() {
    }

    private FlashDetailTextFragment textFragment() {
        return (FlashDetailTextFragment) getChildFragmentManager().findFragmentByTag(TEXT_TAG);
    }

    /** Marks the places a search found in the text. */
    public void updateSearchResults(List<SearchResult> results) {
        if (textFragment() != null && results != null) {
            textFragment().highlightSearchResults(new ArrayList<>(results));
        }
    }

    /** Clears the marks of the places of the last search. */
    public void updateTextResults(List<SearchResult> results) {
        if (textFragment() != null && results != null) {
            textFragment().clearSearchResults(new ArrayList<>(results));
        }
    }

    /** Moves the current place of the search from the previous one (if any) to the given one. */
    public void updateCurrentTextItem(SearchResult previous, SearchResult current) {
        if (textFragment() != null) {
            textFragment().selectSearchResult(previous, current);
        }
    }

    /** What a tap on "back to the playing text" does. */
    public void setRefreshClickListener(View.OnClickListener listener) {
        followPlay.setOnClickListener(listener);
    }

    /** Shows "back to the playing text" while the text list does not follow playback. */
    public void updateRefreshVisibility(boolean show) {
        followPlay.setVisibility(show ? View.VISIBLE : View.GONE);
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

    /** Reloads the text tab (the minutes server pushed a change of its text). */
    @Override
    public void refreshTextFragment() {
        if (textFragment() != null && textFragment().getView() != null) {
            textFragment().onRefresh();
        }
    }

    /**
     * Shows the paywall banner of the tab shown, while the minutes is unpaid and the server gives
     * that tab a paywall; hides it otherwise.
     */
    @Override
    public void refreshCommerce() {
        DetailData data = presenter.getDetailData();
        CommerceManager commerce = presenter.getCommerceManager();
        CommerceWallModel wall = null;
        if (data != null && commerce != null && !commerce.isPaid()) {
            for (DetailTab tab : data.getTabs()) {
                if (currentTab.equals(tab.getTabId())) {
                    wall = tab.getCommerceData();
                }
            }
        }
        if (wall == null) {
            commerceView.setVisibility(View.GONE);
            return;
        }
        commerceView.bindData(data, wall, buttonType -> presenter.requestCommerce(new DDCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ApiError error) {
                ToastUtils.showToast(error.getReason());
            }
        }));
        commerceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommerceAlertMsg(String alertTitle, String alertMsg, String buttonMsg) {
        new AlertDialog.Builder(requireContext()).setTitle(alertTitle).setMessage(alertMsg)
                .setPositiveButton(buttonMsg, null).show();
    }

    @Override
    public void showAiButton(AskAiExtensionModel model) {
    }

    /** Shows the video over the whole page. */
    @Override
    public void enterFullVideo() {
        if (getChildFragmentManager().findFragmentByTag(FULL_VIDEO_TAG) == null) {
            presenter.getDetailData().setFullPlay(true);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new FlashDetailFullVideoFragment(), FULL_VIDEO_TAG).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void exitFullVideo() {
        Fragment full = getChildFragmentManager().findFragmentByTag(FULL_VIDEO_TAG);
        if (full != null) {
            presenter.getDetailData().setFullPlay(false);
            getChildFragmentManager().beginTransaction().remove(full).commitNowAllowingStateLoss();
        }
    }

    /** Opens the search over the text, or closes it. */
    @Override
    public void enterOrExitSearch(boolean isEnterSearch) {
        Fragment search = getChildFragmentManager().findFragmentByTag(SEARCH_TAG);
        if (isEnterSearch && search == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, new FlashDetailSearchFragment(), SEARCH_TAG).commitNowAllowingStateLoss();
        } else if (!isEnterSearch && search != null) {
            getChildFragmentManager().beginTransaction().remove(search).commitNowAllowingStateLoss();
        }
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
        Fragment text = getChildFragmentManager().findFragmentByTag(TEXT_TAG);
        Fragment info = getChildFragmentManager().findFragmentByTag(INFO_TAG);
        if (text == null || info == null) {
            return;
        }
        currentTab = "info".equals(tab) ? "info" : "content";
        boolean showText = "content".equals(currentTab);
        getChildFragmentManager().beginTransaction().show(showText ? text : info).hide(showText ? info : text)
                .commitNowAllowingStateLoss();
        refreshCommerce();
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
