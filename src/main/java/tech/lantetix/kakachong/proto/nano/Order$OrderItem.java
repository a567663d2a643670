package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One order in a history response: three strings, then price, quantity, status and payType as
 * varint fields 4 to 7. Every field equal to its default is left out of the output.
 */
public final class Order$OrderItem extends MessageNano {

    private static volatile Order$OrderItem[] emptyArrayCache;

    public String orderId;
    public String productId;
    public String title;
    public int price;
    public int quantity;
    public int status;
    public int payType;

    public Order$OrderItem() {
        clear();
    }

    /**
     * Returns one shared zero-length array to all callers. The volatile read skips the lock once
     * it is set; the second check inside the lock keeps a racing thread from making another.
     */
    public static Order$OrderItem[] emptyArray() {
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Order$OrderItem[0];
                }
            }
        }
        return emptyArrayCache;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
            throws IOException {
        return readFrom(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
            IOException {
        if (!orderId.equals("")) {
            codedOutputByteBufferNano.writeString(1, orderId);
        }
        if (!productId.equals("")) {
            codedOutputByteBufferNano.writeString(2, productId);
        }
        if (!title.equals("")) {
            codedOutputByteBufferNano.writeString(3, title);
        }
        // price 0 is not written, so a reader cannot tell a zero price from a missing one.
        if (price != 0) {
            codedOutputByteBufferNano.writeInt32(4, price);
        }
        if (quantity != 0) {
            codedOutputByteBufferNano.writeInt32(5, quantity);
        }
        if (status != 0) {
            codedOutputByteBufferNano.writeInt32(6, status);
        }
        if (payType != 0) {
            codedOutputByteBufferNano.writeInt32(7, payType);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$OrderItem readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    orderId = input.readString();
                    break;
                }
                case 18: {
                    productId = input.readString();
                    break;
                }
                case 26: {
                    title = input.readString();
                    break;
                }
                // Tags 32 and 40 are fields 4 and 5 as varints: 4 << 3 = 32 and 5 << 3 = 40. price
                // and quantity are taken as read, with no range check.
                case 32: {
                    price = input.readInt32();
                    break;
                }
                case 40: {
                    quantity = input.readInt32();
                    break;
                }
                case 48: {
                    // Values outside the known range are ignored.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            status = value;
                            break;
                    }
                    break;
                }
                // Same rule as status: only 0, 1 and 2 replace payType; any other value keeps the
                // previous one.
                case 56: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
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
        if (!orderId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, orderId);
        }
        if (!productId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, productId);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, title);
        }
        if (price != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, price);
        }
        if (quantity != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, quantity);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, status);
        }
        if (payType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, payType);
        }
        return size;
    }

    /**
     * Strings go back to "" rather than null, since writeTo calls equals on each.
     */
    public Order$OrderItem clear() {
        orderId = "";
        productId = "";
        title = "";
        price = 0;
        quantity = 0;
        status = 0;
        payType = 0;
        cachedSize = -1;
        return this;
    }
}
