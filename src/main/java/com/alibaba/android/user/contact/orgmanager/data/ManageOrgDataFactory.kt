/*
 * Assembles the entries of an organization-management menu as CubeModel objects, one public
 * builder per entry. Each builder hands buildDiscoveryModel a block that sets a title and an icon,
 * and in most cases a PageManageOrgStatisticsModel key. Where needed, the block also sets an ad
 * badge, a subtitle, a URL, sub-items or a click action. Builders that take v8Style choose between
 * two icon forms: a filled icon with a gradient through setIconConfig when true, or a glyph string
 * plus a colour when false. Private helpers carry the click behaviour, either opening a URL in the
 * web view or sharing an invite. No top-level state is kept, and the caller decides which entries
 * appear and in what order.
 */
package com.alibaba.android.user.contact.orgmanager.data

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType
import com.alibaba.android.user.contact.activities.invite.InviteShareMember
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction
import com.alibaba.android.user.contact.homepage.v3.ads.OrgRequestAdsManager
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResColor
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel.PageManageOrgStatisticsModel
import com.alibaba.android.user.utils.UserStringUtils
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.AdData
import unnamed.ContactFeatureFlags
import unnamed.EcologicalOrgRequestAdsManager
import unnamed.IconDrawables
import unnamed.OrgAuthUrlHelper
import unnamed.OrgServiceProvider
import unnamed.R
import unnamed.ResourceUtils
import unnamed.ServerUrlConfig
import unnamed.ServiceCenterUrlProvider
import unnamed.StatisticsTracker
import unnamed.SubItemModel

/**
 * Builds the add-member entry. hasOrgInviteInfo is nullable, and the == true test treats null like
 * false. Only an explicit true attaches the red-pack text badge; otherwise setAdsModel receives
 * null and no badge is attached.
 */
fun buildAddEmpModel(orgId: Long?, hasOrgInviteInfo: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_add_member_to_organization))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_XDS_AddContact))
        setAdsModel(
            if (hasOrgInviteInfo == true) AdData().apply {
                setVisible(true)
                setShowText(true)
                setStyleType(AdsStyleType.STYLE_TEXT_IN_RED.value)
                setText(getResString(R.string.dt_invite_red_pack))
            } else null
        )
        setStatisticsModel(PageManageOrgStatisticsModel("OrgAdd"))
        setOnClick { }
    }
}

/**
 * Builds the new-member-application entry. v8Style only changes the title and the icon; the ad
 * badge below is chosen the same way in both styles. In v8 style the title comes from
 * ResourceUtils.getString instead of getResString.
 */
fun buildNewEmpApplyModel(
    orgId: Long?,
    isEcologicalOrg: Boolean,
    corpId: String?,
    v8Style: Boolean = false
): CubeModel {
    return buildDiscoveryModel {
        if (v8Style) {
            setTitle(ResourceUtils.getString(R.string.dt_contact_invite_record))
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_SummaryTwo_L_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setTitle(
                getResString(
                    when {
                        // Traced title choice: a non-ecological org with the invite new-dot flag
                        // on gets the invite-record title. A non-ecological org with the flag off
                        // gets the new-member-apply title, and so does every ecological org,
                        // whatever the flag.
                        !isEcologicalOrg && ContactFeatureFlags.isOrgApplyInviteNewDotEnabled() -> R.string.dt_contact_org_invite_record
                        else -> R.string.dt_contact_new_member_apply_title
                    }
                )
            )
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_apply))
        }

        // Only an ecological org with the ecological red-dot flag on reads its badge from
        // EcologicalOrgRequestAdsManager. All other cases, including an ecological org with that
        // flag off, read from OrgRequestAdsManager. A null orgId is passed to either manager as
        // 0L.
        setAdsModel(
            if (isEcologicalOrg && ContactFeatureFlags.isEcologicalRequestRedDotEnabled()) {
                EcologicalOrgRequestAdsManager.getInstance().getAdsModel(orgId ?: 0L)
            } else {
                OrgRequestAdsManager.getInstance().getAdsModel(orgId ?: 0L)
            }
        )
        setStatisticsModel(PageManageOrgStatisticsModel("OrgRequest"))
        setOnClick { }
    }
}

