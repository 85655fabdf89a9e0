/*
 * Shows the contact home page as a RecyclerView list, fed by one of two mutually exclusive sources
 * picked in onCreate. When the contact UI optimisation flag is on, a ContactHomeViewModel emits UI
 * states that bindContactData renders. Otherwise a ContactPresenter supplies view models, and the
 * view calls back through reloadListByDataChange and notifyDataSetChanged. The org id is stored on
 * the fragment and pushed to the expose manager, presenter or view model, whichever exist when it
 * changes. Scroll events are relayed to a listener set from outside, and the host activity shows
 * the loading dialog.
 */
package com.alibaba.android.user.contact.homepage.v3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.userbase.AbsHomeContactFragment;
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.RollbackManager;
import com.alibaba.android.dingtalkbase.widgets.OnListScrollListener;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.user.contact.homepage.v3.commercial.ContactListItemExposeManager;
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel;
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel;
import com.alibaba.android.user.contact.homepage.v3.view.HomeContactRecyclerAdapter;
import com.alibaba.android.user.contact.homepage.v4.ContactHomeViewModel;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ColorRes2;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.IdRes3;
import unnamed.MainThreadHandler;
import unnamed.HeadColorConfig;
import unnamed.ContactPageAction;
import unnamed.ContactHomeUIState;
import unnamed.DefaultContactPageConfig;
import unnamed.LayoutIds;
import unnamed.ContactFeatureFlags;
import unnamed.AdWidgetIds;
import unnamed.AdData;
import unnamed.PrefUtils2;

public class ContactXFragment extends AbsHomeContactFragment implements IDtSkinView, ContactContract.View {
	/**
	 * Checked at the top of every method here: when AndroidInstantRuntime.support reports a
	 * handler for the method's key, the call and its arguments go to that handler and the method
	 * body is skipped.
	 */
	private static transient IpChange $ipChange;
	/**
	 * Set in onCreate on the non-ViewModel path or through setPresenter, and cleared in onDestroy;
	 * code that runs later must tolerate null.
	 */
	public ContactContract.Presenter presenter;
	public ContactPageConfig config;
	public RecyclerView recyclerView;
	public HomeContactRecyclerAdapter adapter;
	/**
	 * Outer listener supplied by setScrollListener; the relay installed in onCreateView reads it
	 * on each event, so it may be replaced or left null at any time.
	 */
	public RecyclerView.OnScrollListener scrollListener;
	/**
	 * Kept here so that objects created later, the expose manager in onCreateView and a presenter
	 * passed to setPresenter, start with the current org.
	 */
	public long orgId;
	public RollbackManager.Controller rollbackController;
	public ContactListItemExposeManager exposeManager;
	/**
	 * Created only when isContactUiOptEnabled is true; otherwise it stays null, which setOrgId
	 * checks.
	 */
	public ContactHomeViewModel viewModel;

