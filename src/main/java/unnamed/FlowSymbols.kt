package unnamed

/** Marker values of the flow helpers. */
object FlowSymbols {
    /** A slot that has not received a value yet (distinct from a null value). */
    @JvmField
    val UNINITIALIZED = Any()
}