/**
 * Sets only display fields and a statistics key; no URL or click action is assigned in this block.
 * It shares its title string with buildManageOAModel but uses a different glyph and key
 * ("OfficeTool" versus "RegisterOA").
 */
fun buildOfficeToolsModel(): CubeModel = buildDiscoveryModel {
    setTitle(getResString(R.string.dt_org_web_oa))
    setIconColor(getResColor(R.color.ui_common_blue1_color))
    setIconFont(getResString(R.string.icon_XDS_AppCenter_under_line))
    setStatisticsModel(PageManageOrgStatisticsModel("OfficeTool"))
}

/**
 * The title is the same in both styles. Only the icon switches, to a purple gradient app-center
 * icon in v8 style.
 */
fun buildDiscoverNewAppsModel(corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_discover_new_apps))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_AppCenter_S_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_addapp_line))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("DiscoverNewApps"))
        setOnClick { }
    }
}

/**
 * The title comes from UserStringUtils rather than from a string resource. Navigation is given as
 * a URL instead of a click action.
 */
fun buildEcologyModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(UserStringUtils.getEcologyOrgTitleV2())
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Interconnection_L_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_orange1_color))
            setIconFont(getResString(R.string.icon_interconnection))
        }

        setStatisticsModel(PageManageOrgStatisticsModel("CooperationSpace"))
        // The backslash makes the placeholder literal text rather than Kotlin string
        // interpolation, so replace swaps it, ignoring case, for the org id. For orgId 42 the
        // query reads orgId=42. For a null orgId the placeholder becomes empty, leaving orgId=
        // with no value before the fragment.
        setUrl(
            "https://h5.app.example/ecologicalOrg/index.html?orgId=\${orgId}#/create".replace(
                "\${orgId}",
                orgId?.toString() ?: "",
                true
            )
        )
    }
}

/**
 * Builds the work-client entry. It is the only builder here that assigns an id, taken from
 * CubeId.WORK_CLIENT.
 */
fun buildWorkClientModel(corpId: String?, isFromHomeOa: Boolean?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setId(CubeId.WORK_CLIENT.id)
        setTitle(getResString(R.string.dt_manage_work_client))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Work_L_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_work))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("WorkManager"))
        setOnClick { }
    }
}

/**
 * Builds the home-school contacts entry, which is green in both styles.
 */
fun buildEduContactModel(mainTitle: String?, corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        // TextUtils.isEmpty is true for both null and "", so mainTitle is used only when it has
        // characters, and the !! is reached only for a non-null value. Otherwise the default
        // resource title is used. buildOrgVerifyModel follows the same rule.
        setTitle(if (!TextUtils.isEmpty(mainTitle)) mainTitle!! else getResString(R.string.dt_edu_manage_parents_contacts))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_HomeSchool_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_school_line))
        }

        setStatisticsModel(PageManageOrgStatisticsModel("EduContact"))
        setOnClick { }
    }
}

/**
 * Yida entry with display fields and a statistics key only. Its glyph, icon_yida, is also used by
 * buildDingTalkProjects.
 */
fun buildYiDa(): CubeModel = buildDiscoveryModel {
    setTitle(getResString(R.string.yida))
    setIconColor(getResColor(R.color.ui_common_blue1_color))
    setIconFont(getResString(R.string.icon_yida))
    setStatisticsModel(PageManageOrgStatisticsModel("Yida"))
}

/**
 * Employee and department management entry. In v8 style it uses the red gradient team icon.
 */
