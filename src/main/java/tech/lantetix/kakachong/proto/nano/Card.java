/*
 * Protobuf-nano wire classes for updating a card record: a request carrying three text fields and
 * an image as raw bytes, and a reply with a numeric code and an optional Common.Result. Both
 * classes follow the same cycle. reset() sets the defaults, writeTo skips any field still at its
 * default, computeSerializedSize counts the same fields, and mergeFrom reads tags until tag 0 or
 * until parseUnknownField returns false.
 */
package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

import tech.lantetix.kakachong.proto.nano.Common.Result;

/**
 * The card registration messages.
 */
public interface Card {
    /**
     * The request uses fields 1 to 3 as strings (tags 10, 18, 26) and field 4 as bytes (tag 34).
     * All four use wire type 2, so each value is sent as a length prefix followed by its bytes.
     */
    public final class UpdateCardRequest extends MessageNano {
        // 卡ID
        public String cardId;
        public String cardNumber;
        public String cardHolder;
        public byte[] cardImage;

        public UpdateCardRequest() {
            reset();
        }

        public UpdateCardRequest reset() {
            cardId = "";
            cardNumber = "";
            cardHolder = "";
            // The shared WireFormatNano.EMPTY_BYTES stands for "no image". writeTo and
            // computeSerializedSize both compare against it by content.
            cardImage = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // String fields must never be null; equals would throw NullPointerException here and in
            // computeSerializedSize().
            if (!cardId.equals("")) {
                output.writeString(1, cardId);
            }
            if (!cardNumber.equals("")) {
                output.writeString(2, cardNumber);
            }
            if (!cardHolder.equals("")) {
                output.writeString(3, cardHolder);
            }
            // Arrays.equals compares content, not reference, so any array equal in content to
            // WireFormatNano.EMPTY_BYTES is left out. reset() assigns that same array, so a reset
            // message never writes field 4.
            if (!Arrays.equals(cardImage,
                    WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, cardImage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!cardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, cardId);
            }
            if (!cardNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, cardNumber);
            }
            if (!cardHolder.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, cardHolder);
            }
            if (!Arrays.equals(cardImage,
                    WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, cardImage);
            }
            return size;
        }

        /**
         * Fields are parsed over the current values without a reset first, so fields absent from
         * the input keep what they held. A message may need reset() or a fresh instance before it
         * is reused for parsing.
         */
        public UpdateCardRequest mergeFrom(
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
                    case 10: {
                        cardId = input.readString();
                        break;
                    }
                    case 18: {
                        cardNumber = input.readString();
                        break;
                    }
                    case 26: {
                        cardHolder = input.readString();
                        break;
                    }
                    // The array from input.readBytes() replaces cardImage outright, so a repeated
                    // field 4 keeps only its last occurrence.
                    case 34: {
                        cardImage = input.readBytes();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Card update reply with resultCode as field 1 (tag 8 = 1 * 8 + 0) and an optional Result
     * as field 2 (tag 18 = 2 * 8 + 2).
     */
    public final class UpdateCardResponse extends MessageNano {
        public int resultCode;
        public Result result;

        public UpdateCardResponse() {
            reset();
        }

        public UpdateCardResponse reset() {
            resultCode = 0;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // resultCode uses plain int32. A negative code is sign-extended and takes ten bytes,
            // while a small positive code takes one.
            if (resultCode != 0) {
                output.writeInt32(1, resultCode);
            }
            if (result != null) {
                output.writeMessage(2, result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (resultCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, resultCode);
            }
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, result);
            }
            return size;
        }

        /**
         * Tag 8 carries resultCode, tag 18 carries the nested Result, and other tags go to
         * parseUnknownField.
         */
        public UpdateCardResponse mergeFrom(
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
                    case 8: {
                        resultCode = input.readInt32();
                        break;
                    }
                    case 18: {
                        // The Result is created only when field 2 arrives. An existing instance is
                        // merged into, so a repeated field 2 overrides only the Result fields it
                        // carries.
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }
                }
            }
        }
    }
}
