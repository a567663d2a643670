package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * orders is repeated field 1, written as one field 1 entry per non-null element, in array order.
 */
public final class Order$GetOrderHistoryResponse extends MessageNano {

    public Order$OrderItem[] orders;
    public String nextCursor;
    public Common$Result result;

    public Order$GetOrderHistoryResponse() {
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
        // A null array or null elements are skipped instead of failing; the size loop below skips
        // the same ones.
        if (orders != null && orders.length > 0) {
            for (int i = 0; i < orders.length; i++) {
                Order$OrderItem element = orders[i];
                if (element != null) {
                    codedOutputByteBufferNano.writeMessage(1, element);
                }
            }
        }
        if (!nextCursor.equals("")) {
            codedOutputByteBufferNano.writeString(2, nextCursor);
        }
        if (result != null) {
            codedOutputByteBufferNano.writeMessage(3, result);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$GetOrderHistoryResponse readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Reads this and the directly following entries of the repeated field.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New entries are appended after any read earlier, so separate runs of field 1
                    // concatenate. With 2 existing items and arrayLength 3, newArray has 5 slots
                    // and the copy fills slots 0 and 1.
                    int index = orders == null ? 0 : orders.length;
                    Order$OrderItem[] newArray = new Order$OrderItem[index + arrayLength];
                    if (index != 0) {
                        System.arraycopy(orders, 0, newArray, 0, index);
                    }
                    // Every slot but the last is followed by input.readTag(); the last one is read
                    // after the loop without that call.
                    for (; index < newArray.length - 1; ++index) {
                        newArray[index] = new Order$OrderItem();
                        input.readMessage(newArray[index]);
                        input.readTag();
                    }
                    newArray[index] = new Order$OrderItem();
                    input.readMessage(newArray[index]);
                    orders = newArray;
                    break;
                }
                case 18: {
                    nextCursor = input.readString();
                    break;
                }
                // An existing result is merged into rather than replaced.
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
        if (orders != null && orders.length > 0) {
            for (int i = 0; i < orders.length; i++) {
                Order$OrderItem element = orders[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (!nextCursor.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, nextCursor);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, result);
        }
        return size;
    }

    public Order$GetOrderHistoryResponse clear() {
        // After clear() orders is a shared empty array rather than null; readFrom replaces it with
        // a new array and never writes into it.
        orders = Order$OrderItem.emptyArray();
        nextCursor = "";
        result = null;
        cachedSize = -1;
        return this;
    }
}
