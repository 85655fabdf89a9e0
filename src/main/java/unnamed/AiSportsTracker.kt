/*
 * Builds and sends analytics events for the AI sport flow through DoraemonUT. Each track method
 * creates a fresh ArrayMap, fills the shared fields through addCommonParams, and adds its own
 * spm-cnt. Some also add a target_id and timing or result fields. It then calls one DoraemonUT
 * entry point: exposureManual or itemClicked for buttons, customEvent for state milestones, and
 * enterPage or leavePage for page visits. The only shared state is businessId, which every event
 * copies, so callers set it before tracking. Most methods catch exceptions and print the stack
 * trace, so a tracking failure does not reach the caller.
 */
package unnamed

import android.app.Activity
import android.util.Log

import androidx.collection.ArrayMap

import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT

/**
 * AI运动埋点工具类
 * 用于统计AI运动过程中的各种用户行为数据
 */
object AiSportsTracker {
    /**
     * Copied into the business_id field of each event by addCommonParams; it stays an empty string
     * until a caller assigns it.
     */
    var businessId:String = ""

    /**
     * 添加通用参数
     * @param params 参数集合
     */
    fun addCommonParams(params: ArrayMap<String, String>) {
        // sportType, spm-url and chn are read from the AIEliteSportsManager singleton at call
        // time, so each event carries that manager's values at the moment the event fires.
        params["app"] = "dingding";
        params["target_id_type"] = "game"  //目标Id类别
        params["activity_type"] = "AISPORTS"  //活动类型
        params["sportType"] = AIEliteSportsManager.getInst().getSportType()
        params["spm-url"] = AIEliteSportsManager.getInst().getSpmUrl()//spm-url  页面埋点
        params["chn"] =AIEliteSportsManager.getInst().getChannel()
        params["business_id"] = businessId
    }


