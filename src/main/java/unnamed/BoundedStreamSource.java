/*
 * Wraps a stream and stops at a byte quota. left counts down as bytes are read or skipped, and
 * once it reaches zero, reads return -1 and skip returns 0 without touching the wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A stream that gives at most a set number of bytes of another stream. */
public class BoundedStreamSource extends FilterInputStream {
    private int left;

    public BoundedStreamSource(InputStream in, int length) {
        super(in);
        left = length;
    }

    @Override
    public int read() throws IOException {
        if (left <= 0) {
            return -1;
        }
        int b = super.read();
        if (b >= 0) {
            left--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (left <= 0) {
            return -1;
        }
        // Asks for no more than the quota: with 10 left and a count of 4096, at most 10 bytes are
        // read.
        int n = super.read(buffer, offset, Math.min(count, left));
        if (n > 0) {
            left -= n;
        }
        return n;
    }

    @Override
    public long skip(long count) throws IOException {
        if (left <= 0) {
            return 0;
        }
        long skipped = super.skip(Math.min(count, left));
        if (skipped > 0) {
            left -= skipped;
        }
        return skipped;
    }
}
