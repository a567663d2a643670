package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Init step request with twelve fields numbered 1 to 12 in declaration order. Numeric fields
 * default to zero and initData to an empty string, and default values are never written.
 */
public final class Bfstp$BfstpInitRequest extends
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

    public Bfstp$BfstpInitRequest() {
        reset();
    }

    public Bfstp$BfstpInitRequest reset() {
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

    public Bfstp$BfstpInitRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Fields are assigned as they arrive, so a repeated field keeps its last value. A field
        // that never appears keeps what the instance already held, so call reset() before reusing
        // an object.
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
                // A tag is the field number times 8 plus the wire type. Fields 1 to 11 are
                // varints, so their tags run 8, 16 and so on up to 88. initData is field 12 and
                // length-delimited: 12 * 8 + 2 = 98.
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
                    initData = input.readString();
                    break;
                }
            }
        }
    }
}
