package tech.lantetix.kakachong.proto.nano;

/**
 * Empty marker; the Bfstp messages are the Bfstp$ classes in this package.
 */
public interface Bfstp {
}
