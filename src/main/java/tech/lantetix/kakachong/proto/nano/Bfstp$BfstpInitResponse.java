package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Init step reply with sessionToken as field 1, stateCode as field 2 and an optional Common$Result
 * as field 3.
 */
public final class Bfstp$BfstpInitResponse extends
        MessageNano {
    public String sessionToken;
    public int stateCode;
    public Common$Result result;

    public Bfstp$BfstpInitResponse() {
        reset();
    }

    public Bfstp$BfstpInitResponse reset() {
        sessionToken = "";
        stateCode = 0;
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
        // sessionToken must not be null. The empty string means absent and is not written.
        if (!sessionToken.equals("")) {
            output.a(1, sessionToken);
        }
        // stateCode uses output.b, CodedOutputByteBufferNano.d and input.h, the same trio as
        // sequenceNo in Bfstp$BfstpInitRequest; keep all three in step.
        if (stateCode != 0) {
            output.b(2, stateCode);
        }
        if (result != null) {
            output.a(3, result);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (!sessionToken.equals("")) {
            size += CodedOutputByteBufferNano.b(1, sessionToken);
        }
        if (stateCode != 0) {
            size += CodedOutputByteBufferNano.d(2, stateCode);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano
                    .b(3, result);
        }
        return size;
    }

    public Bfstp$BfstpInitResponse mergeFrom(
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
                // Tags: 10 = 1 * 8 + 2, 16 = 2 * 8 + 0, 26 = 3 * 8 + 2. A repeated field 3 is read
                // into the existing result instead of a new one.
                case 10: {
                    sessionToken = input.f();
                    break;
                }
                case 16: {
                    stateCode = input.h();
                    break;
                }
                case 26: {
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
