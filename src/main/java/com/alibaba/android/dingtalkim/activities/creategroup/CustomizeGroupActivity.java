/*
 * Runs a screen for setting up a new group: the user picks an owner section (enterprise, personal
 * or, when enabled, education), a group type and template, a purpose, optionally a topic mode and
 * a topic search scope, and a name, then confirms. onCreate builds every section into a root frame
 * first, and only then creates the presenter, which registers itself through setPresenter.
 * Selections from the type adapters go through applyGroupType and those from the purpose adapter
 * through applyGroupPurpose. Each pushes the choice into the presenter and then repaints the lists
 * through the update callbacks, which the presenter may also call. The selectedTemplates map is
 * shared state that remembers the template last chosen for each category, so switching back to a
 * category restores it.
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.activities.creategroup.adapter.GroupPurposeAdapter;
import com.alibaba.android.dingtalkim.activities.creategroup.adapter.GroupTopicModelAdapter;
import com.alibaba.android.dingtalkim.activities.creategroup.adapter.GroupTypeAdapterV2;
import com.alibaba.android.dingtalkim.activities.creategroup.adapter.OnGroupTypeSelectedListener;
import com.alibaba.android.dingtalkim.activities.creategroup.model.OnGroupTopicSelectedListener;
import com.alibaba.android.dingtalkim.adapters.chooseorgholder.model.BaseChooseOrgItem;
import com.alibaba.android.dingtalkim.base.GroupModeType;
import com.alibaba.android.dingtalkim.models.ChannelDiscoveryEntranceObject;
import com.alibaba.android.dingtalkim.models.ChannelSearchableOptionObject;
import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupModeObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;
import com.alibaba.android.dingtalkui.bottomsheet.IBottomSheetStyle;
import com.alibaba.android.dingtalkui.bottomsheet.State;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.DimenIds;
import unnamed.FeatureFlags;
import unnamed.ChatFeatureFlags;
import unnamed.ColorRes4;
import unnamed.IdRes5;
import unnamed.AbSwitches;
import unnamed.StringRes6;
import unnamed.LayoutRes3;
import unnamed.ImFeatureSwitches;
import unnamed.DrawableIds3;
import unnamed.DrawableFactory;
import unnamed.PrefUtils2;

/**
 * View half of the customize-group contract; the presenter drives it through the overridden
 * update, loading and lifecycle callbacks below.
 */
public class CustomizeGroupActivity extends IMBaseActivity implements CreateGroupContract.CustomizeGroupView {
    /**
     * Patch hook shared by most methods here: when AndroidInstantRuntime.support reports a
     * replacement for a method's id string, the method forwards its arguments to ipc$dispatch and
     * skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Read once when the activity is constructed; it picks which of the two setup orders onCreate
     * follows.
     */
    public final boolean groupTypesFirst = ImFeatureSwitches.isGroupTypesFirst();
    /**
     * Null until initPresenter runs, because it is only assigned inside setPresenter, which the
     * presenter's constructor calls.
     */
    public CreateGroupContract.CustomizeGroupPresenter presenter;
    /**
     * Only bound by addNameEditView, which onCreate runs only when the group-name-edit flag is on;
     * the finish listener reads it under that same flag.
     */
    public EditText groupNameInput;

    /**
     * The three type lists come from the inflated belong-to stub in initBelongToSection, and each
     * gets its own adapter of the same class.
     */
    public RecyclerView personalTypesList;
    public RecyclerView enterpriseTypesList;
    public RecyclerView educationTypesList;

    public GroupTypeAdapterV2 personalTypeAdapter;
    public GroupTypeAdapterV2 enterpriseTypeAdapter;
    public GroupTypeAdapterV2 educationTypeAdapter;
    public GroupPurposeAdapter purposeAdapter;
    public GroupTopicModelAdapter topicAdapter;

    /**
     * Current topic mode, first taken from the presenter in addTopicSection and then replaced each
     * time the topic adapter reports a selection.
     */
    public GroupModeObject selectedTopic;
    /**
     * Copied from the presenter in addTopicSection; isSpecialTopicMode needs this to be TOPIC and
     * specialTypeMode to be true.
     */
    public GroupModeType specificModeType;
    public FrameLayout rootBox;
    public View enterpriseBelongToView;
    public TextView enterpriseBelongName;
    public TextView eduBelongView;
    public View dividerView;
    public ViewStub belongToStub;
    public TextView purposeTitleView;
    public DtButton finishButton;
    public RecyclerView purposeList;
    public ViewStub purposeStub;
    public IconFontTextView scaleButton;
    @Deprecated
    @Nullable
    public RecyclerView topicTypeList;
    /**
     * Last template chosen per category, so switching categories and back restores the earlier
     * choice. As a HashMap it depends on GroupCategoryObject equality, and it may hold null
     * templates for categories that have no recommendations.
     */
    public Map<GroupCategoryObject, GroupTemplateObject> selectedTemplates = new HashMap<>();

    /**
     * The three flags below are read once at construction, so toggling them later has no effect on
     * an open screen.
     */
    public final boolean topicEntryEnabled = ImFeatureSwitches.isTopicEntryEnabled();

    public final boolean topicScopeEnabled = FeatureFlags.isTopicScopeEnabled();

    public final boolean newLayoutEnabled = FeatureFlags.isNewLayoutEnabled();

