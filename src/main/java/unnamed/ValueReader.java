package unnamed;

/**
 * A source of values read one after another; {@link #available()} is negative once it is used up.
 */
public interface ValueReader {
    int available();

    boolean readBoolean();
}
