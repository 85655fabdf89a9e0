package unnamed;

/**
 * A sink of values written one after another.
 */
public interface DataWriter {
    void writeInt(int value);

    void writeLong(long value);
}
