/*
 * Defines the protobuf nano messages for creating an order, checking its payment and listing order
 * history, each nested in the Order interface and so implicitly public and static. Every class
 * follows one cycle: the constructor calls clear() to set defaults, mergeFrom hands the input to
 * readFrom, which loops over tags until the input ends, writeTo emits only fields that differ from
 * their defaults, and computeSerializedSize predicts the byte count of that same output.
 * CreateOrderResponse keeps one of three pay variants in a shared Object slot selected by payCase,
 * with WechatParam as its message variant. GetOrderHistoryResponse holds an array of OrderItem,
 * and three responses carry an optional Result from Common.
 */
package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import tech.lantetix.kakachong.proto.nano.Common.Result;

/**
 * The order messages.
 */
public interface Order {
    /**
     * Request with five fields numbered 1 to 5, two strings and three int32 values, of which only
     * payType is range-checked when read; a new instance starts with every field at its default
     * because the constructor calls clear().
     */
    public final class CreateOrderRequest extends MessageNano {

        /**
         * Must not be null when writing or sizing, since writeTo and computeSerializedSize call
         * equals on it; clear() sets it and buyerId to the empty string, and readFrom only ever
         * assigns strings read from the input.
         */
        public String productId;
        public String buyerId;
        public int quantity;
        public int channel;
        /**
         * Only 0, 1 and 2 are kept when read, yet writeTo and computeSerializedSize use whatever
         * non-zero value has been assigned directly to this public field.
         */
        public int payType;

        /**
         * Calling clear() here makes the string fields start as empty strings rather than null,
         * which the equals checks in writeTo rely on.
         */
        public CreateOrderRequest() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            // Delegates to readFrom without clearing first, so fields absent from the input keep
            // their current values and fields present in it overwrite them.
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            // Empty strings and zero numbers are skipped, matching proto3 defaults: a request with
            // quantity 0 emits no field 3 bytes at all, and a reader that sees no field 3 keeps
            // its own default of 0.
            if (!productId.equals("")) {
                codedOutputByteBufferNano.writeString(1, productId);
            }
            if (!buyerId.equals("")) {
                codedOutputByteBufferNano.writeString(2, buyerId);
            }
            if (quantity != 0) {
                codedOutputByteBufferNano.writeInt32(3, quantity);
            }
            if (channel != 0) {
                codedOutputByteBufferNano.writeInt32(4, channel);
            }
            if (payType != 0) {
                codedOutputByteBufferNano.writeInt32(5, payType);
            }
            // The base class part is written after the known fields; computeSerializedSize mirrors
            // this by starting its total from the base size.
            super.writeTo(codedOutputByteBufferNano);
        }

