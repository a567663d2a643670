package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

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
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // sessionToken must not be null. The empty string means absent and is not written.
        if (!sessionToken.equals("")) {
            output.writeString(1, sessionToken);
        }
        // stateCode uses writeSInt32, computeSInt32Size and readSInt32, the same trio as
        // sequenceNo in Bfstp$BfstpInitRequest; keep all three in step.
        if (stateCode != 0) {
            output.writeSInt32(2, stateCode);
        }
        if (result != null) {
            output.writeMessage(3, result);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!sessionToken.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, sessionToken);
        }
        if (stateCode != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(2, stateCode);
        }
        if (result != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(3, result);
        }
        return size;
    }

    public Bfstp$BfstpInitResponse mergeFrom(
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
                // Tags: 10 = 1 * 8 + 2, 16 = 2 * 8 + 0, 26 = 3 * 8 + 2. A repeated field 3 is read
                // into the existing result instead of a new one.
                case 10: {
                    sessionToken = input.readString();
                    break;
                }
                case 16: {
                    stateCode = input.readSInt32();
                    break;
                }
                case 26: {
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