fun buildEmpAndDeptModel(orgName: String?, orgId: Long?, isEcologicalOrg: Boolean, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_employee_dept_brief))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Team_filled,
                    IconDrawables.GradientStyle.red()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_team))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("EmployDeptManage"))
        setOnClick { }
    }
}

/**
 * My-customer entry in orange, with no v8 variant. Only display fields, a key and a click are set
 * here.
 */
fun buildMyCustomerModel(orgId: Long?, authLevel: Int?, enableMyCustomer: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_crm_contact_entry))
        setIconColor(getResColor(R.color.ui_common_orange1_color))
        setIconFont(getResString(R.string.icon_shakehands_fill))
        setStatisticsModel(PageManageOrgStatisticsModel("ExtContact"))
        setOnClick { }
    }
}

/**
 * Service-center entry. Like buildEcologyModel, it navigates through a URL rather than a click
 * action.
 */
fun buildMyServiceModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.setting_service_center_title))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Service_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_service))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("Service"))
        // ServiceCenterUrlProvider builds the URL from the org id, with a null id mapped to 0L.
        setUrl(ServiceCenterUrlProvider.buildServiceUrl(orgId ?: 0L))
    }
}

/**
 * DingTalk index entry. Besides the usual fields, it may gain a score subtitle fetched from the
 * org service.
 */
fun buildDDIndexModel(corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_ding_index))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_DingTalkIndex_outlined,
                    IconDrawables.GradientStyle.companionBlue()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.dingtalk_index_outlined))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("DingtalkIndex"))
        setOnClick { }

        // The score is requested only when the ding-score flag is on, for the org id that
        // ContactInterface maps from corpId. The subtitle is set inside the callback, so it is
        // present only after the callback has run, and a null score leaves it unset. totalScore is
        // filled into the format placeholder of the dt_contact_score string through String.format.
        if (ContactFeatureFlags.isDingScoreEnabled()) {
            OrgServiceProvider.getOrgService().getOrgScoreDataV3({ score ->
                score?.let { setSubTitle(getResString(R.string.dt_contact_score).format(it.totalScore)) }
            }, ContactInterface.getInstance().getOrgIdByCorpId(corpId))
        }
    }
}

/**
 * Security-center entry, green in both styles.
 */
fun buildSecurityCenterModel(orgId: Long?, hideMobileSwitch: Boolean?, hasPermission: Boolean?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_security_center_title))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Safety_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_safety))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("Safe"))
        setOnClick { }
    }
}

/**
 * Group chat settings entry. In v8 style it uses the companion-blue gradient message icon.
 */
fun buildGroupConvSettingModel(orgId: Long?, hasPermission: Boolean?, hasCreateAllOrgGroup: Boolean?, hideMobileSwitch: Boolean?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_group_chat_setting))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Message_L_filled,
                    IconDrawables.GradientStyle.companionBlue()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_message))
        }

        setStatisticsModel(PageManageOrgStatisticsModel("GroupSetting"))
        setOnClick { }
    }
}

/**
 * Logo and work-title entry. Its v8 icon, ding_icons_App_filled, is shared with
 * buildAppAndTemplateModel, which pairs it with a purple gradient instead of companion blue.
 */
fun buildLogoAndWorkTitleModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_setting_logo))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_App_filled,
                    IconDrawables.GradientStyle.companionBlue()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_enterprise_logo))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("OrgLogo"))
        setOnClick { }
    }
}

/**
 * Management cockpit entry with no v8 variant.
 */
fun buildManageGuidModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_manager_cockpit))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_cockpit))
        setStatisticsModel(PageManageOrgStatisticsModel("Cockpit"))
        setOnClick { }
    }
}

/**
 * OA back-office entry with the statistics key "RegisterOA"; a glyph in the plain style and a
 * purple gradient in v8 style.
 */
fun buildManageOAModel(v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_web_oa))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_ManagementBackground_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_PC))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("RegisterOA"))
        setOnClick { }
    }
}

