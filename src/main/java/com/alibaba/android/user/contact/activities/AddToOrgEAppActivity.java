/*
 * Hosts the screen for adding members to an organization, shown either as a mini app page or, when
 * the intent asks for it, as an H5 page in an immersive container. initData reads the organization
 * and origin extras from the intent and builds a query carrying them plus a fresh uuid. It stores
 * the resulting address in pageUrl, which loadPage then opens. The page reports back through the
 * unique channel "add_to_org": entries sent under "get_added_employee" with a matching uuid are
 * collected into invitedMembers, and the invite menu item publishes "invite_employee" on the same
 * channel. On destroy the subscription is removed and the collected members go out in a local
 * broadcast.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.namecard.base.MiniEAppBaseActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.wukong.Callback;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImTimeUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.DeviceFeatureUtils;
import unnamed.CollectionUtils4;
import unnamed.IdRes3;
import unnamed.StringRes5;
import unnamed.ContactFeatureFlags;
import unnamed.CorpInfoHelper;
import unnamed.Logger11;

/**
 * 添加org类型eapp
 */
public class AddToOrgEAppActivity extends MiniEAppBaseActivity {
    public String corpId;
    public String corpCode;
    public String orgName;
    /**
     * Falls back to -1 when the intent has no "dept_id"; unlike the optional extras it is always
     * added to the query, even as -1.
     */
    public long deptId;
    public String scene;
    /**
     * Defaults to 0 and is only added to the query when positive.
     */
    public int origin;
    public String originMeta;
    public String cid;
    public String openType;
    /**
     * Id of the single menu item, shared by onCreateOptionsMenu and onOptionsItemSelected so a
     * click can be matched to it.
     */
    public final int menuItemId = 1;
    /**
     * 是否是打开加入团队H5链接
     */
    public boolean navToAddToOrgH5Link;
    /**
     * Set by subscribeEmployeeChannel and set back to null in onDestroy after unsubscribing.
     */
    public IUniqueChannel uniqueChannel;
    /**
     * Grows with every accepted channel event and is never cleared; its contents are broadcast
     * when the activity is destroyed.
     */
    public List<UserIdentityObject> invitedMembers = new ArrayList<>();
    /**
     * H5 和 native交互唯一标识uuid
     */
    public String uuid;

    /**
     * Shape of one entry in the "invitedMembers" JSON array of a channel event; each JSONField
     * name is the key read from that entry.
     */
    public static class InviteMember implements Serializable {
        @JSONField(name = "staffId")
        public String staffId;
        @JSONField(name = "userName")
        public String userName;
        @JSONField(name = "mobile")
        public String mobile;
        @JSONField(name = "job")
        public String job;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "mediaId")
        public String mediaId;

