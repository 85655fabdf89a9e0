package com.alibaba.android.dingtalkim.activities.aitranslate.setting

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.wukong.im.Conversation
import unnamed.PrefUtils2

private const val KEY_AGREED = "pref_key_ai_translate_user_agreement_agreed"

/** The address of the translation's user agreement, from the remote config; empty while none is set. */
fun getUserAgreementLink(): String =
    GaeaConfigInterface.getInstance().getStringConfig("im", "ai_translate_user_agreement_url", "") ?: ""

/**
 * Before translation is turned on, asks the user to agree to its user agreement (the text with its
 * link) once: agreeing, or an agreement given before, goes on with [next]; turning it off needs no
 * agreement. A cancel leaves things as they are.
 */
fun showUserAgreement(activity: Activity, conversation: Conversation?, agreementText: CharSequence, isEnabled: Boolean,
                      next: () -> Unit) {
    if (!isEnabled || PrefUtils2.getBoolean(KEY_AGREED, false)) {
        next()
        return
    }
    val dialog = AlertDialog.Builder(activity)
        .setMessage(agreementText)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            PrefUtils2.putBoolean(KEY_AGREED, true)
            next()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
    dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
}
