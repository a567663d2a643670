package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Reply to the confirm step. It holds only an optional Common$Result as field 1, and null means
 * absent.
 */
public final class Bfstp$BfstpConfirmResponse extends
        MessageNano {
    public Common$Result result;

    public Bfstp$BfstpConfirmResponse() {
        reset();
    }

    public Bfstp$BfstpConfirmResponse reset() {
        result = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // A null result is neither written nor counted in computeSerializedSize().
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

    public Bfstp$BfstpConfirmResponse mergeFrom(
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
                // Tag 10 is field 1, wire type 2 (1 * 8 + 2). An existing result is reused rather
                // than replaced, so a repeated field 1 is read into the same instance.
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
