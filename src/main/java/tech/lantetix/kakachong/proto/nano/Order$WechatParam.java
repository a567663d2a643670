package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Seven string fields numbered 1 to 7 in declaration order; packageValue is field 4. Each must be
 * non-null, and an empty one is not written.
 */
public final class Order$WechatParam extends MessageNano {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public Order$WechatParam() {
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
        // Fields are written in ascending number order; readFrom also accepts them in any order,
        // since it matches each tag as it comes.
        if (!appId.equals("")) {
            codedOutputByteBufferNano.writeString(1, appId);
        }
        if (!partnerId.equals("")) {
            codedOutputByteBufferNano.writeString(2, partnerId);
        }
        if (!prepayId.equals("")) {
            codedOutputByteBufferNano.writeString(3, prepayId);
        }
        if (!packageValue.equals("")) {
            codedOutputByteBufferNano.writeString(4, packageValue);
        }
        if (!nonceStr.equals("")) {
            codedOutputByteBufferNano.writeString(5, nonceStr);
        }
        if (!timeStamp.equals("")) {
            codedOutputByteBufferNano.writeString(6, timeStamp);
        }
        if (!sign.equals("")) {
            codedOutputByteBufferNano.writeString(7, sign);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public Order$WechatParam readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is (field << 3) | 2 for a length-delimited field: appId is 10 and sign
                // is (7 << 3) | 2 = 58.
                case 10: {
                    appId = input.readString();
                    break;
                }
                case 18: {
                    partnerId = input.readString();
                    break;
                }
                case 26: {
                    prepayId = input.readString();
                    break;
                }
                case 34: {
                    packageValue = input.readString();
                    break;
                }
                case 42: {
                    nonceStr = input.readString();
                    break;
                }
                case 50: {
                    timeStamp = input.readString();
                    break;
                }
                case 58: {
                    sign = input.readString();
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
        // Each condition matches the one in writeTo for the same field; changing one without the
        // other makes the total disagree with the bytes written.
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (!partnerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, partnerId);
        }
        if (!prepayId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, prepayId);
        }
        if (!packageValue.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, packageValue);
        }
        if (!nonceStr.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, nonceStr);
        }
        if (!timeStamp.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, timeStamp);
        }
        if (!sign.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, sign);
        }
        return size;
    }

    /**
     * Resetting every field to "" means a cleared message writes none of them.
     */
    public Order$WechatParam clear() {
        appId = "";
        partnerId = "";
        prepayId = "";
        packageValue = "";
        nonceStr = "";
        timeStamp = "";
        sign = "";
        cachedSize = -1;
        return this;
    }
}
