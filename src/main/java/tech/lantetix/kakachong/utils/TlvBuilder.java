/*
 * Collects byte values under 4-byte tags in a SparseArray and keeps a running byte count, then
 * writes them out behind a root tag and length. Entries come out in ascending tag order, not call
 * order, because SparseArray keeps its keys sorted.
 */
package tech.lantetix.kakachong.utils;

import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds a TLV block: 4-byte tag, 2-byte length, then each entry as 4-byte tag, 2-byte length and value.
 */

public class TlvBuilder {
    private static final ByteOrder BYTE_ORDER = ByteOrder.BIG_ENDIAN;

    private int rootTag;
    /**
     * The sum over all entries of value length plus 6 header bytes; it becomes the root length
     * field.
     */
    private int totalLength = 0;
    private SparseArray<byte[]> entries;

    public TlvBuilder(int rootTag) {
        this.rootTag = rootTag;
        this.entries = new SparseArray<>();
    }

    private void addEntry(int tag, byte[] value) {
        entries.put(tag, value);
        totalLength += value.length + 4 + 2;
    }

    public void addInt(int value) {
        // Tag 9F 0D 00 00, with the value as 4 big-endian bytes. addInt(1) adds 9F 0D 00 00 00 04
        // 00 00 00 01, which is 10 bytes, to the count.
        int tag = ByteBuffer.wrap(new byte[]{(byte) 0x9F, (byte) 0x0D, 0, 0}).getInt();
        addEntry(tag, ByteBuffer.allocate(4).order(BYTE_ORDER).putInt(value).array());
    }

    public void addTlv(int before, int end, byte[] value) {
        // Tag 9F 0C followed by the low byte of before and the low byte of end.
        int tag = ByteBuffer.wrap(new byte[]{(byte) 0x9F, (byte) 0x0C, (byte) before, (byte) end}).getInt();
        addEntry(tag, value);
    }

    public void addBytes(int end, byte[] value) {
        // Tag 9F 0B 00 followed by the low byte of end.
        int tag = ByteBuffer.wrap(new byte[]{(byte) 0x9F, (byte) 0x0B, 0, (byte) end}).getInt();
        addEntry(tag, value);
    }

    public byte[] build() {
        // Room for the 6-byte root header plus every entry counted by addEntry.
        byte[] bytes = new byte[totalLength + 4 + 2];
        byte[] tag = ByteBuffer.allocate(4).order(BYTE_ORDER).putInt(rootTag).array();
        // The length field holds totalLength in two bytes, so it is exact only while the entries
        // total less than 65536 bytes.
        byte[] length = ByteBuffer.allocate(2).order(BYTE_ORDER).putShort((short) totalLength).array();
        System.arraycopy(tag, 0, bytes, 0, tag.length);
        System.arraycopy(length, 0, bytes, 4, length.length);
        int index = 6;
        // Every tag starts with 9F, so signed key order matches tag byte order: 9F0B before 9F0C
        // before 9F0D.
        for (int i = 0; i < entries.size(); i++) {
            int key = entries.keyAt(i);
            byte[] value = entries.get(key);
            tag = ByteBuffer.allocate(4).order(BYTE_ORDER).putInt(key).array();
            length = ByteBuffer.allocate(2).order(BYTE_ORDER).putShort((short) value.length).array();
            System.arraycopy(tag, 0, bytes, index, tag.length);
            index += 4;
            System.arraycopy(length, 0, bytes, index, length.length);
            index += 2;
            System.arraycopy(value, 0, bytes, index, value.length);
            index += value.length;
        }
        return bytes;
    }
}
