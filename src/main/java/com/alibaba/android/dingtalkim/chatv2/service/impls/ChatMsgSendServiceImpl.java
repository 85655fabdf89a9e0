/*
 * Sends chat messages for one conversation screen: text typed in the rich input panel, emotions,
 * pictures, videos, local files and overlong text wrapped as a file. createService builds a
 * ChatMessageSender bound to the conversation, and finishCreating looks up the input and list
 * services, so both must run before any send. Text flows sendInputContent → sendTextWithOtherInfo
 * → sendTextInternal, which resolves @-mentions and then edits a message, sends a reply (or a
 * ding-card comment), or sends plain text on a background thread. Picked media flows from
 * handleSendPicture either to ImageSender through sendPictureList or, when videos are included, to
 * sendMediaList. checkSenderValid guards most sends, and lightSendMode swaps in lightweight text
 * and picture sends and drops videos.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.dingtalk.doc.WEDocInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.chat.input.monitor.SendType;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgBurnService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.img.ImageSender;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyInfo;
import com.alibaba.android.dingtalkim.imtools.reply.ReplyHandler;
import com.alibaba.android.dingtalkim.plugininterface.IChatTextPreSendCheckPlugin;
import com.alibaba.android.dingtalkim.ut.SendLinkMsgScene;
import com.alibaba.android.dingtalkim.video.VideoExtendObject;
import com.alibaba.android.dingtalkim.views.VoiceRecordView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.unify.FullFlowStatisticsManager;
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.IOUtils;
import com.alibaba.laiwang.photokit.picker.PhotoPickResult;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageBuilderParam;
import com.laiwang.protocol.android.log.TraceLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.ChatTrace;
import unnamed.MessageTextHelper;
import unnamed.MarkdownParseCacher;
import unnamed.ChatParamsUtil;
import unnamed.MsgContext;
import unnamed.ToastUtils;
import unnamed.RichInputReporter;
import unnamed.DebugFlags;
import unnamed.TimingLogger;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.ChatMessageHelper;
import unnamed.CameraImageHelper;
import unnamed.AbstractChatMsgService;
import unnamed.TempFileHelper;
import unnamed.ListUtils4;
import unnamed.ChatTypeUtils;
import unnamed.NumberUtils2;
import unnamed.PageCallback;
import unnamed.PreSendCheckResult;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.MessageContentUtils;
import unnamed.MediaStatsReporter;
import unnamed.ImFeatureSwitches;
import unnamed.SendStatsReporter;
import unnamed.PrefUtils2;
import unnamed.TextUtilsHelper;

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgSendServiceImpl extends AbstractChatMsgService implements ChatMsgSendService {
    /**
     * Resolved in finishCreating; used only to scroll the message list to the bottom after an
     * input send.
     */
    public ChatMsgListService listService;
    /**
     * When this is null, preSendCheck returns null and sendInputContent treats that as a passed
     * check.
     */
    public IChatTextPreSendCheckPlugin preSendCheckPlugin;
    /**
     * Created in createService and null before it, which the null checks in sendEmotionMessage and
     * checkSenderValid cover; checkSenderValid may rebind it to a newer conversation.
     */
    public ChatMessageSender messageSender;
    /**
     * Supplies the input text, the @-user and @-role maps, and the edit and reply contexts. It
     * stays null until finishCreating; sendTextInternal, clearAtInfo and reportMentionStats return
     * early on null.
     */
    public ChatMsgInputService inputService;
    /**
     * Wall-clock millis of the last completed sendInputContent, written by recordSendTime.
     */
    public long lastTextSendTime;
    /**
     * Kept so that checkVideoNetworkHint can see a dialog already showing and not open a second
     * one.
     */
    public DDAppCompatAlertDialog.Builder videoHintDialog;
    /**
     * Holds the panel's translation text captured on each sendInputContent.
     */
    public String translateText;
    /**
     * Passed as the translate argument whenever sendTextWithOtherInfo sends.
     */
    public String translateRpcStatusFailed = "translate_rpc_status_failed";
    /**
     * When true, text goes through sendLightText, pictures through sendLightPicture, ImageSender
     * gets the flag, and sendVideo sends nothing.
     */
    public boolean lightSendMode = false;
    /**
     * Time of the last accepted handleSendPicture call; 0 means none yet, which turns off the
     * debounce check.
     */
    public long lastPictureSendTime = 0L;

    @Override
    public String getServiceName() {
        return "ChatMsgSendServiceImpl";
    }

    @Override
    public void createService(MsgContext context) {
        super.createService(context);
        // The sender starts bound to the conversation given at creation; checkSenderValid may
        // later reset it to msgContext's current conversation.
        this.messageSender = new ChatMessageSender(context.getConversation());
    }

    @Override
    public void finishCreating() {
        super.finishCreating();
        // From here on sendInputContent dereferences inputService and listService without null
        // checks.
        this.inputService = msgContext.getService(ChatMsgInputService.class);
        this.listService = msgContext.getService(ChatMsgListService.class);
    }

    @Override
    public void sendEmotionMessage(EmotionDetailObject emotion) {
        // Emotions skip the peer check; they are dropped only when the sender does not exist yet.
        if (messageSender != null) {
            messageSender.sendEmotion(emotion);
        }
    }

    @Override
    public void sendInputContent() {
        ChatTrace.getInstance().trace(this.conversation, "send msg");
        final ChatMsgSendService sendService = this;
        // Until the sender has a valid peer, input is kept and an initializing toast is shown.
        if (!sendService.isValidPeer()) {
            ToastUtils.showToast(StringRes6.chat_initing);
            return;
        }
        inputService.resetLastTypingTime();
        RichInputPanel inputPanel = inputService.getInputPanel();
        CharSequence s = inputPanel.getText();
        // Null or whitespace-only input does nothing. The trimmed text is used only for the checks
        // and the length test; the text sent is re-read from the panel below.
        if (s == null) {
            return;
        }
        String content = s.toString().trim();
        if (content.isEmpty()){
            return;
        }
        // A null result (no plugin) counts as passed; a failed result shows its error code and
        // message and keeps the input.
        PreSendCheckResult res = sendService.preSendCheck(content);
        if (res != null && !res.passed) {
            ToastUtils.showCheckFailedToast(res.errorCode, res.errorMessage);
            return;
        }
        final ChatMsgBurnService chatMsgBurnService = msgContext.getService(ChatMsgBurnService.class);
        // When the burn service accepts the content it sends it itself: the input is cleared at
        // once and again in onSuccess, and nothing else in this method runs.
        if (chatMsgBurnService != null && chatMsgBurnService.tryStartBurn(content, new PageCallback() {
            @Override
            public void onException(String errCode, String errorMsg) {
                ToastUtils.showErrorToast(errCode, errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                inputService.clearInputText();
            }
        })) {
            inputService.clearInputText();
            return;
        }
        // The sent text is re-read untrimmed, filtered, and then has doc links handled by the
        // input service.
        String filteredText = MessageTextHelper.filterSendText(inputPanel.getText().toString());
        translateText = inputPanel.getTranslateText().toString();
        final String textWithDocLink = inputService.handleDocLinkInput(filteredText);

        // Rich-text content is sent by the input service; only the draft is cleared here, the
        // input text is left to that service.
        if (inputService.sendIfRichText()) {
            inputService.clearDraftIfHas();
            return;
        }

        // Read only on the reply path; the plain path ignores whether sending worked.
        boolean bSendResult = false;
        if (!inputService.isResponsing()) {
            // The trimmed length decides the route: content one character over
            // ChatTypeUtils.getMaxTextLength() takes the long-text branch.
            if (content.length() <= ChatTypeUtils.getMaxTextLength()) {
                sendService.sendTextWithOtherInfo(textWithDocLink);
            } else {
                RichInputReporter.reportLongText();

                // Overlong text becomes a text file when canSendFileForLongText allows; otherwise
                // a length toast appears and the input stays as typed.
                if (sendService.canSendFileForLongText()) {
                    SpmTracker.getInstance().ctrlClicked("dt_im_long_text_send");
                    sendService.sendTextFile(textWithDocLink);
                } else {
                    ToastUtils.showToast(StringRes6.dt_im_message_taobao_textlength_beyond);
                    return;
                }
            }
        } else {
            // While replying, a false result returns early and leaves input, draft and scroll
            // position untouched.
            bSendResult = sendService.sendTextWithOtherInfo(textWithDocLink);
            if (!bSendResult) {
                return;
            }
        }

        // Clearing, scrolling and the timestamp run only after a send was started on one of the
        // paths above.
        inputService.clearInputText();
        inputService.clearDraftIfHas();

        listService.listViewForceToBottom(ChatMsgPageType.Default, "sendInputContent");
        recordSendTime();
    }

    @Override
    public boolean sendTextWithOtherInfo(String content) {
        // Always clears the @-mention maps once the text is handed off.
        return this.sendTextInternal(content, this.translateRpcStatusFailed, true);
    }


    @Override
    public void sendPicture(final List<String> path, final boolean isOriginPicture) {
        // A null or empty list does nothing, including no tracking event.
        if (path == null || path.isEmpty()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("count", Integer.toString(path.size()));
        params.put("origin", isOriginPicture ? "true" : "false");
        SpmTracker.getInstance().customEvent("chat_photo_button_quicksend_click", params);

        // Paths are wrapped as PhotoPickResult objects with only url set, so media stats are
        // reported on the caller's thread before the worker starts.
        reportMediaSend(toPickResults(path));

        ToastUtils.newThread(ChatMsgActivity.class.getName()).start(new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker because the page or peer can change between
                // scheduling and running.
                if (isDestroyed() || !isValidPeer()) {
                    return;
                }
                // Each picture is followed by a 500 ms sleep, the last one too, so four paths take
                // about 2 s; an interrupt is swallowed and the loop goes on.
                for (String p : path) {
                    startImageSendStats();
                    if (lightSendMode) {
                        messageSender.sendLightPicture(p, isOriginPicture ? 1 : 0);
                    } else {
                        // The full send passes the same path as both the image and its original.
                        messageSender.sendPicture(p, p, null, isOriginPicture ? 1 : 0);
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignore) {
                    }
                }

            }
        });
    }

    @Override
    public void sendTextFile(final String content) {
        // Mentions are cleared on the caller's thread before the file is written.
        this.clearAtInfo();
        ToastUtils.newThread("ChatMsgSendServiceImpl").start(new Runnable() {
            @Override
            public void run() {
                String tempFilePath = TempFileHelper.createTempFilePath(content);

                BufferedWriter out = null;
                try {
                    // The file is overwritten (append false) and closed before sending so its
                    // contents are flushed before the sender reads the path.
                    out = new BufferedWriter(new FileWriter(tempFilePath, false));
                    out.write(content);
                    out.close();
                    // The peer is checked after writing; when invalid, the file is left on disk
                    // and nothing is sent.
                    if (ChatMsgSendServiceImpl.this.checkSenderValid()) {
                        // Only for a non-restricted conversation with sub-conversations enabled
                        // and no sub-conversation on the sender does ChatMessageHelper send with
                        // the conversation; every other case uses the sender directly.
                        if (!ConversationUtils.isRestrictedConversation(getConversation(), true) && FeatureFlags.isSubConversationEnabled()) {
                            if (messageSender.getSubConversation() == null) {
                                ChatMessageHelper.sendFile(messageSender, tempFilePath, getConversation());
                            } else {
                                messageSender.sendFile(tempFilePath);
                            }

                        } else {
                            messageSender.sendFile(tempFilePath);
                        }
                    }
                } catch (IOException e) {
                    // A write failure only prints the stack trace: no file is sent and no toast is
                    // shown.
                    e.printStackTrace();
                } finally {
                    IOUtils.close(out);
                }

            }
        });
    }

    @Override
    public boolean canSendFileForLongText() {
        // True only when the conversation is neither secret nor encrypted and a doc implementation
        // is present.
        return !(ConversationUtils.isSecretConversation(this.conversation) || ConversationUtils.isEncryptedConversation(this.conversation))
                && WEDocInterface.getInstance().hasImpl();
    }


    @Override
    public ChatMessageSender getMessageSender() {
        return messageSender;
    }

    @Override
    public boolean isValidPeer() {
        return checkSenderValid();
    }

    @Override
    public PreSendCheckResult preSendCheck(String content) {
        return preSendCheckPlugin != null ? preSendCheckPlugin.preSendCheck(content) : null;
    }

    @Override
    public void sendLocalFileToSpace(final List<Uri> uris) {
        // Delegates with the activity, fragment and current sender; no peer check is done here.
        CameraImageHelper.sendFilesToSpace(msgContext.activity, msgContext.fragment, messageSender, uris);
    }

    public final void refreshEmotion() {
        // No-op in this service.
    }

    public final void recordSendTime() {
        this.lastTextSendTime = System.currentTimeMillis();
    }

    public final boolean checkSenderValid() {
        // Null before createService, so every guarded send is refused then.
        if (messageSender == null) {
            return false;
        }
        // One repair attempt: rebind to msgContext's current conversation, then re-check, and fail
        // only if the peer is still invalid.
        if (!messageSender.isValidPeer()) {
            messageSender.setConversation(this.msgContext.getConversation());
        }
        if (!messageSender.isValidPeer()) {
            Logger.log("ChatMsgSendServiceImpl", "checkChatMessageSenderValidPeer fail as mMessageSender inValidPeer");
            return false;
        }
        return true;
    }

    @Override
    public void handleSendPicture(Intent data, boolean reportStats) {
        // Defaults to false when the extra is missing.
        final boolean send_origin_picture = data.getBooleanExtra("send_origin_picture", false);
        ArrayList<PhotoPickResult> pictures = null;
        try {
            // Any Throwable here, such as missing extras or an element of another type, is logged
            // and ends the whole call, so the debounce time is not updated.
            pictures = (ArrayList<PhotoPickResult>) data.getExtras().getSerializable("com.workapp.choose.pictire.from.album.results");
        } catch (Throwable e) {
            TraceLogger.log(StringUtils.concat("getSerializable from intent error: ", e.toString()));
            return;
        }

        // Debounce: with an accepted call at t=1000 ms, a call at t=1080 (80 < 100) is dropped,
        // while one at t=1100 proceeds. Dropped calls leave the timestamp unchanged.
        if (lastPictureSendTime != 0) {
            long duration = System.currentTimeMillis() - lastPictureSendTime;
            if (duration < 100) {
                Logger4.log("im", "ChatMsgSendServiceImpl", "handle send pic duplicate: " + (pictures == null ? 0 : pictures.size()));
                return;
            }
        }
        lastPictureSendTime = System.currentTimeMillis();

        // Any video in the list sends the whole list through sendMediaList; unless OSS original
        // video is enabled, the network hint runs first.
        if (!ListUtils4.isEmpty(pictures) && hasVideo(pictures)) {
            Logger4.log("im", "ChatMsgSendServiceImpl", "handle send pic include video: " + pictures.size());
            if (ImFeatureSwitches.isOssOriginVideoEnabled()) {
                sendMediaList(pictures, send_origin_picture);
            } else {
                // A separate final copy is needed because pictures is reassigned above and so
                // cannot be captured by the anonymous listener.
                final ArrayList<PhotoPickResult> finalPictures = pictures;
                checkVideoNetworkHint(send_origin_picture, new SendVideoNetworkHintDialogListener() {
                    @Override
                    public void continueToSend() {
                        sendMediaList(finalPictures, send_origin_picture);
                    }
                });
            }
        } else if (!ListUtils4.isEmpty(pictures)) {
            Logger4.log("im", "ChatMsgSendServiceImpl", "handle send pic: " + pictures.size());

            int size = pictures.size();
            // The compressed flag is true only for original quality without stats reporting:
            // origin=true with reportStats=false gives true, with reportStats=true it gives false.
            sendPicturesInternal(send_origin_picture, send_origin_picture && !reportStats, pictures);
            if (reportStats) {
                SendStatsReporter.report(size, 0);
            }
        } else {
            // With no pick results, the send falls back to the id list; a null list makes
            // sendPicture return, while stats are still reported with size 0.
            ArrayList<String> stringArrayList = data.getExtras().getStringArrayList("choose_picture_ids");

            int size = 0;
            if (stringArrayList != null) {
                size = stringArrayList.size();
            }
            this.sendPicture(stringArrayList, send_origin_picture);
            if (reportStats) {
                SendStatsReporter.report(size, 0);
            }
        }
    }

    public final void sendPicturesInternal(boolean isOriginPicture, boolean isCompressed, List<PhotoPickResult> pictures) {
        sendPictureList(isOriginPicture, isCompressed, pictures);
    }

    public final boolean hasVideo(ArrayList<PhotoPickResult> pictures) {
        for (PhotoPickResult result : pictures) {
            // Type 1 is the value routed to sendVideo elsewhere; null entries are skipped.
            if (result != null && result.type == 1) {
                return true;
            }
        }
        return false;
    }

    public final void checkVideoNetworkHint(boolean originFlag, final SendVideoNetworkHintDialogListener listener) {
        // Continues at once unless sending in original quality, off Wi-Fi, and the user has never
        // confirmed before.
        if (!originFlag || ToastUtils.isWifiConnected(context) || PrefUtils2.getBoolean("pref_key_send_video_network_hint", false)) {
            listener.continueToSend();
            return;
        }

        // While the dialog is showing, this request is dropped and the listener is not called.
        if (videoHintDialog != null && videoHintDialog.isShowing()) {
            return;
        }

        videoHintDialog = new DDAppCompatAlertDialog.Builder(context);
        videoHintDialog.setTitle(StringRes6.dt_im_use_date_to_send_hd_video_tips_title);
        videoHintDialog.setMessage(StringRes6.dt_im_use_date_to_send_hd_video_tips_message);
        // Not cancelable, so back presses and outside taps do not dismiss it; only the two buttons
        // do.
        videoHintDialog.setCancelable(false);
        videoHintDialog.setPositiveButton(StringRes6.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming stores the preference, so later original-quality sends skip the
                // dialog.
                PrefUtils2.putBoolean("pref_key_send_video_network_hint", true);
                listener.continueToSend();
            }
        });
        videoHintDialog.setNegativeButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel sends nothing and leaves the preference unset, so the dialog appears
                // again next time.
                dialog.dismiss();
            }
        });
        videoHintDialog.show();
    }

    public final void reportMediaSend(List<PhotoPickResult> pictures) {
        // Reports nothing when the list is empty or holds only nulls.
        PhotoPickResult sample = null;
        for (PhotoPickResult pickResult : pictures) {
            if (pickResult != null) {
                sample = pickResult;
                break;
            }
        }
        if (sample == null) {
            return;
        }

        int size = pictures.size();
        for (int i = 0; i < size; i++) {
            PhotoPickResult pickResult = pictures.get(i);
            if (pickResult == null) {
                continue;
            }
            // Prefers url and falls back to originUrl; entries with neither are skipped.
            String currentUrl = pickResult.url;
            if (!TextUtils.isEmpty(currentUrl)) {
                currentUrl = pickResult.url;
            } else {
                currentUrl = pickResult.originUrl;
            }
            if (TextUtils.isEmpty(currentUrl)) {
                continue;
            }

            // Each entry starts a full-flow record keyed by the path. measureRes1 is the whole
            // list size, nulls included, and measureRes2 the index: in [null, a, b], a records
            // (3,1) and b records (3,2).
            UnifyStatisticsModel statistics = FullFlowStatisticsManager.getInstance().start(
                    "MediaSend", currentUrl).getFullFlowUnifyStatisticsModel();
            statistics.subType = "im";
            statistics.mime = VoiceRecordView.getMimeType(currentUrl);
            statistics.vipFlag = DebugFlags.isVip() ? "1" : "0";
            statistics.measureRes1 = size;
            statistics.measureRes2 = i;
            File file = new File(currentUrl);
            // Size and step "1" are recorded only for paths that exist as local files.
            if (file.exists()) {
                statistics.totalSize = file.length();
                FullFlowStatisticsManager.getInstance().getStatistics("MediaSend", currentUrl).startStep("1");
            }
            MediaStatsReporter.report(currentUrl, "im", "chatInput", true);
        }
    }

    public final boolean sendTextWithReply(MarkdownReplyInfo replyInfo, @NonNull MessageBuilderParam param, HashMap<String, String> swiftFilePathMap, boolean isClearAt) {
        String textMsg = param.text;
        Map<Long, String> atSomeUids = param.atOpenIds;
        Map<Long, String> atRoleIds = param.atCustomRoleIds;
        // The display text is rebuilt from the raw text by restoring @-user and then @-role
        // markers.
        replyInfo.setDisplayText(TextUtilsHelper.restoreRoleText(StringUtils.restoreAtText(textMsg, atSomeUids), atRoleIds));
        // Ding-card replies skip the reply handler and always count as sent.
        if (isDingCardReply(replyInfo)) {
            sendTextWithDingCard(replyInfo, textMsg, atSomeUids, isClearAt);
            return true;
        }

        ChatMsgMarkdownService markdownService = this.msgContext.getService(ChatMsgMarkdownService.class);
        MarkdownParseCacher parseCache = markdownService != null ? markdownService.getParseCacher() : null;
        ReplyHandler replyHandler = replyInfo.replyHandler;
        // A missing handler counts as sent; a false from the handler returns false and keeps the
        // mention maps.
        boolean sent = replyHandler == null || replyHandler.handleReply(parseCache, this.messageSender, param, swiftFilePathMap);
        if (!sent) {
            return false;
        }

        Logger.log("ChatMsgSendServiceImpl", "sendTextWithOtherInfo() handleReply -> refreshEmotionImpl()");
        this.refreshEmotion();

        if (isClearAt) {
            this.clearAtInfo();
        }
        return true;
    }

    public final void clearAtInfo() {
        // Without an input service there is nothing to clear.
        if (this.inputService == null) {
            return;
        }
        this.inputService.getAtUidMap().clear();
        this.inputService.getAtRoleMap().clear();
    }

    public final boolean isDingCardReply(MarkdownReplyInfo replyInfo) {
        // Only replies from a ding whose source message displays as a V2 ding card, sent or
        // received, qualify.
        if (!replyInfo.fromDing) {
            return false;
        }
        Message replyMsg = replyInfo.getSourceMessage();
        MsgDisplayType type = MessageContentUtils.getDisplayType(replyMsg);
        return type == MsgDisplayType.FromDingCardV2 || type == MsgDisplayType.ToDingCardV2;
    }

    public final void sendTextWithDingCard(MarkdownReplyInfo replyInfo, String textMsg, Map<Long, String> atSomeUids, boolean isClear) {
        Message replyMsg = replyInfo.getSourceMessage();
        MessageContent replyContent = replyMsg.messageContent();
        long dingId;

        // The ding id comes from the card content when it reports type 1600 and is a
        // DingCardContent; otherwise it is parsed from the "dingId" private extension.
        if (replyContent != null && replyContent.type() == 1600 && replyContent instanceof MessageContent.DingCardContent) {
            dingId = ((MessageContent.DingCardContent) replyContent).dingId();
        } else {
            dingId = NumberUtils2.toLong(replyMsg.privateExtension("dingId"));
        }

        // Posted as a comment on the ding through DingInterface rather than as a chat message.
        DingInterface.getInstance().sendDingComment(this.context, textMsg, atSomeUids, dingId);

        Logger.log("ChatMsgSendServiceImpl", "sendTextWithOtherInfo() ,msgDisplayType == MsgDisplayType.FromDingCardV2 or ToDingCardV2 -> refreshEmotionImpl()");

        this.refreshEmotion();

        if (isClear) {
            this.clearAtInfo();
        }
    }

    public final boolean sendTextInternal(String textMsg, @Nullable String translate, final boolean isClearAt) {
        // Without an input service nothing is sent, which callers see as a failed send.
        if (this.inputService == null) {
            return false;
        }

        // Fresh maps receive the mentions found while markers are replaced, so the background send
        // keeps them after clearAtInfo empties the input service's maps.
        final HashMap<String, String> atUidMap = new HashMap<>();
        final HashMap<String, String> atCustomRoleIdMap = new HashMap<>();
        final String finalText = TextUtilsHelper.replaceRoleText(
                ChatTypeUtils.replaceAtUids(textMsg, this.inputService.getAtUidMap(), atUidMap),
                this.inputService.getAtRoleMap(), atCustomRoleIdMap);

        boolean ret = true;
        final Conversation conv = this.msgContext.getConversation();

        // Edit mode takes precedence over reply mode; mentions are cleared only if the edit
        // succeeds.
        if (this.inputService.hasEditMsgContext()) {
            MessageBuilderParam param = ChatMessageSender.buildParam(finalText, atUidMap, atCustomRoleIdMap);
            ret = this.inputService.editMsg(param, null);
            if (ret && isClearAt) {
                this.clearAtInfo();
            }
            return ret;
        }

        // Replying without a reply context falls through to a plain send.
        if (this.inputService.isResponsing()) {
            MarkdownReplyInfo replyInfo = this.inputService.getReplyMsgContext();
            if (replyInfo != null) {
                ret = sendTextWithReply(replyInfo, ChatMessageSender.buildParam(finalText, atUidMap, atCustomRoleIdMap), null, isClearAt);
                RichInputReporter.reportSend(this.msgContext, SendType.TEXT, false, true, false);
                return ret;
            }
        }

        // Must run before clearAtInfo, since it reads the input service's mention maps.
        reportMentionStats();

        if (isClearAt) {
            clearAtInfo();
        }

        // On this path the method returns true as soon as the send is scheduled; the outcome on
        // the worker is not reported back.
        ToastUtils.newThread(ChatMsgActivity.class.getName()).start(new Runnable() {

            @Override
            public void run() {
                MessageBuilderParam param = ChatMessageSender.buildParam(finalText, atUidMap, atCustomRoleIdMap);
                if (ChatMsgSendServiceImpl.this.checkSenderValid()) {
                    if (lightSendMode) {
                        messageSender.sendLightText(param);
                    } else {
                        ChatMsgUserService msgUserService = msgContext.getService(ChatMsgUserService.class);
                        UserProfileObject uNick = msgUserService != null ? msgUserService.getSingleChatUserProfile() : null;
                        // The special-peer choice depends on the conversation and, when a user
                        // service exists, the single-chat profile.
                        if (!ChatTypeUtils.isSpecialPeer(conv, uNick)) {
                            messageSender.sendText(param, (HashMap) null);
                        } else {
                            messageSender.sendTextToSpecialPeer(param, (HashMap) null);
                        }
                        // Link reporting and send-duration statistics run only for full, not
                        // light, sends.
                        ChatParamsUtil.reportLinkMessage(conv, finalText, SendLinkMsgScene.IM);
                        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
                        statistics.startOffLineDurationStatistics("sendText");
                        statistics.startDurationStatistics("DD", "sendText", "totalTime");
                        TimingLogger.log("sendText", "sending(发送文字-文字成功) start :" + System.currentTimeMillis());
                    }
                }
            }
        });

        return ret;
    }

    public final void sendMediaList(final List<PhotoPickResult> mediaList, final boolean isOriginPicture) {
        ToastUtils.newThread(ChatMsgActivity.class.getName()).start(new Runnable() {
            @Override
            public void run() {
                // total counts every entry, nulls included, while videoCount counts type 1 only:
                // [image, video, null] reports (3, 1). Entries of other types are not sent but
                // still wait 500 ms.
                int total = mediaList != null ? mediaList.size() : 0;
                int videoCount = 0;
                for (PhotoPickResult result : mediaList) {
                    if (result == null) {
                        continue;
                    }
                    if (result.type == 1) {
                        videoCount++;
                        sendVideo(result, isOriginPicture);
                    } else if (result.type == 0) {
                        sendImage(result, isOriginPicture);
                    }

                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException localInterruptedException) {
                    }
                }
                SendStatsReporter.report(total, videoCount);
            }
        });
    }

    public final void sendVideo(PhotoPickResult result, boolean isOriginPicture) {
        // Duration statistics start even in light mode, where the video is then dropped.
        startImageSendStats();
        if (lightSendMode) {
            return;
        }

        Object object = result.extension;
        // Only an extension of type VideoExtendObject carries size, duration and dimensions;
        // anything else is dropped silently.
        if (object instanceof VideoExtendObject) {
            VideoExtendObject extendObject = (VideoExtendObject) object;
            if (checkSenderValid()) {
                String path = result.url;
                String coverPicPath = extendObject.picUrl;

                // result.url is the video path and the extension's picUrl is its cover.
                messageSender.sendVideo(path, null,
                        extendObject.size, extendObject.duration, extendObject.width,
                        extendObject.height, coverPicPath, null, isOriginPicture);
            } else {
                Logger4.log("im", null, "ChatMsgActivity [sendCommonVideo] but peer invalid");
            }
        }
    }

    public final void sendImage(PhotoPickResult result, boolean isOriginPicture) {
        // The peer check comes before the null check, so an invalid peer refuses even a null
        // result.
        if (!checkSenderValid()) {
            return;
        }

        if (result == null) {
            return;
        }
        startImageSendStats();

        if (lightSendMode) {
            // Quality flag 1 when original quality was requested or the picture is not compressed:
            // origin=false with isCompressed=true gives 0.
            messageSender.sendLightPicture(result.url, isOriginPicture || !result.isCompressed ? 1 : 0);
        } else {
            // A missing originUrl is filled in from url on the result object itself.
            if (TextUtils.isEmpty(result.originUrl)) {
                result.originUrl = result.url;
            }
            messageSender.sendPicture(result.url, result.originUrl, result.fileName, isOriginPicture || !result.isCompressed ? 1 : 0);
        }
    }

    public final List<PhotoPickResult> toPickResults(List<String> pathList) {
        List<PhotoPickResult> results = new ArrayList<PhotoPickResult>(pathList.size());
        for (String path : pathList) {
            // Empty or null paths are skipped, so the result can be shorter than the input.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            PhotoPickResult result = new PhotoPickResult();
            result.url = path;
            results.add(result);
        }
        return results;
    }

    public final void sendPictureList(boolean isOriginPicture, boolean isCompressed, List<PhotoPickResult> pictures) {
        if (pictures == null || pictures.isEmpty()) {
            return;
        }
        boolean compressed = isCompressed;
        final List<PhotoPickResult> sendPictures = pictures;
        // A new ImageSender is built per call with the current sender and light-mode flag.
        ImageSender sender = new ImageSender(context, this.messageSender, this.lightSendMode);
        ImageSender.OnPictureSendListener listener = new ImageSender.OnPictureSendListener() {
            @Override
            public void onStartSendPictures(List<PhotoPickResult> pictures) {
            }

            @Override
            public void onPostSendPictures(List<PhotoPickResult> pictures) {
            }

            @Override
            public void oBeforeSendPictures(List<PhotoPickResult> pictures) {
                reportMediaSend(pictures);
            }
        };
        sender.setOnPictureSendListener(listener).sendPictures(isOriginPicture, compressed, sendPictures, null);
    }

    public final void reportMentionStats() {
        // Reports only when the feature flag is on and at least one user or role was mentioned.
        if (!FeatureFlags.isMentionStatsEnabled()) {
            return;
        }
        if (inputService == null) {
            return;
        }
        Map<Long, String> atUids = inputService.getAtUidMap();
        Map<Long, String> atRoles = inputService.getAtRoleMap();
        if (atUids.size() <= 0 && atRoles.size() <= 0) {
            return;
        }

        // Key 10 in the user map gives the label "all" and takes precedence; otherwise any role
        // gives "role", two or more users give "multiple", and one user gives "one". Users {5,7}
        // give "multiple"; user {5} with role {3} gives "role".
        boolean atAll = atUids.containsKey(10L);
        boolean atMany = !atUids.containsKey(10L) && atUids.size() >= 2;
        boolean atRole = atRoles.size() > 0;
        HashMap<String, String> data = new HashMap<>();
        if (atAll) {
            data.put("from", "all");
        } else {
            if (atRole) {
                data.put("from", "role");
            } else if (atMany) {
                data.put("from", "multiple");
            } else {
                data.put("from", "one");
            }
        }
        SpmTracker.getInstance().ctrlClicked("groupchat_mention", data);
    }

    public final void startImageSendStats() {
        // Starts offline and online duration timers for "sendImage"; called once per picture or
        // video.
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        statistics.startOffLineDurationStatistics("sendImage");
        statistics.startDurationStatistics("DD", "sendImage", "totalTime");
        Logger.log("ChatMsgSendServiceImpl", "sending(发送图片-图片成功) start :" + System.currentTimeMillis());
    }

    /**
     * Called by checkVideoNetworkHint either at once or after the user confirms the dialog; never
     * called on cancel.
     */
    public interface SendVideoNetworkHintDialogListener {
        void continueToSend();
    }
}
