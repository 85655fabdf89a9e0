package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/**
 * The switches of the mail part: the page and style versions that this build has (the v2/v6 pages,
 * the new style) are on; the optional features read the config store.
 */
object MailFeatureSwitch {

    /** The feature id last turned on by the user's choice (e.g. an enabled signature picked). */
    @Volatile
    private var feature: String? = null

    @JvmStatic
    fun setFeature(id: String?) {
        feature = id
    }

    // page and style versions: this build has the v2/v6 ones

    @JvmStatic fun isV2(): Boolean = true
    @JvmStatic fun isV2Enabled(): Boolean = true
    @JvmStatic fun isComposeV2Enabled(): Boolean = true
    @JvmStatic fun isSignListV6Enabled(): Boolean = true
    @JvmStatic fun isShowInnerPicV6Enabled(): Boolean = true
    @JvmStatic fun isMailV6Enabled(): Boolean = true
    @JvmStatic fun isV6Style(): Boolean = true
    @JvmStatic fun isNewStyleEnabled(): Boolean = true
    @JvmStatic fun useSelectedV2Page(): Boolean = true

    @JvmStatic
    val isSwipV6Enabled: Boolean
        get() = true

    // optional features: each reads the "mail" config (key: its name without "is", in snake case, then
    // "_android"); on by default only where the job it opens is in this build and runs to its result

    @JvmStatic fun isEnabled(): Boolean = on("enabled_android", false)
    @JvmStatic fun isAccountModelEnabled(): Boolean = on("account_model_enabled_android", false)
    @JvmStatic fun isBigAttachmentEnabled(accountName: String?): Boolean = on("big_attachment_enabled_android", false)
    @JvmStatic fun isCalendarEnabled(): Boolean = on("calendar_enabled_android", false)
    @JvmStatic fun isCheckSendMailAndChatEnabled(): Boolean = on("check_send_mail_and_chat_enabled_android", false)
    @JvmStatic fun isConversationIdEnabled(): Boolean = on("conversation_id_enabled_android", false)
    @JvmStatic fun isEnterHideEnabled(): Boolean = on("enter_hide_enabled_android", false)
    @JvmStatic fun isEnterpriseVersion(): Boolean = on("enterprise_version_android", false)
    @JvmStatic fun isEnvelopeTestEnabled(): Boolean = on("envelope_test_enabled_android", false)
    @JvmStatic fun isFloatComposeEnabled(): Boolean = on("float_compose_enabled_android", false)
    @JvmStatic fun isFlutterSearchEnabled(): Boolean = on("flutter_search_enabled_android", false)
    @JvmStatic fun isForwardMailToImConvEnabled(): Boolean = on("forward_mail_to_im_conv_enabled_android", true)
    @JvmStatic fun isForwardToImOpenForAll(): Boolean = on("forward_to_im_open_for_all_android", false)
    @JvmStatic fun isGotItHidden(): Boolean = on("got_it_hidden_android", false)
    @JvmStatic fun isLocalOrgCheckEnabled(): Boolean = on("local_org_check_enabled_android", false)
    @JvmStatic fun isLogoutControlEnabled(): Boolean = on("logout_control_enabled_android", false)
    @JvmStatic fun isMailActionTypeEnabled(): Boolean = on("mail_action_type_enabled_android", false)
    @JvmStatic fun isMailAtEnabled(): Boolean = on("mail_at_enabled_android", false)
    @JvmStatic fun isMailToChatV2Enabled(): Boolean = on("mail_to_chat_v2_enabled_android", false)
    @JvmStatic fun isNewContactCheckEnabled(): Boolean = on("new_contact_check_enabled_android", false)
    @JvmStatic fun isOrgMailEnabled(): Boolean = on("org_mail_enabled_android", false)
    @JvmStatic fun isResourcePickerEnabled(accountName: String?): Boolean = on("resource_picker_enabled_android", false)
    @JvmStatic fun isRestartAfterResetEnabled(): Boolean = on("restart_after_reset_enabled_android", false)
    @JvmStatic fun isSaveEnterHideEnabled(): Boolean = on("save_enter_hide_enabled_android", false)
    @JvmStatic fun isSenderOrgTipsHidden(): Boolean = on("sender_org_tips_hidden_android", false)
    @JvmStatic fun isSlowDocumentDrawDisabled(): Boolean = on("slow_document_draw_disabled_android", false)
    @JvmStatic fun isTranslateEnabled(accountName: String?): Boolean = on("translate_enabled_android", true)
    @JvmStatic fun isWatermarkEnabled(): Boolean = on("watermark_enabled_android", false)

    private fun on(key: String, defaultValue: Boolean): Boolean =
        GaeaConfigInterface.getInstance().getBoolean("mail", key, defaultValue, true)
}
