package com.alipay.mobile.common.patch.dir.tar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the patch SDK's tar writer: writes a POSIX (ustar) tar archive. Each entry is a
 * 512-byte header followed by the file's bytes padded to 512; two zero blocks end the archive.
 */
public class TarOutputStream extends OutputStream {
    private static final int BLOCK = 512;

    private final OutputStream out;
    private long entryRemaining;
    private long entrySize;
    private boolean inEntry;
    private boolean closed;

    public TarOutputStream(File file) throws FileNotFoundException {
        this.out = new BufferedOutputStream(new FileOutputStream(file));
    }

    public void putNextEntry(TarEntry entry) throws IOException {
        closeEntry();
        byte[] header = new byte[BLOCK];
        byte[] name = entry.name.getBytes(StandardCharsets.UTF_8);
        if (name.length > 100) {
            throw new IOException("entry name longer than 100 bytes: " + entry.name);
        }
        System.arraycopy(name, 0, header, 0, name.length);
        long size = entry.file.length();
        octal(header, 100, 8, 0644);
        octal(header, 108, 8, 0);
        octal(header, 116, 8, 0);
        octal(header, 124, 12, size);
        octal(header, 136, 12, entry.file.lastModified() / 1000);
        header[156] = '0';
        byte[] magic = "ustar\u000000".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(magic, 0, header, 257, magic.length);
        for (int i = 148; i < 156; i++) {
            header[i] = ' ';
        }
        long sum = 0;
        for (byte b : header) {
            sum += b & 0xFF;
        }
        octal(header, 148, 7, sum);
        header[155] = ' ';
        out.write(header);
        entrySize = size;
        entryRemaining = size;
        inEntry = true;
    }

    private static void octal(byte[] header, int offset, int length, long value) {
        String digits = Long.toOctalString(value);
        int width = length - 1;
        if (digits.length() > width) {
            throw new IllegalArgumentException("value too large for the tar header: " + value);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            sb.append('0');
        }
        sb.append(digits);
        byte[] bytes = sb.toString().getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, header, offset, width);
        header[offset + width] = 0;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (!inEntry) {
            throw new IOException("no current tar entry");
        }
        if (len > entryRemaining) {
            throw new IOException("more bytes than the entry's size");
        }
        out.write(b, off, len);
        entryRemaining -= len;
    }

    private void closeEntry() throws IOException {
        if (!inEntry) {
            return;
        }
        if (entryRemaining != 0) {
            throw new IOException(entryRemaining + " bytes of the entry are missing");
        }
        int pad = (int) ((BLOCK - entrySize % BLOCK) % BLOCK);
        out.write(new byte[pad]);
        inEntry = false;
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            closeEntry();
            out.write(new byte[BLOCK * 2]);
        } finally {
            out.close();
        }
    }
}
