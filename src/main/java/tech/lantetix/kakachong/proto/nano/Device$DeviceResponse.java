package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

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
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (result != null) {
            output.writeMessage(1, result);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (result != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, result);
        }
        return size;
    }

    public Device$DeviceResponse mergeFrom(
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
                // An existing result is reused, so a repeated field 1 is read into the same
                // object. reset() sets it back to null.
                case 10: {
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
