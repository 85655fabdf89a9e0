package dshark

/**
 * Stands in for the heap analyser's reference pattern: a reference, named by class and field,
 * that leads to a leak.
 */
data class ReferencePattern(val className: String, val fieldName: String) {
    override fun toString(): String = "$className#$fieldName"
}
