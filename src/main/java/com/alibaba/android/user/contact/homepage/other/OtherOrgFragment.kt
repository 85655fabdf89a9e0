/*
 * Shows a contact-home-style list for the organization given by the "orgId" argument, fed by an
 * OtherOrgViewModel. onCreate reads orgId, creates the view model and observes its state, then
 * dispatches Init followed by SwitchOrg for that organization. onCreateView wires the RecyclerView
 * to a HomeContactRecyclerAdapter and a RollbackManager controller and registers for head-color
 * skin changes. onDestroyView undoes the registration and drops the view references. Each emitted
 * state replaces the adapter's data wholesale.
 */
package com.alibaba.android.user.contact.homepage.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.utils.RollbackManager
import com.alibaba.android.dingtalkui.skin.IDtSkinView
import com.alibaba.android.user.contact.homepage.v3.view.HomeContactRecyclerAdapter
import unnamed.ColorRes2
import unnamed.ContactHomeUIState
import unnamed.ContactPageAction
import unnamed.DefaultContactPageConfig
import unnamed.HeadColorConfig
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.ResourceUtils

class OtherOrgFragment : DingtalkBaseFragment(), IDtSkinView {

    companion object {
        private const val KEY_ARGS_ORG_ID: String = "orgId"
    }

    protected lateinit var viewModel: OtherOrgViewModel
    protected var recyclerView: RecyclerView? = null
    private var contactAdapter: HomeContactRecyclerAdapter? = null
    private var rollbackController: RollbackManager.Controller? = null
    private var pageConfig: ContactPageConfig? = null
    /**
     * Stays 0 when the argument is missing, and that 0 is still sent in SwitchOrg.
     */
    private var orgId: Long = 0


    override fun getLayoutId(): Int = LayoutRes.fragment_contact_home_new_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orgId = arguments?.getLong(KEY_ARGS_ORG_ID) ?: 0L
        pageConfig = DefaultContactPageConfig()
        // Scoped to this fragment, so the view model and its state persist while the fragment
        // does, across view recreation.
        viewModel = ViewModelProvider(this).get(OtherOrgViewModel::class.java)
        // The fragment, not its view, owns this observer, so updateData relies on safe calls to
        // skip states that arrive while contactAdapter is null.
        viewModel.state.observe(this,  { this.updateData(it) })
        // Init is dispatched first, then SwitchOrg for orgId with the flag set to true.
        viewModel.dispatch(ContactPageAction.Init)
        viewModel.dispatch(ContactPageAction.SwitchOrg(orgId,true))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mContentView is used below, so super has to run first.
        super.onCreateView(inflater, container, savedInstanceState)

        mContentView.findViewById<View>(IdRes3.contact_root_view).setBackgroundColor(ResourceUtils.getColor(activity, ColorRes2.ui_common_bg_color))
        recyclerView = mContentView.findViewById<RecyclerView>(IdRes3.fragment_contact_listview)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        contactAdapter = HomeContactRecyclerAdapter(activity, pageConfig)
        recyclerView?.adapter = contactAdapter
        rollbackController = RollbackManager.Controller()
        rollbackController?.bindRecyclerView(recyclerView)
        // This registration is paired with the unregister in onDestroyView, and renderSkin applies
        // the current skin once right away.
        HeadColorConfig.getInstance().register(this)
        renderSkin()

        return mContentView
    }

    override fun onDestroyView() {
        HeadColorConfig.getInstance().unregister(this)
        // Clearing these references keeps the destroyed view hierarchy from being held until
        // onCreateView builds a new one.
        rollbackController = null
        recyclerView = null
        contactAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isSupportSkin(): Boolean {
        return HeadColorConfig.getInstance().isSkinEnabled()
    }

    /**
     * Left empty because support is decided solely by HeadColorConfig in isSupportSkin.
     */
    override fun setSupportSkin(supportSkin: Boolean) {}
    override fun renderSkin() {
        if (isSupportSkin()) {
            contactAdapter?.applySkin()
        }
    }

    private fun updateData(jw: ContactHomeUIState?) {
        if (jw == null) return
        contactAdapter?.setData(jw.vmList)
        // A full notifyDataSetChanged rebinds every row against the new vmList.
        contactAdapter?.notifyDataSetChanged()
    }
}
