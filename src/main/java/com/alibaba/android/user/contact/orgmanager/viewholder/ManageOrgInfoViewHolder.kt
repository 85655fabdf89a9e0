/*
 * Renders the org-management header: logo, name, certification badge and org tags, each looked up
 * through the current user's profile entry for the org id. The constructor resolves the views once
 * and styles the fallback icon and the tag backgrounds. bind then fills the logo, the name, the
 * hidden number row, the certification and the tags in turn.
 * ContactFeatureFlags.isContactUiOptEnabled picks both the layout in getLayoutRes and the logo
 * branch in bindLogo, so the two stay matched for a given flag value. A tap on the certification
 * badge fetches an auth URL and opens it in a web view.
 */
package com.alibaba.android.user.contact.orgmanager.viewholder

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.user.contact.homepage.v3.model.OrgComponent
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOrgInfoPlugin
import com.alibaba.android.user.contact.tags.OrgTagManager
import com.alibaba.android.user.contact.tags.OrgTagObject
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.orgauth.AutoLineLayoutV2
import com.alibaba.android.user.orgauth.RoundTagView
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.widget.certification.GrayTagCertificationStyle
import com.alibaba.android.user.widget.certification.OrgCertificationView
import com.alibaba.android.user.widget.certification.SceneCertificationStyle
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.Drawables
import unnamed.IdRes3
import unnamed.Layouts
import unnamed.OrgAuthUrlHelper
import unnamed.OrgTypeHelper
import unnamed.StringRes5
import unnamed.UiDimens
import unnamed.ViewUtils

class ManageOrgInfoViewHolder(itemView: View) : BaseViewHolder<ManageOrgInfoPlugin.OrgInfo?>(itemView) {

    private val logoView: AvatarImageView
    private var defaultIcon: IconFontTextView
    private val nameView: TextView
    private val certificationView: OrgCertificationView?
    private val scoreTag: RoundTagView? // 评分标签
    private val exclusiveTag: RoundTagView?
    private val proTag: RoundTagView?
    private val standardTag: RoundTagView? // 标准版标签
    private val tagsLayout: AutoLineLayoutV2?
    private val tagsV2Layout: AutoLineLayoutV2
    /**
     * bindCertification asks this helper whether the badge is hidden for an org id.
     */
    private val orgTypeHelper = OrgTypeHelper()
    private val nameArrow: View
    private val tagManager: OrgTagManager


    init {
        logoView = itemView.findViewById(IdRes3.iv_org_logo)
        defaultIcon = itemView.findViewById(IdRes3.default_org_icon)
        /**
         * 设置默认组织图标，设置图标大小、图标颜色、背景
         */
        defaultIcon.text = getContext().getString(StringRes5.icon_org_fill)
        defaultIcon.setTextColor(
            ContextCompat.getColor(
                getContext(), ColorRes2.ui_common_blue2_color
            )
        )
        defaultIcon.setBackgroundResource(Drawables.bg_corner_9_white1)
        defaultIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60F)

        nameView = itemView.findViewById(IdRes3.tv_org_name)
        certificationView = itemView.findViewById(IdRes3.v_certification)
        certificationView?.setStyle(GrayTagCertificationStyle())

        scoreTag = itemView.findViewById(IdRes3.v_ding_score_container)
        scoreTag?.setBackgroundResource(Drawables.bg_corner_round_tag_gray)
        exclusiveTag = itemView.findViewById(IdRes3.v_ding_exclusive_container)
        exclusiveTag?.setBackgroundResource(Drawables.bg_corner_round_tag_gray)
        proTag = itemView.findViewById(IdRes3.v_ding_pro_container)
        proTag?.setBackgroundResource(Drawables.bg_corner_round_tag_gray)
        standardTag = itemView.findViewById(IdRes3.v_ding_standard_container)
        // This SceneCertificationStyle call runs after the GrayTagCertificationStyle call above,
        // so it is the last style set in init.
        certificationView?.setStyle(SceneCertificationStyle())
        standardTag?.setBackgroundResource(Drawables.bg_corner_round_tag_line_bg)
        standardTag?.setIconVisible(false)

        // These run after the gray backgrounds set above, so bg_corner_round_tag_line_bg is the
        // last background assigned to all four tags.
        scoreTag?.setBackgroundResource(Drawables.bg_corner_round_tag_line_bg)
        exclusiveTag?.setBackgroundResource(Drawables.bg_corner_round_tag_line_bg)
        proTag?.setBackgroundResource(Drawables.bg_corner_round_tag_line_bg)


        tagsLayout = itemView.findViewById(IdRes3.manager_org_tags_layout)
        tagsV2Layout = itemView.findViewById(IdRes3.manager_org_tags_v2_layout)
        nameArrow = itemView.findViewById(IdRes3.iv_org_name_arrow)

