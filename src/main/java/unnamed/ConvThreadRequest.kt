package unnamed

/**
 * A request for the next page of a group's threads: the group and how many threads at most.
 */
class ConvThreadRequest(val cid: String, val limit: Int)