        private InviteMember() {
        }
    }

    /**
     * Copies fields one to one, renaming userName to orgUserName, job to title and name to nick;
     * the member must be non-null, which the channel handler checks before calling.
     */
    public final UserIdentityObject toUserIdentity(InviteMember member) {
        UserIdentityObject object = new UserIdentityObject();
        object.staffId = member.staffId;
        object.orgUserName = member.userName;
        object.mobile = member.mobile;
        object.title = member.job;
        object.nick = member.name;
        object.mediaId = member.mediaId;
        return object;
    }

    @Override
    public void initData() {
        // With no intent every field keeps its default, pageUrl is not set and the action bar is
        // not updated.
        if (getIntent() == null) {
            return;
        }
        featureConfig = DeviceFeatureUtils.getFeatureConfig();
        corpId = getIntent().getStringExtra("corp_id");
        deptId = getIntent().getLongExtra("dept_id", -1);
        scene = getIntent().getStringExtra("scene");
        origin = getIntent().getIntExtra("origin", 0);
        originMeta = getIntent().getStringExtra("originMeta");
        cid = getIntent().getStringExtra("cid");
        openType = getIntent().getStringExtra("from");
        // A new uuid per initData call ties channel events to this screen; employeeSubscriber
        // drops any event carrying a different uuid.
        uuid = ImTimeUtils.generateUuid();
        navToAddToOrgH5Link = getIntent().getBooleanExtra("enable_Nav_To_Add_To_Org_H5_Link", false);
        Uri uri = Uri.parse(navToAddToOrgH5Link
                ? "https://n.dingtalk.com/dingding/h5_core_proc/team/invite/index.html?dd_darkmode=true" : "pages/index/index");
        if (uri != null) {
            // This builder has no scheme or path; it is used only to encode the parameters. For
            // example, corpId "c1" and deptId 5 give a query starting "corpId=c1&deptId=5&uuid=".
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("corpId", corpId);
            builder.appendQueryParameter("deptId", String.valueOf(deptId));
            builder.appendQueryParameter("uuid", uuid);
            // scene is added whenever it is non-null, even if empty, while originMeta, cid and
            // openType are skipped when empty.
            if (scene != null) {
                builder.appendQueryParameter("scene", scene);
            }
            if (origin > 0) {
                builder.appendQueryParameter("origin", String.valueOf(origin));
            }
            if (!TextUtils.isEmpty(originMeta)) {
                builder.appendQueryParameter("originMeta", originMeta);
            }
            if (!TextUtils.isEmpty(cid)) {
                builder.appendQueryParameter("cid", cid);
            }
            if (!TextUtils.isEmpty(openType)) {
                builder.appendQueryParameter("openType", openType);
            }
            // dd_progress=false is sent only to the H5 page.
            if (navToAddToOrgH5Link) {
                builder.appendQueryParameter("dd_progress", "false");
            }
            // Both branches take just the encoded query of the built Uri. The result is set as the
            // encoded query of the base address.
            String mCommonQuery = builder.build().getEncodedQuery();
            Uri.Builder mainUri = uri.buildUpon();
            mainUri.encodedQuery(mCommonQuery);
            pageUrl = mainUri.toString();
        }
        // Runs after corpId is read, because updateActionBar looks up the organization by corpId.
        updateActionBar();
    }

    /**
     * Does nothing without an action bar. If the org name is enabled as title and known, it
     * becomes the title. Otherwise the generic title stays and, when org info is found, the
     * subtitle shows the name and code and makes the toolbar open the join guide.
     */
    public final void updateActionBar() {
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(false);
            // The up arrow is shown only when the feature is off, the same condition under which
            // the menu item reads invite rather than finish.
            mActionBar.setDisplayHomeAsUpEnabled(!DeviceFeatureUtils.isFeatureEnabled());
            mActionBar.setTitle(StringRes5.add_org_member);
            // corpId is first mapped to an org id; corpCode and orgName are filled only when org
            // info is found, otherwise they keep earlier values.
            OrgInfoObject orgInfoObject = ContactInterface.getInstance().getOrgInfo(CorpInfoHelper.getInstance().getOrgId(corpId));
            if (orgInfoObject != null) {
                corpCode = UserUtils.getCorpCode(orgInfoObject.orgId);
                orgName = orgInfoObject.orgName;
            }
            if (!ContactFeatureFlags.useOrgNameAsTitle() || TextUtils.isEmpty(orgName)) {
                if (orgInfoObject != null) {
                    // Example: orgName "Acme" and corpCode "123" give the subtitle "Acme(" plus
                    // the org number label plus "123) >"; with no corpCode it is just "Acme".
                    DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder().append(orgName);
                    if (!TextUtils.isEmpty(corpCode)) {
                        builder.append("(").append(getString(StringRes5.dt_contact_org_number)).append(corpCode).append(") >");
                    }
                    mActionBar.setSubtitle(builder.toString());
                    if (null != mToolbar) {
                        mToolbar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // corpCode is checked at click time, so a toolbar click without a
                                // code does nothing.
                                if (!TextUtils.isEmpty(corpCode)) {
                                    openJoinTeamGuide();
                                }
                            }
                        });
                    }
                }
            } else {
                mActionBar.setTitle(orgName);
            }
        }
    }

    /**
     * Opens the join guide in a web view with the org name URL-encoded as UTF-8; if encoding
     * throws, the raw name is used. corpCode is inserted without encoding.
     */
    public final void openJoinTeamGuide() {
        String orgNameEncoded = orgName;
        if (!TextUtils.isEmpty(orgNameEncoded)) {
            try {
                orgNameEncoded = URLEncoder.encode(orgNameEncoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String url =
                String.format("https://h5.dingtalk.com/h5-join-team/guideJoin.html?corpName=%s&corpCode=%s#/idUse", orgNameEncoded,
                        corpCode);
        WebViewInterface.getInstance().openUrl(this, url, null);
    }

    /**
     * 接收加人结果
     */
    public final void subscribeEmployeeChannel() {
        // The channel name and subscription key must match the ones handleEvent checks and
        // onDestroy unsubscribes.
        uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("add_to_org");
        uniqueChannel.subscribe("get_added_employee", false, employeeSubscriber);
    }

    @Override
    public void loadPage() {
        // On the H5 path the page is not loaded by the base class; an immersive container delegate
        // is requested with pageUrl and a tag, and the page is shown only once that delegate is
        // committed.
        if (navToAddToOrgH5Link) {
            final Bundle params = new Bundle();
            params.putString("url", pageUrl);
            params.putString("navTranslucent=true", "true");
            params.putString("tag", "addToOrgEApp");
            LightAppRuntimeReverseInterface.getInterfaceImpl()
                    .getImmerseCtnrDelegate(getContext(), params, new Callback<IImmerseCtnrDelegate>() {
                        @Override
                        public void onSuccess(IImmerseCtnrDelegate delegate) {
                            if (delegate != null) {
                                // The delegate is committed only while the activity is still
                                // active and its container layout exists; in either other case the
                                // failure is logged and nothing is shown.
                                if (!ToastUtils.isActivityActive(AddToOrgEAppActivity.this)) {
                                    Logger11.log(
                                            "getImmerseCtnrDelegate, activity is not active, commit failed");
                                    return;
                                }

                                if (AddToOrgEAppActivity.this.containerLayout == null) {
                                    Logger11.log(
                                            "getImmerseCtnrDelegate, view id not found, commit " + "failed");
                                    return;
                                }
                                // The tag is read back from the request bundle so the committed
                                // view uses the same tag that was requested.
                                String tag = params.getString("tag");
                                delegate.commmitView(getContext(), IdRes3.container, tag);
                                Logger11.log("getImmerseCtnrDelegate, create success," + "tag: %s", tag);
                            }
                        }

                        @Override
                        public void onProgress(IImmerseCtnrDelegate delegate, int code) {

                        }

                        @Override
                        public void onException(String code, String reason) {
                            Logger11.log("getImmerseCtnrDelegate failed, code: %s, reason: %s ", code
                                    , reason);
                        }
                    });
        } else {
            // Mini app path: the base class's loading is used.
            super.loadPage();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes after super.onCreate so events can be received while the page is open.
        subscribeEmployeeChannel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One item id, two behaviours chosen by the same feature flag that picked the label in
        // onCreateOptionsMenu; the base class result is returned either way.
        if (item.getItemId() == menuItemId) {
            if (DeviceFeatureUtils.isFeatureEnabled()) {
                // 点击完成，关闭界面
                finish();
            } else {
                // 点击邀请，发布邀请事件
                publishInviteEvent();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item;
        if (DeviceFeatureUtils.isFeatureEnabled()) {
            item = menu.add(0, menuItemId, 0, getString(StringRes5.finish));
        } else {
            item = menu.add(0, menuItemId, 0, getString(StringRes5.dt_contact_tab_org_invite));
        }
        // The item always shows in the action bar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing first means no more members are added before sendInviteBroadcast reads the
        // list.
        if (uniqueChannel != null) {
            uniqueChannel.unsubscribe("get_added_employee", employeeSubscriber);
            uniqueChannel = null;
        }
        sendInviteBroadcast();
    }

    public final void sendInviteBroadcast() {
        // 广播加人结果
        Intent intent = new Intent("add_to_org_eapp_invite_member");
        // invitedMembers was created as an ArrayList, so the raw cast succeeds; receivers read the
        // list under "key_invite_member_list".
        intent.putParcelableArrayListExtra("key_invite_member_list", (ArrayList) invitedMembers);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public final void publishInviteEvent() {
        // Sends an empty JSON object as the invite event on the channel; unlike onDestroy, this
        // does not check uniqueChannel for null.
        uniqueChannel.publish("invite_employee", true, new JSONObject());

    }

    /**
     * Accepts only "add_to_org"/"get_added_employee" events with a non-null payload whose uuid
     * matches this screen. A missing uuid becomes the string "null" through String.valueOf and is
     * rejected.
     */
    public IUniSubscriber employeeSubscriber = new IUniSubscriber() {
        @Override
        public void handleEvent(String event, String sub, boolean isLocal, String eventId,
                                JSONObject attr) {
            if (attr != null && "add_to_org".equals(event) && "get_added_employee".equals(sub)) {
                if (!TextUtils.equals(String.valueOf(attr.get("uuid")), uuid)) {
                    return;
                }
                JSONArray invitedMemberResult = (JSONArray) attr.get("invitedMembers");
                // The array is serialized again and parsed into InviteMember entries. Null entries
                // are skipped, and the rest are converted and appended, so repeated events
                // accumulate.
                List<InviteMember> members = JsonUtils.parseObject(invitedMemberResult.toJSONString(),
                        new TypeReference<List<InviteMember>>() {
                        });
                if (!CollectionUtils4.isEmpty(members)) {
                    List<UserIdentityObject> result = new ArrayList<>();
                    for (InviteMember member : members) {
                        if (member != null) {
                            result.add(toUserIdentity(member));
                        }
                    }
                    invitedMembers.addAll(result);
                }
            }
        }
    };
}
