/*
 * Reports punch and match outcomes on two channels. The first is metric points in the SmartWork
 * module: registerPunchMetrics registers them, and the reporters feed them through SpmTracker rate
 * and commit calls. The second is free-form custom events sent under a tracking point string. The
 * success and failure reporters fill dimensions cp_d0 (result as "true" or "false"), cp_d1
 * (position type, match only), cp_d2 (appId text), cp_d3 (error code) and cp_d4 (server code,
 * punch only), plus the cp_m1 duration measure. The duration reporters all funnel into
 * reportCustomEvent with a fixed point name. Every entry point first offers the call to the shared
 * $ipChange hook and runs its own body only when the hook declines.
 */
package unnamed

import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.mtl.appmonitor.model.DimensionSet
import com.alibaba.mtl.appmonitor.model.DimensionValueSet
import com.alibaba.mtl.appmonitor.model.MeasureSet
import com.alibaba.mtl.appmonitor.model.MeasureValueSet
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class PunchReporter {

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        @JvmStatic
        fun registerPunchMetrics() {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "454416149")) {
                ipChange!!.`ipc$dispatch`("454416149", this)
                return
            }
            // When no STATISTICS artifact is available, the sets are still built but nothing is
            // registered, and no error is raised.
            val statistics = Doraemon.getArtifact("STATISTICS") as Statistics?
            val dimensions = DimensionSet.create()
            // Punch point dimensions are cp_d0, cp_d2, cp_d3 and cp_d4, with no cp_d1;
            // reportPunchSuccess and reportPunchFailDetail set exactly these names.
            dimensions.addDimension("cp_d0")
            dimensions.addDimension("cp_d2")
            dimensions.addDimension("cp_d3")
            dimensions.addDimension("cp_d4")
            val measures = MeasureSet.create()
            measures.addMeasure("cp_m1")
            if (statistics != null) {
                statistics.register("SmartWork", "component_punch_performance", dimensions, measures)
            }
            val matchDimensions = DimensionSet.create()
            // Match point dimensions add cp_d1 for the position type and drop cp_d4, matching what
            // reportMatchSuccess and reportMatchFail set.
            matchDimensions.addDimension("cp_d0")
            matchDimensions.addDimension("cp_d1")
            matchDimensions.addDimension("cp_d2")
            matchDimensions.addDimension("cp_d3")
            val matchMeasures = MeasureSet.create()
            matchMeasures.addMeasure("cp_m1")
            if (statistics != null) {
                statistics.register("SmartWork", "component_punch_match_performance", matchDimensions, matchMeasures)
            }
        }

        @JvmStatic
        fun reportDuration(positionType: String?, duration: Long?, point: String?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1216223454")) {
                ipChange!!.`ipc$dispatch`("1216223454", this, positionType, duration, point)
            } else {
                // Error code, message and server code are passed as null, so the event carries
                // only the position type, the duration and the point name.
                reportCustomEvent(positionType, duration, null, null, null, point)
            }
        }

        @JvmStatic
        fun reportStartMatch(positionType: String?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-873779310")) {
                ipChange!!.`ipc$dispatch`("-873779310", this, positionType)
                return
            }
            val spm = "oa_cloud_swork_client_component_punch_start_match"
            // The start event has no duration yet, so null is passed, and reportCustomEvent
            // records d1 as the text "null".
            reportDuration(positionType, null, spm)
        }

        @JvmStatic
        fun reportMatchedDuration(positionType: String?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1228038436")) {
                ipChange!!.`ipc$dispatch`("1228038436", this, positionType, duration)
                return
            }
            val spm = "oa_cloud_swork_client_component_punch_matched_duration"
            reportDuration(positionType, duration, spm)
        }

        @JvmStatic
        fun reportSuccessDuration(positionType: String?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1222248161")) {
                ipChange!!.`ipc$dispatch`("-1222248161", this, positionType, duration)
                return
            }
            val spm = "oa_cloud_swork_client_component_punch_success_duration"
            reportDuration(positionType, duration, spm)
        }

        @JvmStatic
        fun reportMatchFailure(appId: Long?, errorCode: String?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-433652558")) {
                ipChange!!.`ipc$dispatch`("-433652558", this, appId, errorCode)
                return
            }
            // Fills the fields this short form lacks with fixed values: position type "-1" and
            // duration -1. Because -1 is not null, cp_m1 is recorded as -1.0 rather than left out.
            val posType = "-1"
            val dur: Long = -1
            reportMatchFail(posType, appId, errorCode, dur)
        }

        @JvmStatic
        fun reportPunchFail(appId: Long?, errorCode: String?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1785569431")) {
                ipChange!!.`ipc$dispatch`("-1785569431", this, appId, errorCode)
                return
            }
            // Same pattern for the punch point: server code "-1" and duration -1, which
            // reportPunchFailDetail records as cp_m1 = -1.0.
            val servCode = "-1"
            val dur: Long = -1
            reportPunchFailDetail(appId, errorCode, servCode, dur)
        }

        @JvmStatic
        fun reportMatchFail(positionType: String?, appId: Long?, errorCode: String?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-1895199749")) {
                ipChange!!.`ipc$dispatch`("-1895199749", this, positionType, appId, errorCode, duration)
                return
            }
            // The failure is counted against the match point with the error code and an empty
            // second code, before the detailed dimension commit below.
            SpmTracker.getInstance().commitRateFail("SmartWork", "component_punch_match_performance", errorCode, "")
            val dims = DimensionValueSet.create()
            dims.setValue("cp_d0", "false")
            dims.setValue("cp_d1", positionType)
            // appId is nullable, and Kotlin's toString on null yields the text "null", so cp_d2 is
            // always filled: appId 42 gives "42" and null gives "null".
            dims.setValue("cp_d2", appId.toString())
            dims.setValue("cp_d3", errorCode)
            val measures = MeasureValueSet.create()
            // A null duration leaves cp_m1 out of the measure set instead of recording a value.
            if (duration != null) {
                measures.setValue("cp_m1", duration.toDouble())
            }
            SpmTracker.getInstance().commit("SmartWork", "component_punch_match_performance", dims, measures)
        }

        @JvmStatic
        fun reportMatchSuccess(positionType: String?, appId: Long?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-2142233464")) {
                ipChange!!.`ipc$dispatch`("-2142233464", this, positionType, appId, duration)
                return
            }
            SpmTracker.getInstance().commitRateSuccess("SmartWork", "component_punch_match_performance")
            val dims = DimensionValueSet.create()
            dims.setValue("cp_d0", "true")
            dims.setValue("cp_d1", positionType)
            dims.setValue("cp_d2", appId.toString())
            // On success there is no error, so cp_d3 gets the fixed "-1" marker.
            dims.setValue("cp_d3", "-1")
            val measures = MeasureValueSet.create()
            if (duration != null) {
                measures.setValue("cp_m1", duration.toDouble())
            }
            SpmTracker.getInstance().commit("SmartWork", "component_punch_match_performance", dims, measures)
            // After the metric commit, the same position type and duration are also sent as the
            // matched-duration custom event.
            reportMatchedDuration(positionType, duration)
        }

        @JvmStatic
        fun reportCallDuration(positionType: String?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-45142568")) {
                ipChange!!.`ipc$dispatch`("-45142568", this, positionType, duration)
                return
            }
            val spm = "oa_cloud_swork_client_component_punch_call_punch_duration"
            reportDuration(positionType, duration, spm)
        }

        @JvmStatic
        fun reportPunchFailEvent(
            positionType: String?,
            duration: Long?,
            errorCode: String?,
            errorMsg: String?,
            serverCode: String?
        ) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "1441315898")) {
                ipChange!!.`ipc$dispatch`("1441315898", this, positionType, duration, errorCode, errorMsg, serverCode)
                return
            }
            val spm = "oa_cloud_swork_client_component_punch_punch_fail"
            reportCustomEvent(positionType, duration, errorCode, errorMsg, serverCode, spm)
        }

        @JvmStatic
        fun reportPunchFailDetail(appId: Long?, errorCode: String?, serverCode: String?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-985803982")) {
                ipChange!!.`ipc$dispatch`("-985803982", this, appId, errorCode, serverCode, duration)
                return
            }
            // Unlike the match failure, the server code goes both to the failure rate and to
            // cp_d4.
            SpmTracker.getInstance().commitRateFail("SmartWork", "component_punch_performance", errorCode, serverCode)
            val dims = DimensionValueSet.create()
            dims.setValue("cp_d0", "false")
            dims.setValue("cp_d2", appId.toString())
            dims.setValue("cp_d3", errorCode)
            dims.setValue("cp_d4", serverCode)
            val measures = MeasureValueSet.create()
            if (duration != null) {
                measures.setValue("cp_m1", duration.toDouble())
            }
            SpmTracker.getInstance().commit("SmartWork", "component_punch_performance", dims, measures)
        }

        @JvmStatic
        fun reportCustomEvent(
            positionType: String?,
            duration: Long?,
            errorCode: String?,
            errorMsg: String?,
            serverCode: String?,
            point: String?
        ) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "-183318468")) {
                ipChange!!.`ipc$dispatch`("-183318468", this, positionType, duration, errorCode, errorMsg, serverCode, point)
                return
            }
            // Every key is put even when its value is null. Only the duration is turned into text,
            // so a null duration becomes "null" while null strings stay null in the map. For
            // example, reportDuration("2", 350, p) sends b1="2" and d1="350", with null e1, e2 and
            // m1, under point p.
            val map = HashMap<String, String?>()
            map["b1"] = positionType
            map["d1"] = duration.toString()
            map["e1"] = errorCode
            map["e2"] = serverCode
            map["m1"] = errorMsg
            SpmTracker.getInstance().customEvent(point, map)
        }

        @JvmStatic
        fun reportPunchSuccess(appId: Long?, duration: Long?) {
            val ipChange = `$ipChange`
            if (AndroidInstantRuntime.support(ipChange, "259202791")) {
                ipChange!!.`ipc$dispatch`("259202791", this, appId, duration)
                return
            }
            // The success rate is counted before the detail commit; cp_d3 and cp_d4 both get the
            // "-1" marker since there is no error or server code.
            SpmTracker.getInstance().commitRateSuccess("SmartWork", "component_punch_performance")
            val dims = DimensionValueSet.create()
            dims.setValue("cp_d0", "true")
            dims.setValue("cp_d2", appId.toString())
            dims.setValue("cp_d3", "-1")
            dims.setValue("cp_d4", "-1")
            val measures = MeasureValueSet.create()
            if (duration != null) {
                measures.setValue("cp_m1", duration.toDouble())
            }
            SpmTracker.getInstance().commit("SmartWork", "component_punch_performance", dims, measures)
        }
    }
}
