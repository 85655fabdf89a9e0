/*
 * Fills a correction card inside an optional root view; both text views are looked up once at
 * construction and every call tolerates nulls, so a null root makes binding a no-op.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.i18n.mutualtranslate.model.idl.CorrectionModel

class CorrectionViewHolder(private val rootView: View?) {
    private var providerNickView: TextView? = rootView?.findViewById(IdRes5.tv_correction_provider_nick)
    private var contentView: TextView? = rootView?.findViewById(IdRes5.tv_correction_content)

    /**
     * A null model hides the card; otherwise the provider is resolved by open id, and an empty
     * display name falls back to the generic translation label instead of the formatted title.
     */
    fun bindCorrection(correctionModel: CorrectionModel?) {
        if (correctionModel != null) {
            val providerUserInfo = ContactInterface.getInstance().getUserProfileByOpenId(correctionModel.providerOpenId)
            val providerNick = ContactInterface.getInstance().getDisplayName(providerUserInfo)
            if (StringUtils.isEmpty(providerNick)) {
                providerNickView?.setText(ResourceUtils.getString(StringRes6.dt_i18n_text_translation))
            } else {
                providerNickView?.setText(
                    ResourceUtils.context().getString(
                        StringRes6.dt_i18n_group_mutual_translate_correction_title,
                        providerNick
                    )
                )
            }
            contentView?.setText(correctionModel.translation)
            rootView?.setVisibility(View.VISIBLE)
        } else {
            hide()
        }
    }

    fun hide() {
        rootView?.setVisibility(View.GONE)
    }
}
