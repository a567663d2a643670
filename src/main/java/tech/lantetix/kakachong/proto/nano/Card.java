package tech.lantetix.kakachong.proto.nano;

/**
 * Empty marker; the card messages are the Card$ classes in this package.
 */
public interface Card {
}
