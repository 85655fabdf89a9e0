/*
 * Builds the minutes home page in code as a vertical stack: a recording status line, a template
 * strip, a notice text and a container that fills the rest and holds the data list child fragment.
 * FlashHomePresenter drives it. The fragment attaches and inits the presenter once the view
 * exists, and destroys and detaches it along with the view. The presenter calls back through the
 * contract to choose between the list and a guide, empty or error notice, to show templates, and
 * to report the end of a refresh, which is passed on to the list fragment.
 */
package com.alibaba.android.flash.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.alibaba.android.flash.home.guide.FlashRightsData;
import com.alibaba.android.flash.home.present.FlashHomeContract;
import com.alibaba.android.flash.home.present.FlashHomePresenter;
import com.alibaba.android.flash.home.present.IFlashHomeFragment;
import com.alibaba.android.flash.home.template.FlashHomeTemplateViewV2;
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel;
import java.util.List;
import unnamed.CallStateManager;
import unnamed.FlashRecordSession;
import unnamed.R;

/**
 * The minutes home page of the minutes tab: the recording under way (a tap opens it), the template
 * strip, and the user's minutes that the home presenter loads from the minutes server, shown in
 * the data list (or a guide, empty or error notice); the "more" menu (voice print recording).
 */
public class FlashHomeFragment extends Fragment implements IFlashHomeFragment, FlashHomeContract.View {
    /**
     * The tag by which listFragment finds the data list child fragment. Because of it,
     * showDataListFragment adds the list only once and onRefreshFinish can reach it.
     */
    private static final String LIST_TAG = "FlashDataListFragment";

    /**
     * Created with the fragment itself and reused if the view is rebuilt. attachView and
     * detachView follow the view's lifecycle instead.
     */
    private final FlashHomePresenter presenter = new FlashHomePresenter();
    private TextView status;
    private FlashHomeTemplateViewV2 templateView;
    private TextView notice;
    private FrameLayout listContainer;

    @Override
    public FlashHomeContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(inflater.getContext());
        // A tap opens the recording screen only while CallStateManager holds a minutes session.
        // Without one the tap does nothing.
        status.setOnClickListener(v -> {
            if (CallStateManager.getInstance().getFlashSession() != null) {
                FlashRecordActivity.start(v.getContext());
            }
        });
        root.addView(status);
        templateView = new FlashHomeTemplateViewV2(inflater.getContext());
        templateView.setVisibility(View.GONE);
        root.addView(templateView);
        notice = new TextView(inflater.getContext());
        notice.setVisibility(View.GONE);
        root.addView(notice);
        listContainer = new FrameLayout(inflater.getContext());
        // The id lets the child transaction in showDataListFragment place the list fragment into
        // this container.
        listContainer.setId(R.id.container);
        // A height of 0 with weight 1 makes the container take all the height left under the
        // status, template and notice views.
        root.addView(listContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // Runs only after status is assigned, since refreshStatus returns at once while status is
        // null.
        refreshStatus();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before init, so any view callback that init makes reaches this
        // fragment.
        presenter.attachView(this);
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy runs before detachView, while the presenter still holds the view.
        presenter.onDestroy();
        presenter.detachView();
    }

    /** Shows the recording under way, or that none is, and reloads the list. */
    public void refresh() {
        refreshStatus();
        // status is null until onCreateView has run. A refresh before then does nothing, and the
        // presenter is not asked to reload.
        if (status != null) {
            presenter.refresh();
        }
    }

    private void refreshStatus() {
        if (status == null) {
            return;
        }
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        // With no session the line shows the empty text. Otherwise the session's state, turned
        // into a string, is formatted into the recording text.
        status.setText(session == null ? getString(R.string.dt_flash_minutes_home_empty)
                : getString(R.string.dt_flash_minutes_home_recording, String.valueOf(session.getState())));
    }

    private FlashDataListFragment listFragment() {
        return (FlashDataListFragment) getChildFragmentManager().findFragmentByTag(LIST_TAG);
    }

    @Override
    public void showDataListFragment() {
        notice.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        // The list is added only when no fragment with LIST_TAG exists, so repeated calls keep the
        // existing one.
        if (listFragment() == null) {
            FlashDataListFragment fragment = new FlashDataListFragment();
            // The list gets a copy of this fragment's arguments, or an empty bundle when there are
            // none. Keys it puts therefore do not land in this fragment's own arguments.
            fragment.setArguments(getArguments() == null ? new Bundle() : new Bundle(getArguments()));
            // The transaction is applied at once, so listFragment finds the new fragment right
            // after. It also goes ahead if the state has already been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.container, fragment, LIST_TAG).commitNowAllowingStateLoss();
        }
    }

    /**
     * Hides the list container and shows the given string resource in the notice. A list fragment
     * that was already added stays attached.
     */
    private void showNotice(int text) {
        listContainer.setVisibility(View.GONE);
        notice.setText(text);
        notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuideFragment() {
        showNotice(R.string.flash_home_guide);
    }

    @Override
    public void showEmptyFragment() {
        showNotice(R.string.flash_home_empty);
    }

    @Override
    public void showErrorFragment() {
        showNotice(R.string.flash_home_error);
    }

    /** The "more" menu: the voice print recording. */
    @Override
    public void showMoreFragment() {
        // The menu anchors on the status view and needs a context, so without either it is not
        // shown.
        if (status == null || getContext() == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), status);
        menu.getMenu().add(R.string.dt_flash_voice_print_guide_action);
        menu.setOnMenuItemClickListener(item -> {
            // The menu has a single item, so any click opens voice print recording with no extras.
            FlashVoicePrintRecordActivity.start(getContext(), null);
            return true;
        });
        menu.show();
    }

    /** The tab's header has no rights icon. */
    @Override
    public void setMyRights(FlashRightsData rightsData) {
    }

    /** The tab's header has no banner entries. */
    @Override
    public void showBanner(AdContentRspModel banner) {
    }

    @Override
    public FragmentManager getCurFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onRefreshFinish() {
        FlashDataListFragment fragment = listFragment();
        if (fragment != null) {
            fragment.onRefreshFinish();
        }
    }

    /** The page has no scope or source filter bar to update. */
    @Override
    public void updateScopeAndBizType(String scope, List<Integer> bizTypeList) {
    }

    @Override
    public void updateBelongAndSource(boolean isBelong) {
    }

    @Override
    public void showTemplate(List<? extends TemplateBriefInfoModel> templates) {
        if (templateView == null) {
            return;
        }
        // A null or empty list hides the strip and leaves the template view's content as it was.
        boolean show = templates != null && !templates.isEmpty();
        if (show) {
            templateView.setTemplate(templates);
        }
        templateView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        // Results come back through onActivityResult, which passes them on to the presenter after
        // the super call.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
