/*
 * Holds the observable state of a home screen header: title texts, visibility switches, click
 * handlers, badge counts, two action-button slots, org and network indicators, and a list of
 * action buttons kept in an ItemListStore. A Builder collects the starting values, and the private
 * constructor turns them into MutableLiveData fields, so views observe the LiveData the getters
 * return while callers change state through the setters. The store also keeps an on/off flag,
 * which several setters turn on when they are given content. reloadItems copies the first two
 * stored buttons into the two slot fields, and the list-editing methods call it after they change
 * the store. MutableLiveData.setValue must run on the main thread, so building the model and
 * calling its setters belong there too.
 */
package com.alibaba.android.dingtalkbase.widgets.header.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionButtonModel;
import unnamed.CollectionUtils4;
import unnamed.GrayConfigUtil;
import unnamed.ItemListStore;

/**
 * Two kinds of state live here: LiveData fields that can change after construction, and plain
 * final booleans (searchVisible, the three after it, and realmStyle) that the builder fixes once.
 * The is... getters fall back to a fixed value when the LiveData holds null, and that fallback
 * does not always match the field's starting value.
 */
public class HomeHeaderViewModel extends ViewModel {
    /**
     * Written only from the builder's public title field (when non-null) or from setTitle on the
     * model; both getTitle and getCustomTitle read this same field.
     */
    public final MutableLiveData<String> title;
    public final MutableLiveData<View.OnClickListener> avatarClickListener;
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Boolean> actionVisible;
    public final MutableLiveData<Boolean> shown;
    public final MutableLiveData<Boolean> headerShown;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<Boolean> pinned;
    public final MutableLiveData<Boolean> ready;
    public final MutableLiveData<Boolean> expanded;
    /**
     * Has two meanings: the builder's setRefreshing and setShowTitle both write it, and
     * getTitleLayoutVisibleLiveData returns this same LiveData.
     */
    public final MutableLiveData<Boolean> refreshing;
    public final MutableLiveData<View.OnClickListener> actionClickListener;
    /**
     * Created without a value, so getTipVisible returns null until the builder or setTipVisible
     * supplies one.
     */
    public final MutableLiveData<Boolean> tipVisible;
    public final MutableLiveData<Boolean> dotVisible;
    public final MutableLiveData<Integer> badgeCount;
    public final MutableLiveData<Boolean> bannerVisible;
    public final MutableLiveData<String> subtitle;
    public final MutableLiveData<String> hint;
    public final MutableLiveData<View.OnClickListener> secondaryClickListener;
    /**
     * Owns the action button list and the flag that setFlag writes; the slot fields below follow
     * its first two items only when reloadItems runs.
     */
    public final ItemListStore repository;
    public final MutableLiveData<Drawable> icon;
    /**
     * Slot one's icon-font text, set by the builder's setRightIcon, by setCardTitle, or from item
     * 0 in reloadItems.
     */
    public final MutableLiveData<String> cardTitle;
    public final MutableLiveData<View.OnClickListener> iconClickListener;
    public final MutableLiveData<String> iconText;
    public final MutableLiveData<Integer> count;
    public final MutableLiveData<Boolean> countVisible;
    /**
     * Slot two's icon-font text, set by the builder or the model's setSecondaryTitle, or from item
     * 1 in reloadItems.
     */
    public final MutableLiveData<String> secondaryTitle;
    public final MutableLiveData<Drawable> secondaryIcon;
    public final MutableLiveData<View.OnClickListener> secondaryIconClickListener;
    public final MutableLiveData<String> secondaryIconText;
    public final MutableLiveData<Integer> secondaryCount;
    public final MutableLiveData<Boolean> secondaryCountVisible;
    public final MutableLiveData<EfficiencyIslandForegroundTask> foregroundTask;
    /**
     * Initialised at declaration, so these exist before the constructor body runs and it can
     * overwrite them with the builder's values.
     */
    public final MutableLiveData<Boolean> orgLogoVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> orgNameVisible = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> switchIconVisible = new MutableLiveData<>(true);
    public final MutableLiveData<View.OnClickListener> orgClickListener = new MutableLiveData<>();
    /**
     * Starts at 0, the same value getNetStatus returns when the field holds null.
     */
    public final MutableLiveData<Integer> netStatus = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> netStatusVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> toggleState = new MutableLiveData<>(false);
    /**
     * Created without a value; these are only read through getters here, so they stay unset unless
     * written directly through the public field.
     */
    public final MutableLiveData<Boolean> headerState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> orgChanged = new MutableLiveData<>();
    public final MutableLiveData<String> firstItemText = new MutableLiveData<>();
    public final MutableLiveData<Drawable> firstItemIcon = new MutableLiveData<>();
    public final MutableLiveData<String> secondItemText = new MutableLiveData<>();
    public final MutableLiveData<Drawable> secondItemIcon = new MutableLiveData<>();
    /**
     * Starts hidden; only setRealmTrailVisible changes it.
     */
    public final MutableLiveData<Boolean> realmTrailVisible = new MutableLiveData<>(false);
    /** What the header's own switches ask for that no item of this header shows. */
    public final boolean searchVisible;
    /**
     * Like searchVisible these are final copies of builder values, so they cannot change and
     * observers get no updates; the builder defaults are back off and add and more on.
     */
    public final boolean backVisible;
    public final boolean addButtonVisible;
    public final boolean moreButtonVisible;
    /** A realm's header, whose logo keeps its own size. */
    public final boolean realmStyle;
    /** The org switch panel that the switch icon opens, when the header has one. */
    public Object switchOrgPanel;

