/*
 * Reads the device calendar for events starting within the next thirty days, flattens them into
 * one schedule list and sends it through an RPC call, then reports the server's success flag back
 * to the web page. handle is the entry point. If READ_CALENDAR is already granted, it syncs inline
 * and returns the result. Otherwise it posts a permission request to the main thread and answers
 * later through sendResult or sendError with the same callback id. syncCalendarData drives the
 * work: loadCalendars and loadEvents build JSON for each calendar, mergeArrays joins the
 * schedules, and buildSyncRequest turns them into the request model.
 */
package com.alibaba.odyssey.webview.api.handlerimpl

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.RpcException
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestModel
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestParamModel
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncResponseModel
import com.alibaba.odyssey.utils.CoroutineUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiHandler
import unnamed.CurrentUserResolver
import unnamed.DispatcherProvider
import unnamed.MainHandler
import unnamed.PermissionCallback
import unnamed.PermissionUtils
import unnamed.ApiHandlerResult

class OdysseySyncCalendarHandler : ApiHandler() {
    
    companion object {
        /**
         * Request code handed to PermissionUtils to tag the calendar permission request.
         */
        private const val PERMISSION_REQUEST_CODE = 1001
        /**
         * Length of the event window in loadEvents; events whose start falls between now and now
         * plus this many days are read.
         */
        private const val DAYS_TO_SYNC = 30
        
        /**
         * Request calendar permission and resume sync if granted
         */
        private fun requestCalendarPermission(
            activity: Activity, 
            handler: OdysseySyncCalendarHandler, 
            context: Context, 
            callbackId: String?
        ) {
            PermissionUtils.requestPermissions(
                activity,
                PERMISSION_REQUEST_CODE,
                arrayOf(Manifest.permission.READ_CALENDAR),
                object : PermissionCallback() {
                    // Runs after the user grants access. The sync reads a content provider and
                    // calls RPC, so it runs via launchOnIO. The outcome is delivered on
                    // DispatcherProvider's default channel with the callback id saved from handle,
                    // because handle has already returned FurtherResponse.
                    override fun grant() {
                        // 权限已授予，同步日历数据
                        CoroutineUtils.launchOnIO { 
                            try {
                                val resultWithSuccess = handler.syncCalendarData(context.contentResolver)
                                withContext(DispatcherProvider.getDefaultChannel()) {
                                    handler.sendResult(resultWithSuccess, callback = callbackId)
                                }
                            } catch (e: Exception) {
                                withContext(DispatcherProvider.getDefaultChannel()) {
                                    handler.sendError("Failed to sync calendar after permission granted: ${e.message}", callback = callbackId)
                                }
                            }
                        }
                    }
                    
                    // Both denial paths end the pending request with an error, so the page's
                    // callback still gets an answer; onNeverAsk differs only in pointing the user
                    // to settings.
                    override fun onDenied() {
                        super.onDenied()
                        handler.sendError("Calendar permission denied. Cannot access calendar data.", callback = callbackId)
                    }
                    
                    override fun onNeverAsk() {
                        super.onNeverAsk()
                        handler.sendError("Calendar permission permanently denied. Please enable in settings.", callback = callbackId)
                    }
                }
            )
        }
    }
    
    /**
     * One RPC service instance per handler, reused for every sync call.
     */
    private val rpcService = OdysseyRPCService()
    
    override suspend fun handle(data: JSONObject, callback: String?): ApiHandlerResult {
        val webView = getHostWebView()
        val context = webView?.context
        // Without a host web view there is no context to check permissions or query the provider,
        // so the call fails with code -1.
        if (context == null) {
            return ApiHandlerResult.Error(-1, "Context is null")
        }
        
        // 检查日历权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // 获取当前Activity来请求权限
            val activity = getForegroundActivity()
            // Permission dialogs need an Activity; if none is in the foreground, the request
            // cannot be shown and the call fails with -2.
            if (activity == null) {
                return ApiHandlerResult.Error(-2, "Cannot get activity context for permission request")
            }
            
            // 在主线程中请求权限
            MainHandler.getInstance().post {
                requestCalendarPermission(activity, this, context, callback)
            }
            
            return ApiHandlerResult.FurtherResponse("Requesting calendar permission...")
        }
        
