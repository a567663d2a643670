package tech.lantetix.kakachong.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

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
        // String fields must never be null; equals here and in c() would throw
        // NullPointerException.
        if (!deviceId.equals("")) {
            output.a(1, deviceId);
        }
        // The writer sends any nonzero deviceType, but the reader keeps only 0 and 1, so 1 is the
        // only written value that survives a round trip.
        if (deviceType != 0) {
            output.a(2, deviceType);
        }
        if (!deviceModel.equals("")) {
            output.a(3, deviceModel);
        }
        if (!deviceToken.equals("")) {
            output.a(4, deviceToken);
        }
        super.a(output);
    }

    @Override
    protected int c() {
        int size = super.c();
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.b(1, deviceId);
        }
        if (deviceType != 0) {
            size += CodedOutputByteBufferNano.c(2, deviceType);
        }
        if (!deviceModel.equals("")) {
            size += CodedOutputByteBufferNano.b(3, deviceModel);
        }
        if (!deviceToken.equals("")) {
            size += CodedOutputByteBufferNano.b(4, deviceToken);
        }
        return size;
    }

    public Device$DeviceRequest mergeFrom(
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
                    deviceId = input.f();
                    break;
                }
                case 16: {
                    // only known device types are accepted
                    int value = input.d();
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
                    deviceModel = input.f();
                    break;
                }
                case 34: {
                    deviceToken = input.f();
                    break;
                }
            }
        }
    }
}
