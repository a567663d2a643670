package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Device reply holding only an optional Common$Result as field 1, tag 10 (1 * 8 + 2). null means
 * absent.
 */
public final class Device$DeviceResponse extends
        MessageNano {
    public Common$Result result;

    public Device$DeviceResponse() {
        reset();
    }

    public Device$DeviceResponse reset() {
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
        if (result != null) {
            output.a(1, result);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (result != null) {
            size += CodedOutputByteBufferNano
                    .b(1, result);
        }
        return size;
    }

    public Device$DeviceResponse mergeFrom(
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
                // An existing result is reused, so a repeated field 1 is read into the same
                // object. reset() sets it back to null.
                case 10: {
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