    /**
     * Created lazily on the first updateTopicScope call while topic scope is enabled, together
     * with its view.
     */
    public TopicScopePanel topicScopePanel;

    public View topicScopeView;

    @Deprecated
    @Nullable
    public View topicView;

    /**
     * True only when the presenter reports a special type mode; in that mode applyGroupType leaves
     * the topic view's visibility alone.
     */
    public boolean specialTypeMode = false;

    /**
     * 间隔
     */
    public final RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        private static transient IpChange $ipChange;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "306367159")) {
                ipChange.ipc$dispatch("306367159", new Object[]{this, outRect, view, parent, state});
                return;
            }
            // Each item gets 8dp above and 3dp on each side, so two neighbours in a two-column
            // grid end up 6dp apart.
            outRect.top = ResourceUtils.getDimensionPixelSize(CustomizeGroupActivity.this, DimenIds.dp8);
            outRect.left = ResourceUtils.getDimensionPixelSize(CustomizeGroupActivity.this, DimenIds.dp3);
            outRect.right = ResourceUtils.getDimensionPixelSize(CustomizeGroupActivity.this, DimenIds.dp3);
        }
    };

    private void onFinishClicked(View view) {
        this.presenter.handleOnFinishBtnClick();
    }

    private void onOrgSwitchClicked(View view) {
        this.presenter.handleOrgSwitchOnClick();
    }

    private void onScaleButtonClicked() {
        toggleFullScreen();
    }

    /**
     * Inflates the name field and puts it first in the form container, pre-filled with any name
     * the presenter already holds.
     */
    public final void addNameEditView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1892594921")) {
            ipChange.ipc$dispatch("-1892594921", new Object[]{this});
            return;
        }
        LinearLayout container = (LinearLayout) this.rootBox.findViewById(IdRes5.container);
        View nameContainer = LayoutInflater.from(this).inflate(LayoutRes3.im_new_create_group_name_edit, (ViewGroup) null);
        // Index 0 puts the name field at the top. A section added later at index 0, such as the
        // topic section, pushes it down: in the group-types-first order the topic ends up above
        // the name, and in the other order the name ends up above the topic.
        container.addView(nameContainer, 0);
        this.groupNameInput = (EditText) nameContainer.findViewById(IdRes5.name_input);
        if (this.topicEntryEnabled) {
            this.groupNameInput.setHint(StringRes6.dt_im_group_name_input_place_holder_v2);
        }
        // onCreate creates the presenter before calling this in both orders; the null check keeps
        // the field empty otherwise.
        if (this.presenter != null && !TextUtils.isEmpty(this.presenter.getGroupName())) {
            this.groupNameInput.setText(this.presenter.getGroupName());
        }
    }

    public final void addTopicSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-582078385")) {
            ipChange.ipc$dispatch("-582078385", new Object[]{this});
            return;
        }
        // When the topic picker is switched off, nothing is inflated, but the mode state below is
        // still copied and applied.
        if (!AbSwitches.isTopicSelectionDisabled()) {
            LinearLayout container = (LinearLayout) this.rootBox.findViewById(IdRes5.container);
            this.topicView = LayoutInflater.from(this).inflate(LayoutRes3.im_new_create_group_topic, (ViewGroup) null);
            container.addView(this.topicView, 0);
            // Keeps a list that is already bound rather than rebinding it.
            if (this.topicTypeList == null) {
                this.topicTypeList = (RecyclerView) this.topicView.findViewById(IdRes5.rv_group_topic_types);
            }
            setupTopicList();
        }
        // Needs the presenter, so this must run after initPresenter; onCreate keeps that order in
        // both branches.
        this.selectedTopic = this.presenter.getSelectedTopicType();
        this.specialTypeMode = this.presenter.isSpecialTypeMode();
        this.specificModeType = this.presenter.getSpecificModeType();
        // Applies the copied state at once so section visibility matches the starting mode.
        updateGroupTopic(this.selectedTopic);
    }

    /**
     * Shows a link in the title bar that opens the channel discovery page, only for the new layout
     * in topic mode.
     */
    public final void showDiscoveryEntrance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-97068053")) {
            ipChange.ipc$dispatch("-97068053", new Object[]{this});
        } else if (this.newLayoutEnabled && isTopicMode()) {
            final ChannelDiscoveryEntranceObject entrance = this.presenter.getChannelDiscoveryEntrance();
            // Both the label and the page URL must be non-empty; otherwise the menu view keeps
            // whatever state its layout gives it.
            if (entrance != null && !TextUtils.isEmpty(entrance.descDiscoveryEntranceMobile) && !TextUtils.isEmpty(entrance.channelDiscoveryPageUrl)) {
                TextView moreView = (TextView) findViewById(IdRes5.tv_menu_more);
                moreView.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1298574542")) {
                            ipChange.ipc$dispatch("1298574542", new Object[]{this, view});
                            return;
                        }
                        // The URL is parsed only on click, from the entrance object captured when
                        // the listener was set.
                        MainModuleInterface.getInstance().openUri(CustomizeGroupActivity.this, Uri.parse(entrance.channelDiscoveryPageUrl), null);
                    }
                });
                moreView.setText(entrance.descDiscoveryEntranceMobile);
                moreView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setupTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1408128237")) {
            ipChange.ipc$dispatch("-1408128237", new Object[]{this});
            return;
        }
        IconFontTextView titleView = (IconFontTextView) findViewById(IdRes5.title_id);
        titleView.getPaint().setFakeBoldText(true);
        // The title text depends on the special topic mode, which is only known after
        // addTopicSection has copied it from the presenter.
        titleView.setText(titleView.getResources().getString(this.isSpecialTopicMode() ? StringRes6.dt_im_customize_topic_group : StringRes6.dt_im_customize_group));
        // The size is given in dip, so it scales with screen density but not with the user's
        // font-size setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
        showDiscoveryEntrance();
        // The title comes from views in this layout, so the inherited toolbar and its divider are
        // hidden.
        hideToolbar();
        hideToolbarDivide();
    }

    public final void initTitleButtons() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "262118376")) {
            ipChange.ipc$dispatch("262118376", new Object[]{this});
            return;
        }
        findViewById(IdRes5.close_btn_id).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1023814928")) {
                    ipChange.ipc$dispatch("1023814928", new Object[]{this, view});
                    return;
                }
                // Goes through the overridden finish, which also tells the presenter to finish.
                CustomizeGroupActivity.this.finish();
            }
        });
        // Kept in a field because toggleFullScreen switches its label between full screen and
        // minimize.
        this.scaleButton = (IconFontTextView) findViewById(IdRes5.scale_btn_id);
        this.scaleButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-986288913")) {
                    ipChange.ipc$dispatch("-986288913", new Object[]{this, view});
                    return;
                }
                CustomizeGroupActivity.this.onScaleButtonClicked();
            }
        });
    }

    public final boolean isBelongToChangeable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1466685013")) {
            return ((Boolean) ipChange.ipc$dispatch("1466685013", new Object[]{this})).booleanValue();
        }
        return this.presenter.canChangeGroupBelong();
    }

    public final void setupTypeList(RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-386189522")) {
            ipChange.ipc$dispatch("-386189522", new Object[]{this, recyclerView});
            return;
        }
        // A vertical linear manager whose scrolling is turned off, so a type list never scrolls by
        // itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false) {
            private static transient IpChange $ipChange;

            @Override
            public boolean canScrollVertically() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-558931982")) {
                    return ((Boolean) ipChange.ipc$dispatch("-558931982", new Object[]{this})).booleanValue();
                }
                return false;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private static transient IpChange $ipChange;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1833074544")) {
                    ipChange.ipc$dispatch("-1833074544", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                // Adds an 8dp gap below each item except the last. With 3 items, positions 0 and 1
                // get 8dp and position 2 gets 0; with one item the count > 1 test fails and it
                // gets 0.
                int index = parent.getChildAdapterPosition(view);
                // A list with no adapter counts as empty, so every item gets no gap.
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (count > 1 && index < count - 1) {
                    outRect.bottom = ResourceUtils.getDimensionPixelSize(CustomizeGroupActivity.this, DimenIds.dp8);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    /**
     * Inflates the purpose section from its stub and wires up its grid. A ViewStub can be inflated
     * only once, so this must run a single time.
     */
    public final void inflatePurposeSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "696593677")) {
            ipChange.ipc$dispatch("696593677", new Object[]{this});
            return;
        }
        this.purposeStub = (ViewStub) findViewById(IdRes5.switch_group_purpose_stub);
        // After inflation the stub is replaced in the hierarchy; calling setVisibility on
        // purposeStub later changes the visibility of the inflated view.
        View inflate = this.purposeStub.inflate();
        this.purposeTitleView = (TextView) inflate.findViewById(IdRes5.tv_group_purpose_title);
        this.purposeList = (RecyclerView) inflate.findViewById(IdRes5.rv_group_purpose_types);
        setupPurposeList(this.purposeList);
    }

    public final void setupPurposeList(RecyclerView recyclerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659257384")) {
            ipChange.ipc$dispatch("-659257384", new Object[]{this, recyclerView});
            return;
        }
        // The adapter is created on first use and reused if this runs again.
        if (this.purposeAdapter == null) {
            createPurposeAdapter();
        }
        // Two spans with orientation 1, which is vertical, so purposes fill a two-column grid that
        // may scroll.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1) {
            private static transient IpChange $ipChange;

            @Override
            public boolean canScrollVertically() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2118843674")) {
                    return ((Boolean) ipChange.ipc$dispatch("2118843674", new Object[]{this})).booleanValue();
                }
                return true;
            }
        });
        recyclerView.addItemDecoration(this.spacingDecoration);
        // Guards against the adapter still being null.
        if (this.purposeAdapter != null) {
            recyclerView.setAdapter(this.purposeAdapter);
        }
    }

    public final void createPurposeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-870494405")) {
            ipChange.ipc$dispatch("-870494405", new Object[]{this});
            return;
        }
        // A purpose pick keeps the current category and only changes the template, so it goes to
        // applyGroupPurpose and not applyGroupType.
        this.purposeAdapter = new GroupPurposeAdapter(this, new OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onGroupTypeSelected(@Nullable GroupCategoryObject groupCategory, @Nullable GroupTemplateObject template) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1212530586")) {
                    ipChange.ipc$dispatch("-1212530586", new Object[]{this, groupCategory, template});
                    return;
                }
                CustomizeGroupActivity.this.applyGroupPurpose(groupCategory, template);
            }
        });
    }

    public final void createEnterpriseTypeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-295373327")) {
            ipChange.ipc$dispatch("-295373327", new Object[]{this});
            return;
        }
        this.enterpriseTypeAdapter = new GroupTypeAdapterV2(this, new OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onGroupTypeSelected(@Nullable GroupCategoryObject groupCategory, @Nullable GroupTemplateObject template) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-726881409")) {
                    ipChange.ipc$dispatch("-726881409", new Object[]{this, groupCategory, template});
                    return;
                }
                // The external-group notice shows only outside special topic mode, for the
                // category type "externalGroup", and only while the stored flag is still true (its
                // default). showExternalGroupDialog clears the flag, so in practice it shows once.
                // The type is applied whether or not the dialog opened.
                if (!CustomizeGroupActivity.this.isSpecialTopicMode() && groupCategory != null && groupCategory.type.equals("externalGroup") && PrefUtils2.getBoolean("choose_external_group_type_clicked", true)) {
                    CustomizeGroupActivity.this.showExternalGroupDialog();
                }
                CustomizeGroupActivity.this.applyGroupType(groupCategory, template);
            }
        });
    }

    public final void createPersonalTypeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "538191453")) {
            ipChange.ipc$dispatch("538191453", new Object[]{this});
            return;
        }
        // Unlike the enterprise adapter, personal and education selections go straight to
        // applyGroupType with no notice.
        this.personalTypeAdapter = new GroupTypeAdapterV2(this, new OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onGroupTypeSelected(@Nullable GroupCategoryObject groupCategory, @Nullable GroupTemplateObject template) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "295121315")) {
                    ipChange.ipc$dispatch("295121315", new Object[]{this, groupCategory, template});
                    return;
                }
                CustomizeGroupActivity.this.applyGroupType(groupCategory, template);
            }
        });
    }

    public final void createEducationTypeAdapter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-668455379")) {
            ipChange.ipc$dispatch("-668455379", new Object[]{this});
            return;
        }
        this.educationTypeAdapter = new GroupTypeAdapterV2(this, new OnGroupTypeSelectedListener<GroupCategoryObject, GroupTemplateObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void onGroupTypeSelected(@Nullable GroupCategoryObject groupCategory, @Nullable GroupTemplateObject template) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1639085084")) {
                    ipChange.ipc$dispatch("-1639085084", new Object[]{this, groupCategory, template});
                    return;
                }
                CustomizeGroupActivity.this.applyGroupType(groupCategory, template);
            }
        });
    }

    /**
     * Does nothing when there is no topic list, as happens when the topic picker is switched off
     * and no topic view was inflated.
     */
    public final void setupTopicList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "698018591")) {
            ipChange.ipc$dispatch("698018591", new Object[]{this});
        } else if (this.topicTypeList != null) {
            // Same two-column vertical grid as the purpose list, sharing its spacing decoration.
            this.topicTypeList.setLayoutManager(new StaggeredGridLayoutManager(2, 1) {
                private static transient IpChange $ipChange;

                @Override
                public boolean canScrollVertically() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1237180141")) {
                        return ((Boolean) ipChange.ipc$dispatch("1237180141", new Object[]{this})).booleanValue();
                    }
                    return true;
                }
            });
            this.topicTypeList.addItemDecoration(this.spacingDecoration);
            if (this.topicAdapter == null) {
                // Created once; later calls reattach the same adapter to the list.
                this.topicAdapter = new GroupTopicModelAdapter(this, new OnGroupTopicSelectedListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onGroupTopicSelected(@NonNull GroupModeObject groupMode) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-62063793")) {
                            ipChange.ipc$dispatch("-62063793", new Object[]{this, groupMode});
                            return;
                        }
                        // Stores the pick before refreshing, because updateGroupTopic and
                        // isTopicMode both read it from this field.
                        CustomizeGroupActivity.this.selectedTopic = groupMode;
                        CustomizeGroupActivity.this.updateGroupTopic(CustomizeGroupActivity.this.selectedTopic);
                    }
                });
            }
            this.topicTypeList.setAdapter(this.topicAdapter);
        }
    }

    /**
     * Inflates the owner section and builds the enterprise, personal and education type lists,
     * each with its own adapter.
     */
    public final void initBelongToSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1918640229")) {
            ipChange.ipc$dispatch("1918640229", new Object[]{this});
            return;
        }
        this.belongToStub = (ViewStub) findViewById(IdRes5.switch_group_belong_to_stub);
        // The layout resource has to be swapped before inflate for the v3 variant to be used.
        if (FeatureFlags.isBelongToV3Enabled()) {
            this.belongToStub.setLayoutResource(LayoutRes3.im_new_create_group_belong_to_v3);
        }
        View belongToRoot = this.belongToStub.inflate();
        this.enterpriseBelongToView = belongToRoot.findViewById(IdRes5.all_enterprise_belong_to);
        if (ChatFeatureFlags.isGroupNameEditEnabled()) {
            // Under the group-name-edit flag the enterprise block gets a rounded gray background
            // that matches the other restyled parts of the screen.
            belongToRoot.findViewById(IdRes5.ll_enterprise_belong_to).setBackgroundResource(DrawableIds3.bg_corner_16_gray);
        }
        this.enterpriseBelongName = (TextView) belongToRoot.findViewById(IdRes5.tv_enterprise_belong_to_name);
        this.enterpriseTypesList = (RecyclerView) belongToRoot.findViewById(IdRes5.rv_enterprise_group_types);
        // Each list follows the same steps: create its adapter, set the layout manager and
        // decoration, then attach the adapter.
        createEnterpriseTypeAdapter();
        setupTypeList(this.enterpriseTypesList);
        this.enterpriseTypesList.setAdapter(this.enterpriseTypeAdapter);
        this.personalTypesList = (RecyclerView) belongToRoot.findViewById(IdRes5.rv_personal_group_types);
        createPersonalTypeAdapter();
        setupTypeList(this.personalTypesList);
        this.personalTypesList.setAdapter(this.personalTypeAdapter);
        // The divider, education label and education list keep their layout visibility here;
        // initView shows them when the education flag is on, and updateGroupTopic may hide or show
        // them later.
        this.dividerView = belongToRoot.findViewById(IdRes5.divider2);
        this.eduBelongView = (TextView) belongToRoot.findViewById(IdRes5.tv_create_group_belong_to_edu);
        this.educationTypesList = (RecyclerView) belongToRoot.findViewById(IdRes5.rv_education_group_types);
        createEducationTypeAdapter();
        setupTypeList(this.educationTypesList);
        this.educationTypesList.setAdapter(this.educationTypeAdapter);
    }

    public final void initFinishButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1606190586")) {
            ipChange.ipc$dispatch("1606190586", new Object[]{this});
            return;
        }
        this.finishButton = (DtButton) findViewById(IdRes5.btn_finish);
        // Under the name-edit flag the typed name is pushed to the presenter before finishing.
        // This relies on groupNameInput, which onCreate binds under the same flag.
        if (ChatFeatureFlags.isGroupNameEditEnabled()) {
            this.finishButton.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-441437629")) {
                        ipChange.ipc$dispatch("-441437629", new Object[]{this, view});
                        return;
                    }
                    CustomizeGroupActivity.this.presenter.setGroupName(CustomizeGroupActivity.this.groupNameInput.getText().toString());
                    CustomizeGroupActivity.this.presenter.handleOnFinishBtnClick();
                }
            });
        } else {
            // Without the name field the finish button only hands control to the presenter.
            this.finishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    CustomizeGroupActivity.this.onFinishClicked(view);
                }
            });
        }
    }

    /**
     * Applies a type selection: it resolves the template, stores it in the presenter, then
     * repaints the type lists, purposes and topic scope, in that order.
     */
    public final void applyGroupType(@Nullable GroupCategoryObject groupCategory, @Nullable GroupTemplateObject template) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1916465259")) {
            ipChange.ipc$dispatch("-1916465259", new Object[]{this, groupCategory, template});
            return;
        }
        GroupTemplateObject selectedTemplate;
        // containsKey is used instead of a null check so that a remembered null template (a
        // category with no recommendations) is kept instead of being worked out again.
        if (this.selectedTemplates.containsKey(groupCategory)) {
            selectedTemplate = this.selectedTemplates.get(groupCategory);
        } else {
            // The first time a category is picked, the default comes from its recommended
            // templates.
            selectedTemplate = pickDefaultTemplate(groupCategory.recommendedTemplates);
        }
        // The presenter is updated first so that the repaint calls below read the new selection
        // from it.
        this.presenter.setGroupTypes(groupCategory, selectedTemplate);
        updateGroupTypes(groupCategory, selectedTemplate);
        updateGroupPurposes(groupCategory, selectedTemplate);
        updateTopicScope(groupCategory, selectedTemplate);
        // Education categories hide the purpose title and other categories show it. The topic view
        // follows the same rule only when topic entry is on, a topic view exists and special type
        // mode is off; otherwise the method returns with the topic view unchanged.
        if (groupCategory.type.equals("education")) {
            this.purposeTitleView.setVisibility(View.GONE);
            if (this.topicEntryEnabled && this.topicView != null) {
                if (!this.specialTypeMode) {
                    this.topicView.setVisibility(View.GONE);
                }
            } else {
                return;
            }
        } else {
            this.purposeTitleView.setVisibility(View.VISIBLE);
            if (this.topicEntryEnabled && this.topicView != null) {
                if (!this.specialTypeMode) {
                    this.topicView.setVisibility(View.VISIBLE);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Chooses the template to use when a category has no remembered one.
     */
    @Nullable
    public final GroupTemplateObject pickDefaultTemplate(List<GroupTemplateObject> recommendedTemplates) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "208998088")) {
            return (GroupTemplateObject) ipChange.ipc$dispatch("208998088", new Object[]{this, recommendedTemplates});
        } else if (recommendedTemplates.isEmpty()) {
            return null;
        } else {
            // Starts from the first entry and lets each template flagged as default replace it, so
            // the last flagged one wins. For [A, B*, C*] the result is C; for [A, B] with none
            // flagged it is A.
            GroupTemplateObject defaultTemplate = recommendedTemplates.get(0);
            for (GroupTemplateObject template : recommendedTemplates) {
                if (template.isDefaultForGroupType) {
                    defaultTemplate = template;
                }
            }
            return defaultTemplate;
        }
    }

    /**
     * Handles a purpose pick: it stores it in the presenter and refreshes the purposes and topic
     * scope. The type lists are not repainted here.
     */
    public final void applyGroupPurpose(GroupCategoryObject groupCategory, GroupTemplateObject template) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1172279377")) {
            ipChange.ipc$dispatch("-1172279377", new Object[]{this, groupCategory, template});
            return;
        }
        this.presenter.setGroupPurpose(groupCategory, template);
        updateGroupPurposes(groupCategory, template);
        updateTopicScope(groupCategory, template);
    }

    /**
     * Inflates the topic-scope layout and adds it as the last child of the form container, below
     * every other section.
     */
    public final void addTopicScopeView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1730340934")) {
            ipChange.ipc$dispatch("-1730340934", new Object[]{this});
            return;
        }
        View view = LayoutInflater.from(this).inflate(LayoutRes3.layout_choose_topic_scope, (ViewGroup) null);
        ViewGroup container = (LinearLayout) this.rootBox.findViewById(IdRes5.container);
        // Stored even when the container is missing, so TopicScopePanel always gets a view, though
        // it may not be attached.
        this.topicScopeView = view;
        if (container != null) {
            container.addView(view, container.getChildCount());
        }
    }

    /**
     * Topic mode means either special topic mode or a selected mode whose mode string equals
     * TOPIC's mode string.
     */
    public final boolean isTopicMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-769523428")) {
            return ((Boolean) ipChange.ipc$dispatch("-769523428", new Object[]{this})).booleanValue();
        } else if (isSpecialTopicMode() || (this.selectedTopic != null && TextUtils.equals(this.selectedTopic.mode, GroupModeType.TOPIC.getMode()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when special type mode is on and the specific mode type is exactly TOPIC.
     */
    public final boolean isSpecialTopicMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "541638046")) {
            return ((Boolean) ipChange.ipc$dispatch("541638046", new Object[]{this})).booleanValue();
        } else if (!this.specialTypeMode || GroupModeType.TOPIC != this.specificModeType) {
            return false;
        } else {
            return true;
        }
    }

    public final void showExternalGroupDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1978917900")) {
            ipChange.ipc$dispatch("-1978917900", new Object[]{this});
        } else if (this.mActivity instanceof FragmentActivity) {
            // The positive button has no click listener.
            new DtAlertDialogFragment.Builder(this.mActivity, ((FragmentActivity) this.mActivity).getSupportFragmentManager()).setTitle(StringRes6.dt_new_externalGroup_title).setMessage(StringRes6.dt_new_externalGroup_desc).setPositiveButton(StringRes6.dt_im_cspace_save_file_tip_confirm_btn, null).show();
            // The once-only flag is cleared only when the dialog has actually been shown.
            PrefUtils2.putBoolean("choose_external_group_type_clicked", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1154129664")) {
            ipChange.ipc$dispatch("1154129664", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The content layout depends on the new-layout flag, see getLayoutId.
        setContentView(getLayoutId());
        // Views must exist before the presenter: initPresenter sets a click listener on
        // enterpriseBelongToView, which initBelongToSection creates.
        initView();
        // Group-types-first order: presenter, then name field, topic section, title, and finally
        // the group-type title, which can now see the topic mode.
        if (this.groupTypesFirst) {
            initPresenter();
            if (ChatFeatureFlags.isGroupNameEditEnabled()) {
                addNameEditView();
            }
            if (this.topicEntryEnabled) {
                addTopicSection();
            }
            setupTitle();
            updateGroupTypeTitle();
            return;
        }
        // Default order: the title is set up before the presenter exists, so its text and
        // discovery link see no topic mode yet.
        setupTitle();
        initPresenter();
        if (this.topicEntryEnabled) {
            addTopicSection();
        }
        if (ChatFeatureFlags.isGroupNameEditEnabled()) {
            addNameEditView();
        }
    }

    public final int getLayoutId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1964660851")) {
            return ((Integer) ipChange.ipc$dispatch("1964660851", new Object[]{this})).intValue();
        }
        // The v2 layout is chosen when the new layout is on, otherwise the original one.
        return this.newLayoutEnabled ? LayoutRes3.msg_box_ly_v2 : LayoutRes3.msg_box_ly;
    }

    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1193493766")) {
            ipChange.ipc$dispatch("-1193493766", new Object[]{this});
            return;
        }
        // Title buttons come from the content view, so they can be found before the form is added
        // to the root box.
        initTitleButtons();
        this.rootBox = (FrameLayout) findViewById(IdRes5.mgs_box_root_id);
        if (ChatFeatureFlags.isGroupNameEditEnabled()) {
            // The form is inflated with rootBox as parent only to get its layout params, then
            // added explicitly.
            View view = LayoutInflater.from(this).inflate(LayoutRes3.activity_create_group_v4, (ViewGroup) this.rootBox, false);
            this.rootBox.addView(view);
            // Under the group-name-edit flag the form is given a foreground color as its
            // background.
            view.setBackgroundResource(ColorRes4.ui_common_fg_z1_color);
        } else {
            this.rootBox.addView(LayoutInflater.from(this).inflate(LayoutRes3.activity_create_group_v4, (ViewGroup) this.rootBox, false));
        }
        // The owner section has to exist before the purpose and finish sections, because later
        // steps read its divider and education views.
        initBelongToSection();
        inflatePurposeSection();
        initFinishButton();
        // The education block is shown only when the education feature is on; otherwise it keeps
        // its layout visibility.
        if (ChatFeatureFlags.isEducationGroupEnabled()) {
            this.dividerView.setVisibility(View.VISIBLE);
            this.eduBelongView.setVisibility(View.VISIBLE);
            this.educationTypesList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1995034628")) {
            ipChange.ipc$dispatch("-1995034628", new Object[]{this});
            return;
        }
        // The activity finishes first, then the presenter is notified. The null check covers a
        // finish before initPresenter has run.
        super.finish();
        if (this.presenter != null) {
            this.presenter.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1054348385")) {
            ipChange.ipc$dispatch("1054348385", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so the presenter decides which request
        // codes it handles.
        this.presenter.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1299294144")) {
            ipChange.ipc$dispatch("-1299294144", new Object[]{this});
            return;
        }
        // The presenter is destroyed before the base class tears the activity down; this assumes
        // initPresenter has run.
        this.presenter.destroy();
        super.onDestroy();
    }

    public final void toggleFullScreen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-102650028")) {
            ipChange.ipc$dispatch("-102650028", new Object[]{this});
            return;
        }
        // Switches the bottom sheet between normal and maximized height. It does nothing when the
        // host gives no bottom sheet style.
        IBottomSheetStyle sheetStyle = getBottomSheetStyle();
        if (sheetStyle != null) {
            // If the sheet is at MAX it goes back to normal, the button offers full screen, and
            // nested scrolling is turned off. From any other state it is maximized, the button
            // offers minimize, and nested scrolling is turned on.
            if (sheetStyle.getState() == State.MAX) {
                sheetStyle.normalize();
                this.scaleButton.setText(StringRes6.XDS_FullScreen);
                View view = this.rootBox;
                if (view != null) {
                    view.setNestedScrollingEnabled(false);
                }
            } else {
                sheetStyle.maximize();
                this.scaleButton.setText(StringRes6.XDS_Minimize);
                View view2 = this.rootBox;
                if (view2 != null) {
                    view2.setNestedScrollingEnabled(true);
                }
            }
        }
    }

    public final void initPresenter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2031910339")) {
            ipChange.ipc$dispatch("2031910339", new Object[]{this});
            return;
        }
        // the presenter registers itself through setPresenter
        new CustomizeGroupPresenterImpl(this, this);
        // The intent is handed over before any other presenter call, so later queries see the data
        // passed to the screen.
        this.presenter.initIntent(getIntent());
        this.presenter.getOrgSelfGroupType();
        // The owner row is shown or hidden from the presenter's answer before its click handler is
        // attached.
        updateBelongToVisibility();
        this.enterpriseBelongToView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                CustomizeGroupActivity.this.onOrgSwitchClicked(view);
            }
        });
    }

    public final void updateBelongToVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-338175197")) {
            ipChange.ipc$dispatch("-338175197", new Object[]{this});
        } else if (isBelongToChangeable()) {
            // Fully removed when the owner cannot be changed, so it takes no space.
            DrawableFactory.setVisibility(this.enterpriseBelongToView, View.VISIBLE);
        } else {
            DrawableFactory.setVisibility(this.enterpriseBelongToView, View.GONE);
        }
    }

    @Override
    public void setPresenter(CreateGroupContract.CustomizeGroupPresenter presenter2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-374510999")) {
            ipChange.ipc$dispatch("-374510999", new Object[]{this, presenter2});
            return;
        }
        // The cast means only CustomizeGroupPresenterImpl is accepted; any other implementation
        // throws ClassCastException.
        this.presenter = (CustomizeGroupPresenterImpl) presenter2;
    }

    @Override
    public void updateGroupBelong() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1694740742")) {
            ipChange.ipc$dispatch("1694740742", new Object[]{this});
        } else if (ContactInterface.getInstance().getCurrentOrg() == null) {
            this.enterpriseBelongName.setVisibility(View.GONE);
            this.enterpriseTypesList.setVisibility(View.GONE);
        } else {
            OrgOptionObject org = this.presenter.getCurrentOrganization();
            // The presenter's chosen organization is shown only when it is a master or sub
            // organization; otherwise the current organization's name is used.
            if (org != null && (org.type == BaseChooseOrgItem.OrgType.MASTER.typeValue() || org.type == BaseChooseOrgItem.OrgType.SUB.typeValue())) {
                this.enterpriseBelongName.setText(org.orgName);
            } else {
                this.enterpriseBelongName.setText(ContactInterface.getInstance().getCurrentOrg().orgName);
            }
        }
    }

    @Override
    public void updateGroupTypes(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "699268080")) {
            ipChange.ipc$dispatch("699268080", new Object[]{this, selectedGroupCategory, selectedTemplate});
            return;
        }
        // Each adapter gets its own category list but the same selected category, template and
        // organization, so the selection is shown against all three lists.
        List<GroupCategoryObject> groupCategories = this.presenter.getOrgGroupTypeList();
        List<GroupCategoryObject> personalCategories = this.presenter.getSelfGroupTypeList();
        List<GroupCategoryObject> eduCategories = this.presenter.getEducationGroupTypeList();
        OrgOptionObject currentOrganization = this.presenter.getCurrentOrganization();
        this.enterpriseTypeAdapter.setData(groupCategories, selectedGroupCategory, selectedTemplate, currentOrganization);
        this.personalTypeAdapter.setData(personalCategories, selectedGroupCategory, selectedTemplate, currentOrganization);
        this.educationTypeAdapter.setData(eduCategories, selectedGroupCategory, selectedTemplate, currentOrganization);
    }

    @Override
    public void updateGroupPurposes(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1051692340")) {
            ipChange.ipc$dispatch("1051692340", new Object[]{this, selectedGroupCategory, selectedTemplate});
            return;
        }
        // Recording the template here is what lets applyGroupType restore it the next time this
        // category is picked.
        this.selectedTemplates.put(selectedGroupCategory, selectedTemplate);
        // The whole map is passed, so the adapter can see the remembered template of every
        // category, not only the selected one.
        this.purposeAdapter.setData(selectedGroupCategory, this.presenter.getGroupPurposeList(), this.selectedTemplates);
    }

    @Override
    public void updateTopicScope(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1454204635")) {
            ipChange.ipc$dispatch("-1454204635", new Object[]{this, selectedGroupCategory, selectedTemplate});
        } else if (!this.topicScopeEnabled) {
        } else {
            List<ChannelSearchableOptionObject> channelSearchableOptionList = this.presenter.getTopicSearchableOptionList();
            // The scope view and panel are built on first use; later calls only rebind.
            if (this.topicScopePanel == null) {
                addTopicScopeView();
                this.topicScopePanel = new TopicScopePanel(this.topicScopeView, this.presenter);
            }
            // Rebinds with the presenter's current option and option list on every type or purpose
            // change.
            this.topicScopePanel.bind(this.presenter.getSelectedChannelSearchableOption(), channelSearchableOptionList);
        }
    }

    @Override
    public void updateGroupTopic(GroupModeObject selectedMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1300492561")) {
            ipChange.ipc$dispatch("-1300492561", new Object[]{this, selectedMode});
            return;
        }
        // Special topic mode hides the purpose section, the education block and, when the topic
        // picker exists, the picker itself. The title text is changed first.
        if (isSpecialTopicMode()) {
            updatePurposeTitle();
            // After inflation this hides the inflated purpose section, not the stub.
            this.purposeStub.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
            this.eduBelongView.setVisibility(View.GONE);
            this.educationTypesList.setVisibility(View.GONE);
            if (!AbSwitches.isTopicSelectionDisabled() && this.topicView != null) {
                this.topicView.setVisibility(View.GONE);
            }
        } else if (this.topicAdapter != null && selectedMode != null) {
            // The topic mode hides the purpose section and the education block; any other mode
            // shows them again.
            if (GroupModeType.fromValue(selectedMode.mode) == GroupModeType.TOPIC) {
                this.purposeStub.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
                this.eduBelongView.setVisibility(View.GONE);
                this.educationTypesList.setVisibility(View.GONE);
            } else {
                this.purposeStub.setVisibility(View.VISIBLE);
                this.dividerView.setVisibility(View.VISIBLE);
                this.eduBelongView.setVisibility(View.VISIBLE);
                this.educationTypesList.setVisibility(View.VISIBLE);
            }
            // The adapter is refreshed with the full mode list before the presenter is told the
            // new selection.
            this.topicAdapter.setData(this.presenter.getGroupModeList(), selectedMode);
            this.presenter.setSelectedTopicType(selectedMode);
        }
    }

    public final void updateGroupTypeTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1111475641")) {
            ipChange.ipc$dispatch("-1111475641", new Object[]{this});
            return;
        }
        // The view may not be in the layout, so a missing view is skipped; the text changes only
        // in topic mode.
        TextView groupTypeTitle = (TextView) findViewById(IdRes5.tv_group_type);
        if (groupTypeTitle != null && isTopicMode()) {
            groupTypeTitle.setText(StringRes6.dt_im_change_topic_group_type);
        }
    }

    public final void updatePurposeTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-6368429")) {
            ipChange.ipc$dispatch("-6368429", new Object[]{this});
        } else if (isSpecialTopicMode()) {
            // Changes the purpose heading only in special topic mode, and skips it if the heading
            // view is missing.
            TextView groupTypeTitle = (TextView) findViewById(IdRes5.tv_group_purpose_title);
            if (groupTypeTitle != null) {
                groupTypeTitle.setText(StringRes6.dt_im_change_topic_group_scene);
            }
        }
    }

    @Override
    public void showError(String errorTitle, String error) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-394583196")) {
            ipChange.ipc$dispatch("-394583196", new Object[]{this, errorTitle, error});
        }
    }

    @Override
    public void clearSelectedMap() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1125843909")) {
            ipChange.ipc$dispatch("-1125843909", new Object[]{this});
        } else {
            // After clearing, the next applyGroupType for any category falls back to
            // pickDefaultTemplate.
            this.selectedTemplates.clear();
        }
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1678565924")) {
            ipChange.ipc$dispatch("-1678565924", new Object[]{this});
        } else {
            // Delegates to the base activity's loading dialog; dismissLoading below closes it the
            // same way.
            showLoadingDialog();
        }
    }

    @Override
    public void dismissLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2127954211")) {
            ipChange.ipc$dispatch("-2127954211", new Object[]{this});
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public boolean isActive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1584861149")) {
            return ((Boolean) ipChange.ipc$dispatch("-1584861149", new Object[]{this})).booleanValue();
        }
        // Tells the presenter whether the activity can still accept UI updates, as judged by
        // ToastUtils.isActivityActive.
        return ToastUtils.isActivityActive(this);
    }
}