    /**
     * 跟踪返回按钮点击事件
     * @param scanTime 扫描时间
     */
    fun trackBackClick( scanTime: Long,isExposure: Boolean) {
        // isExposure chooses between reporting the back button as shown (exposureManual) and as
        // tapped (itemClicked); both send the same params for the same page.
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284953.back.btn_Back"
            val targetId = "AI_DZHT_010"
            params["spm-cnt"] = cntSpm
            params["target_id"] = targetId
            // Divides by 1000 with integer truncation before converting to text, e.g. 2999 is
            // reported as "2" and 999 as "0".
            params["scanTime"] = (scanTime / 1000).toString()
            //曝光
            if (isExposure) {
                DoraemonUT.exposureManual(
                    "dingding_Page_AISport_Start",
                    "back",
                    null,
                    null,
                    params
                )
            } else {
                DoraemonUT.itemClicked("dingding_Page_AISport_Start", "back", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪扫描页面曝光事件
     * @param scanTime 扫描时间
     */
    fun trackScanExposure( scanTime: Long) {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284953.scan.scan_view"
            val targetId = "AI_SBCG_011"
            params["spm-cnt"] = cntSpm
            params["target_id"] = targetId
            params["scanTime"] = (scanTime / 1000).toString()
            // Always sent as an exposure, unlike trackBackClick, which can also report a click.
            DoraemonUT.exposureManual("dingding_Page_AISport_Start", "scan", null, null, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪人形框检测默认状态事件
     */
    fun trackDetectionDefault() {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.20900878.0.0"
            params["spm-cnt"] = cntSpm
            // customEvent gets an empty page name and the same spm-cnt as the success event, so
            // only the event name tells the default and success cases apart.
            DoraemonUT.customEvent("", "renxingkuang_aik12_default", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 跟踪人形框检测成功状态事件
     */
    fun trackDetectionSuccess() {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.20900878.0.0"
            params["spm-cnt"] = cntSpm
            DoraemonUT.customEvent("", "renxingkuang_aik12_success", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪运动过程计数成功事件
     */
    fun trackSportTechSuccess() {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.20900878.0.0"
            params["spm-cnt"] = cntSpm
            DoraemonUT.customEvent("", "yundongguocheng_aik12_jishu_success", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪运动返回按钮点击事件
     * @param durationTime 运动时间
     * @param result 运动结果
     */
    fun trackSportBack(durationTime: String, result: String, isExposure: Boolean) {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284953.back.btn_Back"
            val targetId = "AI_YDTC_012"
            params["spm-cnt"] = cntSpm
            params["target_id"] = targetId
            // durationTime and result are passed through as given, without the divide-by-1000
            // conversion applied to scanTime.
            params["sportTime"] =durationTime
            params["sportResult"] = result
            //曝光
            if (isExposure) {
                // Uses the same back-button spm-cnt as trackBackClick but a different page name
                // and target_id, and those fields are what separate the two events.
                DoraemonUT.exposureManual("Page_aik12_act", "back", null, null, params)
            } else {
                DoraemonUT.itemClicked("Page_aik12_act", "back", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪运动完成按钮点击事件
     * @param durationTime 运动时间
     * @param result 运动结果
     */
    fun trackSportFinish(durationTime: String, result: String, isExposure: Boolean) {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284953.finish.btn_Finish"
            val targetId = "AI_YDWC_013"
            params["spm-cnt"] = cntSpm
            params["target_id"] = targetId
            params["sportTime"] =durationTime
            params["sportResult"] = result
            //曝光
            if (isExposure) {
                DoraemonUT.exposureManual("Page_aik12_act", "finish", null, null, params)
            } else {
                DoraemonUT.itemClicked("Page_aik12_act", "finish", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跟踪主页面访问事件
     * @param activity Activity实例
     * @param isEnter 是否为进入事件（true表示进入，false表示离开）
     */
    fun trackMainPageVisit(activity: Activity,isEnter: Boolean) {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284953.0.0"
            params["spm-cnt"] = cntSpm
            // Logs the assembled common params at error level on every main-page enter and leave.
            Log.e("AnalyticsUtils", "埋点通用参数:$params")
            // Callers pass true on entry and false on exit for the same activity, so both events
            // name the same page and params.
            if(isEnter){
                DoraemonUT.enterPage(activity, "Page_aik12_act", params)
            }else{
                DoraemonUT.leavePage(activity, "Page_aik12_act", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 跟踪End页面访问事件
     * @param activity Activity实例
     * @param isEnter 是否为进入事件（true表示进入，false表示离开）
     */
    fun trackEndPageVisit(activity: Activity,isEnter: Boolean) {
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.26284967.0.0"
            params["spm-cnt"] = cntSpm
            if(isEnter){
                DoraemonUT.enterPage(activity, "Page_aik12_end", params)
            }else{
                DoraemonUT.leavePage(activity, "Page_aik12_end", params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackEnvironmentClick(){
        val params =ArrayMap<String, String>()
        addCommonParams(params)
        // Sends only the common fields and this spm-cnt, with no target_id.
        params["spm-cnt"] = "a21i0.26284953.guocheng.paishehuanjingbujia"
        DoraemonUT.itemClicked("dingding_Page_AISport_Start", "guocheng", params)
    }

    /**
     * 埋点 启动运动页授权同意
     */
    fun trackPermissionAgreed(){
        try {
            val params =ArrayMap<String, String>()
            addCommonParams(params)
            val cntSpm = "a21i0.20900878.0.0"
            params["spm-cnt"] = cntSpm
            DoraemonUT.customEvent("", "youhuaquanxian_aik12_agree", params)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * 埋点 启动运动页初始状态
     */
    fun trackPermissionDefault(){
        val params =ArrayMap<String, String>()
        addCommonParams(params)
        val cntSpm = "a21i0.20900878.0.0"
        params["spm-cnt"] = cntSpm
        // Pairs with trackPermissionAgreed: the same spm-cnt and empty page name, told apart only
        // by the event name.
        DoraemonUT.customEvent("", "youhuaquanxian_aik12_default", params)
    }


}
