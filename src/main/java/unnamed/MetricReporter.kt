/*
 * Sends event reports through the conference Holmes reporter, each tagged with a module, a layer
 * and an optional event name, and separately commits count statistics. The named helpers fix a
 * layer and module pair and pass through report, which calls reportEvent with no name. reportEvent
 * builds the event from the given params, adds the layer and, when it is non-empty, the event,
 * sets the name and submits the event.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.teleconf.mozi.statistics.holmes.ConfHolmes
import com.alibaba.dingtalk.holmesinterface.HolmesLevel

object MetricReporter {
    fun reportEvent(name: String?, layer: String, module: String, event: String?, params: Map<String, String>?) {
        val builder = HolmesEventBuilder.create(module, HolmesLevel.HolmesLevelRealtime).withParams(params)
            .addParam("layer", layer)
        if (!TextUtils.isEmpty(event)) {
            builder.addParam("event", event)
        }
        builder.setName(name)
        ConfHolmes.getInstance().report(builder)
    }

    /**
     * Params whose event value is mcs_metric are reported under the name mcs_metric without a
     * separate event param. Any other params, including a null map, are reported unnamed under the
     * same layer and module.
     */
    fun reportMetric(params: Map<String, String>?) {
        val isMcsEvent = "mcs_metric" == params?.get("event")
        if (isMcsEvent) {
            reportEvent("mcs_metric", "owt_library", "conference", null, params)
        } else {
            report("owt_library", "conference", null, params)
        }
    }

    // dingtalk_app, device
    fun reportDingtalkDevice(event: String?, params: Map<String, String>?) {
        report("dingtalk_app", "device", event, params)
    }

    // dingtalk_app, network
    fun reportDingtalkNetwork(event: String?, params: Map<String, String>?) {
        report("dingtalk_app", "network", event, params)
    }

    // conference_app, device
    fun reportConferenceDevice(event: String?, params: Map<String, String>?) {
        report("conference_app", "device", event, params)
    }

    // conference_app, conference
    fun reportConferenceEvent(event: String?, params: Map<String, String>?) {
        report("conference_app", "conference", event, params)
    }

    // dingtalk_app, conference
    fun reportDingtalkConference(event: String?, params: Map<String, String>?) {
        report("dingtalk_app", "conference", event, params)
    }

    /** Counts the metric once more by value, in the app's statistics. */
    fun count(name: String, value: Double) {
        SpmTracker.getStatistics().commitCountEvent("Im", name, null, value)
    }

    fun report(layer: String, module: String, event: String?, params: Map<String, String>?) {
        reportEvent(null, layer, module, event, params)
    }
}
