package tech.lantetix.kakachong.proto.nano;

/**
 * Empty marker; the shared messages are the Common$ classes in this package.
 */
public interface Common {
}
