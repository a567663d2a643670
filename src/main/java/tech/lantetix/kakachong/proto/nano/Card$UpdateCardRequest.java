package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Arrays;

/**
 * Card update request with three string fields (1 to 3) and the cardImage bytes as field 4. All
 * four are length-delimited, so the tags are 10, 18, 26 and 34.
 */
public final class Card$UpdateCardRequest extends MessageNano {
    // 卡ID
    public String cardId;
    public String cardNumber;
    public String cardHolder;
    public byte[] cardImage;

    public Card$UpdateCardRequest() {
        reset();
    }

    public Card$UpdateCardRequest reset() {
        cardId = "";
        cardNumber = "";
        cardHolder = "";
        cardImage = WireFormatNano.h;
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
        // String fields must never be null; equals would throw NullPointerException here and in
        // c().
        if (!cardId.equals("")) {
            output.a(1, cardId);
        }
        if (!cardNumber.equals("")) {
            output.a(2, cardNumber);
        }
        if (!cardHolder.equals("")) {
            output.a(3, cardHolder);
        }
        // Arrays.equals compares content, not reference, so any array equal in content to
        // WireFormatNano.h is left out. reset() assigns that same array, so a reset message never
        // writes field 4.
        if (!Arrays.equals(cardImage,
                WireFormatNano.h)) {
            output.a(4, cardImage);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (!cardId.equals("")) {
            size += CodedOutputByteBufferNano.b(1, cardId);
        }
        if (!cardNumber.equals("")) {
            size += CodedOutputByteBufferNano.b(2, cardNumber);
        }
        if (!cardHolder.equals("")) {
            size += CodedOutputByteBufferNano.b(3, cardHolder);
        }
        if (!Arrays.equals(cardImage,
                WireFormatNano.h)) {
            size += CodedOutputByteBufferNano.b(4, cardImage);
        }
        return size;
    }

    public Card$UpdateCardRequest mergeFrom(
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
                case 10: {
                    cardId = input.f();
                    break;
                }
                case 18: {
                    cardNumber = input.f();
                    break;
                }
                case 26: {
                    cardHolder = input.f();
                    break;
                }
                // The array from input.g() replaces cardImage outright, so a repeated field 4
                // keeps only its last occurrence.
                case 34: {
                    cardImage = input.g();
                    break;
                }
            }
        }
    }
}
