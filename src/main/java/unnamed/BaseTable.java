package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A table in a flat buffer: {@code position} is where it starts in {@code buffer}, and its
 * vtable (at {@code vtableStart}, {@code vtableSize} bytes) gives each field's offset.
 */
public class BaseTable {
    protected int position;
    protected ByteBuffer buffer;
    protected int vtableStart;
    protected int vtableSize;

    /** The offset of the field at {@code vtableOffset} from the table's start, or 0 when absent. */
    protected int offset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    /** Where the elements of the vector field at {@code offset} begin. */
    protected int vector(int offset) {
        offset += position;
        return offset + buffer.getInt(offset) + 4;
    }

    protected int vectorLength(int offset) {
        offset += position;
        offset += buffer.getInt(offset);
        return buffer.getInt(offset);
    }

    /** The vector field at {@code vtableOffset} as a view of the buffer, or null when absent. */
    protected ByteBuffer vectorAsByteBuffer(int vtableOffset, int elementSize) {
        int o = offset(vtableOffset);
        if (o == 0) {
            return null;
        }
        ByteBuffer view = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = vector(o);
        view.position(start);
        view.limit(start + vectorLength(o) * elementSize);
        return view;
    }
}