/**
 * Order management entry, with a green glyph in the plain style or a purple gradient icon in v8
 * style.
 */
fun buildManageOrderModel(corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_order_management))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Order_L_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_remark))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("OrderManagement"))
        setOnClick { }
    }
}

/**
 * Manager-setting entry. Unlike the other v8Style builders, there is no else branch here.
 */
fun buildSetManagerModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_manager_setting))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_MainAdministrator_L_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        }
        // These two calls run in both styles. In v8 style the entry therefore receives the
        // gradient icon config, and after it the blue colour and the glyph as well.
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_Setup_administrator))
        setStatisticsModel(PageManageOrgStatisticsModel("ManagerSetting"))
        setOnClick { }
    }
}

/**
 * Manager certification entry, green in both styles.
 */
fun buildManagerVerifyModel(v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contat_orgManager_certify))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_IMContact_outlined,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_administrator_line))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("ManagerAuth"))
        setOnClick { }
    }
}

/**
 * Invite-member entry with sub-items. It takes no v8Style, always sets a red gradient icon config
 * and adds a "more options" subtitle.
 */
fun buildMemberInvite(orgId: Long?, isEcologicalOrg: Boolean, inviteShareMember: InviteShareMember, inviteViaContactAction: InviteViaContactAction): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_picker_invite_member))
        setSubTitle(getResString(R.string.dt_contact_more_options))
        setIconConfig(
            IconDrawables.IconConfig(
                R.string.ding_icons_AddWithcircle_L_filled,
                IconDrawables.GradientStyle.red()
            )
        )
        setOnClick { }
        // The sub-items are listed DingTalk invite first, then WeChat invite. Both are built with
        // the same orgId and InviteShareMember.
        setSubItems(listOf(
                buildDingtalkInviteItem(orgId, inviteShareMember), buildWeChatInviteItem(orgId, inviteShareMember)
        ))
    }
}

/**
 * Builds the DingTalk invite sub-item. Unlike in the CubeModel builders, iconColor and iconRes
 * hold raw resource ids rather than resolved colours or strings.
 */
fun buildDingtalkInviteItem(orgId: Long?, inviteShareMember: InviteShareMember) =
    SubItemModel().apply {
        title = getResString(R.string.dt_contact_invite_add_dingtalk_contact)
        iconColor = R.color.ui_common_blue1_07_color
        iconRes = R.string.ding_icons_DingTalk_filled
        statisticsModel = PageManageOrgStatisticsModel("DingtalkInvite")
        // Inside the listener, statisticsModel is the SubItemModel's own property and is read when
        // the click happens, so it reports whatever value it holds at that moment. The click is
        // tracked first. The invite is then shared with the clicked view's context, or with null
        // when the view is null.
        onClickListener = View.OnClickListener { v ->
            StatisticsTracker.trackClick(v, statisticsModel)
            inviteShareMember.shareInvite(v?.context)
        }
    }

/**
 * Requests the certification URL for the org, using 0L when orgId is null and passing true and the
 * source tag auth_orgmanagelogo. Once the URL arrives in the callback, it is opened in the web
 * view with the view's context.
 */
private fun onGetCertifiedClick(orgId: Long?, v: View?, d: DialogInterface, w: Int) {
    OrgAuthUrlHelper.requestAuthUrl(orgId ?: 0L, true, "auth_orgmanagelogo") { h5Url -> WebViewInterface.getInstance().openUrl(v?.context, h5Url, null) }
}

// Offers to open the certification page when the org is not certified yet.
private fun showNotCertifiedDialog(orgId: Long?, v: View?) {
    // The dialog is built from v?.context, which is null when the view is null. The positive
    // button forwards the org id and the view to onGetCertifiedClick. The negative button has no
    // listener, so it only closes the dialog.
    DDAppCompatAlertDialog.Builder(v?.context)
        .setMessage(R.string.dt_contact_certified_no_certified)
        .setPositiveButton(R.string.dt_contact_certified_getCertified) { d, w -> onGetCertifiedClick(orgId, v, d, w) }
        .setNegativeButton(R.string.cancel, null).show()
}

