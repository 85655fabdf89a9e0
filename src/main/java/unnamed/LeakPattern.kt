package unnamed

import dshark.ReferencePattern

/**
 * A reference pattern that marks a known leak.
 */
abstract class LeakPattern {
    abstract val pattern: ReferencePattern
}
