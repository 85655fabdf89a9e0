/*
 * Adapts ChatRichInputHelper to the paste host interface. Every override first checks
 * AndroidInstantRuntime.support with the `$ipChange` value and its own key; when that returns
 * true, the call is dispatched with the arguments and its result is returned instead. Otherwise
 * the method reads the activity, panel or copy helper from the helper, or forwards to helper.host.
 * No state is kept beyond the helper reference, so each call sees the helper's current values.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.paste.IRichInputPasteHost
import com.alibaba.android.dingtalkim.richtext.RichTextCopyHelper
import com.alibaba.wukong.im.Conversation
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

class PasteHostAdapter(
    val helper: ChatRichInputHelper
) : IRichInputPasteHost {

    override fun activity(): DingtalkBaseActivity {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-74771802")) {
            // The dispatched result is cast with "as", so it must be a DingtalkBaseActivity or the
            // cast throws at runtime.
            return change!!.`ipc$dispatch`("-74771802", arrayOf<Any?>(this)) as DingtalkBaseActivity
        }
        return this.helper.activity
    }

    override fun appendAtInfo(atRoleMap: Map<Long, String>?, atUidMap: Map<Long, String>?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1248694170")) {
            change!!.`ipc$dispatch`("-1248694170", arrayOf<Any?>(this, atRoleMap, atUidMap))
            return
        }
        // Both maps are passed through as given, nulls included. The interface parameter types
        // accept nullable maps and values.
        this.helper.host.appendAtInfo(atRoleMap, atUidMap)
    }

    override fun conversation(): Conversation? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1266343444")) {
            return change!!.`ipc$dispatch`("-1266343444", arrayOf<Any?>(this)) as Conversation?
        }
        // Returns null whenever the host's conversation is null.
        return this.helper.host.conversation
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAtRoleMap(): Map<Long, String> {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-2083082727")) {
            // The generic Map cast is unchecked, which is why the warning is suppressed: key and
            // value types are not verified at runtime.
            return change!!.`ipc$dispatch`("-2083082727", arrayOf<Any?>(this)) as Map<Long, String>
        }
        return this.helper.host.atRoleMap
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAtUidMap(): Map<Long, String> {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1970384023")) {
            return change!!.`ipc$dispatch`("-1970384023", arrayOf<Any?>(this)) as Map<Long, String>
        }
        return this.helper.host.atUidMap
    }

    override fun getRichInputPanel(): BaseRichInputPanel {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-603651918")) {
            return change!!.`ipc$dispatch`("-603651918", arrayOf<Any?>(this)) as BaseRichInputPanel
        }
        return this.helper.richInputPanel
    }

    override fun getRichTextCopyHelper(): RichTextCopyHelper? {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1273948628")) {
            return change!!.`ipc$dispatch`("-1273948628", arrayOf<Any?>(this)) as RichTextCopyHelper?
        }
        // Returns whatever getCopyHelper yields, null included.
        return this.helper.getCopyHelper()
    }

    override fun onClick(menu: OnTextContextMenuClickListener.Menu): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-508703641")) {
            return change!!.`ipc$dispatch`("-508703641", arrayOf<Any?>(this, menu)) as Boolean
        }
        return this.helper.host.onClick(menu)
    }

    override fun useCustomTextContextClickListener(): Boolean {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "642321627")) {
            return change!!.`ipc$dispatch`("642321627", arrayOf<Any?>(this)) as Boolean
        }
        // Maps to the host's userCustomTextContextOnClickListener. Per the host's own doc, true
        // means its custom text menu click handling is used.
        return this.helper.host.userCustomTextContextOnClickListener()
    }

    companion object {
        /**
         * Kept in the companion, so this is one value shared by all instances, read afresh at the
         * start of each method.
         */
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
