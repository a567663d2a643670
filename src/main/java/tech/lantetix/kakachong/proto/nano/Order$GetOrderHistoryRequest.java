package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Two string fields, numbers 1 and 2. Both must be non-null, and an empty value is not written, so
 * empty and absent read back alike.
 */
public final class Order$GetOrderHistoryRequest extends MessageNano {

    public String userId;
    public String orderStatus;

    public Order$GetOrderHistoryRequest() {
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
        if (!userId.equals("")) {
            codedOutputByteBufferNano.writeString(1, userId);
        }
        if (!orderStatus.equals("")) {
            codedOutputByteBufferNano.writeString(2, orderStatus);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$GetOrderHistoryRequest readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    userId = input.readString();
                    break;
                }
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. orderStatus is kept as
                // text with no check on its value.
                case 18: {
                    orderStatus = input.readString();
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
        if (!userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, userId);
        }
        if (!orderStatus.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, orderStatus);
        }
        return size;
    }

    /**
     * Back to "" rather than null, which the equals checks in writeTo need.
     */
    public Order$GetOrderHistoryRequest clear() {
        userId = "";
        orderStatus = "";
        cachedSize = -1;
        return this;
    }
}
