/*
 * Browses an organisation's structure one level at a time, keeping the departments entered on a
 * stack whose top is the level shown. Entering a department (a matching local broadcast) pushes
 * onto the stack and back pops from it. Each change calls showLevel, which clears the screen and
 * asks two services for that level's rows and invite guide. Replies are applied on the UI thread
 * only when they still belong to the level shown, so a late answer for a level already left is
 * dropped.
 */
package com.alibaba.android.user.contact.organization.orgcontact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.organization.orgcontact.widget.OrgDeptUnjoinMemberExpandView;
import com.alibaba.android.user.idl.models.TeamInviteGuideModel;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.alibaba.android.user.idl.services.UserTeamInviteIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import unnamed.OrgDeptViewHolder;
import unnamed.ServiceLocator;

/**
 * An organisation's structure: the departments and members of one level, opened at the
 * organisation ({@code org_id}) and going into a department when its row asks for it (the
 * "add new fragment" notice the department rows send); back goes up a level. The invited people
 * of the level who have not joined are shown above it.
 */
public class OrgContactActivity extends UserBaseActivity {
    private long orgId;
    private String orgName;
    /**
     * The entered departments, innermost on top; empty means the organisation's own top level,
     * which currentDeptId reports as department 0.
     */
    private final Deque<OrgDeptObject> path = new ArrayDeque<>();
    private LinearLayout rows;
    private OrgDeptUnjoinMemberExpandView unjoinView;
    /**
     * Bumped on every showLevel so a node reply can tell whether a newer load has started since it
     * was asked for.
     */
    private int loadSeq;

    private final BroadcastReceiver openDeptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object node = intent.getSerializableExtra("node");
            // Only a department node for this same organisation opens a level; the org id extra
            // defaults to 0 when absent, so such a notice matches only when orgId is also 0.
            if (node instanceof OrgNodeItemObject && ((OrgNodeItemObject) node).deptObject != null
                    && intent.getLongExtra("display_enterprise_oid", 0) == orgId) {
                path.push(((OrgNodeItemObject) node).deptObject);
                showLevel();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_contact);
        rows = findViewById(R.id.org_contact_rows);
        unjoinView = findViewById(R.id.org_contact_unjoin_members);
        orgId = getIntent().getLongExtra("org_id", 0);
        // The organisation's name is read once and used as the title of the top level; it stays
        // null when no org info is found.
        OrgInfoObject org = ContactInterface.getInstance().getOrgInfo(orgId);
        orgName = org == null ? null : org.orgName;
        LocalBroadcastManager.getInstance(this).registerReceiver(openDeptReceiver,
                new IntentFilter("com.workapp.add.new.fragment"));
        showLevel();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity goes so no later notice pushes onto the stack of a
        // destroyed page.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openDeptReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the innermost department first and only closes the page once the top level
        // is shown.
        if (!path.isEmpty()) {
            path.pop();
            showLevel();
            return;
        }
        super.onBackPressed();
    }

    private long currentDeptId() {
        return path.isEmpty() ? 0 : path.peek().deptId;
    }

    private void showLevel() {
        setTitle(path.isEmpty() ? orgName : path.peek().deptName);
        rows.removeAllViews();
        unjoinView.setVisibility(View.GONE);
        final long deptId = currentDeptId();
        // A captured sequence number: entering department A takes seq 2 and going back takes seq
        // 3, so A's late reply carries 2, which no longer equals loadSeq and is ignored.
        final int seq = ++loadSeq;
        OrgDeptIService deptService = ServiceLocator.get(OrgDeptIService.class);
        if (deptService != null) {
            deptService.getDeptNodes(orgId, deptId, new RequestHandler<List<OrgNodeItemObject>>() {
                @Override
                public void onLoadSuccess(List<OrgNodeItemObject> nodes) {
                    runOnUiThread(() -> {
                        // Checked on the UI thread, where path and loadSeq are changed, so the
                        // test and showNodes see one consistent state.
                        if (!isFinishing() && seq == loadSeq && deptId == currentDeptId() && nodes != null) {
                            showNodes(nodes);
                        }
                    });
                }

                @Override
                public void onException(String code, String reason, Throwable error) {
                }
            });
        }
        UserTeamInviteIService inviteService = ServiceLocator.get(UserTeamInviteIService.class);
        if (inviteService != null) {
            inviteService.batchGetUnProcessorTeamInviteGuideModel(Collections.singletonList(orgId),
                    new RequestHandler<List<TeamInviteGuideModel>>() {
                        @Override
                        public void onLoadSuccess(List<TeamInviteGuideModel> guides) {
                            runOnUiThread(() -> {
                                // The invite reply has no sequence check, only the department
                                // check, so a reply for the same department from an earlier load
                                // can still be applied.
                                if (isFinishing() || deptId != currentDeptId() || guides == null) {
                                    return;
                                }
                                for (TeamInviteGuideModel guide : guides) {
                                    // Each guide for this organisation and department is shown in
                                    // turn, so when several match, the last one in the list is the
                                    // one left on screen.
                                    if (guide != null && guide.orgId == orgId && guide.deptId == deptId) {
                                        unjoinView.setUnjoinMembers(guide);
                                        unjoinView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onException(String code, String reason, Throwable error) {
                        }
                    });
        }
    }

    private void showNodes(List<OrgNodeItemObject> nodes) {
        for (OrgNodeItemObject node : nodes) {
            if (node == null) {
                continue;
            }
            // Nodes that are null, of another type, or missing the object their type needs add no
            // row.
            if (node.nodeType == OrgNodeItemObject.NodeType.DEPT && node.deptObject != null) {
                OrgDeptViewHolder holder = new OrgDeptViewHolder(this);
                View row = holder.createView();
                holder.bind(node, rows);
                rows.addView(row);
            } else if (node.nodeType == OrgNodeItemObject.NodeType.EMPLOYEE && node.employeeObject != null) {
                View row = getLayoutInflater().inflate(R.layout.item_new_employee_v2, rows, false);
                // The name in the organisation comes first, then the profile's nick; with neither
                // the row shows null.
                String name = node.employeeObject.orgUserName != null ? node.employeeObject.orgUserName
                        : node.userProfileObject != null ? node.userProfileObject.nick : null;
                ((TextView) row.findViewById(R.id.tv_contact_name)).setText(name);
                ((AvatarImageView) row.findViewById(R.id.tv_avatar)).showAvatar(name,
                        node.userProfileObject != null ? node.userProfileObject.avatarMediaId : null);
                rows.addView(row);
            }
        }
    }
}
