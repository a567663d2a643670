package tech.lantetix.kakachong.smartcard.techniques;

import java.util.Arrays;

import tech.lantetix.kakachong.smartcard.CardUtil;

@SuppressWarnings("WeakerAccess")
public class Iso7816 {

    /**
     * A single zero byte rather than a zero-length array, so a missing value still has a length of
     * 1.
     */
    public static final byte[] EMPTY = {0};

    protected byte[] data;

    protected Iso7816() {
        this.data = EMPTY;
    }

    protected Iso7816(byte[] data) {
        this.data = data == null ? EMPTY : data;
    }

    public int getLength() {
        return data.length;
    }

    @SuppressWarnings("ConstantConditions")
    public boolean matchesAt(byte[] target, int offset) {
        if (data.length <= target.length - offset) {
            for (byte b : data) {
                if (b != target[offset]) {
                    return false;
                }
                offset++;
            }
            return true;
        }
        return false;
    }

    public byte[] getBytes() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both hold the same bytes, of the same length.
        return this == other ||
                (other != null && other instanceof Iso7816 && Arrays.equals(this.data, ((Iso7816) other).data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return CardUtil.bytesToHex(data, 0, data.length);
    }
}
