/*
 * Abstract base whose subclasses each supply a read-only Long timestamp.
 */
package unnamed

abstract class TimestampSource {
    abstract val timestamp: Long
}