        public CreateOrderRequest readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which ends the loop through case
                // 0; each tag is the field number shifted left by three, ORed with the wire type,
                // so 10 is field 1 length-delimited and 24 is field 3 varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // If a field appears more than once in the input, each occurrence
                        // overwrites the last, so only the final value remains.
                        productId = input.readString();
                        break;
                    }
                    case 18: {
                        buyerId = input.readString();
                        break;
                    }
                    case 24: {
                        quantity = input.readInt32();
                        break;
                    }
                    case 32: {
                        channel = input.readInt32();
                        break;
                    }
                    case 40: {
                        // Values outside the known range are ignored.
                        int value = input.readInt32();
                        // Example: reading 7 matches no case, so payType keeps whatever it held
                        // before, 0 after clear(), instead of becoming 7.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                payType = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        // parseUnknownField skips a field this class does not know and returns
                        // false on an end-group tag, which stops parsing and returns the message
                        // as filled so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions in the same order as writeTo, or the size cached from
            // it will not match the bytes actually written.
            int size = super.computeSerializedSize();
            if (!productId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, productId);
            }
            if (!buyerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, buyerId);
            }
            if (quantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, quantity);
            }
            if (channel != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, channel);
            }
            if (payType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, payType);
            }
            return size;
        }

        public CreateOrderRequest clear() {
            productId = "";
            buyerId = "";
            quantity = 0;
            channel = 0;
            payType = 0;
            // -1 marks the cached serialized size as unknown, so the next size request recomputes
            // it after the reset instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Fields 3, 4 and 5 form one pay variant: payValue holds a String for 3 and 5 and a
     * WechatParam for 4, and payCase says which. At most one of them is ever written.
     */
    public final class CreateOrderResponse extends MessageNano {

        public String orderNo;
        public Result result;

        /**
         * Holds a String when payCase is 3 or 5 and a WechatParam when it is 4; the casts in
         * writeTo, computeSerializedSize and the getters depend on that pairing, so both fields
         * are always changed together.
         */
        private Object payValue;
        // Field number of the pay variant held in payValue; 0 when none is set.
        private int payCase = 0;

        public CreateOrderResponse() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            if (!orderNo.equals("")) {
                codedOutputByteBufferNano.writeString(1, orderNo);
            }
            // result is an optional message: null means absent, so no field 2 is written and a
            // reader leaves its own result null.
            if (result != null) {
                codedOutputByteBufferNano.writeMessage(2, result);
            }
            // Only payCase is checked here, not the string's content, so a string variant is
            // written even when it is empty, unlike orderNo.
            if (payCase == 3) {
                codedOutputByteBufferNano.writeString(3, (String) payValue);
            }
            if (payCase == 4) {
                codedOutputByteBufferNano.writeMessage(4, (MessageNano) payValue);
            }
            if (payCase == 5) {
                codedOutputByteBufferNano.writeString(5, (String) payValue);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public CreateOrderResponse readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        orderNo = input.readString();
                        break;
                    }
                    case 18: {
                        // A second field 2 in the input merges into the existing Result instead of
                        // replacing it.
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }
                    case 26: {
                        // A string variant replaces whatever variant was held before, including a
                        // WechatParam, so the last pay field in the input decides which variant
                        // remains.
                        payValue = input.readString();
                        payCase = 3;
                        break;
                    }
                    case 34: {
                        // A second field 4 merges into the existing WechatParam; after a string
                        // variant a new message is made, since payValue then holds a String.
                        if (payCase != 4) {
                            payValue = new WechatParam();
                        }
                        // readMessage reads the length prefix and fills the WechatParam from
                        // exactly that many bytes.
                        input.readMessage((MessageNano) payValue);
                        payCase = 4;
                        break;
                    }
                    case 42: {
                        payValue = input.readString();
                        payCase = 5;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!orderNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, orderNo);
            }
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, result);
            }
            if (payCase == 3) {
                // Uses the same payCase tests as writeTo so that exactly the written variant is
                // counted.
                size += CodedOutputByteBufferNano.computeStringSize(3, (String) payValue);
            }
            if (payCase == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (MessageNano) payValue);
            }
            if (payCase == 5) {
                size += CodedOutputByteBufferNano.computeStringSize(5, (String) payValue);
            }
            return size;
        }

        /**
         * Returns this for chaining; afterwards every has method returns false, both string
         * getters return "" and getWechatParam returns null.
         */
        public CreateOrderResponse clearPayValue() {
            payCase = 0;
            payValue = null;
            return this;
        }

        /**
         * payValue and payCase are private, so only readFrom and clearPayValue in this class
         * change which variant is held.
         */
        public boolean hasPayString() {
            return payCase == 3;
        }

        public String getPayString() {
            // Returns "" rather than null when another variant or none is held, so an absent pay
            // string and an empty one look alike unless hasPayString is checked.
            return payCase == 3 ? (String) payValue : "";
        }

        public boolean hasWechatParam() {
            return payCase == 4;
        }

        public WechatParam getWechatParam() {
            // Unlike the string getters, this returns null when field 4 is not the held variant,
            // so callers must check it or hasWechatParam first.
            return payCase == 4 ? (WechatParam) payValue : null;
        }

        public boolean hasPayForm() {
            return payCase == 5;
        }

        public String getPayForm() {
            return payCase == 5 ? (String) payValue : "";
        }

        public CreateOrderResponse clear() {
            orderNo = "";
            result = null;
            // Resets payCase to 0 and payValue to null, so an instance reused after clear()
            // carries no pay variant from before.
            clearPayValue();
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Message with seven string fields numbered 1 to 7, read as the field 4 variant of
     * CreateOrderResponse; it follows the same default-skipping write and last-value-wins read as
     * the other messages.
     */
    public final class WechatParam extends MessageNano {

        /**
         * None of these seven strings may be null when writing or sizing, because each is compared
         * with equals; clear() sets all of them to the empty string.
         */
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public WechatParam() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            if (!appId.equals("")) {
                codedOutputByteBufferNano.writeString(1, appId);
            }
            if (!partnerId.equals("")) {
                codedOutputByteBufferNano.writeString(2, partnerId);
            }
            if (!prepayId.equals("")) {
                codedOutputByteBufferNano.writeString(3, prepayId);
            }
            if (!packageValue.equals("")) {
                codedOutputByteBufferNano.writeString(4, packageValue);
            }
            if (!nonceStr.equals("")) {
                codedOutputByteBufferNano.writeString(5, nonceStr);
            }
            if (!timeStamp.equals("")) {
                codedOutputByteBufferNano.writeString(6, timeStamp);
            }
            if (!sign.equals("")) {
                codedOutputByteBufferNano.writeString(7, sign);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public WechatParam readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // All seven fields are length-delimited strings, so each tag is the field number
                // times eight plus 2: field 1 gives 10 and field 7 gives 58.
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        appId = input.readString();
                        break;
                    }
                    case 18: {
                        partnerId = input.readString();
                        break;
                    }
                    case 26: {
                        prepayId = input.readString();
                        break;
                    }
                    case 34: {
                        packageValue = input.readString();
                        break;
                    }
                    case 42: {
                        nonceStr = input.readString();
                        break;
                    }
                    case 50: {
                        timeStamp = input.readString();
                        break;
                    }
                    case 58: {
                        sign = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!appId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, appId);
            }
            if (!partnerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, partnerId);
            }
            if (!prepayId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, prepayId);
            }
            if (!packageValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, packageValue);
            }
            if (!nonceStr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, nonceStr);
            }
            if (!timeStamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, timeStamp);
            }
            if (!sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, sign);
            }
            return size;
        }

        /**
         * Resets every string to empty so the equals checks in writeTo and computeSerializedSize
         * never see null.
         */
        public WechatParam clear() {
            appId = "";
            partnerId = "";
            prepayId = "";
            packageValue = "";
            nonceStr = "";
            timeStamp = "";
            sign = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Request holding a single string, field 1, written only when it is not empty.
     */
    public final class CheckPaymentRequest extends MessageNano {

        public String orderId;

        public CheckPaymentRequest() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            // An empty orderId writes no bytes of its own, leaving only the base class part.
            if (!orderId.equals("")) {
                codedOutputByteBufferNano.writeString(1, orderId);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public CheckPaymentRequest readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        orderId = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, orderId);
            }
            return size;
        }

        public CheckPaymentRequest clear() {
            orderId = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Response with two flags, fields 1 and 2, and an optional Result as field 3.
     */
    public final class CheckPaymentResponse extends MessageNano {

        public boolean paid;
        public boolean closed;
        public Result result;

        public CheckPaymentResponse() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            // A false flag is not written, so a reader cannot tell an explicit false from an
            // absent field; both read as false.
            if (paid) {
                codedOutputByteBufferNano.writeBool(1, paid);
            }
            if (closed) {
                codedOutputByteBufferNano.writeBool(2, closed);
            }
            if (result != null) {
                codedOutputByteBufferNano.writeMessage(3, result);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public CheckPaymentResponse readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Tag 8 is field 1 and tag 16 is field 2, both varints, since booleans
                        // travel as varint 0 or 1.
                        paid = input.readBool();
                        break;
                    }
                    case 16: {
                        closed = input.readBool();
                        break;
                    }
                    case 26: {
                        // As in the other responses, a repeated field 3 merges into the existing
                        // Result rather than replacing it.
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (paid) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, paid);
            }
            if (closed) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, closed);
            }
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, result);
            }
            return size;
        }

        public CheckPaymentResponse clear() {
            paid = false;
            closed = false;
            // Setting result to null marks it absent, so writeTo and computeSerializedSize skip
            // field 3 until it is assigned or read.
            result  = null;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Request with two string fields, both written only when not empty, so a fully cleared request
     * serializes to no bytes of its own.
     */
    public final class GetOrderHistoryRequest extends MessageNano {

        public String userId;
        public String orderStatus;

        public GetOrderHistoryRequest() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            if (!userId.equals("")) {
                codedOutputByteBufferNano.writeString(1, userId);
            }
            if (!orderStatus.equals("")) {
                codedOutputByteBufferNano.writeString(2, orderStatus);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public GetOrderHistoryRequest readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        userId = input.readString();
                        break;
                    }
                    case 18: {
                        // The status filter is kept as free text with no range check, unlike the
                        // int32 status in OrderItem.
                        orderStatus = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, userId);
            }
            if (!orderStatus.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, orderStatus);
            }
            return size;
        }

        public GetOrderHistoryRequest clear() {
            userId = "";
            orderStatus = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Response carrying a repeated list of OrderItem as field 1, a string cursor as field 2 and an
     * optional Result as field 3.
     */
    public final class GetOrderHistoryResponse extends MessageNano {

        /**
         * Never null after clear(), which sets it to the shared empty array; readFrom appends to
         * it by building a new array each time a run of field 1 entries is read.
         */
        public OrderItem[] orders;
        public String nextCursor;
        public Result result;

        public GetOrderHistoryResponse() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            // Each non-null element becomes its own field 1 entry and null slots are dropped, so
            // an array with a null in it comes back shorter after a round trip.
            if (orders != null && orders.length > 0) {
                for (int i = 0; i < orders.length; i++) {
                    OrderItem element = orders[i];
                    if (element != null) {
                        codedOutputByteBufferNano.writeMessage(1, element);
                    }
                }
            }
            if (!nextCursor.equals("")) {
                codedOutputByteBufferNano.writeString(2, nextCursor);
            }
            if (result != null) {
                codedOutputByteBufferNano.writeMessage(3, result);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public GetOrderHistoryResponse readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Reads this and the directly following entries of the repeated field.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appends to the orders already held rather than replacing them, which is
                        // what lets mergeFrom accumulate entries across calls.
                        int index = orders == null ? 0 : orders.length;
                        // Example: with 2 orders held and 3 consecutive field 1 entries ahead,
                        // arrayLength is 3 and newArray has 5 slots; slots 0 and 1 are copied,
                        // slots 2 and 3 are read in the loop, and slot 4 after it.
                        OrderItem[] newArray = new OrderItem[index + arrayLength];
                        if (index != 0) {
                            System.arraycopy(orders, 0, newArray, 0, index);
                        }
                        // Every slot but the last is followed by input.readTag(); the last one is read
                        // after the loop without that call.
                        for (; index < newArray.length - 1; ++index) {
                            newArray[index] = new OrderItem();
                            input.readMessage(newArray[index]);
                            // Consumes the next tag, which the count already showed to be 10, so
                            // the following readMessage starts at that entry's length prefix.
                            input.readTag();
                        }
                        newArray[index] = new OrderItem();
                        input.readMessage(newArray[index]);
                        // A new array is built because Java arrays cannot grow; the previous array
                        // is left as it was and no longer referenced here.
                        orders = newArray;
                        break;
                    }
                    case 18: {
                        nextCursor = input.readString();
                        break;
                    }
                    case 26: {
                        if (result == null) {
                            result = new Result();
                        }
                        input.readMessage(result);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips null elements exactly as writeTo does, so the cached size matches the bytes
            // written.
            if (orders != null && orders.length > 0) {
                for (int i = 0; i < orders.length; i++) {
                    OrderItem element = orders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!nextCursor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, nextCursor);
            }
            if (result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, result);
            }
            return size;
        }

        public GetOrderHistoryResponse clear() {
            // The shared zero-length array stands in for null so loops over orders see length 0
            // and need no null check.
            orders = OrderItem.emptyArray();
            nextCursor = "";
            result = null;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * One entry of the order history list: three strings, price and quantity as plain int32, and
     * status and payType kept only within 0 to 2 when read.
     */
    public final class OrderItem extends MessageNano {

        /**
         * volatile so that a thread seeing a non-null value also sees the fully constructed array,
         * as the double-checked locking in emptyArray needs.
         */
        private static volatile OrderItem[] emptyArrayCache;

        public String orderId;
        public String productId;
        public String title;
        public int price;
        public int quantity;
        public int status;
        public int payType;

        public OrderItem() {
            clear();
        }

        /**
         * Creates the zero-length array once under the library's lazy-init lock and then returns
         * the same instance to every caller; sharing works because a zero-length array has no
         * elements to change.
         */
        public static OrderItem[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first check and taking the lock.
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new OrderItem[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano)
                throws IOException {
            return readFrom(codedInputByteBufferNano);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws
                IOException {
            if (!orderId.equals("")) {
                codedOutputByteBufferNano.writeString(1, orderId);
            }
            if (!productId.equals("")) {
                codedOutputByteBufferNano.writeString(2, productId);
            }
            if (!title.equals("")) {
                codedOutputByteBufferNano.writeString(3, title);
            }
            if (price != 0) {
                // price and quantity are plain int32, so a negative value is read and written as
                // is and takes ten bytes on the wire.
                codedOutputByteBufferNano.writeInt32(4, price);
            }
            if (quantity != 0) {
                codedOutputByteBufferNano.writeInt32(5, quantity);
            }
            if (status != 0) {
                codedOutputByteBufferNano.writeInt32(6, status);
            }
            if (payType != 0) {
                codedOutputByteBufferNano.writeInt32(7, payType);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        public OrderItem readFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        orderId = input.readString();
                        break;
                    }
                    case 18: {
                        productId = input.readString();
                        break;
                    }
                    case 26: {
                        title = input.readString();
                        break;
                    }
                    case 32: {
                        price = input.readInt32();
                        break;
                    }
                    case 40: {
                        quantity = input.readInt32();
                        break;
                    }
                    case 48: {
                        // Values outside the known range are ignored.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                status = value;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        // Same rule as status: a value outside 0 to 2 leaves payType at its
                        // previous value, 0 after clear().
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                payType = value;
                                break;
                        }
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, orderId);
            }
            if (!productId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, productId);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (price != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, price);
            }
            if (quantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, quantity);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, status);
            }
            if (payType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, payType);
            }
            return size;
        }

        /**
         * Resets all seven fields and the cached size, so a reused item serializes to nothing of
         * its own until fields are set again.
         */
        public OrderItem clear() {
            orderId = "";
            productId = "";
            title = "";
            price = 0;
            quantity = 0;
            status = 0;
            payType = 0;
            cachedSize = -1;
            return this;
        }
    }
}
