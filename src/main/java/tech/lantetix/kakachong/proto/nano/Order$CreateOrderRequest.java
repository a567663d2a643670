package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Two strings and three ints. Each is skipped on write when it holds its default ("" or 0), so
 * productId and buyerId must be non-null.
 */
public final class Order$CreateOrderRequest extends MessageNano {

    public String productId;
    public String buyerId;
    public int quantity;
    public int channel;
    public int payType;

    public Order$CreateOrderRequest() {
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
        if (!productId.equals("")) {
            codedOutputByteBufferNano.writeString(1, productId);
        }
        if (!buyerId.equals("")) {
            codedOutputByteBufferNano.writeString(2, buyerId);
        }
        if (quantity != 0) {
            codedOutputByteBufferNano.writeInt32(3, quantity);
        }
        if (channel != 0) {
            codedOutputByteBufferNano.writeInt32(4, channel);
        }
        // payType 0 is the default and is not written, so a reader sees it only by its absence.
        if (payType != 0) {
            codedOutputByteBufferNano.writeInt32(5, payType);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$CreateOrderRequest readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    productId = input.readString();
                    break;
                }
                case 18: {
                    buyerId = input.readString();
                    break;
                }
                // Tags 24, 32 and 40 are fields 3, 4 and 5 as varints: (3 << 3) | 0 = 24.
                case 24: {
                    quantity = input.readInt32();
                    break;
                }
                // channel is stored as read, with no range check, unlike payType.
                case 32: {
                    channel = input.readInt32();
                    break;
                }
                case 40: {
                    // Values outside the known range are ignored.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            // A value such as 7 leaves payType unchanged (0 after clear()) instead
                            // of raising an error.
                            payType = value;
                            break;
                    }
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
        if (!productId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, productId);
        }
        if (!buyerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, buyerId);
        }
        if (quantity != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, quantity);
        }
        if (channel != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, channel);
        }
        if (payType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, payType);
        }
        return size;
    }

    /**
     * Resets every field to the default that writeTo skips, so a fresh request writes none of its
     * five fields.
     */
    public Order$CreateOrderRequest clear() {
        productId = "";
        buyerId = "";
        quantity = 0;
        channel = 0;
        payType = 0;
        cachedSize = -1;
        return this;
    }
}
