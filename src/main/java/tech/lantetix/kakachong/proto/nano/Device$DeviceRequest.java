package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Device request with deviceId, deviceType, deviceModel and deviceToken as fields 1 to 4, using
 * tags 10, 16, 26 and 34.
 */
public final class Device$DeviceRequest extends MessageNano {

    public String deviceId;
    public int deviceType;
    public String deviceModel;
    public String deviceToken;

    public Device$DeviceRequest() {
        reset();
    }

    public Device$DeviceRequest reset() {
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
        // The writer sends any nonzero deviceType, but the reader keeps only 0 and 1, so 1 is the
        // only written value that survives a round trip.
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

    public Device$DeviceRequest mergeFrom(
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
                    // Any other value is dropped without an error, and deviceType keeps its
                    // previous value, which is 0 after reset(). A new type has to be added to this
                    // list before it can be read.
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