/**
 * WeChat invite sub-item, shaped like buildDingtalkInviteItem. It has a green colour id and its
 * own statistics key, and its click tracks first and then shares to a WeChat friend.
 */
fun buildWeChatInviteItem(orgId: Long?, inviteShareMember: InviteShareMember) =
    SubItemModel().apply {
        title = getResString(R.string.dt_contact_invite_invite_wechat_friend)
        iconColor = R.color.ui_common_green1_07_color
        iconRes = R.string.ding_icons_WeChat_L_filled
        statisticsModel = PageManageOrgStatisticsModel("WeChatInvite")
        onClickListener = View.OnClickListener { v ->
            StatisticsTracker.trackClick(v, statisticsModel)
            inviteShareMember.shareToWeixinFriend(v?.context)
        }
    }

/**
 * Dingtalk-specific entry. Its click opens the given url through dingtalkProprietaryModelAction.
 */
fun buildDingtalkProprietaryModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_specific))
        setIconColor(getResColor(R.color.commerce_DingTalkSpecific_color))
        setIconFont(getResString(R.string.icon_hunhe_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("DingtalkSpecific"))
        setOnClick { dingtalkProprietaryModelAction(url) }
    }
}

/**
 * Opens url in the web view with no context and null as the third argument. The url is passed on
 * as given, null included. orgMailAction, orgBriefNameAction, dingExclusiveAction and
 * dingExclusiveV2Action have the same body.
 */
private fun dingtalkProprietaryModelAction(url: String?) {
    WebViewInterface.getInstance().openUrl(null, url, null)
}

/**
 * QR code invite entry, setting display fields, a statistics key and a click only.
 */
fun buildQRCodeInvite(orgId: Long?, inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_title_qrcode))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.ding_icons_QRcode_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("QRCodeInvite"))
        setOnClick { }
    }
}

/**
 * Address book invite entry with the statistics key "AddressBookInvite".
 */
fun buildContactInvite(orgId: Long?, inviteShareMember: InviteViaContactAction): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.tab_local_contact))
        setIconColor(getResColor(R.color.ui_common_green1_color))
        setIconFont(getResString(R.string.icon_addressbook))
        setStatisticsModel(PageManageOrgStatisticsModel("AddressBookInvite"))
        setOnClick { }
    }
}

/**
 * Operation log search entry, with a green glyph in the plain style or a companion-blue gradient
 * in v8 style.
 */
fun buildSearchOperationModel(orgId: Long?, corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manager_search_operation))
        if (v8Style) {
            setIconConfig(
                    IconDrawables.IconConfig(
                    R.string.ding_icons_SearchFile_L_filled,
                    IconDrawables.GradientStyle.companionBlue()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_seelog))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("SearchOperation"))
        setOnClick { }
    }
}

/**
 * Organization relation entry in orange, with no v8 variant.
 */
fun buildOrgAssociateModel(orgId: Long?, enableUnionOrgSetting: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manage_relation))
        setIconColor(getResColor(R.color.ui_common_orange1_color))
        setIconFont(getResString(R.string.icon_connect))
        setStatisticsModel(PageManageOrgStatisticsModel("EcologicalRelation"))
        setOnClick { }
    }
}

/**
 * Click helper for buildOrgMailModel.
 */
private fun orgMailAction(url: String?) {
    WebViewInterface.getInstance().openUrl(null, url, null)
}

/**
 * Short-name setting entry. Its click opens authUrl through orgBriefNameAction.
 */
fun buildOrgBriefNameModel(authUrl: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.org_short_name_setting))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_abbreviation))
        setStatisticsModel(PageManageOrgStatisticsModel("ShortName"))
        setOnClick { orgBriefNameAction(authUrl) }
    }
}

