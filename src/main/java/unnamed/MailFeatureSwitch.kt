package unnamed

/**
 * The switches of the mail part. No remote config is delivered to this build, so each answers its
 * default: the page and style versions that this build has (the v2/v6 pages, the new style) are
 * on, every optional feature is off.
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

    // optional features: off

    @JvmStatic fun isEnabled(): Boolean = false
    @JvmStatic fun isAccountModelEnabled(): Boolean = false
    @JvmStatic fun isBigAttachmentEnabled(accountName: String?): Boolean = false
    @JvmStatic fun isCalendarEnabled(): Boolean = false
    @JvmStatic fun isCheckSendMailAndChatEnabled(): Boolean = false
    @JvmStatic fun isConversationIdEnabled(): Boolean = false
    @JvmStatic fun isEnterHideEnabled(): Boolean = false
    @JvmStatic fun isEnterpriseVersion(): Boolean = false
    @JvmStatic fun isEnvelopeTestEnabled(): Boolean = false
    @JvmStatic fun isFloatComposeEnabled(): Boolean = false
    @JvmStatic fun isFlutterSearchEnabled(): Boolean = false
    @JvmStatic fun isForwardMailToImConvEnabled(): Boolean = false
    @JvmStatic fun isForwardToImOpenForAll(): Boolean = false
    @JvmStatic fun isGotItHidden(): Boolean = false
    @JvmStatic fun isLocalOrgCheckEnabled(): Boolean = false
    @JvmStatic fun isLogoutControlEnabled(): Boolean = false
    @JvmStatic fun isMailActionTypeEnabled(): Boolean = false
    @JvmStatic fun isMailAtEnabled(): Boolean = false
    @JvmStatic fun isMailToChatV2Enabled(): Boolean = false
    @JvmStatic fun isNewContactCheckEnabled(): Boolean = false
    @JvmStatic fun isOrgMailEnabled(): Boolean = false
    @JvmStatic fun isResourcePickerEnabled(accountName: String?): Boolean = false
    @JvmStatic fun isRestartAfterResetEnabled(): Boolean = false
    @JvmStatic fun isSaveEnterHideEnabled(): Boolean = false
    @JvmStatic fun isSenderOrgTipsHidden(): Boolean = false
    @JvmStatic fun isSlowDocumentDrawDisabled(): Boolean = false
    @JvmStatic fun isTranslateEnabled(accountName: String?): Boolean = false
    @JvmStatic fun isWatermarkEnabled(): Boolean = false
}
