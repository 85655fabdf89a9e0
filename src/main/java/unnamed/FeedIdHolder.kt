/*
 * Immutable holder wrapping a single feed ID string.
 */
package unnamed

class FeedIdHolder(val feedId: String)
