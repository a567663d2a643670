package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * paid and closed are written only when true, so false and missing read back the same; result is
 * written only when non-null.
 */
public final class Order$CheckPaymentResponse extends MessageNano {

    public boolean paid;
    public boolean closed;
    public Common$Result result;

    public Order$CheckPaymentResponse() {
        clear();
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
            throws IOException {
        return readFrom(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
            IOException {
        if (paid) {
            codedOutputByteBufferNano.writeBool(1, paid);
        }
        if (closed) {
            codedOutputByteBufferNano.writeBool(2, closed);
        }
        if (result != null) {
            codedOutputByteBufferNano.writeMessage(3, result);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$CheckPaymentResponse readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are fields 1 and 2 with wire type 0 (varint): 1 << 3 = 8 and 2 <<
                // 3 = 16.
                case 8: {
                    paid = input.readBool();
                    break;
                }
                case 16: {
                    closed = input.readBool();
                    break;
                }
                // Tag 26 is field 3, length-delimited. An existing result is merged into rather
                // than replaced, so a repeated field 3 accumulates.
                case 26: {
                    if (result == null) {
                        result = new Common$Result();
                    }
                    input.readMessage(result);
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (paid) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, paid);
        }
        if (closed) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, closed);
        }
        // Each check mirrors writeTo; a field counted here but not written, or the reverse, makes
        // the total wrong.
        if (result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, result);
        }
        return size;
    }

    /**
     * result goes back to null, not an empty message, so a cleared response writes no field 3.
     */
    public Order$CheckPaymentResponse clear() {
        paid = false;
        closed = false;
        result  = null;
        cachedSize = -1;
        return this;
    }
}
