/*
 * Encodes and decodes a frame made of a five-byte bit-packed header followed by three sections,
 * each a two-byte little-endian length and then that many bytes. parse walks a byte array frame by
 * frame and keeps each frame's raw bytes with its decoded header fields and section lengths.
 * toBytes builds one frame from the header fields set by the constructor plus three section
 * arrays. The offset helpers place each length field after the lengths before it, so firstLength
 * and secondLength must be set before secondOffset and thirdOffset are used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FrameRecord {
    public int firstLength;
    public int secondLength;
    public int thirdLength;
    public byte[] data;
    public byte tag;
    public byte flagBit;
    public byte mode;
    public byte last;
    public byte index;
    public byte subIndex;
    public byte code;
    public byte reserved;
    public byte count;
    public int dataLength;

    public FrameRecord() {
    }

    public static List<FrameRecord> parse(byte[] bytes) {
        List<FrameRecord> records = new ArrayList<>();

        int offset = 0;
        // Parsing stops at the first frame that does not fit in the remaining bytes; that tail is
        // dropped without error, and an empty array gives an empty list.
        while (offset < bytes.length) {
            // Seven bytes are needed for the header plus the first length field.
            if (bytes.length - offset < firstOffset(0) + 2) {
                break;
            }
            FrameRecord record = new FrameRecord();
            // Byte 0 holds last in bit 0, mode in bits 1-2, flagBit in bit 3 and tag in bits 4-7;
            // masking after each shift removes the sign bits of the signed byte.
            byte header0 = bytes[offset + 0];
            record.last = (byte)(header0 & 1);
            record.mode = (byte)(header0 >> 1 & 3);
            record.flagBit = (byte)(header0 >> 3 & 1);
            record.tag = (byte)(header0 >> 4 & 15);
            byte header1 = bytes[offset + 1];
            record.subIndex = (byte)(header1 & 7);
            record.index = (byte)(header1 >> 3 & 31);
            byte header2 = bytes[offset + 2];
            record.reserved = (byte)(header2 & 31);
            record.code = (byte)(header2 >> 5 & 7);
            byte header3 = bytes[offset + 3];
            record.count = (byte)(header3 >> 3 & 31);
            // dataLength is 11 bits: the low three bits of byte 3 are its high part and byte 4 its
            // low part, e.g. 0x02 and 0x2C give 2*256+44 = 556.
            record.dataLength = record.toUnsigned(header3 & 7) * 256 + record.toUnsigned(bytes[offset + 4]);
            // Section lengths are stored little-endian in two bytes.
            record.firstLength = record.toUnsigned(bytes[firstOffset(offset)]) + record.toUnsigned(bytes[firstOffset(offset) + 1]) * 256;
            if (secondOffset(offset, record) + 1 >= bytes.length) {
                break;
            }
            record.secondLength = record.toUnsigned(bytes[secondOffset(offset, record)]) + record.toUnsigned(bytes[secondOffset(offset, record) + 1]) * 256;
            if (thirdOffset(offset, record) + 1 >= bytes.length) {
                break;
            }
            record.thirdLength = record.toUnsigned(bytes[thirdOffset(offset, record)]) + record.toUnsigned(bytes[thirdOffset(offset, record) + 1]) * 256;
            // Frame size is 11 plus the three section lengths; with lengths 3, 0 and 2 it is 16.
            int size = thirdOffset(0, record) + 1 + record.thirdLength + 1;
            if (size > bytes.length - offset) {
                break;
            }
            record.data = new byte[size];
            System.arraycopy(bytes, offset, record.data, 0, size);
            offset += size;
            records.add(record);
        }

        return records;
    }

    /**
     * Also stores the three lengths, treating null as 0, which toBytes relies on before it
     * computes any section offset.
     */
    public final int computeSize(byte[] first, byte[] second, byte[] third) {
        this.firstLength = first == null ? 0 : first.length;
        this.secondLength = second == null ? 0 : second.length;
        this.thirdLength = third == null ? 0 : third.length;
        return thirdOffset(0, this) + 1 + this.thirdLength + 1;
    }

    public byte[] toBytes(byte[] first, byte[] second, byte[] third) {
        byte[] out = new byte[this.computeSize(first, second, third)];
        // Each field goes back to the bit position parse reads it from; the masks keep every bit
        // above the field, so each value must fit its width or it reaches into the next field.
        out[0] = (byte)(this.tag << 4 & 240);
        out[0] |= (byte)(this.flagBit << 3 & 248);
        out[0] |= (byte)(this.mode << 1 & 254);
        out[0] |= this.last;
        out[1] = (byte)(this.index << 3 & 248);
        out[1] |= this.subIndex;
        out[2] = (byte)(this.code << 5 & 224);
        out[2] |= this.reserved;
        out[3] = (byte)(this.count << 3 & 248);
        // dataLength is split into its high three bits and its low byte, e.g. 556 gives 2 and 44;
        // it must be below 2048 to fit.
        out[3] |= (byte)(this.dataLength / 256);
        out[4] = (byte)(this.dataLength % 256);
        // Lengths are written low byte first to match parse: 258 is stored as 2 then 1.
        out[firstOffset(0) + 1] = (byte)(this.firstLength / 256);
        out[firstOffset(0)] = (byte)(this.firstLength % 256);
        out[secondOffset(0, this) + 1] = (byte)(this.secondLength / 256);
        out[secondOffset(0, this)] = (byte)(this.secondLength % 256);
        out[thirdOffset(0, this) + 1] = (byte)(this.thirdLength / 256);
        out[thirdOffset(0, this)] = (byte)(this.thirdLength % 256);
        // Copies are skipped for empty or null sections, so null arrays are accepted.
        if(this.firstLength != 0) {
            System.arraycopy(first, 0, out, firstOffset(0) + 2, this.firstLength);
        }

        if(this.secondLength != 0) {
            System.arraycopy(second, 0, out, secondOffset(0, this) + 2, this.secondLength);
        }

        if(this.thirdLength != 0) {
            System.arraycopy(third, 0, out, thirdOffset(0, this) + 2, this.thirdLength);
        }

        return out;
    }

    public FrameRecord(int tag, int flagBit, int mode, int last, int index, int subIndex, int code, int reserved, int count, int dataLength) {
        this.tag = (byte)tag;
        this.flagBit = (byte)flagBit;
        this.mode = (byte)mode;
        this.last = (byte)last;
        this.index = (byte)index;
        this.subIndex = (byte)subIndex;
        this.code = (byte)code;
        this.reserved = (byte)reserved;
        this.count = (byte)count;
        this.dataLength = dataLength;
    }

    public static int thirdOffset(int start, FrameRecord record) {
        return secondOffset(start, record) + 1 + record.secondLength + 1;
    }

    public static int secondOffset(int start, FrameRecord record) {
        return firstOffset(start) + 1 + record.firstLength + 1;
    }

    // The first length field follows the five header bytes.
    public static int firstOffset(int start) {
        return start + 5;
    }

    public int toUnsigned(int value) {
        // Maps a signed byte to 0..255, e.g. -1 to 255.
        return value < 0 ? value + 256 : value;
    }
}
