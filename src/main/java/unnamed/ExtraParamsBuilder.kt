/*
 * Collects optional string parameters in a map through chained setters, each storing its value
 * under a fixed key and returning the same builder. Before running its own body, every method asks
 * AndroidInstantRuntime whether its key is supported. If so, it returns the `$ipChange` dispatch
 * result with the receiver and arguments instead.
 */
package unnamed

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

import java.util.HashMap

class ExtraParamsBuilder {

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * Null values are stored as entries, and calling a setter again for the same key replaces the
     * earlier value.
     */
    private val paramMap: kotlin.collections.MutableMap<String, String?> = HashMap<String, String?>()

    fun getParams(): kotlin.collections.MutableMap<String, String?> {
        if(AndroidInstantRuntime.support(`$ipChange`, "1859705392")) {
            return `$ipChange`!!.`ipc$dispatch`("1859705392", *arrayOf<Any?>(this))
                    as kotlin.collections.MutableMap<String, String?>
        }
        else {
            // The backing map itself is returned, so setter calls made afterwards change what an
            // earlier caller already holds.
            return paramMap
        }
    }

    /**
     * Returns the same instance, so calls can be chained, for example
     * withAgentCode(a).withSkillId(s).getParams().
     */
    fun withAgentCode(agentCode: String?): ExtraParamsBuilder {
        if(AndroidInstantRuntime.support(`$ipChange`, "-968882332")) {
            return `$ipChange`!!.`ipc$dispatch`("-968882332", *arrayOf<Any?>(this, agentCode)
            ) as ExtraParamsBuilder
        }
        else {
            paramMap["agentCode"] = agentCode
            return this
        }
    }

    fun withFeature(feature: String?): ExtraParamsBuilder {
        if(AndroidInstantRuntime.support(`$ipChange`, "1910508552")) {
            return `$ipChange`!!.`ipc$dispatch`("1910508552", *arrayOf<Any?>(this, feature)
            ) as ExtraParamsBuilder
        }
        else {
            paramMap["feature"] = feature
            return this
        }
    }

    fun withScenarioInstanceId(scenarioInstanceId: String?): ExtraParamsBuilder {
        if(AndroidInstantRuntime.support(`$ipChange`, "268446888")) {
            return `$ipChange`!!.`ipc$dispatch`("268446888", *arrayOf<Any?>(this, scenarioInstanceId)
            ) as ExtraParamsBuilder
        }
        else {
            paramMap["scenarioInstanceId"] = scenarioInstanceId
            return this
        }
    }

    fun withSkillId(skillId: String?): ExtraParamsBuilder {
        if(AndroidInstantRuntime.support(`$ipChange`, "-2007456034")) {
            return `$ipChange`!!.`ipc$dispatch`("-2007456034", *arrayOf<Any?>(this, skillId)
            ) as ExtraParamsBuilder
        }
        else {
            paramMap["skillId"] = skillId
            return this
        }
    }
}
