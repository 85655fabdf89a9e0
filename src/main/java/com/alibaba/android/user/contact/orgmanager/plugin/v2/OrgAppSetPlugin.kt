/*
 * Builds the app-management section of an org manage list: a divider, an optional work client
 * cube, then cubes for apps and templates, order management and discovering new apps. On
 * construction it starts two async requests, one for the org's OA micro-app data and one for the
 * org mail management URL. Each result is stored in a field and a refresh is posted to the main
 * thread, so getCubeData runs again with the new state. The work client cube depends on the OA
 * data, so it can appear only after that request returns. When a bound row holds the work client
 * cube, a guide bubble is shown over it after a short delay until the user dismisses it once.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.guide.CommonGuideView
import com.alibaba.android.dingtalkbase.widgets.guide.GuidePosition
import com.alibaba.android.dingtalkbase.widgets.guide.OnGuideClickListener
import com.alibaba.android.user.contact.orgmanager.data.CubeId
import com.alibaba.android.user.contact.orgmanager.data.buildAppAndTemplateModel
import com.alibaba.android.user.contact.orgmanager.data.buildDiscoverNewAppsModel
import com.alibaba.android.user.contact.orgmanager.data.buildManageOrderModel
import com.alibaba.android.user.contact.orgmanager.data.buildWorkClientModel
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.dingtalk.cmailbase.mail.MailInterface
import com.alibaba.dingtalk.oabase.OAInterface
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject
import unnamed.DeviceFeatureUtils
import unnamed.GuideContent
import unnamed.Logger
import unnamed.MainHandler
import unnamed.PrefUtils
import unnamed.StringRes

class OrgAppSetPlugin(
        val orgId: Long?,
        val corpId: String?,
        val isFromHomeOa: Boolean,
        val role: Int?,
        private val isEcologicalOrg: Boolean
) : OrgManageListPlugin() {

    private var mCommonGuideView: CommonGuideView? = null
    private var mOrgMailUrl: String? = null
    private var mOrgMicroAPPObject: OrgMicroAPPObject? = null

    /**
     * Computed once in init from orgId, with a null orgId checked as 0, and read by
     * showOrgMailEntry.
     */
    private val mIsOrgNationCN: Boolean

    init {
        mIsOrgNationCN = UserUtils.isOrgNationCN(orgId ?: 0L)

        val oaListener = object : ApiEventListener<OrgMicroAPPObject> {
            override fun onDataReceived(orgMicroAPPObject: OrgMicroAPPObject?) {
                mOrgMicroAPPObject = orgMicroAPPObject
                Logger.log(StringUtils.concat("fetchDisplayOAData onDataReceived, oaHomePage: ",
                        orgMicroAPPObject?.oaHomePage, ", oaHomePageV2: ",
                        orgMicroAPPObject?.oaHomePageV2, ", orgId: ", orgId))
                // The refresh is posted to the main handler so the list update runs on the main
                // thread whichever thread delivers this callback.
                MainHandler.handler().post { notifyDataSetChange() }
            }
            override fun onException(s: String?, s1: String?) {
                Logger.log(StringUtils.concat("fetchDisplayOAData error: ", s1, ", orgId: ", orgId))
            }
            override fun onProgress(`object`: Any?, max: Int) {}
        }

        val mailListener = object : ApiEventListener<String> {
            override fun onDataReceived(dataObject: String?) {
                mOrgMailUrl = dataObject
                MainHandler.handler().post { notifyDataSetChange() }
            }
            override fun onException(s: String?, s1: String?) {
                Logger.log(StringUtils.concat("queryOrgEmailManageUrl error: ", s1, ", orgId: ", orgId))
            }
            override fun onProgress(`object`: Any?, max: Int) {}
        }

        Logger.log(StringUtils.concat("fetchDisplayOAData orgId: ", orgId))
        // A null orgId is sent as 0 to both requests.
        OAInterface.getInstance().fetchDisplayOAData(orgId ?: 0L, oaListener)
        MailInterface.getInstance().queryOrgEmailManageUrl(orgId ?: 0L, mailListener)
    }

    // Shows the work client guide once, anchored on the work client cube.
    private fun showGuideView(view: View) {
        if (!isFromHomeOa) return
        if (!showWorkClientEntry()) return

        // Skips while a guide is already visible so repeated binds do not stack guides; the
        // preference flag is written only when the user taps a guide button.
        if (mCommonGuideView != null && mCommonGuideView?.visibility == View.VISIBLE) return
        if (PrefUtils.getBoolean("pref_key_had_shown_work_client_guide", false)) return

        // The cube views are looked for in the row's second child, and each one is matched by its
        // tag against the work client cube id.
        if (view !is ViewGroup) return
        if (view.childCount <= 1) return
        val grouping = view.getChildAt(1)

        if (grouping !is ViewGroup) return
        val groupItems = grouping.childCount
        for (i in 0 until groupItems) {
            val groupItem = grouping.getChildAt(i)
            val tag = groupItem?.tag
            if (tag == CubeId.WORK_CLIENT.id) {
                // Shown after 200 ms; showGuideDelayed checks detachment and guide visibility
                // again because either can change during the wait.
                MainHandler.handler().postDelayed({ showGuideDelayed(view, groupItem) }, 200)
                break
            }
        }
    }

    private fun showGuideDelayed(itemView: View, childView: View) {
        if (mIsDetached) return
        if (mCommonGuideView != null && mCommonGuideView?.visibility == View.VISIBLE) return

        // The guide is built with the row's context and kept in mCommonGuideView so later checks
        // can see whether it is visible.
        val guideView = CommonGuideView((itemView as ViewGroup).context)
        this.mCommonGuideView = guideView
        val content = GuideContent(
                getResString(StringRes.dt_manage_work_client),
                getResString(StringRes.dt_manage_work_client_tip),
                "",
                getResString(StringRes.dt_common_i_know))
        // Both buttons hide the guide and set the same flag, so either one stops the guide from
        // showing again.
        guideView.show(childView, content, GuidePosition.UP, object : OnGuideClickListener {
            override fun onCancelClick() {
                mCommonGuideView?.visibility = View.GONE
                PrefUtils.putBoolean("pref_key_had_shown_work_client_guide", true)
            }

            override fun onNextClick() {
                mCommonGuideView?.visibility = View.GONE
                PrefUtils.putBoolean("pref_key_had_shown_work_client_guide", true)
            }
        })
    }

    /**
     * True only when role is 1, a non-empty mail URL has arrived, the org's nation is CN and org
     * mail is not disabled on the device.
     */
    private fun showOrgMailEntry(): Boolean {
        return this.role != null
                && 1 == this.role
                && !TextUtils.isEmpty(mOrgMailUrl)
                && mIsOrgNationCN
                && !DeviceFeatureUtils.isOrgMailDisabled()
    }

    /**
     * Order is fixed: divider, optional work client, apps and templates, manage order, discover
     * new apps.
     */
    override fun getCubeData(): MutableList<CubeModel> {
        val out = ArrayList<CubeModel>()
        out.add(DividerModel(16f))

        // While mOrgMicroAPPObject is still null, the decision is made without the OA data; the
        // refresh after it arrives re-evaluates it.
        val flag = showWorkClientEntry()
        Logger.log(StringUtils.concat("enableMiniAppToH5: ", OAInterface.getInstance().enableMiniAppToH5(),
                ", hasOrgMicroAPPObject: ", mOrgMicroAPPObject != null,
                ", hasOAImpl: ", OAInterface.getInstance().hasImpl(),
                ", showWorkClientEntry: ", flag))
        if (flag) {
            out.add(buildWorkClientModel(corpId, isFromHomeOa, true))
        }
        out.add(buildAppAndTemplateModel(corpId, true))
        out.add(buildManageOrderModel(corpId, true))
        out.add(buildDiscoverNewAppsModel(corpId, true))

        return out
    }

    /**
     * Every bind checks for the guide, so it can appear on whichever bind first finds the work
     * client cube.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemView = holder.itemView
        showGuideView(itemView)
    }

    /**
     * Clears the guide reference before the base class handles detachment.
     */
    override fun onDetached() {
        this.mCommonGuideView = null
        super.onDetached()
    }

    private fun showWorkClientEntry(): Boolean {
        return OAInterface.getInstance().showWorkClientEntry(mOrgMicroAPPObject)
    }

    /**
     * The plugin adds itself as a single adapter item.
     */
    override fun add2Adapter(out: MutableList<BaseRecyclerViewAdapter.Item>) {
        out.add(this)
    }

    companion object {
        const val TAG = "OrgAppSetPlugin"
    }
}