	/**
	 * Renders one emitted UI state; a null state is ignored. The list is copied so that the
	 * state's own list is not changed, then a spacer is appended. Its height comes from the
	 * "default_bottom_height" argument when useArgumentBottomHeight is true, otherwise 32 dp. For
	 * example, with the flag off, three models become four, the last a DividerModel of 32 dp
	 * converted to pixels. The loading dialog follows the page state, and the whole adapter list
	 * is replaced.
	 */
	public final void bindContactData(@Nullable ContactHomeUIState uiState) {
		if (AndroidInstantRuntime.support($ipChange, "878729535")) {
			$ipChange.ipc$dispatch("878729535", new Object[]{this, uiState});
			return;
		}
		if (uiState == null) {
			return;
		}
		// Asks the ad module to update the contact home widget on every bind, even when the list
		// is unchanged.
		AdsInterface.getInterfaceImpl().update(AdWidgetIds.CONTACT_HOME);
		int bottomHeight = 0;
		if (MainModuleInterface.getInstance().useArgumentBottomHeight()) {
			// With no arguments, or no such key, the height stays 0 and the spacer is zero-height.
			if (getArguments() != null) {
				bottomHeight = getArguments().getInt("default_bottom_height", 0);
			}
		} else {
			bottomHeight = 32;
		}
		// trailing spacer so the last item is not covered by the bottom bar
		List<BaseHomeViewModel> vmList = new ArrayList<>(uiState.getVmList());
		vmList.add(new DividerModel(ToastUtils.dpToPx(getActivity(), bottomHeight)));
		if (uiState.getPageState().isLoadingDialogShow()) {
			showLoading();
		} else {
			dismissLoading();
		}
		adapter.setData(vmList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setPresenter(ContactContract.Presenter presenter) {
		if (AndroidInstantRuntime.support($ipChange, "2034441422")) {
			$ipChange.ipc$dispatch("2034441422", new Object[]{this, presenter});
			return;
		}
		// The presenter is stored only when the legacy flag is off; with it on, this call changes
		// nothing. The stored orgId is pushed at once, so a presenter attached after setOrgId
		// still sees the current org.
		if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
			this.presenter = presenter;
			if (presenter != null) {
				presenter.setCurrentOrgId(orgId);
			}
			return;
		}
	}

	@Override
	public void dismissLoading() {
		if (AndroidInstantRuntime.support($ipChange, "961837926")) {
			$ipChange.ipc$dispatch("961837926", new Object[]{this});
			return;
		}
		// Only a DingtalkBaseActivity host has the loading dialog; any other host, or a detached
		// fragment whose activity is null, makes this a no-op.
		if (getActivity() instanceof DingtalkBaseActivity) {
			((DingtalkBaseActivity) getActivity()).dismissLoadingDialog();
			return;
		}
	}

	@Override
	public boolean isHideContactSelectOrgTips() {
		if (AndroidInstantRuntime.support($ipChange, "605180144")) {
			return (boolean) $ipChange.ipc$dispatch("605180144", new Object[]{this});
		}
		// Returns false when there are no arguments or the key is absent.
		if (getArguments() != null) {
			return getArguments().getBoolean("hide_contact_select_org_tips", false);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (AndroidInstantRuntime.support($ipChange, "-298153705")) {
			$ipChange.ipc$dispatch("-298153705", new Object[]{this, savedInstanceState});
			return;
		}
		super.onCreate(savedInstanceState);
		// The config is created before choosing a path because the presenter constructor takes it
		// and onCreateView hands it to the adapter.
		config = new DefaultContactPageConfig();
		if (ContactFeatureFlags.isContactUiOptEnabled()) {
			this.viewModel = new ViewModelProvider(this).get(ContactHomeViewModel.class);
			// The observer is bound to the fragment's lifecycle and is attached before Init is
			// dispatched, so the state produced by Init reaches bindContactData.
			this.viewModel.getUiState2().observe(this, this::bindContactData);
			viewModel.dispatch(ContactPageAction.Init.INSTANCE);
		} else {
			// In this branch viewModel stays null.
			presenter = new ContactPresenter(getActivity(), this, config);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		if (AndroidInstantRuntime.support($ipChange, "2087393805")) {
			return (View) $ipChange.ipc$dispatch("2087393805", new Object[]{this, inflater, container, savedInstanceState});
		}
		// The lookups below read rootView, so they must run after the superclass call.
		super.onCreateView(inflater, container, savedInstanceState);
		// The background is transparent only when the main module asks for it and the host's class
		// is exactly the main activity class (== excludes subclasses); otherwise the common
		// background colour is used.
		if (MainModuleInterface.getInstance().isTransparentContactBackground()
				&& getActivity() != null
				&& getActivity().getClass() == MainModuleInterface.getInstance().getMainActivityClass()) {
			rootView.findViewById(IdRes3.contact_root_view).setBackgroundColor(Color.TRANSPARENT);
		} else {
			rootView.findViewById(IdRes3.contact_root_view).setBackgroundColor(ResourceUtils.getColor(ColorRes2.ui_common_bg_color));
		}
		recyclerView = (RecyclerView) rootView.findViewById(IdRes3.fragment_contact_listview);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Installed once; it looks up scrollListener on each callback, so later setScrollListener
		// calls take effect without re-registering.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			private static transient IpChange $ipChange;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (AndroidInstantRuntime.support($ipChange, "2051608904")) {
					$ipChange.ipc$dispatch("2051608904", new Object[]{this, recyclerView, newState});
					return;
				}
				if (getScrollListener() != null) {
					getScrollListener().onScrollStateChanged(recyclerView, newState);
				}
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				if (AndroidInstantRuntime.support($ipChange, "1381094871")) {
					$ipChange.ipc$dispatch("1381094871", new Object[]{this, view, dx, dy});
					return;
				}
				if (getScrollListener() != null) {
					getScrollListener().onScrolled(view, dx, dy);
				}
			}
		});