        tagManager = OrgTagManager()
    }

    override fun recycle() {
    }

    override fun bind(model: ManageOrgInfoPlugin.OrgInfo?) {
        // A null model binds as org id 0 for the logo and certification lookups, with a null name,
        // and skips the tag block because model?.orgId is null.
        val orgId: Long = model?.orgId ?:0L
        bindLogo(model)
        nameView.text = model?.orgName

        hideOrgNumber(model)

        bindCertification(orgId)

        // Both tag layouts are hidden first on every bind, so a holder rebound for an org without
        // an employee record shows no tags left over from the previous org.
        tagsLayout?.visibility = View.GONE
        tagsV2Layout.visibility = View.GONE
        // 组织标签展示
        model?.orgId?.let { orgId ->
            val me = OrgPermissionUtils.getOrgEmployee(UserEngineInterface.getInstance().getUserProfile(), orgId)
            // Without an employee record for this org, renderTags is not called and the layout
            // stays hidden.
            if (me != null) {
                tagsV2Layout.visibility = View.VISIBLE
                tagManager.renderTags(
                    tagsV2Layout,
                    OrgTagObject(OrgTagObject.BizScene.SCENE_ORG_MANAGER, me)
                )
            }
        }
        // With the flag off, the arrow's visibility is left as the layout set it.
        if (ContactFeatureFlags.isContactUiOpt250908Enabled()) {
            ViewUtils.setViewVisible(nameArrow, View.GONE)
        }
    }

    /**
     * 认证逻辑处理
     */
    private fun bindCertification(orgId: Long) {
        val myProfile = UserEngineInterface.getInstance().getUserProfile()
        val employee = myProfile?.orgEmployees
        val myMember = UserUtils.findOrgEmployee(employee, orgId)
        val authLevel = OrgComponent.parseAuthLevel(myMember)
        // When shouldHideCertification is true, the badge is hidden and gets neither a listener
        // nor a level; otherwise its visibility is not changed here.
        if (orgTypeHelper.shouldHideCertification(orgId)) {
            certificationView?.visibility = View.GONE
        } else {
            // The listener captures this orgId, and the next bind replaces it with one for the new
            // org.
            certificationView?.setOnClickListener {
                onCertificationClick(
                    orgId, this@ManageOrgInfoViewHolder, it
                )
            }
            certificationView?.setLevel(authLevel)
        }
    }

    /**
     * 绑定组织Logo
     */
    private fun bindLogo(model: ManageOrgInfoPlugin.OrgInfo?) {
        val orgId: Long = model?.orgId?:0

        // With the flag on, the logo view is always shown: the org's logo when one is present,
        // otherwise a text drawable generated from the org name.
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            defaultIcon.visibility = View.GONE
            logoView.visibility = View.VISIBLE
            // 加载组织logo
            if (!TextUtils.isEmpty(getOrgLogo(orgId))) {
                /**
                 * 设置组织logo
                 */
                logoView.loadAvatar(model?.orgName, getOrgLogo(orgId))
            } else {
                // loadAvatar with nulls runs before setImageDrawableSafe, so the generated text
                // drawable is the last image set on logoView.
                logoView.loadAvatar(null,null)
                // 生成文字图片
                val textDrawable = ViewUtils.createTextDrawableSized(
                    model?.orgName,
                    UiDimens.drawableSize, UiDimens.drawableTextSize
                )
                ViewUtils.setImageDrawableSafe(
                    logoView, textDrawable
                )
            }
        } else {
            // 加载组织logo
            if (!TextUtils.isEmpty(getOrgLogo(orgId))) {
                // With the flag off, exactly one view shows: a non-empty logo shows logoView,
                // otherwise only the glyph icon styled in init is visible.
                defaultIcon.visibility = View.GONE
                logoView.visibility = View.VISIBLE
                logoView.loadAvatar(model?.orgName, getOrgLogo(orgId))
            } else {
                defaultIcon.visibility = View.VISIBLE
                logoView.visibility = View.GONE
            }
        }
    }

    /**
     * 员工编号隐藏处理
     */
    private fun hideOrgNumber(model: ManageOrgInfoPlugin.OrgInfo?) {
        // 隐藏员工编号
        val numContainer = itemView?.findViewById<View>(IdRes3.ll_org_number_container)
        // The number row is hidden on every bind, whatever the model holds.
        numContainer?.visibility = View.GONE
    }

    /**
     * Finds the current user's employee entry for orgId in the profile and returns the logo parsed
     * from it; bindLogo calls this up to twice per bind, repeating the lookup each time.
     */
    private fun getOrgLogo(orgId: Long): String? {
        val myProfile = UserEngineInterface.getInstance().getUserProfile()
        val employee = myProfile?.orgEmployees
        val myMember = UserUtils.findOrgEmployee(employee, orgId)
        return OrgComponent.parseOrgLogo(myMember)
    }

    companion object {

        /**
         * This checks the same flag as bindLogo, so the v2 layout is always paired with the
         * always-visible logo view.
         */
        fun getLayoutRes(): Int {
            if (ContactFeatureFlags.isContactUiOptEnabled()) {
                return Layouts.layout_manage_org_info_header_v2
            }
            return Layouts.layout_manage_org_info_header
        }

        /**
         * 点击认证
         */
        private fun onCertificationClick(orgId: Long, itemHolder: ManageOrgInfoViewHolder, view: View) {
            // The URL arrives in a callback, and the holder is passed along so openAuthPage can
            // take its context.
            OrgAuthUrlHelper.fetchAuthUrl(orgId, true, "auth_orgmanagement") {
                openAuthPage(itemHolder, it)
            }
        }

        /**
         * 打开认证页面
         */
        private fun openAuthPage(itemHolder: ManageOrgInfoViewHolder, url: String?) {
            WebViewInterface.getInstance().openUrl(itemHolder.getContext(), url, null)
        }
    }
}
