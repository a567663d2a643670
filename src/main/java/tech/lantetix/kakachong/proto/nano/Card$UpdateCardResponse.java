package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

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
        a = -1;
        return this;
    }

    @Override
    public MessageNano a(CodedInputByteBufferNano input)
            throws InvalidProtocolBufferNanoException {
        return mergeFrom(input);
    }

    @Override
    public void a(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException {
        // A zero resultCode is not written, so a reader cannot tell zero from absent.
        if (resultCode != 0) {
            output.a(1, resultCode);
        }
        if (result != null) {
            output.a(2, result);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (resultCode != 0) {
            size += CodedOutputByteBufferNano.c(1, resultCode);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano.b(2, result);
        }
        return size;
    }

    public Card$UpdateCardResponse mergeFrom(
            CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    resultCode = input.d();
                    break;
                }
                // result is created only when it is missing, so a repeated field 2 is read into
                // the same instance. Call reset() first to drop an earlier result.
                case 18: {
                    if (result == null) {
                        result = new Common$Result();
                    }
                    input.a(result);
                    break;
                }
            }
        }
    }
}