    /**
     * Creates every LiveData with its default first and then applies the builder, so a field the
     * builder leaves unset keeps the default given here.
     */
    private HomeHeaderViewModel(Builder builder) {
        this.title = new MutableLiveData<>();
        this.avatarClickListener = new MutableLiveData<>();
        this.enabled = new MutableLiveData<>(true);
        this.actionVisible = new MutableLiveData<>(true);
        this.shown = new MutableLiveData<>(true);
        this.headerShown = new MutableLiveData<>(true);
        this.ready = new MutableLiveData<>(true);
        this.loading = new MutableLiveData<>(false);
        this.expanded = new MutableLiveData<>(false);
        this.refreshing = new MutableLiveData<>(false);
        this.pinned = new MutableLiveData<>(false);
        this.actionClickListener = new MutableLiveData<>();
        this.dotVisible = new MutableLiveData<>(false);
        this.badgeCount = new MutableLiveData<>(0);
        this.bannerVisible = new MutableLiveData<>(false);
        this.tipVisible = new MutableLiveData<>();
        this.subtitle = new MutableLiveData<>();
        this.hint = new MutableLiveData<>();
        this.foregroundTask = new MutableLiveData<>();
        // A new store per model; it starts with no items and its flag is set by the setFlag call
        // at the end of this constructor.
        this.repository = new ItemListStore();
        this.icon = new MutableLiveData<>();
        this.cardTitle = new MutableLiveData<>();
        this.iconClickListener = new MutableLiveData<>();
        this.iconText = new MutableLiveData<>();
        this.count = new MutableLiveData<>(0);
        this.countVisible = new MutableLiveData<>(false);
        this.secondaryTitle = new MutableLiveData<>();
        this.secondaryIcon = new MutableLiveData<>();
        this.secondaryIconClickListener = new MutableLiveData<>();
        this.secondaryIconText = new MutableLiveData<>();
        this.secondaryCount = new MutableLiveData<>(0);
        this.secondaryCountVisible = new MutableLiveData<>(false);
        this.secondaryClickListener = new MutableLiveData<>();
        // Nullable builder values are applied only when present, so a null keeps the default
        // above, for example badgeCount stays 0 and tipVisible stays unset.
        if (builder.title != null) {
            this.title.setValue(builder.title);
        }
        if (builder.avatarClickListener != null) {
            this.avatarClickListener.setValue(builder.avatarClickListener);
        }
        // Primitive builder values are always copied, so the builder's own defaults (enabled true,
        // loading false, expanded false) replace the ones set above.
        this.enabled.setValue(builder.enabled);
        this.shown.setValue(builder.shown);
        this.actionVisible.setValue(builder.actionVisible);
        this.headerShown.setValue(builder.headerShown);
        this.loading.setValue(builder.loading);
        this.expanded.setValue(builder.expanded);
        if (builder.actionClickListener != null) {
            this.actionClickListener.setValue(builder.actionClickListener);
        }
        if (builder.tipVisible != null) {
            this.tipVisible.setValue(builder.tipVisible);
        }
        if (builder.dotVisible != null) {
            this.dotVisible.setValue(builder.dotVisible);
        }
        if (builder.badgeCount != null) {
            this.badgeCount.setValue(builder.badgeCount);
        }
        if (builder.bannerVisible != null) {
            this.bannerVisible.setValue(builder.bannerVisible);
        }
        // The builder's refreshing field is also what setShowTitle writes, so this carries the
        // title-layout visibility too.
        this.refreshing.setValue(builder.refreshing);
        if (builder.subtitle != null) {
            this.subtitle.setValue(builder.subtitle);
        }
        if (builder.hint != null) {
            this.hint.setValue(builder.hint);
        }
        if (builder.secondaryClickListener != null) {
            this.secondaryClickListener.setValue(builder.secondaryClickListener);
        }
        this.ready.setValue(builder.ready);
        this.pinned.setValue(builder.pinned);
        // A null or empty list leaves the store empty. The items are stored but not copied into
        // the slot fields here; that happens only when reloadItems runs.
        if (builder.items != null && !builder.items.isEmpty()) {
            this.repository.setItems(builder.items);
        }
        // The builder's setRightIcon lands here, but unlike the model's setCardTitle this path
        // does not turn the flag on by itself.
        if (builder.cardTitle != null) {
            this.cardTitle.setValue(builder.cardTitle);
        }
        if (builder.icon != null) {
            this.icon.setValue(builder.icon);
        }
        if (builder.iconClickListener != null) {
            this.iconClickListener.setValue(builder.iconClickListener);
        }
        if (builder.iconText != null) {
            this.iconText.setValue(builder.iconText);
        }
        if (builder.count != null) {
            this.count.setValue(builder.count);
        }
        if (builder.countVisible != null) {
            this.countVisible.setValue(builder.countVisible);
        }
        if (builder.secondaryTitle != null) {
            this.secondaryTitle.setValue(builder.secondaryTitle);
        }
        if (builder.secondaryIcon != null) {
            this.secondaryIcon.setValue(builder.secondaryIcon);
        }
        if (builder.secondaryIconClickListener != null) {
            this.secondaryIconClickListener.setValue(builder.secondaryIconClickListener);
        }
        if (builder.secondaryIconText != null) {
            this.secondaryIconText.setValue(builder.secondaryIconText);
        }
        if (builder.secondaryCount != null) {
            this.secondaryCount.setValue(builder.secondaryCount);
        }
        if (builder.secondaryCountVisible != null) {
            this.secondaryCountVisible.setValue(builder.secondaryCountVisible);
        }
        // Org logo, name and switch icon visibility come from the builder's showAvatar,
        // showOrgName and switchVisible, each true by default.
        this.orgLogoVisible.setValue(builder.showAvatar);
        this.orgNameVisible.setValue(builder.showOrgName);
        this.switchIconVisible.setValue(builder.switchVisible);
        // The builder's title click goes to the org click listener, not to the title field.
        if (builder.titleClickListener != null) {
            this.orgClickListener.setValue(builder.titleClickListener);
        }
        // Copied once; later changes to the builder do not reach this model.
        this.searchVisible = builder.showSearch;
        this.backVisible = builder.showBack;
        this.addButtonVisible = builder.showAddButton;
        this.moreButtonVisible = builder.showMoreButton;
        this.realmStyle = builder.realmStyle;
        // Applied after the items are stored. Builder addItem sets the flag to true, so
        // newBuilder().addItem(a).setFlag(false) ends with the flag off, while
        // newBuilder().setFlag(false).addItem(a) ends with it on.
        setFlag(builder.flag);
    }

