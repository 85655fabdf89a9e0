package unnamed

import java.util.ArrayDeque

/** A double-ended queue that starts with room for the given number of elements. */
class SimpleDeque<T>(capacity: Int) : ArrayDeque<T>(capacity)
