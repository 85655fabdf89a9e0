package unnamed;

/**
 * Reads an array of a fixed length from a {@link ValueReader}.
 */
public abstract class ArrayReader {
    public abstract Object readArray(ValueReader reader, int length);
}
