/*
 * Re-targets a reusable table reader onto an offset of a ByteBuffer and exposes one byte vector of
 * it as a buffer; wrap returns the same object for chaining.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferTable extends BaseTable {
    public BufferTable wrap(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }

    public void init(int position, ByteBuffer byteBuffer) {
        this.position = position;
        this.buffer = byteBuffer;
        // The int stored at position is a backward distance to the vtable: position 100 holding 20
        // gives vtableStart 80, whose first short is read as vtableSize.
        this.vtableStart = position - byteBuffer.getInt(position);
        this.vtableSize = this.buffer.getShort(this.vtableStart);
    }

    public ByteBuffer getPayload() {
        return vectorAsByteBuffer(4, 1);
    }
}
