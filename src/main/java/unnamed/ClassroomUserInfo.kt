/*
 * Immutable user record; @JvmOverloads gives Java callers a constructor that omits the avatar.
 */
package unnamed

internal data class ClassroomUserInfo @JvmOverloads constructor(
    val uid: String,
    val nickName: String,
    val avatar: String? = null
)
