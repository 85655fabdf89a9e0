/*
 * Accepts a member exactly when ConfSessionUtils.isScreencastSharer returns true; used to find the
 * current sharer.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.utils.Filter

class SharingMemberFilter : Filter<ConfMember> {

    override fun filter(src: ConfMember?): Boolean {
        return ConfSessionUtils.isScreencastSharer(src)
    }
}
