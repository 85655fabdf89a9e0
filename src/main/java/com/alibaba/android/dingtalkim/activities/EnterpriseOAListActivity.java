package com.alibaba.android.dingtalkim.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkbase.tools.DingtalkMenuAdapter;
import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.ResultCallbacks;
import com.alibaba.android.dingtalkim.onebox.LoadMoreDataType;
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.android.dingtalkim.onebox.StubOneBoxView;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatMember;
import unnamed.ChatTypeUtils;
import unnamed.ColorResources;
import unnamed.DrawableFactory;
import unnamed.FeatureFlags;
import unnamed.FilterItem;
import unnamed.IdResources;
import unnamed.Logger;
import unnamed.MemberComparator;
import unnamed.MemberServiceProvider;
import unnamed.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.SpmTracker;
import unnamed.StringResources;
import unnamed.ToastUtils;

public class EnterpriseOAListActivity extends ChatMsgActivity implements StubOneBoxView.OnEntryClickListener {

    /**
     * Each method first asks AndroidInstantRuntime whether a handler is registered in this field
     * for its key; if so, the call and its arguments go to ipc$dispatch and the body is skipped,
     * otherwise the body runs as written.
     */
    private static transient IpChange $ipChange;

    public final String logTag = "EnterpriseOAListActivity";

    /**
     * Created on the first showFilterDialog call and reused afterwards, together with its click
     * listener.
     */
    public DDAppCompatAlertDialog.Builder filterDialogBuilder;

    /**
     * Reused across showFilterDialog calls; its data is replaced each time before the dialog is
     * shown.
     */
    public DingtalkMenuAdapter menuAdapter;

    public View filterLayout;

    public TextView filterKey;

    public View chatMainboardLayout;

    /**
     * Filter choices in display order. After loadFilterItems the "all" entry is at index 0, and an
     * index into this list is the position used by onFilterSelected and selectFilter and the
     * filterType written into the picker JSON.
     */
    public final List<FilterItem> filterItems = new ArrayList<>();

    /**
     * Sender uid of the chosen micro app, 0 when no filter is active; it is passed to
     * loadInitialMessages and compared with incoming messages in handleMessages.
     */
    public long selectedSenderUid = 0L;

    /**
     * Set by handleIntentTab to "ring_msg" for tab 0 and "work_msg" otherwise, then attached to
     * tracking events; it stays null when handleIntentTab returns early.
     */
    public String source;

    /**
     * When true, the filter picker first queries the conversation members so its entries can be
     * sorted by them.
     */
    public final boolean memberQueryEnabled;

