package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

/** The name shown for a user in the signed-in user's lists. */
fun getDisplayName(profile: UserProfileObject): String? = NickFormatter.format(profile)
