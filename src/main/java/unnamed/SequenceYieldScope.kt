package unnamed

import kotlin.SinceKotlin
import kotlin.coroutines.RestrictsSuspension
import kotlin.sequences.Sequence

/**
 * Scope in which the values of a sequence are yielded.
 */
@SinceKotlin("1.3")
@RestrictsSuspension
public abstract class SequenceYieldScope<in T> {

    /**
     * Yields a single value of the sequence being generated.
     */
    public abstract suspend fun yieldValue(value: T)

    /**
     * Yields all values from the given [iterator] as values of the sequence being generated.
     */
    public abstract suspend fun yieldIterator(iterator: Iterator<T>)

    /**
     * Yields all values from the given [sequence] through its iterator.
     */
    public suspend fun yieldAll(sequence: Sequence<T>): Unit = yieldIterator(sequence.iterator())
}
