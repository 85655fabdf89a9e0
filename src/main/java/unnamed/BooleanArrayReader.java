/*
 * Singleton ArrayReader that reads the next length values from a ValueReader into a boolean array.
 */
package unnamed;

public class BooleanArrayReader extends ArrayReader {

    public static volatile BooleanArrayReader instance;

    private BooleanArrayReader() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static BooleanArrayReader getInstance() {
        if (instance == null) {
            synchronized (BooleanArrayReader.class) {
                if (instance == null) {
                    instance = new BooleanArrayReader();
                }
            }
        }
        return instance;
    }

    @Override
    public Object readArray(ValueReader reader, int length) {
        // A length of 0 yields an empty array, while a negative length throws
        // NegativeArraySizeException.
        boolean[] ret = new boolean[length];
        for (int i = 0; i < length; i++) {
            if (reader.available() >= 0) ret[i] = reader.readBoolean();
        }
        return ret;
    }
}
