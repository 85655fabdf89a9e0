/*
 * Stand-in for the minutes server's portal service (PortalMinutesI, reached through
 * ServiceLocator). It runs in the app's process and keeps the minutes in memory, starting empty:
 * minutes handed to it with addMinutes, and the recordings that the app reports ended (stopRecord of
 * FlashMinutesAppV2I), are listed newest first, page by page (the offset is the
 * position of the next page), found by uuid and by the call or meeting they were recorded in.
 * The transcript of a minutes (its paragraphs, handed to it with addParagraphs; the app's
 * recordings are silent, so they have none) is served page by page (MinutesAppI), and so is its
 * translation into a language (handed to it with addTranslation; it translates nothing itself, so a
 * language it keeps no translation of is refused). It offers the source language and the languages
 * of the translations it keeps; a translation language is unpaid (commerce status 0). It serves the minutes templates handed to it with addTemplate (none at start), and no minutes is paid for: the
 * commerce answer is always unpaid, and a minutes' detail tabs carry the paywall. An export makes a
 * document of a minutes' paragraphs (or of its summary), kept under a new address that it pushes to
 * the minutes pages (FlashPushEventDispatcher) as the export's end. The calls it has no data for
 * (keywords, voice prints, query conditions, the ad slots) are refused; renames and deletes are kept
 * and the user may act on every minutes it keeps. Answers are given on the caller's thread.
 */
package com.alibaba.android.flash.server;

import com.alibaba.android.flash.idl.model.BatchDeleteRequest;
import com.alibaba.android.flash.idl.model.BatchDeleteResponse;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesRequestModel;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;
import com.alibaba.android.flash.idl.model.CheckPermissionRequest;
import com.alibaba.android.flash.idl.model.CheckPermissionResponse;
import com.alibaba.android.flash.idl.model.CheckUserAdminRequest;
import com.alibaba.android.flash.idl.model.CheckUserAdminResponse;
import com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest;
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel;
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel;
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesExportRequestModel;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest;
import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.model.QueryKeywordRequest;
import com.alibaba.android.flash.idl.model.QueryKeywordResponse;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel;
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel;
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersRequestModel;
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel;
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel;
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRpcCallback;

