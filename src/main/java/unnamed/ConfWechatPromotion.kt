/*
 * Decides whether the WeChat share promotion is shown as a conference info icon, a member icon or
 * a popup, and records when each has been used up. Every check first needs the server-side
 * function detail for promotionFunction to exist with status 1. Icon limits are flags in the
 * current session's localExtension, so they last only as long as that session object. Popup limits
 * are a timestamp and a close count in PrefUtils2, so they apply across sessions. Callers pair
 * each should-check with its mark or increment call, or the limits never take effect.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils

object ConfWechatPromotion {

    private const val ICON_PROMOTION_LIMITED = "tele_conf_wechat_conf_info_icon_promotion_limited"
    private const val MEMBER_ICON_PROMOTION_LIMITED = "tele_conf_wechat_member_icon_promotion_limited"
    private const val POPUP_PROMOTION_LIMITED = "tele_conf_wechat_popup_promotion_limited"
    private const val POPUP_CLOSE_COUNT = "tele_conf_wechat_popup_promotion_close"

    /**
     * Its key is what getPromotionDetail looks up in the session's business service.
     */
    @JvmField
    val promotionFunction: ConfBizFunction = ConfBizFunction.WechatSharePromotion


    @JvmStatic
    fun shouldShowIconPromotion(confSession: IConfSession?): Boolean {
        val functionDetailModel = getPromotionDetail(confSession)
        // Only status 1 enables the icon; a null model, null status or any other value returns
        // false.
        if (functionDetailModel != null && functionDetailModel.status != null && functionDetailModel.status == 1) {
            // Any stored value counts as limited, so after markIconPromotionLimited the icon stays
            // hidden for this session; a null session also yields true here, though
            // getPromotionDetail already returns null then.
            return confSession?.localExtension?.getValue(ICON_PROMOTION_LIMITED) == null
        }
        return false
    }

    @JvmStatic
    fun shouldShowMemberIconPromotion(confSession: IConfSession?): Boolean {
        val functionDetailModel = getPromotionDetail(confSession)
        if (functionDetailModel != null && functionDetailModel.status != null && functionDetailModel.status == 1) {
            // Uses its own key, so the member icon is limited independently of the info icon.
            return confSession?.localExtension?.getValue(MEMBER_ICON_PROMOTION_LIMITED) == null
        }
        return false
    }


    // Shown at most once a week, and no longer after it was closed three times.
    @JvmStatic
    fun shouldShowPopupPromotion(confSession: IConfSession?): Boolean {
        if (TeleFlavorConfigUtils.isFlavorEnabled()) {
            val functionDetailModel = getPromotionDetail(confSession)
            if (functionDetailModel != null && functionDetailModel.status != null && functionDetailModel.status == 1) {
                val lastPromotionTime = PrefUtils2.getLong(POPUP_PROMOTION_LIMITED, 0L)
                // The stored time starts at 0, so the popup is allowed until
                // markPopupPromotionLimited first records a time; 7 * 24 * 60 * 60 * 1000 is
                // 604800000 ms and fits in an Int.
                if (ActivityUtils.currentTimeMillis() - lastPromotionTime > 7 * 24 * 60 * 60 * 1000) {
                    val closeCount = PrefUtils2.getInt(POPUP_CLOSE_COUNT, 0)
                    // A count of 0, 1 or 2 passes; the third incrementPopupCloseCount call makes
                    // it 3 and stops the popup.
                    if (closeCount <= 2) {
                        return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun incrementPopupCloseCount() {
        // Read-modify-write with no lock, so callers rely on calls not overlapping.
        val closeCount = PrefUtils2.getInt(POPUP_CLOSE_COUNT, 0) + 1
        PrefUtils2.putInt(POPUP_CLOSE_COUNT, closeCount)
    }

    @JvmStatic
    fun getPromotionDetail(confSession: IConfSession?): MoziFunctionDetailModel? {
        return confSession?.confBusinessService?.getFunctionDetailModel(promotionFunction.key)
    }

    @JvmStatic
    fun markIconPromotionLimited(session: IConfSession?) {
        session?.localExtension?.putValue(ICON_PROMOTION_LIMITED, "1")
    }

    @JvmStatic
    fun markMemberIconPromotionLimited(session: IConfSession?) {
        session?.localExtension?.putValue(MEMBER_ICON_PROMOTION_LIMITED, "1")
    }

    @JvmStatic
    fun markPopupPromotionLimited() {
        // Stores the current time, so the next popup check waits over seven days from this call.
        PrefUtils2.putLong(POPUP_PROMOTION_LIMITED, ActivityUtils.currentTimeMillis())
    }
}
