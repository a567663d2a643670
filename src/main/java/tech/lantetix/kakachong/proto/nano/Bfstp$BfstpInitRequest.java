package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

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
        if (channelType != 0) {
            output.a(1, channelType);
        }
        if (bankCode != 0) {
            output.a(2, bankCode);
        }
        if (cardType != 0) {
            output.a(3, cardType);
        }
        if (cardLevel != 0) {
            output.a(4, cardLevel);
        }
        // requestTime is the only long field: its zero test uses 0L and it is read with input.c().
        if (requestTime != 0L) {
            output.a(5, requestTime);
        }
        if (maxAmount != 0) {
            output.a(6, maxAmount);
        }
        // sequenceNo and limitAmount use output.b, CodedOutputByteBufferNano.d and input.h, while
        // the other int fields use output.a, c and d. If either field moves to the other trio, its
        // writer, size and reader must move together.
        if (sequenceNo != 0) {
            output.b(7, sequenceNo);
        }
        if (limitAmount != 0) {
            output.b(8, limitAmount);
        }
        if (retryCount != 0) {
            output.a(9, retryCount);
        }
        if (timeoutSeconds != 0) {
            output.a(10, timeoutSeconds);
        }
        if (featureFlags != 0) {
            output.a(11, featureFlags);
        }
        // initData must never be null, since equals here and in c() would throw
        // NullPointerException.
        if (!initData.equals("")) {
            output.a(12, initData);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        // Each condition here mirrors the matching one in a(output). A field that is counted but
        // not written, or written but not counted, makes the two disagree.
        int size = super.c();
        if (channelType != 0) {
            size += CodedOutputByteBufferNano.c(1, channelType);
        }
        if (bankCode != 0) {
            size += CodedOutputByteBufferNano.c(2, bankCode);
        }
        if (cardType != 0) {
            size += CodedOutputByteBufferNano.c(3, cardType);
        }
        if (cardLevel != 0) {
            size += CodedOutputByteBufferNano.c(4, cardLevel);
        }
        if (requestTime != 0L) {
            size += CodedOutputByteBufferNano
                    .b(5, requestTime);
        }
        if (maxAmount != 0) {
            size += CodedOutputByteBufferNano.c(6, maxAmount);
        }
        if (sequenceNo != 0) {
            size += CodedOutputByteBufferNano.d(7, sequenceNo);
        }
        if (limitAmount != 0) {
            size += CodedOutputByteBufferNano.d(8, limitAmount);
        }
        if (retryCount != 0) {
            size += CodedOutputByteBufferNano.c(9, retryCount);
        }
        if (timeoutSeconds != 0) {
            size += CodedOutputByteBufferNano.c(10, timeoutSeconds);
        }
        if (featureFlags != 0) {
            size += CodedOutputByteBufferNano.c(11, featureFlags);
        }
        if (!initData.equals("")) {
            size += CodedOutputByteBufferNano.b(12, initData);
        }
        return size;
    }

    public Bfstp$BfstpInitRequest mergeFrom(
            CodedInputByteBufferNano input) throws InvalidProtocolBufferNanoException {
        // Fields are assigned as they arrive, so a repeated field keeps its last value. A field
        // that never appears keeps what the instance already held, so call reset() before reusing
        // an object.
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
                // A tag is the field number times 8 plus the wire type. Fields 1 to 11 are
                // varints, so their tags run 8, 16 and so on up to 88. initData is field 12 and
                // length-delimited: 12 * 8 + 2 = 98.
                case 8: {
                    channelType = input.d();
                    break;
                }
                case 16: {
                    bankCode = input.d();
                    break;
                }
                case 24: {
                    cardType = input.d();
                    break;
                }
                case 32: {
                    cardLevel = input.d();
                    break;
                }
                case 40: {
                    requestTime = input.c();
                    break;
                }
                case 48: {
                    maxAmount = input.d();
                    break;
                }
                case 56: {
                    sequenceNo = input.h();
                    break;
                }
                case 64: {
                    limitAmount = input.h();
                    break;
                }
                case 72: {
                    retryCount = input.d();
                    break;
                }
                case 80: {
                    timeoutSeconds = input.d();
                    break;
                }
                case 88: {
                    featureFlags = input.d();
                    break;
                }
                case 98: {
                    initData = input.f();
                    break;
                }
            }
        }
    }
}