public class MinutesServer implements PortalMinutesI, com.alibaba.android.flash.idl.service.FlashMinutesSummaryAppI,
        com.alibaba.android.teleconf.sdk.idl.service.CallAdminIService,
        com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwpService,
        com.alibaba.android.flash.idl.service.MoziVoicePrintAppI,
        com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I,
        com.alibaba.android.flash.idl.service.MinutesAppI, com.alibaba.android.flash.idl.service.MinutesExportAppI {
    private static final Map<String, PortalTaskModel> MINUTES = new LinkedHashMap<>();
    /** The transcript of each minutes (by its uuid): its paragraphs. */
    private static final Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>> TRANSCRIPTS = new java.util.HashMap<>();
    /** The translations of each minutes (by its uuid), by language key: their paragraphs. */
    private static final Map<String, Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>>> TRANSLATIONS = new java.util.HashMap<>();

    /** The exported documents, by their address: their text. */
    private static final Map<String, String> EXPORTS = new java.util.HashMap<>();
    private static long lastTaskId;

    /** Keeps a minutes record (a finished recording) under its uuid; a new one gets its number. */
    public static void addMinutes(PortalTaskModel task) {
        synchronized (MINUTES) {
            if (task.taskId == null) {
                task.taskId = ++lastTaskId;
            }
            MINUTES.put(task.uuid, task);
        }
    }

    /** Keeps the transcript of a minutes: its paragraphs. */
    public static void addParagraphs(String taskUuid, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> paragraphs) {
        synchronized (MINUTES) {
            TRANSCRIPTS.put(taskUuid, new ArrayList<>(paragraphs));
        }
    }

    /** The minutes templates offered, in the order they were handed over. */
    private static final List<com.alibaba.android.flash.idl.model.TemplateBriefInfoModel> TEMPLATES = new ArrayList<>();

    /** Keeps a minutes template, offered to every user. */
    public static void addTemplate(com.alibaba.android.flash.idl.model.TemplateBriefInfoModel template) {
        synchronized (MINUTES) {
            TEMPLATES.add(template);
        }
    }

    /** Keeps the translation of a minutes into a language (its key, such as "en"): its paragraphs. */
    public static void addTranslation(String taskUuid, String lang, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> paragraphs) {
        synchronized (MINUTES) {
            TRANSLATIONS.computeIfAbsent(taskUuid, k -> new java.util.HashMap<>()).put(lang, new ArrayList<>(paragraphs));
        }
    }

    /** Empties the store (a test starts from an empty server). */
    public static void clear() {
        synchronized (MINUTES) {
            MINUTES.clear();
            TRANSCRIPTS.clear();
            TRANSLATIONS.clear();
            TEMPLATES.clear();
            EXPORTS.clear();
        }
    }

    /** The text of the document exported to the address; null when none was. */
    public static String exportedDocument(String address) {
        synchronized (MINUTES) {
            return EXPORTS.get(address);
        }
    }

    private static PortalTaskModel findByTaskId(Long taskId) {
        synchronized (MINUTES) {
            for (PortalTaskModel task : MINUTES.values()) {
                if (task.taskId != null && task.taskId.equals(taskId)) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the exported document of a minutes under a new address and pushes its end to the
     * minutes pages (the export notice), as the server does once a document is made.
     */
    private static String export(PortalTaskModel task, String text) {
        String address;
        synchronized (MINUTES) {
            address = "https://minutes.example/app/export/" + task.uuid + "/" + (EXPORTS.size() + 1);
            EXPORTS.put(address, text);
        }
        com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher.getInstance()
                .post(new unnamed.FlashEventWrapper.ExportEvent(task, address));
        return address;
    }

    /** The minutes kept, newest first. */
    private static List<PortalTaskModel> newestFirst() {
        List<PortalTaskModel> list;
        synchronized (MINUTES) {
            list = new ArrayList<>(MINUTES.values());
        }
        list.sort(Comparator.comparing((PortalTaskModel t) -> t.startTime == null ? 0L : t.startTime).reversed());
        return list;
    }

    private static int start(String offset) {
        try {
            return offset == null ? 0 : Math.max(0, Integer.parseInt(offset));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void listHomePageMinutes(ListHomePageMinutesRequestModel request, RequestCallback<ListHomePageMinutesResponseModel> callback) {
        List<PortalTaskModel> all = newestFirst();
        int from = Math.min(start(request.offset), all.size());
        int to = Math.min(all.size(), from + (request.pageSize == null ? all.size() : request.pageSize));
        ListHomePageMinutesResponseModel response = new ListHomePageMinutesResponseModel();
        response.itemList = new ArrayList<>(all.subList(from, to));
        response.offset = String.valueOf(to);
        response.hasMore = to < all.size();
        callback.onLoadSuccess(response);
    }

    /** As the home list, of the given business types only (all when none is given). */
    @Override
    public void listAllMinutes(ListAllMinutesRequestModel request, RequestCallback<ListAllMinutesResponseModel> callback) {
        List<PortalTaskModel> all = new ArrayList<>();
        for (PortalTaskModel task : newestFirst()) {
            if (request.bizTypeList == null || request.bizTypeList.isEmpty()
                    || request.bizTypeList.contains(parse(task.businessType))) {
                all.add(task);
            }
        }
        int from = Math.min(start(request.offset), all.size());
        int to = Math.min(all.size(), from + (request.pageSize == null ? all.size() : request.pageSize));
        ListAllMinutesResponseModel response = new ListAllMinutesResponseModel();
        response.itemList = new ArrayList<>(all.subList(from, to));
        response.offset = String.valueOf(to);
        response.hasMore = to < all.size();
        callback.onLoadSuccess(response);
    }

    private static Integer parse(String value) {
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The minutes recorded in the given calls or meetings. */
    @Override
    public void batchQueryBizMinutes(BatchQueryBizMinutesRequestModel request, BaseRpcCallback<BatchQueryBizMinutesResponseModel> callback) {
        BatchQueryBizMinutesResponseModel response = new BatchQueryBizMinutesResponseModel();
        response.itemList = new ArrayList<>();
        for (PortalTaskModel task : newestFirst()) {
            if (request != null && request.bizIdList != null && request.bizIdList.contains(task.bizId)) {
                response.itemList.add(task);
            }
        }
        callback.onLoadSuccess(response);
    }

    /**
     * The minutes of a uuid; data is null when none has it. Its detail tabs, when asked for: the
     * text ("content") and the info; as no minutes is paid for, the text tab carries the paywall.
     */
    @Override
    public void minutesDetailV2(MinutesDetailRequestV2 request, RequestCallback<MinutesTaskDetailModelV2> callback) {
        MinutesTaskDetailModelV2 result = new MinutesTaskDetailModelV2();
        synchronized (MINUTES) {
            result.data = request == null ? null : MINUTES.get(request.uuid);
        }
        if (result.data != null && Boolean.TRUE.equals(request.enableMinutesDetailTab)) {
            com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel wall =
                    new com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel();
            wall.title = "The AI minutes service is not paid for";
            wall.desc = "Pay for it to use the paid functions of these minutes";
            wall.buttonType = 0;
            wall.buttonText = "Pay";
            result.tabList = new com.alibaba.android.flash.idl.model.MinutesTabConfigModel();
            result.tabList.tabInfoList = new ArrayList<>();
            result.tabList.tabInfoList.add(tab("content", wall));
            result.tabList.tabInfoList.add(tab("info", null));
            result.tabList.defaultSelectTabId = "content";
        }
        callback.onLoadSuccess(result);
    }

    private static com.alibaba.android.flash.idl.model.MinutesTabInfoModel tab(String id,
            com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel wall) {
        com.alibaba.android.flash.idl.model.MinutesTabInfoModel tab = new com.alibaba.android.flash.idl.model.MinutesTabInfoModel();
        tab.tabId = id;
        tab.commerceWallModel = wall;
        return tab;
    }

    private static void refuse(RequestCallback<?> callback) {
        callback.onException("501", "not available on this server", null);
    }

    @Override
    public void getHomePageQueryConditionInfo(GetHomePageQueryConditionInfoRequestModel request, RequestCallback<GetHomePageQueryConditionInfoResponseModel> callback) {
        refuse(callback);
    }

    @Override
    public void listVoicePrintSpeakers(ListVoicePrintSpeakersRequestModel request, RequestCallback<ListVoicePrintSpeakersResponseModel> callback) {
        refuse(callback);
    }

    @Override
    public void manualStartVoicePrintIdentify(ManualStartVoicePrintIdentifyRequestModel request, RequestCallback<ManualStartVoicePrintIdentifyResponseModel> callback) {
        refuse(callback);
    }

    @Override
    public void moveOutTempStorage(MoveOutTempStorageRequest request, RequestCallback<MoveOutTempStorageResponse> callback) {
        refuse(callback);
    }

    @Override
    public void queryKeywords(QueryKeywordRequest request, RequestCallback<QueryKeywordResponse> callback) {
        refuse(callback);
    }

    /** Renames the minutes of the uuid; refused for minutes it does not keep. */
    @Override
    public void updateMinutesTitle(UpdateMinutesTitleRequestModel request, RequestCallback<UpdateMinutesTitleResponseModel> callback) {
        PortalTaskModel task;
        synchronized (MINUTES) {
            task = request == null ? null : MINUTES.get(request.uuid);
            if (task != null) {
                task.title = request.title;
            }
        }
        if (task == null) {
            callback.onException("404", "no such minutes", null);
            return;
        }
        UpdateMinutesTitleResponseModel response = new UpdateMinutesTitleResponseModel();
        response.title = task.title;
        callback.onLoadSuccess(response);
    }

    /** Deletes the minutes of the given uuids that it keeps; answers the uuids deleted. */
    @Override
    public void batchDeleteTaskV2(BatchDeleteRequest request, RequestCallback<BatchDeleteResponse> callback) {
        BatchDeleteResponse response = new BatchDeleteResponse();
        response.uuids = new ArrayList<>();
        synchronized (MINUTES) {
            for (String uuid : request == null || request.uuids == null ? new ArrayList<String>() : request.uuids) {
                if (MINUTES.remove(uuid) != null) {
                    response.uuids.add(uuid);
                }
            }
        }
        callback.onLoadSuccess(response);
    }

    /** The user may act on the minutes this server keeps (it knows no other users). */
    @Override
    public void checkPermission(CheckPermissionRequest request, RequestCallback<CheckPermissionResponse> callback) {
        CheckPermissionResponse response = new CheckPermissionResponse();
        synchronized (MINUTES) {
            response.hasPermission = request != null && MINUTES.containsKey(request.uuid);
        }
        callback.onLoadSuccess(response);
    }

    @Override
    public void checkUserAdmin(CheckUserAdminRequest request, RequestCallback<CheckUserAdminResponse> callback) {
        refuse(callback);
    }

    @Override
    public void deleteTaskV2(DeleteMinutesTaskRequest request, RequestCallback<Void> callback) {
        refuse(callback);
    }

    /**
     * Exports the text of a minutes (of its number) as a document: its paragraphs in time order,
     * each with its start time and speaker when asked for, in the language asked for (a language
     * without a kept translation is refused). Answers 200 and pushes the document's address.
     */
    @Override
    public void exportToDingDoc(MinutesExportRequestModel request, RequestCallback<MinutesCommonResponseModel> callback) {
        PortalTaskModel task = request == null ? null : findByTaskId(request.taskId);
        if (task == null) {
            callback.onException("404", "no such minutes", null);
            return;
        }
        List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> kept;
        synchronized (MINUTES) {
            Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>> byLang = TRANSLATIONS.get(task.uuid);
            kept = request.targetLang == null ? TRANSCRIPTS.get(task.uuid) : byLang == null ? null : byLang.get(request.targetLang);
        }
        if (kept == null && request.targetLang != null) {
            refuse(callback);
            return;
        }
        StringBuilder text = new StringBuilder(task.title == null ? "" : task.title).append('\n');
        for (com.alibaba.android.flash.idl.model.MinutesParagraphModel paragraph : paragraphPage(kept, 0L, null).itemList) {
            if (Boolean.TRUE.equals(request.timestamp)) {
                text.append(paragraph.startTime / 60_000).append(':').append(String.format(java.util.Locale.ROOT, "%02d", paragraph.startTime / 1000 % 60)).append(' ');
            }
            if (Boolean.TRUE.equals(request.speaker) && paragraph.uid != null) {
                text.append(paragraph.uid).append(": ");
            }
            text.append(paragraph.paragraph).append('\n');
        }
        MinutesCommonResponseModel response = new MinutesCommonResponseModel();
        response.statusCode = 200;
        callback.onLoadSuccess(response);
        export(task, text.toString());
    }

    /** Exports the summary of a minutes (of its number) as a document; a minutes without a summary has none to export. */
    @Override
    public void exportFulltextSummary(com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel request,
            RequestCallback<com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel> callback) {
        PortalTaskModel task = request == null ? null : findByTaskId(request.taskId);
        if (task == null) {
            callback.onException("404", "no such minutes", null);
            return;
        }
        com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel response =
                new com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel();
        if (task.fullTextSummary == null || task.fullTextSummary.isEmpty()) {
            response.code = 404;
            response.cause = "no summary";
            callback.onLoadSuccess(response);
            return;
        }
        response.code = 200;
        callback.onLoadSuccess(response);
        export(task, task.fullTextSummary);
    }

    @Override
    public void queryTemplateBrief(com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest request,
            RequestCallback<com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel> callback) {
        com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel response =
                new com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel();
        synchronized (MINUTES) {
            response.data = new ArrayList<>(TEMPLATES);
        }
        callback.onLoadSuccess(response);
    }

    @Override
    public void getAdContent(com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel> callback) {
        refuse(callback);
    }

    @Override
    public void confirmAdContent(com.alibaba.android.teleconf.sdk.idl.model.ConfirmAdContentReqModel request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.model.ResultModel> callback) {
        refuse(callback);
    }

    /** The paywall state of a minutes: nothing is paid for on this server. */
    @Override
    public void getMinutesCommerce(com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel request,
            RequestCallback<com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel> callback) {
        com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel response =
                new com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel();
        response.paid = false;
        callback.onLoadSuccess(response);
    }

    // Voice prints are not available on this server: every voice print call is refused.
    @Override
    public void toggleVoicePrint(com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void uploadVoicePrint(com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void authorizeVoicePrint(com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void clearVoicePrint(com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void getVoicePrintConfig(com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void getVoicePrintInfo(com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel request, RequestCallback<com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel> callback) {
        refuse(callback);
    }

    /**
     * A recording ended: it is kept as a minutes under its uuid, from its start time, of its length,
     * made by the signed-in user.
     */
    @Override
    public void stopRecord(com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel request,
            RequestCallback<com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel> callback) {
        if (request == null || request.uuid == null) {
            callback.onException("400", "no recording", null);
            return;
        }
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = request.uuid;
        task.startTime = request.startTime;
        task.duration = request.duration;
        task.endTime = System.currentTimeMillis();
        task.flashUserInfo = new com.alibaba.android.dingtalk.userbase.model.UserProfileObject();
        task.flashUserInfo.uid = com.alibaba.wukong.auth.AuthService.getInstance().getOpenId();
        addMinutes(task);
        callback.onLoadSuccess(new com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel());
    }

    // Language changes, file commits, custom extensions, record starts and minutes ends carry no
    // data that this server keeps: they are refused.
    @Override
    public void changeSourceLang(com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void changeTranslateLang(com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void commitFile(com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void getMinutesCustomExtension(com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionResponseModel> callback) {
        refuse(callback);
    }

    @Override
    public void startRecord(com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel> callback) {
        refuse(callback);
    }

    @Override
    public void endMinutes(com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel request, RequestCallback<com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel> callback) {
        refuse(callback);
    }

    /**
     * A page of the transcript of a minutes, in time order, from the given start time on (after the
     * given paragraph); an empty page for minutes without a transcript.
     */
    @Override
    public void minutesParagraphList(com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel request,
            RequestCallback<com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel> callback) {
        List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> kept;
        synchronized (MINUTES) {
            kept = TRANSCRIPTS.get(request.taskUuid);
        }
        callback.onLoadSuccess(paragraphPage(kept, request.startTime, request.pageSize));
    }

    /** A page of paragraphs in time order, from the given start time on, at most pageSize long. */
    private static com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel paragraphPage(
            List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> kept, Long startTime, Integer pageSize) {
        List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> all = new ArrayList<>();
        synchronized (MINUTES) {
            long from = startTime == null ? 0L : startTime;
            for (com.alibaba.android.flash.idl.model.MinutesParagraphModel paragraph : kept == null
                    ? new ArrayList<com.alibaba.android.flash.idl.model.MinutesParagraphModel>() : kept) {
                if (paragraph.startTime != null && paragraph.startTime >= from) {
                    all.add(paragraph);
                }
            }
        }
        all.sort(Comparator.comparing((com.alibaba.android.flash.idl.model.MinutesParagraphModel p) -> p.startTime));
        int size = pageSize == null ? all.size() : Math.min(all.size(), pageSize);
        com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel response =
                new com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel();
        response.itemList = new ArrayList<>(all.subList(0, size));
        response.hasNext = size < all.size();
        return response;
    }

    /** A page of the kept translation of a minutes into the target language; refused when none is kept. */
    @Override
    public void minutesParagraphTranslateList(com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel request,
            RequestCallback<com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel> callback) {
        List<com.alibaba.android.flash.idl.model.MinutesParagraphModel> kept;
        synchronized (MINUTES) {
            Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>> byLang = TRANSLATIONS.get(request.taskUuid);
            kept = byLang == null ? null : byLang.get(request.targetLang);
        }
        if (kept == null) {
            refuse(callback);
            return;
        }
        callback.onLoadSuccess(paragraphPage(kept, request.startTime, request.pageSize));
    }

    @Override
    public void minutesRealtimeSupportLanguages(com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageRequestModel request,
            RequestCallback<com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel> callback) {
        refuse(callback);
    }

    /**
     * The languages minutes can be shown in: the source language first when asked for (open to all),
     * then the languages of the translations kept, in key order (unpaid). Each is named in the
     * device's language.
     */
    @Override
    public void minutesSupportLanguages(com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel request,
            RequestCallback<com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel> callback) {
        java.util.TreeSet<String> keys = new java.util.TreeSet<>();
        synchronized (MINUTES) {
            for (Map<String, List<com.alibaba.android.flash.idl.model.MinutesParagraphModel>> byLang : TRANSLATIONS.values()) {
                keys.addAll(byLang.keySet());
            }
        }
        com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel response =
                new com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel();
        response.languages = new ArrayList<>();
        if (Boolean.TRUE.equals(request.needReturnSource) && request.sourceLang != null) {
            keys.remove(request.sourceLang);
            response.languages.add(language(request.sourceLang, 1));
        }
        for (String key : keys) {
            response.languages.add(language(key, 0));
        }
        callback.onLoadSuccess(response);
    }

    private static com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel language(String key, int commerceStatus) {
        com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel language = new com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel();
        language.langKey = key;
        language.langText = java.util.Locale.forLanguageTag(key).getDisplayLanguage();
        language.commerceStatus = commerceStatus;
        return language;
    }
}