private fun orgBriefNameAction(authUrl: String?) {
    WebViewInterface.getInstance().openUrl(null, authUrl, null)
}

/**
 * Associated-org entry. The title comes from UserStringUtils, and navigation is the URL built
 * below.
 */
fun buildAssociationOrgModel(corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(UserStringUtils.getConnectionOrgTitleV2())
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Relevance_L_filled,
                    IconDrawables.GradientStyle.red()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_relevance_new))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("UnionOrg"))
        // The template from ServerUrlConfig has its literal ${corpId} placeholder replaced,
        // ignoring case, with corpId, or with an empty string when corpId is null. For corpId "c1"
        // each occurrence becomes c1. A template without the placeholder comes back unchanged.
        setUrl(ServerUrlConfig.buildAssociationOrgModelUrl().replace("\${corpId}", corpId ?: "", true))
    }
}

/**
 * Back-to-normal-org entry. It sets no statistics key; neither do buildSetUnionOrg,
 * buildUnionInfoShow, buildUnionStaffSync or buildDingStartupModel.
 */
fun buildBackToNormalOrg(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_switch_back_normal_org))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_team_large_outlined))
        setOnClick { }
    }
}

/**
 * Org verification entry. The title follows the same non-empty rule as in buildEduContactModel,
 * falling back to the verify resource.
 */
fun buildOrgVerifyModel(orgId: Long?, mainTitle: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(if (!TextUtils.isEmpty(mainTitle)) mainTitle!! else getResString(R.string.manager_title_verify))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_IdentityVerification_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_orange1_color))
            setIconFont(getResString(R.string.icon_attestation))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("OrgAuth"))
        setOnClick { }
    }
}

/**
 * Batch add entry with display fields and a statistics key only.
 */
fun buildBatchAddEmpBatchModel(): CubeModel = buildDiscoveryModel {
    setTitle(getResString(R.string.dt_contact_batch_add_title))
    setIconColor(getResColor(R.color.ui_common_green1_color))
    setIconFont(getResString(R.string.icon_YouXiangFotor))
    setStatisticsModel(PageManageOrgStatisticsModel("BatchInvite"))
}

/**
 * Union org setting entry with a tree glyph and no statistics key.
 */
fun buildSetUnionOrg(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_set_union_org))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_XDS_tree01))
        setOnClick { }
    }
}

/**
 * Startup edition entry, V2 form. Compared with buildDingStartupModel, it uses the common blue
 * colour and the "DingStart" key and assigns no click action.
 */
fun buildDingStartupModelV2(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_startup_edition))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_chuanyeban_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("DingStart"))
    }
}

/**
 * Org settings entry. v8Style has no default value here, so every caller must pass it.
 */
fun buildOrgSettingModel(manageMoreDecorator: ManageMoreAction, v8Style: Boolean): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_setting))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Setting_L_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_setting))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("OrgSetting"))
        setOnClick { }
    }
}

/**
 * Chat background entry, with a companion-blue gradient in v8 style.
 */
fun buildChatBackgroundModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_chat_bg))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Picture_filled,
                    IconDrawables.GradientStyle.companionBlue()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_chat_background))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("ChatBackground"))
        setOnClick { }
    }
}

/**
 * Invite-by-mobile-number entry with the statistics key "MobileInputInvite".
 */
fun buildPhoneInvite(orgId: Long?, inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_to_org_by_mobile))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_compile))
        setStatisticsModel(PageManageOrgStatisticsModel("MobileInputInvite"))
        setOnClick { }
    }
}

/**
 * Set-boss entry, with a green glyph in the plain style or a purple gradient in v8 style.
 */
fun buildSetBossModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_set_boss))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_Male_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_boss))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("SetBoss"))
        setOnClick { }
    }
}

