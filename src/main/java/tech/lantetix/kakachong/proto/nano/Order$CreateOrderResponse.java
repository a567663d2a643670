package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields 3, 4 and 5 form one pay variant: payValue holds a String for 3 and 5 and an
 * Order$WechatParam for 4, and payCase says which. At most one of them is ever written.
 */
public final class Order$CreateOrderResponse extends MessageNano {

    public String orderNo;
    public Common$Result result;

    private Object payValue;
    // Field number of the pay variant held in payValue; 0 when none is set.
    private int payCase = 0;

    public Order$CreateOrderResponse() {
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
        if (!orderNo.equals("")) {
            codedOutputByteBufferNano.writeString(1, orderNo);
        }
        if (result != null) {
            codedOutputByteBufferNano.writeMessage(2, result);
        }
        // The casts rely on payCase matching the type in payValue; the two are only ever set
        // together, in readFrom and clearPayValue.
        if (payCase == 3) {
            codedOutputByteBufferNano.writeString(3, (String) payValue);
        }
        if (payCase == 4) {
            codedOutputByteBufferNano.writeMessage(4, (MessageNano) payValue);
        }
        if (payCase == 5) {
            codedOutputByteBufferNano.writeString(5, (String) payValue);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$CreateOrderResponse readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    orderNo = input.readString();
                    break;
                }
                case 18: {
                    if (result == null) {
                        result = new Common$Result();
                    }
                    input.readMessage(result);
                    break;
                }
                // Reading any variant replaces whichever was read before; the last one in the
                // stream wins.
                case 26: {
                    payValue = input.readString();
                    payCase = 3;
                    break;
                }
                case 34: {
                    // A second field 4 merges into the existing Order$WechatParam; after a string
                    // variant a new message is made, since payValue then holds a String.
                    if (payCase != 4) {
                        payValue = new Order$WechatParam();
                    }
                    input.readMessage((MessageNano) payValue);
                    payCase = 4;
                    break;
                }
                case 42: {
                    payValue = input.readString();
                    payCase = 5;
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
        if (!orderNo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, orderNo);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, result);
        }
        if (payCase == 3) {
            size += CodedOutputByteBufferNano.computeStringSize(3, (String) payValue);
        }
        if (payCase == 4) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) payValue);
        }
        if (payCase == 5) {
            size += CodedOutputByteBufferNano.computeStringSize(5, (String) payValue);
        }
        return size;
    }

    public Order$CreateOrderResponse clearPayValue() {
        payCase = 0;
        payValue = null;
        return this;
    }

    public boolean hasPayString() {
        return payCase == 3;
    }

    /**
     * Returns "" both when field 3 holds an empty string and when another variant or none is set,
     * so only hasPayString() tells them apart.
     */
    public String getPayString() {
        return payCase == 3 ? (String) payValue : "";
    }

    public boolean hasWechatParam() {
        return payCase == 4;
    }

    /**
     * Unlike the string getters, this returns null when field 4 is not the set variant.
     */
    public Order$WechatParam getWechatParam() {
        return payCase == 4 ? (Order$WechatParam) payValue : null;
    }

    public boolean hasPayForm() {
        return payCase == 5;
    }

    public String getPayForm() {
        return payCase == 5 ? (String) payValue : "";
    }

    public Order$CreateOrderResponse clear() {
        orderNo = "";
        result = null;
        // Resets payCase along with payValue so the getters and writeTo see no variant.
        clearPayValue();
        cachedSize = -1;
        return this;
    }
}
