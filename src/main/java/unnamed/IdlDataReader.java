package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Reads the object a pushed payload holds (the in-process transport writes them serialized). */
public class IdlDataReader {
    private final InputStream source;

    public IdlDataReader(InputStream source) {
        this.source = source;
    }

    public Object read() throws IOException, ClassNotFoundException {
        return new ObjectInputStream(source).readObject();
    }
}
