/*
 * Holds one question-and-answer payload: its text, the suggested follow-up questions and an action
 * object. It overrides equals, hashCode and toString over those three properties. Each override
 * first asks AndroidInstantRuntime.support whether the companion's `$ipChange` handles its string
 * key. If it does, the call goes to ipc$dispatch and that result is cast and returned; otherwise
 * the local logic below runs.
 */
package com.alibaba.odyssey.bean

import com.alibaba.fastjson.JSONObject
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

data class QAContent (val rawText: String? = null, val recommendedQuestions: List<String>? = null, val recommendedAction: JSONObject? = null){
    companion object {
        /**
         * Lives in the companion, so one value serves the overrides of every instance.
         */
        @Transient
        private var `$ipChange` : IpChange? = null;
    }

    override fun equals(other: Any?): Boolean {
        val instantSource = `$ipChange`;
        if (AndroidInstantRuntime.support(instantSource, "533654181")) {
            return instantSource!!.`ipc$dispatch`("533654181", arrayOf<Any?>(this, other)) as Boolean;
        } else {
            if (this === other) {
                return true;
            } else if (other !is QAContent) {
                return false;
            } else {
                other as QAContent;
                // Each property is compared with ==, so two null lists are equal, but a null list
                // and an empty one are not.
                if (this.rawText != other.rawText) {
                    return false;
                } else if (this.recommendedQuestions != other.recommendedQuestions) {
                    return false;
                } else if (this.recommendedAction != other.recommendedAction) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    override fun hashCode(): Int {
        val instantSource = `$ipChange`;
        if (AndroidInstantRuntime.support(instantSource, "923191388")) {
            return instantSource!!.`ipc$dispatch`("923191388", arrayOf<Any?>(this)) as Int;
        } else {
            // This gives the same 31-based fold as a generated data class, with null counting as
            // 0. For property hashes 1, 2 and 3 the result is 31*(31*1+2)+3 = 1026.
            var result = (31 * (31 * (this.rawText?.hashCode() ?: 0) + (this.recommendedQuestions?.hashCode() ?: 0)))
            var actionHash = this.recommendedAction?.hashCode() ?: 0
            return result + actionHash;
        }
    }

    override fun toString(): String {
        val instantSource = `$ipChange`;
        return if (AndroidInstantRuntime.support(instantSource, "475086632")) {
            instantSource!!.`ipc$dispatch`("475086632", arrayOf<Any?>(this)) as String;
        } else {
            "QAContent(rawText=" + this.rawText + ", recommendedQuestions=" + this.recommendedQuestions + ", recommendedAction=" + this.recommendedAction + ')';
        }
    }
}
