package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Card update reply with resultCode as field 1 (tag 8 = 1 * 8 + 0) and an optional Common$Result
 * as field 2 (tag 18 = 2 * 8 + 2).
 */
public final class Card$UpdateCardResponse extends MessageNano {
    public int resultCode;
    public Common$Result result;

    public Card$UpdateCardResponse() {
        reset();
    }

    public Card$UpdateCardResponse reset() {
        resultCode = 0;
        result = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A zero resultCode is not written, so a reader cannot tell zero from absent.
        if (resultCode != 0) {
            output.writeInt32(1, resultCode);
        }
        if (result != null) {
            output.writeMessage(2, result);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (resultCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, result);
        }
        return size;
    }

    public Card$UpdateCardResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    resultCode = input.readInt32();
                    break;
                }
                // result is created only when it is missing, so a repeated field 2 is read into
                // the same instance. Call reset() first to drop an earlier result.
                case 18: {
                    if (result == null) {
                        result = new Common$Result();
                    }
                    input.readMessage(result);
                    break;
                }
            }
        }
    }
}
