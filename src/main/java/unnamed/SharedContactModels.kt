/*
 * Holds a nullable list of shared contacts and a separate total.
 */
package unnamed

data class SharedContactModels(
    val contacts: List<SharedContact>?,
    val total: Int
)
