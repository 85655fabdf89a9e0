/*
 * Supplies the floating rich-edit fragment, which takes all of its behavior from the base class
 * and only reports its own layout. It passes null for both the conversation and the parameters to
 * the base constructor.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.LayoutRes

class RichEditFloatFragment protected constructor() : RichEditBaseFragment(null, null) {
    override fun getLayoutId(): Int {
            val instantPatch = `$ipChange`


            // When a patch is registered and supports this key, the patch answers instead of the
            // layout constant.
            if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "1289023220")) {
                return instantPatch.`ipc$dispatch`("1289023220", arrayOf<Any?>(this)) as Int
            }
return LayoutRes.im_fragment_rich_edit_float


        }

    companion object {


        @Transient
        private var `$ipChange`: IpChange? = null


    }
}
