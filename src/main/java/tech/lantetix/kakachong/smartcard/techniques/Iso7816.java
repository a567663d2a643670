/*
 * Wraps raw ISO 7816 byte strings and drives an IsoDep NFC link with them. Iso7816 holds a byte
 * array that is never null, ID wraps a tag identifier, and Response splits a card reply into a
 * body and a trailing two-byte status word. StdTag builds each command APDU byte by byte, sends it
 * through transceive, and wraps the reply in a Response. Along the way, transceive resends on a
 * wrong-length reply and gathers chained replies with GET RESPONSE. connect must run before any
 * command, because a failed exchange inside transceive becomes the 6F 00 error response.
 */
package tech.lantetix.kakachong.smartcard.techniques;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import tech.lantetix.kakachong.smartcard.CardUtil;

@SuppressWarnings("WeakerAccess")
public class Iso7816 {

    /**
     * A one-byte array holding zero, used in place of null so that data is never null and
     * getLength never throws.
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
        // True when data equals target from offset onward. The size check keeps the loop inside
        // target: for example, 2 bytes of data at offset 3 need a target length of at least 5.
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

    /**
     * Hashes the same bytes that equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return CardUtil.bytesToHex(data, 0, data.length);
    }

    public static final class ID extends Iso7816 {

        public ID(byte... id) {
            super(id);
        }
    }

    /**
     * A card reply whose last two bytes are the status word and whose preceding bytes form the
     * body.
     */
    public static class Response extends Iso7816 {

        public static final byte[] EMPTY_BODY = new byte[0];
        public static final byte[] ERROR_BYTES = new byte[]{0x6f, 0x00};

        public Response(byte[] data) {
            // Null input, or input shorter than two bytes, becomes 6F 00, so the status-word reads
            // below always find two bytes.
            super(data == null || data.length < 2 ? ERROR_BYTES : data);
        }

        @Override
        public int getLength() {
            // Body length only, without the status word; it is 0 for the error response.
            return this.data.length - 2;
        }

        public boolean hasStatus(short status) {
            return getStatus() == status;
        }

        @Override
        public byte[] getBytes() {
            // Copies the body only when the status is 90 00, and any other status yields an empty
            // array. Callers must check isSuccess or getStatus to tell an empty body from a
            // failure.
            return isSuccess() ? Arrays.copyOfRange(this.data, 0, getLength()) : EMPTY_BODY;
        }

        public short getStatus() {
            // The shift sign-extends SW1, but the cast to short keeps only the low 16 bits, so 90
            // 00 gives (short) 0x9000 and hasStatus compares equal.
            return (short) (this.data[this.data.length - 2] << 8 | (this.data[this.data.length - 1] & 0xff));
        }

        public boolean isSuccess() {
            return hasStatus((short) 0x9000);
        }
    }

    /**
     * Sends commands over one IsoDep connection and keeps the tag ID read at construction.
     */
    public static final class StdTag {
        /**
         * Fetches pending reply bytes after a 61xx status; Le 00 asks for all of them.
         */
        private static final byte[] GET_RESPONSE_APDU = {0x00, (byte) 0xC0, 0x00, 0x00, 0x00};

        private final IsoDep isoDep;
        private ID tagId;

        public StdTag(IsoDep isoDep) {
            this.isoDep = isoDep;
            this.tagId = new ID(isoDep.getTag().getId());
        }

        public ID getTagId() {
            return tagId;
        }

        /**
         * READ BINARY from offset 0 of a file chosen by short file identifier. Bit 0x80 in P1
         * marks SFI mode and the low five bits hold sfi, so sfi 0x15 gives P1 0x95; Le 00 asks for
         * the whole file.
         */
        public Response readBinary(int sfi) {
            final byte[] apdu = new byte[]{
                    0x00,
                    (byte) 0xB0,
                    (byte) (0x80 | (sfi & 0x1f)),
                    (byte) 0x00,
                    (byte) 0x00
            };
            return new Response(transceive(apdu));
        }

        /**
         * READ RECORD puts the record number in P1, and P2 holds sfi in its top five bits with 4
         * in its low three, selecting by the number in P1. For example, sfi 0x18 and record 1 give
         * P1 01 and P2 C4; sfi must fit in five bits for P2 to hold.
         */
        public Response readRecord(int sfi, int record) {
            final byte[] apdu = new byte[]{
                    0x00,
                    (byte) 0xB2,
                    (byte) record,
                    (byte) ((sfi << 3) | 4),
                    (byte) 0x00
            };
            return new Response(transceive(apdu));
        }

        /**
         * Builds a 17-byte command: CLA 80, INS 50, P1 01, P2 02, Lc 0B, then 11 data bytes (key
         * version, amount as 4 big-endian bytes, low 6 bytes of time), then Le 0F.
         */
        public Response initializeUpdate(int keyVersion, int amount, long time) {
            final ByteBuffer buf = ByteBuffer.allocate(17);
            buf.put((byte) 0x80)
                    .put((byte) 0x50)
                    .put((byte) 0x01)
                    .put((byte) 0x02)
                    .put((byte) 0x0B)
                    .put((byte) keyVersion)
                    .put(ByteBuffer.allocate(4).putInt(amount).array())
                    .put(ByteBuffer.wrap(ByteBuffer.allocate(8).putLong(time).array(), 2, 6))
                    .put((byte) 0x0F);
            return new Response(transceive(buf.array()));
        }