    /**
     * Collects starting values in public fields, which callers may also set directly; every setter
     * returns this so calls chain, and build() may be called again to make another independent
     * model.
     */
    public static class Builder {
        public boolean enabled = true;
        public boolean actionVisible = true;
        public boolean shown = true;
        public boolean headerShown = true;
        public String title;
        public View.OnClickListener avatarClickListener;
        public boolean loading = false;
        public View.OnClickListener actionClickListener;
        public boolean expanded = false;
        /**
         * Boxed fields default to null, which means "keep the model's default" in the constructor.
         */
        public Boolean tipVisible;
        public Boolean dotVisible;
        public Integer badgeCount;
        public Boolean bannerVisible;
        /**
         * No initialiser, so it starts false; setRefreshing and setShowTitle both write it and the
         * last call wins.
         */
        public boolean refreshing;
        public String subtitle;
        public String hint;
        public View.OnClickListener secondaryClickListener;
        public boolean ready = true;
        public boolean pinned = false;
        /**
         * Created lazily by addItem; stays null when no item is added.
         */
        public List<ActionButtonModel> items;
        public String cardTitle;
        public Drawable icon;
        public View.OnClickListener iconClickListener;
        public String iconText;
        public Integer count;
        public Boolean countVisible;
        public String secondaryTitle;
        public Drawable secondaryIcon;
        public View.OnClickListener secondaryIconClickListener;
        public String secondaryIconText;
        public Integer secondaryCount;
        public Boolean secondaryCountVisible;
        /**
         * Turned on by addItem and by a non-empty setSecondaryTitle, and passed to the store's
         * flag at the end of construction.
         */
        public boolean flag;
        public boolean showAvatar = true;
        public boolean showOrgName = true;
        public boolean switchVisible = true;
        /**
         * Default visibility: search, add and more buttons shown, back button hidden, realm style
         * off.
         */
        public boolean showSearch = true;
        public boolean showBack = false;
        public boolean showAddButton = true;
        public boolean showMoreButton = true;
        public boolean realmStyle = false;
        public View.OnClickListener titleClickListener;

