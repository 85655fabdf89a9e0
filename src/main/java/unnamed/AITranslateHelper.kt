/*
 * Decides whether a conversation may offer AI translation, shows the translation user-agreement
 * dialog with a tappable link, and writes translated text into a rich editor. canTranslate picks
 * one of two eligibility checks from a shared feature flag. Both checks first gate on conversation
 * tag or supported type, then ask TranslateSupport. Only the non-flagged path also consults the
 * conversation exclusion config.
 */
package unnamed

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkim.activities.aitranslate.setting.getUserAgreementLink
import com.alibaba.android.dingtalkim.activities.aitranslate.setting.showUserAgreement
import com.alibaba.android.dingtalkim.base.IMInterface
import unnamed.ConversationUtils
import com.alibaba.wukong.im.Conversation

class AITranslateHelper {
    companion object {
        @JvmStatic
        fun canTranslate(conversation: Conversation?): Boolean {
            // With the shared flag on, the legacy check is used: it also admits tag 9 and skips
            // the exclusion config entirely.
            if (UcApiFeatureFlagWrapper.isSharedFlagEnabled()) {
                return isEligibleForTranslateLegacy(conversation)
            }
            // Example: a tag-0 conversation that TranslateSupport accepts but the config excludes
            // gives false here, yet true when the shared flag is on.
            return isEligibleForTranslate(conversation) && !ConversationConfig.getInstance().isExcluded(conversation, true)
        }

        private fun isEligibleForTranslate(conversation: Conversation?): Boolean {
            if (conversation == null) {
                return false
            }
            // A conversation passes this gate if its tag is 2 or 0, or if ConversationUtils
            // reports its type as supported; otherwise it is rejected before any support check.
            if (conversation.tag() != 2 &&
                conversation.tag() != 0 &&
                !ConversationUtils.isSupportedType(conversation) ) {
                return false
            }

            return TranslateSupport.isPrimarySupported(conversation) || TranslateSupport.isSecondarySupported(conversation)
        }

        private fun isEligibleForTranslateLegacy(conversation: Conversation?): Boolean {
            if (conversation == null) {
                return false
            }
            // Same gate as isEligibleForTranslate, with tag 9 also accepted.
            if (conversation.tag() != 2 &&
                conversation.tag() != 0 &&
                conversation.tag() != 9 &&
                !ConversationUtils.isSupportedType(conversation) ) {
                return false
            }

            return TranslateSupport.isPrimarySupported(conversation) || TranslateSupport.isSecondarySupported(conversation)
        }

        @JvmStatic
        fun showTranslateAgreement(activity: Activity, conversation: Conversation?, isEnabled: Boolean, next: () -> Unit) {
            // For any other activity type nothing is shown and next is never invoked.
            if (activity is DingtalkBaseActivity) {
                val textColorLink = ResourceUtils.getColor(activity, ColorRes4.ui_common_blue1_color)
                val span = AgreementLinkSpan(activity, textColorLink)
                val agreementPre = ResourceUtils.getString(activity, StringRes3.dt_im_input_translate_user_agreement)
                val agreementLink = ResourceUtils.getString(activity, StringRes3.dt_im_chat_translate_user_agreement_link_text)
                val agreementText = SpannableString(agreementPre + agreementLink)
                // Only the link suffix is clickable: with a prefix of length 10 and a link of
                // length 4, the span covers characters 10 to 14.
                agreementText.setSpan(span, agreementPre.length, agreementPre.length + agreementLink.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                showUserAgreement(activity, conversation, agreementText, isEnabled, next)
            }
        }

        @JvmStatic
        fun showTranslatedText(editText: RichEditText?, text: String?) {
            if (editText == null) {
                return
            }
            // Null or empty text leaves the editor untouched.
            if (text.isNullOrEmpty()) {
                return
            }
            // The content is set first so parseEmoji reads the new text from editText.text;
            // setText then replaces it with the emoji-parsed result sized from the editor's emoji
            // size.
            editText.setContentText(text, true);
            val context = editText.context
            val fface = IMInterface.getInstance().parseEmoji(context, editText.text, UiUtils.getEmojiSize(context, editText.emojiconSize), true, false)
            editText.setText(fface)
        }

        /**
         * Clickable part of the agreement text that opens the user agreement link from the hosting
         * activity.
         */
        internal class AgreementLinkSpan(private val context: Activity, color: Int) : ColorClickableSpan(color) {
            override fun onClick(widget: View) {
                ChatNavigator.openLink(context, getUserAgreementLink())
            }
        }
    }
}
