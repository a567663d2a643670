package tech.lantetix.kakachong.proto.nano;

/**
 * Empty marker; the device messages are the Device$ classes in this package.
 */
public interface Device {
}
