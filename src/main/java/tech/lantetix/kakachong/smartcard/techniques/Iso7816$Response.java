package tech.lantetix.kakachong.smartcard.techniques;

import java.util.Arrays;

public class Iso7816$Response extends Iso7816 {

    public static final byte[] EMPTY_BODY = new byte[0];
    public static final byte[] ERROR_BYTES = new byte[]{0x6f, 0x00};

    public Iso7816$Response(byte[] data) {
        // Input shorter than a status word is replaced by ERROR_BYTES, so the last two bytes are
        // always a status word.
        super(data == null || data.length < 2 ? ERROR_BYTES : data);
    }

    @Override
    public int getLength() {
        // Body length without the two status bytes; for example, 5 stored bytes give 3.
        return this.data.length - 2;
    }

    public boolean hasStatus(short status) {
        return getStatus() == status;
    }

    @Override
    public byte[] getBytes() {
        // Only a 9000 response exposes its body, as a copy.
        return isSuccess() ? Arrays.copyOfRange(this.data, 0, getLength()) : EMPTY_BODY;
    }

    public short getStatus() {
        // SW1 goes in the high byte; masking SW2 avoids sign extension, so 90 00 gives 0x9000.
        return (short) (this.data[this.data.length - 2] << 8 | (this.data[this.data.length - 1] & 0xff));
    }

    public boolean isSuccess() {
        return hasStatus((short) 0x9000);
    }
}
