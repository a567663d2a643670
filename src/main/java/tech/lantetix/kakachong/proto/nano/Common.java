/*
 * Holds the shared Result message, a numeric code plus a text message, which the replies in Bfstp,
 * Card and Device embed as a nested field. It follows the same reset, writeTo,
 * computeSerializedSize and mergeFrom cycle as those messages.
 */
package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The messages shared by the others.
 */
public interface Common {
    /**
     * code is field 1 as int32 (tag 8), and message is field 2 as a string (tag 18). A Result
     * whose code is 0 and whose message is "" encodes to zero bytes.
     */
    public final class Result extends MessageNano {
        public int code;
        public String message;

        public Result() {
            reset();
        }

        public Result reset() {
            code = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (code != 0) {
                output.writeInt32(1, code);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (code != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            return size;
        }

        /**
         * Parsing goes over the current values without a reset, which lets the enclosing messages
         * call readMessage repeatedly on one Result instance and merge the occurrences.
         */
        public Result mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // The loop ends on tag 0, or when WireFormatNano.parseUnknownField returns false for a tag
            // that has no case.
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
                    case 8: {
                        code = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                }
            }
        }
    }
}
