package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message with one string field, number 1. An empty orderId is never written, so on the wire empty
 * and absent read back the same.
 */
public final class Order$CheckPaymentRequest extends MessageNano {

    public String orderId;

    public Order$CheckPaymentRequest() {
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
        // orderId must not be null: clear() sets it to "" and this check calls equals on it.
        if (!orderId.equals("")) {
            codedOutputByteBufferNano.writeString(1, orderId);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$CheckPaymentRequest readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                case 10: {
                    orderId = input.readString();
                    break;
                }
                default: {
                    // A false result ends the parse and keeps the fields read so far.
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
        // Same condition as in writeTo; the two must stay in step so the total matches the bytes
        // written.
        if (!orderId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, orderId);
        }
        return size;
    }

    public Order$CheckPaymentRequest clear() {
        orderId = "";
        cachedSize = -1;
        return this;
    }
}