        /** The business title the header shows (the model's subtitle, which the title item shows). */
        public Builder setTitle(String title) {
            // The title field stays untouched, so a model built this way returns null from
            // getTitle and getCustomTitle unless the public title field is also set; a later
            // setSubtitle overwrites this value.
            this.subtitle = title;
            return this;
        }

        public Builder setPinned(boolean pinned) {
            this.pinned = pinned;
            return this;
        }

        public Builder setShowAvatar(boolean show) {
            this.showAvatar = show;
            return this;
        }

        public Builder setAvatarVisible(boolean visible) {
            // Alias of setShowAvatar; showAvatar below is another.
            return setShowAvatar(visible);
        }

        public Builder showAvatar(boolean show) {
            return setShowAvatar(show);
        }

        public Builder setShowOrgName(boolean show) {
            this.showOrgName = show;
            return this;
        }

        public Builder setSwitchVisible(boolean visible) {
            this.switchVisible = visible;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            // Writes the same field as setRefreshing, which the model exposes through
            // getTitleLayoutVisibleLiveData.
            this.refreshing = show;
            return this;
        }

        public Builder showTitle(boolean show) {
            return setShowTitle(show);
        }

        public Builder setShowSearch(boolean show) {
            this.showSearch = show;
            return this;
        }

        public Builder setSearchVisible(boolean visible) {
            // Alias of setShowSearch, as is showSearch below.
            return setShowSearch(visible);
        }

        public Builder showSearch(boolean show) {
            return setShowSearch(show);
        }

        public Builder showBack(boolean show) {
            // Only this method sets showBack; it has no set... alias.
            this.showBack = show;
            return this;
        }

        public Builder setShowAddButton(boolean show) {
            this.showAddButton = show;
            return this;
        }

        public Builder setShowMoreButton(boolean show) {
            this.showMoreButton = show;
            return this;
        }

        public Builder setRealmStyle(boolean realmStyle) {
            this.realmStyle = realmStyle;
            return this;
        }

        /** The right-hand action button: its icon-font glyph, description and click. */
        public Builder setRightIcon(String iconFont) {
            // Stored as cardTitle, the first slot's text.
            this.cardTitle = iconFont;
            return this;
        }

        public Builder setRightIconDescription(String description) {
            // Stored as iconText, the first slot's content description.
            this.iconText = description;
            return this;
        }

        public Builder setRightIconClickListener(View.OnClickListener listener) {
            this.iconClickListener = listener;
            return this;
        }

        /** The click of the org name (the header's title). */
        public Builder setTitleClickListener(View.OnClickListener listener) {
            // Becomes the model's orgClickListener.
            this.titleClickListener = listener;
            return this;
        }

        public Builder() {
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setActionVisible(boolean actionVisible) {
            this.actionVisible = actionVisible;
            return this;
        }

        public Builder setShown(boolean shown) {
            this.shown = shown;
            return this;
        }

        public Builder setHeaderShown(boolean headerShown) {
            this.headerShown = headerShown;
            return this;
        }

        public Builder setEnabled(boolean isEnabled) {
            this.enabled = isEnabled;
            return this;
        }

        public Builder setReady(boolean isReady) {
            this.ready = isReady;
            return this;
        }

        public Builder setLoading(boolean isLoading) {
            this.loading = isLoading;
            return this;
        }

        public Builder setExpanded(boolean isExpanded) {
            this.expanded = isExpanded;
            return this;
        }

        public Builder setActionClickListener(View.OnClickListener actionClickListener) {
            this.actionClickListener = actionClickListener;
            return this;
        }

        public Builder setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
            this.secondaryClickListener = secondaryClickListener;
            return this;
        }

        public Builder setBannerVisible(Boolean bannerVisible) {
            this.bannerVisible = bannerVisible;
            return this;
        }

        public Builder setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            return this;
        }

