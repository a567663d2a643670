package tech.lantetix.kakachong.smartcard.techniques;

public final class Iso7816$ID extends Iso7816 {

    /**
     * A null id becomes the one-byte EMPTY value in the base constructor.
     */
    public Iso7816$ID(byte... id) {
        super(id);
    }
}
