package tech.lantetix.kakachong.proto.nano;

/**
 * Declares no members; the Order$ message classes in this package share its name.
 */
public interface Order {
}
