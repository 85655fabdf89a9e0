/*
 * Records one user interaction: view length and completion, share target, comment ids and text, a
 * paging count and a detail string. Each record carries the time it was created. Its equals,
 * hashCode and toString first offer the call to the companion's `$ipChange` through
 * AndroidInstantRuntime.support. If that is not accepted, the local code runs, and it covers ten
 * properties and leaves out extAction.
 */
package com.alibaba.odyssey.bean

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * timestamp defaults to System.currentTimeMillis() at construction, so two objects built with the
 * same other arguments a millisecond apart are not equal. Every property is a var, and changing
 * one changes hashCode. Do not mutate an instance while it sits in a HashSet or serves as a
 * HashMap key.
 */
data class RecBehaviorData (var viewDuration: Long? = null, var viewComplete: Boolean? = null, var timestamp: Long = System.currentTimeMillis(),
                             var type: String? = null, var shareTarget: String? = null, var parentCommentId: String? = null,
                             var commentId: String? = null, var comments: String? = null, var loadMore: Int? = null, var detail: String? = null,
                             // The action of a click (e.g. "play", "pause"); not part of equals.
                             var extAction: String? = null){
    companion object {
        @Transient
        private var `$ipChange` : IpChange? = null;
    }

    override fun equals(other: Any?): Boolean {
        val instantSource = `$ipChange`;
        if (AndroidInstantRuntime.support(instantSource, "-1817043614")) {
            return instantSource!!.`ipc$dispatch`("-1817043614", arrayOf<Any?>(this, other)) as Boolean;
        } else {
            // An identical reference skips all ten property checks, and a value of any other type
            // is never equal.
            if (this === other) {
                return true;
            } else if (other !is RecBehaviorData) {
                return false;
            } else {
                other as RecBehaviorData
                // The checks run in declaration order and stop at the first mismatch; for each
                // nullable property, null equals only null.
                if (this.viewDuration != other.viewDuration) {
                    return false;
                } else if (this.viewComplete != other.viewComplete) {
                    return false;
                } else if (this.timestamp != other.timestamp) {
                    return false;
                } else if (this.type != other.type) {
                    return false;
                } else if (this.shareTarget != other.shareTarget) {
                    return false;
                } else if (this.parentCommentId != other.parentCommentId) {
                    return false;
                } else if (this.commentId != other.commentId) {
                    return false;
                } else if (this.comments != other.comments) {
                    return false;
                } else if (this.loadMore != other.loadMore) {
                    return false;
                } else if (this.detail != other.detail) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    override fun hashCode(): Int {
        val instantSource = `$ipChange`;
        if (AndroidInstantRuntime.support(instantSource, "328799513")) {
            return instantSource!!.`ipc$dispatch`("328799513", arrayOf<Any?>(this)) as Int
        } else {
            // A null property adds 0, and extAction adds nothing, which matches equals, so equal
            // objects always hash alike.
            var result = this.viewDuration?.hashCode() ?: 0
            result = 31 * result + (this.viewComplete?.hashCode() ?: 0)
            // Long.hashCode folds the high 32 bits into the low ones. Each later 31 * step may
            // wrap past the Int range, which is ordinary Int overflow and harmless here.
            result = 31 * result + this.timestamp.hashCode()
            result = 31 * result + (this.type?.hashCode() ?: 0)
            result = 31 * result + (this.shareTarget?.hashCode() ?: 0)
            result = 31 * result + (this.parentCommentId?.hashCode() ?: 0)
            result = 31 * result + (this.commentId?.hashCode() ?: 0)
            result = 31 * result + (this.comments?.hashCode() ?: 0)
            result = 31 * result + (this.loadMore?.hashCode() ?: 0)
            result = 31 * result + (this.detail?.hashCode() ?: 0)
            return result;
        }
    }

    /**
     * extAction is left out of this text as well.
     */
    override fun toString(): String {
        val instantSource = `$ipChange`;
        return if (AndroidInstantRuntime.support(instantSource, "617899019")) {
            instantSource!!.`ipc$dispatch`("617899019", arrayOf<Any?>(this)) as String;
        } else {
            "RecBehaviorData(viewDuration=" + this.viewDuration + ", viewComplete=" + this.viewComplete + ", timestamp=" + this.timestamp + ", type=" + this.type + ", shareTarget=" + this.shareTarget + ", parentCommentId=" + this.parentCommentId + ", commentId=" + this.commentId + ", comments=" + this.comments + ", loadMore=" + this.loadMore + ", detail=" + this.detail + ')';
        }
    }
}
