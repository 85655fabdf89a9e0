/*
 * Leak pattern holding a reference pattern, a description and a Boolean predicate evaluated on a
 * HeapGraph.
 */
package unnamed

import dshark.HeapGraph
import dshark.ReferencePattern

data class LibraryLeakPattern(
    override val pattern: ReferencePattern,
    val description: String,
    val patternApplies: HeapGraph.() -> Boolean
) : LeakPattern() {
	
    override fun toString(): String {
        return "library leak: $pattern"
    }
    
}
