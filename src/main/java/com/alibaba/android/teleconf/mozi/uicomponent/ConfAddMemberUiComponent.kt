/*
 * Shows the add-member entry on the conference-creation screen, labelled with how many callees the
 * request already holds. A tap opens the member selector through ConfInviteMemberOperation. Its
 * callback rewrites the request's callee list, refreshes the label and closes the context. A local
 * broadcast also clears the callees and refreshes the label. createView must run before attach,
 * because attach writes to the label view.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.teleconf.mozi.SelectCallbackWithParams
import com.alibaba.android.teleconf.mozi.operation.ConfInviteMemberOperation
import com.alibaba.doraemon.Doraemon

import unnamed.Analytics
import unnamed.ConfStringRes
import unnamed.CreateConfUiContext
import unnamed.IdRes2
import unnamed.LayoutRes2
import unnamed.SelectOptions

class ConfAddMemberUiComponent(context: Context) : ConfUiComponent(context) {
    private lateinit var rootView: View
    private lateinit var addMemberText: TextView
    /**
     * Registered in attach and unregistered in onDestroy; it stays null until attach runs.
     */
    private var confOrgReceiver: BroadcastReceiver? = null

    override fun attach(uiContext: UiContext) {
        super.attach(uiContext)
        refreshAddMember()

        //监听MOSI组织已更新消息
        confOrgReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Assumes the attached context is a CreateConfUiContext. The callees are dropped
                // here, so the label falls back to showing no count.
                val request = (this@ConfAddMemberUiComponent.uiContext as CreateConfUiContext).request
                if (request != null) {
                    request.calleeList?.clear()
                }
                refreshAddMember()
            }
        }
        LocalBroadcastManager.getInstance(
            Doraemon.getContext()
        ).registerReceiver(
            confOrgReceiver!!,
            IntentFilter(
                "mcs_conf_org_changed"
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        confOrgReceiver?.let {
            LocalBroadcastManager.getInstance(Doraemon.getContext()).unregisterReceiver(it)
        }
    }

    fun createView(context: Context, parent: ViewGroup?): View {
        rootView = LayoutInflater.from(context).inflate(
            LayoutRes2.layout_conf_pre_conf_add_member,
            parent, false
        )

        addMemberText = rootView.findViewById(IdRes2.text)

        rootView.setOnClickListener { v: View? ->
            run {
                openMemberSelector()
            }
        }

        return rootView
    }

    private fun refreshAddMember() {
        // Other context types have no request to count, so the label is left as it is.
        if (uiContext !is CreateConfUiContext) return

        val addMember = context.getString(ConfStringRes.dt_conf_video_member_list_add_member)

        // A missing request or callee list counts as 0.
        val memberCount = (uiContext as CreateConfUiContext).request?.calleeList?.size ?: 0

        // For example, two callees give the label text followed by " (2)", while zero shows the
        // text alone.
        if (memberCount > 0) {
            addMemberText.setText("$addMember ($memberCount)")
        } else {
            addMemberText.setText(addMember)
        }
    }

    private fun openMemberSelector() {
        // The event is tracked even when the context is not a CreateConfUiContext and no selector
        // opens.
        Analytics.track("select_member_and_create_conf")
        if (uiContext !is CreateConfUiContext) return
        val createConfContext = uiContext as CreateConfUiContext

        ConfInviteMemberOperation(context as Activity?, session)
            .invite(AddMemberCallback(createConfContext, this), createConfContext.request, SelectOptions())
    }

    /**
     * Writes the selector's result into the request held by the creating context, then has the
     * component refresh its label.
     */
    private class AddMemberCallback(
        private val uiContext: CreateConfUiContext,
        private val component: ConfAddMemberUiComponent
    ) : SelectCallbackWithParams {
        override fun onSelect(selectedUsers: List<UserIdentityObject>) {
            // A selection that comes without a mode is handled as mode 1, which replaces the
            // current callees.
            onSelect(selectedUsers, 1, null)
        }

        override fun onSelect(
            selectedUsers: List<UserIdentityObject>,
            mode: Int,
            bookAttributes: Map<String, String>?
        ) {
            // mode 3 adds to the existing callees instead of replacing them
            if (mode != 3) {
                uiContext.request?.calleeList?.clear()
            }

            // An empty selection leaves the list as the clear above left it, and leaves
            // bookAttributes untouched.
            if (selectedUsers.isNullOrEmpty().not()) {
                val startUids: MutableList<String> = ArrayList<String>()
                for (user in selectedUsers) {
                    // Users with a uid of 0 or below are skipped, so selecting three users where
                    // one has uid 0 adds two ids.
                    if (user.uid > 0) {
                        startUids.add(user.uid.toString())
                    }
                }

                uiContext.request?.addCalleeList(startUids)

                // Null attributes keep whatever the request already held.
                if (bookAttributes != null) {
                    uiContext.request?.bookAttributes = bookAttributes
                }
            }

            component.refreshAddMember()
            uiContext.close()
        }
    }
}