    /**
     * Builds a new mutable map on every call, so callers can add their own keys such as app_id,
     * source or unread_cnt without affecting other events.
     */
    public static Map<String, String> buildCommonParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1098541590")){
            return (Map<String, String>) ipChange.ipc$dispatch("-1098541590",new Object[0]);
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("org_id", String.valueOf(UserEngineInterface.getInstance().getCurrentOrgId()));
            return params;
        }
    }

    /**
     * The field is final, so the feature flag is read once per activity instance and later changes
     * to it do not apply to this screen.
     */
    public EnterpriseOAListActivity() {
        memberQueryEnabled = FeatureFlags.isFixEnterpriseOaListFilterVocEnabled();
    }

    /**
     * Acts only when hideOneBox() returns true and a conversation is loaded. It then adds two
     * action views to oneBoxCenter: a filter icon that opens the filter picker and a more icon
     * that opens conversation settings.
     */
    @Override
    public void clearDraftState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1736591846")){
            ipChange.ipc$dispatch("-1736591846",new Object[]{this});
        }else{
            if(!hideOneBox()) {
                return;
            }
            if (null != this.conversation) {
                int color = ResourceUtils.getColor(ColorResources.ui_common_action_icon_color);
                Drawable icon_filter = createIconDrawable(StringResources.icon_filter, false);
                View view = oneBoxCenter.createActionView(icon_filter, 0);
                if (null != view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View view){
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange,"-547506167")){
                                ipChange.ipc$dispatch("-547506167",new Object[]{this,view});
                            }else{
                                onFilterButtonClick();
                            }
                        }
                    });
                    view.setContentDescription(getString(StringResources.ding_filter_tip));
                    oneBoxCenter.addActionView(view);
                }
                // The tint is applied to the same Drawable object that was handed to the action
                // view, so it still colors the icon after the view has been created.
                DrawableFactory.setTint(icon_filter, color);

                Drawable icon_more = createIconDrawable(StringResources.icon_more, false);
                view = oneBoxCenter.createActionView(icon_more, 0);
                if (null != view) {
                    view.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View view){
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange,"1737357288")){
                                ipChange.ipc$dispatch("1737357288",new Object[]{this,view});
                            }else{
                                MainModuleInterface.getInstance().openConversationSettings(EnterpriseOAListActivity.this, conversation);
                            }
                        }
                    });
                    view.setContentDescription(getString(StringResources.title_activity_settings));
                    oneBoxCenter.addActionView(view);
                }
                DrawableFactory.setTint(icon_more, color);
            }
        }
    }

    /**
     * The default one-box bar is enabled only in the classic layout; in tab mode initOneBox
     * installs its own view, and the simplified mode hides the entry.
     */
    @Override
    public void enableOneBoxBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1672281486")){
            ipChange.ipc$dispatch("1672281486",new Object[]{this});
        }else{
            if (!ChatTypeUtils.isOaMessageTabEnabled() && !ChatTypeUtils.isOaSimplified()) {
                super.enableOneBoxBar();
            }
        }
    }

    @Override
    public void onViewReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1690215983")){
            ipChange.ipc$dispatch("-1690215983",new Object[]{this});
        }else{
            // loadFilterItems must run before the get(0) below. It always inserts the "all" item
            // at index 0, so the label starts with the "all" name and the filter bar starts
            // hidden.
            super.onViewReady();
            loadFilterItems();
            this.filterLayout = findViewById(IdResources.filter_layout);
            this.filterLayout.setVisibility(View.GONE);
            filterKey = (TextView) findViewById(IdResources.filter_key);
            View imgClose = findViewById(IdResources.img_close);

            updateFilterLabel(getDisplayName(filterItems.get(0).getMicroApp()), false);
            filterKey.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View view){
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"-272746553")){
                        ipChange.ipc$dispatch("-272746553",new Object[]{this,view});
                    }else{
                        onFilterButtonClick();
                    }
                }
            });

            imgClose.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"2012116902")){
                        ipChange.ipc$dispatch("2012116902",new Object[]{this,v});
                    }else{
                        if (filterItems.isEmpty()) {
                            return;
                        }
                        // The "all" item at index 0 supplies the label text that is restored
                        // below.
                        FilterItem selectItem = filterItems.get(0);
                        if (selectItem == null) {
                            return;
                        }
                        // Reloads with sender 0, which means unfiltered, then puts back the "all"
                        // label and hides the filter bar. selectedSenderUid and the selection are
                        // reset to "all" as well.
                        selectedSenderUid = 0;
                        markSelectedIndex(0);
                        loadInitialMessages(0, 0, false, 0);
                        MicroAPPObject app = selectItem.getMicroApp();
                        String displayName = getDisplayName(app);
                        if (!TextUtils.isEmpty(displayName)) {
                            updateFilterLabel(displayName, false);
                        }
                        filterLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * After the base handling, scans the batch for the first message in this conversation whose
     * sender differs from the selected sender while a filter is active. That sender's uid is
     * highlighted in the filter list. If no such message exists, or no filter is active, -1 is
     * passed, which unhighlights every item whose sender uid is not -1. Example: the filter is on
     * uid 42 and a message from uid 7 arrives, so the item for uid 7 is highlighted until
     * selectFilter clears it on selection.
     */
    @Override
    public void handleMessages(List<Message> messages, MessageListener.DataType dataType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1754330632")){
            ipChange.ipc$dispatch("1754330632",new Object[]{this,messages,dataType});
        }else{
            super.handleMessages(messages, dataType);
            long senderUid = -1L;
            for (Message msg : messages) {
                Conversation conversation = msg.conversation();
                if (null != conversation &&
                        null != this.conversation && TextUtils.equals(conversation.conversationId(), this.conversation.conversationId())) {
                    if (0 != selectedSenderUid && selectedSenderUid != msg.senderId()) {
                        senderUid = msg.senderId();
                        break;
                    }
                }
            }
            markSelectedSender(senderUid);
        }
    }

    /**
     * With a member list, delegates to buildSortedFilterPayload. Without one, it lists every item
     * that has a micro app in filterItems order, each as a name plus its list index as filterType.
     * limitedArrayJson is filled only when part ends up shorter than the full array; otherwise it
     * stays null.
     */
    public final FilterPayload buildFilterPayload(List<ChatMember> members) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1493727541")){
            return (FilterPayload) ipChange.ipc$dispatch("1493727541",new Object[]{this,members});
        }else{
            if (members != null) {
                return buildSortedFilterPayload(members);
            }

            JSONObject root = new JSONObject();
            JSONArray all = new JSONArray();
            JSONObject sub = new JSONObject();
            JSONArray part = new JSONArray();

            int size = filterItems.size();
            for (int i = 0; i < size; i++) {
                FilterItem item = filterItems.get(i);
                MicroAPPObject app = item.getMicroApp();
                if (app != null) {
                    JSONObject one = new JSONObject();
                    one.put("name", getDisplayName(app));
                    one.put("filterType", i);

                    // The test uses the list index i, not the number of entries already added.
                    // Example: 60 items that all have apps give 54 entries in part and 60 in all,
                    // so both strings are set.
                    if (i < 54) {
                        part.add(one);
                    }
                    all.add(one);
                }
            }
            sub.put("array", part);
            root.put("array", all);

            FilterPayload payload = new FilterPayload();
            if (part.size() != all.size()) {
                payload.limitedArrayJson = sub.toJSONString();
            }
            payload.arrayJson = root.toJSONString();
            return payload;
        }
    }

    /**
     * Orders entries by conversation member instead of list order. A map from sender uid to (list
     * index, app) is built first, and a later item with the same sender uid replaces an earlier
     * one. Members are sorted in place with MemberComparator, which changes the caller's list.
     * Each member whose uid matches an app adds one entry, while null members and members with no
     * matching app are skipped, so the "all" entry appears only if some member has uid 0.
     */
    public final FilterPayload buildSortedFilterPayload(@NonNull List<ChatMember> members) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"19451033")){
            return (FilterPayload) ipChange.ipc$dispatch("19451033",new Object[]{this,members});
        }else{
            List<FilterItem> localFilterItems = filterItems;
            Map<Long, Pair<Integer, MicroAPPObject>> pairInfoMap = new HashMap<>();

            int size = localFilterItems.size();
            for (int i = 0; i < size; i++) {
                FilterItem item = localFilterItems.get(i);
                MicroAPPObject app = item.getMicroApp();
                if (app != null) {
                    pairInfoMap.put(app.senderUid, new Pair<>(i, app));
                }
            }

            JSONObject root = new JSONObject();
            JSONArray all = new JSONArray();
            JSONObject sub = new JSONObject();
            JSONArray part = new JSONArray();

            Collections.sort(members, new MemberComparator());

            for (ChatMember member : members) {
                if (member == null) {
                    continue;
                }
                Pair<Integer, MicroAPPObject> pair = pairInfoMap.get(member.getUid());
                if (pair == null) {
                    continue;
                }
                JSONObject one = new JSONObject();
                one.put("name", getDisplayName(pair.second));
                // filterType keeps the original index into filterItems, so a click on a sorted
                // entry still maps back to the right item in selectFilter.
                one.put("filterType", pair.first);

                // Here the cut-off counts the entries already added, so part holds the first 54
                // matched members in sorted order.
                if (all.size() < 54) {
                    part.add(one);
                }
                all.add(one);
            }
            sub.put("array", part);
            root.put("array", all);

            FilterPayload payload = new FilterPayload();
            if (part.size() != all.size()) {
                payload.limitedArrayJson = sub.toJSONString();
            }
            payload.arrayJson = root.toJSONString();
            return payload;
        }
    }

    /**
     * Result of the payload builders. arrayJson holds every entry as an object whose "array" lists
     * name and filterType pairs. limitedArrayJson has the same shape cut at 54 entries and is null
     * when nothing was cut.
     */
    public static class FilterPayload {
        public String limitedArrayJson;
        public String arrayJson;

        private FilterPayload() {}
    }

    /**
     * Opens the filter picker fragment with both JSON strings. A picked entry's position is its
     * filterType, an index into filterItems, and goes to onFilterSelected. If the fragment reports
     * an error, the plain list dialog from showFilterDialog is shown instead.
     */
    public final void showFilterFragment(List<ChatMember> members) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1868611313")){
            ipChange.ipc$dispatch("-1868611313",new Object[]{this,members});
        }else{
            FilterPayload payload = buildFilterPayload(members);

            EnterpriseOAListFragment fragment = new EnterpriseOAListFragment();
            fragment.setFilterData(payload.limitedArrayJson, payload.arrayJson);
            fragment.setOnErrorListener(new EnterpriseOAListFragment.OnErrorListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onError() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"-475571666")){
                        ipChange.ipc$dispatch("-475571666",new Object[]{this});
                    }else{
                        showFilterDialog();
                    }
                }
            });
            fragment.setOnFilterClickListener(new EnterpriseOAListFragment.OnFilterClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onFilterClick(int position) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"571252892")){
                        ipChange.ipc$dispatch("571252892",new Object[]{this,position});
                    }else{
                        onFilterSelected(position);
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "OAListFragment");
        }
    }

    /**
     * Picks the name for the current locale by checking zh-TW, zh-CN, en-US and ja-JP in that
     * order. It falls back to app.name when the matching localized name is empty or the locale is
     * none of these. A null app returns null, which string concatenation in updateFilterLabel
     * turns into the text "null" in the classic label.
     */
    public final String getDisplayName(MicroAPPObject app) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-343352724")){
            return (String) ipChange.ipc$dispatch("-343352724",new Object[]{this,app});
        }else{
            if (app == null) {
                return null;
            }

            String displayName = app.name;
            if (ToastUtils.isZhTw()) {
                if (!TextUtils.isEmpty(app.nameZhTw)) {
                    displayName = app.nameZhTw;
                }
            } else if (ToastUtils.isZhCn()) {
                if (!TextUtils.isEmpty(app.nameZhCn)) {
                    displayName = app.nameZhCn;
                }
            } else if (ToastUtils.isEnUs()) {
                if (!TextUtils.isEmpty(app.nameEnUs)) {
                    displayName = app.nameEnUs;
                }
            } else {
                if (ToastUtils.isJaJp() && !TextUtils.isEmpty(app.nameJaJp)) {
                    displayName = app.nameJaJp;
                }
            }
            return displayName;
        }
    }

    public final void handleIntentTab() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2081173727")){
            ipChange.ipc$dispatch("-2081173727",new Object[]{this});
        }else{
            if(!ChatTypeUtils.isOaMessageTabEnabled()) {
                return;
            }
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                int tab = extras.getInt("todo_check_tab_index", 1);
                if (0 == tab) {
                    // source is assigned before the reports because reportTodoTabClick, reached
                    // through onTodoLayoutClick, reads it.
                    source = "ring_msg";
                    SpmTracker.getInstance().ctrlClicked(null, "oa_todo_chat_workmsg_click", buildCommonParams());
                    onTodoLayoutClick();
                } else {
                    // Set before reportMainFrameEnter, which attaches it to the event.
                    source = "work_msg";
                    reportMainFrameEnter();
                    chatMainboardLayout.setVisibility(View.VISIBLE);
                    oneBoxCenter.showNoticeTab();
                }
            }
        }
    }

    /**
     * Builds the unfiltered entry with sender uid 0, which selectFilter stores as "no filter". It
     * starts selected and unhighlighted and uses the localized "all" string as its name.
     */
    public final FilterItem createAllItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-473288809")){
            return (FilterItem) ipChange.ipc$dispatch("-473288809",new Object[]{this});
        }else{
            FilterItem item = new FilterItem();
            MicroAPPObject app = new MicroAPPObject();
            app.name = getString(StringResources.dt_im_oa_all);
            app.senderUid = 0;
            item.setSelected(true);
            item.setHighlighted(false);
            item.setMicroApp(app);
            return item;
        }
    }

    /**
     * Rebuilds filterItems from scratch. The org id comes from the conversation, and an org id of
     * 0 fetches no micro apps. Each returned app becomes an item, and then the "all" item is
     * inserted at index 0, shifting the apps to indices 1..n, so the list is never empty after
     * this call.
     */
    public final void loadFilterItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"842241272")){
            ipChange.ipc$dispatch("842241272",new Object[]{this});
        }else{
            if (null == this.filterItems) {
                return;
            }

            List<MicroAPPObject> availables = null;
            this.filterItems.clear();

            long cid = ConversationUtils.getOrgId(this.conversation);
            if ((long)0 != cid) {
                availables = OAInterface.getInstance().getMicroApps(cid, 16);
            }

            if (null != availables) {
                for (MicroAPPObject app : availables) {
                    FilterItem item = new FilterItem();
                    item.setMicroApp(app);
                    filterItems.add(item);
                }
            }
            filterItems.add(0, createAllItem());
        }
    }

    /**
     * In the classic and simplified layouts, the filter bar is shown when a real app (position
     * above 0) is chosen and hidden for "all". Tab mode shows the filter text in oneBoxCenter
     * instead, through updateFilterLabel.
     */
    public final void onFilterSelected(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1167777498")){
            ipChange.ipc$dispatch("1167777498",new Object[]{this,position});
        }else{
            if (!ChatTypeUtils.isOaMessageTabEnabled() || ChatTypeUtils.isOaSimplified()) {
                if (0 == position) {
                    filterLayout.setVisibility(View.GONE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
            selectFilter(position, false);
        }
    }

    /**
     * position must be a valid index into filterItems whose item has a micro app, or the lookups
     * throw. The method stores the app's sender uid (0 for "all") and reports the choice unless
     * isClose is set. It then updates the label, which is cleared in tab mode when isClose is set,
     * marks the single selected item, clears that item's highlight and reloads the first page for
     * that sender.
     */
    public final void selectFilter(int position, boolean isClose) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1854687528")){
            ipChange.ipc$dispatch("1854687528",new Object[]{this,position,isClose});
        }else{
            FilterItem item = filterItems.get(position);
            MicroAPPObject currentApp = item.getMicroApp();
            long senderUid = currentApp.senderUid;
            if (0 == senderUid) {
                selectedSenderUid = 0;
            } else {
                selectedSenderUid = senderUid;
            }
            if(!isClose) {
                Map<String, String> moreItem = buildCommonParams();
                moreItem.put("app_id", String.valueOf(currentApp.appId));
                SpmTracker.getInstance().ctrlClicked("oa_todo_worktab_filter_micro_app_selected", moreItem);
            }
            updateFilterLabel(getDisplayName(currentApp), isClose);
            markSelectedIndex(position);
            if (item.isHighlighted()) {
                item.setHighlighted(false);
            }
            showFloatingTip();
            // selectedSenderUid is passed as the second argument, so 0 reloads the unfiltered
            // list.
            loadInitialMessages(0, selectedSenderUid, false, 0);
        }
    }

    /**
     * In tab mode only, the main board gets a 60dp top padding, converted to pixels; the other
     * layouts keep the padding from the base layout.
     */
    @Override
    public void initView(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-871912304")){
            ipChange.ipc$dispatch("-871912304",new Object[]{this});
        }else{
            super.initView();
            this.chatMainboardLayout = findViewById(IdResources.layout_chat_mainborad);
            if (ChatTypeUtils.isOaMessageTabEnabled() && !ChatTypeUtils.isOaSimplified()) {
                chatMainboardLayout.setPadding(0, ToastUtils.dpToPx(this, 60.0F), 0, 0);
            }
        }
    }

    /**
     * Shared by the filter label, the filter action icon and onFilterClick: it reports the click
     * and then opens the picker.
     */
    public final void onFilterButtonClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1669212306")){
            ipChange.ipc$dispatch("1669212306",new Object[]{this});
        }else{
            Map<String, String> param = buildCommonParams();
            SpmTracker.getInstance().ctrlClicked("oa_todo_worktab_filter_click", param);
            queryMembersAndShow();
        }
    }

    /**
     * When member queries are enabled, this conversation's members are fetched asynchronously and
     * the picker opens from the callback. On success it is sorted by those members; on failure the
     * code and reason are logged and the list order is used. When member queries are disabled, the
     * picker opens at once in list order.
     */
    public final void queryMembersAndShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-682300468")){
            ipChange.ipc$dispatch("-682300468",new Object[]{this});
        }else{
            if (memberQueryEnabled) {
                ResultCallback<List<ChatMember>> callback = new ResultCallback<List<ChatMember>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onException(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange,"1181705754")){
                            ipChange.ipc$dispatch("1181705754",new Object[]{this,code,reason});
                        }else{
                            Logger.e(logTag, "query member error, code:" + code + ", reason:" + reason);
                            showFilterFragment(null);
                        }
                    }

                    @Override
                    public void onSuccess(List<ChatMember> members) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange,"831436995")){
                            ipChange.ipc$dispatch("831436995",new Object[]{this,members});
                        }else{
                            showFilterFragment(members);
                        }
                    }
                };
                MemberServiceProvider.getInstance().query(getConversationID(), ResultCallbacks.wrap(this, callback));
            } else {
                showFilterFragment(null);
            }
        }
    }

    /**
     * Fallback list picker. The adapter and dialog builder are created on first use and then
     * reused; the builder's click listener is set only at that point. That listener sends the
     * clicked row index to onFilterSelected, which works because rows are added in filterItems
     * order. Each call builds a new Dialog from the builder that closes on an outside touch.
     * Nothing is shown when filterItems is empty.
     */
    public final void showFilterDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1785772709")){
            ipChange.ipc$dispatch("1785772709",new Object[]{this});
        }else{
            boolean reloadItems = false;
            ArrayList<MenuObject> menuItems = new ArrayList<MenuObject>();
            for (FilterItem item : filterItems) {
                // item.hashCode() is used as the menu id; the row text is the localized app name,
                // and the item itself is attached to the row.
                menuItems.add(new MenuObject(item.hashCode(), 0, getDisplayName(item.getMicroApp()), item));
            }
            if (null == this.menuAdapter) {
                this.menuAdapter = new DingtalkMenuAdapter(this);
            }
            this.menuAdapter.setData(menuItems);
            if (menuItems.size() > 0) {
                if (null == this.filterDialogBuilder) {
                    this.filterDialogBuilder = new DDAppCompatAlertDialog.Builder(this);
                    this.filterDialogBuilder.setTitle(getString(StringResources.dt_work_oa_message_filter_title));
                    this.filterDialogBuilder.setAdapter(this.menuAdapter, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange,"-909164275")){
                                ipChange.ipc$dispatch("-909164275",new Object[]{this,dialog,which});
                            }else{
                                onFilterSelected(which);
                            }
                        }
                    });
                } else {
                    // an existing dialog already holds the adapter, so it must be refreshed
                    reloadItems = true;
                }
                if(reloadItems) {
                    menuAdapter.notifyDataSetChanged();
                }
                Dialog filterDialog = this.filterDialogBuilder.create();
                filterDialog.setCanceledOnTouchOutside(true);
                filterDialog.show();
            }
        }
    }

    /**
     * Reports entering the main frame with the current source; it is called from the notice branch
     * of handleIntentTab.
     */
    public final void reportMainFrameEnter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1406008664")){
            ipChange.ipc$dispatch("1406008664",new Object[]{this});
        }else{
            Map<String, String> tips = buildCommonParams();
            tips.put("source", source);
            SpmTracker.getInstance().ctrlClicked(null, "oa_todo_main_frame_enter", tips);
        }
    }

    /**
     * Like reportMainFrameEnter, but also sends oneBoxCenter's unread count at the moment of the
     * click.
     */
    public final void reportTodoTabClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1216450501")){
            ipChange.ipc$dispatch("1216450501",new Object[]{this});
        }else{
            Map<String, String> tips = buildCommonParams();
            tips.put("source", source);
            tips.put("unread_cnt", String.valueOf(oneBoxCenter.getUnreadCount()));
            SpmTracker.getInstance().ctrlClicked("oa_todo_todotab_click", tips);
        }
    }

    /**
     * In tab mode the text goes to oneBoxCenter, or null when the filter is being closed.
     * Otherwise filterKey shows the prefix string followed by ":" and the name; for example, a
     * name "Approvals" gives the prefix then ":Approvals". isClose has no effect in that branch.
     */
    public final void updateFilterLabel(String displayName, boolean isClose) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-416269416")){
            ipChange.ipc$dispatch("-416269416",new Object[]{this,displayName,isClose});
        }else{
            if (ChatTypeUtils.isOaMessageTabEnabled() && !ChatTypeUtils.isOaSimplified()) {
                if (null != oneBoxCenter) {
                    if (isClose) {
                        oneBoxCenter.setFilterText(null);
                    } else {
                        oneBoxCenter.setFilterText(displayName);
                    }
                }
            } else {
                filterKey.setText(String.format("%s%s", getString(StringResources.dt_work_oa_message_filter_option_prefix), ":" + displayName));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1862030934")){
            ipChange.ipc$dispatch("-1862030934",new Object[]{this,savedInstanceState});
        }else{
            super.onCreate(savedInstanceState);
            // Opens the tab requested by the launching intent once the base setup in
            // super.onCreate has returned.
            handleIntentTab();
        }
    }

    /**
     * Clearing the filter from the one-box goes back to the "all" entry with isClose set, so no
     * selection event is sent and the tab label is cleared; a cancel event is reported instead.
     */
    @Override
    public void onFilterClose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1745107652")){
            ipChange.ipc$dispatch("1745107652",new Object[]{this});
        }else{
            selectFilter(0, true);
            SpmTracker.getInstance().ctrlClicked("oa_todo_worktab_filter_cancelbtn_click", buildCommonParams());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-316288571")){
            ipChange.ipc$dispatch("-316288571",new Object[]{this,intent});
        }else{
            super.onNewIntent(intent);
            handleIntentTab();
        }
    }

    /**
     * Shows the message list with the notice tab and reports a work-tab click with the current
     * source.
     */
    @Override
    public void onNoticeLayoutClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"749129886")){
            ipChange.ipc$dispatch("749129886",new Object[]{this});
        }else{
            chatMainboardLayout.setVisibility(View.VISIBLE);
            oneBoxCenter.showNoticeTab();
            Map<String, String> params = buildCommonParams();
            params.put("source", source);
            SpmTracker.getInstance().ctrlClicked("oa_todo_worktab_click", params);
        }
    }

    @Override
    public void onTodoLayoutClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1315248460")){
            ipChange.ipc$dispatch("1315248460",new Object[]{this});
        }else{
            chatMainboardLayout.setVisibility(View.GONE);
            oneBoxCenter.showTodoTab(true);
            reportTodoTabClick();
        }
    }

    /**
     * Highlights every item whose sender uid equals the argument and unhighlights the rest. Each
     * item must have a micro app, or the lookup throws.
     */
    public final void markSelectedSender(long selectSenderUid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1226233059")){
            ipChange.ipc$dispatch("1226233059",new Object[]{this,selectSenderUid});
        }else{
            for (FilterItem item : this.filterItems) {
                if (item.getMicroApp().senderUid == selectSenderUid) {
                    item.setHighlighted(true);
                } else {
                    item.setHighlighted(false);
                }
            }
        }
    }

    /**
     * Leaves exactly one item selected when index is in range; an index out of range deselects
     * every item.
     */
    public final void markSelectedIndex(int index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-907404364")){
            ipChange.ipc$dispatch("-907404364",new Object[]{this,index});
        }else{
            int size = filterItems.size();
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    this.filterItems.get(i).setSelected(true);
                } else {
                    filterItems.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * The enable argument is not read, because the layout mode alone decides what happens.
     * Simplified mode uses the base one-box with false and removes its entry and listener, and
     * classic mode uses the base one-box with true. Tab mode puts a StubOneBoxView in the stub
     * container, registers this activity for the view's entry clicks and creates a new
     * OneBoxCenter over it that loads more data when pulled from the top.
     */
    @Override
    public void initOneBox(boolean enable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2105466535")){
            ipChange.ipc$dispatch("-2105466535",new Object[]{this,enable});
        }else{
            if (ChatTypeUtils.isOaSimplified()) {
                super.initOneBox(false);
                oneBoxCenter.setEntryVisible(false);
                oneBoxCenter.setEntryClickListener(null);
            } else if (!ChatTypeUtils.isOaMessageTabEnabled()) {
                super.initOneBox(true);
            } else {
                FrameLayout stub = (FrameLayout) findViewById(IdResources.stub_onebox_container);
                StubOneBoxView view = new StubOneBoxView(this);
                ImageView overFlowImage = (ImageView) view.findViewById(IdResources.overflow);
                Drawable drawable = createIconDrawable(StringResources.icon_more, false);
                overFlowImage.setImageDrawable(drawable);
                if (null != oneBoxCenter) {
                    // The old views are removed and the previous center is released and destroyed
                    // before the new one is assigned, so the container holds only one one-box
                    // view.
                    stub.removeAllViews();
                    oneBoxCenter.release();
                    oneBoxCenter.destroy();
                }
                stub.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setOnEntryClickListener(this);
                oneBoxCenter = new OneBoxCenter(EnterpriseOAListActivity.this, view, LoadMoreDataType.PULL_FROM_UP);
            }
        }
    }

    @Override
    public int getChatInputFooterVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-719158257")){
            return (int) ipChange.ipc$dispatch("-719158257", new Object[]{this});
        }else{
            // The chat input footer is reported as GONE in every mode.
            return View.GONE;
        }
    }

    @Override
    public long getInitialTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2078289670")){
            return (long) ipChange.ipc$dispatch("2078289670", new Object[]{this});
        }else{
            // Returns the selected sender uid, which is 0 when no filter is active.
            return selectedSenderUid;
        }
    }

    /**
     * Entry click from the stub one-box view; it takes the same path as the filter action icon.
     */
    @Override
    public void onFilterClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1558735156")){
            ipChange.ipc$dispatch("1558735156",new Object[]{this});
        }else{
            onFilterButtonClick();
        }
    }

    /**
     * The overflow icon of the stub view opens conversation settings, as the more action view
     * added in clearDraftState does.
     */
    @Override
    public void onOverflowClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1893353474")){
            ipChange.ipc$dispatch("-1893353474",new Object[]{this});
        }else{
            MainModuleInterface.getInstance().openConversationSettings(EnterpriseOAListActivity.this, this.conversation);
        }
    }

}
