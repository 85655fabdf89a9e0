/*
 * Drives the action buttons in a home header from a HomeHeaderViewModel, in one of two modes. When
 * the model's item list is empty, only the first and second buttons are bound, from separate
 * title, icon, listener and count fields. Otherwise up to four buttons are bound in order from the
 * item list. initView must run first, since it looks up the views and builds the button list that
 * the other methods read. observeLiveData records the lifecycle owner and subscribes each model
 * field so a change rebinds the affected button, and clearObservers uses that same owner to
 * unsubscribe them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.header.item.BaseHeaderItemView;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.rimet.biz.home.widget.HomeActionBarButton;

import java.util.Arrays;
import java.util.List;

public class HeaderActionsView extends BaseHeaderItemView {
    /**
     * Container whose visibility follows isActionVisible and the repository LiveData; bindData
     * does nothing while it is null.
     */
    public View actionLayout;
    public HomeActionBarButton firstButton;
    public HomeActionBarButton secondButton;
    public HomeActionBarButton thirdButton;
    public HomeActionBarButton fourthButton;
    /**
     * Fixed four-slot list in first-to-fourth order, built by initView; a slot holds null when its
     * view id is not found, which is why the loops check each entry. Its size caps how many items
     * bindButtons can show.
     */
    public List<HomeActionBarButton> actionButtons;

    /**
     * Whether the number or only a dot is shown comes from the observed secondary count-visible
     * value.
     */
    private void updateSecondRedDotShow(HomeHeaderViewModel viewModel, Boolean isVisible) {
        if (secondButton != null) {
            // Passes the negation of the emitted flag; a null value counts as not true, so
            // setRedCountNumberShow(true) is called.
            secondButton.setRedCountNumberShow(!Boolean.TRUE.equals(isVisible));
        }
    }

    private void updateSecondRedCount(HomeHeaderViewModel viewModel, Integer value) {
        if (secondButton != null) {
            // Uses the view model's current secondary count; the emitted value is not read.
            secondButton.setRedCount(viewModel.getSecondaryCount());
        }
    }

    private void updateFirstRedDotShow(HomeHeaderViewModel viewModel, Boolean isVisible) {
        if (firstButton != null) {
            // Unlike the second button, this ignores the emitted flag and negates the view model's
            // current isCountVisible.
            firstButton.setRedCountNumberShow(!viewModel.isCountVisible());
        }
    }

    private void updateFirstRedCount(HomeHeaderViewModel viewModel, Integer value) {
        if (firstButton != null) {
            // The emitted value is ignored here too; getCount is read from the view model.
            firstButton.setRedCount(viewModel.getCount());
        }
    }

    public HomeActionBarButton findButtonByTag(String tag) {
        // Returns null for a null or empty tag, before initView has run, or when nothing matches.
        // Only String tags can match: a typeless item at index 2 is tagged with Integer 2 by
        // bindButtonItem, so findButtonByTag("2") returns null because tag.equals compares a
        // String with an Integer.
        if (actionButtons != null && !StringUtils.isNullOrEmpty(tag)) {
            for (HomeActionBarButton homeActionBarButton : actionButtons) {
                if (homeActionBarButton != null && tag.equals(homeActionBarButton.getTag())) {
                    return homeActionBarButton;
                }
            }
        }
        return null;
    }

    /**
     * Subscribes the ten per-field LiveData that feed the first and second buttons. Title, icon
     * and listener changes rebind the whole button, while count and count-visible changes only
     * touch its badge.
     */
    public final void observeHeaderData(HomeHeaderViewModel homeHeaderViewModel, LifecycleOwner owner) {
        homeHeaderViewModel.getCardTitleLiveData().observe(owner, new Observer<String>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(String str) {
                HeaderActionsView.this.onFirstLabelChanged(str);
            }
        });
        homeHeaderViewModel.getIconLiveData().observe(owner, new Observer<Drawable>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Drawable drawable) {
                HeaderActionsView.this.onFirstIconChanged(drawable);
            }
        });
        homeHeaderViewModel.getIconClickListenerLiveData().observe(owner, new Observer<View.OnClickListener>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(View.OnClickListener onClickListener) {
                HeaderActionsView.this.onFirstClickChanged(onClickListener);
            }
        });
        homeHeaderViewModel.getCountVisibleLiveData().observe(owner, new Observer<Boolean>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Boolean bool) {
                HeaderActionsView.this.updateFirstRedDotShow(homeHeaderViewModel, bool);
            }
        });
        homeHeaderViewModel.getCountLiveData().observe(owner, new Observer<Integer>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Integer num) {
                HeaderActionsView.this.updateFirstRedCount(homeHeaderViewModel, num);
            }
        });
        homeHeaderViewModel.getSecondaryTitleLiveData().observe(owner, new Observer<String>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(String str) {
                HeaderActionsView.this.onSecondLabelChanged(str);
            }
        });
        homeHeaderViewModel.getSecondaryIconLiveData().observe(owner, new Observer<Drawable>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Drawable drawable) {
                HeaderActionsView.this.onSecondIconChanged(drawable);
            }
        });
        homeHeaderViewModel.getSecondaryIconClickListenerLiveData().observe(owner, new Observer<View.OnClickListener>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(View.OnClickListener onClickListener) {
                HeaderActionsView.this.onSecondClickChanged(onClickListener);
            }
        });
        homeHeaderViewModel.getSecondaryCountVisibleLiveData().observe(owner, new Observer<Boolean>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Boolean bool) {
                HeaderActionsView.this.updateSecondRedDotShow(homeHeaderViewModel, bool);
            }
        });
        homeHeaderViewModel.getSecondaryCountLiveData().observe(owner, new Observer<Integer>() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Integer num) {
                HeaderActionsView.this.updateSecondRedCount(homeHeaderViewModel, num);
            }
        });
    }

    public final void updateRightMargins() {
        // Gives the first button a 16dp right margin only while the second is visible, and 0
        // otherwise. It reads both firstButton and secondButton and casts to ConstraintLayout
        // params, so both must exist inside a ConstraintLayout.
        ConstraintLayout.LayoutParams firstLayoutParams = (ConstraintLayout.LayoutParams) firstButton.getLayoutParams();
        if (secondButton.getVisibility() == View.VISIBLE) {
            firstLayoutParams.rightMargin = ToastUtils.dp2px(firstButton.getContext(), 16.0f);
        } else {
            firstLayoutParams.rightMargin = 0;
        }
        firstButton.setLayoutParams(firstLayoutParams);
        firstButton.invalidate();
    }

    public final void applyLayoutVisibility(Boolean bool) {
        View view = actionLayout;
        if (view != null) {
            // Unboxes the Boolean, so a null value throws; true maps to VISIBLE (0) and false to
            // GONE (8).
            view.setVisibility(bool.booleanValue() ? 0 : 8);
        }
    }

    public final void applyBadge(HomeActionBarButton button, ActionButtonModel item) {
        // A null button or item leaves everything untouched.
        if (button != null && item != null) {
            // A positive count shows the badge, as a number unless the item asks for the simple
            // badge. Example: count 5 with the simple badge set gives setRedCount(5) and
            // setRedCountNumberShow(false). Zero or a negative count resets the badge to 0 with
            // the number hidden.
            if (item.getBadgeCount() > 0) {
                button.setRedCount(item.getBadgeCount());
                button.setRedCountNumberShow(!item.isShowSimpleBadge());
                return;
            }
            button.setRedCount(0);
            button.setRedCountNumberShow(false);
        }
    }

    public final void bindFirstButton() {
        // Legacy mode for the first slot; does nothing until bindData has stored a view model.
        if (this.viewModel != null) {
            if (firstButton != null) {
                // Each rebind also resets the visibility of the whole action layout, not just this
                // button.
                applyLayoutVisibility(((HomeHeaderViewModel) this.viewModel).isActionVisible());
                firstButton.setTintColor("org_color", ColorStateList.valueOf(HomeActionBarButton.getDefaultColor()));
                // A non-empty title is handed to setIcon and takes priority over the drawable;
                // with neither, the button becomes GONE.
                if (!TextUtils.isEmpty(((HomeHeaderViewModel) this.viewModel).getCardTitle())) {
                    ViewUtils2.setVisibility(firstButton, View.VISIBLE);
                    firstButton.setIcon(((HomeHeaderViewModel) this.viewModel).getCardTitle());
                } else if (((HomeHeaderViewModel) this.viewModel).getIcon() != null) {
                    ViewUtils2.setVisibility(firstButton, View.VISIBLE);
                    firstButton.setIconDrawable(((HomeHeaderViewModel) this.viewModel).getIcon());
                } else {
                    ViewUtils2.setVisibility(firstButton, View.GONE);
                }
                updateRightMargins();
                // A null listener is skipped, so the previous listener stays attached; likewise an
                // empty icon text leaves the old content description.
                if (((HomeHeaderViewModel) this.viewModel).getIconClickListener() != null) {
                    firstButton.setOnClickListener(((HomeHeaderViewModel) this.viewModel).getIconClickListener());
                }
                if (!TextUtils.isEmpty(((HomeHeaderViewModel) this.viewModel).getIconText())) {
                    firstButton.setContentDescription(((HomeHeaderViewModel) this.viewModel).getIconText());
                }
            }
        }
    }

    public final void bindSecondButton() {
        // Mirrors bindFirstButton but reads the secondary fields of the view model.
        if (this.viewModel != null) {
            if (secondButton != null) {
                applyLayoutVisibility(((HomeHeaderViewModel) this.viewModel).isActionVisible());
                secondButton.setTintColor("org_color", ColorStateList.valueOf(HomeActionBarButton.getDefaultColor()));
                if (!TextUtils.isEmpty(((HomeHeaderViewModel) this.viewModel).getSecondaryTitle())) {
                    ViewUtils2.setVisibility(secondButton, View.VISIBLE);
                    secondButton.setIcon(((HomeHeaderViewModel) this.viewModel).getSecondaryTitle());
                } else if (((HomeHeaderViewModel) this.viewModel).getSecondaryIcon() != null) {
                    ViewUtils2.setVisibility(secondButton, View.VISIBLE);
                    secondButton.setIconDrawable(((HomeHeaderViewModel) this.viewModel).getSecondaryIcon());
                } else {
                    ViewUtils2.setVisibility(secondButton, View.GONE);
                }
                // Must follow the visibility change above, because the first button's margin
                // depends on whether this second button is now visible.
                updateRightMargins();
                if (((HomeHeaderViewModel) this.viewModel).getSecondaryIconClickListener() != null) {
                    secondButton.setOnClickListener(((HomeHeaderViewModel) this.viewModel).getSecondaryIconClickListener());
                }
                if (!TextUtils.isEmpty(((HomeHeaderViewModel) this.viewModel).getSecondaryIconText())) {
                    secondButton.setContentDescription(((HomeHeaderViewModel) this.viewModel).getSecondaryIconText());
                }
            }
        }
    }

    /**
     * Dynamic mode. With the four-button flag on, every slot is hidden first, so slots past the
     * end of the list stay hidden; with it off, unused slots keep whatever visibility they had.
     * Example: three items and four slots bind slots 0 to 2, and slot 3 is hidden only when the
     * flag is on.
     */
    public final void bindButtons(List<ActionButtonModel> items) {
        if (actionButtons != null) {
            if (GrayConfigUtil.isMax4DynamicButtonSupported()) {
                for (HomeActionBarButton homeActionBarButton : actionButtons) {
                    ViewUtils2.setVisibility(homeActionBarButton, View.GONE);
                }
            }
            int i = 0;
            if (items != null) {
                // Items beyond the slot count are dropped; a null list binds nothing but still
                // reaches the relayout below.
                int min = Math.min(items.size(), actionButtons.size());
                while (i < min) {
                    ActionButtonModel actionButtonModel = items.get(i);
                    HomeActionBarButton actionButton = actionButtons.get(i);
                    // A null item or slot is skipped, and that slot keeps its previous state.
                    if (!(actionButtonModel == null || actionButton == null)) {
                        bindButtonItem(actionButton, actionButtonModel);
                    }
                    i++;
                }
            }
            // Runs after binding because the margins depend on which slots ended up visible.
            relayoutVisibleButtons();
        }
    }

    /**
     * Each visible button gets a 16dp right margin except the last visible one, which gets 0.
     * Example: with slots 0 and 2 visible and 1 and 3 gone, the backward scan stops at index 2, so
     * slot 0 gets 16dp and slot 2 gets 0. Hidden buttons keep their old margins.
     */
    public final void relayoutVisibleButtons() {
        if (actionButtons != null) {
            int lastVisibleIndex = -1;
            for (int i = actionButtons.size() - 1; i >= 0; i--) {
                if (!(actionButtons.get(i) == null || actionButtons.get(i).getVisibility() != View.VISIBLE)) {
                    lastVisibleIndex = i;
                    break;
                }
            }
            for (int i = 0; i < actionButtons.size(); i++) {
                View view = actionButtons.get(i);
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    if (i == lastVisibleIndex) {
                        layoutParams.rightMargin = 0;
                    } else {
                        layoutParams.rightMargin = ToastUtils.dp2px(view.getContext(), 16.0f);
                    }
                    view.setLayoutParams(layoutParams);
                    view.invalidate();
                }
            }
        }
    }

    public final void bindButtonItem(HomeActionBarButton actionButton, ActionButtonModel item) {
        // The tint is reset to the default color on each bind, replacing any color set earlier by
        // renderTheme.
        actionButton.setTintColor("org_color", ColorStateList.valueOf(HomeActionBarButton.getDefaultColor()));
        // Without a type, the tag becomes the slot's Integer index, for example 1 for the second
        // button; indexOf finds it because the button comes from actionButtons.
        if (StringUtils.isNullOrEmpty(item.getType())) {
            actionButton.setTag(Integer.valueOf(actionButtons.indexOf(actionButton)));
        } else {
            actionButton.setTag(item.getType());
        }
        ViewUtils2.setVisibility(actionButton, View.VISIBLE);
        // A drawable wins over an icon-font string; with neither, the previous icon is left in
        // place.
        if (item.getIcon() != null) {
            actionButton.setIconDrawable(item.getIcon());
        } else if (!TextUtils.isEmpty(item.getIconFont())) {
            actionButton.setIcon(item.getIconFont());
        }
        // The listener and description are set even when null, so an empty field in the item
        // clears what the slot had before, unlike the legacy bind methods.
        actionButton.setOnClickListener(item.getOnClickListener());
        actionButton.setContentDescription(item.getContentDescription());
        applyBadge(actionButton, item);
    }

    @Override // com.alibaba.android.dingtalkbase.widgets.header.item.BaseHeaderItemView
    public void bindData(HomeHeaderViewModel viewModel) {
        // Stores the model only when both it and actionLayout exist; otherwise the bind methods
        // keep the previous model. When actions are shown, an empty item list selects the legacy
        // two-button mode and a non-empty one binds the dynamic buttons. When actions are hidden,
        // only the layout visibility changes.
        if (viewModel != null) {
            if (actionLayout != null) {
                this.viewModel = viewModel;
                actionLayout.setVisibility(viewModel.isActionVisible() ? 0 : 8);
                if (viewModel.isActionVisible()) {
                    if (CollectionUtils4.isEmpty(viewModel.getItems())) {
                        bindFirstButton();
                        bindSecondButton();
                        return;
                    }
                    bindButtons(viewModel.getItems());
                }
            }
        }
    }

    @Override // com.alibaba.android.dingtalkbase.widgets.header.item.BaseHeaderItemView
    public void clearObservers(HomeHeaderViewModel viewModel) {
        // Needs the owner saved by observeLiveData, so nothing is removed before that call. The
        // list also covers the repository and items LiveData besides the ten from
        // observeHeaderData.
        if (viewModel != null && lifecycleOwner != null) {
            viewModel.getRepositoryLiveData().removeObservers(lifecycleOwner);
            viewModel.getItemsLiveData().removeObservers(lifecycleOwner);
            viewModel.getCardTitleLiveData().removeObservers(lifecycleOwner);
            viewModel.getIconLiveData().removeObservers(lifecycleOwner);
            viewModel.getIconClickListenerLiveData().removeObservers(lifecycleOwner);
            viewModel.getSecondaryTitleLiveData().removeObservers(lifecycleOwner);
            viewModel.getSecondaryIconLiveData().removeObservers(lifecycleOwner);
            viewModel.getSecondaryIconClickListenerLiveData().removeObservers(lifecycleOwner);
            viewModel.getCountVisibleLiveData().removeObservers(lifecycleOwner);
            viewModel.getCountLiveData().removeObservers(lifecycleOwner);
            viewModel.getSecondaryCountVisibleLiveData().removeObservers(lifecycleOwner);
            viewModel.getSecondaryCountLiveData().removeObservers(lifecycleOwner);
        }
    }

    @Override // com.alibaba.android.dingtalkbase.widgets.header.item.BaseHeaderItemView
    public void initView(View convertView) {
        // Must run before binding or observing; renderTheme loops over actionButtons without a
        // null check.
        this.context = convertView.getContext();
        this.actionLayout = convertView.findViewById(R.id.view_header_action_layout);
        this.firstButton = (HomeActionBarButton) convertView.findViewById(R.id.header_action1);
        this.secondButton = (HomeActionBarButton) convertView.findViewById(R.id.header_action2);
        this.thirdButton = (HomeActionBarButton) convertView.findViewById(R.id.header_action3);
        this.fourthButton = (HomeActionBarButton) convertView.findViewById(R.id.header_action4);
        // Arrays.asList gives a fixed-size list in slot order from first to fourth; adding or
        // removing throws.
        this.actionButtons = Arrays.asList(this.firstButton, this.secondButton, this.thirdButton, this.fourthButton);
    }

    @Override // com.alibaba.android.dingtalkbase.widgets.header.item.BaseHeaderItemView
    public void observeLiveData(HomeHeaderViewModel viewModel, LifecycleOwner owner) {
        // Skipped entirely when either argument is null, which also leaves lifecycleOwner unset
        // for clearObservers.
        if (viewModel != null && owner != null) {
            this.lifecycleOwner = owner;
            // The repository LiveData drives only the action layout visibility; the items LiveData
            // rebinds the dynamic buttons.
            viewModel.getRepositoryLiveData().observe(owner, new Observer<Boolean>() {

                @Override // androidx.lifecycle.Observer
                public void onChanged(Boolean bool) {
                    HeaderActionsView.this.onLayoutVisibleChanged(bool);
                }
            });
            viewModel.getItemsLiveData().observe(owner, new Observer<List<ActionButtonModel>>() {

                @Override // androidx.lifecycle.Observer
                public void onChanged(List<ActionButtonModel> list) {
                    HeaderActionsView.this.onButtonListChanged(list);
                }
            });
            observeHeaderData(viewModel, owner);
        }
    }

    @Override
    public void renderTheme(CustomThemeObject object) {
        // Applies the title color to every non-null slot; the next bind resets the tint to the
        // default color.
        int colorRes = getTitleColor(object);
        for (HomeActionBarButton homeActionBarButton : actionButtons) {
            if (homeActionBarButton != null) {
                homeActionBarButton.setTintColor("org_color", ColorStateList.valueOf(colorRes));
            }
        }
    }

    private void onFirstLabelChanged(String str) {
        // Each first-button observer ignores its value and rebinds from the view model as a whole.
        bindFirstButton();
    }

    private void onFirstIconChanged(Drawable drawable) {
        bindFirstButton();
    }

    private void onFirstClickChanged(View.OnClickListener onClickListener) {
        bindFirstButton();
    }

    private void onSecondLabelChanged(String str) {
        bindSecondButton();
    }

    private void onSecondIconChanged(Drawable drawable) {
        bindSecondButton();
    }

    private void onSecondClickChanged(View.OnClickListener onClickListener) {
        bindSecondButton();
    }

    private void onLayoutVisibleChanged(Boolean bool) {
        applyLayoutVisibility(bool);
    }

    private void onButtonListChanged(List<ActionButtonModel> list) {
        // Passes the emitted list straight to bindButtons, unlike the label callbacks, which
        // reread the view model.
        bindButtons(list);
    }

    public HomeActionBarButton getFirstButton() {
        return this.firstButton;
    }

    public HomeActionBarButton getSecondButton() {
        return this.secondButton;
    }
}
