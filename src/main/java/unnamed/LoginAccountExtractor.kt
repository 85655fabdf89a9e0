/*
 * Recovers the account that the multi-factor login screen shows: either a phone number with its
 * area code, or an email address. Each lookup tries the saved instance state first, then the
 * launching intent, then the ShareDataSource store. It logs the value it finds at each step.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

object LoginAccountExtractor {
    private const val LOG_TAG = "LoginByMultiFactorActivity"

    fun getMobileAndAreaCode(savedInstanceState: Bundle?, intent: Intent?): Pair<String, String>? {
        return resolveMobileAndAreaCode(savedInstanceState, intent)
    }

    fun getEmailAddress(savedInstanceState: Bundle?, intent: Intent?): String? {
        return resolveEmailAddress(savedInstanceState, intent)
    }

    /**
     * The ShareDataSource value is returned without the emptiness check the earlier steps apply.
     * So an empty string, or null for a missing or non-String entry, can be returned.
     */
    private fun resolveEmailAddress(savedInstanceState: Bundle?, intent: Intent?): String? {
        // 最后通过ShareDataSource来获取
        val emailAddressFromBundle = savedInstanceState?.getString("intent_key_display_email")
        Logger11.info(LOG_TAG, "emailAddress from savedInstanceState: $emailAddressFromBundle")
        if (!emailAddressFromBundle.isNullOrEmpty()) {
            return emailAddressFromBundle
        }

        val emailAddressFromIntent = intent?.getStringExtra("intent_key_display_email")
        Logger11.info(LOG_TAG, "emailAddress from Intent: $emailAddressFromIntent")
        if (!emailAddressFromIntent.isNullOrEmpty()) {
            return emailAddressFromIntent
        }

        val emailAddressFromShareDataSource = ShareDataSource.get("intent_key_display_email") as? String
        Logger11.info(LOG_TAG, "emailAddress from ShareDataSource: $emailAddressFromShareDataSource")
        return emailAddressFromShareDataSource
    }

    /**
     * Returns the pair as areaCode to mobile, so first holds the area code. A source counts only
     * when both values are non-empty. For example, a bundle with a phone but no areaCode falls
     * through to the intent.
     */
    private fun resolveMobileAndAreaCode(savedInstanceState: Bundle?, intent: Intent?): Pair<String, String>? {
        // 最后通过ShareDataSource来获取
        val mobileFromBundle = savedInstanceState?.getString("phone")
        val areaCodeFromBundle = savedInstanceState?.getString("areaCode")
        Logger11.info(LOG_TAG, "stateCode from savedInstanceState: $areaCodeFromBundle")
        Logger11.info(LOG_TAG, "mobile from savedInstanceState: $mobileFromBundle")
        if (!mobileFromBundle.isNullOrEmpty() && !areaCodeFromBundle.isNullOrEmpty()) {
            return areaCodeFromBundle to mobileFromBundle
        }

        val mobileFromIntent = intent?.getStringExtra("phone")
        val areaCodeFromIntent = intent?.getStringExtra("areaCode")
        Logger11.info(LOG_TAG, "stateCode from intent: $areaCodeFromIntent")
        Logger11.info(LOG_TAG, "mobile from intent: $mobileFromIntent")
        if (!mobileFromIntent.isNullOrEmpty() && !areaCodeFromIntent.isNullOrEmpty()) {
            return areaCodeFromIntent to mobileFromIntent
        }

        val areaCode: Any? = ShareDataSource.get("areaCode")
        val mobile: Any? = ShareDataSource.get("phone")
        // 非字符串时沿用intent中的值
        val mobileFromShareDataSource = if (mobile is String) mobile else mobileFromIntent
        val areaCodeFromShareDataSource = if (areaCode is String) areaCode else areaCodeFromIntent
        Logger11.info(LOG_TAG, "stateCode from ShareDataSource: $areaCodeFromShareDataSource")
        Logger11.info(LOG_TAG, "mobile from ShareDataSource: $mobileFromShareDataSource")
        if (!mobileFromShareDataSource.isNullOrEmpty() && !areaCodeFromShareDataSource.isNullOrEmpty()) {
            return areaCodeFromShareDataSource to mobileFromShareDataSource
        }
        // Null when no source yields both values.
        return null
    }
}
