/*
 * Fills one uid's profile page in three parts: the name and mobile from the profile manager, and
 * lines naming where the user sits in the signed-in user's organisations. When the intent carries
 * a link, the uid is first resolved from it through the contact service; otherwise it comes from
 * the uid extra. Organisations are searched by walking each department tree with one request per
 * department. Every match adds a line to the shared orgLines list, which is shown whole after each
 * addition. All view and list updates run on the UI thread.
 */
package com.alibaba.android.user.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

/**
 * Another user's profile page ({@code uid}, or the owner of the user QR code whose link opens it):
 * the user's name, their organisations and departments shared with the signed-in user, and their
 * mobile. The signed-in user's own page is
 * {@link MyProfileActivity}.
 */
public class UserProfileActivity extends UserBaseActivity {
    private long uid;
    private TextView nameView;
    private TextView orgView;
    private TextView mobileView;
    /**
     * Shared by all department requests of a showing and never cleared, so a user found in two
     * departments gets two lines.
     */
    private final List<String> orgLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setTitle(R.string.contact_user_profile_title);
        nameView = findViewById(R.id.user_profile_name);
        orgView = findViewById(R.id.user_profile_org);
        mobileView = findViewById(R.id.user_profile_mobile);
        // Is 0 when the extra is absent; a link in the intent data replaces it below.
        uid = getIntent().getLongExtra("uid", 0);
        if (getIntent().getData() == null) {
            show();
            return;
        }
        ContactIService contactService = ServiceLocator.get(ContactIService.class);
        // Without the service no request is made and the page keeps its empty views.
        if (contactService == null) {
            return;
        }
        contactService.getUserByQrCode(getIntent().getData().toString(), new RequestHandler<UserProfileObject>() {
            @Override
            public void onLoadSuccess(UserProfileObject owner) {
                runOnUiThread(() -> {
                    // uid must be set before show(), which reads it for the profile request and
                    // for every department match.
                    uid = owner.uid;
                    show();
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                runOnUiThread(() -> nameView.setText(R.string.contact_user_not_found));
            }
        });
    }

    /** Shows the user of {@code uid}. */
    private void show() {
        UserProfileManager.getInstance().getUserProfile(uid, new ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject profile) {
                runOnUiThread(() -> {
                    // A profile that arrives after the page began finishing is dropped.
                    if (!isFinishing() && profile != null) {
                        nameView.setText(profile.nick);
                        mobileView.setText(profile.mobile);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        nameView.setText(R.string.contact_user_not_found);
                    }
                });
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
        // Starts at department 0 of each organisation; findInDept then walks deeper by itself.
        for (OrgEmployeeExtensionObject employee : ContactInterface.getInstance().getOrgEmployeeExtensionList(true)) {
            findInDept(employee.orgName, employee.orgId, 0);
        }
    }

    /** Looks for the user among the members of a department (0: the organisation's top) and its departments. */
    private void findInDept(final String orgName, final long orgId, long deptId) {
        OrgDeptIService deptService = ServiceLocator.get(OrgDeptIService.class);
        if (deptService == null) {
            return;
        }
        deptService.getDeptNodes(orgId, deptId, new RequestHandler<List<OrgNodeItemObject>>() {
            @Override
            public void onLoadSuccess(List<OrgNodeItemObject> nodes) {
                runOnUiThread(() -> {
                    if (isFinishing() || nodes == null) {
                        return;
                    }
                    for (OrgNodeItemObject node : nodes) {
                        if (node == null) {
                            continue;
                        }
                        if (node.nodeType == OrgNodeItemObject.NodeType.DEPT && node.deptObject != null) {
                            // Each subdepartment gets its own request with its name added to the
                            // path: organisation "A" with department "B" gives "A · B" for members
                            // found in B.
                            findInDept(orgName + " · " + node.deptObject.deptName, orgId, node.deptObject.deptId);
                        } else if (node.employeeObject != null && node.employeeObject.uid == uid) {
                            orgLines.add(orgName);
                            orgView.setText(TextUtils.join("\n", orgLines));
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
