package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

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
        // A null result is neither written nor counted in c().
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

    public Bfstp$BfstpConfirmResponse mergeFrom(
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
                // Tag 10 is field 1, wire type 2 (1 * 8 + 2). An existing result is reused rather
                // than replaced, so a repeated field 1 is read into the same instance.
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
