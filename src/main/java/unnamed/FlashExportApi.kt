/*
 * Wraps a set of remote minutes, voice print, commerce, export and ad operations behind one static
 * entry point each, turning the caller's DDCallback into a dedicated RequestCallback adapter. Each
 * companion function looks up a service interface through ServiceLocator.sapp, builds a fresh
 * adapter around the callback and passes the request to one service method unchanged. Each adapter
 * logs a fixed label under the FlashRpc tag. It then hands the result to ResultDispatch.success,
 * or hands an ApiError built from the error code and reason to ResultDispatch.failure. The file
 * keeps no state of its own and imposes no call order, so any sequencing between operations is up
 * to callers. A few adapters do more: the two list adapters turn a null result into a failure and
 * track errors, and the voice print authorization adapter can show an error toast gated by
 * isValidCode.
 */
package unnamed

import com.alibaba.android.flash.idl.model.BatchDeleteRequest
import com.alibaba.android.flash.idl.model.BatchDeleteResponse
import com.alibaba.android.flash.idl.model.CheckPermissionRequest
import com.alibaba.android.flash.idl.model.CheckPermissionResponse
import com.alibaba.android.flash.idl.model.CheckUserAdminRequest
import com.alibaba.android.flash.idl.model.CheckUserAdminResponse
import com.alibaba.android.flash.idl.model.DeleteMinutesTaskRequest
import com.alibaba.android.flash.idl.model.DentryCreateRequest
import com.alibaba.android.flash.idl.model.DentryCreateResponse
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationRequest
import com.alibaba.android.flash.idl.model.DentrySpaceAuthenticationResponse
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoRequestModel
import com.alibaba.android.flash.idl.model.GetHomePageQueryConditionInfoResponseModel
import com.alibaba.android.flash.idl.model.GetMinutesCommerceRequestModel
import com.alibaba.android.flash.idl.model.GetMinutesCommerceResponseModel
import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportRequestModel
import com.alibaba.android.flash.idl.model.MinutesFulltextSummaryExportResponseModel
import com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.flash.idl.model.MoveOutTempStorageRequest
import com.alibaba.android.flash.idl.model.MoveOutTempStorageResponse
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel
import com.alibaba.android.flash.idl.model.QueryKeywordRequest
import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.flash.idl.model.ReportScreenUpperRequestModel
import com.alibaba.android.flash.idl.model.ReportScreenUpperResponseModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleRequestModel
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersRequestModel
import com.alibaba.android.flash.idl.model.voice.ListVoicePrintSpeakersResponseModel
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyResponseModel
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziAuthorizeVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziUploadVoicePrintResultModel
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwp
import com.alibaba.android.flash.idl.service.FlashMinutesCommerceLwpService
import com.alibaba.android.flash.idl.service.FlashMinutesSummaryAppI
import com.alibaba.android.flash.idl.service.MinutesAppI
import com.alibaba.android.flash.idl.service.MinutesExportAppI
import com.alibaba.android.flash.idl.service.MinutesFileI
import com.alibaba.android.flash.idl.service.MoziVoicePrintAppI
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommitFileResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeSourceLangResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.GetMinutesCustomExtensionResponseModel
import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageRequestModel
import com.alibaba.android.teleconf.sdk.idl.MinutesRealtimeLanguageResponseModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel
import com.alibaba.android.teleconf.sdk.idl.model.ConfirmAdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.ResultModel
import com.alibaba.android.teleconf.sdk.idl.service.CallAdminIService
import com.alibaba.android.teleconf.sdk.idl.service.MoziBmsStatisticsI
import com.alibaba.dingtalk.holmesinterface.HolmesLevel

/**
 * Has no instance members; callers reach every operation through the companion object, for example
 * FlashExportApi.deleteTask(request, callback), without creating an instance.
 */
class FlashExportApi {

    /**
     * None of these functions returns a value; in this file the caller learns the outcome only
     * through the DDCallback it supplies, reached through the nested adapter classes below.
     */
    companion object {

        /**
         * Routes to FlashMinutesSummaryAppI.queryTemplateBrief, the only call on that interface
         * here; QueryTemplateBriefCallback forwards the response or an ApiError to the non-null
         * callback.
         */
        fun queryTemplateBrief2(param: MoziTemplateBriefQueryRequest, callback: DDCallback<MoziTemplateBriefQueryResponseModel>) {
            ServiceLocator.sapp(FlashMinutesSummaryAppI::class.java).queryTemplateBrief(param, QueryTemplateBriefCallback(callback))
        }

        /**
         * Unlike most entry points, this one accepts a null callback and passes it straight into
         * ReportScreenUpperCallback, whose field is nullable too. A caller with no use for the
         * result may pass null, and the null case is left to ResultDispatch.
         */
        fun reportScreenUpper2(param: ReportScreenUpperRequestModel, callback: DDCallback<ReportScreenUpperResponseModel>?) {
            ServiceLocator.sapp(FlashMinutesCommerceLwp::class.java).reportScreenUpper(param, ReportScreenUpperCallback(callback))
        }

        /**
         * 修改转写源语言
         */
        fun changeSourceLang2(param: ChangeSourceLangRequestModel, callback: DDCallback<ChangeSourceLangResultModel>) {
            // Goes to FlashMinutesAppV2I from the mozisdk package. The same interface serves the
            // translate language, file commit, custom extension, start record, stop record and end
            // minutes calls in this object.
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).changeSourceLang(param, ChangeSourceLangCallback(callback))
        }