        /**
         * Sends CLA 80 and INS 5C with type as P1. P2 is 02 when dataOnly is set and 01 otherwise,
         * and Le 04 asks for four bytes.
         */
        public Response getBalance(int type, boolean dataOnly) {
            byte[] apdu = new byte[]{
                    (byte) 0x80,
                    0x5C,
                    (byte) type,
                    (dataOnly ? (byte) 0x02 : (byte) 0x01),
                    0x04,
            };
            return new Response(transceive(apdu));
        }

        /**
         * SELECT by identifier: header 00 A4 00 00, Lc equal to id.length, the id, then Le 00,
         * hence id.length plus 6 bytes. id must be shorter than 256 bytes for Lc to hold its
         * length.
         */
        public Response select(byte... id) {
            final ByteBuffer buf = ByteBuffer.allocate(id.length + 6);
            buf.put((byte) 0x00)
                    .put((byte) 0xA4)
                    .put((byte) 0x00)
                    .put((byte) 0x00)
                    .put((byte) id.length)
                    .put(id)
                    .put((byte) 0x00);
            return new Response(transceive(buf.array()));
        }

        public Response authenticate(byte[] posId, int randomNum) {
            // posId must be exactly 6 bytes, so that with the 4-byte number it fills Lc 0x0A and the
            // 16-byte buffer.
            final ByteBuffer buf = ByteBuffer.allocate(16);
            buf.put((byte) 0x80)
                    .put((byte) 0x52)
                    .put((byte) 0x00)
                    .put((byte) 0x00)
                    .put((byte) 0x0A)
                    .put(posId)
                    .put(ByteBuffer.allocate(4).putInt(randomNum).array())
                    .put((byte) 0x04);
            return new Response(transceive(buf.array()));
        }

        /**
         * Same layout as initializeUpdate, except P1 is 00 and Le is 10.
         */
        public Response credit(int keyVersion, int amount, long time) {
            final ByteBuffer buf = ByteBuffer.allocate(17);
            buf.put((byte) 0x80)
                    .put((byte) 0x50)
                    .put((byte) 0x00)
                    .put((byte) 0x02)
                    .put((byte) 0x0B)
                    .put((byte) keyVersion)
                    .put(ByteBuffer.allocate(4).putInt(amount).array())
                    .put(ByteBuffer.wrap(ByteBuffer.allocate(8).putLong(time).array(), 2, 6))
                    .put((byte) 0x10);
            return new Response(transceive(buf.array()));
        }

        /**
         * VERIFY with P1 and P2 set to zero and the pin as data; there is no Le byte, so the
         * buffer is pin.length plus 5.
         */
        public Response verifyPin(byte... pin) {
            final ByteBuffer buf = ByteBuffer.allocate(pin.length + 5);
            buf.put((byte) 0x00)
                    .put((byte) 0x20)
                    .put((byte) 0x00)
                    .put((byte) 0x00)
                    .put((byte) pin.length)
                    .put(pin);
            return new Response(transceive(buf.array()));
        }

        /**
         * Must come before transceive: IsoDep throws on an unconnected tag, and transceive would
         * turn that into 6F 00.
         */
        public void connect() throws IOException {
            isoDep.connect();
        }

        /**
         * Returns the whole reply with its status word, chaining chunks where needed. It returns
         * null if the link yields null before any reply, and 6F 00 if any exception is thrown;
         * Response maps null and short replies to 6F 00.
         */
        public byte[] transceive(byte[] apdu) {

            byte[] responseBytes;

            try {
                responseBytes = null;

                while (true) {
                    final byte[] resp = isoDep.transceive(apdu);
                    if (resp == null) {
                        return responseBytes;
                    }
                    int status = resp.length - 2;

                    // A reply shorter than two bytes has no status word and is returned unchanged.
                    if (status < 0) {
                        return resp;
                    } else if (resp[status] == 0x6c) {
                        // wrong Le: resend with the length the card reported
                        apdu[apdu.length - 1] = resp[status + 1];
                        // The resend reuses the caller's array, which now carries the new Le, and
                        // leaves responseBytes unchanged.
                        continue;
                    } else if (responseBytes == null) {
                        responseBytes = resp;
                    } else {
                        // append the new chunk over the previous status word
                        final int offset = responseBytes.length;
                        responseBytes = Arrays.copyOf(responseBytes, status + offset);

                        // Writing from offset minus 2 puts the new chunk over the old status word,
                        // and the chunk's own status word ends the array. For example, a 12-byte
                        // first reply (10 body bytes, 61 xx) plus a 7-byte reply (5 body bytes, 90
                        // 00) gives 17 bytes: 15 body bytes, then 90 00.
                        int index = offset - 2;
                        for (byte b : resp) {
                            responseBytes[index++] = b;
                        }
                    }

                    // Any status other than 61 ends the exchange with the bytes gathered so far.
                    if (resp[status] != 0x61) {
                        return responseBytes;
                    } else if (resp[status + 1] == 0) {
                        responseBytes[responseBytes.length - 2] = (byte) 0x90;
                        responseBytes[responseBytes.length - 1] = 0x00;
                        return responseBytes;
                    }

                    // A clone is sent because a later 6C reply writes the new Le into the array,
                    // which would otherwise change the shared constant.
                    apdu = GET_RESPONSE_APDU.clone();
                }
            } catch (Exception ignore) {
                responseBytes = Response.ERROR_BYTES;
            }

            return responseBytes;
        }
    }
}
