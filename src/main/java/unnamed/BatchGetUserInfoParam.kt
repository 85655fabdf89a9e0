/*
 * Immutable request data pairing a list of user IDs with an optional cid.
 */
package unnamed

data class BatchGetUserInfoParam @JvmOverloads constructor(val uidList: List<String>, val cid: String?)
