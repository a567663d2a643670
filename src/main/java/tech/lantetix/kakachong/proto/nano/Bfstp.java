/*
 * Protobuf-nano wire classes for an init exchange and a confirm exchange: two requests and two
 * replies. Each class keeps the same cycle. The constructor calls reset(), which sets the
 * defaults, 0 or "" or null, and clears cachedSize. writeTo encodes only the fields that differ
 * from their default, and computeSerializedSize counts exactly those bytes. mergeFrom reads tags
 * until tag 0 ends the input or WireFormatNano.parseUnknownField returns false. Both replies nest
 * Common.Result as an optional message that mergeFrom creates on first sight.
 */
package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import tech.lantetix.kakachong.proto.nano.Common.Result;

/**
 * The messages of the two BFSTP load steps.
 */
public interface Bfstp {
    /**
     * Twelve fields map to field numbers 1 to 12 in declaration order. A field holding 0 or "" is
     * not sent, so after a round trip an explicit zero cannot be told apart from a field that was
     * never set.
     */
    public final class BfstpInitRequest extends
            MessageNano {
        public int channelType;
        public int bankCode;
        public int cardType;
        public int cardLevel;
        public long requestTime;
        public int maxAmount;
        // 流水号
        public int sequenceNo;
        public int limitAmount;
        public int retryCount;
        public int timeoutSeconds;
        public int featureFlags;
        // 请求数据
        public String initData;

        /**
         * Calling reset() here leaves initData as "" rather than null, and the equals checks in
         * writeTo and computeSerializedSize depend on that.
         */
        public BfstpInitRequest() {
            reset();
        }

        public BfstpInitRequest reset() {
            channelType = 0;
            bankCode = 0;
            cardType = 0;
            cardLevel = 0;
            requestTime = 0L;
            maxAmount = 0;
            sequenceNo = 0;
            limitAmount = 0;
            retryCount = 0;
            timeoutSeconds = 0;
            featureFlags = 0;
            initData = "";
            // cachedSize is inherited from MessageNano. Setting it to -1 marks the size as not yet
            // computed, so a size worked out before the reset is not reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (channelType != 0) {
                output.writeInt32(1, channelType);
            }
            if (bankCode != 0) {
                output.writeInt32(2, bankCode);
            }
            if (cardType != 0) {
                output.writeInt32(3, cardType);
            }
            if (cardLevel != 0) {
                output.writeInt32(4, cardLevel);
            }
            // requestTime is the only long field: its zero test uses 0L and it is read with
            // input.readInt64().
            if (requestTime != 0L) {
                output.writeInt64(5, requestTime);
            }
            if (maxAmount != 0) {
                output.writeInt32(6, maxAmount);
            }
            // sequenceNo and limitAmount use writeSInt32, computeSInt32Size and readSInt32, while the
            // other int fields use writeInt32, computeInt32Size and readInt32. If either field moves
            // to the other trio, its writer, size and reader must move together.
            if (sequenceNo != 0) {
                // An example of why the encoding matters: sequenceNo = -1 is zigzag-encoded to 1
                // and takes one varint byte, while writeInt32(-1) would sign-extend it to ten
                // bytes.
                output.writeSInt32(7, sequenceNo);
            }
            if (limitAmount != 0) {
                output.writeSInt32(8, limitAmount);
            }
            if (retryCount != 0) {
                output.writeInt32(9, retryCount);
            }
            if (timeoutSeconds != 0) {
                output.writeInt32(10, timeoutSeconds);
            }
            if (featureFlags != 0) {
                output.writeInt32(11, featureFlags);
            }
            // initData must never be null, since equals here and in computeSerializedSize() would
            // throw NullPointerException.
            if (!initData.equals("")) {
                output.writeString(12, initData);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each condition here mirrors the matching one in writeTo(output). A field that is counted
            // but not written, or written but not counted, makes the two disagree.
            int size = super.computeSerializedSize();
            if (channelType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, channelType);
            }
            if (bankCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, bankCode);
            }
            if (cardType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, cardType);
            }
            if (cardLevel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, cardLevel);
            }
            if (requestTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, requestTime);
            }
            if (maxAmount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, maxAmount);
            }
            if (sequenceNo != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(7, sequenceNo);
            }
            if (limitAmount != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(8, limitAmount);
            }
            if (retryCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, retryCount);
            }
            if (timeoutSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, timeoutSeconds);
            }
            if (featureFlags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, featureFlags);
            }
            if (!initData.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, initData);
            }
            return size;
        }

        /**
         * Parsed values are laid over the current ones without a reset first. Fields absent from
         * the input keep their earlier values, and a scalar field seen twice keeps the last one.
         * Parse into a new or freshly reset instance to get only the input's contents. The default
         * label stands before the cases, but Java matches labels by value, so it only takes tags
         * that have no case.
         */
        public BfstpInitRequest mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number times 8 plus the wire type, which is 0 for varints and
                // 2 for length-delimited data. For example, field 7 as a varint gives 56, and
                // field 12 as a string gives 98.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unmatched tag is passed to parseUnknownField. Examples are field 13,
                        // or field 1 arriving as length-delimited with tag 10 instead of 8. When
                        // that call returns false, parsing stops and the fields read so far stay
                        // in place.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        channelType = input.readInt32();
                        break;
                    }
                    case 16: {
                        bankCode = input.readInt32();
                        break;
                    }
                    case 24: {
                        cardType = input.readInt32();
                        break;
                    }
                    case 32: {
                        cardLevel = input.readInt32();
                        break;
                    }
                    case 40: {
                        requestTime = input.readInt64();
                        break;
                    }
                    case 48: {
                        maxAmount = input.readInt32();
                        break;
                    }
                    case 56: {
                        // The decoder must match the writer's zigzag form. If a peer sent
                        // sequenceNo = 1 as a plain int32, the raw value 1 would decode here as
                        // -1.
                        sequenceNo = input.readSInt32();
                        break;
                    }
                    case 64: {
                        limitAmount = input.readSInt32();
                        break;
                    }
                    case 72: {
                        retryCount = input.readInt32();
                        break;
                    }
                    case 80: {
                        timeoutSeconds = input.readInt32();
                        break;
                    }
                    case 88: {
                        featureFlags = input.readInt32();
                        break;
                    }
                    case 98: {
                        // readString replaces initData with a new value. An empty string on the
                        // wire gives "", so the field stays non-null after parsing.
                        initData = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Init step reply with sessionToken as field 1, stateCode as field 2 and an optional Result
     * as field 3.
     */
    public final class BfstpInitResponse extends
            MessageNano {
        public String sessionToken;
        public int stateCode;
        public Result result;

        public BfstpInitResponse() {
            reset();
        }

        public BfstpInitResponse reset() {
            sessionToken = "";
            stateCode = 0;
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!sessionToken.equals("")) {
                output.writeString(1, sessionToken);
            }
            // stateCode uses writeSInt32, computeSInt32Size and readSInt32, the same trio as
            // sequenceNo in BfstpInitRequest; keep all three in step.
            if (stateCode != 0) {
                output.writeSInt32(2, stateCode);
            }
            // Left null, result is not written at all, and a receiver parsing this message sees
            // result == null rather than an empty Result.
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

        /**
         * This follows the same loop as BfstpInitRequest.mergeFrom. Tag 10 is field 1 as a string,
         * tag 16 is field 2 as a varint, and tag 26 is field 3 as a nested message.
         */
        public BfstpInitResponse mergeFrom(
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
                        sessionToken = input.readString();
                        break;
                    }
                    case 16: {
                        stateCode = input.readSInt32();
                        break;
                    }
                    case 26: {
                        // The Result is created only when field 3 arrives. If result is already
                        // set, readMessage merges into that instance, so a second occurrence
                        // overrides only the Result fields it carries.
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

    /**
     * The confirm request has two fields: confirmType is field 1 in zigzag form (tag 8), and
     * confirmCode is field 2 as a string (tag 18).
     */
    public final class BfstpConfirmRequest extends
            MessageNano {
        // 确认类型
        public int confirmType;
        public String confirmCode;

        public BfstpConfirmRequest() {
            reset();
        }

        public BfstpConfirmRequest reset() {
            confirmType = 0;
            confirmCode = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (confirmType != 0) {
                // In zigzag form a negative type stays short: confirmType = -3 becomes 5 on the
                // wire and takes one byte.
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

        /**
         * Fields are parsed over the current values without a reset. Tags 8 and 18 are read, and
         * anything else goes to parseUnknownField.
         */
        public BfstpConfirmRequest mergeFrom(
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

    /**
     * Reply to the confirm step. It holds only an optional Result as field 1, and null means
     * absent.
     */
    public final class BfstpConfirmResponse extends
            MessageNano {
        public Result result;

        public BfstpConfirmResponse() {
            reset();
        }

        public BfstpConfirmResponse reset() {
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

        public BfstpConfirmResponse mergeFrom(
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
                        // This uses the same lazy creation as BfstpInitResponse. A Result that
                        // already exists is merged into rather than replaced.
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