        public Builder addItem(ActionButtonModel item) {
            // Creates the list on first use, so items is null when no item is ever added.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(item);
            // Any added item turns the flag on, overriding an earlier setFlag(false).
            setFlag(true);
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setSecondaryIconText(String secondaryIconText) {
            this.secondaryIconText = secondaryIconText;
            return this;
        }

        public Builder setSecondaryTitle(String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            // Null or empty text is stored but leaves the flag unchanged; it never turns the flag
            // off. Example: setSecondaryTitle("") after addItem keeps the flag on.
            if (StringUtils.isEmpty(secondaryTitle)) {
                return this;
            }
            setFlag(true);
            return this;
        }

        public Builder setSecondaryIconClickListener(View.OnClickListener secondaryIconClickListener) {
            this.secondaryIconClickListener = secondaryIconClickListener;
            return this;
        }

        public HomeHeaderViewModel build() {
            // Each call builds a new model from the builder's current fields.
            return new HomeHeaderViewModel(this);
        }
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return this.title.getValue();
    }

    public LiveData<String> getTitleLiveData() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title.setValue(title);
    }

    public boolean hasItem(String str) {
        // Looks the name up in the store; the answer depends only on the stored list, not on the
        // slot fields.
        return this.repository.containsItem(str);
    }

    public void addItem(ActionButtonModel item) {
        // Adds to the store without calling reloadItems, so the slot fields are not updated by
        // this call.
        this.repository.addItem(item);
    }

    public LiveData<Boolean> getRepositoryLiveData() {
        // The store's flag as LiveData, the same flag that setFlag writes and isFlagEnabled reads.
        return repository.getEnabledLiveData();
    }

    public boolean isFlagEnabled() {
        return this.repository.isEnabled();
    }

    public boolean isActionVisible() {
        Boolean value = this.actionVisible.getValue();
        // Null counts as visible.
        return value != null ? value : true;
    }

    public LiveData<Boolean> getActionVisibleLiveData() {
        return this.actionVisible;
    }

    public boolean isEnabled() {
        Boolean value = this.enabled.getValue();
        // Null counts as disabled, although the field starts as true and the builder defaults to
        // true.
        return value != null ? value : false;
    }

    public LiveData<Boolean> getEnabledLiveData() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled.setValue(enabled);
    }

    public void setReady(boolean ready) {
        this.ready.setValue(ready);
    }

    public boolean isReady() {
        Boolean value = this.ready.getValue();
        // Null counts as ready.
        return value != null ? value : true;
    }

    public LiveData<Boolean> getReadyLiveData() {
        return this.ready;
    }

    public LiveData<Integer> getCountLiveData() {
        return this.count;
    }

    public void setIcon(Drawable drawable) {
        // The value is stored even when null, but only a non-null drawable turns the flag on; null
        // never turns it off.
        this.icon.setValue(drawable);
        if (drawable != null) {
            setFlag(true);
        }
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener.setValue(iconClickListener);
    }

    public void setCardTitle(String cardTitle) {
        // Any text is stored; only non-empty text turns the flag on.
        this.cardTitle.setValue(cardTitle);
        if (StringUtils.isEmpty(cardTitle)) {
            return;
        }
        setFlag(true);
    }

    public void setSecondaryIconClickListener(View.OnClickListener onClickListener) {
        this.secondaryIconClickListener.setValue(onClickListener);
    }

    public void setSecondaryTitle(String secondaryTitle) {
        // Same rule as setCardTitle: empty or null text is stored and leaves the flag as it was.
        this.secondaryTitle.setValue(secondaryTitle);
        if (StringUtils.isEmpty(secondaryTitle)) {
            return;
        }
        setFlag(true);
    }

    public LiveData<Boolean> getCountVisibleLiveData() {
        return this.countVisible;
    }

    public LiveData<Boolean> getSecondaryCountVisibleLiveData() {
        return this.secondaryCountVisible;
    }

    public LiveData<Integer> getSecondaryCountLiveData() {
        return this.secondaryCount;
    }

    public LiveData<Drawable> getSecondaryIconLiveData() {
        return this.secondaryIcon;
    }

    public LiveData<String> getSecondaryTitleLiveData() {
        return this.secondaryTitle;
    }

    public LiveData<View.OnClickListener> getIconClickListenerLiveData() {
        return this.iconClickListener;
    }

    public LiveData<View.OnClickListener> getSecondaryIconClickListenerLiveData() {
        return this.secondaryIconClickListener;
    }

    public View.OnClickListener getIconClickListener() {
        return this.iconClickListener.getValue();
    }

    public View.OnClickListener getSecondaryIconClickListener() {
        return this.secondaryIconClickListener.getValue();
    }

    public View.OnClickListener getSecondaryClickListener() {
        return this.secondaryClickListener.getValue();
    }

    public LiveData<String> getCardTitleLiveData() {
        return this.cardTitle;
    }

    public LiveData<Drawable> getIconLiveData() {
        return this.icon;
    }

    public String getIconText() {
        return this.iconText.getValue();
    }

    public boolean isCountVisible() {
        Boolean value = this.countVisible.getValue();
        // Null counts as hidden.
        return value != null ? value : false;
    }

    public boolean isPinned() {
        Boolean value = this.pinned.getValue();
        return value != null ? value : false;
    }

    public LiveData<Boolean> getPinnedLiveData() {
        return this.pinned;
    }

    public void setCountValue(int i) {
        // Boxes the int; slot one's count is later overwritten by reloadItems when the list
        // changes.
        this.count.setValue(Integer.valueOf(i));
    }

    public void setPinned(boolean isPinned) {
        this.pinned.setValue(isPinned);
    }

    public Drawable getIcon() {
        return this.icon.getValue();
    }

    public String getCardTitle() {
        return this.cardTitle.getValue();
    }

    public Integer getCount() {
        Integer value = this.count.getValue();
        // Returns 0 when the field holds null.
        return value != null ? value : 0;
    }

    public boolean isShown() {
        Boolean value = this.shown.getValue();
        // Null counts as shown.
        return value != null ? value : true;
    }

    public Integer getSecondaryCount() {
        Integer value = this.secondaryCount.getValue();
        // Returns 0 when the field holds null.
        return value != null ? value : 0;
    }

    public Drawable getSecondaryIcon() {
        return this.secondaryIcon.getValue();
    }

    public String getSecondaryTitle() {
        return this.secondaryTitle.getValue();
    }

    public String getSecondaryIconText() {
        return this.secondaryIconText.getValue();
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        this.secondaryClickListener.setValue(listener);
    }

    public boolean isExpanded() {
        Boolean value = this.expanded.getValue();
        return value != null ? value : false;
    }

    public LiveData<Boolean> getExpandedLiveData() {
        return this.expanded;
    }

    public void setLoading(boolean isLoading) {
        this.loading.setValue(isLoading);
    }

    public boolean isLoading() {
        Boolean value = this.loading.getValue();
        return value != null ? value : false;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return this.loading;
    }

    public void setActionClickListener(View.OnClickListener listener) {
        this.actionClickListener.setValue(listener);
    }

    public LiveData<View.OnClickListener> getAvatarClickListenerLiveData() {
        return this.avatarClickListener;
    }

    public void setAvatarClickListener(View.OnClickListener listener) {
        this.avatarClickListener.setValue(listener);
    }

    public View.OnClickListener getActionClickListener() {
        return this.actionClickListener.getValue();
    }

    public View.OnClickListener getAvatarClickListener() {
        return this.avatarClickListener.getValue();
    }

    public LiveData<Boolean> getTipVisibleLiveData() {
        return this.tipVisible;
    }

    public boolean isRefreshing() {
        Boolean value = this.refreshing.getValue();
        return value != null ? value : false;
    }

    public LiveData<Boolean> getRefreshingLiveData() {
        return this.refreshing;
    }

    public void setHint(String hint) {
        this.hint.setValue(hint);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle.setValue(subtitle);
    }

    public String getSubtitle() {
        return this.subtitle.getValue();
    }

    public String getHint() {
        return this.hint.getValue();
    }

    public LiveData<String> getSubtitleLiveData() {
        return this.subtitle;
    }

    public LiveData<String> getHintLiveData() {
        return this.hint;
    }

    public LiveData<View.OnClickListener> getSecondaryClickListenerLiveData() {
        return this.secondaryClickListener;
    }

    public boolean isHeaderShown() {
        Boolean value = this.headerShown.getValue();
        return value != null ? value : true;
    }

    public LiveData<Boolean> getHeaderShownLiveData() {
        return this.headerShown;
    }

    public Boolean getTipVisible() {
        return this.tipVisible.getValue();
    }

    public boolean isBannerVisible() {
        Boolean value = this.bannerVisible.getValue();
        // Null counts as visible, although the field starts as false and a null from the builder
        // leaves it false, so null appears only after a direct write to the public field.
        return value != null ? value : true;
    }

    public void setTipVisible(Boolean visible) {
        // Accepts null, which leaves getTipVisible returning null.
        this.tipVisible.setValue(visible);
    }

    public void setBadgeCount(Integer count) {
        // Accepts null; getBadgeCount then returns null because it has no fallback.
        this.badgeCount.setValue(count);
    }

    public Integer getBadgeCount() {
        return this.badgeCount.getValue();
    }

    public LiveData<Integer> getBadgeCountLiveData() {
        return this.badgeCount;
    }

    public void setDotVisible(Boolean dotVisible) {
        this.dotVisible.setValue(dotVisible);
    }

    public LiveData<Boolean> getDotVisibleLiveData() {
        return this.dotVisible;
    }

    public LiveData<List<ActionButtonModel>> getItemsLiveData() {
        // The store's list LiveData, not the slot fields; both change together only when
        // reloadItems runs.
        return this.repository.getItemsLiveData();
    }

    public List<ActionButtonModel> getItems() {
        return this.repository.getItems();
    }

    public void replaceItem(int position, ActionButtonModel item) {
        // Passes position and item to the store's insertItem, then always refreshes the slot
        // fields from the new list.
        this.repository.insertItem(position, item);
        reloadItems();
    }

    public boolean updateItem(String targetItemName, ActionButtonModel newItem) {
        // The store reports whether it found an item with that name; only then are the slot fields
        // refreshed, and the result is returned unchanged.
        boolean ret = this.repository.replaceItem(targetItemName, newItem);
        if (ret) {
            reloadItems();
        }
        return ret;
    }

    public boolean removeByKey(String key) {
        // Returns false and leaves the slot fields alone when no item has that name.
        boolean ret = this.repository.removeItemByName(key);
        if (ret) {
            reloadItems();
        }
        return ret;
    }

    public void removeAt(int index) {
        // Refreshes the slot fields after every call, whatever the store did with the index.
        this.repository.removeItemAt(index);
        reloadItems();
    }

    public ActionButtonModel getItem(String key) {
        // Looks the item up by name in the store; the store decides what a miss returns.
        return this.repository.findItem(key);
    }

    public void setFlag(boolean flag) {
        // The builder, addItem, setIcon, setCardTitle and setSecondaryTitle all reach the store's
        // flag through this method.
        this.repository.setEnabled(flag);
    }

    public void setForegroundTask(EfficiencyIslandForegroundTask task) {
        // Stored as given, null included.
        foregroundTask.setValue(task);
    }

    public LiveData<EfficiencyIslandForegroundTask> getForegroundTaskLiveData() {
        return foregroundTask;
    }

    public EfficiencyIslandForegroundTask getForegroundTask() {
        return foregroundTask.getValue();
    }

    // Copies the first two stored buttons into the single-value LiveData fields.
    public void reloadItems() {
        // When the gray switch for up to four dynamic buttons is on, the slot fields are left as
        // they are, and views are expected to read the item list instead.
        if (GrayConfigUtil.isMax4DynamicButtonSupported()) {
            return;
        }
        java.util.List<ActionButtonModel> items = getItems();
        // On an empty list every slot field keeps its last value; removing the only item does not
        // clear slot one.
        if (CollectionUtils4.isEmpty(items)) {
            return;
        }
        // Slot one mirrors item 0: its icon font, drawable, click, content description, badge
        // count and simple-badge flag.
        if (items.size() > 0) {
            ActionButtonModel item = items.get(0);
            cardTitle.setValue(item.getIconFont());
            icon.setValue(item.getIcon());
            iconClickListener.setValue(item.getOnClickListener());
            iconText.setValue(item.getContentDescription());
            count.setValue(item.getBadgeCount());
            countVisible.setValue(item.isShowSimpleBadge());
        }
        // Slot two is written only when there are at least two items. Example: when the list goes
        // from two items to one, slot one is rewritten but slot two still shows the removed second
        // button.
        if (items.size() > 1) {
            ActionButtonModel secondItem = items.get(1);
            secondaryTitle.setValue(secondItem.getIconFont());
            secondaryIcon.setValue(secondItem.getIcon());
            secondaryIconClickListener.setValue(secondItem.getOnClickListener());
            secondaryIconText.setValue(secondItem.getContentDescription());
            secondaryCount.setValue(secondItem.getBadgeCount());
            secondaryCountVisible.setValue(secondItem.isShowSimpleBadge());
        }
    }

    /** The text the org item shows in place of the organisation's name, or null. */
    public String getCustomTitle() {
        // Same field and value as getTitle.
        return this.title.getValue();
    }

    public LiveData<String> getCustomTitleLiveData() {
        // Same LiveData as getTitleLiveData.
        return this.title;
    }

    public boolean isOrgItemEnabled() {
        // Follows the enabled field, so null counts as disabled here too.
        return isEnabled();
    }

    public boolean isOrgHeaderHidden() {
        // Inverts isHeaderShown, so a null field counts as not hidden.
        return !isHeaderShown();
    }

    public LiveData<Boolean> getHeaderStateLiveData() {
        return this.headerState;
    }

    public boolean isOrgLogoEnabled() {
        // Boolean.TRUE.equals treats null as false, unlike getters such as isShown that treat null
        // as true.
        return Boolean.TRUE.equals(this.orgLogoVisible.getValue());
    }

    public LiveData<Boolean> getOrgLogoVisibleLiveData() {
        return this.orgLogoVisible;
    }

    public boolean isOrgNameEnabled() {
        return Boolean.TRUE.equals(this.orgNameVisible.getValue());
    }

    public LiveData<Boolean> getOrgNameVisibleLiveData() {
        return this.orgNameVisible;
    }

    public boolean isSwitchIconEnabled() {
        return Boolean.TRUE.equals(this.switchIconVisible.getValue());
    }

    public LiveData<Boolean> getSwitchIconVisibleLiveData() {
        return this.switchIconVisible;
    }

    public LiveData<Boolean> getTitleLayoutVisibleLiveData() {
        // Returns refreshing, the field the builder's setShowTitle and setRefreshing write.
        return this.refreshing;
    }

    public boolean isCustomLogoSize() {
        // Reads the final realmStyle field fixed by the builder.
        return this.realmStyle;
    }

    public View.OnClickListener getOrgClickListener() {
        return this.orgClickListener.getValue();
    }

    public LiveData<View.OnClickListener> getOrgClickListenerLiveData() {
        return this.orgClickListener;
    }

    public LiveData<Boolean> getOrgChangedLiveData() {
        return this.orgChanged;
    }

    public void setNetworkStatus(int status) {
        // Any int is stored; the header reads back the same value through getNetStatus and its
        // LiveData.
        this.netStatus.setValue(status);
    }

    public int getNetStatus() {
        Integer value = this.netStatus.getValue();
        // Returns 0 when the field holds null.
        return value == null ? 0 : value;
    }

    public LiveData<Integer> getNetStatusLiveData() {
        return this.netStatus;
    }

    public void setNetworkStatusVisible(boolean visible) {
        this.netStatusVisible.setValue(visible);
    }

    public boolean isNetStatusEnabled() {
        // Null counts as hidden.
        return Boolean.TRUE.equals(this.netStatusVisible.getValue());
    }

    /** Whether the org switch is pulled up (its panel open). */
    public void setToggleState(Boolean pulledUp) {
        // Accepts null, which getToggleState then returns as is.
        this.toggleState.setValue(pulledUp);
    }

    public Boolean getToggleState() {
        return this.toggleState.getValue();
    }

    public LiveData<Boolean> getSwitchStateLiveData() {
        return this.toggleState;
    }

    public Object getSwitchOrgPanel() {
        // Returns the public field as set by whoever assigned it; it is null until then.
        return this.switchOrgPanel;
    }

    public void setOrgName(String orgName) {
        // The name goes to firstItemText, the only field here this setter writes.
        this.firstItemText.setValue(orgName);
    }

    public String getFirstItemText() {
        return this.firstItemText.getValue();
    }

    public LiveData<String> getFirstItemTextLiveData() {
        return this.firstItemText;
    }

    public Drawable getFirstItemIcon() {
        return this.firstItemIcon.getValue();
    }

    public LiveData<Drawable> getFirstItemIconLiveData() {
        return this.firstItemIcon;
    }

    public String getSecondItemText() {
        return this.secondItemText.getValue();
    }

    public LiveData<String> getSecondItemTextLiveData() {
        return this.secondItemText;
    }

    public Drawable getSecondItemIcon() {
        return this.secondItemIcon.getValue();
    }

    public LiveData<Drawable> getSecondItemIconLiveData() {
        return this.secondItemIcon;
    }

    public void setSecondaryIcon(Drawable drawable) {
        // Unlike setIcon this does not touch the flag, even for a non-null drawable.
        this.secondaryIcon.setValue(drawable);
    }

    /** Whether the organisation's brand trial shows in the header. */
    public void setRealmTrailVisible(boolean visible) {
        // The only writer of realmTrailVisible shown here; the field has no getter in this class,
        // so views read the public field.
        this.realmTrailVisible.setValue(visible);
    }
}
