package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Confirm step request with confirmType as field 1 and confirmCode as field 2. A new or reset
 * instance writes neither field.
 */
public final class Bfstp$BfstpConfirmRequest extends
        MessageNano {
    // 确认类型
    public int confirmType;
    public String confirmCode;

    public Bfstp$BfstpConfirmRequest() {
        reset();
    }

    public Bfstp$BfstpConfirmRequest reset() {
        confirmType = 0;
        confirmCode = "";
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
        // Zero and empty values are skipped, so a reader cannot tell a zero confirmType from an
        // absent one.
        if (confirmType != 0) {
            output.b(1, confirmType);
        }
        // confirmCode must never be null; equals would throw NullPointerException here and in c().
        if (!confirmCode.equals("")) {
            output.a(2, confirmCode);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        // Keep these conditions identical to those in a(output), so that only the fields that are
        // written get counted.
        int size = super.c();
        if (confirmType != 0) {
            size += CodedOutputByteBufferNano.d(1, confirmType);
        }
        if (!confirmCode.equals("")) {
            size += CodedOutputByteBufferNano.b(2, confirmCode);
        }
        return size;
    }

    public Bfstp$BfstpConfirmRequest mergeFrom(
            CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                // Label order does not matter in a Java switch; this branch gets only the tags
                // without their own case.
                default: {
                    if (!WireFormatNano.a(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1, wire type 0 (1 * 8 + 0); tag 18 is field 2, wire type 2 (2 * 8
                // + 2). A field number change must update both this tag and the number passed to
                // the writer.
                case 8: {
                    confirmType = input.h();
                    break;
                }
                case 18: {
                    confirmCode = input.f();
                    break;
                }
            }
        }
    }
}
