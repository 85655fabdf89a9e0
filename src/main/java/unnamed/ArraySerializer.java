package unnamed;

/**
 * Writes an array value to a {@link DataWriter}.
 */
public abstract class ArraySerializer {
    public abstract void writeValue(Object value, DataWriter writer);
}