/**
 * DingTalk share invite entry. Its statistics key "DingtalkInvite" is the same one
 * buildDingtalkInviteItem uses, so both report under one key.
 */
fun buildDingDingInvite(orgId: Long?, inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_title_share_dingtalk))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_dingtalk_line))
        setStatisticsModel(PageManageOrgStatisticsModel("DingtalkInvite"))
        // The click goes through dingDingInviteAction, which shares with a null context rather
        // than a view's context.
        setOnClick { dingDingInviteAction(inviteShareMember) }
    }
}

/**
 * Service window entry, which navigates by URL.
 */
fun buildServiceWindowModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_service_window))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_servicewindow_line))
        setStatisticsModel(PageManageOrgStatisticsModel("OfficialAccount"))
        // The literal ${corpId} placeholder is replaced, ignoring case, with corpId, or emptied
        // when corpId is null. The source query parameter before it stays as written.
        setUrl(
            "https://h5.app.example/customer-service/link-service.html?source=business_manger&corpId=\${corpId}#/".replace(
                "\${corpId}",
                corpId ?: "",
                true
            )
        )
    }
}

/**
 * DingTalk projects entry. It reuses the Yida glyph with its own title and key.
 */
fun buildDingTalkProjects(): CubeModel = buildDiscoveryModel {
    setTitle(getResString(R.string.dingtalk_projects))
    setIconColor(getResColor(R.color.ui_common_blue1_color))
    setIconFont(getResString(R.string.icon_yida))
    setStatisticsModel(PageManageOrgStatisticsModel("DingTalkProjects"))
}

/**
 * Shares the invite with no context, unlike the sub-item listeners, which pass the clicked view's
 * context.
 */
private fun dingDingInviteAction(inviteShareMember: InviteShareMember) {
    inviteShareMember.shareInvite(null)
}

/**
 * Click helper for buildDingExclusiveModel.
 */
private fun dingExclusiveAction(url: String?) {
    WebViewInterface.getInstance().openUrl(null, url, null)
}

/**
 * Exclusive app entry in the commerce exclusive colour.
 */
fun buildDingExclusiveModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_exclusive))
        setIconColor(getResColor(R.color.commerce_DingTalkExclusive_color))
        setIconFont(getResString(R.string.icon_zhuanshu_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("ExclusiveApp"))
        setOnClick { dingExclusiveAction(url) }
    }
}

/**
 * Click helper for buildDingExclusiveModelV2.
 */
private fun dingExclusiveV2Action(url: String?) {
    WebViewInterface.getInstance().openUrl(null, url, null)
}

/**
 * Uses the same title, glyph and "ExclusiveApp" key as buildDingExclusiveModel. It differs only in
 * using the common blue colour and the dingExclusiveV2Action helper.
 */
fun buildDingExclusiveModelV2(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_exclusive))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_zhuanshu_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("ExclusiveApp"))
        setOnClick { dingExclusiveV2Action(url) }
    }
}

/**
 * Union info entry with a summary glyph and no statistics key.
 */
fun buildUnionInfoShow(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_union_info_show))
        setIconFont(getResString(R.string.icon_summary))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setOnClick { }
    }
}

/**
 * More-products entry with display fields and a key only.
 */
fun buildDingtalkMoreProductModel(): CubeModel = buildDiscoveryModel {
    setTitle(getResString(R.string.dt_dingtalk_more_products))
    setIconColor(getResColor(R.color.ui_common_blue1_color))
    setIconFont(getResString(R.string.icon_XDS_AppCenter))
    setStatisticsModel(PageManageOrgStatisticsModel("DingtalkMorePage"))
}

/**
 * Union staff sync entry with no statistics key.
 */
fun buildUnionStaffSync(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_union_staff_sync))
        setIconFont(getResString(R.string.icon_XDS_Player_Finished))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setOnClick { }
    }
}

/**
 * Uses the same title, colour, glyph and "DingtalkPro" key as buildDingtalkExpertModel.
 */
