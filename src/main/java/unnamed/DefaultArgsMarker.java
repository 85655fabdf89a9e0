package unnamed;

/**
 * Marks the constructors that fill in default arguments from a mask; never instantiated.
 */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {
    }
}
