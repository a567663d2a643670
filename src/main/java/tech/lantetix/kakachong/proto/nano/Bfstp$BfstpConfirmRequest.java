package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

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
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero and empty values are skipped, so a reader cannot tell a zero confirmType from an
        // absent one.
        if (confirmType != 0) {
            output.writeSInt32(1, confirmType);
        }
        // confirmCode must never be null; equals would throw NullPointerException here and in
        // computeSerializedSize().
        if (!confirmCode.equals("")) {
            output.writeString(2, confirmCode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Keep these conditions identical to those in writeTo(output), so that only the fields that
        // are written get counted.
        int size = super.computeSerializedSize();
        if (confirmType != 0) {
            size += CodedOutputByteBufferNano.computeSInt32Size(1, confirmType);
        }
        if (!confirmCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, confirmCode);
        }
        return size;
    }

    public Bfstp$BfstpConfirmRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Label order does not matter in a Java switch; this branch gets only the tags
                // without their own case.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1, wire type 0 (1 * 8 + 0); tag 18 is field 2, wire type 2 (2 * 8
                // + 2). A field number change must update both this tag and the number passed to
                // the writer.
                case 8: {
                    confirmType = input.readSInt32();
                    break;
                }
                case 18: {
                    confirmCode = input.readString();
                    break;
                }
            }
        }
    }
}