        /**
         * Sits beside changeSourceLang2 on the same FlashMinutesAppV2I service. The two are
         * independent requests with separate adapters, and nothing here orders or combines them.
         */
        fun changeTranslateLang2(param: ChangeTranslateLangRequestModel, callback: DDCallback<ChangeTranslateLangResultModel>) {
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).changeTranslateLang(param, ChangeTranslateLangCallback(callback))
        }

        /**
         * Sends the commit request through FlashMinutesAppV2I.commitFile. CommitFileCallback logs
         * failures in the labelled "code: …, reason: …" form rather than the bare form most
         * adapters use.
         */
        fun commitFile2(param: CommitFileRequestModel, callback: DDCallback<CommitFileResultModel>) {
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).commitFile(param, CommitFileCallback(callback))
        }

        /**
         * 创建Dentry任务
         */
        fun createDentryTask2(param: DentryCreateRequest, callback: DDCallback<DentryCreateResponse>) {
            // Uses the MinutesFileI service, which authenticateDentrySpace also uses. Each call
            // builds its own adapter, so concurrent create and authenticate requests never share a
            // callback object.
            ServiceLocator.sapp(MinutesFileI::class.java).createDentryTask(param, CreateDentryTaskCallback(callback))
        }

        /**
         * The service method is named dentrySpaceAuthentication, not after this wrapper. The log
         * lines in DentrySpaceAuthenticationCallback use the service name, so search logs for that
         * name.
         */
        fun authenticateDentrySpace(param: DentrySpaceAuthenticationRequest, callback: DDCallback<DentrySpaceAuthenticationResponse>) {
            ServiceLocator.sapp(MinutesFileI::class.java).dentrySpaceAuthentication(param, DentrySpaceAuthenticationCallback(callback))
        }

        /**
         * 获取首页查询条件
         */
        fun getHomePageQueryConditionInfo2(param: GetHomePageQueryConditionInfoRequestModel, callback: DDCallback<GetHomePageQueryConditionInfoResponseModel>) {
            // Asks PortalMinutesI for the home page query conditions. Fourteen entry points in
            // this object go through PortalMinutesI, more than through any other interface.
            ServiceLocator.sapp(PortalMinutesI::class.java).getHomePageQueryConditionInfo(param, GetHomePageQueryConditionInfoCallback(callback))
        }

        /**
         * Goes through FlashMinutesCommerceLwpService, a different interface from the
         * FlashMinutesCommerceLwp used by getScreenInfo2 and reportScreenUpper2. Keep the two
         * apart when moving calls between services.
         */
        fun getMinutesCommerce2(param: GetMinutesCommerceRequestModel, callback: DDCallback<GetMinutesCommerceResponseModel>) {
            ServiceLocator.sapp(FlashMinutesCommerceLwpService::class.java).getMinutesCommerce(param, GetMinutesCommerceCallback(callback))
        }

        /**
         * Fetched from FlashMinutesAppV2I. GetMinutesCustomExtensionCallback passes a null
         * response through to success rather than treating it as a failure, so callers must
         * null-check the data.
         */
        fun getMinutesCustomExtension2(param: GetMinutesCustomExtensionRequestModel, callback: DDCallback<GetMinutesCustomExtensionResponseModel>) {
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).getMinutesCustomExtension(param, GetMinutesCustomExtensionCallback(callback))
        }

        /**
         * Reads screen information from FlashMinutesCommerceLwp, the interface reportScreenUpper2
         * also reports to. This entry point, unlike that one, requires a non-null callback.
         */
        fun getScreenInfo2(param: GetScreenInfoRequestModel, callback: DDCallback<GetScreenInfoResponseModel>) {
            ServiceLocator.sapp(FlashMinutesCommerceLwp::class.java).getScreenInfo(param, GetScreenInfoCallback(callback))
        }

        /**
         * Both list entry points follow the same pattern: record a start event, then request
         * through PortalMinutesI with an adapter that rejects a null result.
         */
        fun listAllMinutes2(param: ListAllMinutesRequestModel, callback: DDCallback<ListAllMinutesResponseModel>) {
            // The start event is recorded before the request is issued. ListAllMinutesCallback
            // later records the matching error event under the same flash_minutes_list category if
            // the call fails.
            FlashTracker.getInstance().track("flash_minutes_list", "list_minutes_start")
            ServiceLocator.sapp(PortalMinutesI::class.java).listAllMinutes(param, ListAllMinutesCallback(callback))
        }

        /**
         * 首页listHomePageMinutes
         */
        fun listHomePageMinutes2(param: ListHomePageMinutesRequestModel, callback: DDCallback<ListHomePageMinutesResponseModel>) {
            // Uses the same category and action as listAllMinutes2, so the tracking data alone
            // does not tell which of the two lists was requested.
            FlashTracker.getInstance().track("flash_minutes_list", "list_minutes_start")
            // ListHomePageMinutesCallback logs a success line. ListAllMinutesCallback dispatches a
            // non-null result without one.
            ServiceLocator.sapp(PortalMinutesI::class.java).listHomePageMinutes(param, ListHomePageMinutesCallback(callback))
        }

        /**
         * 列出声纹用户信息
         */
        fun listVoicePrintSpeakers2(param: ListVoicePrintSpeakersRequestModel, callback: DDCallback<ListVoicePrintSpeakersResponseModel>) {
            // Lists voice print speakers through PortalMinutesI, whereas toggle, upload,
            // authorize, clear, config and info go through MoziVoicePrintAppI.
            ServiceLocator.sapp(PortalMinutesI::class.java).listVoicePrintSpeakers(param, ListVoicePrintSpeakersCallback(callback))
        }

        /**
         * The callback defaults to null, so callers may write
         * startManualVoicePrintIdentify(request) and ignore the outcome. The null is carried into
         * ManualStartVoicePrintIdentifyCallback and on to ResultDispatch.
         */
        fun startManualVoicePrintIdentify(param: ManualStartVoicePrintIdentifyRequestModel, callback: DDCallback<ManualStartVoicePrintIdentifyResponseModel>? = null) {
            ServiceLocator.sapp(PortalMinutesI::class.java).manualStartVoicePrintIdentify(param, ManualStartVoicePrintIdentifyCallback(callback))
        }

        /**
         * minutesDetailV2
         */
        fun getMinutesDetailV2(param: MinutesDetailRequestV2, callback: DDCallback<MinutesTaskDetailModelV2>) {
            // The result type is MinutesTaskDetailModelV2 itself rather than a response wrapper. A
            // null detail is forwarded to success unchanged by MinutesDetailV2Callback.
            ServiceLocator.sapp(PortalMinutesI::class.java).minutesDetailV2(param, MinutesDetailV2Callback(callback))
        }

        /**
         * 获取转写文稿段落列表
         */
        fun listMinutesParagraphs(param: MinutesParagraphRequestModel, callback: DDCallback<MinutesParagraphResponseModel>) {
            // Calls minutesParagraphList on MinutesAppI. listParagraphTranslations delivers the
            // same MinutesParagraphResponseModel type, so a shared handler must know which request
            // it made to tell original paragraphs from translated ones.
            ServiceLocator.sapp(MinutesAppI::class.java).minutesParagraphList(param, MinutesParagraphListCallback(callback))
        }

        /**
         * Delegates to PortalMinutesI.moveOutTempStorage with the request object as given; no
         * field of it is read or checked on this side.
         */
        fun moveOutTempStorage2(param: MoveOutTempStorageRequest, callback: DDCallback<MoveOutTempStorageResponse>) {
            ServiceLocator.sapp(PortalMinutesI::class.java).moveOutTempStorage(param, MoveOutTempStorageCallback(callback))
        }

        /**
         * queryKeywords
         */
        fun queryKeywords2(param: QueryKeywordRequest, callback: DDCallback<QueryKeywordResponse>) {
            // The service method is queryKeywords without the trailing 2, and the log label in
            // QueryKeywordsCallback follows the service name.
            ServiceLocator.sapp(PortalMinutesI::class.java).queryKeywords(param, QueryKeywordsCallback(callback))
        }

        /**
         * 开始录音
         */
        fun startRecord2(param: StartRecordRequestModel, callback: DDCallback<StartRecordResultModel>) {
            // Start and stop are separate FlashMinutesAppV2I calls with separate adapters. Nothing
            // here stops stopRecord2 from being called before startRecord2, or either from being
            // issued twice, so callers must enforce the order.
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).startRecord(param, StartRecordCallback(callback))
        }

        /**
         * 结束录音
         */
        fun stopRecord2(param: StopRecordRequestModel, callback: DDCallback<StopRecordResultModel>) {
            // StopRecordCallback reports the stop outcome on its own, with no link to any earlier
            // start request or its callback.
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).stopRecord(param, StopRecordCallback(callback))
        }

        /**
         * 开关声纹功能
         */
        fun toggleVoicePrint2(param: MoziToggleVoicePrintRequestModel, callback: DDCallback<MoziToggleVoicePrintResultModel>) {
            // Sent to MoziVoicePrintAppI. ToggleVoicePrintCallback only logs and dispatches on
            // error, without the toast that AuthorizeVoicePrintCallback can show.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).toggleVoicePrint(param, ToggleVoicePrintCallback(callback))
        }

        /**
         * updateMinutesTitle
         */
        fun updateMinutesTitle2(param: UpdateMinutesTitleRequestModel, callback: DDCallback<UpdateMinutesTitleResponseModel>) {
            // Forwards the title update to PortalMinutesI. The new title travels inside the
            // request model, and nothing here checks it for empty text.
            ServiceLocator.sapp(PortalMinutesI::class.java).updateMinutesTitle(param, UpdateMinutesTitleCallback(callback))
        }

        /**
         * 录入声纹
         */
        fun uploadVoicePrint2(param: MoziUploadVoicePrintRequestModel, callback: DDCallback<MoziUploadVoicePrintResultModel>) {
            // Upload goes through MoziVoicePrintAppI like toggle, authorize, clear and the two
            // getters, and only the authorize adapter adds user-facing error handling.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).uploadVoicePrint(param, UploadVoicePrintCallback(callback))
        }

        /**
         * 授权声纹使用权限
         */
        fun authorizeVoicePrint2(param: MoziAuthorizeVoicePrintRequestModel, callback: DDCallback<MoziAuthorizeVoicePrintResultModel>) {
            // The adapter for this call may show an error toast itself, so callers should not show
            // a second message when the code passes isValidCode and the reason is non-empty.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).authorizeVoicePrint(param, AuthorizeVoicePrintCallback(callback))
        }

        /**
         * 批量删除任务
         */
        fun batchDeleteTasks(request: BatchDeleteRequest, callback: DDCallback<BatchDeleteResponse>) {
            // Calls batchDeleteTaskV2 on PortalMinutesI. BatchDeleteTaskCallback logs under the
            // label batchDeleteTask, without the V2 suffix.
            ServiceLocator.sapp(PortalMinutesI::class.java).batchDeleteTaskV2(request, BatchDeleteTaskCallback(callback))
        }

        /**
         * 权限检查
         */
        fun checkPermission2(param: CheckPermissionRequest, callback: DDCallback<CheckPermissionResponse>) {
            // Permission results arrive as CheckPermissionResponse. A null response reaches the
            // callback as success, so read its fields only after a null check.
            ServiceLocator.sapp(PortalMinutesI::class.java).checkPermission(param, CheckPermissionCallback(callback))
        }

        /**
         * 检查用户是否为管理员
         */
        fun checkUserAdmin2(param: CheckUserAdminRequest, callback: DDCallback<CheckUserAdminResponse>) {
            // Routes to checkUserAdmin on PortalMinutesI. A failure arrives as an ApiError built
            // from the server code and reason, and the throwable is discarded.
            ServiceLocator.sapp(PortalMinutesI::class.java).checkUserAdmin(param, CheckUserAdminCallback(callback))
        }

        /**
         * 清除声纹信息
         */
        fun clearVoicePrint2(param: MoziClearVoicePrintRequestModel, callback: DDCallback<MoziClearVoicePrintResultModel>) {
            // Clearing goes to MoziVoicePrintAppI.clearVoicePrint. Errors are only logged and
            // dispatched, with no toast.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).clearVoicePrint(param, ClearVoicePrintCallback(callback))
        }

        /**
         * Takes a nullable callback and sends the confirmation through CallAdminIService, the same
         * service getAdContent2 uses. The result type is the generic ResultModel.
         */
        fun confirmAdContent2(param: ConfirmAdContentReqModel, callback: DDCallback<ResultModel>?) {
            ServiceLocator.sapp(CallAdminIService::class.java).confirmAdContent(param, ConfirmAdContentCallback(callback))
        }

        /**
         * deleteTask
         */
        fun deleteTask(param: DeleteMinutesTaskRequest, callback: DDCallback<Void>) {
            // The callback is typed with java.lang.Void, which has no instances, so success can
            // only ever carry null. Treat the success call itself as the signal that the deletion
            // went through.
            ServiceLocator.sapp(PortalMinutesI::class.java).deleteTaskV2(param, DeleteTaskCallback(callback))
        }

        /**
         * Ends the minutes session through FlashMinutesAppV2I.endMinutes. In this code it is
         * independent of stopRecord2, and neither call triggers the other.
         */
        fun endMinutes2(param: EndMinutesRequestModel, callback: DDCallback<EndMinutesResultModel>) {
            ServiceLocator.sapp(FlashMinutesAppV2I::class.java).endMinutes(param, EndMinutesCallback(callback))
        }

        /**
         * 导出全文总结
         */
        fun exportFulltextSummary2(param: MinutesFulltextSummaryExportRequestModel, callback: DDCallback<MinutesFulltextSummaryExportResponseModel>) {
            // Uses MinutesExportAppI, the only entry point on that interface. exportToDingDoc2
            // exports through PortalMinutesI instead.
            ServiceLocator.sapp(MinutesExportAppI::class.java).exportFulltextSummary(param, ExportFulltextSummaryCallback(callback))
        }

        /**
         * The export result comes back as the shared MinutesCommonResponseModel rather than an
         * export-specific type, and ExportToDingDocCallback forwards it unread.
         */
        fun exportToDingDoc2(param: MinutesExportRequestModel, callback: DDCallback<MinutesCommonResponseModel>) {
            ServiceLocator.sapp(PortalMinutesI::class.java).exportToDingDoc(param, ExportToDingDocCallback(callback))
        }

        /**
         * 获取广告素材
         */
        fun getAdContent2(param: AdContentReqModel, callback: DDCallback<AdContentRspModel>) {
            // Fetches ad content from CallAdminIService. The confirm step is a separate call,
            // confirmAdContent2, and nothing here chains the two.
            ServiceLocator.sapp(CallAdminIService::class.java).getAdContent(param, GetAdContentCallback(callback))
        }

        /**
         * 获取用户声纹配置
         */
        fun getVoicePrintConfig2(param: MoziGetVoicePrintConfigRequestModel, callback: DDCallback<MoziGetVoicePrintConfigResultModel>) {
            // Reads the voice print configuration from MoziVoicePrintAppI. It is a separate
            // request from getVoicePrintInfo2, with its own result model and adapter.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).getVoicePrintConfig(param, GetVoicePrintConfigCallback(callback))
        }

        /**
         * 获取声纹信息
         */
        fun getVoicePrintInfo2(param: MoziGetVoicePrintInfoRequestModel, callback: DDCallback<MoziGetVoicePrintInfoResultModel>) {
            // Reads voice print info from MoziVoicePrintAppI. A null result is passed to success
            // as received.
            ServiceLocator.sapp(MoziVoicePrintAppI::class.java).getVoicePrintInfo(param, GetVoicePrintInfoCallback(callback))
        }

        /**
         * Requests paragraph translations from MinutesAppI and, like listMinutesParagraphs,
         * reports a MinutesParagraphResponseModel. Each has its own adapter, so their log labels
         * differ.
         */
        fun listParagraphTranslations(reqModel: MinutesParagraphTranslateRequestModel, callback: DDCallback<MinutesParagraphResponseModel>) {
            ServiceLocator.sapp(MinutesAppI::class.java).minutesParagraphTranslateList(reqModel, MinutesParagraphTranslateListCallback(callback))
        }

        /**
         * 实时翻译支持的语言
         */
        fun listRealtimeLanguages(reqModel: MinutesRealtimeLanguageRequestModel, callback: DDCallback<MinutesRealtimeLanguageResponseModel>) {
            // Realtime supported languages come through MinutesAppI with the teleconf request and
            // response models, which are distinct from the types listLanguages uses.
            ServiceLocator.sapp(MinutesAppI::class.java).minutesRealtimeSupportLanguages(reqModel, MinutesRealtimeSupportLanguagesCallback(callback))
        }

        /**
         * listLanguages
         */
        fun listLanguages(reqModel: MinutesLanguageRequestModel, callback: DDCallback<MinutesLanguageResponseModel>) {
            // Asks MinutesAppI.minutesSupportLanguages for the list. The adapter logs under the
            // label minutesSupportLanguages.
            ServiceLocator.sapp(MinutesAppI::class.java).minutesSupportLanguages(reqModel, MinutesSupportLanguagesCallback(callback))
        }

        /**
         * 判断错误码是否在 15000000..16000000 范围内
         */
        fun isValidCode(code: String?): Boolean {
            // A null code becomes 0 through the elvis operator. Text that is not a decimal
            // integer, or that falls outside the Int range, makes toInt throw; the throw is caught
            // and also yields 0. Since 0 lies outside the range, null, "abc" and "99999999999" all
            // give false.
            val int = try { code?.toInt() ?: 0 } catch (e: Throwable) { 0 }
            // The upper bound 16_000_001 is exclusive, so the accepted range is 15_000_000 through
            // 16_000_000 inclusive: "15000000" and "16000000" return true, while "14999999" and
            // "16000001" return false.
            return int >= 15_000_000 && int < 16_000_001
        }

        fun getLicenceDashboard(reqModel: MoziLicenceDashboardReqModel, callback: DDCallback<MoziLicenceDashboardRspModel>) {
            // Unlike every other entry point, the service lookup here is followed by a safe call.
            // If ServiceLocator.sapp yields null for MoziBmsStatisticsI, the request is skipped
            // and the callback is not invoked.
            ServiceLocator.sapp(MoziBmsStatisticsI::class.java)?.getLicenceDashboard(reqModel, LicenceDashboardCallback(callback))
        }

        // ========== Callback 内部类 ==========

        class GetVoicePrintInfoCallback(private val callback: DDCallback<MoziGetVoicePrintInfoResultModel>) : RequestCallback<MoziGetVoicePrintInfoResultModel>() {
            /**
             * The adapters below share this pattern: log a fixed success label under the FlashRpc
             * tag, then pass the result, possibly null, to ResultDispatch.success with the wrapped
             * callback.
             */
            override fun onLoadSuccess(data: MoziGetVoicePrintInfoResultModel?) {
                FlashLogger.info("FlashRpc", "getVoicePrintInfo success")
                ResultDispatch.success(callback, data)
            }

            /**
             * Only code and reason go into ApiError.of and into the log line. The throwable
             * parameter is dropped, so a stack trace reaches neither the caller nor the log.
             */
            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getVoicePrintInfo error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Wraps the result of getVoicePrintConfig2. No field of the configuration is read here; it
         * is forwarded as received.
         */
        class GetVoicePrintConfigCallback(private val callback: DDCallback<MoziGetVoicePrintConfigResultModel>) : RequestCallback<MoziGetVoicePrintConfigResultModel>() {
            override fun onLoadSuccess(data: MoziGetVoicePrintConfigResultModel?) {
                FlashLogger.info("FlashRpc", "getVoicePrintConfig success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getVoicePrintConfig error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getAdContent2. A call that succeeds with a null ad body still counts as
         * success.
         */
        class GetAdContentCallback(private val callback: DDCallback<AdContentRspModel>) : RequestCallback<AdContentRspModel>() {
            override fun onLoadSuccess(data: AdContentRspModel?) {
                FlashLogger.info("FlashRpc", "getAdContent success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getAdContent error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Forwards the MinutesCommonResponseModel from exportToDingDoc2 without inspecting it, so
         * only errors reported through onException reach the failure path.
         */
        class ExportToDingDocCallback(private val callback: DDCallback<MinutesCommonResponseModel>) : RequestCallback<MinutesCommonResponseModel>() {
            override fun onLoadSuccess(data: MinutesCommonResponseModel?) {
                FlashLogger.info("FlashRpc", "exportToDingDoc success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "exportToDingDoc error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for uploadVoicePrint2. An upload error is logged and dispatched without the
         * toast the authorize adapter shows.
         */
        class UploadVoicePrintCallback(private val callback: DDCallback<MoziUploadVoicePrintResultModel>) : RequestCallback<MoziUploadVoicePrintResultModel>() {
            override fun onLoadSuccess(data: MoziUploadVoicePrintResultModel?) {
                FlashLogger.info("FlashRpc", "uploadVoicePrint success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "uploadVoicePrint error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for exportFulltextSummary2, the only adapter built around a MinutesExportAppI
         * call.
         */
        class ExportFulltextSummaryCallback(private val callback: DDCallback<MinutesFulltextSummaryExportResponseModel>) : RequestCallback<MinutesFulltextSummaryExportResponseModel>() {
            override fun onLoadSuccess(data: MinutesFulltextSummaryExportResponseModel?) {
                FlashLogger.info("FlashRpc", "exportFulltextSummary success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "exportFulltextSummary error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for endMinutes2. Its log labels read endMinutes, so they can be matched to the
         * service call in logs.
         */
        class EndMinutesCallback(private val callback: DDCallback<EndMinutesResultModel>) : RequestCallback<EndMinutesResultModel>() {
            override fun onLoadSuccess(data: EndMinutesResultModel?) {
                FlashLogger.info("FlashRpc", "endMinutes success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "endMinutes error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for toggleVoicePrint2. The toggle result is passed on untouched, and no local
         * setting is updated from it.
         */
        class ToggleVoicePrintCallback(private val callback: DDCallback<MoziToggleVoicePrintResultModel>) : RequestCallback<MoziToggleVoicePrintResultModel>() {
            override fun onLoadSuccess(data: MoziToggleVoicePrintResultModel?) {
                FlashLogger.info("FlashRpc", "toggleVoicePrint success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "toggleVoicePrint error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for stopRecord2, constructed anew for each stop request, so a late response
         * cannot reach a different caller's callback.
         */
        class StopRecordCallback(private val callback: DDCallback<StopRecordResultModel>) : RequestCallback<StopRecordResultModel>() {
            override fun onLoadSuccess(data: StopRecordResultModel?) {
                FlashLogger.info("FlashRpc", "stopRecord success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "stopRecord error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * The log labels here read dentrySpaceAuthentication, after the service method rather than
         * the authenticateDentrySpace wrapper.
         */
        class DentrySpaceAuthenticationCallback(private val callback: DDCallback<DentrySpaceAuthenticationResponse>) : RequestCallback<DentrySpaceAuthenticationResponse>() {
            override fun onLoadSuccess(data: DentrySpaceAuthenticationResponse?) {
                FlashLogger.info("FlashRpc", "dentrySpaceAuthentication success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "dentrySpaceAuthentication error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for startRecord2. It forwards the StartRecordResultModel, including null, and
         * converts errors into ApiError.
         */
        class StartRecordCallback(private val callback: DDCallback<StartRecordResultModel>) : RequestCallback<StartRecordResultModel>() {
            override fun onLoadSuccess(data: StartRecordResultModel?) {
                FlashLogger.info("FlashRpc", "startRecord success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "startRecord error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * This adapter is typed on Void, so data is always null and success carries no payload.
         * Its log label says deleteTaskV2, after the service method.
         */
        class DeleteTaskCallback(private val callback: DDCallback<Void>) : RequestCallback<Void>() {
            override fun onLoadSuccess(data: Void?) {
                FlashLogger.info("FlashRpc", "deleteTaskV2 success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "deleteTaskV2 error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Holds a nullable callback because confirmAdContent2 accepts null. Both paths still hand
         * it to ResultDispatch, which handles the null case.
         */
        class ConfirmAdContentCallback(private val callback: DDCallback<ResultModel>?) : RequestCallback<ResultModel>() {
            override fun onLoadSuccess(data: ResultModel?) {
                FlashLogger.info("FlashRpc", "confirmAdContent success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "confirmAdContent error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for clearVoicePrint2. It forwards the clear result as received and has the plain
         * failure path without a toast.
         */
        class ClearVoicePrintCallback(private val callback: DDCallback<MoziClearVoicePrintResultModel>) : RequestCallback<MoziClearVoicePrintResultModel>() {
            override fun onLoadSuccess(data: MoziClearVoicePrintResultModel?) {
                FlashLogger.info("FlashRpc", "clearVoicePrint success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "clearVoicePrint error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for checkUserAdmin2. The admin answer lives inside CheckUserAdminResponse and is
         * not read here.
         */
        class CheckUserAdminCallback(private val callback: DDCallback<CheckUserAdminResponse>) : RequestCallback<CheckUserAdminResponse>() {
            override fun onLoadSuccess(data: CheckUserAdminResponse?) {
                FlashLogger.info("FlashRpc", "checkUserAdmin success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "checkUserAdmin error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for checkPermission2. A denial expressed inside the response body still arrives
         * through success, because only onException produces a failure.
         */
        class CheckPermissionCallback(private val callback: DDCallback<CheckPermissionResponse>) : RequestCallback<CheckPermissionResponse>() {
            override fun onLoadSuccess(data: CheckPermissionResponse?) {
                FlashLogger.info("FlashRpc", "checkPermission success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "checkPermission error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for batchDeleteTasks. The BatchDeleteResponse is forwarded whole, so any
         * per-item outcome it holds is left to the caller.
         */
        class BatchDeleteTaskCallback(private val callback: DDCallback<BatchDeleteResponse>) : RequestCallback<BatchDeleteResponse>() {
            override fun onLoadSuccess(data: BatchDeleteResponse?) {
                FlashLogger.info("FlashRpc", "batchDeleteTask success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "batchDeleteTask error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Unlike the other adapters, this one can show an error to the user directly. Its success
         * path is the same plain forward as the others.
         */
        class AuthorizeVoicePrintCallback(private val callback: DDCallback<MoziAuthorizeVoicePrintResultModel>) : RequestCallback<MoziAuthorizeVoicePrintResultModel>() {
            override fun onLoadSuccess(data: MoziAuthorizeVoicePrintResultModel?) {
                FlashLogger.info("FlashRpc", "authorizeVoicePrint success")
                ResultDispatch.success(callback, data)
            }

            /**
             * Logging comes first, so the raw code and reason are recorded even when no toast
             * follows.
             */
            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "authorizeVoicePrint error $code, $reason")
                // A toast appears only when both checks pass. Code "15000123" with a non-empty
                // reason shows one; the same code with a null or empty reason does not, and
                // neither does code "500" with any reason.
                if (isValidCode(code) && reason.isNullOrEmpty().not()) {
                    // ToastUtils.showError receives the nullable code and reason as they came in;
                    // the check above guarantees the reason is non-empty at this point.
                    ToastUtils.showError(code, reason)
                }
                // The failure is dispatched whether or not the toast was shown, so the caller's
                // failure handler runs in both cases.
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for updateMinutesTitle2. It does not echo the new title back; the caller reads
         * whatever the response model carries.
         */
        class UpdateMinutesTitleCallback(private val callback: DDCallback<UpdateMinutesTitleResponseModel>) : RequestCallback<UpdateMinutesTitleResponseModel>() {
            override fun onLoadSuccess(data: UpdateMinutesTitleResponseModel?) {
                FlashLogger.info("FlashRpc", "updateMinutesTitle success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "updateMinutesTitle error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for listMinutesParagraphs. Its log label is minutesParagraphList, which tells it
         * apart from the translation list adapter that returns the same type.
         */
        class MinutesParagraphListCallback(private val callback: DDCallback<MinutesParagraphResponseModel>) : RequestCallback<MinutesParagraphResponseModel>() {
            override fun onLoadSuccess(data: MinutesParagraphResponseModel?) {
                FlashLogger.info("FlashRpc", "minutesParagraphList success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "minutesParagraphList error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getMinutesDetailV2. The detail model arrives directly, not wrapped, and null
         * is passed to success.
         */
        class MinutesDetailV2Callback(private val callback: DDCallback<MinutesTaskDetailModelV2>) : RequestCallback<MinutesTaskDetailModelV2>() {
            override fun onLoadSuccess(data: MinutesTaskDetailModelV2?) {
                FlashLogger.info("FlashRpc", "minutesDetailV2 success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "minutesDetailV2 error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * The nullable callback mirrors the default-null parameter of
         * startManualVoicePrintIdentify. The log format here spells out the "code:" and "reason:"
         * labels.
         */
        class ManualStartVoicePrintIdentifyCallback(private val callback: DDCallback<ManualStartVoicePrintIdentifyResponseModel>?) : RequestCallback<ManualStartVoicePrintIdentifyResponseModel>() {
            override fun onLoadSuccess(data: ManualStartVoicePrintIdentifyResponseModel?) {
                FlashLogger.info("FlashRpc", "manualStartVoicePrintIdentify success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "manualStartVoicePrintIdentify error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for listVoicePrintSpeakers2. It uses the labelled log format, and the speaker
         * list is passed on without filtering.
         */
        class ListVoicePrintSpeakersCallback(private val callback: DDCallback<ListVoicePrintSpeakersResponseModel>) : RequestCallback<ListVoicePrintSpeakersResponseModel>() {
            override fun onLoadSuccess(data: ListVoicePrintSpeakersResponseModel?) {
                FlashLogger.info("FlashRpc", "listVoicePrintSpeakers success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "listVoicePrintSpeakers error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for changeTranslateLang2. It has the same two-path shape as
         * ChangeSourceLangCallback, but its log label differs.
         */
        class ChangeTranslateLangCallback(private val callback: DDCallback<ChangeTranslateLangResultModel>) : RequestCallback<ChangeTranslateLangResultModel>() {
            override fun onLoadSuccess(data: ChangeTranslateLangResultModel?) {
                FlashLogger.info("FlashRpc", "changeTranslateLang success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "changeTranslateLang error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adds a null check that most adapters lack: a null response becomes a failure built with
         * ApiError.ofMessage("result null"), so the success handler receives only non-null data.
         */
        class ListHomePageMinutesCallback(private val callback: DDCallback<ListHomePageMinutesResponseModel>) : RequestCallback<ListHomePageMinutesResponseModel>() {
            override fun onLoadSuccess(data: ListHomePageMinutesResponseModel?) {
                if (data != null) {
                    FlashLogger.info("FlashRpc", "listHomePageMinutes success")
                    ResultDispatch.success(callback, data)
                } else {
                    // A null result is not tracked as list_minutes_error; only the onException
                    // path records that event.
                    FlashLogger.info("FlashRpc", "listHomePageMinutes result null")
                    ResultDispatch.failure(callback, ApiError.ofMessage("result null"))
                }
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "listHomePageMinutes error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
                // Records the error half of the pair begun by listHomePageMinutes2's
                // list_minutes_start, at HolmesLevelError under the same flash_minutes_list
                // category, after the failure is dispatched.
                FlashTracker.getInstance().track("flash_minutes_list", "list_minutes_error", HolmesLevel.HolmesLevelError)
            }
        }

        /**
         * Has the same null handling as ListHomePageMinutesCallback, but a non-null result is
         * dispatched without a success log line.
         */
        class ListAllMinutesCallback(private val callback: DDCallback<ListAllMinutesResponseModel>) : RequestCallback<ListAllMinutesResponseModel>() {
            override fun onLoadSuccess(data: ListAllMinutesResponseModel?) {
                if (data != null) {
                    ResultDispatch.success(callback, data)
                } else {
                    // As in the home page adapter, the null case is logged and failed but not
                    // tracked as an error event.
                    FlashLogger.info("FlashRpc", "listAllMinutes result null")
                    ResultDispatch.failure(callback, ApiError.ofMessage("result null"))
                }
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "listAllMinutes error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
                // Records the same error event as the home page adapter, so list_minutes_error
                // alone does not show which list failed.
                FlashTracker.getInstance().track("flash_minutes_list", "list_minutes_error", HolmesLevel.HolmesLevelError)
            }
        }

        /**
         * Adapter for getScreenInfo2. It uses the labelled log format and forwards the screen info
         * unread.
         */
        class GetScreenInfoCallback(private val callback: DDCallback<GetScreenInfoResponseModel>) : RequestCallback<GetScreenInfoResponseModel>() {
            override fun onLoadSuccess(data: GetScreenInfoResponseModel?) {
                FlashLogger.info("FlashRpc", "getScreenInfo success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getScreenInfo error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getMinutesCustomExtension2. Unlike the list adapters, a null extension
         * response is treated as success.
         */
        class GetMinutesCustomExtensionCallback(private val callback: DDCallback<GetMinutesCustomExtensionResponseModel>) : RequestCallback<GetMinutesCustomExtensionResponseModel>() {
            override fun onLoadSuccess(data: GetMinutesCustomExtensionResponseModel?) {
                FlashLogger.info("FlashRpc", "getMinutesCustomExtension success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getMinutesCustomExtension error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getMinutesCommerce2, whose request went through
         * FlashMinutesCommerceLwpService. It uses the labelled log format on error.
         */
        class GetMinutesCommerceCallback(private val callback: DDCallback<GetMinutesCommerceResponseModel>) : RequestCallback<GetMinutesCommerceResponseModel>() {
            override fun onLoadSuccess(data: GetMinutesCommerceResponseModel?) {
                FlashLogger.info("FlashRpc", "getMinutesCommerce success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getMinutesCommerce error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getHomePageQueryConditionInfo2. It has no tracking, unlike the home page
         * list adapter it sits beside in the calling flow.
         */
        class GetHomePageQueryConditionInfoCallback(private val callback: DDCallback<GetHomePageQueryConditionInfoResponseModel>) : RequestCallback<GetHomePageQueryConditionInfoResponseModel>() {
            override fun onLoadSuccess(data: GetHomePageQueryConditionInfoResponseModel?) {
                FlashLogger.info("FlashRpc", "getHomePageQueryConditionInfo success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "getHomePageQueryConditionInfo error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for createDentryTask2. The DentryCreateResponse is forwarded as received,
         * including null.
         */
        class CreateDentryTaskCallback(private val callback: DDCallback<DentryCreateResponse>) : RequestCallback<DentryCreateResponse>() {
            override fun onLoadSuccess(data: DentryCreateResponse?) {
                FlashLogger.info("FlashRpc", "createDentryTask success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "createDentryTask error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for commitFile2. Failures are logged with "code:" and "reason:" labels before
         * the ApiError is dispatched.
         */
        class CommitFileCallback(private val callback: DDCallback<CommitFileResultModel>) : RequestCallback<CommitFileResultModel>() {
            override fun onLoadSuccess(data: CommitFileResultModel?) {
                FlashLogger.info("FlashRpc", "commitFile success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "commitFile error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for changeSourceLang2. It uses the bare "error code, reason" log form.
         */
        class ChangeSourceLangCallback(private val callback: DDCallback<ChangeSourceLangResultModel>) : RequestCallback<ChangeSourceLangResultModel>() {
            override fun onLoadSuccess(data: ChangeSourceLangResultModel?) {
                FlashLogger.info("FlashRpc", "changeSourceLang success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "changeSourceLang error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for queryKeywords2. The keyword response is passed on unread, so empty results
         * count as success.
         */
        class QueryKeywordsCallback(private val callback: DDCallback<QueryKeywordResponse>) : RequestCallback<QueryKeywordResponse>() {
            override fun onLoadSuccess(data: QueryKeywordResponse?) {
                FlashLogger.info("FlashRpc", "queryKeywords success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "queryKeywords error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Holds a nullable callback to match reportScreenUpper2. As with the other nullable
         * adapters, ResultDispatch decides what a null callback means.
         */
        class ReportScreenUpperCallback(private val callback: DDCallback<ReportScreenUpperResponseModel>?) : RequestCallback<ReportScreenUpperResponseModel>() {
            override fun onLoadSuccess(data: ReportScreenUpperResponseModel?) {
                FlashLogger.info("FlashRpc", "reportScreenUpper success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "reportScreenUpper error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for moveOutTempStorage2. It has the plain two-path forward with no extra checks.
         */
        class MoveOutTempStorageCallback(private val callback: DDCallback<MoveOutTempStorageResponse>) : RequestCallback<MoveOutTempStorageResponse>() {
            override fun onLoadSuccess(data: MoveOutTempStorageResponse?) {
                FlashLogger.info("FlashRpc", "moveOutTempStorage success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "moveOutTempStorage error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for queryTemplateBrief2. Its labelled error log and ApiError failure follow the
         * common pattern.
         */
        class QueryTemplateBriefCallback(private val callback: DDCallback<MoziTemplateBriefQueryResponseModel>) : RequestCallback<MoziTemplateBriefQueryResponseModel>() {
            override fun onLoadSuccess(data: MoziTemplateBriefQueryResponseModel?) {
                FlashLogger.info("FlashRpc", "queryTemplateBrief success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "queryTemplateBrief error, code: $code, reason: $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for listLanguages. The language list is forwarded as received; its log label is
         * minutesSupportLanguages.
         */
        class MinutesSupportLanguagesCallback(private val callback: DDCallback<MinutesLanguageResponseModel>) : RequestCallback<MinutesLanguageResponseModel>() {
            override fun onLoadSuccess(data: MinutesLanguageResponseModel?) {
                FlashLogger.info("FlashRpc", "minutesSupportLanguages success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "minutesSupportLanguages error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for listRealtimeLanguages, typed on the teleconf
         * MinutesRealtimeLanguageResponseModel rather than the flash language model.
         */
        class MinutesRealtimeSupportLanguagesCallback(private val callback: DDCallback<MinutesRealtimeLanguageResponseModel>) : RequestCallback<MinutesRealtimeLanguageResponseModel>() {
            override fun onLoadSuccess(data: MinutesRealtimeLanguageResponseModel?) {
                FlashLogger.info("FlashRpc", "minutesRealtimeSupportLanguages success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "minutesRealtimeSupportLanguages error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for listParagraphTranslations. It delivers the same response type as
         * MinutesParagraphListCallback but logs under minutesParagraphTranslateList.
         */
        class MinutesParagraphTranslateListCallback(private val callback: DDCallback<MinutesParagraphResponseModel>) : RequestCallback<MinutesParagraphResponseModel>() {
            override fun onLoadSuccess(data: MinutesParagraphResponseModel?) {
                FlashLogger.info("FlashRpc", "minutesParagraphTranslateList success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "minutesParagraphTranslateList error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }

        /**
         * Adapter for getLicenceDashboard. It is constructed on every call but receives a result
         * only when the MoziBmsStatisticsI lookup is non-null.
         */
        class LicenceDashboardCallback(private val callback: DDCallback<MoziLicenceDashboardRspModel>) : RequestCallback<MoziLicenceDashboardRspModel>() {
            override fun onLoadSuccess(data: MoziLicenceDashboardRspModel?) {
                // The log labels say queryBenefit rather than getLicenceDashboard, so search for
                // queryBenefit when tracing this call in logs.
                FlashLogger.info("FlashRpc", "queryBenefit success")
                ResultDispatch.success(callback, data)
            }

            override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                FlashLogger.info("FlashRpc", "queryBenefit error $code, $reason")
                ResultDispatch.failure(callback, ApiError.of(code, reason))
            }
        }
    }
}