        // 同步日历数据并返回成功状态
        return try {
            // Any non-RPC exception from reading the provider or building JSON becomes error -3.
            // An RPC failure still returns Success with an empty object, because syncCalendarData
            // catches RpcException.
            val syncResult = syncCalendarData(context.contentResolver)
            ApiHandlerResult.Success(data = syncResult)
        } catch (e: Exception) {
            ApiHandlerResult.Error(-3, "Failed to sync calendar: ${e.message}")
        }
    }
    
    /**
     * Get current foreground activity
     */
    private fun getForegroundActivity(): Activity? {
        return try {
            // Looks up the lifecycle monitor by key; a failed lookup or a wrong type yields null,
            // which handle reports as error -2.
            val monitor = Doraemon.getArtifact("LIFECYCLE") as? LifecycleMonitor
            monitor?.foregroundTopActivity
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Sync calendar data and call server API, returning the sync result
     */
    private suspend fun syncCalendarData(contentResolver: ContentResolver): JSONObject {
        // 1. 获取日历数据
        val calendarArray = loadCalendars(contentResolver)
        
        // 2. 将JSON转换为RPC模型并调用服务器API
        var allSchedules = JSONArray()
        
        // 合并所有日历中的日程
        var currentSyncTime = ""
        for (i in 0 until calendarArray.length()) {
            val calendarJson = calendarArray.getJSONObject(i)
            // Every calendar carries the same date from loadCalendars, so keeping the last one
            // gives today's date. loadCalendars always returns at least one entry, so this is
            // never left empty.
            currentSyncTime = calendarJson.getString("sync_time")
            val schedulesArray = calendarJson.getJSONArray("schedules")
            if (schedulesArray.length() != 0) {
                // mergeArrays builds a new array each time, so allSchedules ends with every
                // calendar's events in calendar order; for two calendars with 2 and 3 events the
                // result holds 5.
                allSchedules = mergeArrays(allSchedules, schedulesArray)
            }
        }
        
        // 构建RPC请求模型
        val uid = CurrentUserResolver.getCurrentUid()
        val request = buildSyncRequest(uid, currentSyncTime, allSchedules)
        
        // 调用服务器API
        val resultWithSuccess = try {
            // A response whose success is null is reported as false. An RpcException gives an
            // object with no sync_success key at all, which callers must tell apart from false.
            val response: AIOneCalendarSyncResponseModel = rpcService.syncCalendar(request)
            JSONObject().apply {
                put("sync_success", response.success ?: false)
            }
        } catch (e: RpcException) {
            // 发生异常时返回空对象
            JSONObject()
        }
        
        return resultWithSuccess
    }
    
    /**
     * ownerAccount is the current user's uid from syncCalendarData, not a calendar account.
     * Missing JSON keys fall back to empty strings, and source falls back to phone.
     */
    private fun buildSyncRequest(ownerAccount: Long, syncTime: String, scheduleJsonArray: JSONArray): AIOneCalendarSyncRequestModel {
        val request = AIOneCalendarSyncRequestModel()
        request.uid = ownerAccount
        request.sync_time = syncTime
        
        val schedules = ArrayList<AIOneCalendarSyncRequestParamModel>()
        for (i in 0 until scheduleJsonArray.length()) {
            val scheduleJson = scheduleJsonArray.getJSONObject(i)
            
            val param = AIOneCalendarSyncRequestParamModel().apply {
                title = scheduleJson.optString("title", "")
                description = scheduleJson.optString("description", "")
                start_time = scheduleJson.optString("start_time", "")
                end_time = scheduleJson.optString("end_time", "")
                location = scheduleJson.optString("location", "")
                source = scheduleJson.optString("source", "phone")
                attendees = scheduleJson.optString("attendees", "")
            }
            
            schedules.add(param)
        }
        
        request.schedules = schedules
        return request
    }
    
    private fun loadCalendars(contentResolver: ContentResolver): JSONArray {
        val calendarList = JSONArray()
        // Both formats use the device's default locale and time zone, so the dates sent are local
        // time without an offset.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        
        // 当前日期作为同步时间
        val currentDate = dateFormat.format(Date())

        // 查询所有日历账户
        val cursor: Cursor? = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT
            ),
            null,
            null,
            null
        )

        // A null cursor is skipped just like an empty one. Calendar id, account name and owner
        // account are read, but only the id is stored, as uid.
        cursor?.use {
            while (it.moveToNext()) {
                val calendarId = it.getString(0)
                val accountName = it.getString(1) ?: ""
                val ownerAccount = it.getString(2) ?: ""
                
                // 为每个日历创建独立的 JSON 对象
                val calendarJson = JSONObject().apply {
                    put("uid", calendarId)
                    put("sync_time", currentDate)
                    // Each calendar gets its own event query, so N calendars mean N + 1 provider
                    // queries.
                    put("schedules", loadEvents(contentResolver, calendarId, dateTimeFormat))
                }
                calendarList.put(calendarJson)
            }
        }

        // 如果没有获取到日历，创建一个默认的空日历对象
        if (calendarList.length() == 0) {
            // The placeholder makes syncCalendarData's loop run at least once, so sync_time is
            // today's date even when no calendar is visible.
            val defaultCalendarJson = JSONObject().apply {
                put("uid", "default")
                put("sync_time", currentDate)
                put("schedules", JSONArray())
            }
            calendarList.put(defaultCalendarJson)
        }

        return calendarList
    }

    private fun loadEvents(contentResolver: ContentResolver, calendarId: String, dateTimeFormat: SimpleDateFormat): JSONArray {
        val eventArray = JSONArray()
        
        // 计算时间范围：从当前时间到30天后
        val calendar = Calendar.getInstance()
        // The window is computed on each call, so calendars queried a moment apart get slightly
        // different bounds; for example, if now is 1 March 10:00, the end is 31 March 10:00.
        val startTime = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, DAYS_TO_SYNC)
        val endTime = calendar.timeInMillis

        // 构建查询条件：按特定日历和时间范围查询
        val selection = "${CalendarContract.Events.CALENDAR_ID} = ? AND " +
                       "${CalendarContract.Events.DTSTART} >= ? AND " +
                       "${CalendarContract.Events.DTSTART} <= ?"
        
        val selectionArgs = arrayOf(calendarId, startTime.toString(), endTime.toString())

        val eventCursor: Cursor? = contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.ORGANIZER,
                CalendarContract.Events.DURATION
            ),
            selection,
            selectionArgs,
            "${CalendarContract.Events.DTSTART} ASC"
        )

        eventCursor?.use {
            while (it.moveToNext()) {
                val title = it.getString(0) ?: ""
                val description = it.getString(1) ?: ""
                val startMillis = it.getLong(2)
                // Recurring events store DURATION instead of DTEND. In that case the end is start
                // plus the parsed duration, so PT1H adds 3,600,000 ms and an unreadable duration
                // makes the end equal the start.
                val endMillis = if (it.isNull(3)) startMillis + parseDurationMillis(it.getString(6)) else it.getLong(3)
                val location = it.getString(4) ?: ""
                val organizer = it.getString(5) ?: ""

                val eventJson = JSONObject().apply {
                    put("title", title)
                    put("description", description)
                    put("start_time", dateTimeFormat.format(Date(startMillis)))
                    put("end_time", dateTimeFormat.format(Date(endMillis)))
                    put("location", location)
                    // Only the organizer is sent as attendees; the attendee table is not queried.
                    put("source", "phone")
                    put("attendees", organizer)
                }
                eventArray.put(eventJson)
            }
        }

        return eventArray
    }
    
    /**
     * Converts an RFC 2445 duration such as "P1D" or "PT3600S" to milliseconds; unreadable values give 0.
     */
    private fun parseDurationMillis(duration: String?): Long {
        // The groups are 1 sign, 2 weeks, 3 days, 4 hours, 5 minutes and 6 seconds. matchEntire
        // needs the whole trimmed string to fit, and null becomes an empty string, which fails
        // because P is required.
        val match = Regex("([+-])?P(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?")
            .matchEntire(duration?.trim() ?: "") ?: return 0L
        val g = match.groupValues
        // Optional groups that did not match give empty strings, which n turns into 0.
        fun n(i: Int) = g[i].toLongOrNull() ?: 0L
        // For example, P1DT2H gives 86400 + 7200 = 93600 s, returned as 93,600,000 ms, and -PT30M
        // gives -1,800,000 ms.
        val secs = n(2) * 604800L + n(3) * 86400L + n(4) * 3600L + n(5) * 60L + n(6)
        return (if (g[1] == "-") -secs else secs) * 1000L
    }

    /**
     * Copies the elements of every argument in order into a fresh array without changing the
     * inputs; with no arguments or only empty arrays the result is empty.
     */
    fun mergeArrays(vararg arrays: JSONArray): JSONArray {
        val result = JSONArray()
        for (array in arrays) {
            for (i in 0 until array.length()) {
                result.put(array.get(i))
            }
        }
        return result
    }
}