		// Starts with whatever orgId setOrgId has already stored; later changes reach it through
		// setOrgId.
		exposeManager = new ContactListItemExposeManager(recyclerView);
		exposeManager.setOrgId(orgId);

		// The adapter starts empty and is filled by bindContactData or reloadListByDataChange.
		adapter = new HomeContactRecyclerAdapter(getActivity(), config);
		recyclerView.setAdapter(adapter);
		rollbackController = new RollbackManager.Controller();
		rollbackController.bindRecyclerView(recyclerView);
		// Registers for head-colour changes, undone in onDestroyView; renderSkin runs now because
		// the adapter has only just been created.
		HeadColorConfig.getInstance().register(this);
		renderSkin();

		return rootView;
	}

	@Override
	public void onDestroy() {
		if (AndroidInstantRuntime.support($ipChange, "870869527")) {
			$ipChange.ipc$dispatch("870869527", new Object[]{this});
			return;
		}
		// The presenter is destroyed and nulled before super; the null makes getOrgUnreadState
		// return null and makes a pending reload runnable exit early.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if (AndroidInstantRuntime.support($ipChange, "-964270030")) {
			$ipChange.ipc$dispatch("-964270030", new Object[]{this});
			return;
		}
		HeadColorConfig.getInstance().unregister(this);
		if (rollbackController != null) {
			rollbackController.bindRecyclerView(recyclerView);
		}
		super.onDestroyView();
	}

	public final void setContactInitSkipGray() {
		if (AndroidInstantRuntime.support($ipChange, "-1823616716")) {
			$ipChange.ipc$dispatch("-1823616716", new Object[]{this});
			return;
		}
		// Writes false on every resume and every time the page becomes visible.
		PrefUtils2.putBoolean("contact_init_skip_gray", false);
	}

	@Override
	public void onResume() {
		if (AndroidInstantRuntime.support($ipChange, "932811724")) {
			$ipChange.ipc$dispatch("932811724", new Object[]{this});
			return;
		}
		super.onResume();
		setContactInitSkipGray();
		// The presenter is notified only when the legacy flag is off.
		if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
			presenter.resume();
			return;
		}
	}

	@Override
	public void reloadData() {
		if (AndroidInstantRuntime.support($ipChange, "431474101")) {
			$ipChange.ipc$dispatch("431474101", new Object[]{this});
			return;
		}
		if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
			presenter.reloadOrgStructureData();
		}
	}

	@Override
	public void reloadListByDataChange() {
		if (AndroidInstantRuntime.support($ipChange, "1698446544")) {
			$ipChange.ipc$dispatch("1698446544", new Object[]{this});
			return;
		}
		if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
			// Posted to the main-thread handler so the adapter is touched on the main thread
			// whichever thread calls. The runnable rechecks adapter and presenter because it may
			// run after they are gone.
			MainThreadHandler.getHandler().post(new Runnable() {
				private static transient IpChange $ipChange;

				@Override
				public void run() {
					if (AndroidInstantRuntime.support($ipChange, "-1594556427")) {
						$ipChange.ipc$dispatch("-1594556427", new Object[]{this});
						return;
					}
					if (adapter == null || presenter == null) {
						return;
					}

					// Unlike bindContactData, the spacer is added only to a non-empty list, and
					// the other branch adds none at all. For example, an empty model list reaches
					// the adapter as empty, with no divider.
					if (MainModuleInterface.getInstance().useArgumentBottomHeight()) {
						final int defaultBottomHeight = getArguments() != null
								? getArguments().getInt("default_bottom_height", 0) : 0;
						List<BaseHomeViewModel> vmList = presenter.getPageViewModels();
						if (!CollectionUtils.isEmpty(vmList)) {
							vmList.add(new DividerModel(ToastUtils.dpToPx(getActivity(), defaultBottomHeight)));
						}
						adapter.setData(vmList);
					} else {
						adapter.setData(presenter.getPageViewModels());
					}
					adapter.notifyDataSetChanged();
					// Red-dot state is refreshed after the adapter has been told about the new
					// data.
					presenter.updateRedDot();
				}
			});
		}
	}

	@Override
	public void renderSkin() {
		if (AndroidInstantRuntime.support($ipChange, "-306949019")) {
			$ipChange.ipc$dispatch("-306949019", new Object[]{this});
			return;
		}
		// The skin is applied only when HeadColorConfig has skins enabled and the adapter exists;
		// before onCreateView nothing happens.
		if (isSupportSkin()) {
			if (adapter != null) {
				adapter.applySkin();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (AndroidInstantRuntime.support($ipChange, "605072872")) {
			$ipChange.ipc$dispatch("605072872", new Object[]{this, Boolean.valueOf(isVisibleToUser)});
			return;
		}
		super.setUserVisibleHint(isVisibleToUser);
		// Only becoming visible triggers work; hiding is just passed to the superclass.
		if (isVisibleToUser) {
			setContactInitSkipGray();
			if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
				presenter.onUserVisible();
			}
		}
	}

	@Override
	public void showEmpty() {
		if (AndroidInstantRuntime.support($ipChange, "714322626")) {
			$ipChange.ipc$dispatch("714322626", new Object[]{this});
			return;
		}
		// Empties the adapter's own list in place and redraws; this is a no-op before the view
		// exists or while the list is null.
		if (adapter == null || adapter.getDataList() == null) {
			return;
		}
		adapter.getDataList().clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showLoading() {
		if (AndroidInstantRuntime.support($ipChange, "789583347")) {
			$ipChange.ipc$dispatch("789583347", new Object[]{this});
			return;
		}
		if (getActivity() instanceof DingtalkBaseActivity) {
			((DingtalkBaseActivity) getActivity()).showLoadingDialog();
			return;
		}
	}

	@Override
	public int getLayoutId() {
		if (AndroidInstantRuntime.support($ipChange, "137842826")) {
			return (int) $ipChange.ipc$dispatch("137842826", new Object[]{this});
		}
		return LayoutIds.fragment_contact_home_new_v2;
	}

	@Override
	public void setOrgId(final long orgId) {
		if (AndroidInstantRuntime.support($ipChange, "1953047619")) {
			$ipChange.ipc$dispatch("1953047619", new Object[]{this, Long.valueOf(orgId)});
			return;
		}
		this.orgId = orgId;
		// Stores the org first, then updates each consumer. With the legacy flag on, the ViewModel
		// gets SwitchOrg, whose cache flag is the "use_local_org_id" argument (false when absent).
		// With the flag off, the presenter is updated instead. The expose manager is updated
		// either way once it exists.
		if (ContactFeatureFlags.isLegacyFlagEnabled() && viewModel != null) {
			boolean cache = getArguments() != null
					&& getArguments().getBoolean("use_local_org_id", false);
			viewModel.dispatch(new ContactPageAction.SwitchOrg(orgId, cache));
		}
		if (exposeManager != null) {
			exposeManager.setOrgId(this.orgId);
		}
		if (!ContactFeatureFlags.isLegacyFlagEnabled()) {
			if (presenter != null) {
				presenter.setCurrentOrgId(this.orgId);
			}
		}
	}

	@Override
	public void setOnListScrollListener(OnListScrollListener listener) {
		// The listener is not stored: outside the hook dispatch, this method does nothing.
		if (AndroidInstantRuntime.support($ipChange, "1930269022")) {
			$ipChange.ipc$dispatch("1930269022", new Object[]{this, listener});
		}
	}

	@Override
	public boolean isSupportSkin() {
		if (AndroidInstantRuntime.support($ipChange, "895624436")) {
			return (boolean) $ipChange.ipc$dispatch("895624436", new Object[]{this});
		}
		return HeadColorConfig.getInstance().isSkinEnabled();
	}

	@Override
	public void setSupportSkin(boolean isSupport) {
		// Outside the hook dispatch the flag is ignored; isSupportSkin reads HeadColorConfig
		// instead.
		if (AndroidInstantRuntime.support($ipChange, "1561908486")) {
			$ipChange.ipc$dispatch("1561908486", new Object[]{this, Boolean.valueOf(isSupport)});
		}
	}

	private RecyclerView.OnScrollListener getScrollListener() {
		return scrollListener;
	}

	@Override
	public boolean isActive() {
		if (AndroidInstantRuntime.support($ipChange, "-129382548")) {
			return ((Boolean) $ipChange.ipc$dispatch("-129382548", new Object[]{this})).booleanValue();
		}
		// Active means the host activity is alive according to ToastUtils.isActivityAlive.
		return ToastUtils.isActivityAlive(getActivity());
	}

	@Override
	public String getPageSpmCnt() {
		if (AndroidInstantRuntime.support($ipChange, "-1111966132")) {
			return (String) $ipChange.ipc$dispatch("-1111966132", new Object[]{this});
		}
		// A fixed page identifier string, returned unchanged.
		return "a2o5v.12332637";
	}

	@Override
	public String getPageName() {
		if (AndroidInstantRuntime.support($ipChange, "-399615938")) {
			return (String) $ipChange.ipc$dispatch("-399615938", new Object[]{this});
		}
		return "Contacts";
	}

	@Override
	@Nullable
	public Map<String, String> getPageArgs() {
		if (AndroidInstantRuntime.support($ipChange, "-1149084859")) {
			return (Map) $ipChange.ipc$dispatch("-1149084859", new Object[]{this});
		}
		return super.getPageArgs();
	}

	@Override
	public AdData getOrgUnreadState(long j) {
		// Returns the presenter's composite unread data for org j, or null when there is no
		// presenter, as on the ViewModel path or after onDestroy.
		if (AndroidInstantRuntime.support($ipChange, "-912357036")) {
			return (AdData) $ipChange.ipc$dispatch("-912357036", new Object[]{this, Long.valueOf(j)});
		} else if (this.presenter != null) {
			return this.presenter.getOrgCompositeUnread(j);
		} else {
			return null;
		}
	}

	@Override
	public void setScrollListener(RecyclerView.OnScrollListener onScrollListener) {
		if (AndroidInstantRuntime.support($ipChange, "1887298401")) {
			$ipChange.ipc$dispatch("1887298401", new Object[]{this, onScrollListener});
			return;
		}
		this.scrollListener = onScrollListener;
	}

	@Override
	public void notifyDataSetChanged() {
		if (AndroidInstantRuntime.support($ipChange, "1613388979")) {
			$ipChange.ipc$dispatch("1613388979", new Object[]{this});
			return;
		}
		// Posted to the main thread for the same reason as reloadListByDataChange; the post is
		// skipped quietly if the adapter was never created.
		MainThreadHandler.getHandler().post(new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				if (AndroidInstantRuntime.support($ipChange, "892956406")) {
					$ipChange.ipc$dispatch("892956406", new Object[]{this});
					return;
				}
				if (adapter == null) {
					return;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void showError(String str, String str2) {
		if (AndroidInstantRuntime.support($ipChange, "-338471493")) {
			$ipChange.ipc$dispatch("-338471493", new Object[]{this, str, str2});
			return;
		}
		// Both strings go straight to the error toast helper.
		ToastUtils.showErrorToast(str, str2);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		if (AndroidInstantRuntime.support($ipChange, "-1554359044")) {
			$ipChange.ipc$dispatch("-1554359044", new Object[]{this, bundle});
			return;
		}
		super.onActivityCreated(bundle);
	}
}