fun buildDingtalkExpertModelV2(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_pro_version))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_zhuanye_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("DingtalkPro"))
        setOnClick { }
    }
}

/**
 * Custom launch screen entry.
 */
fun buildSplashPageModel(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_app_launcher_page))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_launch_page))
        setStatisticsModel(PageManageOrgStatisticsModel("CustomLaunchScreen"))
        setOnClick { }
    }
}

/**
 * Passes an empty block, so no title, icon, key or action is set here.
 */
fun buildDingtalkMeetingModel(): CubeModel = buildDiscoveryModel { }

/**
 * Staff help-desk entry.
 */
fun buildStaffHelpDeskModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manager_staff_help_desk))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_assistant_QA))
        setStatisticsModel(PageManageOrgStatisticsModel("ServiceStaff"))
        setOnClick { }
    }
}

/**
 * Also passes an empty block, unlike buildDingtalkMoreProductModel, which sets a title, a glyph
 * and a key.
 */
fun buildDingtalkMoreProductModelV2(): CubeModel = buildDiscoveryModel { }

/**
 * Resident address book entry with a green glyph.
 */
fun buildVillageContact(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_resident_address_book))
        setIconColor(getResColor(R.color.ui_common_green1_color))
        setIconFont(getResString(R.string.icon_residentsetting_all_line))
        setStatisticsModel(PageManageOrgStatisticsModel("VillageContact"))
        setOnClick { }
    }
}

/**
 * Employee usage data entry with the key "MemberData".
 */
fun buildEmpUsageDataModel(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_employee_data))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_data))
        setStatisticsModel(PageManageOrgStatisticsModel("MemberData"))
        setOnClick { }
    }
}

/**
 * App and template entry, with a purple gradient app icon in v8 style.
 */
fun buildAppAndTemplateModel(corpId: String?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_app_and_template))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_App_filled,
                    IconDrawables.GradientStyle.purple()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_blue1_color))
            setIconFont(getResString(R.string.icon_App_template))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("AppAndTemplate"))
        setOnClick { }
    }
}

/**
 * Org mail setting entry in orange. Its click opens url through orgMailAction.
 */
fun buildOrgMailModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manage_orgmail_set))
        setIconColor(getResColor(R.color.ui_common_orange1_color))
        setIconFont(getResString(R.string.icon_dmail))
        setStatisticsModel(PageManageOrgStatisticsModel("OrgMail"))
        setOnClick { orgMailAction(url) }
    }
}

/**
 * Startup edition entry in the commerce startup colour, with a click action and no statistics key.
 */
fun buildDingStartupModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_startup_edition))
        setIconColor(getResColor(R.color.commerce_DingTalkStartup_color))
        setIconFont(getResString(R.string.icon_chuanyeban_outlined))
        setOnClick { }
    }
}

/**
 * Role setting entry, with a green glyph in the plain style or a green gradient in v8 style.
 */
fun buildSetRoleModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_active_staff_new))
        if (v8Style) {
            setIconConfig(
                IconDrawables.IconConfig(
                    R.string.ding_icons_PersonalAddress_S_filled,
                    IconDrawables.GradientStyle.green()
                )
            )
        } else {
            setIconColor(getResColor(R.color.ui_common_green1_color))
            setIconFont(getResString(R.string.icon_Setup_roles))
        }
        setStatisticsModel(PageManageOrgStatisticsModel("OrgRoleSetting"))
        setOnClick { }
    }
}

/**
 * Pro version entry, set up the same way as buildDingtalkExpertModelV2.
 */
fun buildDingtalkExpertModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_pro_version))
        setIconColor(getResColor(R.color.ui_common_blue1_color))
        setIconFont(getResString(R.string.icon_zhuanye_outlined))
        setStatisticsModel(PageManageOrgStatisticsModel("DingtalkPro"))
        setOnClick { }
    }
}
