/*
 * Builds the full-size rich-edit fragment for a conversation and optional parameters, and attaches
 * it to a host activity. The factory creates the fragment, adds it to the given container view id
 * through the activity's support fragment manager, and returns it. The layout override only
 * chooses the resource.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.jvm.JvmStatic
import unnamed.LayoutRes

class RichEditFragment(conversation: Conversation, param: RichEditParam?) : RichEditBaseFragment(conversation, param) {
    override fun getLayoutId(): Int {
            val instantPatch = `$ipChange`


            if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "954209828")) {
                return instantPatch.`ipc$dispatch`("954209828", arrayOf<Any?>(this)) as Int
            }
return LayoutRes.im_fragment_rich_edit


        }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null


        @JvmStatic
        fun createAndAttach(activity: DingtalkBaseActivity, conversation: Conversation, param: RichEditParam?, container: Int): RichEditFragment {


            val instantPatch = `$ipChange`

            if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-1611485859")) {
                return instantPatch.`ipc$dispatch`("-1611485859", arrayOf<Any?>(this, activity, conversation, param, container)) as RichEditFragment
            }
val fragment = RichEditFragment(conversation, param)
            // commitAllowingStateLoss schedules the add rather than running it at once, so the
            // returned fragment may not be attached yet. The add is also allowed after the
            // activity's state is saved, and in that case it can be lost on restore.
            activity.supportFragmentManager.beginTransaction().add(container, fragment).commitAllowingStateLoss()
            return fragment

        }
    }
}
