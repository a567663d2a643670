/*
 * Protobuf-nano wire classes for registering a device: a request with an id, a type, a model and a
 * token, and a reply carrying only an optional Common.Result. Both classes follow the same cycle.
 * reset() sets the defaults, writeTo skips fields still at their default, computeSerializedSize
 * counts the same fields, and mergeFrom reads tags until tag 0 or until parseUnknownField returns
 * false. Only the request's parser filters a value, deviceType.
 */
package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

import tech.lantetix.kakachong.proto.nano.Common.Result;

/**
 * The device messages.
 */
public interface Device {
    /**
     * The fields are deviceId (1, tag 10), deviceType (2, tag 16), deviceModel (3, tag 26) and
     * deviceToken (4, tag 34).
     */
    public final class DeviceRequest extends MessageNano {

        public String deviceId;
        public int deviceType;
        public String deviceModel;
        public String deviceToken;

        public DeviceRequest() {
            reset();
        }

        public DeviceRequest reset() {
            deviceId = "";
            deviceType = 0;
            deviceModel = "";
            deviceToken = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // String fields must never be null; equals here and in computeSerializedSize() would throw
            // NullPointerException.
            if (!deviceId.equals("")) {
                output.writeString(1, deviceId);
            }
            // The writer sends whatever int is held in deviceType. The 0-or-1 filter applies only
            // when parsing.
            if (deviceType != 0) {
                output.writeInt32(2, deviceType);
            }
            if (!deviceModel.equals("")) {
                output.writeString(3, deviceModel);
            }
            if (!deviceToken.equals("")) {
                output.writeString(4, deviceToken);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, deviceType);
            }
            if (!deviceModel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, deviceModel);
            }
            if (!deviceToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, deviceToken);
            }
            return size;
        }

        public DeviceRequest mergeFrom(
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
                        deviceId = input.readString();
                        break;
                    }
                    case 16: {
                        // only known device types are accepted
                        int value = input.readInt32();
                        // Any other value is consumed from the stream but not stored. For example,
                        // a wire value of 2 leaves deviceType at its earlier value, which is 0
                        // after reset(), and it is not kept as an unknown field either.
                        switch (value) {
                            case 0:
                            case 1:
                                deviceType = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        deviceModel = input.readString();
                        break;
                    }
                    case 34: {
                        deviceToken = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Device reply holding only an optional Result as field 1, tag 10 (1 * 8 + 2). null means
     * absent.
     */
    public final class DeviceResponse extends
            MessageNano {
        /**
         * Only field 1 is used, and a null result is neither written nor counted in the size.
         */
        public Result result;

        public DeviceResponse() {
            reset();
        }

        public DeviceResponse reset() {
            result = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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

        public DeviceResponse mergeFrom(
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
                        // The Result is created on the first field 1. Later occurrences are merged
                        // into the same instance by readMessage.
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
