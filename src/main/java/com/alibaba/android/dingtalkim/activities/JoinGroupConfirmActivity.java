/*
 * Confirmation screen for joining a group reached by QR code, group number, conversation id or a
 * forwarded topic-thread invite. onCreate binds the views and calls parseIntentAndVerify. That
 * method reads the intent extras and asks the conversation service to verify the target. Its
 * callback opens the chat for existing members, hands off to a web page when ConversationUtils.m3
 * holds, or fills in the group card and sets up the add button. The add button's click handler
 * sends one of several join requests, often behind a pre-join safety check, or routes to the
 * organization-join flow or to ApplyJoinGroupActivity. The verify callback writes conversation,
 * inviterId and joinOrgShown, and the click handler reads them, so the button does nothing until
 * verification has run.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.AddGroupBizObject;
import com.alibaba.android.dingtalkim.base.safe.PreSafeCheckResult;
import com.alibaba.android.dingtalkim.grouptag.GroupTagUnifyService;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.AddGroupBizModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberByQrcodeReqModel;
import com.alibaba.android.dingtalkim.models.idl.AddGroupMemberBySearchReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgReqModel;
import com.alibaba.android.dingtalkim.models.idl.JoinTopicGroupByForwardMsgResModel;
import com.alibaba.android.dingtalkim.models.idl.OrgInviteInfoGetRequest;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.android.dingtalkim.utils.IMDialogUtils;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupModel;
import com.alibaba.wukong.idl.im.models.CanApplyJoinGroupResultModel;
import com.alibaba.wukong.idl.im.models.VerifyCidReqModel;
import com.alibaba.wukong.idl.im.models.VerifyModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationCard;
import com.alibaba.wukong.im.ConversationSafeService;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.List;

import unnamed.Logger;
import unnamed.ImRpcHub;
import unnamed.ConversationIdUtils;
import unnamed.ResourceUtils;
import unnamed.ReportPanel;
import unnamed.BaseRpcCallback;
import unnamed.ToastUtils;
import unnamed.EventListenerWrapper;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.IntentExtras;
import unnamed.ColorRes4;
import unnamed.IdRes5;
import unnamed.TextSeparators;
import unnamed.ServiceLocator;
import unnamed.NumberUtils2;
import unnamed.SpmTracker;
import unnamed.EntryGroupModeResult;
import unnamed.PreSafeChecker;
import unnamed.StringRes6;
import unnamed.OrgInviteService;
import unnamed.LayoutRes3;
import unnamed.ImFeatureSwitches;
import unnamed.DrawableIds3;

public class JoinGroupConfirmActivity extends DingtalkBaseActivity {
    /**
     * Fully qualified class name, used as the tag for the log lines written here.
     */
    public static final String LOG_TAG = JoinGroupConfirmActivity.class.getName();
    private DtButton addButton;
    private TextView reportButton;
    private TextView groupTitle;
    private TextView memberCount;
    private AvatarImageView avatar;
    private TextView verifyError;
    private TextView appliedTip;
    private TextView rejectReason;
    private TextView groupDesc;
    private TextView joinOrgTip;
    private ProgressBar progressBar;
    private RelativeLayout alertLayout;
    private ViewGroup groupInfoLayout;
    private ImageView dashedLine;
    /**
     * Origin value from the from_share extra, default 1. It goes into QR-code verification and QR
     * joins, and it is the apply origin for QR entries when it is positive.
     */
    private int fromShare;
    /**
     * Assigned only in the verify callback, so it is null until then. Both button click handlers
     * and callOpenApplyJoinGroup return early while it is null.
     */
    private Conversation conversation;
    /**
     * Entry keys read in parseIntentAndVerify. qrcode, groupId and cid pick the verify call in
     * that order of priority, and all three are written into the error logs.
     */
    private String qrcode;
    private String groupId;
    private String cid;
    private String threadId;
    /**
     * Original inviter of a topic-thread invite, from bundle_key_thread_invitor with default 0. A
     * value of 0 makes isTopicGroupInvite false.
     */
    private long inviter;
    /**
     * Owner id taken from the verified ConversationCard. It stays -1 until verification succeeds,
     * and the add button ignores clicks while it is -1.
     */
    private long inviterId = -1;

    /**
     * Business join context from intent_key_add_group_biz_object. When present, it takes priority
     * over qrcode and topic invites, both for the join request and for the apply origin.
     */
    private AddGroupBizObject bizObject;
    private ReportPanel reporter; //举报组件
    private boolean joinOrgShown; // 是否已开启加入组织提示

    /**
     * The dashed line is set to GONE here and in hideGroupInfo, so this class never makes it
     * visible.
     */
    private void showGroupInfo() {
        groupInfoLayout.setVisibility(View.VISIBLE);
        dashedLine.setVisibility(View.GONE);
    }

    /**
     * Called last in onCreate. refreshGroupView shows the card again once verification has filled
     * it.
     */
    private void hideGroupInfo() {
        groupInfoLayout.setVisibility(View.GONE);
        dashedLine.setVisibility(View.GONE);
    }

    /**
     * Uses the conversation's media id for the avatar and falls back to the placeholder drawable
     * when the id is null or empty. conversation must already be set.
     */
    private void loadAvatar() {
        String avatarMediaId = IMInterface.getInstance().getConversationMediaId(conversation);
        if (!TextUtils.isEmpty(avatarMediaId)) {
            avatar.k(null, avatarMediaId);
        } else {
            avatar.setImageResource(DrawableIds3.avatar_nobody);
        }
    }

    /**
     * Title and member count start hidden. updateGroupTitleAndCount shows them after verification.
     */
    private void initTitleViews() {
        groupTitle = (TextView) findViewById(IdRes5.tv_group_title);
        memberCount = (TextView) findViewById(IdRes5.tv_member_count);
        groupTitle.setVisibility(View.GONE);
        memberCount.setVisibility(View.GONE);
    }

    private void initAvatar() {
        avatar = (AvatarImageView) findViewById(IdRes5.avatar);
    }

    /**
     * 初始化举报按钮
     */
    private void initReportButton() {
        // INVISIBLE rather than GONE keeps the button's layout space when reporting is turned off.
        reportButton = (TextView) findViewById(IdRes5.tv_report);
        reportButton.setVisibility(FeatureFlags.isJoinGroupReportEnabled() ? View.VISIBLE : View.INVISIBLE);

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversation == null) {
                    return;
                }
                // The panel is created on the first click and then reused. onDestroy calls a() on
                // it only if it exists.
                if (reporter == null) {
                    reporter = new ReportPanel();
                }

                // Payload shape is {source: ApplyGroup, bizInfo: {cid, oid}}, and oid is added
                // only for a positive organization id. For example, orgId 0 leaves bizInfo holding
                // only cid.
                final JSONObject param = new JSONObject();
                param.put("source", "ApplyGroup");

                final JSONObject bizInfo = new JSONObject();
                bizInfo.put("cid", conversation.conversationId());

                final long orgId = ConversationUtils.getOrgId(conversation);
                if (orgId > 0) {
                    bizInfo.put("oid", orgId);
                }

                param.put("bizInfo", bizInfo);

                reporter.c(JoinGroupConfirmActivity.this, param);
            }
        });
    }


    /**
     * The button is hidden until verification decides whether it means join, apply or join
     * organization. The click handler reads the state the verify callback left behind.
     */
    private void initAddButton() {
        addButton = (DtButton) findViewById(IdRes5.btn_add_to_group);
        addButton.setVisibility(View.GONE);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks clicks that come before verification, because conversation stays null and
                // inviterId stays -1 until the verify callback sets them.
                if (conversation == null || conversation.conversationId() == null || inviterId == -1) {
                    return;
                }

                // After showJoinOrgTip has run, QR-code and topic entries fetch an organization
                // invite link instead of joining. Other entries fall through to the normal join
                // path.
                if (joinOrgShown && (!TextUtils.isEmpty(qrcode) || isTopicGroupInvite())) {
                    callFetchOrgInviteInfo();
                } else {
                    // Groups not limited to owner approval are joined directly. ONLY_MASTER groups
                    // take the else branch further down.
                    if (conversation.joinValidationType() != Conversation.JoinValidationType.ONLY_MASTER) {
                        final IMIService imIservice = ServiceLocator.a(IMIService.class);

                        // Shared by every join request below. Both outcomes hide the progress bar
                        // and re-enable the button. On success it opens the chat, which also
                        // finishes this screen.
                        BaseRpcCallback<Void> callback = new BaseRpcCallback<Void>() {
                            @Override
                            public void onLoadSuccess(Void aVoid) {
                                progressBar.setVisibility(View.GONE);
                                addButton.setEnabled(true);
                                enterConversation(conversation);
                                alertLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onException(String code, String reason, Throwable throwable) {
                                progressBar.setVisibility(View.GONE);
                                addButton.setEnabled(true);
                                // The log carries all three entry keys, so a failure can be
                                // matched to the path that produced it.
                                Logger4.info("im", LOG_TAG, StringUtils.concat("addGroupMember onException code:", code, " reason:", reason, " qrcode:", qrcode, " groupId:", groupId, " cid:", cid));
                                // Code 4013071 on a QR entry with the org-apply setting on
                                // switches to the join-organization tip. That sets joinOrgShown,
                                // so the next click goes to callFetchOrgInviteInfo. Any other
                                // failure hides the alert and toasts the server's reason.
                                if ("4013071".equals(code) && !TextUtils.isEmpty(qrcode) && isApplyJoinOrgEnabled()) {
                                    showJoinOrgTip();
                                } else {
                                    alertLayout.setVisibility(View.GONE);
                                    ToastUtils.showToast(reason);
                                }
                            }
                        };

                        // Requests are chosen in priority order: biz object, then QR code, then
                        // topic invite, then search. When the report flag is on, each first runs
                        // PreSafeChecker.checkBeforeJoin. The biz, QR and search variants then
                        // attach the safe token from ConversationSafeService.
                        if (bizObject != null) {
                            AddGroupBizModel model = new AddGroupBizModel();
                            model.dest = bizObject.dest;
                            model.type = bizObject.type;
                            model.inviterUid = bizObject.inviterUid;
                            // A biz object with no positive inviter falls back to the group owner
                            // from verification. For example, inviterUid 0 is replaced by
                            // inviterId.
                            if (model.inviterUid <= 0L) {
                                model.inviterUid = inviterId;
                            }

                            if (FeatureFlags.isJoinGroupReportEnabled()) {
                                // 安全检测
                                PreSafeChecker.checkBeforeJoin(JoinGroupConfirmActivity.this, conversation.conversationId(), inviterId, new PreSafeCheckResult() {
                                    @Override
                                    public void onStop() {
                                        progressBar.setVisibility(View.GONE);
                                        addButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onContinue() {
                                        model.token = IMEngine.getIMService(ConversationSafeService.class).getSafeToken();
                                        imIservice.addGroupMemberByBizType(conversation.conversationId(), model, callback);
                                    }
                                });
                            } else {
                                imIservice.addGroupMemberByBizType(conversation.conversationId(), model, callback);
                            }
                        } else if (!TextUtils.isEmpty(qrcode)) {
                            // 安全检测
                            if (FeatureFlags.isJoinGroupReportEnabled()) {
                                PreSafeChecker.checkBeforeJoin(JoinGroupConfirmActivity.this, conversation.conversationId(), inviterId, new PreSafeCheckResult() {
                                    @Override
                                    public void onStop() {
                                        progressBar.setVisibility(View.GONE);
                                        addButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onContinue() {
                                        AddGroupMemberByQrcodeReqModel qrcodeReqModel = new AddGroupMemberByQrcodeReqModel();
                                        qrcodeReqModel.cid = conversation.conversationId();
                                        qrcodeReqModel.uid = inviterId;
                                        qrcodeReqModel.origin = fromShare;
                                        qrcodeReqModel.token = IMEngine.getIMService(ConversationSafeService.class).getSafeToken();
                                        imIservice.addGroupMemberByQrcodeV4(qrcodeReqModel, callback);
                                    }
                                });
                            } else {
                                // Without the safety check, the V2 QR call takes cid, inviter and
                                // origin as separate arguments instead of a request model with a
                                // token.
                                imIservice.addGroupMemberByQrcodeV2(conversation.conversationId(), inviterId, fromShare, callback);
                            }
                        } else if (isTopicGroupInvite()) {
                            JoinTopicGroupByForwardMsgReqModel joinTopicGroupByForwardMsgReqModel = new JoinTopicGroupByForwardMsgReqModel();
                            joinTopicGroupByForwardMsgReqModel.cid = cid;
                            joinTopicGroupByForwardMsgReqModel.convThreadId = threadId;
                            joinTopicGroupByForwardMsgReqModel.originalInviter = inviter;
                            // 安全检测
                            if (FeatureFlags.isJoinGroupReportEnabled()) {
                                PreSafeChecker.checkBeforeJoin(JoinGroupConfirmActivity.this, conversation.conversationId(), inviterId, new PreSafeCheckResult() {
                                    @Override
                                    public void onStop() {
                                        progressBar.setVisibility(View.GONE);
                                        addButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onContinue() {
                                        // joinTopicGroup builds its own request from cid, threadId
                                        // and inviter, and forwards the outcome to the shared
                                        // callback.
                                        joinTopicGroup(callback);
                                    }
                                });
                            } else {
                                joinTopicGroup(callback);
                            }
                        } else {
                            // 安全检测
                            if (FeatureFlags.isJoinGroupReportEnabled()) {
                                // This path covers entries by group number or by plain cid, where
                                // no biz object, QR code or topic invite is present.
                                PreSafeChecker.checkBeforeJoin(JoinGroupConfirmActivity.this, conversation.conversationId(), inviterId, new PreSafeCheckResult() {
                                    @Override
                                    public void onStop() {
                                        progressBar.setVisibility(View.GONE);
                                        addButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onContinue() {
                                        AddGroupMemberBySearchReqModel searchReqModel = new AddGroupMemberBySearchReqModel();
                                        searchReqModel.cid = conversation.conversationId();
                                        searchReqModel.uid = inviterId;
                                        searchReqModel.token = IMEngine.getIMService(ConversationSafeService.class).getSafeToken();
                                        imIservice.addGroupMemberBySearchV2(searchReqModel, callback);
                                    }
                                });
                            } else {
                                imIservice.addGroupMemberBySearch(conversation.conversationId(), inviterId, callback);
                            }
                        }
                        // Marks the request as in flight. onStop or the shared callback turns the
                        // progress bar off and re-enables the button.
                        progressBar.setVisibility(View.VISIBLE);
                        addButton.setEnabled(false);
                    } else {
                        // Owner-approval groups cannot be joined directly. The user either applies
                        // to the organization first or goes on to ApplyJoinGroupActivity.
                        Logger4.info("im", LOG_TAG, "[initButton]joinValidationType is only master");
                        if (shouldShowApplyOrg()) {
                            // 需要先申请加入组织
                            showJoinOrgTip();
                        } else {
                            // 群主类型加群只能申请
                            callOpenApplyJoinGroup();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true only when all of these hold: the org-apply setting is on, the group is not
     * external, the entry is a QR code or topic invite, isOrgGroup holds, the org id is positive,
     * and that id is not among the user's roster org ids. For example, orgId 42 with roster [7,
     * 42] gives false, and with roster [7] gives true.
     */
    private boolean shouldShowApplyOrg() {
        if (!isApplyJoinOrgEnabled()) {
            return false;
        }

        // An external group needs no organization application.
        if (ConversationUtils.isExternalGroup(conversation)) {
            return false;
        }

        // Only QR-code or topic-group invites to conversations where ConversationUtils.isOrgGroup
        // holds, with a positive organization id, can require joining the organization.
        if ((!TextUtils.isEmpty(qrcode) || isTopicGroupInvite()) && ConversationUtils.isOrgGroup(conversation)) {
            final long orgId = ConversationUtils.getOrgId(conversation);

            if (orgId > 0) {
                final List<Long> rosterOrgIds = ContactInterface.getInstance().getRosterOrgIds();

                // 判断是否已在该组织
                if (rosterOrgIds != null && !rosterOrgIds.isEmpty()) {
                    for (Long rosterOrgId : rosterOrgIds) {
                        // Comparing the Long with the long orgId unboxes it, so the null check
                        // before it avoids a NullPointerException.
                        if (rosterOrgId != null && rosterOrgId == orgId) {
                            return false;
                        }
                    }
                }

                Logger4.info("im", LOG_TAG, StringUtils.concat("[isShowApplyOrg]true, orgId=", String.valueOf(orgId)));
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是话题群邀请
     */
    private boolean isTopicGroupInvite() {
        // True only when the feature switch is on and the intent carried both a thread id and a
        // nonzero inviter. A thread id with no inviter is handled as a plain cid entry.
        return ImFeatureSwitches.isTopicGroupInviteEnabled() && threadId != null && inviter != 0;
    }

    /**
     * 话题群以邀请人以及消息的形式加入
     */
    private void joinTopicGroup(final BaseRpcCallback<Void> callback) {
        // With a null callback no request is sent.
        if (callback == null) {
            return;
        }
        final IMIService service = ServiceLocator.a(IMIService.class);
        JoinTopicGroupByForwardMsgReqModel joinModel = new JoinTopicGroupByForwardMsgReqModel();
        joinModel.cid = cid;
        joinModel.convThreadId = threadId;
        joinModel.originalInviter = inviter;
        // Adapts the typed response to the Void callback the add button shares, dropping the
        // response body.
        service.joinTopicGroupByForwardMsg(joinModel, new BaseRpcCallback<JoinTopicGroupByForwardMsgResModel>() {
            @Override
            public void onLoadSuccess(JoinTopicGroupByForwardMsgResModel joinTopicGroupByForwardMsgResModel) {
                callback.onLoadSuccess(null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onException(code, reason, throwable);
            }
        });
    }

    /**
     * Passes the conversation, the inviter id, the raw qrcode_key extra and an origin chosen by
     * entry type. It starts the activity with request code 0, and onActivityResult closes this
     * screen when that activity returns RESULT_OK.
     */
    private void callOpenApplyJoinGroup() {
        if (conversation != null) {
            Intent intent = new Intent(this, ApplyJoinGroupActivity.class);

            intent.putExtra("conversation", conversation);
            intent.putExtra("inviter_id", inviterId);
            intent.putExtra("qrcode_key", getIntent().getStringExtra("qrcode_key"));

            // Origin mapping: biz dest 1 gives 8, dest 2 gives 9, and any other dest gives 0. A QR
            // code gives fromShare if positive, else 1. A topic invite gives 14, and anything else
            // keeps the default 2. For example, a QR entry with from_share 3 sends origin 3.
            int origin = 2;
            if (bizObject != null) {
                if (bizObject.dest == 1) {
                    origin = 8;
                } else if (bizObject.dest == 2) {
                    origin = 9;
                } else {
                    origin = 0;
                }
            } else if (!TextUtils.isEmpty(qrcode)) {
                origin = 1;
                if (fromShare > 0) {
                    origin = fromShare;
                }
            } else if (isTopicGroupInvite()) {
                origin = 14;
            }

            intent.putExtra("origin", origin);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Reads every entry extra, then verifies exactly one key, preferring qrcode, then groupId,
     * then cid. With none present it only hides the progress bar, so conversation stays null and
     * the add button stays hidden.
     */
    private void parseIntentAndVerify() {
        bizObject = (AddGroupBizObject) IntentExtras.getSerializable(getIntent(), "intent_key_add_group_biz_object");
        qrcode = getIntent().getStringExtra("qrcode_key");
        groupId = getIntent().getStringExtra("intent_conversation_group_id");
        cid = getIntent().getStringExtra("cid");
        threadId = getIntent().getStringExtra("bundle_key_thread_id");
        inviter = getIntent().getLongExtra("bundle_key_thread_invitor", 0);

        fromShare = getIntent().getIntExtra("from_share", 1);
        progressBar.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(qrcode) && TextUtils.isEmpty(groupId) && TextUtils.isEmpty(cid)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        // One result handler shared by all four verify calls below, whichever key was used.
        Callback<ConversationCard> imServiceCallback =
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(
                        new Callback<ConversationCard>() {
                            @Override
                            public void onSuccess(ConversationCard conversationCard) {
                                // 验证失败
                                if (conversationCard == null) {
                                    showVerifyFailed();
                                    return;
                                }

                                conversation = conversationCard.getConversation();

                                //  有一些异常case下会出现conversation为null情况
                                if (conversation == null) {
                                    showVerifyFailed();
                                    return;
                                }

                                boolean joined = conversationCard.isMember();
                                if (joined) {
                                    //  已经是群成员，则直接打开会话
                                    progressBar.setVisibility(View.GONE);
                                    enterConversation(conversation);
                                    return;
                                }

                                //  隐藏安全认证图标，显示群标签
                                ImageView icon_qrcode_confidential = (ImageView) findViewById(IdRes5.iv_group_qrcode_enterprise_icon);
                                LinearLayout group_tag_layout = (LinearLayout) findViewById(IdRes5.group_tag_layout);

                                icon_qrcode_confidential.setVisibility(View.GONE);
                                GroupTagUnifyService.A().R(JoinGroupConfirmActivity.this, group_tag_layout, conversation);

                                // 不是群成员，则显示并填充数据，处理加入逻辑
                                final String ownerInfo = ConversationUtils.getGroupDesc(conversation);
                                if (TextUtils.isEmpty(ownerInfo)) {
                                    groupDesc.setVisibility(View.GONE);
                                } else {
                                    groupDesc.setVisibility(View.VISIBLE);
                                    groupDesc.setText(ownerInfo);
                                }

                                // The owner id becomes inviterId for the QR, search and
                                // safety-check calls and for ApplyJoinGroupActivity. Setting it is
                                // also what lets the add button respond.
                                inviterId = conversationCard.getOwnerId();

                                // The branch order matters. The organization check comes before
                                // the m3 web-page path, which ends this screen. Only the last
                                // branch sets up the normal join or apply button.
                                if (shouldShowApplyOrg()) {
                                    // 需要申请加入组织
                                    refreshGroupView();
                                    showJoinOrgTip();
                                } else if (ConversationUtils.m3(conversation)) {
                                    fetchEntryGroupMode();
                                } else {
                                    refreshGroupView();
                                    // 是否只允许群主邀请加群
                                    if (conversation.joinValidationType() != Conversation.JoinValidationType.ONLY_MASTER) {
                                        // Direct join mode: the button is enabled with the
                                        // confirm-join label, and any applied tip is hidden.
                                        addButton.setEnabled(true);
                                        addButton.setText(getResources().getString(StringRes6.confirm_join_group_btn));
                                        addButton.setVisibility(View.VISIBLE);
                                        appliedTip.setVisibility(View.GONE);
                                    } else {
                                        // Apply mode: the button is shown with the apply label,
                                        // and its enabled state is left to the canApplyJoinGroup
                                        // result below.
                                        addButton.setVisibility(View.VISIBLE);
                                        addButton.setText(getResources().getString(StringRes6.dt_im_join_group_apply_apply));

                                        // 判断是否可以申请加入
                                        CanApplyJoinGroupModel canApplyJoinGroupModel = new CanApplyJoinGroupModel();
                                        canApplyJoinGroupModel.conversationId = conversation.conversationId();
                                        // An empty QR code is sent as null, not as an empty
                                        // string.
                                        canApplyJoinGroupModel.code = TextUtils.isEmpty(qrcode) ? null : qrcode;

                                        IMEngine.getIMService(ConversationService.class).canApplyJoinGroup(canApplyJoinGroupModel,
                                                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(
                                                        new Callback<CanApplyJoinGroupResultModel>() {
                                                            @Override
                                                            public void onSuccess(CanApplyJoinGroupResultModel model) {
                                                                if (model == null) {
                                                                    // 结果为空，不允许加入
                                                                    addButton.setEnabled(false);
                                                                    Logger4.info("im", LOG_TAG, "canApplyJoinGroup return null");
                                                                    return;
                                                                }

                                                                if (NumberUtils2.a(model.canApplyJoinGroup)) {
                                                                    // 可以申请
                                                                    addButton.setEnabled(true);
                                                                    appliedTip.setVisibility(View.GONE);
                                                                } else {
                                                                    // 不可以申请
                                                                    addButton.setEnabled(false);
                                                                    // When NumberUtils2.toInt returns 1, the tip shows that
                                                                    // the user has already applied. Any other value
                                                                    // shows the rejected status, plus the reason if one
                                                                    // was given.
                                                                    if (NumberUtils2.toInt(model.refuseType, 1) == 1) {
                                                                        // 已经申请过了
                                                                        appliedTip.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        // 申请已经被拒绝过了
                                                                        final SpannableStringBuilder sb = new SpannableStringBuilder();
                                                                        // Builds the title, a separator and the not-passed
                                                                        // status. len marks where the status text begins, so
                                                                        // the color span covers only the status, from len to
                                                                        // the end.
                                                                        sb.append(getString(StringRes6.ios_join_group_list_title)).append(TextSeparators.titleValue());
                                                                        int len = sb.length();
                                                                        sb.append(getString(StringRes6.dt_join_group_status_apply_not_pass));
                                                                        sb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes4.im_join_group_request_no_pass)), len, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                        appliedTip.setText(sb);
                                                                        appliedTip.setVisibility(View.VISIBLE);
                                                                        if (!TextUtils.isEmpty(model.reason)) {
                                                                            // The builder is cleared and reused for the
                                                                            // reject-reason line, which rejectReason receives as
                                                                            // a plain String.
                                                                            sb.clear();
                                                                            sb.append(getString(StringRes6.dt_join_group_reject_reason)).append(model.reason);
                                                                            rejectReason.setText(sb.toString());
                                                                            rejectReason.setVisibility(View.VISIBLE);
                                                                        } else {
                                                                            rejectReason.setVisibility(View.GONE);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onException(String code, String reason) {
                                                                ToastUtils.showError(code, reason);
                                                                // 返回错误时显示申请提示
                                                                appliedTip.setVisibility(View.VISIBLE);
                                                                Logger4.info("im", LOG_TAG, StringUtils.concat("canApplyJoinGroupModel onException code:", code, " reason:", reason, " qrcode:", qrcode, " groupId:", groupId, " cid:", cid));
                                                            }

                                                            @Override
                                                            public void onProgress(CanApplyJoinGroupResultModel canApplyJoinGroupResultModel, int i) {

                                                            }
                                                        },
                                                        Callback.class, JoinGroupConfirmActivity.this));
                                    }
                                }
                            }

                            @Override
                            public void onException(String code, String reason) {
                                progressBar.setVisibility(View.GONE);
                                // 400007 shows the server's own reason text. 130048 on a QR entry
                                // opens the invalid-QR dialog. Any other code shows the generic
                                // verify-error text. The error view is made visible in every case.
                                if ("400007".equals(code)) {
                                    verifyError.setText(reason);
                                } else if (!TextUtils.isEmpty(qrcode) && "130048".equals(code)) {
                                    IMDialogUtils.showGroupQrcodeInvalidDialog(JoinGroupConfirmActivity.this);
                                } else {
                                    verifyError.setText(getString(StringRes6.dt_converstion_verify_error));
                                }
                                verifyError.setVisibility(View.VISIBLE);
                                Logger4.info("im", LOG_TAG, StringUtils.concat("verifyGroupInfo onException code:", code, " reason:", reason, " qrcode:", qrcode, " groupId:", groupId, " cid:", cid));
                            }

                            @Override
                            public void onProgress(ConversationCard o, int i) {

                            }
                        },
                        Callback.class, JoinGroupConfirmActivity.this);

        // QR verification also sends fromShare as the origin, matching what the QR join request
        // sends later.
        if (!TextUtils.isEmpty(qrcode)) {
            VerifyModel model = new VerifyModel();
            model.code = qrcode;
            model.origin = fromShare;

            IMEngine.getIMService(ConversationService.class).verifyCodeV2(imServiceCallback, model);
        } else if (!TextUtils.isEmpty(groupId)) {
            // The group id string is converted by ConversationIdUtils.parseGroupNumber before
            // verification.
            IMEngine.getIMService(ConversationService.class).verifyGroupId(imServiceCallback, ConversationIdUtils.parseGroupNumber(groupId));
        } else if (!TextUtils.isEmpty(cid)) {
            // 是否是话题群邀请
            if (isTopicGroupInvite()) {
                // A topic invite verifies the cid together with the inviter and the thread id. A
                // plain cid goes through verifyPublicCid instead.
                VerifyCidReqModel verifyCidReqModel = new VerifyCidReqModel();
                verifyCidReqModel.cid = cid;
                verifyCidReqModel.inviter = inviter;
                verifyCidReqModel.convThreadId = threadId;
                IMEngine.getIMService(ConversationService.class).verifyCid(verifyCidReqModel, imServiceCallback);
            } else {
                IMEngine.getIMService(ConversationService.class).verifyPublicCid(imServiceCallback, cid);
            }
        }
    }

    /**
     * Shows the verified group's card and clears the loading and error states. conversation must
     * be set before this is called.
     */
    private void refreshGroupView() {
        showGroupInfo();
        updateGroupTitleAndCount();
        loadAvatar();
        progressBar.setVisibility(View.GONE);
        verifyError.setVisibility(View.GONE);
    }

    private void updateGroupTitleAndCount() {
        final String title = conversation.title();
        groupTitle.setText(title);
        groupTitle.setVisibility(View.VISIBLE);

        // The member count is hidden when ConversationUtils.isPrivateGroup(conversation, false)
        // holds. It is also hidden when ConversationUtils.isOrgGroup holds and the
        // hide-member-count setting is on, which it is by default.
        if (ConversationUtils.isPrivateGroup(conversation, false)
                || (ConversationUtils.isOrgGroup(conversation) && ContactInterface.getInstance().D0("im_qrcode_hide_member_count", true))) {
            memberCount.setVisibility(View.GONE);
        } else {
            // For example, a group with 25 members fills the profile string's placeholder with 25.
            final int count = conversation.totalMembers();
            memberCount.setText(getString(StringRes6.confirm_join_group_profile_txt, Integer.valueOf(count)));
            memberCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the im_qrcode_apply_join_org setting, passing true as the fallback argument. It gates
     * both shouldShowApplyOrg and the 4013071 fallback in the join callback.
     */
    private boolean isApplyJoinOrgEnabled() {
        return ContactInterface.getInstance().D0("im_qrcode_apply_join_org", true);
    }

    /**
     * The group card and the add button stay hidden, so the user sees only the toast.
     */
    private void showVerifyFailed() {
        ToastUtils.showToast(getString(StringRes6.group_qrcode_verify_failed));
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the chat and then finishes, so this confirmation page does not stay under the chat.
     */
    private void enterConversation(Conversation conversation) {
        // 打开群聊会话
        IMInterface.getInstance().openChatPage(this, conversation, false);
        finish();
    }

    /**
     * Asks for the URL of the group's entry mode. A non-empty URL opens in the common web view,
     * and a null result or empty URL toasts an unknown error. This screen finishes in every
     * outcome, including errors.
     */
    private void fetchEntryGroupMode() {
        progressBar.setVisibility(View.VISIBLE);
        final ApiEventListener listener = new ApiEventListener<EntryGroupModeResult>() {
            @Override
            public void onDataReceived(EntryGroupModeResult result) {
                progressBar.setVisibility(View.GONE);
                if (result == null || TextUtils.isEmpty(result.b())) {
                    Logger.e(LOG_TAG, "getEntryGroupMode return null");
                    ToastUtils.showToast(ResourceUtils.n(StringRes6.unknown_error));
                } else {
                    Bundle params = new Bundle();
                    params.putString("url", result.b());
                    LightAppRuntimeReverseInterface lightAppRuntimeReverseInterface = LightAppRuntimeReverseInterface.getInterfaceImpl();
                    lightAppRuntimeReverseInterface.navToCommonWebView(JoinGroupConfirmActivity.this, params);
                }
                JoinGroupConfirmActivity.this.finish();
            }

            @Override
            public void onException(String code, String reason) {
                Logger.g(LOG_TAG, "getEntryGroupMode exception, code:", code, ", reason:", reason);
                progressBar.setVisibility(View.GONE);
                ToastUtils.showError(code, reason);
                JoinGroupConfirmActivity.this.finish();
            }

            @Override
            public void onProgress(Object o, int i) {

            }
        };
        ApiEventListener monitorListener = EventListenerWrapper.b(listener, ApiEventListener.class, this);

        ImRpcHub.v().x().getEntryGroupMode(conversation.conversationId(), monitorListener);
    }


    /**
     * Turns the add button into a join-organization button and sets joinOrgShown, which sends the
     * next QR or topic click to callFetchOrgInviteInfo. A null org name is shown as an empty
     * string.
     */
    private void showJoinOrgTip() {
        this.alertLayout.setVisibility(View.VISIBLE);
        this.joinOrgShown = true;
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setEnabled(true);
        this.addButton.setText(getString(StringRes6.dt_im_join_org));
        String orgName = IMInterface.getInstance().getConversationOrgName(conversation);
        this.joinOrgTip.setText(getString(StringRes6.dt_im_group_join_org_tip, orgName == null ? "" : orgName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the ApplyJoinGroupActivity launch. A successful application closes
        // this screen too, while any other result leaves it open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Fetches an organization invite link for a topic invite, by cid, inviter and thread id, or
     * else by QR code. A non-empty result is opened and this screen finishes. An empty result or
     * an error only toasts, so the user can tap again.
     */
    private void callFetchOrgInviteInfo() {
        final ApiEventListener listener = SpmTracker.a().newCallback(new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String result) {
                if (TextUtils.isEmpty(result)) {
                    Logger4.info("im", LOG_TAG, StringUtils.concat("getOrgInviteInfoByQrcode onDataReceived result is null ", " qrcode:", qrcode, " groupId:", groupId, " cid:", cid));
                    ToastUtils.showToast(getString(StringRes6.unknown_error));
                } else {
                    // The result is parsed as a URI and handed to MainModuleInterface.W0. This is
                    // the only outcome that finishes the screen.
                    MainModuleInterface.getInstance().W0(JoinGroupConfirmActivity.this, Uri.parse(result), null);
                    JoinGroupConfirmActivity.this.finish();
                }
            }

            @Override
            public void onException(String code, String reason) {
                Logger4.info("im", LOG_TAG, StringUtils.concat("getOrgInviteInfoByQrcode onException code:", code, " reason:", reason, " qrcode:", qrcode, " groupId:", groupId, " cid:", cid));
                ToastUtils.showError(code, reason);
            }

            @Override
            public void onProgress(Object o, int i) {

            }
        }, ApiEventListener.class, this);

        if (isTopicGroupInvite()) {
            OrgInviteInfoGetRequest request = new OrgInviteInfoGetRequest();
            request.cid = cid;
            request.inviter = inviter;
            request.threadId = threadId;
            OrgInviteService.getInstance().getOrgInviteInfoOfTopicGroup(request, listener);
        } else {
            OrgInviteService.getInstance().getOrgInviteInfoByQrcode(qrcode, listener);
        }
    }

    /**
     * All views must be bound before parseIntentAndVerify, because it and its callbacks use
     * progressBar, verifyError, groupDesc, addButton and the title views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_join_group_confirm);
        mActionBar.setTitle(StringRes6.confirm_join_group_title);

        groupInfoLayout = (ViewGroup) findViewById(IdRes5.rl_group_info);
        dashedLine = (ImageView) findViewById(IdRes5.im_dashed_line);
        progressBar = (ProgressBar) findViewById(IdRes5.pb_qrcode_confirm);
        verifyError = (TextView) findViewById(IdRes5.tv_verify_error);
        appliedTip = (TextView) findViewById(IdRes5.tv_join_applied);
        rejectReason = (TextView) findViewById(IdRes5.tv_join_reject_reason);
        groupDesc = (TextView) findViewById(IdRes5.tv_group_desc);
        alertLayout = (RelativeLayout) findViewById(IdRes5.rl_alert);
        joinOrgTip = (TextView) findViewById(IdRes5.tv_join_org_tip);
        initReportButton();
        initAddButton();
        initTitleViews();
        initAvatar();
        parseIntentAndVerify();
        hideGroupInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reporter != null) {
            reporter.a();
        }
    }

}
