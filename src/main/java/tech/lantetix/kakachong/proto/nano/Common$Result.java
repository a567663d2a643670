package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Status embedded as a nullable field by each response message here. It has code as field 1 (tag
 * 8) and message as field 2 (tag 18).
 */
public final class Common$Result extends MessageNano {
    public int code;
    public String message;

    public Common$Result() {
        reset();
    }

    public Common$Result reset() {
        code = 0;
        message = "";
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
        // A zero code and an empty message are skipped. message must not be null, since equals
        // would throw NullPointerException.
        if (code != 0) {
            output.a(1, code);
        }
        if (!message.equals("")) {
            output.a(2, message);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (code != 0) {
            size += CodedOutputByteBufferNano.c(1, code);
        }
        if (!message.equals("")) {
            size += CodedOutputByteBufferNano.b(2, message);
        }
        return size;
    }

    public Common$Result mergeFrom(
            CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        // The loop ends on tag 0, or when WireFormatNano.a returns false for a tag that has no
        // case.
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
                    code = input.d();
                    break;
                }
                case 18: {
                    message = input.f();
                    break;
                }
            }
        }
    }
}
