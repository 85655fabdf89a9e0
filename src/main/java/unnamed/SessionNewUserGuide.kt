/*
 * Limits a guide to one showing per conference session by adding a session-local flag on top of
 * the base checker's count limit. markGuideExpose sets the flag that checkGuideCanShow tests. With
 * a null session, only the base rules apply.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.mozisdk.conf.IConfSession

public class SessionNewUserGuide(maxCount: Int, private val session: IConfSession?) : BaseGuideChecker(maxCount) {

    override fun checkGuideCanShow(guideSpKey: String?): Boolean {
        // Null or empty keys are rejected before the base checker is consulted.
        if (TextUtils.isEmpty(guideSpKey)) {
            return false
        }
        // The guide is shown at most once per session
        if (session?.localExtension?.get("k_local_ext_session_new_user_guider") != null) {
            return false
        }
        return super.checkGuideCanShow(guideSpKey)
    }

    override fun markGuideExpose(guideSpKey: String?) {
        if (TextUtils.isEmpty(guideSpKey)) {
            return
        }
        super.markGuideExpose(guideSpKey)
        session?.localExtension?.put("k_local_ext_session_new_user_guider", true)
    }

}
