package com.alibaba.android.user.select;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.user.select.model.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactFeatureFlags;
import unnamed.IdRes3;
import unnamed.SelectOrgDataSource;

/**
 * The organisation switcher's panel: its view (made from {@link #getLayoutRes()}) holds the list
 * of rows that {@link #dataSource} works out. It slides in over its parent from the top or the
 * bottom; a subclass may show it another way. A picked organisation becomes the current one and
 * is handed to the listener.
 */
public abstract class OrgSelectPanel implements IOrgSelectView {

    /** What the panel lists and how it shows. */
    public static class Options {
        public boolean isFromBottom;
        public boolean isContactOrgSelect;
        public boolean disableContactFooter;
        public boolean disablePersonalEditionEntrance;
        public boolean showPersonalOA;
        /** Organisation rows in the newer row style. */
        public boolean newStyle;
        public List<Long> orgIdList;
        public OrgFilter orgFilter;
    }

    public final Activity activity;
    public final ViewGroup parent;
    public final Options options = new Options();
    /** The popup style (under the header, with the user's mini profile) rather than the slide-in one. */
    public final boolean useNewStyle = ContactFeatureFlags.isSelectOrgPanelAnimChangeEnabled();
    /** The share of the screen height a long list takes, in the popup style. */
    public float popupScale = 0.6f;
    public int screenHeight;
    public boolean darkMode;
    public boolean showing;

    public OrgSelectListener listener;
    public SelectOrgDataSource dataSource;
    public SelectOrgRecyclerViewAdapter adapter;
    public RecyclerView recyclerView;
    private final View view;

    public final Animator.AnimatorListener showAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (listener != null) {
                listener.onShowAnimationStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onShow();
            }
            if (adapter != null) {
                adapter.notifyShowAnimationEnd();
            }
        }
    };

    public final Animator.AnimatorListener hideAnimationListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (listener != null) {
                listener.onDismissAnimationStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onDismissed();
        }
    };

    public OrgSelectPanel(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        options.newStyle = useNewStyle;
        view = LayoutInflater.from(activity).inflate(getLayoutRes(), parent, false);
        createDataSource();
        initViews();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void createDataSource();

    /** The panel's height for that many organisations. */
    public abstract int getPanelHeight(int size);

    @DrawableRes
    public abstract int getBackgroundRes(boolean isDarkMode, boolean isBottom);

    public View getView() {
        return view;
    }

    public void initViews() {
        recyclerView = view.findViewById(IdRes3.recycler_view);
        adapter = new SelectOrgRecyclerViewAdapter();
        adapter.setRecycleViewChangeListener(position -> onViewModelClicked(position, adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public float getScale() {
        return 0.7f;
    }

    /** Lists the rows again, as they stand now. */
    public void refresh() {
        List<OrgEmployeeExtensionObject> data = dataSource.getSelectOrgList(options);
        onOrgCountChanged(data.size());
        updateViewModels(new ArrayList<>(dataSource.getViewModels(data, options)));
    }

    public void updateViewModels(ArrayList<BaseViewModel> viewModels) {
        adapter.setDataList(viewModels);
    }

    /** Sizes the panel for that many organisations and gives it its background. */
    public void onOrgCountChanged(int orgSize) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPanelHeight(orgSize),
                options.isFromBottom ? Gravity.BOTTOM : Gravity.TOP);
        if (params == null || params instanceof FrameLayout.LayoutParams) {
            view.setLayoutParams(frame);
        } else {
            params.height = frame.height;
            view.setLayoutParams(params);
        }
        view.setBackgroundResource(getBackgroundRes(darkMode, options.isFromBottom));
    }

    private void attach() {
        if (view.getParent() == null && parent != null) {
            parent.addView(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    public List<Animator> createShowAnimators() {
        attach();
        showing = true;
        List<Animator> animators = new ArrayList<>();
        float from = options.isFromBottom ? screenHeight : -screenHeight;
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, 0f));
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        return animators;
    }

    public List<Animator> createHideAnimators() {
        showing = false;
        List<Animator> animators = new ArrayList<>();
        float to = options.isFromBottom ? screenHeight : -screenHeight;
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, to));
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        return animators;
    }

    /** Shows the panel at once (a popup brings its own transition). */
    public void showWithoutAnimation() {
        showing = true;
        view.setTranslationY(0f);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    /** The panel has gone: it leaves its parent and the listener is told. */
    public void onDismissed() {
        showing = false;
        if (view.getParent() == parent && parent != null) {
            parent.removeView(view);
        }
        if (listener != null) {
            listener.onDismiss();
        }
        if (adapter != null) {
            adapter.notifyHideAnimationEnd();
        }
    }

    /** A picked organisation becomes the current one; the listener gets it and the panel goes. */
    public void onViewModelClicked(int position, BaseViewModel model) {
        if (model == null || !(model.getData() instanceof OrgItem)) {
            return;
        }
        OrgItem org = (OrgItem) model.getData();
        ContactInterface.getInstance().setCurrentOrgId(org.orgId);
        if (listener != null) {
            listener.onSelect(new OrgSelectResult(org, ContactInterface.getInstance().getOrgInfo(org.orgId)));
        }
        hide();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setOrgIdList(List<Long> orgIdList, boolean refreshNow) {
        options.orgIdList = orgIdList;
        if (refreshNow && isShowing()) {
            refresh();
        }
    }

    @Override
    public void setOrgFilter(OrgFilter orgFilter) {
        options.orgFilter = orgFilter;
    }

    @Override
    public void setFocusDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        view.setBackgroundResource(getBackgroundRes(darkMode, options.isFromBottom));
    }

    @Override
    public void setListener(OrgSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public IOrgSelectView setContactOrgSelect(boolean isContactOrg) {
        options.isContactOrgSelect = isContactOrg;
        return this;
    }
}
